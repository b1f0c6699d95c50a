/*
 * Advances the tutorial through TutorialScreen.switchPage, which plays the click sound itself, so
 * this listener plays none.
 */
package app.game.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Page switch listener for the arrow image at (5, 240).
 */
final class NextPageListener extends ClickListener {
    final TutorialScreen owner;

    NextPageListener(TutorialScreen owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void clicked(InputEvent ev, float x, float y) {
        TutorialScreen.switchPage(owner);
    }
}
