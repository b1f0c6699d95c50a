/*
 * Loading screen built on a stage that stretches the design size to the window. onShow places a
 * background, a scaled title and a loading label. update counts its calls and, from the second
 * call on, hands the game to returnScreen and posts a false status to the platform service. The
 * constructor posts true, so the status stays raised through the first update.
 */
package app.game.menu;

import app.game.BaseScreen;
import app.game.GameConfig;
import app.game.GameResources;
import app.game.GameState2;
import app.game.Screen;
import app.game.data.DataMaps;
import app.game.data.Platform;
import app.game.data.ScaleHelper;
import main.fm.cs.en.GameListener;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

/**
 * Splash screen that switches to the return screen on the second update call.
 */
public final class SplashScreen extends BaseScreen {

    /**
     * Count of update calls, compared only with 0.
     */
    private byte showCount;
    private GameResources assets = GameResources.getInstance();
    private Screen returnScreen;

    public SplashScreen(GameListener game, Screen returnScreen) {
        super(new Stage(new StretchViewport(GameState2.designWidth, GameState2.designHeight)), game, new DataMaps());
        enableBackKeyCatch();
        this.returnScreen = returnScreen;
        // Busy is raised here and cleared only in update, when the screen switches.
        Platform.service.postStatus(true);
    }

    @Override
    public final void onShow() {
        Image backgroundImage = new Image(assets.loadingBackgroundRegion);
        backgroundImage.setPosition(0.0F, 0.0F);
        stage.addActor(backgroundImage);

        Image titleImage = new Image(assets.titleRegion);
        titleImage.setScale(0.7F);
        titleImage.setPosition(ScaleHelper.scaleWidth(25.0F), ScaleHelper.scaleHeight(350.0F));
        // English overrides both the position and the scale just set; other languages keep scaled
        // (25, 350) at 0.7.
        if (GameConfig.languageSetting.equals("en")) {
            titleImage.setPosition(ScaleHelper.scaleWidth(15.0F), ScaleHelper.scaleHeight(370.0F));
            titleImage.setScale(0.65F);
        }
        stage.addActor(titleImage);

        Image bottomImage = new Image(assets.loadingLabelRegion);
        bottomImage.setPosition(ScaleHelper.scaleWidth(600.0F), ScaleHelper.scaleHeight(25.0F));
        stage.addActor(bottomImage);
    }

    @Override
    public final void update() {
        // The first call sees 0 and only increments, and the second sees 1 and switches. Any later
        // call made before this screen stops updating switches again.
        if (showCount > 0) {
            // The screen is switched before the status is cleared.
            getGame().setScreen(returnScreen);
            Platform.service.postStatus(false);
        }
        showCount = (byte) (showCount + 1);
    }

    @Override
    public final void onHide() {
    }

    @Override
    public final void onResume() {
    }

    @Override
    public final void onDispose() {
    }

    @Override
    public final void onResize() {
    }
}
