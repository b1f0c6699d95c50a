/*
 * Click handler for a TopUpDialog close control: plays the click sound, deactivates the dialog,
 * and then runs the dialog's listener callback.
 */
package app.ui;

import app.game.GameResources;
import app.game.data.AudioManager;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class ClosePanelListener extends ClickListener {
    final TopUpDialog owner;

    ClosePanelListener(TopUpDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        AudioManager.playSound(GameResources.getInstance().clickSound);
        this.owner.setActive(false);
        // The callback is optional; with a null listener, closing is the only effect.
        if (this.owner.listener != null) {
            this.owner.listener.run();
        }
    }
}
