package app.ui.listeners;

import app.game.menu.ShopPanel;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * The hero silhouette opens shop panel 4. The panel is stored in screen.dialog, so update can
 * refresh its counters.
 */
final class ActionClickListener extends ClickListener {
    final PrepareScreen screen;

    ActionClickListener(PrepareScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void clicked(InputEvent event, float mouseX, float mouseY) {
        this.screen.dialog = new ShopPanel(4, this.screen, 0);
    }

}
