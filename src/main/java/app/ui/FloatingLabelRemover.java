/*
 * Runnable placed last in a FloatingLabel's action sequence; it calls discard, which removes the
 * finished label's group from its parent.
 */
package app.ui;

final class FloatingLabelRemover implements Runnable {
    final FloatingLabel owner;

    FloatingLabelRemover(FloatingLabel floatingLabel) {
        this.owner = floatingLabel;
    }

    @Override
    public final void run() {
        this.owner.discard();
    }
}
