package app.scene.level;

import static org.junit.Assert.assertEquals;

import app.game.GameResources;
import app.game.GameScreen;
import app.game.menu.MainMenuScreen;
import app.game.player.PlayerActor;

import com.badlogic.gdx.math.Vector2;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import main.fm.cs.en.Game;

/**
 * The in-game tutorial, played with the touch screen on stage 1 (ground x 120..640 at 80, the
 * ledge 100..420 at 420 where the player starts) through its moves and hostage rescues.
 */
@RunWith(RobolectricTestRunner.class)
public class TutorialTest {
	private final GameResources assets = GameResources.getInstance();
	private GameScreen match;
	private PlayerActor player;

	@After
	public void quit() {
		Game.quit();
	}

	private int step() {
		try {
			java.lang.reflect.Field f = app.game.TutorialController.class.getDeclaredField("stepIndex");
			f.setAccessible(true);
			return f.getInt(match.overlay);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** Walks with the joystick until the player stands near x, letting go halfway so the slide stops there. */
	private void walkTo(float x) throws Exception {
		settle();
		for (int tries = 0; tries < 5 && Math.abs(player.getX() - x) > 15; tries++) {
			float start = player.getX();
			Game.press(2, 120, 110);
			Game.drag(2, start < x ? 180 : 60, 110);
			Game.waitFor("a walk to " + x, () -> Math.abs(x - player.getX()) <= Math.min(Math.abs(player.getX() - start), 100));
			Game.lift(2);
			settle();
		}
	}

	/** Waits until the player has stood still for two frames. */
	private void settle() throws Exception {
		float last;
		int frames = 0;
		do {
			last = player.getX();
			Game.onGame(() -> null);
			Game.onGame(() -> null);
		} while ((last != player.getX() || player.falling) && ++frames < 500);
	}

	/** Presses jump until the jump count reaches n. */
	private void pressJumpUntil(int n) throws Exception {
		Vector2 key = Game.onGame(() -> match.effects.controls.jumpButton.actor.localToStageCoordinates(new Vector2(20, 20)));
		Game.press(5, key.x, key.y);
		Game.waitFor("jump " + n, () -> player.jumpCount >= n);
		Game.lift(5);
	}

	/** A jump, and a second one at its top when asked for. */
	private void jump(boolean twice) throws Exception {
		pressJumpUntil(1);
		if (twice) {
			Game.waitFor("the top of the jump", () -> player.fallSpeed <= 0);
			pressJumpUntil(2);
		}
		Game.waitFor("the landing", () -> !player.falling);
	}

	private void dropThrough() throws Exception {
		Game.press(2, 120, 110);
		Game.drag(2, 120, 50);
		Game.waitFor("the fall", () -> player.falling);
		Game.lift(2);
		Game.waitFor("the landing", () -> !player.falling);
	}

	@Test
	public void theTutorialIsPlayedThroughItsMovesAndRescues() throws Exception {
		Game.launch(MainMenuScreen.class);
		Game.tapImage((MainMenuScreen) Game.screen(), assets.campaignButtonRegion);
		Game.tapImage((MainMenuScreen) Game.screen(), assets.okButtonRegion);
		Game.waitForScreen(GameScreen.class);
		match = (GameScreen) Game.screen();
		Game.waitFor("the player landed", () -> match.focusRole != null && !match.focusRole.falling);
		player = match.focusRole;
		walkTo(player.getX() + 30);
		Game.waitFor("move: done", () -> step() == 1);
		jump(false);
		Game.waitFor("jump: done", () -> step() == 2);
		walkTo(200);
		jump(false);
		Game.waitFor("the first hostage", () -> step() == 3);
		assertEquals("back on the ledge, not on the ground under it", 420, player.getY(), 0);
		jump(true);
		Game.waitFor("the second hostage", () -> step() == 4);
		walkTo(340);
		dropThrough();
		Game.waitFor("the third hostage", () -> step() == 5);
	}
}
