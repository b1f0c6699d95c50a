package app.game;

/**
 * Interface for game screens managed by the GameListener.
 */
public interface Screen {

    void onShow();

    void render(float delta);

    void update();

    void onHide();

    void onResume();

    void onDispose();

    void onResize();

    /**
     * BaseScreen returns true here once onShow has run.
     */
    boolean isReady();
}
