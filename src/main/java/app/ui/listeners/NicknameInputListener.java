package app.ui.listeners;

import app.game.GameState2;
import app.game.data.Platform;

import com.badlogic.gdx.Input;

/**
 * Accepts a nickname from the platform text dialog. A rejected entry changes nothing, and
 * cancelling the dialog is ignored.
 */
final class NicknameInputListener implements Input.TextInputListener {
  final NameInputListener owner;

  NicknameInputListener(NameInputListener owner) {
    this.owner = owner;
  }

  @Override
  public void input(String text) {
    if (Platform.isBanned(text)) {
      Platform.service.showToast("\u542b\u6709\u8fdd\u53cd\u56fd\u5bb6\u6cd5\u89c4\u654f\u611f\u8bcd,\u8bf7\u91cd\u65b0\u8f93\u5165\uff01");
    } else {
      // The limit is 10 as counted by Platform.lengthOf, inclusive. Only a name passing both
      // checks reaches the label, GameState2.deviceName and the server.
      if (Platform.lengthOf(text) <= 10) {
        owner.screen.nameLabel.setText(text);
        GameState2.deviceName = text;
        Platform.bridge.setUserName(text);
      } else {
        Platform.service.showToast(owner.screen.resources.nameLengthText);
      }
    }
  }

  @Override
  public void canceled() {
  }
}
