/*
 * Adds a one-shot mode to the sprite. create clones a template from GameState2.itemMap, places it
 * and plays animation 0 once. update then clears alive when that play ends or when the effect
 * falls below the map.
 */
package app.game.player;

import app.game.GameState2;
import app.game.actor.FireEffect;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;

/** A sprite effect. One made by create() plays once and is then no longer alive. */
public class AnimatedActor extends FireEffect {
	private boolean oneShot;

	public AnimatedActor(TextureAtlas atlas, String dataDir, String spriteName) {
		super(atlas, dataDir, spriteName);
	}

	public AnimatedActor(AnimatedActor source) {
		super(source);
		oneShot = source.oneShot;
	}

	@Override
	public Object clone() {
		return new AnimatedActor(this);
	}

	/** Plays the effect template key ("blood", "spark", "disappear", ...) once at (x, y). */
	public static AnimatedActor create(String key, float x, float y, int direction) {
		// Cloning shares the template's frames, so no sprite file is read again; key must name an
		// AnimatedActor template.
		AnimatedActor effect = (AnimatedActor) ((AnimatedActor) GameState2.itemMap.get(key)).clone();
		effect.start(x, y, direction);
		return effect;
	}

	final void start(float x, float y, int direction) {
		initialize();
		placeAt(x, y);
		// Direction 1 mirrors the effect, and any other value draws it as it is.
		flip = direction == 1 ? MIRROR : 0;
		setAnimation(0, 1);
		oneShot = true;
	}

	/** Advances the animation; a one-shot effect that is done, or anything fallen off the map, dies. */
	@Override
	public void update() {
		refresh();
		// Falling more than one design height below zero also kills effects that are not one-shot.
		if ((oneShot && timerDone()) || getY() < -GameState2.designHeight) {
			alive = false;
		}
	}
}
