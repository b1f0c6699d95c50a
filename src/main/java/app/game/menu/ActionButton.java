package app.game.menu;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ActionButton {
    public static NotificationPanel panel;
    /** The names of the devices found, in the order of the panel's rows. */
    public static final List<String> sharedStyle = Collections.synchronizedList(new ArrayList<String>());

    public Group group;
    private Group touchArea;

    /** The search panel's buttons; the menu takes no touch while they show. */
    ActionButton(Group menu) {
        this.group = new Group();
        this.touchArea = menu;
        menu.setTouchable(Touchable.disabled);
    }

    /**
     * Hides the group and stops it from taking touches, while the touch area starts taking them.
     */
    public final void hide() {
        group.setVisible(false);
        group.setTouchable(Touchable.disabled);
        touchArea.setTouchable(Touchable.enabled);
    }
}
