package app.game.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Page switch listener for the rotated arrow image at (795 - width, 240).
 */
final class PreviousPageListener extends ClickListener {
    final TutorialScreen owner;

    PreviousPageListener(TutorialScreen owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void clicked(InputEvent ev, float x, float y) {
        // Calls switchPage just like NextPageListener, so this arrow also advances to the next
        // page in the cycle.
        TutorialScreen.switchPage(owner);
    }
}
