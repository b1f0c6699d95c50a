/*
 * Click listener for the home screen's role button. It does nothing but show the resources'
 * challenge-mode text as a toast, the same body as the other info listeners.
 */
package app.screen.home;

import app.game.data.Platform;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class GunInfoListener extends ClickListener {
    final HomeScreen owner;

    GunInfoListener(final HomeScreen owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(final InputEvent event, final float x, final float y) {
        Platform.service.showToast(this.owner.resources.challengeModeText);
    }
}
