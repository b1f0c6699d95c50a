/*
 * Shows a centred logo from the logo1 atlas, fades it in on resize, and after 1.6 seconds hands
 * over to the next screen. onShow loads the atlas and records the start time, and update, called
 * each frame, measures against that time. Once a transition has been requested, a flag stops all
 * further checks. On desktop a tap skips ahead to the SplashScreen that wraps the main menu. When
 * GameConfig.difficulty is 2, the timed path preloads texture regions on Android and then moves to
 * CpSplashScreen.
 */
package app.ui;

import app.game.BaseScreen;
import app.game.GameConfig;
import app.game.GameResources;
import app.game.GameState2;
import app.game.data.DataMaps;
import app.game.data.Platform;
import app.game.menu.MainMenuScreen;
import app.game.menu.SplashScreen;
import main.fm.cs.en.GameListener;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public final class ChannelSplashScreen extends BaseScreen {
    private TextureAtlas atlas;
    /**
     * Set once a hand-over has been requested, so later frames skip both the tap check and the
     * timer check.
     */
    boolean transitionStarted;
    private TextureRegion logoRegion;
    /**
     * Wall-clock milliseconds recorded at the end of onShow; the 1600 ms display time is measured
     * from here.
     */
    private long startTime;

    public ChannelSplashScreen(GameListener gameListener) {
        // A fixed design-size stage stretched to the window, so the design coordinates used for
        // centring hold at any screen size.
        super(new Stage(new StretchViewport(GameState2.designWidth, GameState2.designHeight)), gameListener, new DataMaps());
        enableBackKeyCatch();
    }

    @Override
    public final void onShow() {
        this.atlas = Platform.loadAtlas(GameState2.logoPath, "logo1", true);
        this.logoRegion = this.atlas.findRegion("channel");
        Image image = new Image(this.logoRegion);
        // Centres the logo by subtracting half the region from half the design size; e.g.
        // designWidth 800 and a region 300 wide give x = 400 - 150 = 250.
        image.setX((float) ((GameState2.designWidth / 2) - (this.logoRegion.getRegionWidth() / 2)));
        image.setY((float) ((GameState2.designHeight / 2) - (this.logoRegion.getRegionHeight() / 2)));
        this.stage.addActor(image);
        // Timing starts only after the atlas has loaded, so load time does not shorten the display
        // time.
        this.startTime = System.currentTimeMillis();
    }

    @Override
    public final void update() {
        if (!this.transitionStarted) {
            // Desktop only: a tap skips the wait and goes straight to the main-menu SplashScreen
            // with a short 0.2 s fade.
            if (Gdx.app.getType() == Application.ApplicationType.Desktop && Gdx.input.justTouched()) {
                transitionTo(new SplashScreen(getGame(), new MainMenuScreen(getGame())), Actions.fadeOut(0.2f));
                this.transitionStarted = true;
            }
            // After 1600 ms, GameConfig.difficulty decides the next screen; value 2 leads on to
            // CpSplashScreen, loading texture regions first when running on Android.
            if (System.currentTimeMillis() - this.startTime >= 1600) {
                switch (GameConfig.difficulty) {
                    case 2:
                        if (Gdx.app.getType() == Application.ApplicationType.Android) {
                            GameResources.getInstance().loadTextureRegions();
                        }
                        transitionTo(new CpSplashScreen(getGame()), Actions.fadeOut(1.5f));
                        break;
                    default:
                        break;
                }
                this.transitionStarted = true;
            }
        }
    }

    @Override
    public final void onHide() {
    }

    @Override
    public final void onResume() {
    }

    @Override
    public final void onDispose() {
        this.atlas.dispose();
        this.logoRegion.getTexture().dispose();
    }

    @Override
    public final void onResize() {
        // Each resize makes the root fully transparent and fades it in over 1.2 s, so the logo
        // enters with a fade.
        this.stage.getRoot().getColor().a = 0.0f;
        runAction(Actions.fadeIn(1.2f));
    }
}
