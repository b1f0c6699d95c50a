package app.game.data;

import app.game.GameScreen;
import app.game.state.PlayerState;
import app.ui.options.GameOptions;

/**
 * The phone's Bluetooth: finding devices, connecting, listening and the streams of a match.
 * The data and connection listeners are supplied through setters, not the constructor.
 */
public interface PlayerController {
	String getAddress();

	boolean isDisconnected();

	void listen();

	void stopService();

	void dispose();

	void collectStreams(PlayerState player);

	void connect(int deviceIndex);

	void setDataListener(GameOptions listener);

	void setConnectionListener(GameScreen listener);

	/** Looks for the devices around; each one found joins ActionButton.sharedStyle. */
	void search();
}
