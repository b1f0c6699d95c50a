/*
 * Wraps an Image as an on-screen key. Its input listener sets touched and swaps in the pressed
 * drawable, and a forever action tints it yellow while flag is set. Game code polls isPressed each
 * frame and calls consume after acting, so one hold acts only once. The consumed mark clears on
 * the first poll that finds the key up.
 */
package app.ui.controls;

import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

/**
 * A touch key: held while touched (on desktop, while its key is down). A consumed press counts
 * again only after the key is let go. A flagged key is shown highlighted, for the tutorial, and
 * isCleared tells whether it has been pressed at all.
 */
public final class TouchKey {
	public final Image actor;
	public boolean enabled = true;
	public boolean flag;
	private final int desktopKey;
	private boolean touched;
	private boolean consumed;
	private boolean cleared;

	public TouchKey(Stage stage, AtlasRegion up, AtlasRegion pressed, float x, float y, int desktopKey) {
		this.desktopKey = desktopKey;
		final TextureRegionDrawable upImage = new TextureRegionDrawable(up);
		final TextureRegionDrawable downImage = new TextureRegionDrawable(pressed);
		actor = new Image(upImage);
		actor.setPosition(x, y);
		actor.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// Returning true below keeps touchUp coming to this listener, so touched is
				// cleared when the finger lifts.
				touched = true;
				// cleared is set on the first touch and nothing shown ever resets it, so isCleared
				// stays true from then on.
				cleared = true;
				actor.setDrawable(downImage);
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				touched = false;
				actor.setDrawable(upImage);
			}
		});
		// Runs every frame. It sets only the RGB channels and keeps the current alpha, so fades
		// applied elsewhere still show.
		actor.addAction(Actions.forever(Actions.run(new Runnable() {
			@Override
			public void run() {
				float a = actor.getColor().a;
				if (flag) {
					actor.getColor().set(1f, 1f, 0.3f, a);
				} else {
					actor.getColor().set(1f, 1f, 1f, a);
				}
			}
		})));
		stage.addActor(actor);
	}

	public boolean isPressed() {
		// The keyboard counts only when running on Desktop. On other platforms, only the touch
		// state matters.
		boolean down = touched || (Gdx.app.getType() == ApplicationType.Desktop && Gdx.input.isKeyPressed(desktopKey));
		if (!down) {
			// The first poll that sees the key up re-arms it for the next press.
			consumed = false;
		}
		// While held: the first poll returns true and consume() follows. Later polls return false
		// until one sees the key up, and the next press returns true again. enabled false always
		// gives false, but it still re-arms the key.
		return enabled && down && !consumed;
	}

	public void consume() {
		// The press stays consumed until a poll of isPressed sees the key released.
		consumed = true;
	}

	public boolean isCleared() {
		return cleared;
	}
}
