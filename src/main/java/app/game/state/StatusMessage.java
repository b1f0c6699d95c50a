package app.game.state;

import app.game.GameScreen;
import app.game.GameState2;
import app.game.player.PlayerActor;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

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
		for (Group side : new Group[] {GameState2.stageEffectLayer, GameState2.itemLayer}) {
			for (Actor actor : side.getChildren()) {
				PlayerActor fighter = (PlayerActor) actor;
				if (!fighter.controlled && fighter.spriteName.equals(name)) {
					fighter.placeAt(x, y);
					fighter.lives.setValue(lives);
				}
			}
		}
	}
}
