package app.game.data;

import app.game.GameScreen;
import app.game.state.PlayerState;
import app.ui.options.GameOptions;

/**
 * Listener, options and callback are supplied through setters, not the constructor.
 */
public interface PlayerController {
	String getName();

	boolean isActive();

	void stop();

	void resume();

	void dispose();

	void setListener(PlayerState listener);

	void setState(int state);

	void setOptions(GameOptions options);

	void setCallback(GameScreen callback);

	/** Looks for the devices around; each one found joins ActionButton.sharedStyle. */
	void search();
}
