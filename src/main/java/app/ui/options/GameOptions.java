/*
 * Builds the lobby screen of a Bluetooth match and sends the player on, either into the match or
 * back to the main menu. onShow registers the screen as the connection's data listener and lays
 * out a background and a host or guest badge. The host also gets a ready button, and the guest
 * gets a waiting label. A ready click sends START to the peer and starts the match on this phone
 * at once; the guest starts when handleMessage reads that type. Connection callbacks arrive on
 * another thread, so they post their work to the render thread with Gdx.app.postRunnable before
 * they touch screens.
 */
package app.ui.options;

import app.assets.AiMode;
import app.game.BaseScreen;
import app.game.GameResources;
import app.game.GameScreen;
import app.game.GameState2;
import app.game.data.AudioManager;
import app.game.data.DataMaps;
import app.game.data.Platform;
import app.game.data.ScaleHelper;
import app.game.menu.MainMenuScreen;
import app.game.menu.SplashScreen;
import app.game.player.Relic;
import app.game.state.PlayerState;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.viewport.StretchViewport;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import main.fm.cs.en.GameListener;

/**
 * The lobby of a Bluetooth match, once two phones are connected. The host (GameState2.bluetoothSide
 * 0) starts the match for both with its ready button; the guest waits for it. A lost peer
 * ends the lobby.
 */
public final class GameOptions extends BaseScreen {
	/** The host's start of the match, on the wire after the message types of the match. */
	static final int START = 16;
	private final GameResources assets = GameResources.getInstance();

	public GameOptions(GameListener game) {
		// The StretchViewport stretches the design-size world to fill the screen, so the layout
		// keeps its proportions on any aspect ratio and may be distorted to do so.
		super(new Stage(new StretchViewport(GameState2.designWidth, GameState2.designHeight)), game, new DataMaps());
		enableBackKeyCatch();
	}

	/** The host's start signal: a type and no payload. */
	static final class StartSignal extends PlayerState {
		StartSignal() {
			// On the receiving side, handleMessage reads only the leading int and compares it with
			// START, so this message needs no payload and its write, read and apply do nothing.
			super(START, null);
		}

		@Override
		protected void write(DataOutputStream out) {
		}

		@Override
		protected void read(DataInputStream in) {
		}

		@Override
		protected void apply() {
		}
	}

	@Override
	public final void onShow() {
		super.onShow();
		// The screen registers as the listener before the buttons exist, so a START that arrives
		// while the layout is being built still reaches handleMessage.
		Platform.bluetooth.setDataListener(this);
		GameState2.gameMode = 3;
		stage.addActor(new Image(assets.loadingBackgroundRegion));
		// Side 0 shows the host badge, and any other side shows the guest badge.
		Image role = new Image(GameState2.bluetoothSide == 0 ? assets.hostButtonRegion : assets.guestButtonRegion);
		role.setPosition(ScaleHelper.scaleWidth(320.0F), ScaleHelper.scaleHeight(300.0F));
		stage.addActor(role);
		if (GameState2.bluetoothSide == 0) {
			Image ready = new Image(assets.readyButtonRegion);
			ready.setPosition(ScaleHelper.scaleWidth(320.0F), ScaleHelper.scaleHeight(150.0F));
			ready.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					AudioManager.playSound(assets.clickSound);
					// The host sends START before it leaves the lobby, so the peer receives the
					// signal from the same click that starts the host's match.
					Platform.bluetooth.collectStreams(new StartSignal());
					startMatch();
				}
			});
			stage.addActor(ready);
		} else {
			Image waiting = new Image(assets.readyLabelRegion);
			waiting.setPosition(ScaleHelper.scaleWidth(320.0F), ScaleHelper.scaleHeight(150.0F));
			stage.addActor(waiting);
		}
		Image back = new Image(assets.backButtonRegion);
		back.setPosition(ScaleHelper.scaleWidth(10.0F), ScaleHelper.scaleHeight(420.0F));
		back.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				AudioManager.playSound(assets.clickSound);
				leave();
			}
		});
		stage.addActor(back);
	}

	/** The match on the first online stage, this phone's side by its role. */
	final void startMatch() {
		AiMode.reset();
		GameState2.enemyCount = GameState2.bluetoothSide == 0 ? 0 : 1;
		// The entry at equippedRole in unitList is cast to Relic, so a different type there throws
		// ClassCastException before the music stops.
		GameState2.roleSpriteName = ((Relic) GameState2.unitList.get(GameState2.equippedRole)).name;
		AudioManager.stopMusic();
		// The splash screen is given the GameScreen it shows next, and this screen fades out over
		// 0.2 seconds first.
		transitionTo(new SplashScreen(getGame(), new GameScreen(getGame())), Actions.fadeOut(0.2F));
	}

	final void leave() {
		// The back button and a lost peer both end here, so the Bluetooth service stops before the
		// main menu appears.
		Platform.bluetooth.stopService();
		transitionTo(new MainMenuScreen(getGame()), Actions.fadeOut(0.2F));
	}

	/** A message from the peer, on the connection's thread: the host's start begins the match here. */
	public final void handleMessage(byte[] buffer, int length) {
		try {
			// Only the first four bytes are read. A buffer shorter than that throws EOFException,
			// which is caught and printed, and any type other than START is ignored.
			if (new DataInputStream(new ByteArrayInputStream(buffer, 0, length)).readInt() == START) {
				// This runs on the connection's thread, so startMatch is queued for the render
				// thread, which owns the stage and the screen change.
				Gdx.app.postRunnable(this::startMatch);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/** The peer is gone: back to the menu. */
	public final void onDeviceLost(String address) {
		// Posted to the render thread for the same reason as in handleMessage.
		Gdx.app.postRunnable(this::leave);
	}

	@Override
	public final void onDispose() {
	}

	@Override
	public final void onResize() {
		// The root is made fully transparent and then faded in over 0.2 seconds, so after every
		// resize the lobby reappears with a fade.
		stage.getRoot().getColor().a = 0.0F;
		runAction(Actions.fadeIn(0.2F));
	}
}
