/*
 * Type 15 has no payload: only the type int is sent. On receipt, the screen moves on through
 * goNextScreen.
 */
package app.game.state;

import app.game.GameScreen;

import java.io.DataInputStream;
import java.io.DataOutputStream;

/** The peer left the round: this side leaves it too. */
public final class ResetMessage extends PlayerState {
	public ResetMessage(GameScreen screen) {
		super(15, screen);
	}

	@Override
	protected void write(DataOutputStream out) {
	}

	@Override
	protected void read(DataInputStream in) {
	}

	@Override
	protected void apply() {
		screen.goNextScreen();
	}
}
