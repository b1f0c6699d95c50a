/*
 * Click listener for a slot's top-board button. It passes GameState2.channelId and the service
 * code at its 0-based index to the bridge's openTopBoard, so serviceCodes needs an entry for each
 * of the six slots.
 */
package app.screen.home;

import app.game.GameState2;
import app.game.data.Platform;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class SlotItemClickListener extends ClickListener {

    final HomeScreen owner;
    private final int index;

    SlotItemClickListener(final HomeScreen owner, final int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void clicked(final InputEvent event, final float x, final float y) {
        Platform.bridge.openTopBoard(GameState2.channelId, GameState2.serviceCodes[index]);
    }
}
