/*
 * The base of the match messages. Each subclass supplies write and read for its payload and apply
 * for its effect, and this class puts the type int in front of the payload. An outgoing message is
 * built with its data and sent through addStream once per peer stream. An incoming message is
 * built with a screen, filled by readFrom and applied later. remoteFighter is the shared lookup by
 * name across the ally and enemy layers.
 */
package app.game.state;

import app.game.GameScreen;
import app.game.GameState2;
import app.game.player.PlayerActor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * A message of the two-player match. On the wire: the int type (10..15), then the payload. The
 * sender hands it the peers' streams; the receiver reads the payload on the connection's thread
 * and applies it on the game's thread.
 */
public abstract class PlayerState {
	public final int type;
	protected final GameScreen screen;

	protected PlayerState(int type, GameScreen screen) {
		this.type = type;
		this.screen = screen;
	}

	protected abstract void write(DataOutputStream out) throws IOException;

	protected abstract void read(DataInputStream in) throws IOException;

	protected abstract void apply();

	/** Sends the message on one peer's stream. */
	public final void addStream(OutputStream stream) {
		try {
			DataOutputStream out = new DataOutputStream(stream);
			// The type goes first so that the receiver can choose the subclass before calling
			// readFrom. write must emit exactly what that subclass's read consumes, or every later
			// message on the stream is misread.
			out.writeInt(type);
			write(out);
			out.flush();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/** Reads the payload that follows the type, and applies it. */
	public final void readFrom(DataInputStream in) {
		try {
			read(in);
			// apply is deferred to the libGDX application thread because it changes scene2d
			// actors. It sees the fields exactly as read left them.
			Gdx.app.postRunnable(this::apply);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/** The peer's fighter of that name in this match, or null. */
	protected static PlayerActor remoteFighter(String name) {
		for (Group side : new Group[] {GameState2.allyLayer, GameState2.enemyLayer}) {
			for (Actor actor : side.getChildren()) {
				// Every child of both layers is cast, so those layers must hold only PlayerActor
				// instances, or this throws.
				PlayerActor fighter = (PlayerActor) actor;
				// Fighters with controlled set are skipped. The first other fighter whose
				// spriteName equals the name wins.
				if (!fighter.controlled && fighter.spriteName.equals(name)) {
					return fighter;
				}
			}
		}
		return null;
	}
}
