/*
 * Handles a tap on the Bluetooth button. It marks the match as Bluetooth, starts both hosting and
 * discovery through Platform.bluetooth, and puts up the panel that MainMenuScreen.update refreshes
 * on each frame.
 */
package app.game.menu;

import app.game.GameState2;
import app.game.data.AudioManager;
import app.game.data.Platform;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * The Bluetooth button: this phone waits for a peer as host and searches for the others; the
 * panel lists them, and tapping one joins it as guest.
 */
final class BluetoothClickListener extends ClickListener {
    final MainMenuScreen owner;

    BluetoothClickListener(MainMenuScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void clicked(InputEvent ev, float x, float y) {
        AudioManager.playSound(owner.assets.clickSound);
        // The mode and side are set before any connection exists; side 0 is the one this phone
        // takes while it listens.
        GameState2.gameMode = 3;
        GameState2.bluetoothSide = 0;
        Platform.bluetooth.listen();
        Platform.bluetooth.search();
        owner.searchPanel = new NotificationPanel(owner, new ActionButton(owner.root));
    }
}
