/*
 * Runnable that BaseScreen.transitionTo appends after the transition action; when it runs, the
 * screen's GameListener switches to the next screen.
 */
package app.game;

// Action helper runnables for BaseScreen transitions.
final class TransitionRunnable implements Runnable {

    private final Screen next;
    final BaseScreen screen;

    TransitionRunnable(BaseScreen screen, Screen next) {
        this.screen = screen;
        this.next = next;
    }

    @Override
    public final void run() {
        screen.getGame().setScreen(next);
    }
}
