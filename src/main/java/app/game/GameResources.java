/*
 * Loads the game's shared menu and HUD art, localized strings, sounds and gameplay templates, and
 * keeps them in public fields of one lazily created instance that other code reads directly.
 * loadAll runs loadTextureRegions, which opens atlases under GameState2.uiPath and copies named
 * regions into fields. It then runs loadTextsAndSounds, which loads audio, calls loadTemplates to
 * turn data/templates.json into weapon, role, item, bullet and effect objects, opens a second menu
 * atlas and fills the text fields from one of two language branches. randomName draws from the
 * name lists filled last. The loaders also write static state in GameState2, RoundState, MenuAtlas
 * and ResourceHolder.
 */
package app.game;

import app.assets.MenuAtlas;
import app.assets.ResourceHolder;
import app.assets.RoundState;
import app.assets.SoundLoader;
import app.game.data.AudioManager;
import app.game.data.Platform;
import app.game.player.AnimatedActor;
import app.game.player.BulletDef;
import app.game.player.Cannon;
import app.game.player.CasingEffect;
import app.game.player.ExplodeItem;
import app.game.player.HaloEffect;
import app.game.player.Popup;
import app.game.player.Relic;
import app.game.player.RoleDef;
import app.game.player.Shield;
import app.game.player.Turret;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;

/**
 * There is no explicit constructor, so Java's public no-argument one applies. getInstance keeps
 * the first object it builds in the static field. Every asset field is a plain public field that
 * callers read, and may overwrite, after loading.
 */
public final class GameResources {
    // Singleton Model
    private static GameResources instance;//单例

    /**
     * Filled by loadTextureRegions from the menuAtlas region player_info_rifle. Like every region
     * field here it is null until that method runs. It stays null if the atlas has no region by
     * that name, because TextureAtlas.findRegion returns null instead of throwing.
     */
    public TextureRegion rifleInfoRegion;

    /**
     * Builds the object on the first call and returns the stored one on every later call. Building
     * it loads nothing: every asset and text field starts out null until loadAll, or the
     * individual load methods, has run on that same object.
     */
    public static GameResources getInstance() {
        // True only until the first call stores an object, since nothing in this class sets
        // instance back to null.
        if (instance == null) {
            instance = new GameResources();
        }
        return instance;
    }

    /**
     * Runs region loading before text, sound and template loading. Neither step reads a field the
     * other sets, so this order is a convention, not a data dependency. A second call runs every
     * step again, which builds new template objects and replaces each field with a fresh lookup.
     */
    public final void loadAll() {
        // Fills the fields that come from the background, help, menu, hud, number and control
        // atlases, plus bitmapFont and the icon arrays.
        loadTextureRegions();
        // Ends by loading the name lists. randomName can pick a name only after this returns, and
        // only if GameConfig.showHud was true at that moment.
        loadTextsAndSounds();
    }

    //将图片资源地址指向相应的图片资源
    public TextureRegion priceButton1;
    /**
     * priceButton1 to priceButton4 come from the menuAtlas regions btnPrice1 to btnPrice4 in
     * loadTextureRegions, digit for digit. A name missing from the atlas leaves its field null
     * without an error.
     */
    public TextureRegion priceButton2;
    public TextureRegion priceButton3;
    public TextureRegion priceButton4;
    /**
     * Paired with rifleInfoRegion: both are read from menuAtlas in the same method, under
     * player_info_grenade and player_info_rifle, although the two fields are declared far apart.
     */
    public TextureRegion grenadeInfoRegion;
    /**
     * topButtonRegion is the menuAtlas region btnTop. Like the others read in loadTextureRegions,
     * it is replaced on every call of that method.
     */
    public TextureRegion topButtonRegion;
    /**
     * backButtonRegion and prepareShareRegion come from menuAtlas (regions back and prepareShare).
     * startButtonRegion between them is set only by loadTextsAndSounds, from menuHudAtlas, so it
     * is still null if only loadTextureRegions has run.
     */
    public TextureRegion backButtonRegion;
    public TextureRegion startButtonRegion;
    public TextureRegion prepareShareRegion;

    /**
     * Seven thumbnails, thumbnail1 to thumbnail7, are read from backgroundAtlas, not menuAtlas.
     * The array length also sizes thumbnailDrawables, so changing the count changes both arrays.
     */
    public TextureRegion[] thumbnailRegions;
    /**
     * The three frame regions come from menuAtlas as frameStage, frameThumbnail and frameDes. The
     * declaration order differs from the lookup order, which has no effect because each lookup is
     * independent.
     */
    public TextureRegion stageFrameRegion;
    public TextureRegion thumbnailFrameRegion;
    public TextureRegion descriptionFrameRegion;
    /**
     * pistolLabelRegion, roleLabelRegion, gunLabelRegion and loadingLabelRegion are set in
     * loadTextsAndSounds from menuHudAtlas (labelPistol, labelRole, labelGun, labelLoading), not
     * in loadTextureRegions.
     */
    public TextureRegion pistolLabelRegion;
    public TextureRegion roleLabelRegion;
    public TextureRegion gunLabelRegion;
    public TextureRegion loadingLabelRegion;
    public TextureRegion readyButtonRegion;
    /**
     * Looked up under the atlas name lableReady, while readyLabelAltRegion uses labelReady. These
     * are two separate lookups, so each name must exist in menuHudAtlas for its field to be
     * non-null. readyButtonRegion above comes from btnReady in the same atlas.
     */
    public TextureRegion readyLabelRegion;
    /**
     * dialogBoxRegion through roleButtonRegion are the menuAtlas regions dialogBox, bubble,
     * btnGun, btnItem, playerName and btnRole, read in loadTextureRegions.
     */
    public TextureRegion dialogBoxRegion;
    public TextureRegion bubbleRegion;
    public TextureRegion gunButtonRegion;
    public TextureRegion itemButtonRegion;
    public TextureRegion playerNameRegion;
    public TextureRegion roleButtonRegion;
    /**
     * Opened first in loadTextureRegions, through Platform.loadAtlas with the last argument false.
     * Besides the two background regions it supplies all seven thumbnails, so it must be open
     * before thumbnailRegions is filled.
     */
    public TextureAtlas backgroundAtlas;
    public TextureRegion backgroundRegion;

    /**
     * Taken from the same backgroundAtlas as backgroundRegion, under the region name loading.
     */
    public TextureRegion loadingBackgroundRegion;
    //help image
    public TextureRegion help1Region;
    public TextureRegion help2Region;


    /**
     * battleButtonRegion and storyButtonRegion are read from menuHudAtlas (btnBattle, btnStory),
     * so they stay null until loadTextsAndSounds runs.
     */
    public TextureRegion battleButtonRegion;
    public TextureRegion storyButtonRegion;

    /**
     * These are two distinct menuAtlas regions: menuBottom for this field and menu_bottom for
     * menuBottomAltRegion. They differ only in spelling, so renaming either one in the atlas
     * leaves just that field null.
     */
    public TextureRegion menuBottomRegion;
    public TextureRegion menuBottomAltRegion;
    public TextureRegion shopRegion;
    /**
     * Looked up under btnGift, the same name as giftIconRegion, so both fields refer to the one
     * region findRegion returns for it. In the same way, helpMenuRegion and helpButtonRegion share
     * help, and shareButtonRegion and shareIconRegion share btnShare.
     */
    public TextureRegion giftButtonRegion;
    public TextureRegion helpMenuRegion;

    public TextureRegion settingRegion;
    public TextureRegion shareButtonRegion;

    /**
     * rankBgRegion comes from menuAtlas. The rank title, my-rank and weekly or total button
     * regions below it come from menuHudAtlas in loadTextsAndSounds.
     */
    public TextureRegion rankBgRegion;
    public TextureRegion rankItemTitleRegion;
    /**
     * Each of these pairs holds a normal and a focused image. The focused region has the same name
     * with _f appended, for example btnWeekly and btnWeekly_f, or myRank and myRank_f.
     */
    public TextureRegion myRankRegion;
    public TextureRegion myRankFocusRegion;
    public TextureRegion weeklyButtonRegion;
    public TextureRegion weeklyButtonFocusRegion;
    public TextureRegion totalButtonRegion;
    public TextureRegion totalButtonFocusRegion;

    /**
     * mapBgRegion and the two arrow regions are the menuAtlas regions mapBg, arrow_left and
     * arrow_right. arrowRegion, declared further down, is a separate region named arrow.
     */
    public TextureRegion mapBgRegion;
    public TextureRegion arrowLeftRegion;
    public TextureRegion arrowRightRegion;

    /**
     * The fields from here to nameBgRegion have two sources. playerInfoBg, weaponBg, goldNum, the
     * weapon bar and background regions, topBox, lock and nameBg come from menuAtlas. The buy, ok
     * and cancel buttons, itemLabel, daily, myRecord, titleTop, the gold-store and not-enough
     * labels, and host and guest come from menuHudAtlas.
     */
    public TextureRegion playerInfoBgRegion;
    public TextureRegion weaponBgRegion;
    public TextureRegion buyButtonRegion;
    public TextureRegion okButtonRegion;
    public TextureRegion cancelButtonRegion;
    public TextureRegion goldNumRegion;
    public TextureRegion weaponBarRegion;
    public TextureRegion weaponBarBgRegion;
    public TextureRegion weaponInfoBgRegion;
    /**
     * Read under weapon_bottom_bg, an underscore name unlike the camelCase names around it, so the
     * region name in the atlas must keep that exact form.
     */
    public TextureRegion weaponBottomBgRegion;
    public TextureRegion topBoxRegion;
    public TextureRegion itemLabelRegion;
    public TextureRegion dailyButtonRegion;
    public TextureRegion myRecordButtonRegion;
    public TextureRegion titleTopRegion;
    public TextureRegion goldStoreLabelRegion;
    public TextureRegion notEnoughLabelRegion;
    public TextureRegion lockRegion;
    public TextureRegion hostButtonRegion;
    public TextureRegion guestButtonRegion;
    public TextureRegion nameBgRegion;

    /**
     * Indexed from zero while the region names start at r1, so roleIcons[k] holds region r(k+1);
     * roleIcons[7] is r8.
     */
    public TextureRegion[] roleIcons;
    public TextureRegion roleBoxRegion;
    /**
     * rectRegion, barRegion, limitedTimeRegion and salesRegion come from menuAtlas.
     * readyLabelAltRegion, declared among them, comes from menuHudAtlas.
     */
    public TextureRegion rectRegion;
    public TextureRegion barRegion;
    public TextureRegion readyLabelAltRegion;
    public TextureRegion limitedTimeRegion;
    public TextureRegion salesRegion;

    /**
     * Opened by loadTextureRegions from the atlas name background, with the last
     * Platform.loadAtlas argument true, unlike backgroundAtlas. Only the two help regions are read
     * from it.
     */
    public TextureAtlas helpAtlas;

    public TextureRegion itemDisSelectRegion;

    /**
     * The campaign frame and star fields each pair a focused and a normal image. The focused one
     * is marked F: campaignFrameF with campaignFrame, and campaignStarF with campaignStarN.
     * campaignLock comes from the same menuAtlas.
     */
    public TextureRegion campaignFrameRegion;
    public TextureRegion campaignFrameFocusRegion;
    public TextureRegion campaignLockRegion;
    public TextureRegion campaignStarFocusRegion;
    public TextureRegion campaignStarNormalRegion;

    /**
     * campaignTitleRegion is set from menuHudAtlas, while weaponStoreBgRegion below it comes from
     * menuAtlas.
     */
    public TextureRegion campaignTitleRegion;
    public TextureRegion weaponStoreBgRegion;

    /**
     * These are not the same images as pistolButtonIconRegion and rifleButtonIconRegion. These
     * four come from menuHudAtlas as pistolBtn, propBtn, rifleBtn and roleBtn; the other two come
     * from menuAtlas as btnPistol and btnRifle.
     */
    public TextureRegion pistolButtonRegion;
    public TextureRegion propButtonRegion;
    public TextureRegion rifleButtonRegion;
    public TextureRegion roleButtonAltRegion;
    /**
     * weaponInfoTextRegion comes from menuHudAtlas. The diamond, coin and props backgrounds that
     * follow come from menuAtlas.
     */
    public TextureRegion weaponInfoTextRegion;
    public TextureRegion weaponStoreDiamondBgRegion;
    public TextureRegion weaponStoreCoinBgRegion;
    public TextureRegion propsInfoBgRegion;
    /**
     * equipButtonRegion, equipedButtonRegion and testButtonRegion are the menuHudAtlas regions
     * btnEquip, btnEquiped and btnTest, set in loadTextsAndSounds.
     */
    public TextureRegion equipButtonRegion;
    public TextureRegion equipedButtonRegion;
    public TextureRegion testButtonRegion;
    public TextureRegion weaponSelectedBgRegion;

    /**
     * These arrays hold 23, 8 and 7 entries. Index k holds the region numbered k + 1, so
     * rifleIcons[0] is rifle1 and rifleIcons[22] is rifle23. An icon missing from the atlas leaves
     * a null slot; the array keeps its length.
     */
    public TextureRegion[] rifleIcons;
    public TextureRegion[] pistolIcons;
    public TextureRegion[] propIcons;
    /**
     * The menuHudAtlas region free, assigned in loadTextsAndSounds and not in loadTextureRegions.
     */
    public TextureRegion freeRegion;

    /**
     * Created with BitmapFont's no-argument constructor, which gives the library's built-in
     * default font instead of one from the game's assets.
     */
    public BitmapFont bitmapFont;
    /**
     * Source of settingPanelRegion through tWinRegion. It is opened in loadTextureRegions after
     * all menu regions are read, with the last argument false.
     */
    public TextureAtlas hudAtlas;
    /** The digit strips num01 to num04. */
    public TextureAtlas numberAtlas;
    /** The touch controls. */
    public TextureAtlas controlAtlas;
    public TextureAtlas spareAtlas;
    public TextureAtlas extraSpareAtlas;
    /**
     * settingPanelRegion to tWinRegion are all hudAtlas regions, read right after hudAtlas is
     * opened. The A and B team headers and the ctWin and tWin results are four separate lookups.
     */
    public TextureRegion settingPanelRegion;
    public TextureRegion comboPopRegion;
    public TextureRegion starRegion;
    public TextureRegion starBarRegion;
    public TextureRegion winRegion;
    public TextureRegion teamHeaderARegion;
    public TextureRegion ctWinRegion;
    public TextureRegion loseRegion;
    public TextureRegion teamHeaderBRegion;
    public TextureRegion tWinRegion;
    /**
     * One drawable per thumbnail, built after thumbnailRegions is filled and in the same order, so
     * thumbnailDrawables[k] wraps thumbnailRegions[k].
     */
    public TextureRegionDrawable[] thumbnailDrawables;
    /**
     * The bullet, add-button and player-picture regions come from menuAtlas. nullBulletRegion maps
     * to bullet_null and bulletRegion to bullet.
     */
    public TextureRegion nullBulletRegion;
    public TextureRegion bulletRegion;
    public TextureRegion addButtonRegion;
    public TextureRegion playerPicBgRegion;

    /**
     * From the campaign map backgrounds down to the gold icons, these regions all come from
     * menuAtlas in loadTextureRegions. jewel1Region to jewel4Region and gold1Region to gold4Region
     * map digit for digit to the regions jewel1 to jewel4 and gold1 to gold4.
     */
    public TextureRegion campaignMapBgRegion;
    public TextureRegion campaignTopRegion;
    public TextureRegion campaignMapNameBgRegion;

    public TextureRegion rechargeJewelBgRegion;
    public TextureRegion jewelCostNumBgRegion;
    public TextureRegion jewel4Region;
    public TextureRegion jewel3Region;
    public TextureRegion jewel2Region;
    public TextureRegion jewel1Region;


    public TextureRegion rechargeGoldBgRegion;
    public TextureRegion titleJewelBgRegion;
    public TextureRegion titleGoldBgRegion;
    public TextureRegion goldCostNumBgRegion;

    public TextureRegion rechargeItemRegion;

    public TextureRegion gold1Region;
    public TextureRegion gold2Region;
    public TextureRegion gold3Region;
    public TextureRegion gold4Region;

    /**
     * Come from menuHudAtlas as goldTextF, goldTextN, jewelTextF and jewelTextN. The F name fills
     * each Focus field and the N name each Normal field.
     */
    public TextureRegion goldTextFocusRegion;
    public TextureRegion goldTextNormalRegion;
    public TextureRegion jewelTextFocusRegion;
    public TextureRegion jewelTextNormalRegion;

    /**
     * Opened from the atlas name menuUI with the last argument false. menuHudAtlas opens the same
     * name with the argument true, and each atlas is used for a different set of regions.
     */
    public TextureAtlas menuAtlas;

    /**
     * The text fields from here on are written only by loadTextsAndSounds, on every call. They
     * come from the English branch when GameConfig.languageSetting equals en, and from the other
     * branch for any other setting. They are null before that call.
     */
    public String onlineRankTipText;
    public String nameLengthText;
    /**
     * Seven entries in both branches, in the same order. The last entry begins with a space, so
     * text placed before it stays separated from it.
     */
    public String[] networkMessages;
    /**
     * Five column headings, with the same count and order in both branches.
     */
    public String[] rankHeaders;
    public String challengeModeText;
    /**
     * Two labels in both branches: the current time at index 0 and the best time at index 1.
     */
    public String[] timeLabels;
    public String[] settingLabels;
    public String levelRewardText;
    public String roundRewardText;

    public String[] multiplayerTexts;
    public String notEnoughRoundGoldText;
    public String ownedText;
    /**
     * Three messages, in the same order in both branches. The English third entry ends with a
     * space, so a name appended after it reads as one phrase.
     */
    public String[] weaponMessages;

    public String shareRewardText;
    public String searchingDevicesText;
    /**
     * Five messages in both branches. Entry 2 ends with a multiplication sign, so an amount
     * appended after it reads as a multiplier.
     */
    public String[] activationMessages;
    public String unlockedLevelText;

    public String notEnoughDiamondsText;
    /**
     * Set to the word null in the English branch. That is a literal string, not a null reference,
     * so it can be drawn like any other text.
     */
    public String noneText;

    /**
     * Filled by loadNameLists only when GameConfig.showHud is true; otherwise both arrays keep
     * what they held, which is null before any such call. randomName needs both arrays to be
     * non-null and non-empty.
     */
    public String[] latinNames;
    public String[] chineseNames;

    /**
     * First compares Platform.randomInt(0, 100) with 70 to choose a list, then picks an index with
     * Platform.randomInt(0, length - 1), where length - 1 is the last valid index. The two
     * branches mirror each other: under en the latin list wins the roll, and under any other
     * setting the chinese list does. A name that appears more than once in a list can be picked
     * through each of its positions.
     */
    public final String randomName() {
        // 70% of the time the name comes from the list matching the current language
        if (GameConfig.languageSetting.equals("en"))
            return Platform.randomInt(0, 100) < 70 ? latinNames[Platform.randomInt(0, latinNames.length - 1)] : chineseNames[Platform.randomInt(0, chineseNames.length - 1)];
        else
            return Platform.randomInt(0, 100) < 70 ? chineseNames[Platform.randomInt(0, chineseNames.length - 1)] : latinNames[Platform.randomInt(0, latinNames.length - 1)];
    }

    /**
     * Replaces both name arrays with fresh literal arrays on every call when GameConfig.showHud is
     * true, and leaves them untouched when it is false. The lists are the same whatever the
     * language; the language matters only later, in randomName.
     */
    private void loadNameLists() {
        // The only condition on filling the lists. With showHud false, a first call leaves
        // latinNames and chineseNames null.
        if (GameConfig.showHud) {
            // Despite its name, this list also holds entries of the form User plus six digits and
            // entries written as Unicode escapes. Some names appear more than once.
            latinNames = new String[]{"Joanne",
                    "Bassem",
                    "aa",
                    "xiaoxiao",
                    "xxxx",
                    "lucy",
                    "Smile",
                    "Kiss",
                    "ulkfzcd",
                    "kumo845",
                    "Joanne",
                    "Mitche",
                    "MISS",
                    "Grace",
                    "Dove",
                    "HAPPY WISH",
                    "kagarri",
                    "Teddy",
                    "RAISON",
                    "Jeff",
                    "R.Rondo",
                    "Alice",
                    "Wendy",
                    "cccccc",
                    "Poo chai",
                    "zhaoliu",
                    "linqj",
                    "QQ",
                    "Andy",
                    "Ale",
                    "wangwu",
                    "wong",
                    "BOOG",
                    "shun",
                    "kai15",
                    "jun",
                    "Paul power",
                    "TEN",
                    "flood",
                    "retey",
                    "Anna",
                    "3333338",
                    "Wang",
                    "hao ren",
                    "traderrob",
                    "ceebeetree",
                    "asxczs",
                    "vdsfgds",
                    "Angela",
                    "Evergreen",
                    "lavender",
                    "TRACY",
                    "McGrad",
                    "wing",
                    "two",
                    "dee-ray",
                    "yoji",
                    "CHAN",
                    "sadsadsad",
                    "Rose.Lane",
                    "owpxdk",
                    "Radioactive",
                    "allen",
                    "Nicer",
                    "jiamei",
                    "adnick",
                    "lewis",
                    "Jason",
                    "Tom",
                    "ggggg",
                    "banng",
                    "lviagyyun",
                    "ms",
                    "super",
                    "abc",
                    "youyuang",
                    "Ofheart",
                    "ReidKING",
                    "LoveYou",
                    "Tankman",
                    "Dictatorship",
                    "Rich",
                    "huarong",
                    "town",
                    "jim",
                    "aoe",
                    "Jessie",
                    "da long",
                    "LoveYou",
                    "Mayba.c",
                    "rumi",
                    "lily",
                    "LOVE",
                    "LIKE ME",
                    "Ned Crane",
                    "leehom",
                    "mlr6",
                    "ICE VIPER",
                    "Julie",
                    "CruzdelSur",
                    "Chopop",
                    "Food",
                    "Francois",
                    "O.D.I.P",
                    "kjpus",
                    "danny",
                    "sing",
                    "Nicole",
                    "qas",
                    "LITTIE NN",
                    "alton",
                    "Yang",
                    "david",
                    "Allen",
                    "Mei",
                    "corbetd",
                    "gundam",
                    "MUS",
                    "paloalto",
                    "sharon",
                    "CGSZ",
                    "Fuck",
                    "FUNNYboy",
                    "NE",
                    "kristina",
                    "Jackson",
                    "Typhoon",
                    "handsomele",
                    "stewart",
                    "Josette",
                    "snowcat",
                    "Albert",
                    "CEO",
                    "WOLF",
                    "Troy",
                    "Foon",
                    "KIAA",
                    "PoPPy",
                    "Maypark",
                    "best",
                    "szy",
                    "Buffett",
                    "Janice",
                    "CoCoBB",
                    "Leonard",
                    "salala",
                    "Innocent",
                    "ZHANGSAN",
                    "",
                    "miss sun",
                    "steven",
                    "luke0207",
                    "Te amo",
                    "Kunlin",
                    "only",
                    "Michael",
                    "Wildrhino",
                    "vchcn",
                    "Dustin",
                    "Taniyama",
                    "arcticwolf",
                    "vic",
                    "stupid",
                    "shin areku",
                    "Yifan",
                    "Zippo",
                    "fevgde",
                    "mystery",
                    "JohnDoe",
                    "Yolanda",
                    "spirit",
                    "Ariel",
                    "POSE",
                    "caiti",
                    "Battle",
                    "thisisben",
                    "Empress",
                    "Carson",
                    "AMY",
                    "Fey",
                    "king",
                    "kevin",
                    "momomo",
                    "Kitty Cat",
                    "yuyu",
                    "BBBB",
                    "TuDou",
                    "CoCo",
                    "ORZ",
                    "FoxEye",
                    "Jake",
                    "kylee",
                    "minstop",
                    "Giffen",
                    "Rex",
                    "chivalry",
                    "may",
                    "neilbrant",
                    "major chou",
                    "EDWIN",
                    "Cherish",
                    "haiweil",
                    "william",
                    "lee",
                    "linda",
                    "flora",
                    "joshua",
                    "Ashley",
                    "jolie",
                    "dawei",
                    "Crescent",
                    "Patrick",
                    "eva",
                    "Vin Diesel",
                    "zmqt",
                    "Just",
                    "ROB",
                    "janedoe",
                    "DJDJDJ",
                    "Many",
                    "brint",
                    "sarah",
                    "susu23",
                    "PenWay",
                    "justME",
                    "peter",
                    "PRAGUE",
                    "shurrik",
                    "the killer",
                    "!lover!!",
                    "lol~",
                    "Nobody",
                    "Crazy'Pop",
                    "?End.",
                    "girl",
                    "Denver",
                    "Crazy'Pop",
                    "David",
                    "DarkNinja",
                    "Provence",
                    "HurtOnly",
                    "Lullaby",
                    "Lena",
                    "Liz",
                    "Lorraine",
                    "Weepies",
                    "Oriel",
                    "Lamaara",
                    "Louise",
                    "Lucy",
                    "Lydia",
                    "Lynn",
                    "Mabel",
                    "Madeline",
                    "Madge",
                    "Maggie",
                    "Mamie",
                    "Mandy",
                    "Marcia",
                    "Marguerite",
                    "Maria",
                    "Mary",
                    "Nancy",
                    "Natalie",
                    "blond",
                    "Trajectory",
                    "sunset",
                    "heart1/2",
                    "Rain",
                    "soul",
                    "pugss",
                    "Elop",
                    "Only",
                    "mature",
                    "Dulcea",
                    "heat",
                    "Finlandia",
                    "autumn",
                    "corrid",
                    "Dreamland",
                    "Gentle",
                    "Enchanter",
                    "Curtain",
                    "Remnant",
                    "Gentle",
                    "soul",
                    "DITOP",
                    "Corina",
                    "Superficia",
                    "Gorgeous",
                    "Ingrid",
                    "sink°",
                    "Tout-An",
                    "alborada",
                    "Curse",
                    "LareainLa",
                    "Noslepums",
                    "Layoom",
                    "summer°",
                    " Cutey。",
                    "World1y",
                    "Tender",
                    "Corina",
                    "Print li",
                    "mmm",
                    "WhiteInte",
                    "Curse",
                    "Elope",
                    "Posion",
                    "Content",
                    "Melody",
                    "Extreme",
                    "poison",
                    "cowardly",
                    "Circular",
                    "Triste",
                    "AK47",
                    "Josephine",
                    "Josephine",
                    "Nicole",
                    "Jocelyn",
                    "*Norberta*",
                    "Teresa",
                    "Christin",
                    "Sunni",
                    "Lilith",
                    "Christin",
                    "white night",
                    "Miya",
                    "Florence",
                    "Tiny Time",
                    "Burning",
                    "Lick Me",
                    "elong me",
                    "Cecilla",
                    "Josephine",
                    "The Rest",
                    "shut up!",
                    "Freedom ",
                    "Katrina",
                    "Andrea",
                    "she",
                    "Blind",
                    "Hit Girl",
                    "Sunni",
                    "Reserved",
                    "Germany",
                    "amnesia",
                    "Santiago",
                    "Edgar",
                    "Sarah",
                    "Baron",
                    "Dangerous",
                    "Zoe",
                    "Enzo",
                    "Gabrielle",
                    "mess",
                    "M4",
                    "Peyton",
                    "Simone",
                    "Mario",
                    "Percy",
                    "Glenna",
                    "Sabina",
                    "Alberta",
                    "Irene",
                    "Agonie",
                    "Radjf",
                    "Finley",
                    "Pamina",
                    "Josiah",
                    "Whitney",
                    "Danica",
                    "Parker",
                    "Layla",
                    "Fawn",
                    "Giovanni",
                    "Brooklyn",
                    "I FIND ENGLI",
                    "Winona",
                    "Provence",
                    "Barrett",
                    "Jake",
                    "Mia",
                    "Choose",
                    "Mohinder",
                    "Finlandia",
                    "coastline",
                    "Finlandia",
                    "heart2",
                    "Callous",
                    " Provence",
                    "destroy",
                    "Provence",
                    "Fairy",
                    "Ladies゜",
                    "Ingrid",
                    "Enchanting",
                    "friendshi",
                    "Romantic",
                    "Dulcea",
                    "(sex7)",
                    "tempt",
                    "tunesd",
                    "Faith",
                    "free body",
                    "Proven",
                    "BlackInte",
                    "Calp",
                    "BonnenuIt",
                    "Extreme",
                    "disposi",
                    "Don't.",
                    "sunset",
                    "love",
                    "Direct",
                    "New",
                    "Tender",
                    "Sakitam",
                    "Full Version",
                    "old-dec",
                    "belie",
                    "(son1)",
                    "Triste",
                    "sunbeam",
                    "Sound|",
                    "Calp",
                    "Gladys",
                    "Hume24",
                    "Romantic",
                    "amor",
                    "seduce",
                    "Old days",
                    "Composure",
                    "Glu TtoNy",
                    "Eternally",
                    "anesthesia",
                    "Capital",
                    "Charm",
                    "Associate",
                    "im Gay!",
                    "fuck me!",
                    "big brother",
                    "trouble maker",
                    "User661408",
                    "User755520",
                    "User963904",
                    "User102136",
                    "User992147",
                    "User703033",
                    "User932228",
                    "User314485",
                    "User433916",
                    "User705451",
                    "User908725",
                    "User848205",
                    "User691677",
                    "User875030",
                    "User445869",
                    "User432696",
                    "User703775",
                    "User853092",
                    "User184254",
                    "User793962",
                    "User830030",
                    "User784760",
                    "User948825",
                    "User412577",
                    "User622845",
                    "User948878",
                    "User822561",
                    "User510028",
                    "User610618",
                    "User855656",
                    "User687746",
                    "User903760",
                    "User282822",
                    "User434397",
                    "User821674",
                    "User214504",
                    "User553917",
                    "User522182",
                    "User883568",
                    "User389808",
                    "User194738",
                    "User285884",
                    "User444542",
                    "User683143",
                    "User711076",
                    "User818898",
                    "User596521",
                    "User238328",
                    "User812545",
                    "User398368",
                    "User484946",
                    "User288033",
                    "User943790",
                    "User371023",
                    "User711241",
                    "User828363",
                    "User226484",
                    "User667775",
                    "User889158",
                    "User839128",
                    "User146054",
                    "User260837",
                    "User286195",
                    "User730567",
                    "User887906",
                    "User815166",
                    "User851471",
                    "User957496",
                    "User736638",
                    "User256720",
                    "User114086",
                    "User464930",
                    "User884035",
                    "User322689",
                    "User796392",
                    "User272239",
                    "User824068",
                    "User186688",
                    "User222666",
                    "User639087",
                    "User772204",
                    "User441823",
                    "User647102",
                    "User768320",
                    "User256410",
                    "User311017",
                    "User910957",
                    "User461620",
                    "User365748",
                    "User816097",
                    "User147393",
                    "User106494",
                    "User987337",
                    "User868110",
                    "User822957",
                    "User569048",
                    "User247823",
                    "User916394",
                    "User179262",
                    "User239695",
                    "\u8dea\u8214\u5427",
                    "\u6781\u54c1\u9ed1\u6728\u8033",
                    "\u540a\u4e1d\u7537",
                    "\u5927\u6ce2\u59b9\u7eb8",
                    "\u6218\u795ezd",
                    "\u5b64\u4e0e\u8c01\u5171",
                    "\u72ec\u5b88\u7a7a\u623f",
                    "\u5b64\u4e0e\u8c01\u5171",
                    "\u2026\u94e5\u94e5\u62c92",
                    "\u4e1c\u4eac\u84dd\u8c03",
                    "\u6d41\u6cea\u7684\u5929\u7a7a",
                    "\u601d\u604b\u5df2\u6cdb\u9ec4",
                    "\u672a\u5b8c\u5f85\u7eed",
                    "\u8857\u89d2\u5bc2\u5bde",
                    "\u6545\u4f5c\u575a\u5f3a",
                    "\u7a7a\u57ce\u4f9d\u65e7",
                    "\u7eaf\u771e\u53d1\u9175",
                    "\u53d8\u6001\u503e\u5411\uff05",
                    "\u98d3\u98ce\u4f24\u75d5",
                    "\u9633\u5149\u7231\u604b",
                    "\u4e0b\u535f\u8bb8\u54ed",
                    "\u5929\u4e0a\u7070\u673a\u7070",
                    "\u9189\u7ea2\u989c",
                    "\u6d41\u6cea\u7684\u5929\u7a7a",
                    "\u971c\u82b1\u5251\u4e0a",
                    "\u9189\u9152\u601d\u7ea2\u989c",
                    "\u84dd\u8272\u7fbd\u7fc5",
                    "\u7af9\u5f71\u25a1\u6e05\u98ce",
                    "User483653",
                    "User166558",
                    "User983106",
                    "User445315",
                    "User748379",
                    "User361199",
                    "User844891",
                    "User323622",
                    "User653638",
                    "User880537",
                    "User696109",
                    "User203190",
                    "User154650",
                    "User858141",
                    "User433992",
                    "User502001",
                    "User112147",
                    "User622007",
                    "User978684",
                    "User667359",
                    "User401999",
                    "User781727",
                    "User223886",
                    "User487284",
                    "User398896",
                    "User705482",
                    "User722659",
                    "User937422",
                    "User549248",
                    "User399454",
                    "User607163",
                    "User705527",
                    "User486680",
                    "User591175",
                    "User755895",
                    "User497114",
                    "User383323",
                    "User426291",
                    "User707567",
                    "User159902",
                    "User999346",
                    "User620566",
                    "User986439",
                    "User418140",
                    "User499290",
                    "User936889",
                    "User737157",
                    "User431237",
                    "User765924",
                    "User357813",
                    "User161458",
                    "User332759",
                    "User699030",
                    "User356083",
                    "User117581",
                    "User527583",
                    "User891881",
                    "User136958",
                    "User673703",
                    "User192197",
                    "User814076",
                    "User718401",
                    "User658858",
                    "User501680",
                    "User557378",
                    "User909352",
                    "User369700",
                    "User182116",
                    "User912119",
                    "User753094",
                    "User581238",
                    "User401139",
                    "User158727",
                    "User287946",
                    "User468234",
                    "User931714",
                    "User285482",
                    "User746513",
                    "User602148",
                    "User171790",
                    "User950192",
                    "User842954",
                    "User842270",
                    "User113779",
                    "User833406",
                    "User429564",
                    "User408333",
                    "User597496",
                    "User984864",
                    "User160249",
                    "User954477",
                    "User395343",
                    "User930302",
                    "User189293",
                    "User399311",
                    "User824993",
                    "User755686",
                    "User959754",
                    "User711032",
                    "User457501"
            };
            // This list also mixes Unicode-escaped entries with plain ASCII and User-plus-digits
            // entries. It shares a run of entries with latinNames, so the same name can come from
            // either list.
            chineseNames = new String[]{
                    "\u7206\u83ca\u738b\u5b50",
                    "\u7206\u5934\u738b\u5b50",
                    "\u7206\u5934\u4e00\u53f7",
                    "\u8dea\u8214\u5427",
                    "\u6781\u54c1\u9ed1\u6728\u8033",
                    "\u540a\u4e1d\u7537",
                    "\u5927\u6ce2\u59b9\u7eb8",
                    "\u6218\u795ezd",
                    "\u5b64\u4e0e\u8c01\u5171",
                    "\u72ec\u5b88\u7a7a\u623f",
                    "\u5b64\u4e0e\u8c01\u5171",
                    "\u2026\u94e5\u94e5\u62c92",
                    "\u4e1c\u4eac\u84dd\u8c03",
                    "\u6d41\u6cea\u7684\u5929\u7a7a",
                    "\u601d\u604b\u5df2\u6cdb\u9ec4",
                    "\u672a\u5b8c\u5f85\u7eed",
                    "\u8857\u89d2\u5bc2\u5bde",
                    "\u6545\u4f5c\u575a\u5f3a",
                    "\u7a7a\u57ce\u4f9d\u65e7",
                    "\u7eaf\u771e\u53d1\u9175",
                    "\u53d8\u6001\u503e\u5411\uff05",
                    "\u98d3\u98ce\u4f24\u75d5",
                    "\u9633\u5149\u7231\u604b",
                    "\u4e0b\u535f\u8bb8\u54ed",
                    "\u5929\u4e0a\u7070\u673a\u7070",
                    "\u9189\u7ea2\u989c",
                    "\u6d41\u6cea\u7684\u5929\u7a7a",
                    "\u971c\u82b1\u5251\u4e0a",
                    "\u9189\u9152\u601d\u7ea2\u989c",
                    "\u84dd\u8272\u7fbd\u7fc5",
                    "\u7af9\u5f71\u25a1\u6e05\u98ce",
                    "\u4e0a\u7f51\u987e\u5bb6",
                    "\u5931\u8272\u7684\u5929\u7a7a",
                    "\u6c42\u3001\u8d25",
                    "\u5927\u624b\u54e5",
                    "\u610f\u6599\u7684\u7ed3\u679c",
                    "\u5b64\u72ec\u516c\u5b50",
                    "\u968f\u5fc3\u800c\u4e50",
                    "\u6325\u970d\u4e86\u4e00\u5207",
                    "\u82b1\u541f\u821e\u97f5",
                    "\uff58\u8d70\u7684\u5f88\u8fdc\u3002",
                    "\u5fae\u7b11\u7684\u8537\u8587",
                    "\u5497\u5cb8o\u039fo",
                    "\u5fc3\u968f\u68a6\u52a8",
                    "\u65e0\u6781.\u5bc2\u5bde",
                    "\u5c0f\u59d0,\u522b.",
                    "\u9762\u5177\u7684\u80cc\u540e",
                    "\u7edd\u5730\u82cd\u72fc",
                    "\u95fb\u9999\u8bc6\u5973\u4eba",
                    "\u5ba2\u4e32\u4e3b\u89d2",
                    "\u5c0f\u732a\u56e1",
                    "fhgfhkk",
                    "asgdsads",
                    "qqwwee",
                    "zxcvzxc",
                    "\u5927\u53d1\u5149\u706b\u98de",
                    "\u5c0f\u660e",
                    "\u5341\u6307\u7d27\u6263",
                    "\u4e11\u5c0f\u9e2d",
                    "\uff33mile .",
                    "\u653e\u8086\u7684\u4f9d\u8d56",
                    "\u7269\u662f\u4eba\u975e",
                    "\uff0f\u54ed\u4e0d\u51fa\u6765\u3002",
                    "\u5343\u65a4\u62e8\u56db\u4e24",
                    "\u4f24\uff0c\u8c01\u6765\u966a\u3002",
                    "\u7325\u7410\u8001\u7537\u4eba",
                    "\u5584\u89e3\u4eba\u8863",
                    "\u62d2\u7edd\u3001\u66a7\u6627",
                    "\u4e36\u4eba\u751f\u5982\u68a6\u3002",
                    "\u54c6\u5566A\u68a6",
                    "\u9a91\u725b\u649e\u4ea4\u8b66",
                    "\u50e7\u63a2\u9752\u697c",
                    "\u8c8c\u7f8e\u5982\u82b1",
                    "Nobody",
                    "china Macall",
                    "Shaggy",
                    "\u4e0d\u5a9a\u975e\u5973\u4eba",
                    "My love",
                    "\u505a\u8d3c\u80be\u865a",
                    "\u7ae5\u5fc3\u672a\u7720",
                    "\u5b50\u591c\u96e82012",
                    "\u5c4c\u4e1d\u5c0f\u6bdb\u9a74",
                    "\u6c5f\u6e56\u4f20\u5947",
                    "\u67d0\u67d0\u67d0",
                    "-\u9f99\u9b42\u5927\u54e5-",
                    "\u7ea2\u8336\u5c0f\u516c\u4e3b",
                    "\u65e0\u98ce\u6d6a\u5b50",
                    "\u95f7*\u9a9a",
                    "\u4e91\u6e38\u4e91\u4eba",
                    "\u98ce\u4e00\u822c\u98d8",
                    "\u5999\u56e0\u5bfa",
                    "\u98ce\u8fc7\u65e0\u75d5ok",
                    "\u5c71\u732b1088",
                    "101010",
                    "lisi",
                    "\u78a7\u6d77\u84dd\u5929",
                    "\u76d0\u57ce\u4e4b\u9b42",
                    "\u5eb7\u5fc5\u5f97",
                    "\u4e07\u91cc\u82cd\u9e70",
                    "\u795e\u7684\u5931\u804c",
                    "\u9ad8\u5bcc\u5e05",
                    "\u94bb\u77f3\u738b\u8001\u4e94",
                    "\u6b66\u8fdb\u9ed1\u5927\u5e05",
                    "\u55b5_\u4f60\u4e2a_\u54aa",
                    "=\u5bd2\u51b0\u5251=",
                    "\u9893\u5e9f",
                    "\u6682\u522bNC",
                    "\u8352\u5510\u7684\u5931\u63aa",
                    "\u6728\u5076\u7684\u60b2\u4f24",
                    "ST\u5931\u604b",
                    "\u6c34\u4e2d\u9c7c",
                    "\u5815\u843d\u5929\u4f7f",
                    "KISS\u2014\u5b9d\u8d1d",
                    "\u9189\u540e\u7684\u6e29\u67d4",
                    "\u4f24\u611f\u66f2\u8c03",
                    "\u4ef2\u590f.\u96e8\u8377",
                    "\u9ad8\u50b2\u7684\u56de\u7738",
                    "\u6210\u738b\u8d25\u5bc7",
                    "\u5438\u8840\u9b3c",
                    "\u6de1\u5b9a\u54e5",
                    "\u6211\u662f\u6d41\u6c13",
                    "\u3010oO\u7edd\u8272Oo\u3011",
                    "\u574f\u5973\u5b69",
                    "\u81ea\u7531\u8272\u5f69",
                    "\u55dc\u8840\u5982\u547d",
                    "\u7834\u788e\u65f3\u7231\u60c5",
                    "\u91d1\u94b1\u6253\u9020",
                    "\u6614\u65e5\u5149\u73af",
                    "\u5c0f\u608d\u5987",
                    "\u98ce\u6d41\u65e0\u60c5",
                    "\u8d85\u7ea7\u6218\u58eb",
                    "\u6c38\u4e0d\u8a00\u8d25",
                    "\u591c\u7075\u4eba",
                    "\u5c0f\u5c0f\u6218\u58eb",
                    "\u5b8c\u7f8e\u00b7\u679c\u679c",
                    "\u795e\u4e4b\u6218\u58eb",
                    "\u5730\u72f1\u9b54\u9f99",
                    "\u519c\u592b\u4e09\u62f3",
                    "\u5fae\u7b11\u82f1\u96c4",
                    "\u820c\u6218\u7fa4\u4e73",
                    "\u5c0f\u767d\u514d",
                    "\u9876\u98ce\u5c3f\u4e00\u8eab",
                    "\u80be\u865a\u9053\u957f",
                    "\u6ce2\u6bd4\u7403\u5927",
                    "\u8d8a\u738b\u591f\u8d31",
                    "\u6b66\u5927\u5a18",
                    "\u6e29\u67d4\u4e00\u67aa",
                    "\u6740\u795e\u706d\u4f5b",
                    "\u7f8e\u5f97\u5192\u6ce1",
                    "\u5927\u80fd\u732b",
                    "\u70c8\u706b\u70b9\u652f\u70df",
                    "\u843d\u5e74",
                    "\u6c99\u6f0f",
                    "\u51cc\u4e71\u4e86",
                    "\u9ed1\u4e1d",
                    "\u9ed1\u8272\u67f3\u4e01",
                    "\u5c0f\u4e09\u4f60\u597d\u6bd2",
                    "\u98ce\u3001\u8f7b\u3001\u626c",
                    "\u534a\u4e16\u6d41\u5e74",
                    "\u6708\u6d77\u542c\u98ce",
                    "\u695a\u9738\u98ce\u4e91",
                    "NB\u5c04\u624b",
                    "\u72d9\u51fb\u624b",
                    "\u7f8e\u56fd\u5927\u5175",
                    "\u8d85\u7ea7\u6218\u58eb",
                    "\u795e\u67aa\u624b",
                    "AK\u81f3\u5c0a",
                    "\u738b\u8005\u9738\u6c14",
                    "\u9a9a\u6c14\u5916\u6f0f",
                    "\u8303\u7edf",
                    "\u4eba\u9a74\u6218\u58eb",
                    "\u6715\u5c04\u4f60\u65e0\u7f6a",
                    "\u9e1f\u72d9",
                    "M4\u738b\u8005",
                    "\u70b9\u5c04\u4e4b\u738b",
                    "\u6124\u6012\u7684\u5c04\u624b",
                    "\u54c8\u91cc\u6ce2\u9738",
                    "\u7b28\u5973\u4eba",
                    "\u9a91\u732a\u4e0a\u6811",
                    "\u57ce\u5e02\u8d1f\u7fc1",
                    "\u4e73\u6765\u795e\u638c",
                    "\u6b65\u7a7f\u5185\u9177",
                    "\u9732-\u5a1c",
                    "\u51ef\u6587\u6218\u58eb",
                    "\u9738\u9053\u54e5",
                    "\u7537\u4eba\u4e0d\u80fd\u60ef ",
                    "\u4f60\u662f\u6211\u7684",
                    "\u6218\u795e\u5929\u9a84",
                    "\u591c\u96e8\u9010\u6d6a",
                    "\u6b7b\u795e\u6765\u4e86",
                    "\u5a07\u751f\u60ef\u517b",
                    "Lillian",
                    "445566",
                    "15468945",
                    ".Zada",
                    "\u672a\u65ad\u5976",
                    "\u70df\u96e8\u5915\u9633",
                    "\u65ad\u7ebf\u98ce\u7b5d",
                    "\u9519\u7231",
                    "\u574f\u813e\u6c14",
                    "\u6b8b\u68a6\u767d\u6708\u601c",
                    "\u96f6\u5ea6\u54c0\u4f24",
                    "\u5b64\u7ffc\u70bd\u5929\u4f7f",
                    "\u5351\u5fae\u4e86\u627f\u8bfa",
                    "\u5351\u5fae\u4e86\u627f\u8bfa",
                    "\u618e\u6068",
                    "\u519c\u592b\u4e09\u62f3",
                    "\u519c\u592b\u4e09\u62f3",
                    "\u5080\u5121de\u5fc3",
                    "\u516b\u795e\u5eb5",
                    "\u5fa1\u59d0\u63a7",
                    "\u63a8\u5012loli",
                    "\u7f18\u96be\u4e86",
                    "\u4fd7\u5973",
                    "\u6ca1\u54c192",
                    "\u591c\u732b\u5b50 #",
                    "\u4f55\u6b62\u662f\u52a8\u60c5",
                    "\u5b81\u7f3a\u6bcb\u6ee5",
                    "\u5f88\u9ec4\u5f88\u66b4\u529b",
                    "\u5f52\u5c5e \u611f",
                    "\u7231\u56fd\u59b9",
                    "\u52a0\u6211QQ3",
                    "\u4efb\u6027\u5c0f\u59d0",
                    "\u771f\u5fc3\u5582\u4e86\u72d7",
                    "\u9e21\u60c5\u5148\u751f",
                    "\u4f24\u57ce",
                    "\u5c5e\u4e8e\u72ee\u5b50\u5ea7",
                    "\u4e71\u53d6\u7684\u540d\u5b57",
                    "\u8bd5\u8bd5\u770b\u770b",
                    "\u6e38\u620f\u4e0d\u9519",
                    "\u7eca\u590f",
                    "\u7d2f\u683c",
                    "\u7a7a\u767d\u683c",
                    "\u6d0b\u8471",
                    "\u6211\u7231\u5c0f\u864e\u961f",
                    "\u9a7b\u9a6c\u5e97\u5927\u4f7f",
                    "\u661f\u8fb0",
                    "\u6253\u65ad\u9ea6\u514b\u98ce",
                    "\u4e00\u4ee3\u6218\u795e",
                    "CF\u9ad8\u624b",
                    "\u4ec0\u4e48B\u73a9\u610f",
                    "\u51b7\u6e29\u67d4lol",
                    "\u7f8e\u7537\u63a7",
                    "QQ10000001",
                    "qq1000002",
                    "\u6c42\u4e00\u4e2a\u59b9\u5b50",
                    "\u90a3\u501f\u53e3\u592a\u7f8e ",
                    "\u4f60de\u6e29\u67d4",
                    "\u5927\u59e8\u592b\u6765\u4e86",
                    "\u8d25\u7ed9\u4f60",
                    "FUCK U",
                    "\u6027\u60c5\u4e2d\u4eba",
                    "\u5bcc\u58eb\u5eb7\u53fc\u7537",
                    "\u6f47\u6d12\u5c0f\u59d0",
                    "\u5f88\u5feb\u5c31\u9ad8\u6f6e",
                    "KISS ME",
                    "\u9189\u4e00\u573a",
                    "\u68a6\u4e00\u573a",
                    "\u6401\u6d45\u5e78\u798f",
                    "\u5e72\u6b7b\u975e\u4e3b\u6d41",
                    "80\u540e",
                    "90\u540e",
                    "00\u540e\u5c11\u7237",
                    "\u79d1\u6bd424",
                    "\u8a79\u59c6\u65af\u725b\u903c",
                    "\u6211\u7231\u97e6\u5fb7",
                    "\u53ea\u7231\u54e5\u54e5",
                    "QQ100003",
                    "miss you",
                    "love ZG",
                    "lover",
                    "rose",
                    "caonima",
                    "\u54e5\u54e5\u8f7b\u4e00\u70b9",
                    "\u521d\u591c\u7ed9\u4e86\u8c01",
                    "esay love",
                    "magic",
                    "super man",
                    "kobe",
                    "User699172",
                    "User722557",
                    "User216807",
                    "User356141",
                    "User646438",
                    "User550773",
                    "User848045",
                    "User108829",
                    "User365648",
                    "User996614",
                    "User765942",
                    "User626186",
                    "User970206",
                    "User959824",
                    "User896699",
                    "User986302",
                    "User219441",
                    "User619979",
                    "User217712",
                    "User130220",
                    "User891738",
                    "User337745",
                    "User677434",
                    "User200189",
                    "User178548",
                    "User486685",
                    "User787382",
                    "User867175",
                    "User196043",
                    "User427532",
                    "User778431",
                    "User190198",
                    "User313729",
                    "User846654",
                    "User851426",
                    "User799710",
                    "User322757",
                    "User901821",
                    "User542018",
                    "User204400",
                    "User907766",
                    "User274674",
                    "User957877",
                    "User124548",
                    "User788172",
                    "User881346",
                    "User724254",
                    "User493858",
                    "User830949",
                    "User179044",
                    "User459067",
                    "User694601",
                    "User150077",
                    "User895969",
                    "User725086",
                    "User678945",
                    "User147912",
                    "User377218",
                    "User840099",
                    "User623687",
                    "User179142",
                    "User705788",
                    "User225855",
                    "User899831",
                    "User674645",
                    "User136104",
                    "User109758",
                    "User501917",
                    "User456898",
                    "User647076",
                    "User253871",
                    "User539772",
                    "User292950",
                    "User778057",
                    "User982128",
                    "User181157",
                    "User706679",
                    "User254180",
                    "User344754",
                    "User954509",
                    "User790244",
                    "User492622",
                    "User437738",
                    "User342425",
                    "User716354",
                    "User687463",
                    "User231354",
                    "User701781",
                    "User441073",
                    "User394949",
                    "User874542",
                    "User372964",
                    "User690018",
                    "User852489",
                    "User137817",
                    "User234304",
                    "User947999",
                    "User574088",
                    "User569837",
                    "User253001",
                    "the killer",
                    "!lover!!",
                    "lol~",
                    "Nobody",
                    "Crazy'Pop",
                    "?End.",
                    "girl",
                    "Denver",
                    "Crazy'Pop",
                    "David",
                    "DarkNinja",
                    "Provence",
                    "HurtOnly",
                    "Lullaby",
                    "Lena",
                    "Liz",
                    "Lorraine",
                    "Weepies",
                    "Oriel",
                    "Lamaara",
                    "Louise",
                    "Lucy",
                    "Lydia",
                    "Lynn",
                    "Mabel",
                    "Madeline",
                    "Madge",
                    "Maggie",
                    "Mamie",
                    "Mandy",
                    "User483653",
                    "User166558",
                    "User983106",
                    "User445315",
                    "User748379",
                    "User361199",
                    "User844891",
                    "User323622",
                    "User653638",
                    "User880537",
                    "User696109",
                    "User203190",
                    "User154650",
                    "User858141",
                    "User433992",
                    "User502001",
                    "User112147",
                    "User622007",
                    "User978684",
                    "User667359",
                    "User401999",
                    "User781727",
                    "User223886",
                    "User487284",
                    "User398896",
                    "User705482",
                    "User722659",
                    "User937422",
                    "User549248",
                    "User399454",
                    "User607163",
                    "User705527",
                    "User486680",
                    "User591175",
                    "User755895",
                    "User497114",
                    "User383323",
                    "User426291",
                    "User707567",
                    "User159902",
                    "User999346",
                    "User620566",
                    "User986439",
                    "User418140",
                    "User499290",
                    "User936889",
                    "User737157",
                    "User431237",
                    "User765924",
                    "User357813",
                    "User161458",
                    "User332759",
                    "User699030",
                    "User356083",
                    "User117581",
                    "User527583",
                    "User891881",
                    "User136958",
                    "User673703",
                    "User192197",
                    "User814076",
                    "User718401",
                    "User658858",
                    "User501680",
                    "User557378",
                    "User909352",
                    "User369700",
                    "User182116",
                    "User912119",
                    "User753094",
                    "User581238",
                    "User401139",
                    "User158727",
                    "User287946",
                    "User468234",
                    "User931714",
                    "User285482",
                    "User746513",
                    "User602148",
                    "User171790",
                    "User950192",
                    "User842954",
                    "User842270",
                    "User113779",
                    "User833406",
                    "User429564",
                    "User408333",
                    "User597496",
                    "User984864",
                    "User160249",
                    "User954477",
                    "User395343",
                    "User930302",
                    "User189293",
                    "User399311",
                    "User824993",
                    "User755686",
                    "User959754",
                    "User711032",
                    "User457501",
                    "\u8774\u8776\u4e3a\u8c01\u5f00",
                    "\u7231\u60c5\u7ecf\u7eac\u7ebf",
                    "\u65e0\u7f18\u7684\u7f18\u5206",
                    "\u5f00\u706f\u5149\u7167\u6696",
                    "\u9006\u5012\u5c18\u5149",
                    "\u5bfb\u627e\u5929\u5802",
                    "\u7231\u88ab\u6253\u4e86",
                    "\u7231\u88ab\u6253\u4e86",
                    "\u593a\u7231\u6c34\u679c\u5200",
                    "\u7f51\u540d\u7528\u4e0d\u5b8c",
                    "\u6591\u70b9\u6c34\u739b\u7ebf",
                    "\u64e6\u5e72\u4f60",
                    "\u4e3a\u7231\u7559\u4e0b\u6cea",
                    "\u626f\u4e0d\u65ad\u7ea2\u5c18",
                    "\u627e\u5bfb\u8db3\u8ff9",
                    "\u60f3\u4f60\u7684\u5b64\u72ec",
                    "\u51b7\u6708\u5996\u5a06",
                    "\u6495\u5fc3\u88c2\u80ba",
                    "\u6211\u575a\u4fe1",
                    "\u4e0d\u4f1a\u8d70\u8fdc",
                    "\u6708\u5149\u6b4c\u591c",
                    "\u7f8e\u4eba\u620f\u7761",
                    "\u8d64\u6728\u82b1\u5f00",
                    "\u9648\u5e74\u8c46\u853b",
                    "\u8c01\u8bb8\u8c01",
                    "\u5730\u8001\u5929\u8352",
                    "\u60c5\u6b4c\u8c31\u6210",
                    "\u4e00\u66f2\u601d\u5ff5",
                    "\u90a3\u62b9\u6e29\u67d4",
                    "\u9163\u7545\u6dcb\u6f13",
                    "\u6ca1\u6709\u6e29\u5ea6",
                    "\u8def\u706f\u63d0\u9192\u6211",
                    "\u62b1\u7684\u592a\u4e45",
                    "\u96be\u4ee5\u627f\u53d7",
                    "\u4e00\u53a2\u60c5\u613f",
                    "\u8def\u53e3\u5206\u624b",
                    "\u5982\u6b64\u591a\u5a07",
                    "\u6211\u90a3\u4e48\u7231\u4f60",
                    "\u540e\u4f1a\u65e0\u671f",
                    "\u6211\u7b97\u4e2a",
                    "\u7231\u540e\u4f24\u4e86\u81ea\u5df1",
                    "\u72af\u8d31",
                    "\u70df",
                    "\u706b",
                    "\u9a71\u6563\u9634\u973e",
                    "\u7231\u81ea\u5df1",
                    "-\u626f\u86cb-",
                    "\u6cb5\u60f3\u8fc7\u6211\u7684",
                    "\u53ea\u8ddf\u81ea\u5df1\u6bd4",
                    "\u60f3\u4f60\u3002",
                    "\u6cb5\u65f3\u9ad8\u50b2",
                    "\u786a\u65f3\u7075\u9b42",
                    "\u76f8\u4fe1\u4f60\u8c0e\u8a00",
                    "\u82b1\u843d",
                    "\u56e0\u4e3a\u82b1\u5f00\u8fc7",
                    "\u6d88\u5931\u4e0d\u89c1",
                    "\u7231\u5230\u6cb8\u817e",
                    "\u75db\u5230\u51b0\u70b9\u3002",
                    "\u6cea\u6d12\u9ec4\u6cb3\u7554",
                    "\u60c5\u6b32\u6d88\u7709\u4e0a",
                    "Grace Junk",
                    "\u6ca9\u51ca",
                    "\u4e36\u8470\u6d83",
                    "\u4e3a\u60c5\u4e36\u6240\u56f0",
                    "\u60f3\u592a\u591a",
                    "\u6211\u4f1a\u96be\u8fc7",
                    "\u6b8b\u82b1\u51b7\u6708\u60c5",
                    "\u6211\u7684\u6539\u53d8",
                    "\u62dc\u60a8\u6240\u8d50",
                    "\u65f6\u95f4\u4e00\u76f4\u53bb",
                    "\u56de\u5fc6\u771f\u7f8e\u4e3d",
                    "\u5176\u5b9e\u8bf4\u597d",
                    "\u53ea\u662f\u73a9\u73a9",
                    "\u73a9\u73a9\u800c\u5df2",
                    "\u7e41\u82b1\u4f3c\u9526",
                    "\u9752\u6625\u65f3\u5fe7\u4f24",
                    "\u627f\u8bfa\u5f88\u65e0\u529b",
                    "\u7231\u65f3\u592a\u591a",
                    "\u6ca1\u6709\u628a\u63e1",
                    "\u4e00\u5207\u9001\u6cb5",
                    "\u9ec4\u660f\u4f59\u6d90",
                    "\u25bd",
                    "\u5e0c\u671b",
                    "\u518d\u4e0d\u78b0\u7231\u60c5",
                    "\u7edd\u4ea4-\u81f3\u4ea4",
                    "\u7231\u4f60\u4e0d\u89e3\u91ca",
                    "\u4f60\uff0c\u662f\u6211\u7684",
                    "\u7231\u4f60,\u6210\u707e.",
                    "\u5fae\u7b11",
                    "\u63a9\u76d6\u4e86\u843d\u5bde",
                    "\u9189\u540e\u77e5\u9152\u6d53",
                    "\u7231\u540e\u77e5\u60c5\u4f24",
                    "\u4e0b\u4e00\u7ad9\u5e78\u798f",
                    "\u535c\u8fc7\u662f\u9519\u7231",
                    "\u56de\u5230\u539f\u70b9",
                    "\u4ed6\u548c\u5979\u7684",
                    "\u600e\u4e48\u7ee7\u7eed",
                    "\u30c3\u6df1\u51ac",
                    "\u5fc3\u5df2\u6b7b\u4ea1",
                    "\u4f60\u7684\u79bb\u5f00",
                    "\u60f3\u6068\u4e0d\u80fd\u6068",
                    "\u5411\u65e5\u8475",
                    "\u6ca1\u6709\u592a\u9633",
                    "\u8000\u773c",
                    "\u7231\u65ad\u4e86\u7ebf",
                    "\u4f18\u67d4\u5be1\u65ad",
                    "\u62c6\u6563\u7684\u8c0e\u8a00",
                    "\u91cd\u8e48\u8986\u8f99",
                    "\u5929\u7a7a\u7684\u7070",
                    "\u9738\u9053\u81ea\u79c1\u7537",
                    "\u5fc3\u89d2\u4e00\u4e1d\u5ff5",
                    "\u6d45\u5531\u90a3\u56de\u5fc6",
                    "\u5422\u6b7b",
                    "\u60c5\u706d\u3002",
                    "\u2606\u60f3\u8981\u2605",
                    "\u00a7\u7559\u4f4f\u4f60\u2606",
                    "\u4f60\u7684\u7b11",
                    "\u5948\u4f55\u5fc3\u5584",
                    "\u72e0\u7231\u72e0\u7231\u502a",
                    "\u6709\u6765\u751f\u5417",
                    "Wo\u4e36\u597d\u671f\u5f85",
                    "\u5f80\u4e8b\u968f\u98ce",
                    "\u70df\u6d88\u4e91\u6563",
                    "\u65e0\u8f9c\u7684\u773c\u795e",
                    "\u611f\u6027\u827a\u672f",
                    "\u65e0\u6307\u671b\u7684\u7231",
                    "\u6ca1\u813e\u6c14\u4e86",
                    "\u5766\u8bda\u76f8\u5bf9",
                    "\u60f3\u8981\u7559\u4f4f\u4f60",
                    "\u7528\u5c3d\u4e86\u529b\u6c14",
                    "\u4e16\u754c\u7684\u55a7\u95f9",
                    "\u5fc3\u5374\u5bc2\u5be5",
                    "\u68a6\u652f\u79bb\u7834\u788e",
                    "\u65e0\u5948\u7684\u770b\u900f",
                    "\u8fe9\u7684\u5473\u9053",
                    "\u751c\u8a00\u871c\u8bed",
                    "\u7f42\u7c9f\u6bd2\u82b1",
                    "\u817c\u8146\u4e0d\u662f\u9519",
                    "\u5c0f\u4f19\u7a33\u4f4f\u67b6",
                    "\u72ec\u5531\u504f\u7231",
                    "\u8138\u5e9e\u707f\u70c2",
                    "\u6708\u534a\u5c0f\u591c\u66f2",
                    "\u60c5\u6b87\u3002\u65e0\u6094",
                    "\u7b11\u6211\u611a\u6627",
                    "\u7701\u7565\u4e86\u5bf9\u767d",
                    "\u6cb5\u8fc7\u561a\u604f\u5b37",
                    "\u7ae5\u8bdd\u6ca1\u6709\u4f60",
                    "\u6251\u6714\u8ff7\u79bb",
                    "\u7962\u7ed9\u7684\u8b66\u544a",
                    "\u5373\u4f7f\u6211\u5728\u4e4e",
                    "\u9006\u5149\u7684\u5c11\u5e74",
                    "\u53ef\u60b2\u7684\u5c0f\u5b69",
                    "\u7528\u5fc3\u53bb\u7b49\u5f85",
                    "\u7962\u7231\u4e86\u739b",
                    "\u8bb0\u5fc6\u00b0",
                    "Blank",
                    "\u53ea\u662f\u5fd8\u8bb0",
                    "\u8c01\u90fd\u4e0d\u6b20\u8c01",
                    "\u5c0f\u5c0f\u306e\u5996\u5a06",
                    "\u6709\u4f60\u2192\u7f8e\u68a6",
                    "\u6292\u60c5\u7684\u6b4c\u66f2",
                    "\u62ff\u547d\u7231\u81ea\u5df1",
                    "\u5fc3\u6de1\u5fc3\u788e",
                    "\u624d\u660e\u767d",
                    "\u7231\u60c5\u7684\u81ea\u79c1",
                    "\u597d\u50cf\u5fd8\u4e86\u5462",
                    "\u5355\u8eab\u4e0d\u5b64\u5355",
                    "\u5b64\u72ec\u7684\u8def\u706f",
                    "\u6709\u4f60\u7684\u66fe\u7ecf",
                    "\u7f16\u8f91\u672c\u6bb5",
                    "\u3001\u77ed\u3001",
                    "\u9057\u5fd8",
                    "\u4e24\u4e24\u76f8\u5fd8",
                    "\u5fc6\u4e0d\u8d77",
                    "\u84e6\u7136\u7684\u5347\u8d77",
                    "\u6577\u884d",
                    "\u5b89\u5fc3",
                    "city",
                    "\u7834\u788e",
                    "\u9690\u533f",
                    "\u7a7a\u767d\u3002",
                    "\u4ee5\u540e\u65f3\u4ee5\u540e",
                    "\u53d7\u4e0d\u8d77",
                    "\u51b7\u6f20\u9738\u5360",
                    "\u8352\u5e9f\u6d41\u5e74",
                    "\u6495\u626f\u4e0d\u582a",
                    "\u6307\u7532\u4e0a",
                    "\u5c0f\u6bdb\u9a74",
                    "\u73af\u6e38\u4e16\u754c",
                    "\u2018\u75db\u2019",
                    "\u9eef\u6de1",
                    "....",
                    "\u5f7c\u6b64",
                    "\u6298\u5b50\u620f",
                    "\u590f\u5929",
                    "\u82b1\u8a00\u5de7\u8bed",
                    "\u4e0d\u8a00\u4e0d\u8bed",
                    "\u82cf\u683c\u62c9",
                    "\u53d8\u6210\u6c27\u6c14",
                    "\u4e3b\u89d2",
                    "\u5973\u738b\u5927\u4eba",
                    "\u5973\u738b\u965b\u4e0b",
                    "\u5973\u795e",
                    "\u5fc5\u4fee\u8bfe",
                    "\u8000\u773c",
                    "\u4f24",
                    "\u7a7a\u6c14",
                    "\u653e\u624b",
                    "\u9ed1\u9ed1\u9ed1",
                    "\u5c4c\u4e1d\u9006\u88ad",
                    "\u6726\u80e7\u7684\u56de\u5fc6",
                    "\u6ca1\u4ec0\u4e48",
                    "\u5973\u751f\u4e13\u5c5e",
                    "\u7a7a\u57ce",
                    "\u8eb2",
                    "\u82cd\u8001\u6e7f",
                    "\u75af\u75af\u766b\u766b",
                    "\u8c01",
                    "\u5c0f\u7ea0\u7ed3-",
                    "\u522b\u8c03\u620f\u6211",
                    "\u5c0f\u5fc3\u975e\u793c\u4f60",
                    "\u8c8c\u7f8e\u5982\u82b1",
                    "\u6d88\u901d",
                    "\u98ce",
                    "\u798f",
                    "\u75f4\u5fc3\u5984\u60f3",
                    "\u5fc3",
                    "\u7eaf\u7eaf\u7684\u7231",
                    "\u6b4c\u7684\u65cb\u5f8b",
                    "\u91ca\u6000\u60c5\u7eea",
                    "\u8352\u5b63\u83ab\u79cb",
                    "\u796d\u5960",
                    "\u773c\u77b3",
                    "\u4e60\u60ef",
                    "\u5c10\u7237",
                    "\u5c1b\u59d0",
                    "\u03c9\u01d2\u54ca\u70b9\u574f",
                    "\u03c9\u01d2\u54ca\u70b9\u4e56",
                    "-\u592b-\u59bb",
                    "\u6f74\u516c",
                    "\u6f74\u5a46",
                    "\u7537\u4e3b\u89d2",
                    "\u5973\u4e3b\u89d2",
                    "\u4f26J\u4f26",
                    "\u6d77\u8d3c\u738b",
                    "\u6d77\u8d3c\u5a46.",
                    "\u4ed6\u5fb7\u7b11",
                    "\u570a\u697c\u5a1a",
                    "\u5ce9",
                    "\u4e18\u6bd4\u7279",
                    "\u7c7b\u8ff2\u4e86?",
                    "[\u6f58]",
                    "\u6c42\u8650",
                    "\u5fae\u535a\u8def\u4eba",
                    "\u897f\u74dc\u592a\u90ce",
                    "\u6843\u592a\u90ce",
                    "\u77f3\u5934",
                    "\u4e2b\u5934",
                    "\u65e5\u672c\u4eba\u5927\u7237",
                    "\u7206\u83ca\u961f\u957f",
                    "\u4e13\u6253\u7206\u83ca",
                    "\u8f9b\u5df4\u8fbe",
                    "\u9189\u9152\u72c2\u6b4c",
                    "\u732a\u5934\u5361\u95e8",
                    "\u7325\u7410\u5c0f\u9a9a\u5e74",
                    "\u756a\u8304\u7092\u86cb",
                    "\u80a5\u7682",
                    "\u571f\u8c46",
                    "90\u540e\u9510\u6c14",
                    "\u86cb\u6de1\u54e5",
                    "\u964c\u4eba\u964c\u8a00",
                    "\u5708\u5708",
                    "\u8840\u8272\u7f8e\u4eba",
                    "\u5e7d\u7075\u4e0e\u672a\u4ea1\u4eba",
                    "\u9ed1\u591c\u4e4b\u82b1",
                    "\u6050\u9f99\u5c0f\u59d0",
                    "\u89c1B\u5c31\u4e50",
                    "Money\u5f53\u9053",
                    "\u6cbe\u8fb9\u5c31\u5c04",
                    "High\u5230\u5e95",
                    "summer",
                    "\u6e29\u77b3Triste",
                    "\u6ca1\u4eba\u6027",
                    "\u2460 \u2461 \u2462",
                    "\u5915\u989c",
                    "\u591a\u60c5\u5fc5\u81ea\u6bd9",
                    "\u866b\u866b",
                    "\u72ec\u7279\u4e4b\u855e",
                    "\u7075\u4e4b\u821e",
                    "\u7231\u54ed\u5c0f\u9b54\u5973",
                    "\u51b0\u84dd\u6c34\u871c\u6843",
                    "\u5e78\u798f\u79d1\u8fbe\u7433",
                    "\u9b54\u5973",
                    "\u2248\u5c0f\u9c7c\u2248",
                    "\u5de6\u8fb9",
                    "\u8ff7\u4e0a\u6469\u7faf",
                    "\u88d9\u4e0b\u4e4b\u81e3",
                    "\u5355\u7ec6\u80de",
                    "\u77f3\u5b50",
                    "\u4eae\u6676\u6676",
                    "\u4e91\u5f69",
                    "\u98d8",
                    "\u571f\u5706\u80a5",
                    "\u9ed1\u4e11\u80d6",
                    "\u987a\u98ce\u8f66",
                    "\u4f24\u5fc3\u5c81\u6708",
                    "\u5bc4\u751f\u866b",
                    "\u8840\u8272\u73ab\u7470",
                    "\u7d2b\u8272\u68a6\u5e7b",
                    "\u6bdb\u6bdb",
                    "\u536f\u536f",
                    "\u65e0\u654c\u624b",
                    "\u67aa\u738b\u4e4b\u738b",
                    "\u5de6\u624b",
                    "\u8f69\u8f95",
                    "\u4eba\u5728\u56e7\u9014",
                    "\u6d85\u69c3",
                    "\u590f\u5929\u7684\u96e8",
                    "\u601d\u6625",
                    "\u80cc\u5305",
                    "\u8d1d\u8d1d",
                    "poor",
                    "\u4eba\u9c7c\u516c\u4e3b",
                    "\u8f89",
                    "\u82e5\u51b0",
                    "\u5730\u6eda\u9f8d",
                    "\u560e\u560e\u560e",
                    "\u7d2b\u9f99",
                    "\u5c0f\u5b87\u5b99",
                    "**\u6211\u64e6",
                    "\u5915\u6708",
                    "\u9999\u8349\u5473\u54aa\u54aa",
                    "\u82f9\u679c\u6811",
                    "....",
                    "\u767d\u8272",
                    "\u9752\u6625\u8377\u5c14\u8499",
                    "\u597d\u597d\u73cd\u60dc",
                    "\u5e9f\u7269",
                    "\u732a\u732a\u4fa0",
                    "\u5b8c\u7f8e\u4e3b\u4e49",
                    "\u91ce\u86ee\u5c0f\u4e09",
                    "\u9ed1\u5927\u5e05",
                    "\u6c64\u5706",
                    "\u6b22\u6b22",
                    "\u8001\u8872\u68a6\u9057",
                    "\u4f60\u4e2a\u86cb",
                    "AHSA",
                    "\u98de\u9f99\u5728\u5929",
                    "kwspod",
                    "wvskes",
                    "\u8131\u5149\u5149",
                    "\u4e00\u58f6\u9152",
                    "\u5e72\u5e72\u5e72",
                    "\u5f13\u867d\u5f13\u5e72",
                    "\u5218\u4e00\u5200",
                    "\u5c0f\u871c\u8702",
                    "\u5fa1\u9f99\u5728\u5929",
                    "\u8dea\u4e0b\u5531\u5f81\u670d",
                    "\u7b2c\u516d\u611f",
                    "oshvk",
                    "Mira Vance",
                    "\u53d1\u578b\u4e71\u5566",
                    "\u85b0\u8863\u8349",
                    "1314",
                    "000111",
                    "\u5343\u5343\u95ee\u95ee",
                    "zxcvxcv",
                    "\u5c0f\u5c0f\u7684\u6211",
                    "\u5929\u715e\u5b64\u661f",
                    "\u6ca1\u8001\u5a46",
                    "\u5fae\u6ce2\u7089",
                    "\u51cc\u6ce2\u5fae\u6b65",
                    "\u5929\u4e0b\u65e0\u654c",
                    "\u6211\u662f\u4f60\u7239",
                    "\u671bB\u6d41\u6cea",
                    "\u96e8\u540e",
                    "\u4e8c\u4e8c\u4e94\u3007",
                    "\u767d\u864e",
                    "\u600e\u4e48\u529e",
                    "\u6770\u514b",
                    "KEN",
                    "\u6838\u6843",
                    "\u73cd\u7231",
                    "\u6728\u5934\u4eba",
                    "\u5361\u5361\u897f",
                    "\u6b7b\u795e",
                    "\u5c0f\u9c7c\u4e38",
                    "HI",
                    "daawer",
                    "med world",
                    "reminisce"
            };
        }
    }

    /**
     * Opens the background, help and menu atlases through Platform.loadAtlas, copies named regions
     * into fields and builds the numbered icon arrays. It then opens the hud, number and control
     * atlases and wraps the thumbnails as drawables. Every lookup uses findRegion, which returns
     * null for an unknown name, so a missing region shows up later as a null field, not as an
     * error here. Calling this again calls Platform.loadAtlas again and overwrites every field.
     */
    public final void loadTextureRegions() {
        //加载背景图集
        backgroundAtlas = Platform.loadAtlas(GameState2.uiPath, "background", false);
        // Must follow the backgroundAtlas assignment above. The same atlas is used again near the
        // end of this method for the seven thumbnails.
        backgroundRegion = backgroundAtlas.findRegion("background");
        loadingBackgroundRegion = backgroundAtlas.findRegion("loading");
        //-----------help image-------------
        helpAtlas = Platform.loadAtlas(GameState2.uiPath, "background", true);
        // help1 and help2 are read from helpAtlas, not backgroundAtlas, although both atlases were
        // opened from the name background.
        help1Region = helpAtlas.findRegion("help1");
        help2Region = helpAtlas.findRegion("help2");
        //----------------------------------
        menuAtlas = Platform.loadAtlas(GameState2.uiPath, "menuUI", false);

        // Every menuAtlas lookup below needs menuAtlas to be open already. A lookup moved above
        // that assignment would use the atlas from an earlier call, or null on the first call.
        weaponBgRegion = menuAtlas.findRegion("weaponBg");
        topBoxRegion = menuAtlas.findRegion("topBox");
        // optionButtonRegion through rankButtonRegion are declared further down, next to the
        // menuHudAtlas fields, but are filled here from menuAtlas.
        optionButtonRegion = menuAtlas.findRegion("btnOption");
        // help is read from menuAtlas twice, here and for helpMenuRegion, so both fields hold the
        // same region.
        helpButtonRegion = menuAtlas.findRegion("help");
        // shareIconRegion and shareButtonRegion both use btnShare, and giftIconRegion and
        // giftButtonRegion both use btnGift.
        shareIconRegion = menuAtlas.findRegion("btnShare");
        aboutButtonRegion = menuAtlas.findRegion("btnAbout");
        giftIconRegion = menuAtlas.findRegion("btnGift");
        moreButtonRegion = menuAtlas.findRegion("btnMore");
        goldButtonRegion = menuAtlas.findRegion("btnGold");
        lockedButtonRegion = menuAtlas.findRegion("btnLocked");
        rankButtonRegion = menuAtlas.findRegion("btnRank");
        thumbnailFrameRegion = menuAtlas.findRegion("frameThumbnail");
        descriptionFrameRegion = menuAtlas.findRegion("frameDes");
        stageFrameRegion = menuAtlas.findRegion("frameStage");
        dialogBoxRegion = menuAtlas.findRegion("dialogBox");
        bubbleRegion = menuAtlas.findRegion("bubble");
        gunButtonRegion = menuAtlas.findRegion("btnGun");
        itemButtonRegion = menuAtlas.findRegion("btnItem");
        playerNameRegion = menuAtlas.findRegion("playerName");
        roleButtonRegion = menuAtlas.findRegion("btnRole");
        goldNumRegion = menuAtlas.findRegion("goldNum");
        weaponBarRegion = menuAtlas.findRegion("weaponBar");
        weaponBarBgRegion = menuAtlas.findRegion("weaponBarBg");
        weaponInfoBgRegion = menuAtlas.findRegion("weaponInfoBg");
        weaponBottomBgRegion = menuAtlas.findRegion("weapon_bottom_bg");
        lockRegion = menuAtlas.findRegion("lock");
        // arrow is a different region from arrow_left and arrow_right, which are read further
        // down.
        arrowRegion = menuAtlas.findRegion("arrow");

        rifleInfoRegion = menuAtlas.findRegion("player_info_rifle");
        grenadeInfoRegion = menuAtlas.findRegion("player_info_grenade");

        // These are btnPistol and btnRifle of menuAtlas. pistolButtonRegion and rifleButtonRegion
        // are different regions, pistolBtn and rifleBtn, looked up in menuHudAtlas by
        // loadTextsAndSounds.
        pistolButtonIconRegion = menuAtlas.findRegion("btnPistol");
        rifleButtonIconRegion = menuAtlas.findRegion("btnRifle");

        // The region names btnPrice1 to btnPrice4 map in order to priceButton1 to priceButton4.
        priceButton1 = menuAtlas.findRegion("btnPrice1");
        priceButton2 = menuAtlas.findRegion("btnPrice2");
        priceButton3 = menuAtlas.findRegion("btnPrice3");
        priceButton4 = menuAtlas.findRegion("btnPrice4");
        topButtonRegion = menuAtlas.findRegion("btnTop");

        nameBgRegion = menuAtlas.findRegion("nameBg");
        rectRegion = menuAtlas.findRegion("rect");
        barRegion = menuAtlas.findRegion("bar");
        limitedTimeRegion = menuAtlas.findRegion("limitedTime");
        salesRegion = menuAtlas.findRegion("sales");

        // menuBottom and menu_bottom are two different region names; each must exist in the atlas
        // for its own field to be set.
        menuBottomRegion = menuAtlas.findRegion("menuBottom");
        menuBottomAltRegion = menuAtlas.findRegion("menu_bottom");
        settingRegion = menuAtlas.findRegion("setting");
        // Same name as helpButtonRegion above, so both fields share one region.
        helpMenuRegion = menuAtlas.findRegion("help");
        // Same names as giftIconRegion and shareIconRegion above, so each pair shares one region.
        giftButtonRegion = menuAtlas.findRegion("btnGift");
        shareButtonRegion = menuAtlas.findRegion("btnShare");
        shopRegion = menuAtlas.findRegion("shop");

        rankBgRegion = menuAtlas.findRegion("rankBg");

        mapBgRegion = menuAtlas.findRegion("mapBg");
        arrowLeftRegion = menuAtlas.findRegion("arrow_left");
        arrowRightRegion = menuAtlas.findRegion("arrow_right");

        backButtonRegion = menuAtlas.findRegion("back");
        playerInfoBgRegion = menuAtlas.findRegion("playerInfoBg");
        prepareShareRegion = menuAtlas.findRegion("prepareShare");

        // bullet_null and bullet are separate regions.
        nullBulletRegion = menuAtlas.findRegion("bullet_null");
        bulletRegion = menuAtlas.findRegion("bullet");
        addButtonRegion = menuAtlas.findRegion("btnAdd");
        playerPicBgRegion = menuAtlas.findRegion("playerPicBg");

        campaignMapBgRegion = menuAtlas.findRegion("campaignMapBg");
        campaignTopRegion = menuAtlas.findRegion("campaignTop");
        campaignMapNameBgRegion = menuAtlas.findRegion("campaignMapNameBg");

        rechargeJewelBgRegion = menuAtlas.findRegion("rechargeJewelBg");
        jewelCostNumBgRegion = menuAtlas.findRegion("jewelCostNumBg");
        // Looked up from 4 down to 1, with each field matching its digit, so the order of these
        // four lines has no effect.
        jewel4Region = menuAtlas.findRegion("jewel4");
        jewel3Region = menuAtlas.findRegion("jewel3");
        jewel2Region = menuAtlas.findRegion("jewel2");
        jewel1Region = menuAtlas.findRegion("jewel1");

        rechargeGoldBgRegion = menuAtlas.findRegion("rechargeGoldBg");
        titleJewelBgRegion = menuAtlas.findRegion("titleJewelBg");
        titleGoldBgRegion = menuAtlas.findRegion("titleGoldBg");
        goldCostNumBgRegion = menuAtlas.findRegion("goldCostNumBg");

        rechargeItemRegion = menuAtlas.findRegion("rechargeItem");

        gold1Region = menuAtlas.findRegion("gold1");
        gold2Region = menuAtlas.findRegion("gold2");
        gold3Region = menuAtlas.findRegion("gold3");
        gold4Region = menuAtlas.findRegion("gold4");

        itemDisSelectRegion = menuAtlas.findRegion("itemDisSelect");

        // F marks the focused image: campaignFrameF pairs with campaignFrame, which has no suffix,
        // while the stars use campaignStarF and campaignStarN.
        campaignFrameFocusRegion = menuAtlas.findRegion("campaignFrameF");
        campaignFrameRegion = menuAtlas.findRegion("campaignFrame");
        campaignLockRegion = menuAtlas.findRegion("campaignLock");
        campaignStarFocusRegion = menuAtlas.findRegion("campaignStarF");
        campaignStarNormalRegion = menuAtlas.findRegion("campaignStarN");

        weaponStoreBgRegion = menuAtlas.findRegion("weaponStoreBg");
        weaponStoreDiamondBgRegion = menuAtlas.findRegion("weaponStoreDiamondBg");
        weaponStoreCoinBgRegion = menuAtlas.findRegion("weaponStoreCoinBg");
        weaponSelectedBgRegion = menuAtlas.findRegion("weapon_selected_bg");
        propsInfoBgRegion = menuAtlas.findRegion("propsInfoBg");

        // 23 rifle icons named rifle1 to rifle23. The index runs from 0 to 22 and the name adds 1,
        // so i = 0 looks up rifle1 and i = 22 looks up rifle23. The count appears as a literal in
        // both the allocation and the loop, so the two must change together.
        rifleIcons = new TextureRegion[23];
        for (int i = 0; i < 23; i++)
            rifleIcons[i] = menuAtlas.findRegion("rifle" + (i + 1));
        // Same pattern: 8 pistol icons, pistol1 to pistol8, at indexes 0 to 7, again with the
        // count written twice.
        pistolIcons = new TextureRegion[8];
        for (int i = 0; i < 8; i++)
            pistolIcons[i] = menuAtlas.findRegion("pistol" + (i + 1));
        // 7 prop icons, prop1 to prop7, at indexes 0 to 6.
        propIcons = new TextureRegion[7];
        for (int i = 0; i < 7; i++)
            propIcons[i] = menuAtlas.findRegion("prop" + (i + 1));

        // The loop bound reads roleIcons.length, so only the allocation sets the count: 8 gives r1
        // to r8.
        roleIcons = new TextureRegion[8];
        for (int i = 0; i < roleIcons.length; i++)
            roleIcons[i] = menuAtlas.findRegion("r" + (i + 1));
        roleBoxRegion = menuAtlas.findRegion("roleBox");

        // Thumbnails come from backgroundAtlas, not menuAtlas; 7 slots give thumbnail1 to
        // thumbnail7.
        thumbnailRegions = new TextureRegion[7];
        for (int i = 0; i < thumbnailRegions.length; i++)
            thumbnailRegions[i] = backgroundAtlas.findRegion("thumbnail" + (i + 1));

        // 16 regions, s1 to s16, go into the stars field declared near the end of the class.
        stars = new TextureRegion[16];
        for (int i = 0; i < stars.length; i++)
            stars[i] = menuAtlas.findRegion("s" + (i + 1));

        // The in-game atlases: HUD and pause menu with the result panels, digits, touch controls.
        bitmapFont = new BitmapFont();
        // hudAtlas must be open before the region reads that follow, which all use it. numberAtlas
        // and controlAtlas are opened here, but this class reads no region from them.
        hudAtlas = Platform.loadAtlas(GameState2.uiPath, "hud", false);
        numberAtlas = Platform.loadAtlas(GameState2.uiPath, "number", false);
        controlAtlas = Platform.loadAtlas(GameState2.uiPath, "control", false);
        // settingPanel through tWin are read from hudAtlas only.
        settingPanelRegion = hudAtlas.findRegion("settingPanel");
        comboPopRegion = hudAtlas.findRegion("comboPop");
        starRegion = hudAtlas.findRegion("star");
        starBarRegion = hudAtlas.findRegion("starBar");
        winRegion = hudAtlas.findRegion("win");
        teamHeaderARegion = hudAtlas.findRegion("teamHeaderA");
        ctWinRegion = hudAtlas.findRegion("ctWin");
        loseRegion = hudAtlas.findRegion("lose");
        teamHeaderBRegion = hudAtlas.findRegion("teamHeaderB");
        tWinRegion = hudAtlas.findRegion("tWin");
        // Sized from thumbnailRegions.length, so it must come after thumbnailRegions is built
        // earlier in this method. Each drawable wraps the region at the same index, so 7
        // thumbnails give 7 drawables.
        thumbnailDrawables = new TextureRegionDrawable[thumbnailRegions.length];
        for (int i = 0; i < thumbnailDrawables.length; i++)
            thumbnailDrawables[i] = new TextureRegionDrawable(thumbnailRegions[i]);

    }

    /**
     * Loaded in loadTextsAndSounds through AudioManager.loadSound from click01.mp3, before the
     * templates are built.
     */
    public Sound clickSound;
    /**
     * menuHudAtlas is opened in loadTextsAndSounds from menuUI, the same name as menuAtlas, but
     * with the last argument true. It supplies every region read in that method.
     */
    public TextureAtlas menuHudAtlas, extraAtlas;
    /**
     * Chosen in loadTextsAndSounds between the regions title2 and title, depending on the package
     * name that Platform.service reports.
     */
    public TextureRegion titleRegion;
    /**
     * The bluetooth, campaign, challenges, network and weapon-store buttons are menuHudAtlas
     * regions set in loadTextsAndSounds.
     */
    public TextureRegion bluetoothButtonRegion;
    public TextureRegion campaignButtonRegion;
    public TextureRegion challengesButtonRegion;
    public TextureRegion networkButtonRegion;
    public TextureRegion weaponStoreButtonRegion;
    /**
     * moreButtonRegion through rankButtonRegion are declared here, beside the menuHudAtlas fields,
     * but are filled by loadTextureRegions from menuAtlas.
     */
    public TextureRegion moreButtonRegion;
    public TextureRegion optionButtonRegion;
    public TextureRegion helpButtonRegion;
    public TextureRegion shareIconRegion;
    public TextureRegion aboutButtonRegion;
    public TextureRegion giftIconRegion;
    public TextureRegion goldButtonRegion;
    public TextureRegion lockedButtonRegion;
    public TextureRegion rankButtonRegion;
    public TextureRegion arrowRegion;
    /**
     * testBuyButtonRegion is the menuHudAtlas region btnTestBuy.
     */
    public TextureRegion testBuyButtonRegion;
    /**
     * pistolButtonIconRegion and rifleButtonIconRegion come from the menuAtlas regions btnPistol
     * and btnRifle.
     */
    public TextureRegion pistolButtonIconRegion;
    public TextureRegion rifleButtonIconRegion;
    /**
     * Sixteen regions, s1 to s16, from menuAtlas, stored at indexes 0 to 15.
     */
    public TextureRegion[] stars;

    /**
     * The strings from here down are also set only by loadTextsAndSounds, one branch per language.
     * The array lengths match across branches, so an index means the same entry in either
     * language.
     */
    public String notEnoughGoldText;
    public String unlockModeText;
    public String tutorialPromptText;
    public String ratingText;
    public String activationPromptText;
    public String purchaseSuccessText;
    public String purchaseFailedText;
    public String freeGoldText;
    /**
     * Seven entries in both branches, kept in the same order.
     */
    public String[] hintTexts;
    public String aboutText;
    /**
     * Two tips in both branches.
     */
    public String[] tipTexts;
    /**
     * Two names in both branches: rifles at index 0 and pistols at index 1.
     */
    public String[] weaponNames;
    /**
     * Nine tutorial steps in both branches, kept in the same order, so step k means the same thing
     * in either language.
     */
    public String[] tutorialTexts;

    /**
     * Needs GameState2.titleMusic and GameState2.uiPath set, and Platform.service available.
     * Besides the HUD regions it sets every localized text field, GameState2.languageCode and, via
     * loadNameLists, the random name lists.
     */
    public final void loadTextsAndSounds() {

        // The title music is loaded first, by the name in GameState2.titleMusic, before any sound
        // effect.
        AudioManager.loadMusic(GameState2.titleMusic);

        // click01.mp3 is loaded through AudioManager and kept in clickSound, so it is loaded once
        // per call of this method.
        clickSound = AudioManager.loadSound("click01.mp3");
        // Runs before loadTemplates on the next line. Swapping the two would build the guns before
        // the sounds they use exist.
        SoundLoader.loadAll();
        // Templates are built partway through this method, using whatever
        // GameConfig.languageSetting holds now. The item tips picked by language there therefore
        // follow the same setting as the text fields below.
        loadTemplates();

        // Opens menuUI again, with the last argument true. Every region read in the rest of this
        // method comes from this atlas, not from menuAtlas.
        menuHudAtlas = Platform.loadAtlas(GameState2.uiPath, "menuUI", true);
        // Compares the package name from Platform.service with one fixed name. A match selects the
        // region title2, and any other package name selects title.
        if (Platform.service.getPackageName().equals("main.fm.cs.zh"))
            titleRegion = menuHudAtlas.findRegion("title2");
        else
            titleRegion = menuHudAtlas.findRegion("title");

        // free, btnBluetooth and the regions below are all looked up in menuHudAtlas; a name
        // missing from it leaves that field null.
        freeRegion = menuHudAtlas.findRegion("free");
        bluetoothButtonRegion = menuHudAtlas.findRegion("btnBluetooth");
        campaignButtonRegion = menuHudAtlas.findRegion("btnCampaign");
        challengesButtonRegion = menuHudAtlas.findRegion("btnChallenges");
        networkButtonRegion = menuHudAtlas.findRegion("btnNetwork");
        weaponStoreButtonRegion = menuHudAtlas.findRegion("btnWeaponStore");
        testButtonRegion = menuHudAtlas.findRegion("btnTest");
        equipButtonRegion = menuHudAtlas.findRegion("btnEquip");
        equipedButtonRegion = menuHudAtlas.findRegion("btnEquiped");
        testBuyButtonRegion = menuHudAtlas.findRegion("btnTestBuy");
        buyButtonRegion = menuHudAtlas.findRegion("btnBuy");
        okButtonRegion = menuHudAtlas.findRegion("btnOk");
        startButtonRegion = menuHudAtlas.findRegion("start");
        pistolLabelRegion = menuHudAtlas.findRegion("labelPistol");
        gunLabelRegion = menuHudAtlas.findRegion("labelGun");
        roleLabelRegion = menuHudAtlas.findRegion("labelRole");
        itemLabelRegion = menuHudAtlas.findRegion("labelItem");
        goldStoreLabelRegion = menuHudAtlas.findRegion("labelGoldStore");
        notEnoughLabelRegion = menuHudAtlas.findRegion("labelNotenough");
        loadingLabelRegion = menuHudAtlas.findRegion("labelLoading");
        myRecordButtonRegion = menuHudAtlas.findRegion("btnMyRecord");
        titleTopRegion = menuHudAtlas.findRegion("titleTop");
        hostButtonRegion = menuHudAtlas.findRegion("btnHost");
        guestButtonRegion = menuHudAtlas.findRegion("btnGuest");
        readyButtonRegion = menuHudAtlas.findRegion("btnReady");
        // lableReady and labelReady, on consecutive lines, are two different region names, one for
        // each field.
        readyLabelRegion = menuHudAtlas.findRegion("lableReady");
        readyLabelAltRegion = menuHudAtlas.findRegion("labelReady");
        battleButtonRegion = menuHudAtlas.findRegion("btnBattle");
        storyButtonRegion = menuHudAtlas.findRegion("btnStory");
        dailyButtonRegion = menuHudAtlas.findRegion("btnDaily");
        rankItemTitleRegion = menuHudAtlas.findRegion("rankItemTitle");
        myRankRegion = menuHudAtlas.findRegion("myRank");
        // The _f names are the focused variants: myRank_f, btnWeekly_f and btnTotal_f each pair
        // with the same name without the suffix.
        myRankFocusRegion = menuHudAtlas.findRegion("myRank_f");
        weeklyButtonRegion = menuHudAtlas.findRegion("btnWeekly");
        weeklyButtonFocusRegion = menuHudAtlas.findRegion("btnWeekly_f");
        totalButtonRegion = menuHudAtlas.findRegion("btnTotal");
        totalButtonFocusRegion = menuHudAtlas.findRegion("btnTotal_f");
        // The F and N suffixes mark the focused and normal text images for gold and jewel.
        goldTextFocusRegion = menuHudAtlas.findRegion("goldTextF");
        goldTextNormalRegion = menuHudAtlas.findRegion("goldTextN");
        jewelTextFocusRegion = menuHudAtlas.findRegion("jewelTextF");
        jewelTextNormalRegion = menuHudAtlas.findRegion("jewelTextN");
        campaignTitleRegion = menuHudAtlas.findRegion("campaignTitle");
        // pistolBtn, propBtn, rifleBtn and roleBtn are distinct from btnPistol, btnRifle and
        // btnRole in menuAtlas.
        pistolButtonRegion = menuHudAtlas.findRegion("pistolBtn");
        propButtonRegion = menuHudAtlas.findRegion("propBtn");
        rifleButtonRegion = menuHudAtlas.findRegion("rifleBtn");
        roleButtonAltRegion = menuHudAtlas.findRegion("roleBtn");
        weaponInfoTextRegion = menuHudAtlas.findRegion("weaponInfoText");
        cancelButtonRegion = menuHudAtlas.findRegion("btnCancel");

        // An exact, case-sensitive match on en: a setting of EN or en_US takes the else branch and
        // gets the other texts. languageSetting must not be null, since equals is called on it.
        if (GameConfig.languageSetting.equals("en")) {
            // GameState2.languageCode gets a fixed code string for each branch, written here as a
            // side effect of loading the texts.
            GameState2.languageCode = "AI0";

            // Index 0 names rifles and index 1 names pistols; the other branch keeps the same
            // order.
            weaponNames = new String[]{"RIFLES", "PISTOLS"};

            tipTexts = new String[]{
                    "The goal of the game is to knock your opponents off the stage",
                    "Rational use of various props to help you win"
            };
            // The application name and version are read from Platform.service when this runs, and
            // the version gets a "V" prefix: a version of 1.2 shows as "V1.2".
            aboutText = "About"
                    + "\nTitle：" + Platform.service.getAppLabel()
                    + "\nVersion：V" + Platform.service.getVersionName()
                    + "\nFacebook："
                    + "\nTwitter："
                    + "\nE-mial：contact@example.com"
                    + "\n\nCredits"
                    + "\nProducer：Robin Vale"
                    + "\nArt：Kit Moss "
                    + "\nProgrammer ：Robin Vale"
                    + "\nTranslator：Nell Park";

            notEnoughGoldText = "There is not enough gold coins,whether to buy more?Not to be missed ,we are running a special offer now!";
            // GameConfig.lives is concatenated now, so the text keeps the value it had at load
            // time. With lives 3 it reads "until rank 3 of campaign mode finished". A later change
            // to lives does not update the text until this method runs again.
            unlockModeText = "Cannot unlock this mode until rank " + GameConfig.lives + " of campaign mode finished";
            tutorialPromptText = "Enter the tutorial?You will learn the basic operation and the rules of the game";
            activationPromptText = "";
            purchaseSuccessText = "Purchase success：)";
            purchaseFailedText = "Purchase failed：(";
            freeGoldText = "FREE GOLD";
            hintTexts = new String[]{
                    "Use select buttons to choose challenge levels",
                    " Click here to change your character name",
                    "Click here to choose your character",
                    "Click here to buy pistol",
                    "Click here to buy more powerful machine-guns",
                    "Click here to buy items",
                    "Okay!All the equipment ready and lets go to fight!"
            };
            onlineRankTipText = "Tip: click here to see online top scores";
            // Nine steps. The other branch has nine in the same order, so one index picks the
            // matching step in either language.
            tutorialTexts = new String[]{
                    "Press the red rocker sliding left-right to  control characters move left or move right",
                    "Click the jump button control characters jump",
                    "Stay under target and jump up to touch this target to continue",
                    "Try double jumping here(press jump button again while in the air)",
                    "Slide red rocker towards down to drop through ground",
                    "Press the fire button to shoot",
                    "Press bomb button to throw bomb(the longer you hold button,the further the throw)",
                    "Collect crates for better weapons",
                    "The goal of the game is to knock your opponents off the stage,kill this opponent to finish tutorial"
            };

            // Only the message is set here; this class performs no length check. The English text
            // states 10 characters, while the other branch's text states 5.
            nameLengthText = "No more than 10 characters in length!";
            // Index 6 begins with a space, so text placed before it, such as a name, stays
            // separated from it.
            networkMessages = new String[]{
                    "Automatic pairing",
                    "Network failure,check your network connection",
                    "Network timed out, please try again",
                    "Disconnect from the server",
                    "Not enough game player,please wait or try again later",
                    "connecting to the server...",
                    " has quit the game"
            };
            rankHeaders = new String[]{
                    "RANK",
                    "NAME",
                    "WIN",
                    "LOSE",
                    "RATE"
            };
            challengeModeText = "Not allowd in challengs mode";
            timeLabels = new String[]{
                    "Time:",
                    "Best time:"
            };
            // Indexes 0 to 5 alternate on and off for music, sound and vibration, and indexes 6
            // and 7 name the two interface modes. Index 8 starts with a colon, so it reads as a
            // note after another label. The other branch keeps all nine positions.
            settingLabels = new String[]{
                    "Music on",
                    "Music off",
                    "Sound on",
                    "Sound off",
                    "Vibrate on",
                    "Vibrate off",
                    "Phone mode",
                    "Pad mode",
                    ":take effect when you restart game"
            };
            // Both reward texts end with the multiplication sign, so an amount appended after them
            // reads as a multiplier, for example gold×100.
            levelRewardText = "Level finished reward:gold\u00d7";
            roundRewardText = "Round win reward:gold\u00d7";

            // Three fragments that read as one sentence when two numbers are placed between them:
            // fragment 0, a loss amount, fragment 1, a reward amount, fragment 2. With 100 and
            // 300, the English text reads "...You will lose 100 coins when you defeated while you
            // can get a 300 coins reward...".
            multiplayerTexts = new String[]{
                    "Welcome to online multi-play:You will lose ",
                    " coins when you defeated while you can get a ",
                    " coins reward(based on the star grade)on condition that you are winner."
            };
            notEnoughRoundGoldText = "There is not enough gold coins for the next round,whether to buy more?";
            ownedText = "OWNED";
            // Index 2 ends with a space so that a weapon name can follow it. The other branch
            // keeps the same three-entry order.
            weaponMessages = new String[]{
                    "You must select at least one weapon",
                    "You already have it",
                    "You get the "
            };

            ratingText = "If you like this game, please give us a five-star rating, thank you very much!";
            shareRewardText = "The first time to share the score to Facebook/Twitter and invite your friends , reward 500 gold coins!";
            searchingDevicesText = "Searching devices";
            // Index 2 ends with a multiplication sign so that an amount can follow it. The other
            // branch keeps the same five entries in order.
            activationMessages = new String[]{
                    "The activation code can not be empty!",
                    "Invalid activation code\uFF01",
                    "get money\u00D7",
                    "please waiting......",
                    "please input activation code"
            };
            notEnoughDiamondsText = "There is not enough diamonds,whether to buy more?Not to be missed ,we are running a special offer now!";
            unlockedLevelText = "";
            // The word null as text, not a null reference.
            noneText = "null";
        } else {
            // Every setting other than en lands here, including any unrecognised value.
            GameState2.languageCode = "吊丝0";

            weaponNames = new String[]{"机关枪", "手枪"};

            tipTexts = new String[]{
                    "游戏的目标就是将敌人打下平台",
                    "合理利用各种道具帮助自己得胜"
            };
            // Built the same way as the English about text, with the app label and version read
            // from Platform.service at load time.
            aboutText = "关于"
                    + "\n游戏名称：" + Platform.service.getAppLabel()
                    + "\n版本：V" + Platform.service.getVersionName()
                    + "\n开发商：示例游戏工作室"
                    + "\n客服电话：000-00000000"
                    + "\n客服QQ群：00000000"
                    + "\n客服邮箱：support@example.com"
                    + "\n官方微博：http://weibo.example/studio"
                    + "\n\n制作团队"
                    + "\n策划：Robin Vale"
                    + "\n美术：Kit Moss"
                    + "\n程序：Robin Vale"
                    + "\n翻译：Nell Park";

            notEnoughGoldText = "您的金币不足，请充值足够的金币！";
            // GameConfig.lives is concatenated here as in the English text, so this text is also
            // fixed at the value lives has when this runs.
            unlockModeText = "需完成战役模式第" + GameConfig.lives + "关才能开启此模式！";
            tutorialPromptText = "是否进入教学关卡？你将了解到游戏的基础操作和玩法介绍！";
            activationPromptText = "需要激活游戏才能继续，激活只需5.98元即可体验所有精彩关卡和游戏模式，激活后再赠送冲锋枪一把，还可参加每日抽奖送话费活动更有机会赢得月度小米2S手机大奖，是否立即激活？";
            purchaseSuccessText = "购买成功！";
            purchaseFailedText = "您的钻石不足，购买失败！";
            freeGoldText = "免费金币";
            hintTexts = new String[]{
                    "点击这个区域的按钮选择要挑战的关卡",
                    "点击这里可以输入修改你的角色名",
                    "点击这里选择要使用的角色形象",
                    "点击这里可以购买手枪",
                    "点击这里购买威力更强大子弹更多的机关枪",
                    "点击这里购买各种实用的辅助道具",
                    "好了，整装待发，让我们开始战斗吧！"
            };
            onlineRankTipText = "小提示：点这里查看在线成绩排行";
            tutorialTexts = new String[] {
                    "按住红色摇杆左右滑动控制人物左右移动",
                    "点击跳跃按钮控制人物跳起",
                    "走到这个目标下面，然后跳起来触碰目标继续游戏",
                    "使用二级跳接触这个更高的目标（跳到空中后再按一次跳跃）",
                    "滑动摇杆向下控制人物下落到下一层",
                    "按开火键对靶标进行射击",
                    "按手雷键丢手雷炸掉靶标（按的时间越久丢的越远）",
                    "拾取箱子中更好的武器",
                    "游戏的胜利条件就是将敌人打下平台，杀死敌人完成教学关卡"
            };

            nameLengthText = "最多只允许5个字符长度的名字！";
            networkMessages = new String[]{
                    "自动配对中",
                    "联网失败，请检查网络连接",
                    "联网超时，请重试",
                    "已与服务器断开连接",
                    "没有足够多的玩家，请稍后再试",
                    "与服务器通讯中...",
                    " 退出了游戏"
            };
            rankHeaders = new String[]{
                    "排名",
                    "名称",
                    "胜",
                    "负",
                    "胜率"
            };
            challengeModeText = "挑战模式下无法购买装备";
            timeLabels = new String[]{
                    "本次成绩:",
                    "最好成绩:"
            };
            settingLabels = new String[]{
                    "音乐 开",
                    "音乐 关",
                    "音效 开",
                    "音效 关",
                    "震动 开",
                    "震动 关",
                    "手机界面模式",
                    "平板电脑界面模式",
                    "：下一次载入时设置生效"
            };
            levelRewardText = "过关奖励:金币\u00D7";
            roundRewardText = "获胜奖励:金币\u00D7";

            multiplayerTexts = new String[]{
                    "欢迎来到联网对战模式:回合中战败将失去",
                    "个金币，回合获胜后将根据评星等级得到",
                    "金币的奖励"
            };
            notEnoughRoundGoldText = "没有足够的金币进入对战！是否获取更多金币？";
            ownedText = "已拥有";
            weaponMessages = new String[]{
                    "你还没有选中一把武器",
                    "你已经拥有该武器",
                    "你获得了"
            };

            ratingText = "如果你喜欢这个游戏，请给我们五星评价，十分感谢!";
            shareRewardText = "晒战绩：首次将战绩分享到微博/微信/QQ空间或者微信好友等，可以获得500金币奖励哦!";
            searchingDevicesText = "搜索设备中";
            activationMessages = new String[]{
                    "激活码不能为空！",
                    "无效的激活码!",
                    "获得钻石×",
                    "请稍后......",
                    "请输入激活码"
            };
            notEnoughDiamondsText = "您的钻石不足,请充值足够的钻石！";
            unlockedLevelText = "已经解锁关卡:";
            noneText = "无";
        }

        // Runs last, and fills the name lists only when GameConfig.showHud is true; the lists do
        // not depend on the language chosen above.
        loadNameLists();
    }

    /**
     * Builds the templates that the game clones, from data/templates.json and the atlases of
     * roles, guns, bullets, items and effects: pistols (itemList), guns (bulletList, with their
     * crate odds in dropList), characters (unitList), pickups (enemyList, with their drop odds in
     * effectList), bullets and grenade (bulletMap), effects (itemMap), jetpack and shield, and
     * the unlock flags sized to them. Needs the sounds loaded, for the guns' reload sounds.
     */
    public final void loadTemplates() {
        // Gdx.files.internal reads the packaged internal files, so data/templates.json must ship
        // with the game. Parsing happens before any list is cleared, so malformed JSON throws
        // while the lists still hold their earlier contents.
        JsonValue data = new JsonReader().parse(Gdx.files.internal("data/templates.json"));
        // Read once so the item loop can pick its fourth text per language. It uses the same exact
        // comparison with en as loadTextsAndSounds.
        boolean english = GameConfig.languageSetting.equals("en");
        // The six lists are cleared before any template is built, so a repeated call does not
        // build on what an earlier call left. bulletMap and itemMap are not cleared; they are only
        // written by key below.
        GameState2.itemList.clear();
        GameState2.bulletList.clear();
        GameState2.dropList.clear();
        GameState2.unitList.clear();
        GameState2.enemyList.clear();
        GameState2.effectList.clear();
        // gunPath is joined to gun.atlas by plain concatenation, so it must end with a path
        // separator: a gunPath of guns/ opens guns/gun.atlas. The same holds for the role, item,
        // bullet and effect paths below.
        TextureAtlas gunAtlas = new TextureAtlas(Gdx.files.internal(GameState2.gunPath + "gun.atlas"));
        // Rows can differ in length: a reloadTable of [[1,2],[3]] gives int[2][] with rows of 2
        // and 1 entries. The table is built before the weapon loop, which passes the whole table
        // to every Turret.
        int[][] reloadTable = new int[data.get("reloadTable").size][];
        // Each row is converted with asIntArray, which turns the row's children into an int array
        // of the same length.
        for (int i = 0; i < reloadTable.length; i++)
            reloadTable[i] = data.get("reloadTable").get(i).asIntArray();
        // sound, name, rounds, push, muzzle y, speed, type, gems, coins, fire frames, recoil,
        // firing class, shot x, shot y, crate odds, coin-priced
        for (JsonValue w : data.get("weapons"))
            new Turret(gunAtlas, GameState2.gunPath, w.getString(0), w.getString(1), w.getInt(2), w.getFloat(3),
                    w.getFloat(4), w.getFloat(5), w.getInt(6), w.getInt(7), w.getInt(8), w.getInt(9), w.getInt(10),
                    w.getInt(11), w.getInt(12), w.getInt(13), w.getInt(14), reloadTable, w.getBoolean(15));
        // As in the weapon loop above, each new object is never assigned, so any record of it is
        // kept by its constructor. Entries are read by index, and the indexed getters throw when
        // an element is missing: each weapon needs indexes 0 to 15 and each role indexes 0 to 6.
        // ResourceHolder.atlas is the only atlas in this method that is kept in a field.
        ResourceHolder.atlas = new TextureAtlas(Gdx.files.internal(GameState2.rolePath + "role.atlas"));
        // sprite, side, gems, coins, coin-priced, name, attribute
        for (JsonValue r : data.get("roles"))
            new Relic(ResourceHolder.atlas, GameState2.rolePath, r.getString(0), r.getInt(1), r.getInt(2), r.getInt(3),
                    r.getBoolean(4), r.getString(5), r.getInt(6));
        // itemAtlas serves the pickups and also the jetpack and shield built right after the item
        // loop. Under en an item entry needs indexes 0 to 8, since the fourth text reuses the name
        // at index 6. Under any other setting index 9 is read as well.
        TextureAtlas itemAtlas = new TextureAtlas(Gdx.files.internal(GameState2.itemPath + "item.atlas"));
        // sprite, kind, drop odds, gems, coins, coin-priced, name, description, tip, tip in Chinese
        for (JsonValue p : data.get("items"))
            new Popup(itemAtlas, GameState2.itemPath, p.getString(0), p.getInt(1), p.getInt(2), p.getInt(3),
                    new String[] {p.getString(6), p.getString(7), p.getString(8), english ? p.getString(6) : p.getString(9)},
                    p.getInt(4), p.getBoolean(5));
        // The jetpack goes into ResourceHolder.stage and the shield into ResourceHolder.skin,
        // using the region names jetpack and shield from the item atlas.
        ResourceHolder.stage = new Cannon(itemAtlas, GameState2.itemPath, "jetpack");
        ResourceHolder.skin = new Shield(itemAtlas, GameState2.itemPath, "shield");
        // Six bullet kinds are keyed bullet1 to bullet6. The loop runs from i = 1 through 6
        // inclusive, so for i = 1 both the key and the region name are bullet1. The explosion
        // shares the same map under the key explode.
        TextureAtlas bulletAtlas = new TextureAtlas(Gdx.files.internal(GameState2.bulletPath + "bullet.atlas"));
        for (int i = 1; i <= 6; i++)
            GameState2.bulletMap.put("bullet" + i, new BulletDef(bulletAtlas, GameState2.bulletPath, "bullet" + i));
        GameState2.bulletMap.put("explode", new ExplodeItem(bulletAtlas, GameState2.bulletPath, "explode"));
        // The three plain effects share AnimatedActor, while halo, casing and flame each use their
        // own class. All six go into itemMap, keyed by their region names.
        TextureAtlas effectAtlas = new TextureAtlas(Gdx.files.internal(GameState2.effectPath + "effect.atlas"));
        for (String effect : new String[] {"blood", "spark", "disappear"})
            GameState2.itemMap.put(effect, new AnimatedActor(effectAtlas, GameState2.effectPath, effect));
        GameState2.itemMap.put("halo", new HaloEffect(effectAtlas, GameState2.effectPath, "halo"));
        GameState2.itemMap.put("casing", new CasingEffect(effectAtlas, GameState2.effectPath, "casing"));
        GameState2.itemMap.put("flame", new RoleDef(effectAtlas, GameState2.effectPath, "flame"));
        // The flag and time arrays are sized only now, after every template is built. The lists
        // were cleared at the start, so arrays sized earlier would have zero length. With the guns
        // in bulletList, flagsA and timesA get one slot per gun, matched by index.
        RoundState.flagsA = new boolean[GameState2.bulletList.size()];
        RoundState.timesA = new long[GameState2.bulletList.size()];
        // flagsB and timesB follow itemList, MenuAtlas.flags follows enemyList, and
        // ResourceHolder.flags and times follow unitList. Each is allocated fresh, so any values
        // held in the previous arrays are dropped on every call.
        RoundState.flagsB = new boolean[GameState2.itemList.size()];
        RoundState.timesB = new long[GameState2.itemList.size()];
        MenuAtlas.flags = new boolean[GameState2.enemyList.size()];
        ResourceHolder.flags = new boolean[GameState2.unitList.size()];
        ResourceHolder.times = new long[GameState2.unitList.size()];
    }
}
