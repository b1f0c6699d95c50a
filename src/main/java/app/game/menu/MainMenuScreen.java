/*
 * Builds the main menu anew on every onShow: buttons at design coordinates, each wired to a
 * listener that keeps this screen as owner and reads its assets, root and panels. The first start
 * only saves a flag. The next start marks the game as rated and shows the rating prompt, which a
 * timer closes after 15 seconds through dismissDialog. update drives only the Bluetooth search
 * panel.
 */
package app.game.menu;

import app.game.BaseScreen;
import app.game.GameConfig;
import app.game.GamePrefs;
import app.game.GameResources;
import app.game.GameState2;
import app.game.data.AudioManager;
import app.game.data.DataMaps;
import app.game.data.ScaleHelper;
import app.ui.MessageDialog;
import app.ui.TopUpDialog;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.viewport.StretchViewport;

import java.util.Timer;

import main.fm.cs.en.GameListener;

/**
 * The main menu: campaign, challenge (locked until campaign level GameConfig.lives is passed),
 * online and Bluetooth matches on the right; settings, help, share, activation code and top-up
 * below. It offers the tutorial on the first campaign start, and asks for a rating once, on the
 * second start of the game.
 */
public final class MainMenuScreen extends BaseScreen {
	/**
	 * Static so that dismissDialog, which runs off the screen instance from a timer, can reach the
	 * prompt; onDispose clears it.
	 */
	private static MessageDialog timedDialog;
	GameResources assets = GameResources.getInstance();
	Group root = new Group();
	/** The tutorial prompt. */
	MessageDialog extraScreen;
	/** The rating prompt. */
	MessageDialog subScreen;
	TopUpDialog menuPanel;
	NotificationPanel searchPanel;

	public MainMenuScreen(GameListener game) {
		super(new Stage(new StretchViewport(GameState2.designWidth, GameState2.designHeight)), game, new DataMaps());
		enableBackKeyCatch();
	}

	/** Closes the dialog that closes by itself (the rating prompt), on the game's thread. */
	static void dismissDialog() {
		final MessageDialog dialog = timedDialog;
		if (dialog != null) {
			// The timer fires on its own thread, so hiding the dialog is handed to the game
			// thread.
			Gdx.app.postRunnable(new Runnable() {
				@Override
				public void run() {
					dialog.setShown(false);
				}
			});
		}
	}

	private Image addButton(TextureRegion region, float x, float y, ClickListener listener) {
		Image button = new Image(region);
		// Positions are in design units and are scaled to the screen, so (520, 330) lands at the
		// same relative spot on every display.
		button.setPosition(ScaleHelper.scaleWidth(x), ScaleHelper.scaleHeight(y));
		button.addListener(listener);
		root.addActor(button);
		return button;
	}

	@Override
	public final void onShow() {
		super.onShow();
		stage.addActor(root);
		Image background = new Image(assets.backgroundRegion);
		background.addListener(new BackListener(this));
		root.addActor(background);
		Image title = new Image(assets.titleRegion);
		title.setPosition(ScaleHelper.scaleWidth(40.0F), ScaleHelper.scaleHeight(330.0F));
		root.addActor(title);

		addButton(assets.campaignButtonRegion, 520.0F, 330.0F, new OptionsListener(this));
		// The challenge button opens only once unlockedLevels exceeds GameConfig.lives.
		boolean challengeOpen = GameState2.unlockedLevels > GameConfig.lives;
		addButton(challengeOpen ? assets.challengesButtonRegion : assets.lockedButtonRegion, 520.0F, 250.0F,
				new ChallengeClickListener(this, challengeOpen));
		addButton(assets.networkButtonRegion, 520.0F, 170.0F, new OpenStoreListener(this));
		addButton(assets.bluetoothButtonRegion, 520.0F, 90.0F, new BluetoothClickListener(this));

		addButton(assets.optionButtonRegion, 30.0F, 20.0F, new OpenSettingsListener(this));
		addButton(assets.helpButtonRegion, 110.0F, 20.0F, new OpenHomeListener(this));
		addButton(assets.shareIconRegion, 190.0F, 20.0F, new ShareGameListener(this));
		addButton(assets.giftIconRegion, 270.0F, 20.0F, new RenameClickListener(this));
		addButton(assets.goldButtonRegion, 350.0F, 20.0F, new ToggleListener(this));

		menuPanel = new TopUpDialog(stage, root);
		extraScreen = new ConfirmDialog(this, stage, root, assets.tutorialPromptText);
		subScreen = new RateAppDialog(this, stage, root, assets.ratingText);
		if (GameConfig.firstOpenGame) {
			GameConfig.firstOpenGame = false;
			GamePrefs.saveFirstOpen();
		} else if (!GamePrefs.isRated()) {
			GamePrefs.markRated();
			subScreen.setShown(true);
			timedDialog = subScreen;
			// java.util.Timer runs the task on a background thread after 15 seconds.
			new Timer().schedule(new DismissTimerTask(this), 15000L);
		}

		// Music already playing from another screen carries on instead of restarting.
		if (!AudioManager.isMusicPlaying()) {
			AudioManager.loadMusic(GameState2.titleMusic);
			AudioManager.playMusic();
		}
	}

	@Override
	public final void update() {
		// The panel exists only after the Bluetooth button has been tapped.
		if (searchPanel != null) {
			searchPanel.update();
		}
	}

	@Override
	public final void onDispose() {
		timedDialog = null;
	}

	@Override
	public final void onResize() {
		// Hides the whole stage and fades it back in over 0.2 seconds.
		stage.getRoot().getColor().a = 0.0F;
		runAction(Actions.fadeIn(0.2F));
	}
}
