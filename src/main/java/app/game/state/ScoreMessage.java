/*
 * Type 12 carries a single int x, and the receiver passes it to GameScreen.spawnAtColumn. The int
 * constructor builds the outgoing copy without a screen, and apply does not use a screen.
 */
package app.game.state;

import app.game.GameScreen;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/** A weapon crate falling at x. */
public final class ScoreMessage extends PlayerState {
	private int x;

	public ScoreMessage(int x) {
		super(12, null);
		this.x = x;
	}

	public ScoreMessage(GameScreen screen) {
		super(12, screen);
	}

	@Override
	protected void write(DataOutputStream out) throws IOException {
		out.writeInt(x);
	}

	@Override
	protected void read(DataInputStream in) throws IOException {
		x = in.readInt();
	}

	@Override
	protected void apply() {
		GameScreen.spawnAtColumn(x);
	}
}
