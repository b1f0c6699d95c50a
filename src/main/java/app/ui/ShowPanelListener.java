/*
 * Click handler that opens its TopUpDialog's gold panel through showGoldPanel(true), silently; it
 * behaves the same as ExpandPanelListener.
 */
package app.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class ShowPanelListener extends ClickListener {
    final TopUpDialog owner;

    ShowPanelListener(TopUpDialog shopPanel) {
        this.owner = shopPanel;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        this.owner.showGoldPanel(true);
    }
}
