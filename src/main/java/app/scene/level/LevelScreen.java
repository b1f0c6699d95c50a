/*
 * Builds and runs the level-select screen. onShow lays out the backdrop, the equipment slots, the
 * character preview, the level info panel and a horizontally scrolling row of level panels, and
 * wires each control to a small listener class that calls back into this screen. A level choice
 * flows through selectStage into GameState2 and AiMode, whose texts and thumbnail index drive the
 * info panel, while onBackPressed redraws equipment choices stored in GameState2. While
 * GameConfig.guideDone is set, a chain of speech bubbles is shown and the listeners call
 * advanceBubble to step through it. On each frame, render refreshes hudState and update refreshes
 * the open ShopPanel.
 */
package app.scene.level;

import app.assets.AiMode;
import app.game.BaseScreen;
import app.game.GameConfig;
import app.game.GamePrefs;
import app.game.GameResources;
import app.game.GameState2;
import app.game.PersistenceStore;
import app.game.SpeechBubble;
import app.game.data.AudioManager;
import app.game.data.DataMaps;
import app.game.data.Platform;
import app.game.data.ScaleHelper;
import app.game.menu.ShopPanel;
import app.game.player.Popup;
import app.game.player.Relic;
import app.game.player.Turret;
import app.ui.MessageDialog;
import app.ui.ToggleImagePair;
import main.fm.cs.en.GameListener;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

public final class LevelScreen extends BaseScreen {
   /**
    * Five indicator images laid out in a row; onShow hides the first three and shows the last two.
    */
   private ToggleImagePair[] slots;
   Image scrollLeftButton;
   Image scrollRightButton;
   ScrollPane scrollPane;
   /**
    * The equipped unit drawn in the character panel. onBackPressed rebuilds it, and
    * GunClickListener reads its tier and name.
    */
   public Relic rolePreview;
   public Turret leftPortrait;
   /**
    * Preview of the selected gun. It stays null until selectedGun is 0 or more, and it takes the
    * place of lockOverlay the first time it is created.
    */
   public Turret rightPortrait;
   /**
    * Preview of the enemyList entry at selectedRole. It takes the place of selectionHighlight the
    * first time it is created.
    */
   public Popup extraPortrait;
   private Image gunIcon;
   private Label descriptionLabel;
   private Label titleLabel;
   Label nameLabel;
   private DataHolderThree pendingStateA;
   /**
    * When this is set, render calls its refresh once per frame before drawing.
    */
   private StageHolder hudState;
   private DataHolderOne pendingStateB;
   private DataHolderTwo pendingStateC;
   /**
    * Translucent image centred over the top equipment slot; it stays until a role is chosen.
    */
   private Image selectionHighlight;
   /**
    * Translucent image centred over the bottom equipment slot; it stays until a gun is chosen.
    */
   private Image lockOverlay;
   /**
    * The dialog currently open; GunClickListener and SuccessDialog replace it in turn.
    */
   MessageDialog currentDialog;
   /**
    * The open shop panel; update refreshes its counters every frame while this is non-null.
    */
   ShopPanel popup;
   /**
    * Guide bubbles, created in onShow only while GameConfig.guideDone is set; bubbleIndex is the
    * one currently showing.
    */
   private SpeechBubble[] bubbles;
   private int bubbleIndex;
   /**
    * Phase numbers 0 to 4, fixed in the constructor.
    */
   public final int PHASE_IDLE;
   public final int PHASE_START;
   public final int PHASE_SUCCESS;
   public final int PHASE_FAIL;
   public final int PHASE_EXTRA;
   /**
    * Shared resource singleton, which the listeners also read for sounds and texts.
    */
   GameResources assets;
   public Group root;
   /**
    * When true, onShow opens a ShopPanel for GameState2.pendingStage.
    */
   private boolean fromMenu;
   /**
    * One row per guide bubble: x and y in design units with y measured down from the top, then two
    * signs where a negative value sets the matching flip flag of the SpeechBubble.
    */
   private float[][] bubblePositions;
   /**
    * Last known horizontal scroll offset; ScrollListener copies it from the pane and
    * ScrollLeftListener steps it.
    */
   float scrollX;
   /**
    * Holds one RolePagePanel per level, with the child index equal to the level number minus one.
    */
   Table scrollTable;

   public LevelScreen(GameListener listener, boolean fromMenu) {
      // The stage stretches the GameState2 design width and height to fit any window size.
      super(new Stage(new StretchViewport(GameState2.designWidth, GameState2.designHeight)), listener, new DataMaps());
      this.PHASE_IDLE = 0;
      this.PHASE_START = 1;
      this.PHASE_SUCCESS = 2;
      this.PHASE_FAIL = 3;
      this.PHASE_EXTRA = 4;
      this.assets = GameResources.getInstance();
      this.root = new Group();
      this.fromMenu = false;
      this.bubblePositions = new float[][]{{80.0F, 210.0F, 1.0F, -1.0F}, {520.0F, 250.0F, 1.0F, 1.0F}, {320.0F, 300.0F, -1.0F, 1.0F}, {470.0F, 290.0F, -1.0F, 1.0F}, {470.0F, 340.0F, -1.0F, 1.0F}, {470.0F, 245.0F, -1.0F, 1.0F}, {400.0F, 420.0F, -1.0F, 1.0F}};
      this.scrollX = 0.0F;
      this.scrollTable = new Table();
      this.enableBackKeyCatch();
      this.fromMenu = fromMenu;
   }

   /** Greys the scroll arrow at an end of the level list. */
   final void updateArrows() {
      // Both ends are tested against the pane's own offset. For example, with a table 1200 wide
      // and a pane 653 wide, the right arrow greys once the offset reaches 547, and an offset of 0
      // greys the left arrow.
      if (this.scrollPane.getScrollX() <= 0.0F) {
         this.scrollLeftButton.setColor(0.7F, 0.7F, 0.7F, 1.0F);
         this.scrollRightButton.setColor(1.0F, 1.0F, 1.0F, 1.0F);
      } else if (this.scrollPane.getScrollX() >= this.scrollTable.getWidth() - this.scrollPane.getWidth()) {
         this.scrollRightButton.setColor(0.7F, 0.7F, 0.7F, 1.0F);
         this.scrollLeftButton.setColor(1.0F, 1.0F, 1.0F, 1.0F);
      } else {
         this.scrollRightButton.setColor(1.0F, 1.0F, 1.0F, 1.0F);
         this.scrollLeftButton.setColor(1.0F, 1.0F, 1.0F, 1.0F);
      }
   }

   /**
    * Selects a level by its 1-based number. Numbers above GameState2.unlockedLevels only advance
    * the guide and are otherwise ignored.
    */
   final void selectStage(int level) {
      // The guide advances on every tap, even on a locked level.
      this.advanceBubble();
      if (level <= GameState2.unlockedLevels) {
         GameState2.selectedLevel = level;
         AiMode.selectLevel(level);

         // Exactly 16 children are read, so the table must hold at least 16 panels. Level 3, for
         // example, activates child 2 and deactivates all the others.
         for(int i = 0; i < 16; ++i) {
            RolePagePanel panel = (RolePagePanel)this.scrollTable.getChildren().get(i);
            if (i != level - 1) {
               panel.setActive(false);
            } else {
               panel.setActive(true);
            }
         }

         // Reads AiMode state after the selectLevel call above. currentIndex is used 1-based here,
         // so index 1 maps to drawable 0.
         this.gunIcon.setDrawable(this.assets.thumbnailDrawables[AiMode.currentIndex - 1]);
         this.titleLabel.setText(AiMode.texts[0]);
         this.descriptionLabel.setText(AiMode.texts[1]);
         AudioManager.playSound(this.assets.clickSound);
      }

   }

   // Hides the current guide bubble and shows the next one while the guide is running
   final void advanceBubble() {
      // bubbles exists only if onShow ran while the guide was on, which is the same flag tested
      // here.
      if (GameConfig.guideDone) {
         // On the last bubble it is only hidden and bubbleIndex stays where it is, so later calls
         // just hide it again.
         if (this.bubbleIndex < this.bubbles.length - 1) {
            this.bubbles[this.bubbleIndex].setVisible(false);
            ++this.bubbleIndex;
            this.bubbles[this.bubbleIndex].setVisible(true);
         } else {
            this.bubbles[this.bubbleIndex].setVisible(false);
         }

      }
   }

   @Override
   public final void onShow() {
      GameState2.mainScreen.setBatch(this.stage.getBatch());
      GameState2.equippedRole = 0;
      GameState2.currentStage = 0;
      // A value of -1 means no gun or role is chosen; onBackPressed only draws those previews for
      // values of 0 or more.
      GameState2.selectedGun = -1;
      GameState2.selectedRole = -1;
      GamePrefs.loadRankLevels();
      PersistenceStore.loadEquipment();
      GamePrefs.loadRankIndex();
      // The info panel starts out describing the highest unlocked level.
      AiMode.selectLevel(GameState2.unlockedLevels);
      if (GameState2.playingTutorial) {
         GameState2.playingTutorial = false;
      }

      Image image = new Image(this.assets.loadingBackgroundRegion);
      image.setPosition(ScaleHelper.scaleWidth(0.0F), ScaleHelper.scaleHeight(-50.0F));
      image.getColor().set(1.0F, 1.0F, 1.0F, 0.8F);
      image.setScale(1.1F);
      this.root.addActor(image);
      Image panelImage = new Image(this.assets.playerInfoBgRegion);
      panelImage.setPosition(ScaleHelper.scaleWidth(456.0F), ScaleHelper.scaleHeight(90.0F));
      this.root.addActor(panelImage);
      panelImage = new Image(this.assets.weaponBgRegion);
      panelImage.setPosition(ScaleHelper.scaleWidth(612.0F), ScaleHelper.scaleHeight(194.0F));
      panelImage.addListener(new SlotThreeListener(this));
      this.root.addActor(panelImage);
      this.selectionHighlight = new Image(this.assets.grenadeInfoRegion);
      this.selectionHighlight.getColor().a = 0.65F;
      image = this.selectionHighlight;
      float anchorX = panelImage.getX();
      float anchorWidth = panelImage.getWidth();
      float overlayWidth = this.selectionHighlight.getWidth();
      float anchorY = panelImage.getY();
      // Centres the highlight on the slot using x = slot x + slot width / 2 - own width / 2, for
      // example 612 + 100 / 2 - 60 / 2 = 632 for a slot 100 wide and an overlay 60 wide; y is
      // centred the same way.
      image.setPosition(anchorX + anchorWidth / 2.0F - overlayWidth / 2.0F, panelImage.getHeight() / 2.0F + anchorY - this.selectionHighlight.getHeight() / 2.0F);
      // Input is disabled so taps pass through to the slot's SlotThreeListener underneath.
      this.selectionHighlight.setTouchable(Touchable.disabled);
      this.root.addActor(this.selectionHighlight);
      panelImage = new Image(this.assets.weaponBgRegion);
      panelImage.setPosition(ScaleHelper.scaleWidth(612.0F), ScaleHelper.scaleHeight(148.0F));
      panelImage.addListener(new SlotTwoListener(this));
      this.root.addActor(panelImage);
      Image rifleSlot = new Image(this.assets.weaponBgRegion);
      rifleSlot.setPosition(ScaleHelper.scaleWidth(612.0F), ScaleHelper.scaleHeight(102.0F));
      rifleSlot.addListener(new SlotOneListener(this));
      this.root.addActor(rifleSlot);
      this.lockOverlay = new Image(this.assets.rifleInfoRegion);
      this.lockOverlay.getColor().a = 0.7F;
      image = this.lockOverlay;
      anchorX = rifleSlot.getX();
      anchorWidth = rifleSlot.getWidth();
      overlayWidth = this.lockOverlay.getWidth();
      anchorY = rifleSlot.getY();
      image.setPosition(anchorX + anchorWidth / 2.0F - overlayWidth / 2.0F, rifleSlot.getHeight() / 2.0F + anchorY - this.lockOverlay.getHeight() / 2.0F);
      // Uses the same centring and pass-through as the highlight, here over the SlotOneListener
      // slot.
      this.lockOverlay.setTouchable(Touchable.disabled);
      this.root.addActor(this.lockOverlay);
      panelImage = new Image(this.assets.playerPicBgRegion);
      panelImage.setPosition(ScaleHelper.scaleWidth(461.0F), ScaleHelper.scaleHeight(97.0F));
      panelImage.addListener(new SlotFourListener(this));
      this.root.addActor(panelImage);
      Image nameButton = new Image(this.assets.playerNameRegion);
      anchorX = panelImage.getX();
      anchorWidth = panelImage.getWidth();
      overlayWidth = nameButton.getWidth();
      // Centred horizontally on the picture panel at a fixed height.
      nameButton.setPosition(anchorX + anchorWidth / 2.0F - overlayWidth / 2.0F, ScaleHelper.scaleHeight(198.0F));
      nameButton.addListener(new NameInputListener(this));
      this.root.addActor(nameButton);
      this.nameLabel = new Label(GameState2.deviceName, new LabelStyle(this.assets.bitmapFont, Color.WHITE));
      // Centred on x 540 by subtracting half of the text's preferred width.
      this.nameLabel.setPosition(ScaleHelper.scaleWidth(540.0F) - this.nameLabel.getPrefWidth() / 2.0F, ScaleHelper.scaleHeight(205.0F));
      // 1 is Align.center.
      this.nameLabel.setAlignment(1);
      this.nameLabel.setTouchable(Touchable.disabled);
      this.root.addActor(this.nameLabel);
      // Builds the character and item previews. selectedGun and selectedRole were just reset to
      // -1, so both overlays stay in place for now.
      this.onBackPressed();
      this.slots = new ToggleImagePair[5];

      int index;
      for(index = 0; index < this.slots.length; ++index) {
         ToggleImagePair slot = new ToggleImagePair(this.assets.bulletRegion, this.assets.nullBulletRegion);
         // Slots sit 18 units apart, starting 3 units right of scaled x 480, so index 2 lands at
         // scaleWidth(480) + 39.
         slot.setPosition(ScaleHelper.scaleWidth(480.0F) + 3.0F + (float)(index * 18), ScaleHelper.scaleHeight(255.0F));
         this.slots[index] = slot;
         slot.addTo(this.root);
      }

      for(index = 0; index < this.slots.length; ++index) {
         // Indices 0 to 2 are hidden and indices 3 and 4 are shown.
         if(2 >= index) {
            this.slots[index].setShown(false);
         } else {
            this.slots[index].setShown(true);
         }
      }

      Label timeLabel = new Label("00:00", new LabelStyle(this.assets.bitmapFont, Color.GRAY));
      timeLabel.setPosition(ScaleHelper.scaleWidth(590.0F), ScaleHelper.scaleHeight(255.0F));
      timeLabel.setAlignment(1);
      this.root.addActor(timeLabel);
      Image mapImage = new Image(this.assets.campaignMapBgRegion);
      mapImage.setPosition(ScaleHelper.scaleWidth(42.0F), ScaleHelper.scaleHeight(21.0F));
      this.root.addActor(mapImage);
      this.gunIcon = new Image(this.assets.thumbnailRegions[AiMode.currentIndex - 1]);
      this.gunIcon.setPosition(ScaleHelper.scaleWidth(93.0F), ScaleHelper.scaleHeight(135.0F));
      // Inserted just before the map frame, so the thumbnail draws underneath it.
      this.root.addActorBefore(mapImage, this.gunIcon);
      mapImage = new Image(this.assets.campaignMapNameBgRegion);
      mapImage.setPosition(ScaleHelper.scaleWidth(89.0F), ScaleHelper.scaleHeight(238.0F));
      this.root.addActor(mapImage);
      this.titleLabel = new Label(AiMode.texts[0], new LabelStyle(this.assets.bitmapFont, Color.WHITE));
      this.titleLabel.setFontScale(1.2F);
      Label title = this.titleLabel;
      anchorX = mapImage.getX();
      anchorWidth = mapImage.getWidth();
      overlayWidth = this.titleLabel.getPrefWidth();
      anchorY = mapImage.getY();
      float halfHeight = mapImage.getHeight() / 2.0F;
      float textHeight = this.titleLabel.getPrefHeight();
      // Centred on the name background in both directions using the preferred text size.
      title.setPosition(anchorX + anchorWidth / 2.0F - overlayWidth / 2.0F, halfHeight + anchorY - textHeight / 2.0F);
      this.titleLabel.setAlignment(1);
      this.root.addActor(this.titleLabel);
      this.descriptionLabel = new Label(AiMode.texts[1], new LabelStyle(this.assets.bitmapFont, Color.WHITE));
      this.descriptionLabel.setPosition(ScaleHelper.scaleWidth(94.0F), ScaleHelper.scaleHeight(96.0F));
      this.descriptionLabel.setWrap(true);
      this.descriptionLabel.setWidth(ScaleHelper.scaleWidth(313.0F));
      // 10 is Align.top | Align.left for the text block, and 8 is Align.left for each wrapped
      // line.
      this.descriptionLabel.setAlignment(10, 8);
      this.root.addActor(this.descriptionLabel);
      Image button = new Image(this.assets.backButtonRegion);
      button.addListener(new ExitClickListener(this));
      button.setPosition(ScaleHelper.scaleWidth(10.0F), ScaleHelper.scaleHeight(428.0F));
      this.root.addActor(button);
      button = new Image(this.assets.prepareShareRegion);
      button.addListener(new SettingsClickListener(this));
      button.setPosition(ScaleHelper.scaleWidth(456.0F), ScaleHelper.scaleHeight(21.0F));
      this.root.addActor(button);
      Image startButton = new Image(this.assets.startButtonRegion);
      startButton.addListener(new GunClickListener(this));
      // Placed 2 units to the right of the share button.
      startButton.setPosition(button.getX() + button.getWidth() + 2.0F, ScaleHelper.scaleHeight(21.0F));
      this.root.addActor(startButton);
      // The root goes on the stage before the bubbles, so the bubbles draw over everything in it,
      // including actors added to the root later.
      this.stage.addActor(this.root);
      if (GameConfig.guideDone) {
         // One bubble is made per hint text, and each reads the matching row of bubblePositions,
         // so there must be no more hint texts than the seven rows.
         this.bubbles = new SpeechBubble[this.assets.hintTexts.length];

         for(index = 0; index < this.bubbles.length; ++index) {
            // For example, row 0, {80, 210, 1, -1}, gives x = scaleWidth(80) and y = designHeight
            // - scaleHeight(210), with the first flag false and the second true.
            this.bubbles[index] = new SpeechBubble(this.assets.hintTexts[index], 1.0F, 1.0F, this.bubblePositions[index][2] < 0.0F, this.bubblePositions[index][3] < 0.0F, 2, ScaleHelper.scaleWidth(this.bubblePositions[index][0]), GameState2.designHeight - ScaleHelper.scaleHeight(this.bubblePositions[index][1]), Color.BLACK);
            // Only the first bubble starts visible; advanceBubble reveals the rest in order.
            if (index == 0) {
               this.bubbles[index].setVisible(true);
            } else {
               this.bubbles[index].setVisible(false);
            }

            this.stage.addActor(this.bubbles[index]);
         }
      }

      Image campaignTop = new Image(this.assets.campaignTopRegion);
      campaignTop.setPosition(this.stage.getWidth() / 2.0F - campaignTop.getWidth() / 2.0F, ScaleHelper.scaleHeight(293.0F));
      this.root.addActor(campaignTop);
      image = new Image(this.assets.campaignTitleRegion);
      image.setPosition(ScaleHelper.scaleWidth(183.0F), ScaleHelper.scaleHeight(428.0F));
      this.root.addActor(image);
      this.scrollLeftButton = new Image(this.assets.arrowLeftRegion);
      this.scrollLeftButton.setScale(1.05F);
      // Starts grey because the pane starts at offset 0.
      this.scrollLeftButton.setColor(0.7F, 0.7F, 0.7F, 1.0F);
      this.scrollLeftButton.setPosition(ScaleHelper.scaleWidth(27.0F), ScaleHelper.scaleHeight(305.0F));
      this.root.addActor(this.scrollLeftButton);
      this.scrollRightButton = new Image(this.assets.arrowRightRegion);
      this.scrollRightButton.setScale(1.05F);
      this.scrollRightButton.addListener(new ScrollNextListener(this));
      // Aligned to the right edge of the campaign header, with 12 percent of the arrow's width
      // overhanging it.
      this.scrollRightButton.setPosition(campaignTop.getX() + campaignTop.getWidth() - this.scrollRightButton.getWidth() * 0.88F, ScaleHelper.scaleHeight(305.0F));
      this.root.addActor(this.scrollRightButton);
      this.scrollLeftButton.addListener(new ScrollLeftListener(this));
      this.scrollTable.padTop(68.0F);
      this.scrollPane = new ScrollPane(this.scrollTable);
      this.scrollPane.setBounds(ScaleHelper.scaleWidth(76.0F), ScaleHelper.scaleHeight(360.0F), ScaleHelper.scaleWidth(653.0F), ScaleHelper.scaleHeight(70.0F));
      // Scrolling is allowed horizontally only.
      this.scrollPane.setScrollingDisabled(false, true);
      // Keeps scrollX and the arrow colours in step with events the pane receives.
      this.scrollPane.addListener(new ScrollListener(this));
      this.root.addActor(this.scrollPane);

      // Adds the panel for level index + 1 and gives it that level's rank. Panels beyond
      // unlockedLevels are reset.
      for(index = 0; index < GameState2.maxSprites; ++index) {
         RolePagePanel panel = new RolePagePanel(this, index + 1);
         this.scrollTable.add(panel).fill();
         panel.setSelectedCount(GameState2.rankLevels[index]);
         if (index + 1 > GameState2.unlockedLevels) {
            panel.reset();
         }
      }

      // Skipped while the guide runs, because selectStage would move the guide past its first
      // bubble.
      if (!GameConfig.guideDone) {
         this.selectStage(GameState2.selectedLevel);
      }

      if (this.fromMenu) {
         // Returning from a menu reopens the shop on the pending stage.
         this.popup = new ShopPanel(GameState2.pendingStage, this, 1);
      }

      // A one-shot flag, cleared here so the unlock toast (its text followed by the level number)
      // shows only once.
      if (GameState2.isPaused) {
         GameState2.isPaused = false;
         Platform.service.showToast(this.assets.unlockedLevelText + GameState2.selectedLevel);
      }

   }

   @Override
   public final void render(float delta) {
      if (this.pendingStateA != null) {
         ;
      }

      if (this.hudState != null) {
         StageHolder holder = this.hudState;
         holder.refresh();
      }

      if (this.pendingStateB != null) {
         ;
      }

      if (this.pendingStateC != null) {
         ;
      }

      super.render(delta);
   }

   @Override
   public final void update() {
      if (this.popup != null) {
         this.popup.refreshCounters();
      }

   }

   @Override
   public final void onFocusChanged(boolean focused) {
      if (focused) {
         this.root.getColor().a = 1.0F;
         this.root.setVisible(true);
         GameState2.gameMode = 0;
         this.root.setTouchable(Touchable.enabled);
      } else {
         this.root.getColor().a = 0.5F;
         this.root.setTouchable(Touchable.disabled);
      }

   }

   @Override
   public final void onDispose() {
   }

   @Override
   public final void onResize() {
      this.stage.getRoot().getColor().a = 0.0F;
      this.runAction(Actions.fadeIn(0.2F));
   }

   // Rebuilds the preview of the selected character and equipment
   @Override
   public final void onBackPressed() {
      // Old preview actors are removed before new ones are added, so repeated calls never stack
      // them.
      if (this.rolePreview != null) {
         this.rolePreview.remove();
      }

      // Built from the unit at equippedRole, which onShow resets to 0.
      this.rolePreview = new Relic((Relic)GameState2.unitList.elementAt(GameState2.equippedRole));
      this.rolePreview.remove();
      this.rolePreview.setPosition(ScaleHelper.scaleWidth(545.0F), ScaleHelper.scaleHeight(120.0F));
      this.rolePreview.setScale(1.0F, 1.0F);
      this.rolePreview.setTouchable(Touchable.disabled);
      this.root.addActor(this.rolePreview);
      if (this.leftPortrait != null) {
         this.leftPortrait.remove();
      }

      this.leftPortrait = new Turret((Turret)GameState2.itemList.elementAt(GameState2.currentStage));
      Turret turret = this.leftPortrait;
      turret.remove();
      this.leftPortrait = turret;
      this.leftPortrait.setPosition(ScaleHelper.scaleWidth(675.0F), ScaleHelper.scaleHeight(175.0F));
      this.leftPortrait.setTouchable(Touchable.disabled);
      // The standalone portrait uses animation 5, while the copy fitted to the character uses 0.
      this.leftPortrait.setAnimation(5);
      this.root.addActor(this.leftPortrait);
      Turret copy = new Turret(turret);
      copy.setAnimation(0);
      // Equips the item on the character; a chosen gun below replaces it.
      this.rolePreview.setTurret(copy);
      if (GameState2.selectedGun >= 0) {
         turret = new Turret((Turret)GameState2.bulletList.elementAt(GameState2.selectedGun));
         // The first gun choice removes lockOverlay; later choices remove the previous gun
         // portrait instead.
         if (this.rightPortrait != null) {
            this.rightPortrait.remove();
         } else {
            this.lockOverlay.remove();
         }

         this.rightPortrait = turret;
         this.rightPortrait.setPosition(ScaleHelper.scaleWidth(678.0F), ScaleHelper.scaleHeight(127.0F));
         this.rightPortrait.setTouchable(Touchable.disabled);
         this.rightPortrait.setAnimation(5);
         this.root.addActor(this.rightPortrait);
         copy = new Turret(turret);
         copy.setAnimation(0);
         this.rolePreview.setTurret(copy);
      }

      // Role previews follow the same rule: they replace selectionHighlight on first use and are
      // drawn at 0.7 scale.
      if (GameState2.selectedRole >= 0) {
         Popup popupSource = new Popup((Popup)GameState2.enemyList.elementAt(GameState2.selectedRole));
         Popup popupCopy = new Popup(popupSource);
         if (this.extraPortrait != null) {
            this.extraPortrait.remove();
         } else {
            this.selectionHighlight.remove();
         }

         this.extraPortrait = popupCopy;
         this.extraPortrait.setPosition(ScaleHelper.scaleWidth(673.0F), ScaleHelper.scaleHeight(192.0F));
         this.extraPortrait.setScale(0.7F);
         this.extraPortrait.setTouchable(Touchable.disabled);
         this.extraPortrait.setAnimation(0);
         this.root.addActor(this.extraPortrait);
      }

   }
}
