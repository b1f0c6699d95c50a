/*
 * Builds a shop overlay on the owner screen's stage with four categories of items, each shown in
 * its own scroll pane as a table three entries wide, built from the shared lists in GameState2.
 * The constructor lays out the currency counters, tabs, buy and equip buttons, stat bars and
 * description panel, builds all four panes, then calls selectCategory, which shows one pane and
 * selects its first entry. Selecting an entry fills the name, the prices, the stats or
 * description, and the preview. setBuyPanel then picks between the buy panel and the equip or
 * equipped button, using the unlock flags and the equipped index stored for the current mode.
 * equipSelected, unlockSelected and startTestGame change the static game state and persist it
 * through PersistenceStore.
 */
package app.game.menu;

import app.game.Callback;
import app.game.GameResources;
import app.game.BaseScreen;
import app.game.GameScreen;
import app.game.GameState2;
import app.game.NumberLabel;
import app.game.PersistenceStore;
import app.game.ScaleBar;
import app.assets.AiMode;
import app.assets.MenuAtlas;
import app.assets.ResourceHolder;
import app.assets.RoundState;
import app.assets.SelectedIndex;
import app.game.data.AudioManager;
import app.game.data.Platform;
import app.game.data.ScaleHelper;
import app.game.player.Popup;
import app.game.player.Relic;
import app.game.player.Turret;
import app.ui.TopUpDialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

public final class ShopPanel implements Callback {
   /**
    * Index of the current selection. In category 3 it is the entry's position in the full
    * GameState2.enemyList, found by selectGun. In the other categories it is the table position,
    * which matches the list index because those tables skip nothing.
    */
   int selectedIndex;
   public TopUpDialog callback;
   Stage stage;
   /**
    * unitCount and gemCount copy the two price fields of the last selected entry. usesGems copies
    * the entry's flag that decides which of the two prices is shown.
    */
   int unitCount;
   int gemCount;
   public Group root = new Group();
   private Group buyPanel = new Group();
   private Group infoPanel = new Group();
   GameResources assets = GameResources.getInstance();
   private Group statsGroup;
   /**
    * Holds the four category panes at index category - 1, so selectCategory can show exactly one
    * of them. Each build method fills its own slot.
    */
   private ScrollPane[] panes = new ScrollPane[4];
   private ScrollPane secondaryPane;
   private ScrollPane thirdPane;
   private ScrollPane fourthPane;
   private ScrollPane primaryPane;
   private Image buyButton;
   private Image lockedButton;
   Image gemBuyButton;
   private Actor previewActor;
   private Image infoButton;
   private Image statsFrame;
   private ScaleBar barPower;
   private ScaleBar barFire;
   private ScaleBar barRange;
   private ScaleBar barReload;
   private ScaleBar barAmmo;
   private Label goldPriceLabel;
   Turret selectedItem;
   private Group previewGroup;
   private Label descLabel;
   private Label gemPriceLabel;
   NumberLabel goldCounter;
   NumberLabel gemCounter;
   private Label nameLabel;
   private Image tabPrimary;
   private Image tabSecondary;
   private Image tabThird;
   private Image tabFourth;
   Image goldBuyButton;
   BaseScreen owner;
   boolean usesGems;
   /**
    * Current category, 1 to 4. It picks which GameState2 slot equipSelected writes, which unlock
    * array unlockSelected sets, and which slotX entry places the preview.
    */
   int mode;
   /**
    * Preview x position for each mode before scaling, read by setPreview at index mode - 1.
    */
   private float[] slotX;

   public ShopPanel(int panelMode, BaseScreen screen, int selectionIndex) {
      // The mode of 1 is replaced at once by panelMode; slotX must be set before any selection
      // runs, because setPreview reads it.
      this.mode = 1;
      this.slotX = new float[]{500.0F, 500.0F, 550.0F, 590.0F};
      this.mode = panelMode;
      this.stage = screen.stage;
      this.owner = screen;
      // The constructor writes static game state before anything is built: the shared selection
      // index, game mode 5, stage 0 and no selected gun (-1). It then reloads every unlock table
      // and the saved equipment so the flags read by the select methods are current.
      SelectedIndex.selected = selectionIndex;
      // setActive(true) needs owner to be set, which the two lines above do, because it notifies
      // owner of the focus change.
      this.setActive(true);
      GameState2.gameMode = 5;
      GameState2.currentStage = 0;
      GameState2.selectedGun = -1;
      PersistenceStore.loadPistolUnlocks();
      PersistenceStore.loadRifleUnlocks();
      PersistenceStore.loadItemUnlocks();
      PersistenceStore.loadRoleUnlocks();
      PersistenceStore.loadEquipment();
      this.stage.addActor(this.root);
      this.previewGroup = new Group();
      Image backdrop = new Image(this.assets.loadingBackgroundRegion);
      backdrop.getColor().set(0.5F, 0.5F, 0.5F, 1.0F);
      this.root.addActor(backdrop);
      Image backButton = new Image(GameResources.getInstance().backButtonRegion);
      backButton.addListener(new ClosePanelListener(this));
      backButton.setPosition(ScaleHelper.scaleWidth(10.0F), ScaleHelper.scaleHeight(428.0F));
      this.root.addActor(backButton);
      
      // Gold counter
      Image titleGoldBg = new Image(GameResources.getInstance().titleGoldBgRegion);
      titleGoldBg.setPosition(ScaleHelper.scaleWidth(350.0F), ScaleHelper.scaleHeight(425.0F));
      this.root.addActor(titleGoldBg);
      
      // Gold add button
      Image goldAddButton = new Image(GameResources.getInstance().addButtonRegion);
      goldAddButton.setPosition(ScaleHelper.scaleWidth(516.0F), ScaleHelper.scaleHeight(422.0F));
      goldAddButton.addListener(new OpenDialogListener(this));
      this.root.addActor(goldAddButton);
      
      // Both counters use the same number atlas region and the same width of 8. refreshCounters
      // later resets them from the persisted coin and gem values.
      this.goldCounter = new NumberLabel(GameResources.getInstance().numberAtlas.findRegion("num02"), 8);
      this.goldCounter.setPosition(ScaleHelper.scaleWidth(400.0F), ScaleHelper.scaleHeight(438.0F));
      this.goldCounter.setValue(PersistenceStore.coins.readValue());
      this.root.addActor(this.goldCounter);
      
      // Gem counter
      Image titleJewelBg = new Image(GameResources.getInstance().titleJewelBgRegion);
      titleJewelBg.setPosition(ScaleHelper.scaleWidth(580.0F), ScaleHelper.scaleHeight(425.0F));
      this.root.addActor(titleJewelBg);
      
      // Gem add button
      Image gemAddButton = new Image(GameResources.getInstance().addButtonRegion);
      gemAddButton.setPosition(ScaleHelper.scaleWidth(745.0F), ScaleHelper.scaleHeight(422.0F));
      gemAddButton.addListener(new OpenDialogWithMessageListener(this));
      this.root.addActor(gemAddButton);
      
      this.gemCounter = new NumberLabel(GameResources.getInstance().numberAtlas.findRegion("num02"), 8);
      this.gemCounter.setPosition(ScaleHelper.scaleWidth(630.0F), ScaleHelper.scaleHeight(438.0F));
      this.gemCounter.setValue(PersistenceStore.gems.readValue());
      this.root.addActor(this.gemCounter);
      
      Image panelBg = new Image(GameResources.getInstance().weaponStoreBgRegion);
      // Centres the store background horizontally on the stage, whatever the stage width.
      panelBg.setPosition(this.stage.getWidth() / 2.0F - panelBg.getWidth() / 2.0F, ScaleHelper.scaleHeight(5.0F));
      this.root.addActor(panelBg);
      // Equip button
      this.buyButton = new Image(GameResources.getInstance().equipButtonRegion);
      this.buyButton.setPosition(500.0F, 25.0F);
      this.buyButton.addListener(new PlaySoundAndRefreshListener(this));
      this.root.addActor(this.buyButton);
      
      // Equipped indicator
      this.lockedButton = new Image(GameResources.getInstance().equipedButtonRegion);
      this.lockedButton.setPosition(500.0F, 25.0F);
      this.root.addActor(this.lockedButton);
      this.lockedButton.setVisible(false);
      
      // Test button
      this.infoButton = new Image(GameResources.getInstance().testButtonRegion);
      this.infoButton.setPosition(ScaleHelper.scaleWidth(650.0F), ScaleHelper.scaleHeight(230.0F));
      this.infoButton.addListener(new StartGameListener(this));
      this.root.addActor(this.infoButton);
      
      // The tabs sit in a row, each placed at the previous tab's right edge plus the scaled
      // spacing. The first tab starts darkened (0.1 tint), the same marking selectCategory uses
      // for the active tab.
      float tabSpacing = ScaleHelper.scaleWidth(4.0F);
      float tabY = ScaleHelper.scaleHeight(375.0F);
      this.tabPrimary = new Image(this.assets.rifleButtonRegion);
      this.tabPrimary.getColor().set(0.1F, 0.1F, 0.1F, 1.0F);
      this.tabPrimary.addListener(new FirstTabListener(this));
      this.tabPrimary.setPosition(ScaleHelper.scaleWidth(58.0F), tabY);
      this.root.addActor(this.tabPrimary);
      
      this.tabSecondary = new Image(this.assets.pistolButtonRegion);
      this.tabSecondary.addListener(new SecondTabListener(this));
      this.tabSecondary.setPosition(this.tabPrimary.getX() + this.tabPrimary.getWidth() + tabSpacing, tabY);
      this.root.addActor(this.tabSecondary);
      
      this.tabThird = new Image(this.assets.propButtonRegion);
      this.tabThird.addListener(new ThirdTabListener(this));
      this.tabThird.setPosition(this.tabSecondary.getX() + this.tabSecondary.getWidth() + tabSpacing, tabY);
      this.root.addActor(this.tabThird);
      
      this.tabFourth = new Image(this.assets.roleButtonAltRegion);
      this.tabFourth.addListener(new FourthTabListener(this));
      this.tabFourth.setPosition(tabSpacing + (this.tabThird.getX() + this.tabThird.getWidth()), tabY);
      this.root.addActor(this.tabFourth);
      // The buy panel is hidden at first. setBuyPanel(false) shows it when the selected entry is
      // still locked.
      this.root.addActor(this.buyPanel);
      this.buyPanel.setVisible(false);
      
      Image buyPanelBg = new Image(GameResources.getInstance().weaponBottomBgRegion);
      buyPanelBg.setPosition(ScaleHelper.scaleWidth(416.0F), ScaleHelper.scaleHeight(15.0F));
      this.buyPanel.addActor(buyPanelBg);
      
      this.goldBuyButton = new Image(GameResources.getInstance().weaponStoreCoinBgRegion);
      this.goldBuyButton.setPosition(ScaleHelper.scaleWidth(416.0F), ScaleHelper.scaleHeight(19.0F));
      this.buyPanel.addActor(this.goldBuyButton);
      this.goldBuyButton.addListener(new CoinPurchaseListener(this));
      
      this.goldPriceLabel = new Label("0", new Label.LabelStyle(GameResources.getInstance().bitmapFont, Color.WHITE));
      // The price label is centred on its button using the preferred width of the initial text
      // "0". Both title labels are centred the same way, one on the price label and one on the
      // button.
      this.goldPriceLabel.setPosition(this.goldBuyButton.getX() + this.goldBuyButton.getWidth() / 2.0F - this.goldPriceLabel.getPrefWidth() / 2.0F, ScaleHelper.scaleHeight(35.0F));
      this.goldPriceLabel.setTouchable(Touchable.disabled);
      this.buyPanel.addActor(this.goldPriceLabel);
      
      this.gemBuyButton = new Image(GameResources.getInstance().weaponStoreDiamondBgRegion);
      this.gemBuyButton.setPosition(ScaleHelper.scaleWidth(590.0F), ScaleHelper.scaleHeight(19.0F));
      this.gemBuyButton.addListener(new GemPurchaseListener(this));
      this.buyPanel.addActor(this.gemBuyButton);
      
      this.gemPriceLabel = new Label("0", new Label.LabelStyle(GameResources.getInstance().bitmapFont, Color.WHITE));
      this.gemPriceLabel.setPosition(this.gemBuyButton.getX() + this.gemBuyButton.getWidth() / 2.0F - this.gemPriceLabel.getPrefWidth() / 2.0F, ScaleHelper.scaleHeight(35.0F));
      this.gemPriceLabel.setTouchable(Touchable.disabled);
      this.buyPanel.addActor(this.gemPriceLabel);
      
      Label goldPurchaseTitle = new Label("金币购买", new Label.LabelStyle(GameResources.getInstance().bitmapFont, Color.BLACK));
      goldPurchaseTitle.setFontScale(1.2F);
      goldPurchaseTitle.setPosition(this.goldPriceLabel.getX() + this.goldPriceLabel.getWidth() / 2.0F - goldPurchaseTitle.getPrefWidth() / 2.0F, ScaleHelper.scaleHeight(70.0F));
      goldPurchaseTitle.setTouchable(Touchable.disabled);
      this.buyPanel.addActor(goldPurchaseTitle);
      
      Label gemPurchaseTitle = new Label("钻石购买", new Label.LabelStyle(GameResources.getInstance().bitmapFont, Color.BLACK));
      gemPurchaseTitle.setFontScale(1.2F);
      gemPurchaseTitle.setPosition(this.gemBuyButton.getX() + this.gemBuyButton.getWidth() / 2.0F - gemPurchaseTitle.getPrefWidth() / 2.0F, ScaleHelper.scaleHeight(70.0F));
      gemPurchaseTitle.setTouchable(Touchable.disabled);
      this.buyPanel.addActor(gemPurchaseTitle);
      
      this.nameLabel = new Label("GUN NAME", new Label.LabelStyle(this.assets.bitmapFont, Color.BLUE));
      this.nameLabel.setPosition(ScaleHelper.scaleWidth(450.0F), ScaleHelper.scaleHeight(325.0F));
      this.root.addActor(this.nameLabel);
      this.root.addActor(this.infoPanel);
      
      Image descBg = new Image(GameResources.getInstance().propsInfoBgRegion);
      descBg.setPosition(ScaleHelper.scaleWidth(413.0F), ScaleHelper.scaleHeight(113.0F));
      this.infoPanel.addActor(descBg);
      
      // Alignment 10 is top plus left in libGDX Align bit flags, and the line alignment 8 is left.
      // With wrapping on a fixed width, long descriptions flow downward from the top-left corner.
      this.descLabel = new Label("", new Label.LabelStyle(this.assets.bitmapFont, Color.WHITE));
      this.descLabel.setPosition(ScaleHelper.scaleWidth(423.0F), ScaleHelper.scaleHeight(185.0F));
      this.descLabel.setColor(Color.YELLOW);
      this.descLabel.setWrap(true);
      this.descLabel.setWidth(ScaleHelper.scaleWidth(329.0F));
      this.descLabel.setAlignment(10, 8);
      this.infoPanel.addActor(this.descLabel);
      
      this.statsGroup = new Group();
      this.root.addActor(this.statsGroup);
      
      this.statsFrame = new Image(GameResources.getInstance().weaponInfoTextRegion);
      // The stats frame is placed slightly differently depending on the platform's region check,
      // so it lines up with its text art.
      if (Platform.service.isInChina()) {
         this.statsFrame.setPosition(ScaleHelper.scaleWidth(430.0F), ScaleHelper.scaleHeight(113.0F));
      } else {
         this.statsFrame.setPosition(ScaleHelper.scaleWidth(410.0F), ScaleHelper.scaleHeight(115.0F));
      }
      
      this.statsGroup.addActor(this.statsFrame);
      // The five stat bars are stacked upward from barStartY, one barHeight apart: ammo at row 0,
      // reload 1, range 2, fire 3, power 4. With the unscaled values, power sits at 116 + 4 × 20 =
      // 196. Each background is drawn 2 units left of its bar, and the initial fills hold until
      // selectItem sets them from the selected weapon.
      float barStartX = ScaleHelper.scaleWidth(486.0F);
      float barStartY = ScaleHelper.scaleHeight(116.0F);
      float barHeight = ScaleHelper.scaleHeight(20.0F);
      
      Image barBgPower = new Image(GameResources.getInstance().weaponBarBgRegion);
      barBgPower.setPosition(barStartX - 2.0F, barHeight * 4.0F + barStartY);
      this.statsGroup.addActor(barBgPower);
      this.barPower = new ScaleBar(this.statsGroup, this.assets.weaponBarRegion, barStartX, 4.0F * barHeight + barStartY);
      this.barPower.animateScale(1.0F);
      
      Image barBgFire = new Image(GameResources.getInstance().weaponBarBgRegion);
      barBgFire.setPosition(barStartX - 2.0F, 3.0F * barHeight + barStartY);
      this.statsGroup.addActor(barBgFire);
      this.barFire = new ScaleBar(this.statsGroup, this.assets.weaponBarRegion, barStartX, 3.0F * barHeight + barStartY);
      this.barFire.animateScale(0.5F);
      
      Image barBgRange = new Image(GameResources.getInstance().weaponBarBgRegion);
      barBgRange.setPosition(barStartX - 2.0F, barHeight * 2.0F + barStartY);
      this.statsGroup.addActor(barBgRange);
      this.barRange = new ScaleBar(this.statsGroup, this.assets.weaponBarRegion, barStartX, barHeight * 2.0F + barStartY);
      this.barRange.animateScale(0.5F);
      
      Image barBgReload = new Image(GameResources.getInstance().weaponBarBgRegion);
      barBgReload.setPosition(barStartX - 2.0F, barHeight * 1.0F + barStartY);
      this.statsGroup.addActor(barBgReload);
      this.barReload = new ScaleBar(this.statsGroup, this.assets.weaponBarRegion, barStartX, barHeight * 1.0F + barStartY);
      this.barReload.animateScale(0.5F);
      
      Image barBgAmmo = new Image(GameResources.getInstance().weaponBarBgRegion);
      barBgAmmo.setPosition(barStartX - 2.0F, 0.0F * barHeight + barStartY);
      this.statsGroup.addActor(barBgAmmo);
      this.barAmmo = new ScaleBar(this.statsGroup, this.assets.weaponBarRegion, barStartX, barStartY + barHeight * 0.0F);
      this.barAmmo.animateScale(0.5F);
      this.root.addActor(this.previewGroup);
      // All four panes must be built before selectCategory, because it loops over every slot of
      // panes and calls setVisible on each one.
      this.buildPrimaryPane();
      this.buildSecondaryPane();
      this.buildGunPane();
      this.buildRolePane();
      this.selectCategory(this.mode);
   }

   /**
    * Resets every tab to full brightness, then darkens the one for the given category. It shows
    * only the pane at index category - 1 and selects entry 0 of that pane. Categories 1 and 2 show
    * the stat bars and the test button, while 3 and 4 show the description panel instead. Values
    * outside 1 to 4 hide all panes and select nothing.
    */
   void selectCategory(int category) {
      this.tabPrimary.getColor().set(1.0F, 1.0F, 1.0F, 1.0F);
      this.tabThird.getColor().set(1.0F, 1.0F, 1.0F, 1.0F);
      this.tabFourth.getColor().set(1.0F, 1.0F, 1.0F, 1.0F);
      this.tabSecondary.getColor().set(1.0F, 1.0F, 1.0F, 1.0F);

      for(int i = 0; i < this.panes.length; ++i) {
         ScrollPane pane = this.panes[i];
         if (category - 1 == i) {
            pane.setVisible(true);
         } else {
            pane.setVisible(false);
         }
      }

      switch(category) {
      case 1:
         this.tabPrimary.getColor().set(0.1F, 0.1F, 0.1F, 1.0F);
         this.statsGroup.setVisible(true);
         this.infoPanel.setVisible(false);
         this.infoButton.setVisible(true);
         this.selectItem(0, (Group)this.primaryPane.getWidget());
         break;
      case 2:
         this.tabSecondary.getColor().set(0.1F, 0.1F, 0.1F, 1.0F);
         this.statsGroup.setVisible(true);
         this.infoPanel.setVisible(false);
         this.infoButton.setVisible(true);
         this.selectItem(0, (Group)this.secondaryPane.getWidget());
         break;
      default:
         break;
      case 3:
         this.tabThird.getColor().set(0.1F, 0.1F, 0.1F, 1.0F);
         this.statsGroup.setVisible(false);
         this.infoPanel.setVisible(true);
         this.infoButton.setVisible(false);
         this.selectGun(0, (Group)this.thirdPane.getWidget());
         break;
      case 4:
         this.tabFourth.getColor().set(0.1F, 0.1F, 0.1F, 1.0F);
         this.statsGroup.setVisible(false);
         this.infoPanel.setVisible(true);
         this.infoButton.setVisible(false);
         this.selectRole(0, (Group)this.fourthPane.getWidget());
      }

   }

   /**
    * Scales the chosen entry up to 1.2 and every other entry back to 1.0, then fills the labels,
    * buy state, stat bars and preview from it. The panel's children are cast to Turret, so this is
    * only for the weapon tables built by buildPrimaryPane and buildSecondaryPane.
    */
   final void selectItem(int itemIndex, Group panel) {
      Turret selected = null;

      int i;
      Turret entry;
      for(i = 0; i < panel.getChildren().size; ++i) {
         entry = (Turret)panel.getChildren().get(i);
         if (i == itemIndex) {
            selected = entry;
         } else {
            entry.setScale(1.0F);
         }
      }

      this.selectedItem = selected;
      this.selectedIndex = itemIndex;
      this.unitCount = selected.levelIndex;
      this.gemCount = selected.tier;
      selected.setScale(1.2F);
      this.nameLabel.setText(selected.displayName);
      this.usesGems = selected.repeating;
      // Entries with attackType 0 count as owned when levelIndex is 0 or their flagsB entry is
      // set; other entries go by flagsA. Example: levelIndex 3, flagsB false and repeating false
      // give a gem label of "3", a gold label of "--/--", a half-transparent gold button and a
      // visible buy panel.
      if (selected.attackType == 0) {
         if (selected.levelIndex > 0 && !RoundState.flagsB[itemIndex]) {
            if (this.usesGems) {
               this.goldPriceLabel.setText("" + selected.tier);
               this.gemPriceLabel.setText("--/--");
               this.goldBuyButton.setColor(1.0F, 1.0F, 1.0F, 1.0F);
               this.gemBuyButton.setColor(1.0F, 1.0F, 1.0F, 0.5F);
            } else {
               this.gemPriceLabel.setText("" + selected.levelIndex);
               this.goldPriceLabel.setText("--/--");
               this.goldBuyButton.setColor(1.0F, 1.0F, 1.0F, 0.5F);
               this.gemBuyButton.setColor(1.0F, 1.0F, 1.0F, 1.0F);
            }

            this.setBuyPanel(false);
         } else {
            this.setBuyPanel(true);
         }
      } else if (RoundState.flagsA[itemIndex]) {
         this.setBuyPanel(true);
      } else {
         if (this.usesGems) {
            this.goldPriceLabel.setText("" + selected.tier);
            this.gemPriceLabel.setText("--/--");
            this.goldBuyButton.setColor(1.0F, 1.0F, 1.0F, 1.0F);
            this.gemBuyButton.setColor(1.0F, 1.0F, 1.0F, 0.5F);
         } else {
            this.gemPriceLabel.setText("" + selected.levelIndex);
            this.goldPriceLabel.setText("--/--");
            this.goldBuyButton.setColor(1.0F, 1.0F, 1.0F, 0.5F);
            this.gemBuyButton.setColor(1.0F, 1.0F, 1.0F, 1.0F);
         }

         this.setBuyPanel(false);
      }

      // Turns the raw stats into bar fractions. offsetX 20 gives a power bar of 20 / 40 = 0.5, and
      // reloadTime 100 gives a range bar of 100 / 200 = 0.5. range 0.5 gives a reload bar of 1 -
      // 0.45 = 0.55, where a larger value means a shorter bar. offsetY 2 gives an ammo bar of 2 /
      // 4 = 0.5.
      this.barPower.animateScale((float)selected.offsetX / 40.0F);
      this.barFire.animateScale((float)selected.spreadX / 40.0F);
      this.barRange.animateScale((float)selected.reloadTime / 200.0F);
      this.barReload.animateScale(1.0F - selected.range * 0.9F);
      this.barAmmo.animateScale((float)selected.offsetY / 4.0F);
      Image previewImage = null;
      // The preview icon comes from the rifle or pistol icon array according to mode, indexed by
      // the same selectedIndex that equipSelected stores.
      if (this.mode == 1) {
         previewImage = new Image(this.assets.rifleIcons[this.selectedIndex]);
      } else if (this.mode == 2) {
         previewImage = new Image(this.assets.pistolIcons[this.selectedIndex]);
      }

      this.setPreview(previewImage);
   }

   /**
    * Stores the selection in the GameState2 field that belongs to the current mode, the same field
    * setBuyPanel compares against. It then shows the equipped indicator, saves the equipment and
    * asks the owner to handle a back press.
    */
   final void equipSelected() {
      switch(this.mode) {
      case 1:
         GameState2.selectedGun = this.selectedIndex;
         break;
      case 2:
         GameState2.currentStage = this.selectedIndex;
         break;
      case 3:
         GameState2.selectedRole = this.selectedIndex;
         break;
      case 4:
         GameState2.equippedRole = this.selectedIndex;
         break;
      default:
         break;
      }

      this.showLockedButton(true);
      PersistenceStore.saveEquipment();
      this.owner.onBackPressed();
   }

   /**
    * Replaces the single preview actor. The old one is removed first so previews don't pile up in
    * previewGroup, and the new one is placed at the mode's slotX and a fixed scaled height of 250.
    */
   private void setPreview(Actor actor) {
      if (this.previewGroup != null) {
         this.previewGroup.removeActor(this.previewActor);
      }

      this.previewActor = actor;
      actor.setPosition(ScaleHelper.scaleWidth(this.slotX[this.mode - 1]), ScaleHelper.scaleHeight(250.0F));
      this.previewGroup.addActor(this.previewActor);
   }

   /**
    * Works like selectItem for Relic entries. An entry counts as owned when rowIndex is 0 or its
    * ResourceHolder.flags entry is set; otherwise its price is shown as price or rowIndex,
    * depending on unique.
    */
   final void selectRole(int itemIndex, Group panel) {
      Relic selected = null;

      int i;
      Relic entry;
      for(i = 0; i < panel.getChildren().size; ++i) {
         entry = (Relic)panel.getChildren().get(i);
         if (i == itemIndex) {
            selected = entry;
         } else {
            entry.setScale(1.0F);
         }
      }

      selected.setScale(1.2F);
      this.selectedIndex = itemIndex;
      this.unitCount = selected.rowIndex;
      this.gemCount = selected.price;
      this.usesGems = selected.unique;
      if (selected.rowIndex > 0 && !ResourceHolder.flags[itemIndex]) {
         if (this.usesGems) {
            this.goldPriceLabel.setText("" + selected.price);
            this.gemPriceLabel.setText("--/--");
            this.goldBuyButton.setColor(1.0F, 1.0F, 1.0F, 1.0F);
            this.gemBuyButton.setColor(1.0F, 1.0F, 1.0F, 0.5F);
         } else {
            this.gemPriceLabel.setText("" + selected.rowIndex);
            this.goldPriceLabel.setText("--/--");
            this.goldBuyButton.setColor(1.0F, 1.0F, 1.0F, 0.5F);
            this.gemBuyButton.setColor(1.0F, 1.0F, 1.0F, 1.0F);
         }

         this.setBuyPanel(false);
      } else {
         this.setBuyPanel(true);
      }

      this.nameLabel.setText(selected.description);
      this.descLabel.setText(selected.getDescription());
      // The preview gets a fresh copy of the relic, because adding the table's own actor to
      // previewGroup would take it out of its table, since a scene2d actor has only one parent.
      selected = new Relic(selected);
      this.setPreview(selected);
   }

   /**
    * Passing true shows the equipped indicator and hides the equip button; false does the reverse.
    */
   final void showLockedButton(boolean visible) {
      this.buyButton.setVisible(!visible);
      this.lockedButton.setVisible(visible);
   }

   private void buildRolePane() {
      Table table = new Table();
      table.right();
      table.padBottom(40.0F);

      // Breaks to a new row before every third entry after the first: row breaks come before
      // entries 3, 6 and so on, which gives three relics per row. Each button is a clone, so
      // changing its size and icon mode leaves the shared unitList entry untouched.
      for(int i = 0; i < GameState2.unitList.size(); ++i) {
         if (i % 3 == 0 && i != 0) {
            table.row().space(15.0F);
         }

         Relic roleButton = (Relic)((Relic)GameState2.unitList.elementAt(i)).clone();
         // The listener gets the list index i, which is also the table position here, because no
         // role entries are skipped.
         roleButton.addListener(new UpgradeListener(this, i, table));
         roleButton.setName("role" + i);
         roleButton.setWidth(ScaleHelper.scaleWidth(100.0F));
         roleButton.setHeight(ScaleHelper.scaleHeight(100.0F));
         roleButton.setIconMode(32);
         table.add(roleButton);
      }

      this.fourthPane = new ScrollPane(table);
      this.fourthPane.setBounds(60.0F, 30.0F, 380.0F, 320.0F);
      this.fourthPane.setScrollingDisabled(true, false);
      this.fourthPane.setVisible(false);
      this.panes[3] = this.fourthPane;
      this.root.addActor(this.fourthPane);
   }

   /**
    * Shows a Popup entry from the third pane. itemIndex is its table position, which can differ
    * from its place in enemyList because buildGunPane leaves some entries out.
    */
   final void selectGun(int itemIndex, Group panel) {
      Popup selected = null;

      int i;
      Popup entry;
      for(i = 0; i < panel.getChildren().size; ++i) {
         entry = (Popup)panel.getChildren().get(i);
         if (i == itemIndex) {
            selected = entry;
         } else {
            entry.setScale(1.0F);
         }
      }

      selected.setScale(1.2F);

      // The table skips some entries, so find the index in the full list
      for(i = 0; i < GameState2.enemyList.size(); ++i) {
         if (selected.phase == ((Popup)GameState2.enemyList.get(i)).phase) {
            this.selectedIndex = i;
            break;
         }
      }
      System.out.println("select =   " + selectedIndex);
      this.unitCount = selected.lineIndex;
      this.gemCount = selected.fontSize;
      this.usesGems = selected.autoHide;
      // Owned guns are compared against GameState2.selectedRole, the same field that equipSelected
      // writes in mode 3.
      if (MenuAtlas.flags[this.selectedIndex]) {
         this.setBuyPanel(true);
         this.showLockedButton(GameState2.selectedRole == this.selectedIndex);
      }else {
         if (this.usesGems) {
            this.goldPriceLabel.setText("" + selected.fontSize);
            this.gemPriceLabel.setText("--/--");
            this.goldBuyButton.setColor(1.0F, 1.0F, 1.0F, 1.0F);
            this.gemBuyButton.setColor(1.0F, 1.0F, 1.0F, 0.5F);
         } else {
            this.gemPriceLabel.setText("" + selected.lineIndex);
            this.goldPriceLabel.setText("--/--");
            this.goldBuyButton.setColor(1.0F, 1.0F, 1.0F, 0.5F);
            this.gemBuyButton.setColor(1.0F, 1.0F, 1.0F, 1.0F);
         }
         this.setBuyPanel(false);
      }

      // The name and description come from fixed slots of the entry's lines array, index 3 and
      // index 1, so every list entry needs at least four lines.
      this.nameLabel.setText(selected.lines[3]);
      this.descLabel.setText(selected.lines[1]);
      this.setPreview(new Image(this.assets.propIcons[itemIndex]));
   }

   /**
    * For an owned entry, the buy panel is hidden and setBuyPanel shows "equipped" only when
    * selectedIndex equals the mode's stored slot; otherwise it shows the equip button. For a
    * locked entry, the buy panel is shown and both equip-state buttons are hidden.
    */
   final void setBuyPanel(boolean owned) {
      this.buyPanel.setVisible(!owned);
      if (owned) {
         switch(this.mode) {
         case 1:
            this.showLockedButton(GameState2.selectedGun == this.selectedIndex);
            break;
         case 2:
            this.showLockedButton(GameState2.currentStage == this.selectedIndex);
            break;
         case 3:
            this.showLockedButton(GameState2.selectedRole == this.selectedIndex);
            break;
         case 4:
            this.showLockedButton(GameState2.equippedRole == this.selectedIndex);
         }
      } else {
         this.buyButton.setVisible(false);
         this.lockedButton.setVisible(false);
      }

   }

   private void buildGunPane() {
      Table table = new Table();
      table.right();
      table.padBottom(40.0F);
      int col = 0;

      // Each entry is copied from enemyList, but only entries whose phase is neither 0 nor 2 are
      // added. col counts only the added entries, so the row breaks every three shown items and
      // the listener gets the table position rather than the list index.
      for(int i = 0; i < GameState2.enemyList.size(); ++i) {
         Popup popup = new Popup((Popup)GameState2.enemyList.elementAt(i));

         if (col % 3 == 0 && col != 0) {
            table.row().space(15.0F);
         }

         if (popup.phase != 2 && popup.phase != 0) {
            popup.setWidth(ScaleHelper.scaleWidth(100.0F));
            popup.setHeight(ScaleHelper.scaleHeight(100.0F));
            popup.setIconMode(2);
            popup.setIconPadding(0);
            table.add(popup);
            popup.addListener(new SellListener(this, col, table));
            ++col;
         }
      }

      this.thirdPane = new ScrollPane(table);
      this.thirdPane.setBounds(60.0F, 30.0F, 380.0F, 320.0F);
      this.thirdPane.setScrollingDisabled(true, false);
      this.thirdPane.setVisible(false);
      this.panes[2] = this.thirdPane;
      this.root.addActor(this.thirdPane);
   }

   /**
    * Sets up a test run. Mode 1 equips the selected gun. Mode 2 sets the stage and clears the gun
    * to -1. The AI state and music are reset before the screen changes.
    */
   final void startTestGame() {
      if (this.mode == 1) {
         GameState2.selectedGun = this.selectedIndex;
      } else if (this.mode == 2) {
         GameState2.currentStage = this.selectedIndex;
         GameState2.selectedGun = -1;
      }

      AiMode.reset();
      AudioManager.stopMusic();
      // The test run uses a random role
      Relic randomRole = new Relic((Relic)GameState2.unitList.elementAt(Platform.randomInt(0, GameState2.unitList.size() - 1)));
      // The random role's tier becomes the enemy count and its name the sprite name, then the game
      // screen opens behind a splash screen with a 0.2 second fade out.
      GameState2.enemyCount = randomRole.tier;
      GameState2.roleSpriteName = randomRole.name;
      this.owner.transitionTo(new SplashScreen(this.owner.getGame(), new GameScreen(this.owner.getGame())), Actions.fadeOut(0.2F));
   }

   private void buildPrimaryPane() {
      Table table = new Table();
      table.right();
      table.padBottom(50.0F);
      table.padTop(-50.0F);

      for(int i = 0; i < GameState2.bulletList.size(); ++i) {
         if (i % 3 == 0 && i != 0) {
            // Unlike the other tables, rows here also expand, and the table is shifted up by a
            // negative top padding.
            table.row().space(5.0F).expand();
         }

         Turret weaponButton = new Turret((Turret)GameState2.bulletList.elementAt(i));
         weaponButton.setWidth(ScaleHelper.scaleWidth(100.0F));
         weaponButton.setHeight(ScaleHelper.scaleHeight(100.0F));
         weaponButton.setIconMode(2);
         weaponButton.setIconPadding(5);
         weaponButton.addListener(new SelectListener(this, i, table));
         table.add(weaponButton);
      }

      this.primaryPane = new ScrollPane(table);
      this.primaryPane.setBounds(50.0F, 30.0F, 380.0F, 320.0F);
      this.primaryPane.setScrollingDisabled(true, false);
      this.root.addActor(this.primaryPane);
      this.panes[0] = this.primaryPane;
   }

   private void buildSecondaryPane() {
      Table table = new Table();
      table.right();
      table.padTop(-100.0F);

      for(int i = 0; i < GameState2.itemList.size(); ++i) {
         if (i % 3 == 0 && i != 0) {
            table.row().space(5.0F);
         }

         Turret bombButton = new Turret((Turret)GameState2.itemList.elementAt(i));
         bombButton.setWidth(ScaleHelper.scaleWidth(100.0F));
         bombButton.setHeight(ScaleHelper.scaleHeight(100.0F));
         bombButton.setIconMode(2);
         bombButton.setIconPadding(5);
         bombButton.addListener(new SelectAltListener(this, i, table));
         table.add(bombButton);
      }

      this.secondaryPane = new ScrollPane(table);
      this.secondaryPane.setBounds(50.0F, 30.0F, 380.0F, 320.0F);
      this.secondaryPane.setScrollingDisabled(true, false);
      this.secondaryPane.setVisible(false);
      this.panes[1] = this.secondaryPane;
      this.root.addActor(this.secondaryPane);
   }

   /**
    * Marks the selection as unlocked in the mode's flag array and saves that table. It then writes
    * the current coin and gem values back to storage and refreshes the counters. It does not
    * change the balances itself; it persists whatever values the stores hold at this point.
    */
   final void unlockSelected() {
      // setBuyPanel runs before the flag is set, but it reads only mode, selectedIndex and the
      // equipped slots, so the order doesn't change which button appears.
      this.setBuyPanel(true);
      switch(this.mode) {
      case 1:
         RoundState.flagsA[this.selectedIndex] = true;
         PersistenceStore.saveRifleUnlocks();
         break;
      case 2:
         RoundState.flagsB[this.selectedIndex] = true;
         PersistenceStore.savePistolUnlocks();
         break;
      case 3:
         MenuAtlas.flags[this.selectedIndex] = true;
         PersistenceStore.saveItemUnlocks();
         break;
      case 4:
         ResourceHolder.flags[this.selectedIndex] = true;
         PersistenceStore.saveRoleUnlocks();
         break;
      default:
         break;
      }

      PersistenceStore.saveCoins(PersistenceStore.coins.readValue());
      PersistenceStore.saveDiamonds(PersistenceStore.gems.readValue());
      this.refreshCounters();
   }

   /**
    * Callback entry point: a run only refreshes the counters.
    */
   @Override
   public final void run() {
      this.refreshCounters();
   }

   /**
    * An active panel takes input and tells the owner it has lost focus. An inactive panel does the
    * reverse, and is emptied and taken off the stage.
    */
   public final void setActive(boolean active) {
      if (active) {
         this.root.setVisible(true);
         this.root.setTouchable(Touchable.enabled);
         this.owner.onFocusChanged(false);
      } else {
         this.root.setVisible(false);
         this.root.setTouchable(Touchable.disabled);
         this.owner.onFocusChanged(true);
         // A closed panel ends up empty and off the stage.
         this.root.clear();
         this.root.remove();
      }
   }

   /**
    * Reloads both counters from PersistenceStore and passes the refresh on to the top-up dialog
    * when one is attached, so an open dialog shows the same balances.
    */
   public final void refreshCounters() {
      this.goldCounter.setValue(PersistenceStore.coins.readValue());
      this.gemCounter.setValue(PersistenceStore.gems.readValue());
      if (this.callback != null) {
         this.callback.refreshCounters();
      }

   }

}
