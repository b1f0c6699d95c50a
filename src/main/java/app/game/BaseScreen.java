/*
 * Screens built on this class draw a libGDX Stage each frame and route input through a multiplexer
 * that offers events to the stage first and to the screen's own key handling second. Input is
 * switched on and off globally through Gdx.input. transitionTo disables input, plays an action on
 * the stage root and then has the GameListener switch screens, while runAction plays an action and
 * turns input back on when it ends. Back-key catching is stored per screen and pushed to Gdx.input
 * again in onResume.
 */
package app.game;

import app.game.data.DataMaps;
import app.game.data.Platform;
import main.fm.cs.en.GameListener;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

/**
 * Abstract base for screens. Wraps a Stage with an InputMultiplexer and
 * provides transitions and back-key handling.
 */
public abstract class BaseScreen extends InputAdapter implements Screen {

    /**
     * Returned by getGame; TransitionRunnable uses it to switch to the next screen.
     */
    private GameListener listener;
    private InputMultiplexer inputMultiplexer;
    protected boolean ready;
    private DataMaps dataMaps;
    protected Color backgroundColor = Color.BLACK;
    /** The root stage for this screen. */
    public Stage stage;
    private boolean catchBack;
    private boolean catchMenu;

    // --------------------------------------------------------
    // Constructor
    // --------------------------------------------------------

    public BaseScreen(Stage stage, GameListener listener, DataMaps dataMaps) {
        super();
        this.listener = listener;
        this.stage = stage;
        // The stage is listed first, so a key or touch the stage handles never reaches keyUp
        // below.
        this.inputMultiplexer = new InputMultiplexer(stage, this);
        this.dataMaps = dataMaps;
        // Catching is turned off for every new screen; a subclass must call enableBackKeyCatch
        // afterwards to take the back key.
        Gdx.input.setCatchBackKey(false);
        Gdx.input.setCatchMenuKey(false);
    }

    @Override
    public final boolean isReady() {
        return ready;
    }

    public void onBackPressed() {
    }

    public void onFocusChanged(boolean hasFocus) {
    }

    @Override
    public void onHide() {
    }

    @Override
    public void update() {
    }

    @Override
    public void onShow() {
        // In this class ready is set only here, so isReady reports false until the screen has been
        // shown.
        ready = true;
    }

    @Override
    public void render(float delta) {
        Color c = backgroundColor;
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        Gdx.gl.glClearColor(c.r, c.g, c.b, c.a);
        stage.act(delta);
        stage.draw();
    }

    @Override
    public void onResume() {
        // Reapplies this screen's stored flags, because the setting is global to Gdx.input and any
        // other screen can change it.
        Gdx.input.setCatchBackKey(catchBack);
        Gdx.input.setCatchMenuKey(catchMenu);
    }

    /** Smooth transition to another screen via an action sequence. */
    public final void transitionTo(Screen next, Action action) {
        // Nothing in the sequence below turns input back on.
        setInputEnabled(false);
        stage.getRoot().addAction(Actions.sequence(action, Actions.run(new TransitionRunnable(this, next))));
    }

    /** Runs an action and re-enables input when it completes. */
    public final void runAction(Action action) {
        stage.getRoot().addAction(Actions.sequence(action, Actions.run(new EnableInputRunnable(this))));
    }

    public final GameListener getGame() {
        return listener;
    }

    public final void setInputEnabled(boolean enabled) {
        // A null processor makes Gdx drop every input event.
        Gdx.input.setInputProcessor(enabled ? inputMultiplexer : null);
    }

    protected final void enableBackKeyCatch() {
        catchBack = true;
        Gdx.input.setCatchBackKey(catchBack);
    }

    // --------------------------------------------------------
    // Input - back key
    // --------------------------------------------------------

    @Override
    public boolean keyUp(int keycode) {
        switch (keycode) {
            case Input.Keys.BACK:
            // Keycode 244 is handled the same way as BACK.
            case 244:
                Platform.service.requestExit();
                break;
            default:
                break;
        }
        // InputAdapter.keyUp returns false, so the release is reported as not handled.
        return super.keyUp(keycode);
    }
}
