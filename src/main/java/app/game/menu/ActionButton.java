package app.game.menu;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;

public final class ActionButton {
    public static NotificationPanel panel;

    public Group group;
    private Group touchArea;

    /**
     * Hides the group and stops it from taking touches, while the touch area starts taking them.
     */
    public final void hide() {
        group.setVisible(false);
        group.setTouchable(Touchable.disabled);
        touchArea.setTouchable(Touchable.enabled);
    }
}
