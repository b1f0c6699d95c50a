/*
 * Click handler that hides its TopUpDialog's gold panel with showGoldPanel(false), with no sound;
 * it has the same effect as CollapsePanelListener.
 */
package app.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class HidePanelListener extends ClickListener {
    final TopUpDialog owner;

    HidePanelListener(TopUpDialog shopPanel) {
        this.owner = shopPanel;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        this.owner.showGoldPanel(false);
    }
}
