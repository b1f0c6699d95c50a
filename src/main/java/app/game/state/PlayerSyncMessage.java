/*
 * Type 10 announces a fighter. The sender copies its side, its names and five setup ints from a
 * PlayerActor. The receiver builds a new PlayerActor from the same atlas data, sets it up on the
 * opposite side and adds it to the layer for that side.
 */
package app.game.state;

import app.assets.ResourceHolder;
import app.game.GameScreen;
import app.game.GameState2;
import app.game.player.PlayerActor;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/** A fighter joining the match: its side, name, sprite and equipment. The receiver adds it. */
public final class PlayerSyncMessage extends PlayerState {
	private int team;
	private boolean ally;
	private String name;
	private String sprite;
	/**
	 * Five ints, in this order: bulletType, index, lastWeapon, lastState, lastEquip. read fills
	 * the array in place, so its length of 5 fixes how many ints are read.
	 */
	private int[] setup = new int[5];

	public PlayerSyncMessage(PlayerActor fighter) {
		super(10, null);
		team = fighter.team;
		ally = fighter.ally;
		// name is the fighter's spriteName, which remoteFighter later matches. sprite is its
		// textureName, which picks the art.
		name = fighter.spriteName;
		sprite = fighter.textureName;
		setup = new int[] {fighter.bulletType, fighter.index, fighter.lastWeapon, fighter.lastState, fighter.lastEquip};
	}

	public PlayerSyncMessage(GameScreen screen) {
		super(10, screen);
	}

	@Override
	protected void write(DataOutputStream out) throws IOException {
		out.writeInt(team);
		out.writeBoolean(ally);
		out.writeUTF(name);
		out.writeUTF(sprite);
		// The five ints go out in array order after the two strings, and read takes them back in
		// the same order.
		for (int value : setup) {
			out.writeInt(value);
		}
	}

	@Override
	protected void read(DataInputStream in) throws IOException {
		team = in.readInt();
		ally = in.readBoolean();
		name = in.readUTF();
		sprite = in.readUTF();
		for (int i = 0; i < setup.length; i++) {
			setup[i] = in.readInt();
		}
	}

	/** The peer's fighter joins on the other side of this one's. */
	@Override
	protected void apply() {
		// The texture name selects both the sprite frames and the unit data found by
		// findUnitByName.
		PlayerActor fighter = new PlayerActor(ResourceHolder.atlas, GameState2.rolePath, sprite, GameState2.findUnitByName(sprite));
		// !ally flips the side, so a fighter that is an ally on the sender's screen becomes an
		// enemy here. The layer is then chosen from the new fighter's own ally field.
		fighter.setup(screen, true, !ally, team, false, name, setup[0], setup[1], setup[2], setup[3], setup[4]);
		(fighter.ally ? GameState2.allyLayer : GameState2.enemyLayer).addActor(fighter);
	}
}
