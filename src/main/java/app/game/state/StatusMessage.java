/*
 * Type 14 carries a fighter name, a float position and a life count. The receiver applies them to
 * the peer's fighter with that name.
 */
package app.game.state;

import app.game.GameScreen;
import app.game.player.PlayerActor;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/** Where a fighter is and how many lives it has, applied to the fighter of that name. */
public final class StatusMessage extends PlayerState {
	private String name;
	private float x;
	private float y;
	private int lives;

	public StatusMessage(GameScreen screen) {
		super(14, screen);
	}

	@Override
	protected void write(DataOutputStream out) throws IOException {
		// The field order, name, x, y, lives, must match read exactly.
		out.writeUTF(name);
		out.writeFloat(x);
		out.writeFloat(y);
		out.writeInt(lives);
	}

	@Override
	protected void read(DataInputStream in) throws IOException {
		name = in.readUTF();
		x = in.readFloat();
		y = in.readFloat();
		lives = in.readInt();
	}

	@Override
	protected void apply() {
		PlayerActor fighter = remoteFighter(name);
		// An unknown name is ignored, so a status that arrives before its PlayerSyncMessage is
		// dropped.
		if (fighter != null) {
			// The position is set directly, with no smoothing, and the lives value overwrites the
			// local count.
			fighter.placeAt(x, y);
			fighter.lives.setValue(lives);
		}
	}
}
