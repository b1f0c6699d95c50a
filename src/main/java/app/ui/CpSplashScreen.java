/*
 * Second logo screen: it shows the cp region from the logo2 atlas centred, fades it in on resize,
 * and after 2 seconds moves on to the SplashScreen that leads to the main menu. update runs each
 * frame, and a flag stops further checks once a transition has been requested. Before leaving on
 * Android, GameConfig.difficulty chooses what GameResources preloads: value 1 loads everything,
 * and value 2 loads only texts and sounds. On desktop a tap jumps ahead with no fade.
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

public final class CpSplashScreen extends BaseScreen {
    private TextureAtlas atlas;
    /**
     * Set once a transition has been requested, so later frames do nothing.
     */
    boolean transitionStarted;
    private TextureRegion logoRegion;
    /**
     * Milliseconds recorded at the end of onShow; the 2000 ms wait is measured from here.
     */
    private long startTime;

    public CpSplashScreen(GameListener gameListener) {
        super(new Stage(new StretchViewport(GameState2.designWidth, GameState2.designHeight)), gameListener, new DataMaps());
        enableBackKeyCatch();
    }

    @Override
    public final void onShow() {
        // findRegion returns null if the atlas has no region named cp, and the sizing below reads
        // that region.
        this.atlas = Platform.loadAtlas(GameState2.logoPath, "logo2", true);
        this.logoRegion = this.atlas.findRegion("cp");
        Image image = new Image(this.logoRegion);
        // Same centring as the first logo: e.g. designHeight 480 and a region 200 high give y =
        // 240 - 100 = 140.
        image.setX((float) ((GameState2.designWidth / 2) - (this.logoRegion.getRegionWidth() / 2)));
        image.setY((float) ((GameState2.designHeight / 2) - (this.logoRegion.getRegionHeight() / 2)));
        this.stage.addActor(image);
        this.startTime = System.currentTimeMillis();
    }

    @Override
    public final void update() {
        if (!this.transitionStarted) {
            if (Gdx.app.getType() == Application.ApplicationType.Desktop && Gdx.input.justTouched()) {
                // A desktop tap skips the wait; fadeOut(0) makes the hand-over immediate, and
                // nothing is preloaded.
                transitionTo(new SplashScreen(getGame(), new MainMenuScreen(getGame())), Actions.fadeOut(0.0f));
                this.transitionStarted = true;
            }
            if (System.currentTimeMillis() - this.startTime >= 2000) {
                switch (GameConfig.difficulty) {
                    // Value 1: on Android, GameResources loads everything through loadAll before
                    // the hand-over.
                    case 1:
                        if (Gdx.app.getType() == Application.ApplicationType.Android) {
                            GameResources.getInstance().loadAll();
                        }
                        transitionTo(new SplashScreen(getGame(), new MainMenuScreen(getGame())), Actions.fadeOut(0.2f));
                        break;
                    // Value 2: on Android, only texts and sounds load here, because
                    // ChannelSplashScreen already loaded texture regions for this value before
                    // opening this screen.
                    case 2:
                        if (Gdx.app.getType() == Application.ApplicationType.Android) {
                            GameResources.getInstance().loadTextsAndSounds();
                        }
                        transitionTo(new SplashScreen(getGame(), new MainMenuScreen(getGame())), Actions.fadeOut(0.2f));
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
        this.logoRegion.getTexture().dispose();
    }

    @Override
    public final void onResize() {
        // Resets the root alpha to 0 and fades it in over 1.2 s, the same entrance as
        // ChannelSplashScreen.
        this.stage.getRoot().getColor().a = 0.0f;
        runAction(Actions.fadeIn(1.2f));
    }
}
