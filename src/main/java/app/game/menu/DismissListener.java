/*
 * Attached to each row background in NotificationPanel, it hands that row's z-index to
 * Platform.bluetooth.connect. Rows are added to messageGroup in order, so the z-index is the row's
 * entry index.
 */
package app.game.menu;

import app.game.data.Platform;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Passes the z-index of the clicked entry to the platform overlay stack.
 */
final class DismissListener extends ClickListener {
    final NotificationPanel owner;
    private final Image image;

    DismissListener(NotificationPanel owner, Image image) {
        super();
        this.owner = owner;
        this.image = image;
    }

    @Override
    public final void clicked(InputEvent ev, float x, float y) {
        // The z-index is read at click time, so it reflects the row's current place in its parent.
        Platform.bluetooth.connect(image.getZIndex());
    }
}
