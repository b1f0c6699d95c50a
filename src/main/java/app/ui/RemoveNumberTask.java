/*
 * Runnable placed last in FloatingTextEffect's number action sequence; it removes the finished
 * hit-count label from its parent once the shrink completes.
 */
package app.ui;

import app.game.NumberLabel;

final class RemoveNumberTask implements Runnable {
    final FloatingTextEffect owner;
    private final NumberLabel numberImage;

    RemoveNumberTask(FloatingTextEffect floatingTextEffect, NumberLabel numberLabel) {
        this.owner = floatingTextEffect;
        this.numberImage = numberLabel;
    }

    @Override
    public final void run() {
        this.numberImage.remove();
    }
}
