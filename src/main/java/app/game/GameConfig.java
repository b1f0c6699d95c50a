/*
 * Holds global mutable game settings as static fields with their start values; GamePrefs copies
 * many of them to and from libGDX preferences stores, and GameState2.init reads difficulty and
 * resolves languageSetting when it is "auto". Fields that GamePrefs does not handle, such as lives
 * or cheatMode, begin every launch at these values unless other code sets them.
 */
package app.game;

public final class GameConfig {
    /**
     * A value of 0 makes GameState2.init load all GameResources at startup, the same as running on
     * the desktop backend.
     */
    public static int difficulty = 1;
    public static int lives = 3;
    public static boolean musicEnabled = true;
    public static boolean cheatMode = false;
    // 震动(true-开,false-关)
    public static boolean shakeEnabled = true;
    // 粒子效果(true-开,false-关)
    public static boolean particlesEnabled = true;
    // 注册标识(true-已,false-未)
    public static boolean activated = false;
    public static boolean debugLog = false;
    public static boolean guideEnabled = true;
    public static boolean autoAim = true;
    public static boolean showFps = true;
    public static boolean showHud = true;
    // 游戏引导(true-开,false-关)
    public static boolean guideDone = true;
    // 第二步概述(true-开,false-关)
    public static boolean guideStepTwo = true;
    // 游戏教程(true-开,false-关)
    public static boolean tutorialDone = true;
    // 联机模式介绍
    public static boolean onlineDescShown = true;

    /**
     * GameState2.init grants the first-run coins while this is true, then sets it false and saves
     * it through GamePrefs.saveFirstStart, so the grant happens once.
     */
    public static boolean firstOpen = true;
    public static boolean shareEnabled = true;
    public static boolean phoneUploadEnabled = false;
    /**
     * Kept in its own .firstOpenGame preferences store by GamePrefs.loadFirstOpen and
     * saveFirstOpen, separate from firstOpen.
     */
    public static boolean firstOpenGame = true;

    public static String urlPrimary = "http://a.10086.cn/pams2/l/s.do?c=640&j=l&gType=&gAppcateId=28&gFeeType=0&dcId=YOUR_CONTENT_ID&dua=138006&lnpsk=%E9%9B%B7%E7%94%B5&ver=2&dver=2&dus=WIFI&lnpspn=1&lnpsr=5&lnpst=0&gId=YOUR_GAME_ID&lnpsgt=all&p=72&lnpsid=YOUR_SEARCH_ID";
    public static String urlBackup = "http://a.10086.cn/pams2/l/s.do?c=640&j=l&gType=&gAppcateId=28&gFeeType=0&dcId=YOUR_CONTENT_ID&dua=138006&lnpsk=%E9%9B%B7%E7%94%B5&ver=2&dver=2&dus=WIFI&lnpspn=1&lnpsr=5&lnpst=0&gId=YOUR_GAME_ID&lnpsgt=all&p=72&lnpsid=YOUR_SEARCH_ID";
    public static String urlFallback = "http://a.10086.cn/pams2/l/s.do?c=640&j=l&gType=&gAppcateId=28&gFeeType=0&dcId=YOUR_CONTENT_ID&dua=138006&lnpsk=%E9%9B%B7%E7%94%B5&ver=2&dver=2&dus=WIFI&lnpspn=1&lnpsr=5&lnpst=0&gId=YOUR_GAME_ID&lnpsgt=all&p=72&lnpsid=YOUR_SEARCH_ID";
    public static String storeUrl = "market://details?id=YOUR_APP_PACKAGE";

    // 语言设置
    public static String languageSetting = "auto";
    public static byte soundLevel = 2;
    public static byte graphicsLevel = 2;
    public static byte networkType = 0;
    public static boolean bluetoothOn = false;
    public static boolean debugNet = false;
}
