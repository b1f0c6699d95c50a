/*
 * Runnable placed last in FloatingTextEffect's image action sequence; it removes the finished
 * image from its parent, so popups do not accumulate in the label layer.
 */
package app.ui;

import com.badlogic.gdx.scenes.scene2d.ui.Image;

final class RemoveImageTask implements Runnable {
    final FloatingTextEffect owner;
    private final Image image;

    RemoveImageTask(FloatingTextEffect floatingTextEffect, Image image) {
        this.owner = floatingTextEffect;
        this.image = image;
    }

    @Override
    public final void run() {
        this.image.remove();
    }
}
