/*
 * Stage for InfoPanel that fits the design size with a StretchViewport and requests app exit on
 * the Back key.
 */
package app.ui.screens;

import app.game.data.Platform;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.badlogic.gdx.scenes.scene2d.Stage;

final class InfoPanelStage extends Stage {
  final InfoPanel owner;

  InfoPanelStage(InfoPanel owner, float width, float height) {
    super(new StretchViewport(width, height));
    this.owner = owner;
  }

  @Override
  public final boolean keyUp(int keyCode) {
    super.keyUp(keyCode);
    switch (keyCode) {
      case Input.Keys.BACK:
        Platform.service.requestExit();
        break;
      default:
        break;
    }
    // Returns false even for Back, so the key-up is reported unhandled.
    return false;
  }
}
