/*
 * Click listener for the home screen's player-name image. It opens the platform's text prompt
 * prefilled with GameState2.deviceName and an empty hint, and sends the result to
 * NameEntryListener.
 */
package app.screen.home;

import app.game.GameState2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class NameClickListener extends ClickListener {
    final HomeScreen owner;

    NameClickListener(final HomeScreen homeScreen) {
        super();
        this.owner = homeScreen;
    }

    @Override
    public void clicked(final InputEvent event, final float x, final float y) {
        Gdx.input.getTextInput(new NameEntryListener(this), "输入角色名",
                GameState2.deviceName, "");
    }
}
