/*
 * Type 11 carries a pickup kind and an integer position, and the receiver passes them to
 * GameScreen.spawnByType. The three-int constructor builds the outgoing message without a screen.
 * The screen constructor builds the empty message that readFrom fills.
 */
package app.game.state;

import app.game.GameScreen;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/** A ground drop: the pickup of kind phase at (x, y). */
public final class ItemSpawnMessage extends PlayerState {
	private int phase;
	private int x;
	private int y;

	public ItemSpawnMessage(int phase, int x, int y) {
		super(11, null);
		this.phase = phase;
		this.x = x;
		this.y = y;
	}

	public ItemSpawnMessage(GameScreen screen) {
		super(11, screen);
	}

	@Override
	protected void write(DataOutputStream out) throws IOException {
		// The order here must match read: phase, then x, then y.
		out.writeInt(phase);
		out.writeInt(x);
		out.writeInt(y);
	}

	@Override
	protected void read(DataInputStream in) throws IOException {
		phase = in.readInt();
		x = in.readInt();
		y = in.readInt();
	}

	@Override
	protected void apply() {
		GameScreen.spawnByType(phase, x, y);
	}
}
