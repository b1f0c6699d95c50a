/*
 * Type 13 carries a fighter name and a key code. On receipt, apply looks up the peer's fighter by
 * that name and replays the key on it. An unknown name, or a code other than 1, 2 or 3, does
 * nothing.
 */
package app.game.state;

import app.game.GameScreen;
import app.game.player.PlayerActor;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/** A key the peer's fighter pressed: 1 fire, 2 jump, 3 throw a grenade. */
public final class EventMessage extends PlayerState {
	private String name;
	private int key;

	public EventMessage(GameScreen screen) {
		super(13, screen);
	}

	@Override
	protected void write(DataOutputStream out) throws IOException {
		out.writeUTF(name);
		out.writeInt(key);
	}

	@Override
	protected void read(DataInputStream in) throws IOException {
		name = in.readUTF();
		key = in.readInt();
	}

	@Override
	protected void apply() {
		PlayerActor fighter = remoteFighter(name);
		if (fighter == null) {
			return;
		}
		if (key == 1) {
			fighter.shoot();
		} else if (key == 2) {
			fighter.jump();
		} else if (key == 3) {
			// Both calls run in the same frame, so no charge time passes between the start and the
			// release.
			fighter.startCharge();
			fighter.releaseCharge();
		}
	}
}
