package app.game.menu;

import java.util.TimerTask;

/**
 * One-shot timer task that dismisses the main menu dialog.
 */
final class DismissTimerTask extends TimerTask {
    final MainMenuScreen owner;

    DismissTimerTask(MainMenuScreen owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void run() {
        MainMenuScreen.dismissDialog();
        // Cancelling after the first run stops any further runs of this task.
        cancel();
    }
}
