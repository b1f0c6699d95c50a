/*
 * Handles the text typed into the level screen's name prompt. Text rejected by Platform.isBanned
 * only raises a fixed warning toast. Text with Platform.lengthOf at most 10 updates the owner's
 * name label, GameState2.deviceName and the bridge's user name, and longer text shows the length
 * toast.
 */
package app.scene.level;

import app.game.GameState2;
import app.game.data.Platform;

import com.badlogic.gdx.Input.TextInputListener;

final class NameInputListener2 implements TextInputListener {

    final NameInputListener owner;

    NameInputListener2(final NameInputListener owner) {
        this.owner = owner;
    }

    @Override
    public final void canceled() {
    }

    @Override
    public final void input(final String x) {
        if (Platform.isBanned(x)) {
            Platform.service.showToast("含有违反国家法规敏感词,请重新输入！");
            return;
        }

        // The limit is inclusive, so a length of 10 is accepted and 11 shows the toast without
        // changing any of the three targets.
        if (Platform.lengthOf(x) <= 10) {
            owner.screen.nameLabel.setText(x);
            GameState2.deviceName = x;
            Platform.bridge.setUserName(x);
        } else {
            Platform.service.showToast(owner.screen.assets.nameLengthText);
        }
    }

}
