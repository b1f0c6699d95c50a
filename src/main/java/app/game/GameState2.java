/*
 * Holds the game's shared runtime state as static fields: asset paths, scene layers, object pools,
 * lookup maps, lists of live objects, scores and progress. init() needs the libGDX application and
 * Platform services in place. It fixes the design resolution and asset paths, resolves the
 * language, may preload resources, restores saved data through GamePrefs and PersistenceStore,
 * grants a one-time first-run bonus and finally builds the MainScreen. GamePrefs reads and writes
 * stageScores, onlineScore, challengeScore, unlockedLevels, rankLevels, uiScale and the three mode
 * times held here.
 */
package app.game;

import app.game.data.Platform;
import app.game.data.ScaleHelper;
import app.game.player.AnimatedActor;
import app.game.player.BulletDef;
import app.game.player.BulletDef2;
import app.game.player.CasingEffect;
import app.game.player.Relic;
import app.game.player.RoleDef;
import app.game.screen.MainScreen;

import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Group;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

public final class GameState2 {
    public static int equippedRole;
    public static int enemyCount;
    public static int gameMode;
    public static int killCount;
    public static String[][] mapNames;
    public static String[] stageNames;
    public static long firstStartTime;
    public static int onlineModeTime;
    public static int challengesModeTime;
    public static int bluetoothModeTime;
    public static BulletDef[] bulletPool;
    public static AnimatedActor[] animationPool;
    public static BulletDef2[] spareBulletPool;
    public static CasingEffect[] casingPool;
    public static RoleDef[] flamePool;
    public static MainScreen mainScreen;
    public static Group backgroundLayer;
    public static Group midLayer;
    public static Group frontLayer;
    public static Group platformLayer;
    public static Group foregroundLayer;
    public static Group pickupLayer;
    public static Group enemyLayer;
    public static Group allyLayer;
    public static Group hostageLayer;
    public static Group thrownGunLayer;
    public static Group enemyBulletLayer;
    public static Group allyBulletLayer;
    public static Group grenadeLayer;
    public static Group animationLayer;
    public static Group labelLayer;
    public static Group sensorLayer;
    public static String roleSpriteName;
    public static String deviceName;
    public static String languageCode;
    public static String appName = "sample studio";
    public static String gameTitle = "Little Gunfight";
    public static String channelId = "1003";
    public static String[] serviceCodes = new String[]{"107", "108", "109", "110", "111", "112"};
    public static String payCode = "113";
    /**
     * Both defaults are nonzero, so init keeps 800×480; setting either to 0 lets init choose a
     * size from the screen width.
     */
    public static int designWidth = 800;
    public static int designHeight = 480;
    public static float uiScale = 1.0F;
    public static String logoPath = "data/logo/";
    public static String imagePath = "data/images/";
    public static String mapPath = "data/map/";
    public static String fontPath = "data/fonts/";
    public static String musicPath = "data/audio/music/";
    public static String sfxPath = "data/audio/sfx/";
    /**
     * Subfolder paths are built from imagePath once at class load and do not follow later changes,
     * so init rebuilds them after it resets imagePath.
     */
    public static String uiPath = imagePath + "ui/";
    public static String effectPath = imagePath + "effect/";
    public static String rolePath = imagePath + "role/";
    public static String gunPath = imagePath + "gun/";
    public static String bulletPath = imagePath + "bullet/";
    public static String itemPath = imagePath + "item/";
    public static String stageEffectPath = imagePath + "stageEffect/";
    public static String titleMusic = "title.mp3";
    public static boolean isPaused = false;
    public static int selectedLevel = 1;
    public static int unlockedLevels = 1;
    public static int currentStage = 0;
    public static int selectedGun = -1;
    public static int selectedRole = -1;
    /**
     * Also sets the size of rankLevels in the static block, giving 16 rank slots.
     */
    public static int maxSprites = 16;
    public static int bluetoothSide = -1;
    /**
     * Six slots, matching the fixed loops in GamePrefs.saveStageScores and loadStageScores.
     */
    public static float[] stageScores = new float[6];
    public static float onlineScore;
    public static float challengeScore;
    public static int[] rankLevels;
    public static int targetStage;

    public static boolean musicOn;

    public static boolean sfxOn;

    public static boolean playingTutorial;

    public static boolean vibrateEnabled;
    public static HashMap gunMap;
    public static HashMap roleMap;
    public static HashMap bulletMap;
    public static HashMap itemMap;
    public static Vector enemyList;
    public static Vector bulletList;
    public static Vector itemList;
    public static Vector unitList;
    public static Vector effectList;
    public static Vector dropList;
    public static int pendingStage;

    /**
     * Linear search of unitList that returns the first element whose name equals the argument, or
     * null if none does; every element must be a Relic or the cast throws.
     */
    public static Relic findUnitByName(String name) {
        Iterator iterator = unitList.iterator();

        while(iterator.hasNext()) {
            Relic unit;
            if((unit = (Relic)iterator.next()).name.equals(name)) {
                return unit;
            }
        }

        return null;
    }

    public static void init() {
        // With the 800×480 defaults the first branch runs and ScaleHelper stays off; only if a
        // dimension is 0 does the screen width decide, giving 480×320 with scaling for widths up
        // to 480, else 800×480.
        if(designWidth != 0 && designHeight != 0) {
            if(designWidth <= 480) {
                ScaleHelper.enable();
            }
        } else if(Gdx.graphics.getWidth() <= 480) {
            designWidth = 480;
            designHeight = 320;
            ScaleHelper.enable();
        } else {
            designWidth = 800;
            designHeight = 480;
        }

        // For 800×480 this gives data/data-800-480/images/, and every subfolder path below is
        // rebuilt from that.
        logoPath = "data/data-" + designWidth + "-" + designHeight + "/logo/";
        imagePath = "data/data-" + designWidth + "-" + designHeight + "/images/";
        mapPath = "data/data-" + designWidth + "-" + designHeight + "/map/";
        fontPath = "data/data-" + designWidth + "-" + designHeight + "/fonts/";
        uiPath = imagePath + "ui/";
        effectPath = imagePath + "effect/";
        rolePath = imagePath + "role/";
        gunPath = imagePath + "gun/";
        bulletPath = imagePath + "bullet/";
        itemPath = imagePath + "item/";
        stageEffectPath = imagePath + "stageEffect/";
        // Only "auto" is resolved: a platform language of "zh" becomes "zh", and anything else
        // becomes "en".
        if(GameConfig.languageSetting.equals("auto")) {
            if(Platform.service.getLanguage().equals("zh")) {
                GameConfig.languageSetting = "zh";
            } else if(Platform.service.getLanguage().equals("zh")) {
                GameConfig.languageSetting = "zh";
            } else {
                GameConfig.languageSetting = "en";
            }
        }

        // Difficulty 0 or the desktop backend preloads every resource up front.
        if(GameConfig.difficulty == 0 || Gdx.app.getType() == ApplicationType.Desktop) {
            GameResources.getInstance().loadAll();
        }

        // Settings and first-start data must be loaded before the firstOpen test below; otherwise
        // firstOpen would still be its default true and the bonus would be granted on every
        // launch.
        GamePrefs.loadFirstOpen();
        GamePrefs.loadSettings();
        GamePrefs.loadFirstStart();
        if(GameConfig.firstOpen) {
            // A first launch adds 1000 coins and saves them, records the start time, clears
            // firstOpen and saves that, so the bonus is given once.
            PersistenceStore.coins.setValue(PersistenceStore.coins.readValue() + 1000);
            PersistenceStore.saveCoins(PersistenceStore.coins.readValue());
            firstStartTime = System.currentTimeMillis();
            GameConfig.firstOpen = false;
            GamePrefs.saveFirstStart();
        }

        // Coins are read back from storage after any first-run bonus has been saved.
        PersistenceStore.loadCoins();
        PersistenceStore.loadDiamonds();
        GamePrefs.loadActivation();
        deviceName = Platform.bridge.getUserName();
        // MainScreen is created last, after every setting and saved value above has been loaded.
        mainScreen = new MainScreen();
    }

    static {
        musicOn = true;
        sfxOn = true;
        playingTutorial = false;
        vibrateEnabled = true;
        // Both scores start at minus Spacing.margin, which is -10, until GamePrefs.loadOnlineRank
        // finds stored values.
        onlineScore = -Spacing.margin;
        challengeScore = -Spacing.margin;
        // maxSprites is already 16 here because static field initializers and this block run in
        // textual order.
        rankLevels = new int[maxSprites];
        targetStage = -1;
        gunMap = new HashMap();
        roleMap = new HashMap();
        bulletMap = new HashMap();
        itemMap = new HashMap();
        enemyList = new Vector();
        bulletList = new Vector();
        itemList = new Vector();
        unitList = new Vector();
        effectList = new Vector();
        dropList = new Vector();
        pendingStage = -1;
    }
}
