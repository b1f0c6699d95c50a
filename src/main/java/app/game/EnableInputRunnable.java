/*
 * Runnable that BaseScreen.runAction appends to an action sequence, so the screen's input comes
 * back on when the action finishes.
 */
package app.game;

final class EnableInputRunnable implements Runnable {

    final BaseScreen screen;

    EnableInputRunnable(BaseScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void run() {
        screen.setInputEnabled(true);
    }
}
