/*
 * Saves and restores game progress and settings through named libGDX Preferences stores, one store
 * per topic, moving values to and from static fields in GameState2, GameConfig and AudioManager.
 * Every save method clears its store, writes the current values and flushes, so after a save the
 * store holds only the keys that save wrote. Most load methods overwrite a field only when its key
 * exists, so on a fresh install fields keep their static defaults. Saves and loads are paired by
 * store and key names, so both halves of a pair must use the same strings.
 */
package app.game;

import app.game.data.AudioManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public final class GamePrefs {
    public static String propsFile = ".props";
    public static String diamondFile = ".diamond";
    public static String nameFile = ".name";
    private static String nameKey = "name";
    public static String trainingFile = ".training";
    private static String trainingKey = "training";
    public static String onlineFile = ".online";
    private static String winKey = "win";
    private static String loseKey = "lose";
    public static String rankFile = ".rank";
    private static String finishKey = "finish";
    public static String rankLevelFile = ".rankLevel";
    private static String rankLevelKey = "rankLevel";
    public static String activationFile = ".act";
    private static String activationKey = "activation";
    private static String onlineModeTimeKey = "onlineModeTime";
    private static String challengesModeTimeKey = "challengesModeTime";
    private static String bluetoothModeTimeKey = "bluetoothModeTime";
    public static String firstStartFile = ".friststart";
    private static String firstStartKey = "friststart";
    private static String firstTimeKey = "fristTime";
    public static String ratedFile = ".rated";
    private static String ratedKey = "rated";
    public static String configFile = ".config";
    private static String volumeMusicKey = "volumeMusic";
    private static String volumeSoundKey = "volumeSound";
    private static String vibrateKey = "vibrate";
    private static String deviceKey = "device";
    private static String particleKey = "Particle";
    private static String guidleKey = "guidle";
    private static String guidle2Key = "guidle2";
    private static String tutorialKey = "tutorial";
    private static String onlineDescKey = "onlineDes";
    private static String shareKey = "share";
    private static String upPhoneNumberKey = "upPhoneNumber";

    /**
     * Each call asks the libGDX application for the named store, so Gdx.app must already be set
     * up; every save and load method here goes through this.
     */
    public static Preferences getPreferences(String name) {
        return Gdx.app.getPreferences(name);
    }

    /**
     * Writes the six GameState2.stageScores floats under keys built by appending the index,
     * training0 through training5; flush is what commits the writes to storage.
     */
    public static void saveStageScores() {
        Preferences preferences;
        (preferences = getPreferences(trainingFile)).clear();

        // The bound 6 matches the six-slot stageScores array created in GameState2.
        for(int i = 0; i < 6; ++i) {
            preferences.putFloat(new StringBuilder(String.valueOf(trainingKey)).append(i).toString(), GameState2.stageScores[i]);
        }

        preferences.flush();
    }

    /**
     * A missing key resets that slot to 0 instead of keeping the in-memory value, so a fresh store
     * reads as six zeros.
     */
    public static void loadStageScores() {
        Preferences preferences = getPreferences(trainingFile);

        for(int i = 0; i < 6; ++i) {
            if(preferences.contains(new StringBuilder(String.valueOf(trainingKey)).append(i).toString())) {
                GameState2.stageScores[i] = preferences.getFloat(new StringBuilder(String.valueOf(trainingKey)).append(i).toString());
            } else {
                GameState2.stageScores[i] = 0.0F;
            }
        }

    }

    /**
     * onlineScore is stored under "win" and challengeScore under "lose"; loadOnlineRank reads the
     * same keys.
     */
    public static void saveOnlineRank() {
        Preferences preferences;
        (preferences = getPreferences(onlineFile)).clear();
        preferences.putFloat(winKey, GameState2.onlineScore);
        preferences.putFloat(loseKey, GameState2.challengeScore);
        preferences.flush();
    }

    /**
     * Each score is replaced only if its key exists, so on a fresh store both keep their static
     * default of minus Spacing.margin, which is -10.
     */
    public static void loadOnlineRank() {
        Preferences preferences;
        if((preferences = getPreferences(onlineFile)).contains(winKey)) {
            GameState2.onlineScore = preferences.getFloat(winKey);
        }

        if(preferences.contains(loseKey)) {
            GameState2.challengeScore = preferences.getFloat(loseKey);
        }

    }

    public static void saveRankIndex() {
        Preferences preferences;
        (preferences = getPreferences(rankFile)).clear();
        // unlockedLevels is stored under the "finish" key.
        preferences.putInteger(finishKey, GameState2.unlockedLevels);
        preferences.flush();
    }

    /**
     * With no stored "finish" key, unlockedLevels keeps its default of 1.
     */
    public static void loadRankIndex() {
        Preferences preferences;
        if((preferences = getPreferences(rankFile)).contains(finishKey)) {
            GameState2.unlockedLevels = preferences.getInteger(finishKey);
        }

    }

    /**
     * One integer per rankLevels entry, keys rankLevel0 up to rankLevel15 for the 16-entry array.
     */
    public static void saveRankLevels() {
        Preferences preferences;
        (preferences = getPreferences(rankLevelFile)).clear();

        for(int i = 0; i < GameState2.rankLevels.length; ++i) {
            preferences.putInteger(new StringBuilder(String.valueOf(rankLevelKey)).append(i).toString(), GameState2.rankLevels[i]);
        }

        preferences.flush();
    }

    /**
     * This loader has no contains check: libGDX getInteger returns 0 for a missing key, so every
     * level without a stored value becomes 0.
     */
    public static void loadRankLevels() {
        Preferences preferences = getPreferences(rankLevelFile);

        for(int i = 0; i < GameState2.rankLevels.length; ++i) {
            GameState2.rankLevels[i] = preferences.getInteger(new StringBuilder(String.valueOf(rankLevelKey)).append(i).toString());
        }

    }

    /**
     * The activation flag and the three mode times share one store and are cleared and rewritten
     * together, so a save after changing any one of them writes all four.
     */
    public static void saveActivation() {
        Preferences preferences;
        (preferences = getPreferences(activationFile)).clear();
        preferences.putBoolean(activationKey, GameConfig.activated);
        preferences.putInteger(onlineModeTimeKey, GameState2.onlineModeTime);
        preferences.putInteger(challengesModeTimeKey, GameState2.challengesModeTime);
        preferences.putInteger(bluetoothModeTimeKey, GameState2.bluetoothModeTime);
        preferences.flush();
    }

    /**
     * Each of the four values is restored only when its key exists; otherwise the current field
     * value stays.
     */
    public static void loadActivation() {
        Preferences preferences;
        if((preferences = getPreferences(activationFile)).contains(activationKey)) {
            GameConfig.activated = preferences.getBoolean(activationKey);
        }

        if(preferences.contains(onlineModeTimeKey)) {
            GameState2.onlineModeTime = preferences.getInteger(onlineModeTimeKey);
        }

        if(preferences.contains(challengesModeTimeKey)) {
            GameState2.challengesModeTime = preferences.getInteger(challengesModeTimeKey);
        }

        if(preferences.contains(bluetoothModeTimeKey)) {
            GameState2.bluetoothModeTime = preferences.getInteger(bluetoothModeTimeKey);
        }

    }

    /**
     * Writes the first-open flag and the first-start timestamp; GameState2.init calls this right
     * after a first-run grant.
     */
    public static void saveFirstStart() {
        Preferences preferences;
        (preferences = getPreferences(firstStartFile)).clear();
        preferences.putBoolean(firstStartKey, GameConfig.firstOpen);
        preferences.putLong(firstTimeKey, GameState2.firstStartTime);
        preferences.flush();
    }

    /**
     * Records that the player has rated; nothing here clears it except a later clear of the same
     * store.
     */
    public static void markRated() {
        Preferences preferences;
        (preferences = getPreferences(ratedFile)).clear();
        preferences.putBoolean(ratedKey, true);
        preferences.flush();
    }

    /**
     * Returns false when the key was never written, so the default is not rated.
     */
    public static boolean isRated() {
        Preferences preferences;
        return (preferences = getPreferences(ratedFile)).contains(ratedKey) ? preferences.getBoolean(ratedKey) : false;
    }

    /**
     * Restores the first-open flag and the first-start timestamp, each only if stored.
     */
    public static void loadFirstStart() {
        Preferences preferences;
        if((preferences = getPreferences(firstStartFile)).contains(firstStartKey)) {
            GameConfig.firstOpen = preferences.getBoolean(firstStartKey);
        }

        if(preferences.contains(firstTimeKey)) {
            GameState2.firstStartTime = preferences.getLong(firstTimeKey);
        }

    }

    /**
     * Saves eleven values: music and sound volume from AudioManager, uiScale under the "device"
     * key, and eight GameConfig flags; the keys must match those in loadSettings.
     */
    public static void saveSettings() {
        Preferences preferences;
        (preferences = getPreferences(configFile)).clear();
        preferences.putFloat(volumeMusicKey, AudioManager.musicVolume);
        preferences.putFloat(volumeSoundKey, AudioManager.soundVolume);
        preferences.putBoolean(vibrateKey, GameConfig.shakeEnabled);
        preferences.putFloat(deviceKey, GameState2.uiScale);
        preferences.putBoolean(particleKey, GameConfig.particlesEnabled);
        preferences.putBoolean(guidleKey, GameConfig.guideDone);
        preferences.putBoolean(guidle2Key, GameConfig.guideStepTwo);
        preferences.putBoolean(tutorialKey, GameConfig.tutorialDone);
        preferences.putBoolean(onlineDescKey, GameConfig.onlineDescShown);
        preferences.putBoolean(shareKey, GameConfig.shareEnabled);
        preferences.putBoolean(upPhoneNumberKey, GameConfig.phoneUploadEnabled);
        preferences.flush();
    }

    /**
     * Every present key overwrites its field and missing keys leave the defaults, so a value added
     * to saveSettings must also be read here or it is never restored.
     */
    public static void loadSettings() {
        Preferences preferences;
        if((preferences = getPreferences(configFile)).contains(volumeMusicKey)) {
            AudioManager.musicVolume = preferences.getFloat(volumeMusicKey);
        }

        if(preferences.contains(volumeSoundKey)) {
            AudioManager.soundVolume = preferences.getFloat(volumeSoundKey);
        }

        if(preferences.contains(vibrateKey)) {
            GameConfig.shakeEnabled = preferences.getBoolean(vibrateKey);
        }

        if(preferences.contains(deviceKey)) {
            GameState2.uiScale = preferences.getFloat(deviceKey);
        }

        if(preferences.contains(particleKey)) {
            GameConfig.particlesEnabled = preferences.getBoolean(particleKey);
        }

        if(preferences.contains(guidleKey)) {
            GameConfig.guideDone = preferences.getBoolean(guidleKey);
        }

        if(preferences.contains(guidle2Key)) {
            GameConfig.guideStepTwo = preferences.getBoolean(guidle2Key);
        }

        if(preferences.contains(tutorialKey)) {
            GameConfig.tutorialDone = preferences.getBoolean(tutorialKey);
        }

        if(preferences.contains(onlineDescKey)) {
            GameConfig.onlineDescShown = preferences.getBoolean(onlineDescKey);
        }

        if(preferences.contains(shareKey)) {
            GameConfig.shareEnabled = preferences.getBoolean(shareKey);
        }

        if(preferences.contains(upPhoneNumberKey)) {
            GameConfig.phoneUploadEnabled = preferences.getBoolean(upPhoneNumberKey);
        }

    }

    /**
     * Uses literal store and key names rather than the fields above; saveFirstOpen must use the
     * same strings.
     */
    public static void loadFirstOpen() {
        Preferences preferences;
        if((preferences = getPreferences(".firstOpenGame")).contains("firstOpenGame")) {
            GameConfig.firstOpenGame = preferences.getBoolean("firstOpenGame");
        }

    }

    public static void saveFirstOpen() {
        Preferences preferences;
        (preferences = getPreferences(".firstOpenGame")).clear();
        preferences.putBoolean("firstOpenGame", GameConfig.firstOpenGame);
        preferences.flush();
    }
}
