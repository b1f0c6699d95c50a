/*
 * Right-arrow click handler of HelpPanel; turnPage itself plays the click sound, so none is played
 * here.
 */
package app.ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class NextPageClickListener extends ClickListener {
  final HelpPanel owner;

  NextPageClickListener(HelpPanel owner) {
    this.owner = owner;
  }

  public void clicked(InputEvent event, float x, float y) {
    owner.turnPage();
  }
}
