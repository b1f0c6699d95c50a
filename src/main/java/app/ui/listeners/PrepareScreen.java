/*
 * Builds and runs the pre-match screen: onShow lays out the equipment slots, the hero preview, the
 * stage selector, the ranking board with its tabs and scroll bar, and the action buttons, all
 * under one root group. The ranking board itself sits in statsGroup on the stage. The screen
 * shares state with the rest of the game mainly through static fields of GameState2 and AiMode.
 * loadRanking asks the platform bridge for a ranking list, and each render call polls
 * GameState2.mapNames and GameState2.stageNames to fill the rows and the player's summary once
 * they arrive. render also scrolls the rows, and after startMatching it resolves a timed, randomly
 * decided match into either the game screen or a message dialog. onBackPressed rebuilds the
 * equipment preview from the selection indexes in GameState2.
 */
package app.ui.listeners;

import app.assets.AiMode;
import app.game.BaseScreen;
import app.game.GameConfig;
import main.fm.cs.en.GameListener;
import app.game.GamePrefs;
import app.game.GameResources;
import app.game.GameScreen;
import app.game.GameState2;
import app.game.PersistenceStore;
import app.game.data.AudioManager;
import app.game.data.DataMaps;
import app.game.data.Platform;
import app.game.data.ScaleHelper;
import app.game.Spacing;
import app.game.menu.ShopPanel;
import app.game.menu.SplashScreen;
import app.game.player.Popup;
import app.game.player.Relic;
import app.game.player.Turret;
import app.ui.MessageDialog;
import app.ui.ToggleImagePair;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public final class PrepareScreen extends BaseScreen {
    /**
     * Pixels by which the rank rows are pushed upward; render clamps it to the range 0 to 90 row
     * heights (columnWidths[5] * 90).
     */
    private float scrollOffset;

    /**
     * Set to true by refreshSummary after it has drawn the summary from server data.
     */
    private boolean summaryShown;

    /**
     * Time in milliseconds when matching began; 0 means no match is pending, and render sets it
     * back to 0 when the wait ends so the outcome is handled only once.
     */
    long startTime;
    /**
     * Randomly drawn wait in milliseconds before render resolves the match: between 3000 and 5000
     * on Wi-Fi, between 4000 and 10000 otherwise.
     */
    long waitDuration;
    /**
     * Dialog showing matching progress or the outcome; render hides the current one before it
     * creates a replacement.
     */
    MessageDialog indicator;
    /**
     * Drawn once in startMatching, so the outcome is already fixed while the wait runs.
     */
    int randomRoll;
    /**
     * Four ascending cut points for randomRoll: a roll below [0] starts the game, from [0] to
     * below [1] shows message 1, from [1] to below [2] shows message 2, and any higher roll shows
     * message 4.
     */
    int[] rollThresholds;


    /**
     * render scrolls the rank rows and shows the scroll bar only while this is 0.
     */
    public int state;

    /**
     * The preview actors are rebuilt by onBackPressed from the current selections in GameState2.
     */
    public Relic heroActor;
    public Turret weaponActor;
    public Turret accessoryActor;
    public Popup petActor;

    /**
     * The thumb slides along the track as the rank rows scroll; render sets its Y position each
     * frame while state is 0.
     */
    Image scrollThumb;
    Image scrollTrack;

    /**
     * Distance the thumb can travel: the track height scaled by 0.9, minus the thumb height.
     */
    float scrollRange;
    /**
     * Ranking tab buttons; onShow tints leftButton close to black at the start.
     */
    Image leftButton;
    Image rightButton;
    Image centerButton;
    /**
     * Dot counter for the matching text; it runs from 0 to 4 and then wraps to 0.
     */
    int animationFrame;



    Image characterImage;
    Label titleLabel;
    Label nameLabel;
    private Image highlightTop;
    private Image highlightBottom;
    /**
     * While this is non-null, every update call refreshes the panel's counters.
     */
    ShopPanel dialog;
    /**
     * Row of five toggle images set up in onShow.
     */
    private ToggleImagePair[] stars;

    public final int tabLeft = 0;
    public final int tabRight = 1;

    // Shared game resources
    GameResources resources;


    /**
     * The constructor first sets this to false and then to the argument; when it is true, onShow
     * opens a shop panel for GameState2.pendingStage.
     */
    private boolean fromLobby = false;

    // Main group for prepare screen elements
    public Group root;

    // Prepare screen UI constants
    float baseY;
    /**
     * Current Y of the scroll thumb; it starts at baseY and drops as scrollOffset grows.
     */
    float currentY;
    /**
     * Origin of the top ranking row; labelY is also the upper edge of the visible row window in
     * render.
     */
    private float labelX;
    private float labelY;
    /**
     * Indexes 0 to 4 hold the horizontal column widths (scaled by width); index 5 holds the row
     * height (scaled by height).
     */
    private float[] columnWidths;
    /**
     * Added directly to the stage rather than to root, so the dimming that onFocusChanged applies
     * to root does not reach it.
     */
    Group statsGroup;

    // Ranking and stats info groups
    Group rankRows;
    /**
     * Holds the local player's own row, drawn on the same line as the top ranking row.
     */
    Group summaryRow;

    public PrepareScreen(GameListener game, boolean fromLobby) {
        // The stretch viewport maps the design resolution onto any screen size without keeping the
        // aspect ratio.
        super(new Stage(new StretchViewport(GameState2.designWidth, GameState2.designHeight)), game, new DataMaps());
        this.resources = GameResources.getInstance();
        this.root = new Group();
        this.fromLobby = false;
        this.baseY = ScaleHelper.scaleHeight(316.0F);
        this.currentY = baseY;
        this.labelX = ScaleHelper.scaleWidth(89.0F);
        this.labelY = ScaleHelper.scaleHeight(300.0F);
        // A column's x position is labelX plus the sum of the widths before it; for example, the
        // third column starts at labelX + [0] + [1].
        this.columnWidths = new float[]{ScaleHelper.scaleWidth(50.0F), ScaleHelper.scaleWidth(105.0F), ScaleHelper.scaleWidth(54.0F), ScaleHelper.scaleWidth(65.0F), ScaleHelper.scaleWidth(65.0F), ScaleHelper.scaleHeight(30.0F)};
        this.statsGroup = new Group();
        this.rankRows = new Group();
        this.summaryRow = new Group();
        // enableBackKeyCatch is called before fromLobby takes its real value.
        this.enableBackKeyCatch();
        this.fromLobby = fromLobby;
    }

    /**
     * 加载数据
     */
    void loadRanking(String dataType) {
        // Clearing mapNames makes render wait for the new list, because render only builds rows
        // while rankRows is empty and mapNames is non-null.
        GameState2.mapNames = null;
        this.rankRows.clear();
        this.rankRows.remove();
        this.summaryRow.clear();
        this.summaryRow.remove();
        // statsGroup.clear also detaches rankRows, so rankRows is added back below.
        this.statsGroup.clear();
        // Removes the loading label from an earlier call so the labels do not stack.
        if (this.loadingLabel != null) {
            this.loadingLabel.remove();
        }
        // Asks for the entries from "0" to "100" of the given list type; render picks up the
        // result from GameState2.mapNames.
        Platform.bridge.getTopScaleList(GameState2.channelId, GameState2.payCode, dataType, "0", "100");
        // Loads the stored online rank before the local summary reads GameState2.onlineScore and
        // challengeScore.
        GamePrefs.loadOnlineRank();

        this.statsGroup.addActor(this.rankRows);
        // Local summary row: placeholder text in the first column, then user name, online score,
        // challenge score and the win percentage.
        Label nameLabel = new Label(resources.noneText, new Label.LabelStyle(resources.bitmapFont, Color.WHITE));
        nameLabel.setPosition(this.labelX, this.labelY);
        this.summaryRow.addActor(nameLabel);
        Label rankLabel = new Label(Platform.bridge.getUserName(), new Label.LabelStyle(resources.bitmapFont, Color.WHITE));
        rankLabel.setPosition(this.labelX + this.columnWidths[0], this.labelY);
        this.summaryRow.addActor(rankLabel);
        Label onlineScoreLabel = new Label("" + (int) Spacing.withOffset(GameState2.onlineScore), new Label.LabelStyle(resources.bitmapFont, Color.WHITE));
        onlineScoreLabel.setPosition(this.labelX + this.columnWidths[0] + this.columnWidths[1], this.labelY);
        this.summaryRow.addActor(onlineScoreLabel);
        Label livesLabel = new Label("" + (int) Spacing.withOffset(GameState2.challengeScore), new Label.LabelStyle(resources.bitmapFont, Color.WHITE));
        livesLabel.setPosition(this.labelX + this.columnWidths[0] + this.columnWidths[1] + this.columnWidths[2], this.labelY);
        this.summaryRow.addActor(livesLabel);
        // The share of online score in the total, truncated to a whole percent; for example, 30
        // and 10 give 30 / 40 * 100 = 75. A zero total gives 0 instead of dividing by zero.
        int percentage = Spacing.withOffset(GameState2.onlineScore) + Spacing.withOffset(GameState2.challengeScore) > 0.0F ? (int) (Spacing.withOffset(GameState2.onlineScore) / (Spacing.withOffset(GameState2.onlineScore) + Spacing.withOffset(GameState2.challengeScore)) * 100.0F) : 0;
        Label percentLabel = new Label(percentage + "%", new Label.LabelStyle(resources.bitmapFont, Color.WHITE));
        percentLabel.setPosition(this.labelX + this.columnWidths[0] + this.columnWidths[1] + this.columnWidths[2] + this.columnWidths[3], this.labelY);
        this.summaryRow.addActor(percentLabel);

        // Stays visible until render receives ranking data and hides it.
        this.loadingLabel = new Label("LOADING...", new Label.LabelStyle(resources.bitmapFont, Color.WHITE));
        this.loadingLabel.setPosition(ScaleHelper.scaleWidth(185.0F), ScaleHelper.scaleHeight(200.0F));
        this.loadingLabel.setVisible(true);
        this.stage.addActor(this.loadingLabel);
    }

    // Starts the timed matching with a random outcome roll
    /** The activation prompt that stands before an online match once the free ones are used. */
    void showPurchaseDialog() {
        // The event is logged before the prompt is shown.
        Platform.service.logEvent("act_start");
        new MessageDialog(this.stage, this.root, this.resources.activationPromptText, true, true).setShown(true);
    }

    void startMatching() {
        this.startTime = System.currentTimeMillis();
        // The outcome is decided up front from a roll between 0 and 100; for example, on Wi-Fi a
        // roll of 91 is at least 90 and below 93, so it leads to message 1.
        this.randomRoll = Platform.randomInt(0, 100);
        if (Platform.service.isWifi()) {
            this.waitDuration = Platform.randomInt(3000, 5000);
            // Wi-Fi gets a shorter wait and a wider success band: rolls below 90 start the game,
            // compared with below 80 otherwise.
            this.rollThresholds = new int[]{90, 93, 98, 100};
        } else {
            this.waitDuration = Platform.randomInt(4000, 10000);
            this.rollThresholds = new int[]{80, 86, 98, 100};
        }
        // Starts with the first network message; render animates trailing dots on it until the
        // wait ends.
        this.indicator = new MessageDialog(this.stage, this.root, GameResources.getInstance().networkMessages[0], false, false);
        this.indicator.setShown(true);
    }

    /**
     * 添加头像
     */
    final void addCharacterPortrait() {
        // thumbnailRegions is indexed by AiMode.stage - 1, so stage must be 1 or more.
        this.characterImage = new Image(resources.thumbnailRegions[AiMode.stage - 1]);
        this.characterImage.setPosition(ScaleHelper.scaleWidth(481.0F), ScaleHelper.scaleHeight(305.0F));
        this.characterImage.setScale(0.8F);
        // Inserted at child index 1, just above the loading background, so every frame and label
        // added later draws over the portrait.
        this.root.addActorAt(1, this.characterImage);
    }


    private void refreshSummary() {
        // Called every frame by render; it does nothing until stageNames has arrived and its rank
        // field [4] is something other than "0".
        if (GameState2.stageNames == null || GameState2.stageNames[4].equals("0")) {
            return;
        }

        // Empties summaryRow before new labels go in, so repeated frames do not stack labels.
        for (int i = 0; i < this.summaryRow.getChildren().size; i++) {
            ((Actor) this.summaryRow.getChildren().get(i)).remove();
            this.summaryRow.clear();
        }

        Label groupLabel = new Label(GameState2.stageNames[0], new Label.LabelStyle(resources.bitmapFont, Color.WHITE));
        groupLabel.setPosition(this.labelX + this.columnWidths[0], this.labelY);
        this.summaryRow.addActor(groupLabel);

        Label familyLabel = new Label(GameState2.stageNames[1], new Label.LabelStyle(resources.bitmapFont, Color.WHITE));
        familyLabel.setPosition(this.labelX + this.columnWidths[0] + this.columnWidths[1], this.labelY);
        this.summaryRow.addActor(familyLabel);

        Label battleLabel = new Label(GameState2.stageNames[2], new Label.LabelStyle(resources.bitmapFont, Color.WHITE));
        battleLabel.setPosition(this.labelX + this.columnWidths[0] + this.columnWidths[1] + this.columnWidths[2], this.labelY);
        this.summaryRow.addActor(battleLabel);
        String rate = "";
        // Keeps only the integer part of the rate; for example, "66.7" becomes "66%". It stays
        // empty if the split returns null.
        String[] parts = Platform.split(GameState2.stageNames[3], ".");
        if (parts != null) {
            rate = parts[0];
        }
        Label rateLabel = new Label(rate + "%", new Label.LabelStyle(resources.bitmapFont, Color.WHITE));
        rateLabel.setPosition(this.labelX + this.columnWidths[0] + this.columnWidths[1] + this.columnWidths[2] + this.columnWidths[3], this.labelY);
        this.summaryRow.addActor(rateLabel);
        // The rank value [4] goes in the first column, at labelX.
        Label rankLabel = new Label(GameState2.stageNames[4], new Label.LabelStyle(resources.bitmapFont, Color.WHITE));
        rankLabel.setPosition(this.labelX, this.labelY);
        this.summaryRow.addActor(rankLabel);
        // When both scores still hold the -Spacing.margin sentinel, they are seeded once from the
        // server fields [1] and [2] and saved. Those fields must be integer text, or parseInt
        // throws NumberFormatException.
        if (GameState2.onlineScore == -Spacing.margin && GameState2.challengeScore == -Spacing.margin) {
            GameState2.onlineScore = Integer.parseInt(GameState2.stageNames[1]);
            GameState2.challengeScore = Integer.parseInt(GameState2.stageNames[2]);
            GamePrefs.saveOnlineRank();
        }

        this.summaryShown = true;
    }

    @Override
    public final void onShow() {
        // The main screen draws with this stage's batch.
        GameState2.mainScreen.setBatch(this.stage.getBatch());

        // Selections return to defaults: role 0 and stage 0, and -1 for gun and role, which makes
        // onBackPressed skip the accessory and the pet. This happens before the stored equipment
        // is loaded.
        GameState2.equippedRole = 0;
        GameState2.currentStage = 0;
        GameState2.selectedGun = -1;
        GameState2.selectedRole = -1;

        PersistenceStore.loadEquipment();
        AiMode.reset();

        // root is added to the stage before any child, so the later addActorAt and remove calls
        // act on a group that is already attached.
        this.stage.addActor(this.root);

        app.game.data.GameConfig platformServices = Platform.service;

        new PrepareHelper(this);
        Image loadingBg = new Image(resources.loadingBackgroundRegion);
        loadingBg.setPosition(ScaleHelper.scaleWidth(0.0F), ScaleHelper.scaleHeight(-50.0F));
        loadingBg.getColor().set(1.0F, 1.0F, 1.0F, 1.0F);
        loadingBg.setScale(1.1F);
        this.root.addActor(loadingBg);
        Image playerInfo1BgImg = new Image(resources.playerInfoBgRegion);
        playerInfo1BgImg.setPosition(ScaleHelper.scaleWidth(456.0F), ScaleHelper.scaleHeight(90.0F));
        this.root.addActor(playerInfo1BgImg);
        Image weaponBg3 = new Image(resources.weaponBgRegion);
        weaponBg3.setPosition(ScaleHelper.scaleWidth(612.0F), ScaleHelper.scaleHeight(194.0F));
        weaponBg3.addListener(new OpenPanelThreeClickListener(this));
        this.root.addActor(weaponBg3);
        // Centered on the top slot: slot x plus half the slot width minus half the image width,
        // and the same for y. Non-touchable so clicks pass through to the slot's listener.
        // onBackPressed removes it the first time a pet is chosen.
        this.highlightTop = new Image(resources.grenadeInfoRegion);
        this.highlightTop.getColor().a = 0.65F;
        this.highlightTop.setPosition(weaponBg3.getX() + weaponBg3.getWidth() / 2.0F - this.highlightTop.getWidth() / 2.0F, weaponBg3.getY() + weaponBg3.getHeight() / 2.0F - this.highlightTop.getHeight() / 2.0F);
        this.highlightTop.setTouchable(Touchable.disabled);
        this.root.addActor(this.highlightTop);
        Image weaponBg2 = new Image(resources.weaponBgRegion);
        weaponBg2.setPosition(ScaleHelper.scaleWidth(612.0F), ScaleHelper.scaleHeight(148.0F));
        weaponBg2.addListener(new OpenPanelTwoClickListener(this));
        this.root.addActor(weaponBg2);
        Image weaponBg1 = new Image(resources.weaponBgRegion);
        weaponBg1.setPosition(ScaleHelper.scaleWidth(612.0F), ScaleHelper.scaleHeight(102.0F));
        weaponBg1.addListener(new OpenPanelOneClickListener(this));
        this.root.addActor(weaponBg1);
        // Centered on the bottom slot in the same way; onBackPressed removes it the first time an
        // accessory is chosen.
        this.highlightBottom = new Image(resources.rifleInfoRegion);
        this.highlightBottom.getColor().a = 0.7F;
        this.highlightBottom.setPosition(weaponBg1.getX() + weaponBg1.getWidth() / 2.0F - this.highlightBottom.getWidth() / 2.0F, weaponBg1.getY() + weaponBg1.getHeight() / 2.0F - this.highlightBottom.getHeight() / 2.0F);
        this.highlightBottom.setTouchable(Touchable.disabled);
        this.root.addActor(this.highlightBottom);
        Image weaponSilhouette = new Image(resources.playerPicBgRegion);
        weaponSilhouette.setPosition(ScaleHelper.scaleWidth(461.0F), ScaleHelper.scaleHeight(97.0F));
        // Clicking the hero silhouette opens shop panel 4 and stores it in dialog.
        weaponSilhouette.addListener(new ActionClickListener(this));
        this.root.addActor(weaponSilhouette);
        Image playerNameImg = new Image(resources.playerNameRegion);
        playerNameImg.setPosition(weaponSilhouette.getX() + weaponSilhouette.getWidth() / 2.0F - playerNameImg.getWidth() / 2.0F, ScaleHelper.scaleHeight(198.0F));
        playerNameImg.addListener(new NameInputListener(this));
        this.root.addActor(playerNameImg);
        this.nameLabel = new Label(GameState2.deviceName, new Label.LabelStyle(resources.bitmapFont, Color.WHITE));
        // Centered on the scaled x of 540 by subtracting half the preferred width; alignment 1 is
        // libGDX's Align.center.
        this.nameLabel.setPosition(ScaleHelper.scaleWidth(540.0F) - this.nameLabel.getPrefWidth() / 2.0F, ScaleHelper.scaleHeight(205.0F));
        this.nameLabel.setAlignment(1);
        this.nameLabel.setTouchable(Touchable.disabled);
        this.root.addActor(this.nameLabel);

        // Builds the hero, weapon and optional accessory and pet previews. It must run after
        // highlightTop and highlightBottom exist, because it may remove them.
        this.onBackPressed();
        this.stars = new ToggleImagePair[5];

        for (int i = 0; i < this.stars.length; ++i) {
            ToggleImagePair playerStar = new ToggleImagePair(resources.bulletRegion, resources.nullBulletRegion);
            // Stars are 18 pixels apart, starting 3 pixels to the right of the scaled x of 480.
            playerStar.setPosition(ScaleHelper.scaleWidth(480.0F) + 3.0F + (float) (i * 18), ScaleHelper.scaleHeight(255.0F));
            this.stars[i] = playerStar;
            playerStar.addTo(this.root);
        }

        for (int i = 0; i < this.stars.length; ++i) {
            // Indexes 0 to 2 get setShown(false), and indexes 3 and 4 get setShown(true).
            if (2 >= i) {
                this.stars[i].setShown(false);
            } else {
                this.stars[i].setShown(true);
            }
        }

        Label playTimeLabel = new Label("00:00", new Label.LabelStyle(resources.bitmapFont, Color.GRAY));
        playTimeLabel.setPosition(ScaleHelper.scaleWidth(590.0F), ScaleHelper.scaleHeight(255.0F));
        playTimeLabel.setAlignment(1);
        this.root.addActor(playTimeLabel);
        int startLevel = AiMode.stage;
        // Uses AiMode.stage as left by AiMode.reset above.
        this.addCharacterPortrait();
        Image characterBg = new Image(resources.mapBgRegion);
        characterBg.setPosition(ScaleHelper.scaleWidth(456.0F), ScaleHelper.scaleHeight(294.0F));
        this.root.addActor(characterBg);
        this.titleLabel = new Label(AiMode.names[0], new Label.LabelStyle(resources.bitmapFont, Color.WHITE));
        // Centered horizontally over characterBg.
        this.titleLabel.setPosition(characterBg.getX() + characterBg.getWidth() / 2.0F - this.titleLabel.getPrefWidth() / 2.0F, ScaleHelper.scaleHeight(430.0F));
        this.titleLabel.setAlignment(1);
        this.root.addActor(this.titleLabel);
        Image decrementButton = new Image(resources.arrowLeftRegion);
        decrementButton.addListener(new DecrementClickListener(this));
        decrementButton.setPosition(ScaleHelper.scaleWidth(448.0F), ScaleHelper.scaleHeight(311.0F));
        this.root.addActor(decrementButton);
        Image incrementButton = new Image(resources.arrowRightRegion);
        incrementButton.addListener(new IncrementClickListener(this));
        incrementButton.setPosition(ScaleHelper.scaleWidth(722.0F), ScaleHelper.scaleHeight(311.0F));
        this.root.addActor(incrementButton);
        Image rankBgImg = new Image(resources.rankBgRegion);
        rankBgImg.setPosition(ScaleHelper.scaleWidth(40.0F), ScaleHelper.scaleHeight(21.0F));
        this.root.addActor(rankBgImg);
        Image rankTitleImg = new Image(resources.titleTopRegion);
        rankTitleImg.setPosition(rankBgImg.getWidth() / 2.0F - rankTitleImg.getWidth() / 2.0F + rankBgImg.getX(), ScaleHelper.scaleHeight(431.0F));
        this.root.addActor(rankTitleImg);
        this.centerButton = new Image(resources.totalButtonRegion);
        this.centerButton.addListener(new ThreeModeClickListener(this));
        // The center tab is centered on the rank background; the left tab starts 1.55 and the
        // right tab 0.55 center-button widths from that center. With equal widths, this leaves a
        // gap of 0.05 of a width on each side.
        this.centerButton.setPosition(rankBgImg.getWidth() / 2.0F - this.centerButton.getWidth() / 2.0F + rankBgImg.getX(), ScaleHelper.scaleHeight(380.0F));
        this.root.addActor(this.centerButton);
        this.leftButton = new Image(resources.weeklyButtonRegion);
        this.leftButton.getColor().set(0.1F, 0.1F, 0.1F, 1.0F);
        this.leftButton.addListener(new TwoModeClickListener(this));
        this.leftButton.setPosition(rankBgImg.getWidth() / 2.0F - this.centerButton.getWidth() * 1.55F + rankBgImg.getX(), ScaleHelper.scaleHeight(380.0F));
        this.root.addActor(this.leftButton);
        this.rightButton = new Image(resources.myRankRegion);
        this.rightButton.addListener(new OneModeClickListener(this));
        this.rightButton.setPosition(rankBgImg.getWidth() / 2.0F + this.centerButton.getWidth() * 0.55F + rankBgImg.getX(), ScaleHelper.scaleHeight(380.0F));
        this.root.addActor(this.rightButton);
        Image rankHeaderImg = new Image(resources.rankItemTitleRegion);
        rankHeaderImg.setPosition(rankBgImg.getX() + (rankBgImg.getWidth() / 2.0F - rankHeaderImg.getWidth() / 2.0F) - ScaleHelper.scaleWidth(3.0F), ScaleHelper.scaleHeight(338.0F));
        this.root.addActor(rankHeaderImg);
        this.scrollTrack = new Image(resources.barRegion);
        this.scrollTrack.setPosition(ScaleHelper.scaleWidth(410.0F), ScaleHelper.scaleHeight(55.0F));
        this.scrollTrack.setScaleY(0.9F);
        this.scrollTrack.getColor().a = 0.8F;
        this.root.addActor(this.scrollTrack);
        this.scrollThumb = new Image(resources.rectRegion);
        // The thumb starts at currentY, which equals baseY while scrollOffset is 0.
        this.scrollThumb.setPosition(ScaleHelper.scaleWidth(406.0F), this.currentY);
        this.scrollThumb.getColor().a = 0.8F;
        this.root.addActor(this.scrollThumb);
        // For example, a 300-pixel track and a 20-pixel thumb give 300 * 0.9 - 20 = 250 pixels of
        // travel.
        this.scrollRange = resources.barRegion.getRegionHeight() * 0.9F - resources.rectRegion.getRegionHeight();
        // Added after root so the ranking rows draw above the root's panels.
        this.stage.addActor(this.statsGroup);
        // Loads list type "2" first. It must run before the first render, which dereferences
        // loadingLabel.
        this.loadRanking("2");
        Image backButton = new Image(resources.backButtonRegion);
        backButton.addListener(new StartTransitionClickListener(this));
        backButton.setPosition(ScaleHelper.scaleWidth(10.0F), ScaleHelper.scaleHeight(428.0F));
        this.root.addActor(backButton);
        Image startButton = new Image(resources.prepareShareRegion);
        startButton.addListener(new ExitClickListener(this));
        startButton.setPosition(ScaleHelper.scaleWidth(456.0F), ScaleHelper.scaleHeight(21.0F));
        this.root.addActor(startButton);
        Image menuButton = new Image(resources.startButtonRegion);
        menuButton.addListener(new BuyGunClickListener(this));
        menuButton.setPosition(startButton.getX() + startButton.getWidth() + 2.0F, ScaleHelper.scaleHeight(21.0F));
        this.root.addActor(menuButton);
        // The online description is shown once: the flag is cleared and the settings are saved
        // right after.
        if (GameConfig.onlineDescShown) {
            (new MessageDialog(this.stage, this.root, (new StringBuilder(String.valueOf(GameResources.getInstance().multiplayerTexts[0]))).append(AiMode.cost).append(GameResources.getInstance().multiplayerTexts[1]).append(AiMode.rewardTable[0]).append("-").append(AiMode.rewardTable[3]).append(GameResources.getInstance().multiplayerTexts[2])
                    .toString(), true, false)).setShown(true);
            GameConfig.onlineDescShown = false;
            GamePrefs.saveSettings();
        }

        if (this.fromLobby) {
            this.dialog = new ShopPanel(GameState2.pendingStage, this, 0);
        }
    }
    /**
     * Created in loadRanking and hidden by render once the rows are filled.
     */
    private Label loadingLabel;

    @Override
    public final void render(float delta) {
        int i;
        float scrollDelta;
        // Builds the rows only once per load: when rankRows is empty and the data has arrived.
        // Each entry adds five labels in a fixed order, and the scroll loop below depends on that
        // order.
        if (this.rankRows.getChildren().size <= 0 && GameState2.mapNames != null) {
            this.loadingLabel.setVisible(false);

            for (i = 0; i < GameState2.mapNames.length; ++i) {
                Label rankLabel = new Label(GameState2.mapNames[i][0], new Label.LabelStyle(resources.bitmapFont, Color.WHITE));
                // Entry i sits i row heights below labelY.
                rankLabel.setPosition(this.labelX + this.columnWidths[0], this.labelY - (float) i * this.columnWidths[5]);
                this.rankRows.addActor(rankLabel);
                Label nameLabel = new Label(GameState2.mapNames[i][1], new Label.LabelStyle(resources.bitmapFont, Color.WHITE));
                nameLabel.setPosition(this.labelX + this.columnWidths[0] + this.columnWidths[1], this.labelY - (float) i * this.columnWidths[5]);
                this.rankRows.addActor(nameLabel);
                Label gainLabel = new Label(GameState2.mapNames[i][2], new Label.LabelStyle(resources.bitmapFont, Color.WHITE));
                gainLabel.setPosition(this.labelX + this.columnWidths[0] + this.columnWidths[1] + this.columnWidths[2], this.labelY - (float) i * this.columnWidths[5]);
                this.rankRows.addActor(gainLabel);
                String percent = "";
                String[] splitEntries = Platform.split(GameState2.mapNames[i][3], ".");
                if (splitEntries != null) {
                    percent = splitEntries[0];
                }

                Label percentLabel = new Label((new StringBuilder(String.valueOf(percent))).append("%").toString(), new Label.LabelStyle(resources.bitmapFont, Color.WHITE));
                percentLabel.setPosition(this.labelX + this.columnWidths[0] + this.columnWidths[1] + this.columnWidths[2] + this.columnWidths[3], this.labelY - (float) i * this.columnWidths[5]);
                this.rankRows.addActor(percentLabel);
                Label levelLabel = new Label(GameState2.mapNames[i][4], new Label.LabelStyle(resources.bitmapFont, Color.WHITE));
                // Field [4] is placed at labelX, the first column, even though it is added last.
                levelLabel.setPosition(this.labelX, this.labelY - (float) i * this.columnWidths[5]);
                this.rankRows.addActor(levelLabel);
            }
        }

        // getDeltaY returns an int, so the division by 4 truncates; for example, a delta of 8
        // scrolls 2 rows, and deltas from -3 to 3 do not scroll.
        scrollDelta = (float) (Gdx.input.getDeltaY() / 4) * this.columnWidths[5];
        if (this.rankRows != null && this.state == 0) {
            this.scrollOffset -= scrollDelta;
            if (this.scrollOffset < 0.0F) {
                this.scrollOffset = 0.0F;
            } else if (this.scrollOffset > this.columnWidths[5] * 90.0F) {
                this.scrollOffset = this.columnWidths[5] * 90.0F;
            }


            // The thumb position is proportional to the offset; for example, halfway through the
            // maximum offset places it at baseY - scrollRange / 2.
            this.currentY = this.baseY - this.scrollRange * this.scrollOffset / (this.columnWidths[5] * 90.0F);
            this.scrollThumb.setY(this.currentY);
            int columnIndex = 0;
            int rowIndex = 0;


            // columnIndex advances after every fifth label, so it equals the entry number of each
            // label. Labels 0 to 4 get 0, and label 5 gets 1.
            for (i = 0; i < this.rankRows.getChildren().size; ++i) {
                Label rankEntry = (Label) this.rankRows.getChildren().get(i);
                rankEntry.setY(this.labelY - (float) columnIndex * this.columnWidths[5] + this.scrollOffset);
                if (rowIndex < 4) {
                    ++rowIndex;
                } else {
                    ++columnIndex;
                    rowIndex = 0;
                }

                // Only labels whose Y lies between labelY - 8 rows and labelY stay visible, which
                // is a window of nine rows.
                if (!(rankEntry.getY() > this.labelY) && !(rankEntry.getY() < this.labelY - 8.0F * this.columnWidths[5])) {
                    rankEntry.setVisible(true);
                } else {
                    rankEntry.setVisible(false);
                }
            }
        }

        // The scroll bar is shown only in state 0.
        if (this.state == 0) {
            this.scrollThumb.setVisible(true);
            this.scrollTrack.setVisible(true);
        } else {
            this.scrollThumb.setVisible(false);
            this.scrollTrack.setVisible(false);
        }

        this.refreshSummary();
        // After the wait, the outcome is chosen from randomRoll and rollThresholds, but only while
        // the network is connected.
        if (this.startTime > 0L) {
            if (System.currentTimeMillis() - this.startTime > waitDuration) {
                this.startTime = 0L;
                if (Platform.service.isNetworkConnected()) {
                    if (this.randomRoll < this.rollThresholds[0]) {
                        AudioManager.stopMusic();
                        // The hero's tier and name are stored and the online play counter is
                        // incremented and saved before the game screen is entered through a splash
                        // screen with a 0.2 s fade-out.
                        GameState2.enemyCount = this.heroActor.tier;
                        GameState2.roleSpriteName = this.heroActor.name;
                        ++GameState2.onlineModeTime;
                        GamePrefs.saveActivation();
                        this.transitionTo(new SplashScreen(this.getGame(), new GameScreen(this.getGame())), Actions.fadeOut(0.2F));
                    } else if (this.randomRoll >= this.rollThresholds[0] && this.randomRoll < this.rollThresholds[1]) {
                        this.indicator.setShown(false);
                        this.indicator = new MessageDialog(this.stage, this.root, GameResources.getInstance().networkMessages[1], true, true);
                        this.indicator.setShown(true);
                    } else if (this.randomRoll >= this.rollThresholds[1] && this.randomRoll < this.rollThresholds[2]) {
                        this.indicator.setShown(false);
                        this.indicator = new MessageDialog(this.stage, this.root, GameResources.getInstance().networkMessages[2], true, true);
                        this.indicator.setShown(true);
                    } else {
                        this.indicator.setShown(false);
                        this.indicator = new MessageDialog(this.stage, this.root, GameResources.getInstance().networkMessages[4], true, true);
                        this.indicator.setShown(true);
                    }
                } else {
                    // Without a network connection, message 1 is shown no matter what the roll
                    // was.
                    this.indicator.setShown(false);
                    this.indicator = new MessageDialog(this.stage, this.root, GameResources.getInstance().networkMessages[1], true, true);
                    this.indicator.setShown(true);
                }
            } else if (Platform.chance(10)) {
                switch (this.animationFrame) {
                    case 0:
                        this.indicator.setText(GameResources.getInstance().networkMessages[0]);
                        break;
                    case 1:
                        this.indicator.setText((new StringBuilder(String.valueOf(GameResources.getInstance().networkMessages[0]))).append(".").toString());
                        break;
                    case 2:
                        this.indicator.setText((new StringBuilder(String.valueOf(GameResources.getInstance().networkMessages[0]))).append("..").toString());
                        break;
                    case 3:
                        this.indicator.setText((new StringBuilder(String.valueOf(GameResources.getInstance().networkMessages[0]))).append("...").toString());
                }

                // Frame 4 matches no case, so the text is left unchanged for that step before the
                // counter wraps to 0.
                if (this.animationFrame > 3) {
                    this.animationFrame = 0;
                } else {
                    this.animationFrame++;
                }
            }
        }

        // The stage is drawn only after all the updates above.
        super.render(delta);
    }

    @Override
    public final void update() {
        // The panel is set by the silhouette click or by onShow when fromLobby is true.
        if (this.dialog != null) {
            this.dialog.refreshCounters();
        }
    }

    @Override
    public final void onFocusChanged(boolean hasFocus) {
        // On regaining focus, full opacity and input return, and gameMode is set to 4. On
        // losing focus, root is dimmed to half and made non-touchable but stays visible.
        if (hasFocus) {
            GameState2.gameMode = 4;
            this.root.getColor().a = 1.0F;
            this.root.setVisible(true);
            this.root.setTouchable(Touchable.enabled);
        } else {
            this.root.getColor().a = 0.5F;
            this.root.setTouchable(Touchable.disabled);
        }

    }

    @Override
    public final void onDispose() {
        // Clearing the shared lists makes the next load wait for fresh server data.
        this.rankRows.clear();
        this.summaryRow.clear();
        GameState2.stageNames = null;
        GameState2.mapNames = null;
    }

    @Override
    public final void onResize() {
        // The whole stage starts transparent and fades in over 0.2 s.
        this.stage.getRoot().getColor().a = 0.0F;
        this.runAction(Actions.fadeIn(0.2F));
    }

    @Override
    public final void onBackPressed() {

        // Removes the old hero before a new one is built from the unitList entry at equippedRole.
        if (this.heroActor != null) {
            this.heroActor.remove();
        }

        this.heroActor = new Relic((Relic) GameState2.unitList.elementAt(GameState2.equippedRole));
        final Relic playerActor = this.heroActor;
        this.heroActor.remove();
        this.heroActor = playerActor;
        // Placed at the scaled position (545, 120) at full scale; it is non-touchable so clicks
        // reach the silhouette listener underneath.
        playerActor.placeAt(ScaleHelper.scaleWidth(545.0F), ScaleHelper.scaleHeight(120.0F));
        playerActor.setScale(1.0F, 1.0F);
        playerActor.setTouchable(Touchable.disabled);
        this.root.addActor(playerActor);
        if (this.weaponActor != null) {
            this.weaponActor.remove();
        }
        // The weapon comes from itemList at currentStage. The copy shown in the slot uses
        // animation 5, and a second Turret built from it with animation 0 is handed to the hero.
        this.weaponActor = new Turret((Turret) GameState2.itemList.elementAt(GameState2.currentStage));
        final Turret weaponTemplate = this.weaponActor;
        this.weaponActor.remove();
        this.weaponActor = weaponTemplate;
        weaponTemplate.placeAt(ScaleHelper.scaleWidth(675.0F), ScaleHelper.scaleHeight(175.0F));
        weaponTemplate.setTouchable(Touchable.disabled);
        weaponTemplate.setAnimation(5);
        this.root.addActor(weaponTemplate);
        final Turret weaponInstance = new Turret(weaponTemplate);
        weaponInstance.setAnimation(0);
        playerActor.setTurret(weaponInstance);
        // The accessory is built only when a gun is selected. The first time, it takes the place
        // of highlightBottom; after that, it replaces the previous accessory.
        if (GameState2.selectedGun >= 0) {
            final Turret accessoryTemplate = new Turret((Turret) GameState2.bulletList.elementAt(GameState2.selectedGun));
            final float posX = ScaleHelper.scaleWidth(678.0F);
            final float posY = ScaleHelper.scaleHeight(127.0F);
            if (this.accessoryActor != null) {
                this.accessoryActor.remove();
            } else {
                this.highlightBottom.remove();
            }
            final Turret accessoryActor = (Turret) (this.accessoryActor = accessoryTemplate);
            accessoryActor.placeAt(posX, posY);
            accessoryTemplate.setTouchable(Touchable.disabled);
            accessoryActor.setAnimation(5);
            this.root.addActor(accessoryActor);
            final Turret accessoryInstance = new Turret(accessoryTemplate);
            accessoryInstance.setAnimation(0);
            // This Turret is passed to the hero after the weapon's.
            playerActor.setTurret(accessoryInstance);
        }
        // The pet is built only when a role is selected. The first time, it takes the place of
        // highlightTop; after that, it replaces the previous pet, drawn at scale 0.7.
        if (GameState2.selectedRole >= 0) {
            final Popup petTemplate = new Popup((Popup) GameState2.enemyList.elementAt(GameState2.selectedRole));
            final Popup petInstance = new Popup(petTemplate);
            final float posX = ScaleHelper.scaleWidth(673.0F);
            final float posY = ScaleHelper.scaleHeight(192.0F);
            if (this.petActor != null) {
                this.petActor.remove();
            } else {
                this.highlightTop.remove();
            }
            final Popup petActor = (Popup) (this.petActor = petInstance);
            petActor.placeAt(posX, posY);
            petActor.setScale(0.7F);
            petActor.setTouchable(Touchable.disabled);
            petActor.setAnimation(0);
            this.root.addActor(petActor);
        }
    }
}
