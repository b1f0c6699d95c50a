/*
 * Builds the shop as one hidden scene2d group on the stage. The group holds a header with a back
 * button, two wallet counters with add buttons, and two pages of four tiles each. The constructors
 * fill the icon arrays and spacing values and then call build(). build() takes the priced rows
 * from the platform service, or from a fixed fallback, and wires every tile to a listener that
 * holds this dialog. setActive shows the overlay and swaps touch handling with the parent group,
 * showGoldPanel and showPanel switch pages, and refreshCounters re-reads both wallets.
 */
package app.ui;

import app.game.Callback;
import app.game.GameConfig;
import app.game.GameResources;
import app.game.NumberLabel;
import app.game.PersistenceStore;
import app.game.data.Platform;
import app.game.data.ScaleHelper;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 * This is the shop overlay. It has two switchable pages: one page of packs bought with in-game
 * currency from rewardTable, and one page of priced packs from packTable. It is hidden until
 * setActive(true) is called.
 */
public final class TopUpDialog {

	/**
	 * Icons for the rewardTable page. The length of this array sets how many tiles both pages
	 * build.
	 */
	private TextureRegion[] iconRegions;
	/**
	 * Icons for the priced page, indexed in step with iconRegions.
	 */
	private TextureRegion[] priceRegions;
	/**
	 * The group underneath the overlay. setActive turns its touch handling off while the shop is
	 * shown.
	 */
	private Group parentGroup;
	private Group cashPanel;
	private Group goldPanel;
	/**
	 * Holds every actor of the overlay, so toggling its visibility shows or hides the whole shop
	 * at once.
	 */
	public Group root;
	/**
	 * The horizontal step between tiles, scaled once from 155 design units.
	 */
	private float itemSpacing;

	public Stage stage;
	NumberLabel goldCounter;
	NumberLabel gemCounter;
	private String[][] packLabels;
	private String currencySymbol;
	/**
	 * Rows of {cost, reward} for the rewardTable page. The table is replaced on every call to
	 * build().
	 */
	private int[][] rewardTable;
	private String freeCurrencyName;
	float columnWidth;
	/**
	 * Rows of {price, amount} that drive the priced page. They come from the platform service in
	 * China and from the fixed fallback elsewhere, and the sales branch writes into this array.
	 */
	private float[][] packTable;
	float topOffset;
	/**
	 * The two-argument constructor never sets this, so it stays null there.
	 */
	Callback listener;

	/**
	 * Reads GameResources regions and ScaleHelper factors right away, so both must be ready before
	 * the dialog is created.
	 */
	public TopUpDialog(Stage stage, Group parentGroup) {
		
		// Each pack row holds three strings, and there is one row per pack.
		packLabels = new String[4][3];
		packLabels[0][0] = "购买20000金币";
		packLabels[0][1] = "即将购买20000金币";
		packLabels[0][2] = "1.90";
		packLabels[1][0] = "购买60000金币";
		packLabels[1][1] = "即将购买60000金币";
		packLabels[1][2] = "3.80";
		packLabels[2][0] = "购买100000金币";
		packLabels[2][1] = "即将购买100000金币";
		packLabels[2][2] = "5.70";
		packLabels[3][0] = "购买160000金币";
		packLabels[3][1] = "即将购买160000金币";
		packLabels[3][2] = "7.60";
		
		
		// Both branches of build() overwrite this value, so this default never reaches a price
		// label.
		currencySymbol = "元";
		iconRegions = new TextureRegion[]{GameResources.getInstance().gold1Region, GameResources.getInstance().gold2Region,
				GameResources.getInstance().gold3Region, GameResources.getInstance().gold4Region};
		priceRegions = new TextureRegion[]{GameResources.getInstance().jewel1Region, GameResources.getInstance().jewel2Region,
				GameResources.getInstance().jewel3Region, GameResources.getInstance().jewel4Region};
		// Scaled once at construction. build() uses itemSpacing to lay out the tiles of both
		// pages.
		this.itemSpacing = ScaleHelper.scaleWidth(155.0f);
		this.columnWidth = ScaleHelper.scaleWidth(80.0f);
		this.topOffset = ScaleHelper.scaleHeight(10.0f);
		this.stage = stage;
		this.parentGroup = parentGroup;
		this.root = new Group();
		// The overlay is added to the stage hidden. Its groups are filled in by build().
		this.root.setVisible(false);
		stage.addActor(this.root);
		// build() must run after root exists, because every actor it creates goes into root.
		this.build();
	}

	/**
	 * Does the same setup as the two-argument constructor and then also stores the callback.
	 */
	public TopUpDialog(Stage stage, Group group, Callback listener) {
		packLabels = new String[4][3];
		packLabels[0][0] = "购买20000金币";
		packLabels[0][1] = "即将购买20000金币";
		packLabels[0][2] = "1.90";
		packLabels[1][0] = "购买60000金币";
		packLabels[1][1] = "即将购买60000金币";
		packLabels[1][2] = "3.80";
		packLabels[2][0] = "购买100000金币";
		packLabels[2][1] = "即将购买100000金币";
		packLabels[2][2] = "5.70";
		packLabels[3][0] = "购买160000金币";
		packLabels[3][1] = "即将购买160000金币";
		packLabels[3][2] = "7.60";
		
		currencySymbol = "元";
		iconRegions = new TextureRegion[]{GameResources.getInstance().gold1Region, GameResources.getInstance().gold2Region,
				GameResources.getInstance().gold3Region, GameResources.getInstance().gold4Region};
		priceRegions = new TextureRegion[]{GameResources.getInstance().jewel1Region, GameResources.getInstance().jewel2Region,
				GameResources.getInstance().jewel3Region, GameResources.getInstance().jewel4Region};
		this.itemSpacing = ScaleHelper.scaleWidth(155.0f);
		this.columnWidth = ScaleHelper.scaleWidth(80.0f);
		this.topOffset = ScaleHelper.scaleHeight(10.0f);
		
		this.stage = stage;
		this.parentGroup = group;
		this.root = new Group();
		this.root.setVisible(false);
		stage.addActor(this.root);
		this.build();
		// This is assigned after build() has run.
		this.listener = listener;
	}

	private void bindRewardTap(Actor target, int index) {
		// Every priced-page actor of one row gets its own GoldPackListener carrying this dialog
		// and the row index.
		target.addListener(new GoldPackListener(this, index));
	}

	private void bindPackTap(Actor trigger, int cost, int reward) {
		// Every rewardTable-page actor of one row gets its own PurchaseListener carrying that
		// row's cost and reward.
		trigger.addListener(new PurchaseListener(this, cost, reward));
	}

	/**
	 * Adds actors in this order: background, header, rewardTable page, priced page, then the
	 * optional free button. Later actors draw on top, so this order is the z-order.
	 */
	private void build() {
		// Whether the service reports China decides both the source of packTable and the currency
		// symbol.
		if (app.game.data.Platform.service.isInChina()) {
			if (app.game.data.Platform.service.getCarrier() != 46001) {
				app.game.data.Platform.service.getCarrier();
			}
			// In this branch the pack rows come from the platform config grid. Each row is {price,
			// amount}, and the table needs at least four rows.
			this.packTable = app.game.data.Platform.service.getDiamondPrices();
			this.packLabels = new String[4][3];
			this.packLabels[0][0] = "购买20000钻石";
			this.packLabels[0][1] = "即将购买20000钻石";
			this.packLabels[0][2] = "1.90";
			this.packLabels[1][0] = "购买60000钻石";
			this.packLabels[1][1] = "即将购买60000钻石";
			this.packLabels[1][2] = "3.80";
			this.packLabels[2][0] = "购买100000钻石";
			this.packLabels[2][1] = "即将购买100000钻石";
			this.packLabels[2][2] = "5.70";
			this.packLabels[3][0] = "购买160000钻石";
			this.packLabels[3][1] = "即将购买160000钻石";
			this.packLabels[3][2] = "7.60";
			// getConfig must return a non-null value for "isSales", since equals is called on the
			// result.
			if (app.game.data.Platform.bridge.getConfig("isSales").equals("true")) {
				// When the "isSales" flag is on, only the fourth pack's amount is doubled, and its
				// label row is changed to match.
				this.packTable[3][1] = this.packTable[3][1]*2;
				this.packLabels = new String[4][3];
				this.packLabels[0][0] = "购买20000钻石";
				this.packLabels[0][1] = "即将购买20000钻石";
				this.packLabels[0][2] = "1.90";
				this.packLabels[1][0] = "购买60000钻石";
				this.packLabels[1][1] = "即将购买60000钻石";
				this.packLabels[1][2] = "3.80";
				this.packLabels[2][0] = "购买100000钻石";
				this.packLabels[2][1] = "即将购买100000钻石";
				this.packLabels[2][2] = "5.70";
				this.packLabels[3][0] = "购买320000钻石";
				this.packLabels[3][1] = "即将购买320000钻石";
				this.packLabels[3][2] = "7.60";
			}
			this.freeCurrencyName = "免费金币";
			this.currencySymbol = "元";
		} else {
			// These are the fallback rows, each {price, amount}, shown with the "$" symbol.
			this.packTable = new float[][]{{0.99f, 10000.0f}, {2.99f, 40000.0f}, {9.99f, 150000.0f}, {19.99f, 350000.0f}};
			this.freeCurrencyName = "FREE GOLD";
			this.currencySymbol = "$";
		}
		// Each row is {cost, reward}, as passed to PurchaseListener. Both page loops read four
		// rows.
		this.rewardTable = new int[][]{{500, 1000}, {1400, 3000}, {2600, 6000}, {4800, 12000}};
		// The dialog does not keep the new helper; the reference runs from the helper to the
		// dialog only.
		new ShopInitializer(this);

		// The background is tinted to 80% grey and added first, so every later actor draws over
		// it.
		Image temp = new Image(GameResources.getInstance().loadingBackgroundRegion);
		temp.getColor().set(0.8f, 0.8f, 0.8f, 1.0f);
		this.root.addActor(temp);

		temp = new Image(GameResources.getInstance().backButtonRegion);
		// The back button is placed near the top-left corner and gets a ClosePanelListener bound
		// to this dialog.
		temp.addListener(new ClosePanelListener(this));
		temp.setPosition(ScaleHelper.scaleWidth(10.0f), ScaleHelper.scaleHeight(428.0f));
		this.root.addActor(temp);
		temp = new Image(GameResources.getInstance().titleGoldBgRegion);
		temp.setPosition(ScaleHelper.scaleWidth(350.0f), ScaleHelper.scaleHeight(425.0f));
		this.root.addActor(temp);
		temp = new Image(GameResources.getInstance().addButtonRegion);
		temp.setPosition(ScaleHelper.scaleWidth(516.0f), ScaleHelper.scaleHeight(422.0f));
		// The gold counter's add button gets an ExpandPanelListener, and the gem counter's add
		// button further right gets a CollapsePanelListener.
		temp.addListener(new ExpandPanelListener(this));
		this.root.addActor(temp);
		// The counters are filled in only here and in refreshCounters.
		this.goldCounter = new NumberLabel(GameResources.getInstance().numberAtlas.findRegion("num02"), 8);
		this.goldCounter.setPosition(ScaleHelper.scaleWidth(400.0f), ScaleHelper.scaleHeight(438.0f));
		this.goldCounter.setValue(PersistenceStore.coins.readValue());
		this.root.addActor(this.goldCounter);
		temp = new Image(GameResources.getInstance().titleJewelBgRegion);
		temp.setPosition(ScaleHelper.scaleWidth(580.0f), ScaleHelper.scaleHeight(425.0f));
		this.root.addActor(temp);
		temp = new Image(GameResources.getInstance().addButtonRegion);
		temp.setPosition(ScaleHelper.scaleWidth(745.0f), ScaleHelper.scaleHeight(422.0f));
		temp.addListener(new CollapsePanelListener(this));
		this.root.addActor(temp);
		this.gemCounter = new NumberLabel(GameResources.getInstance().numberAtlas.findRegion("num02"), 8);
		this.gemCounter.setPosition(ScaleHelper.scaleWidth(630.0f), ScaleHelper.scaleHeight(438.0f));
		this.gemCounter.setValue(PersistenceStore.gems.readValue());
		this.root.addActor(this.gemCounter);
		Image tile;
		this.goldPanel = new Group();
		final Image goldPageBg = new Image(GameResources.getInstance().rechargeGoldBgRegion);
		// Centred on the stage: half the stage width minus half the image width, then scaled. A
		// stage 800 wide and an image 600 wide give 100 before scaling.
		goldPageBg.setPosition(ScaleHelper.scaleWidth(this.stage.getWidth() / 2.0f - goldPageBg.getWidth() / 2.0f), ScaleHelper.scaleHeight(90.0f));
		this.goldPanel.addActor(goldPageBg);

		// Both loops run once per icon, so the two tables and priceRegions need at least as many
		// rows as iconRegions.
		for (int i = 0; i < this.iconRegions.length; ++i) {
			// Both numbers come from the same row. The cost appears on the label under the icon
			// and the reward on the label above it.
			int cost = this.rewardTable[i][0];
			int reward = this.rewardTable[i][1];
			tile = new Image(GameResources.getInstance().rechargeItemRegion);
			// Items are spaced by itemSpacing. Item i starts at x = 90 + i*itemSpacing.
			tile.setPosition(this.itemSpacing * i + 90.0f, 170.0f);
			this.goldPanel.addActor(tile);
			// The tile, the amount label and the icon all get the same purchase listener.
			this.bindPackTap(tile, cost, reward);
			// The reward label is centred on its tile at design height 280. The icon goes at 200
			// and the cost background at 130.
			Label rewardLabel = new Label(String.valueOf(reward), new Label.LabelStyle(GameResources.getInstance().bitmapFont, Color.WHITE));
			rewardLabel.setPosition(tile.getX() + tile.getWidth() / 2.0f - rewardLabel.getWidth() / 2.0f,
					ScaleHelper.scaleHeight(280.0f));
			rewardLabel.setColor(Color.BLUE);
			rewardLabel.setTouchable(Touchable.disabled);
			this.goldPanel.addActor(rewardLabel);
			this.bindPackTap(rewardLabel, cost, reward);
			temp = new Image(this.iconRegions[i]);
			temp.setPosition(tile.getX() + tile.getWidth() / 2.0f - temp.getWidth() / 2.0f,
					ScaleHelper.scaleHeight(200.0f));
			this.goldPanel.addActor(temp);
			this.bindPackTap(temp, cost, reward);
			temp = new Image(GameResources.getInstance().goldCostNumBgRegion);
			// The cost background is centred under the tile, and the cost label is centred on that
			// background at design height 145.
			float posX = tile.getX();
			temp.setPosition(posX + tile.getWidth() / 2.0f - temp.getWidth() / 2.0f,
					ScaleHelper.scaleHeight(130.0f));
			this.goldPanel.addActor(temp);
			Label amountLabel = new Label(String.valueOf(cost),
					new Label.LabelStyle(GameResources.getInstance().bitmapFont, Color.WHITE));
			amountLabel.setPosition(temp.getX() + temp.getWidth() / 2.0f - amountLabel.getPrefWidth() / 2.0f,
					ScaleHelper.scaleHeight(145.0f));
			amountLabel.setFontScale(1.4F);
			amountLabel.setTouchable(Touchable.disabled);
			this.goldPanel.addActor(amountLabel);
		}

		// The tab behind this page's background is placed at x 270 design units. It carries the
		// other page's label, centred on it.
		final Image firstTab = new Image(GameResources.getInstance().itemDisSelectRegion);
		firstTab.setPosition(ScaleHelper.scaleWidth(270.0f), ScaleHelper.scaleHeight(352.0f));
		// The unselected tab is drawn behind the page background.
		this.goldPanel.addActorBefore(goldPageBg, firstTab);
		// This page's own tab label is drawn in the focus style and takes no listener.
		Image tabLabel = new Image(GameResources.getInstance().goldTextFocusRegion);
		tabLabel.setPosition(ScaleHelper.scaleWidth(161.0f), ScaleHelper.scaleHeight(347.0f));
		this.goldPanel.addActor(tabLabel);
		tabLabel = new Image(GameResources.getInstance().jewelTextNormalRegion);
		float firstTabX = firstTab.getX();
		// Centred on firstTab in both directions using half-width and half-height offsets.
		tabLabel.setPosition(firstTabX + firstTab.getWidth() / 2.0f - tabLabel.getWidth() / 2.0f,
				firstTab.getY() + firstTab.getHeight() / 2.0f - tabLabel.getHeight() / 2.0f);
		// Only the other page's tab label takes taps here.
		tabLabel.addListener(new HidePanelListener(this));
		this.goldPanel.addActor(tabLabel);
		// goldPanel is added to root before cashPanel is built.
		this.root.addActor(this.goldPanel);
		this.cashPanel = new Group();
		final Image cashPageBg = new Image(GameResources.getInstance().rechargeJewelBgRegion);
		cashPageBg.setPosition(ScaleHelper.scaleWidth(this.stage.getWidth() / 2.0f - cashPageBg.getWidth() / 2.0f), ScaleHelper.scaleHeight(90.0f));
		this.cashPanel.addActor(cashPageBg);

		// Builds the priced page, one tile per icon, from packTable rows read by the same index.
		for (int i = 0; i < this.iconRegions.length; ++i) {
			tile = new Image(GameResources.getInstance().rechargeItemRegion);
			tile.setPosition(this.itemSpacing * i + 90.0f, 170.0f);
			// The tile, the amount label and the icon all get a GoldPackListener with the same
			// index. The price background and the price label get none.
			this.bindRewardTap(tile, i);
			this.cashPanel.addActor(tile);
			// The amount is printed from a float, so it shows a decimal part.
			Label amountLabel = new Label(String.valueOf(this.packTable[i][1]), new Label.LabelStyle(GameResources.getInstance().bitmapFont, Color.WHITE));
			amountLabel.setPosition(tile.getX() + tile.getWidth() / 2.0f - amountLabel.getWidth() / 2.0f,
					ScaleHelper.scaleHeight(280.0f));
			amountLabel.setColor(Color.BLUE);
			amountLabel.setTouchable(Touchable.disabled);
			this.cashPanel.addActor(amountLabel);
			this.bindRewardTap(amountLabel, i);
			temp = new Image(this.priceRegions[i]);
			temp.setPosition(tile.getX() + tile.getWidth() / 2.0f - temp.getWidth() / 2.0f,
					ScaleHelper.scaleHeight(200.0f));
			this.cashPanel.addActor(temp);
			this.bindRewardTap(temp, i);
			temp = new Image(GameResources.getInstance().jewelCostNumBgRegion);
			float posX = tile.getX();
			temp.setPosition(posX + tile.getWidth() / 2.0f - temp.getWidth() / 2.0f,
					ScaleHelper.scaleHeight(130.0f));
			this.cashPanel.addActor(temp);
			// The price text is the price followed by currencySymbol.
			Label priceLabel = new Label(this.packTable[i][0] + this.currencySymbol,
					new Label.LabelStyle(GameResources.getInstance().bitmapFont, Color.WHITE));
			// The price label is centred on its background. The first fallback row would show
			// "0.99$".
			posX = temp.getX();
			priceLabel.setPosition(posX + temp.getWidth() / 2.0f - priceLabel.getPrefWidth() / 2.0f,
					ScaleHelper.scaleHeight(145.0f));
			priceLabel.setFontScale(1.4F);
			priceLabel.setTouchable(Touchable.disabled);
			this.cashPanel.addActor(priceLabel);
		}

		final Image goldTab = new Image(GameResources.getInstance().itemDisSelectRegion);
		// The unselected tab sits at x 95 design units on this page, mirroring firstTab on the
		// other page.
		goldTab.setPosition(ScaleHelper.scaleWidth(95.0f), ScaleHelper.scaleHeight(352.0f));
		// The unselected tab is drawn behind the page background.
		this.cashPanel.addActorBefore(cashPageBg, goldTab);
		tabLabel = new Image(GameResources.getInstance().jewelTextFocusRegion);
		tabLabel.setPosition(ScaleHelper.scaleWidth(332.0f), ScaleHelper.scaleHeight(347.0f));
		this.cashPanel.addActor(tabLabel);
		final Image goldTabLabel = new Image(GameResources.getInstance().goldTextNormalRegion);
		float secondTabX = goldTab.getX();
		goldTabLabel.setPosition(secondTabX + goldTab.getWidth() / 2.0f - goldTabLabel.getWidth() / 2.0f,
				goldTab.getY() + goldTab.getHeight() / 2.0f - goldTabLabel.getHeight() / 2.0f);
		// Only the other page's tab label takes taps here.
		goldTabLabel.addListener(new ShowPanelListener(this));
		this.cashPanel.addActor(goldTabLabel);
		this.root.addActor(this.cashPanel);
		// The shop always opens on the rewardTable page.
		this.showGoldPanel(true);
		// The free button is added only when autoAim and debugNet are set and the config is not
		// done.
		if (GameConfig.autoAim && !Platform.service.isInChina() && GameConfig.debugNet) {
			// Added after both pages, so it draws above them and gets an OpenStoreListener bound
			// to this dialog.
			temp = new Image(GameResources.getInstance().freeRegion);
			temp.addListener(new OpenStoreListener(this));
			temp.setPosition(ScaleHelper.scaleWidth(650.0f), ScaleHelper.scaleHeight(10.0f));
			this.root.addActor(temp);
		}

	}

	/**
	 * Exactly one of the two pages is visible at any time.
	 */
	final void showGoldPanel(boolean flag) {
		// true shows the rewardTable page, and false shows the priced page.
		this.goldPanel.setVisible(flag);
		this.cashPanel.setVisible(!flag);
	}

	/**
	 * Call this after either wallet changes. Otherwise the counters keep the amounts from when
	 * they were last set.
	 */
	public final void refreshCounters() {
		// Both values are read from PersistenceStore every time, so the counters match the stored
		// wallets right after this call.
		this.goldCounter.setValue(PersistenceStore.coins.readValue());
		this.gemCounter.setValue(PersistenceStore.gems.readValue());
	}

	/**
	 * While the shop is open, the parent group stops taking touches. Closing the shop restores it.
	 */
	public final void setActive(boolean flag) {
		// Showing the overlay enables root's touch handling and disables the parent's, so taps do
		// not reach the controls underneath.
		if (flag) {
			root.setVisible(true);
			root.setTouchable(Touchable.enabled);
			parentGroup.setTouchable(Touchable.disabled);
		} else {
			// Hiding the overlay enables the parent even if something else had disabled it.
			root.setVisible(false);
			root.setTouchable(Touchable.disabled);
			parentGroup.setTouchable(Touchable.enabled);
		}
	}

	public final void showPanel(boolean flag, String title) {
		// true picks the rewardTable page and false the priced page.
		showGoldPanel(flag);
		// A null or empty title leaves the config title unchanged.
		if (title != null && !title.isEmpty()) {
			// A non-empty title is sent to the platform service's showToast after the page switch.
			app.game.data.Platform.service.showToast(title);
		}
	}

}
