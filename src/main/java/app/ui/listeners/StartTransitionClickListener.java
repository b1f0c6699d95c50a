/*
 * Returns from PrepareScreen to a newly built MainMenuScreen, playing the click sound and then
 * handing the owner a 0.2-second fade-out action for the transition.
 */
package app.ui.listeners;

import app.game.data.AudioManager;
import app.game.menu.MainMenuScreen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class StartTransitionClickListener extends ClickListener {
  final PrepareScreen owner;

  StartTransitionClickListener(PrepareScreen owner) {
    this.owner = owner;
  }

  @Override
  public void clicked(InputEvent event, float x, float y) {
    AudioManager.playSound(owner.resources.clickSound);
    owner.transitionTo(new MainMenuScreen(owner.getGame()), Actions.fadeOut(0.2f));
  }
}
