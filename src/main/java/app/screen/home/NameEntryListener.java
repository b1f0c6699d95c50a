/*
 * Checks the name typed into the home-screen prompt. Text rejected by Platform.isBanned gets a
 * fixed warning toast. Names with Platform.lengthOf at most 10 update the home screen's name
 * label, GameState2.deviceName and the bridge's user name.
 */
package app.screen.home;

import app.game.GameState2;
import app.game.data.Platform;

import com.badlogic.gdx.Input.TextInputListener;

final class NameEntryListener implements TextInputListener {
    final NameClickListener owner;

    NameEntryListener(NameClickListener listener) {
        super();
        this.owner = listener;
    }

    @Override
    public void canceled() {
    }

    @Override
    public void input(String paramString) {
        if (Platform.isBanned(paramString)) {
            Platform.service.showToast("含有违反国家法规敏感词,请重新输入！");
            return;
        }
        // The check is inclusive: a length of 10 is stored, and longer text only shows the
        // resources' name-length toast and leaves the old name in place.
        if (Platform.lengthOf(paramString) <= 10) {
            this.owner.owner.nameLabel.setText(paramString);
            GameState2.deviceName = paramString;
            Platform.bridge.setUserName(paramString);
            return;
        }
        Platform.service.showToast(this.owner.owner.resources.nameLengthText);
    }
}
