/*
 * Opens the platform's text-input prompt when clicked, pre-filled with the stored device name, and
 * passes the entered text to a NicknameInputListener that holds this listener.
 */
package app.ui.listeners;

import app.game.GameState2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class NameInputListener extends ClickListener {
    final PrepareScreen screen;

    NameInputListener(PrepareScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void clicked(InputEvent event, float mouseX, float mouseY) {
        Gdx.input.getTextInput(new NicknameInputListener(this), "输入角色名", GameState2.deviceName, "");
    }
}
