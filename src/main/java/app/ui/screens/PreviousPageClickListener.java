/*
 * Left-arrow handler of HelpPanel; delegates to turnPage, which plays the click sound and changes
 * the page.
 */
package app.ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class PreviousPageClickListener extends ClickListener {
  final HelpPanel owner;

  PreviousPageClickListener(HelpPanel owner) {
    this.owner = owner;
  }

  public void clicked(InputEvent event, float x, float y) {
    owner.turnPage();
  }
}
