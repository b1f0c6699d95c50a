/*
 * Click handler that collapses its TopUpDialog's gold panel by calling showGoldPanel(false);
 * unlike the close handler, it plays no click sound.
 */
package app.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class CollapsePanelListener extends ClickListener {
    final TopUpDialog owner;

    CollapsePanelListener(TopUpDialog shopPanel) {
        this.owner = shopPanel;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        this.owner.showGoldPanel(false);
    }
}
