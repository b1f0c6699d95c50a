/*
 * Click listener for the home screen's gun button. Like the other info buttons, its only effect is
 * a toast carrying the resources' challenge-mode text.
 */
package app.screen.home;

import app.game.data.Platform;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class HelpInfoListener extends ClickListener {
    final HomeScreen owner;

    HelpInfoListener(final HomeScreen owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(final InputEvent event, final float x, final float y) {
        Platform.service.showToast(this.owner.resources.challengeModeText);
    }
}
