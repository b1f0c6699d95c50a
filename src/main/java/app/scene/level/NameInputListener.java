/*
 * Opens the platform text-input prompt for the character name, prefilled with
 * GameState2.deviceName and answered through NameInputListener2, then advances the guide.
 */
package app.scene.level;

import app.game.GameState2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class NameInputListener extends ClickListener {
   final LevelScreen screen;

   NameInputListener(LevelScreen screen) {
      super();
      this.screen = screen;
   }

   @Override
   public final void clicked(InputEvent event, float x, float y) {
      Gdx.input.getTextInput(new NameInputListener2(this), "输入角色名", GameState2.deviceName, "");
      // The guide advances as soon as the prompt opens, not when a name is entered.
      this.screen.advanceBubble();
   }
}
