/*
 * libGDX application listener that owns the single active Screen and forwards lifecycle events to
 * it. create initialises game state and billing and picks the first screen from
 * GameConfig.difficulty, and setScreen later swaps screens. render updates and draws the screen,
 * then sleeps so that each frame takes at least frameIntervalMs. pause and resume pair the
 * screen's hide and resume with music and platform hooks.
 */
package main.fm.cs.en;

import app.game.GameConfig;
import app.game.GameState2;
import app.game.Screen;
import app.game.data.AudioManager;
import app.game.data.Platform;
import app.ui.ChannelSplashScreen;
import app.ui.CpSplashScreen;
import app.game.menu.MainMenuScreen;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;

public final class GameListener implements ApplicationListener {
	Screen currentScreen;

	/**
	 * Needs a screen already set by create; the old screen is hidden and disposed before the new
	 * one is shown, so it must not be reused.
	 */
	public final void setScreen(Screen screen) {
        currentScreen.onHide();
        currentScreen.onDispose();
        
        this.currentScreen = screen;
        if (!currentScreen.isReady())
            currentScreen.onShow();
        currentScreen.onResize();
	}
	
	@Override
	public final void create() {
		GameState2.init();
		Platform.service.setupBilling();

		// 0 starts at the main menu and 1 at the CP splash; 2 and any other value fall through to
		// the channel splash.
		switch (GameConfig.difficulty) {
			case 0: {
				currentScreen = new MainMenuScreen(this);
			} break;
			case 1: {
				currentScreen = new CpSplashScreen(this);
			} break;
			case 2:
				default: {
					currentScreen = new ChannelSplashScreen(this);
				} break;
		}
	    if (!currentScreen.isReady())
	        currentScreen.onShow();
		currentScreen.onResize();
	}

	@Override
	public final void dispose() {
		currentScreen.onDispose();
	}

	@Override
	public final void pause() {
		currentScreen.onHide();
		Platform.service.onAppPause();
		if (!Platform.service.isInChina())
			if (GameConfig.debugNet) {
			}
	}

	static public int frameCount;
	// 每帧最少耗时（毫秒）
	long frameIntervalMs = 31L;

	@Override
	public final void render() {		
		long time = System.currentTimeMillis();
		Gdx.graphics.getDeltaTime();
		currentScreen.update();
		currentScreen.render(Gdx.graphics.getDeltaTime());
		
		frameCount++;

		time = System.currentTimeMillis() - time;
		// Leftover budget: a 10 ms frame sleeps 21 ms, and a frame over 31 ms does not sleep.
		time = frameIntervalMs - time;
		if (time > 0) {
			try {
				Thread.sleep(time);
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		}
	}

	@Override
	public final void resize(int width, int height) {
	}

	@Override
	public final void resume() {
		currentScreen.onResume();

		if (Platform.service.isScreenLocked()) {
			AudioManager.pauseMusic();
		} else
			AudioManager.resumeMusic();		
		
		Platform.bluetooth.listen();
		Platform.service.onAppResume();
		if (!Platform.service.isInChina())
			if (GameConfig.debugNet)
				Platform.service.sendShutDownEvent();
	}
}
