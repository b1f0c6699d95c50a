/*
 * Plays the whole tutorial through the touch screen, one finger per control, and checks the
 * tutorial's step counter after each task. The helpers `stick`, `press` and their releases send
 * touch events only when the held state changes. `walkTo`, `jump` and `dropThrough` run a
 * per-frame callback that reads the player's position and flags and moves the fingers. The test
 * chains these helpers in the order the tutorial asks for its tasks. Each task ends by waiting for
 * the next `stepIndex`.
 */
package app.scene.level;

import static org.junit.Assert.assertEquals;

import app.game.GameResources;
import app.game.GameScreen;
import app.game.GameState2;
import app.game.menu.MainMenuScreen;
import app.game.player.PlayerActor;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import main.fm.cs.en.Game;

/**
 * The in-game tutorial, played to its end with the touch screen on stage 1: ground x 120..640 at 80,
 * steps 500..640 at 200 and 450..650 at 345, the ledge 100..420 at 420 where the player starts, and
 * a shelf 60..250 at 260. The fingers move on the frames that the player's moves call for.
 */
@RunWith(RobolectricTestRunner.class)
public class TutorialTest {
	/**
	 * Pointer indices; the joystick and a key use different ones so a drag and a press can be held
	 * at the same time.
	 */
	private static final int STICK = 2;
	private static final int KEY = 5;
	private final GameResources assets = GameResources.getInstance();
	private GameScreen match;
	private PlayerActor player;
	/**
	 * Player x on the previous frame, kept by `speed()`; `walkTo` seeds it so the first frame's
	 * speed is not measured from a stale value.
	 */
	private float lastX;
	/**
	 * Whether a touchDown was sent and not yet released, so `stick` and `press` send touchDown
	 * only once and later calls only drag or do nothing.
	 */
	private boolean stickHeld;
	private boolean keyHeld;

	@After
	public void quit() {
		Game.quit();
	}

	/**
	 * Reads the private `stepIndex` of the TutorialController held in `match.overlay`; the waits
	 * below expect it to count up from 1 to 8.
	 */
	private int step() {
		try {
			java.lang.reflect.Field f = app.game.TutorialController.class.getDeclaredField("stepIndex");
			f.setAccessible(true);
			return f.getInt(match.overlay);
		} catch (ReflectiveOperationException e) {
			// A reflection failure becomes a test failure instead of a checked exception inside
			// the lambdas.
			throw new AssertionError(e);
		}
	}

	/** The joystick pushed by (dx, dy) from its middle at (120, 110); on the game's thread. */
	private void stick(int dx, int dy) {
		if (!stickHeld) {
			Game.touchDown(STICK, 120, 110);
			stickHeld = true;
		}
		// Dragged on every call, including the first, so a later call with a new offset turns the
		// stick.
		Game.touchDragged(STICK, 120 + dx, 110 + dy);
	}

	private void letGoOfStick() {
		Game.touchUp(STICK);
		stickHeld = false;
	}

	/** A key held down; it stays down until letGo. */
	private void press(Actor key) {
		if (!keyHeld) {
			Vector2 centre = Game.centre(key);
			Game.touchDown(KEY, centre.x, centre.y);
			keyHeld = true;
		}
	}

	private void letGo() {
		Game.touchUp(KEY);
		keyHeld = false;
	}

	/** How far the player moved since the last frame. */
	private float speed() {
		// Absolute, so walking left or right both give a positive speed.
		float speed = Math.abs(player.getX() - lastX);
		lastX = player.getX();
		return speed;
	}

	/**
	 * Walks with the joystick to within a few pixels of x: the stick is let go when the slide
	 * (its speed falls by 0.3 a frame, a few frames after) would end there, and pushed again after
	 * an overshoot.
	 */
	private void walkTo(float x) throws Exception {
		lastX = player.getX();
		Game.eachFrame("a walk to " + x, () -> {
			float speed = speed();
			float left = x - player.getX();
			// Release distance: the speed falls by 0.3 a frame, so the slide covers about
			// speed²/0.6, plus 3·speed for the frames before it slows. At speed 6 that is 36/0.6 +
			// 18 = 78 px, so the stick is let go 78 px short of x.
			if (stickHeld && Math.abs(left) <= speed * speed / 0.6f + 3 * speed) {
				letGoOfStick();
			} else if (!stickHeld && speed == 0 && !player.falling) {
				if (Math.abs(left) <= 8) {
					return true;
				}
				stick(left > 0 ? 60 : -60, 0);
			}
			return false;
		});
	}

	/** A jump; with twice, a second one at its top. Ends on the landing. */
	private void jump(boolean twice) throws Exception {
		int jumps = twice ? 2 : 1;
		// Keeps the highest `jumpCount` seen, so a count that drops on landing still counts the
		// jumps already made.
		int[] made = {0};
		Game.eachFrame("a jump", () -> {
			made[0] = Math.max(made[0], player.jumpCount);
			// The key is released once enough jumps are made, and whenever `fallSpeed` is above
			// zero; it is pressed again on frames where `fallSpeed` is not above zero.
			if (made[0] >= jumps || player.fallSpeed > 0) {
				letGo();
			} else {
				press(match.effects.controls.jumpButton.actor);
			}
			return made[0] >= jumps && !player.falling;
		});
	}

	/** Down on the joystick until the player falls through, then waits for the landing. */
	private void dropThrough() throws Exception {
		Game.eachFrame("a drop", () -> {
			if (player.falling) {
				letGoOfStick();
				return true;
			}
			stick(0, -60);
			return false;
		});
		Game.waitFor("the landing", () -> !player.falling);
	}

	/** From the ground up the steps: x 500..640 at 200, then 450..650 at 345. */
	private void climbToB() throws Exception {
		walkTo(600);
		jump(true);
		// Exact heights with zero delta: the player must land on the step's top, not short of it.
		assertEquals("on the first step", 200, player.getY(), 0);
		jump(true);
		assertEquals("on the second step", 345, player.getY(), 0);
	}

	/** From the second step to the ledge, x 100..420 at 420: a running jump to the left. */
	private void climbToTheLedge() throws Exception {
		walkTo(520);
		Game.eachFrame("the ledge", () -> {
			// Past 480 the player runs left. Between 480 and 410 the first jump is pressed. Below
			// 410, just inside the ledge's right end at 420, both fingers are released and the
			// loop waits for the landing.
			if (player.getX() > 480) {
				stick(-60, 0);
			} else if (player.jumpCount == 0 && player.getX() > 410) {
				press(match.effects.controls.jumpButton.actor);
			} else {
				letGo();
			}
			if (player.getX() < 410) {
				letGoOfStick();
			}
			return player.getX() < 410 && !player.falling;
		});
		assertEquals("on the ledge", 420, player.getY(), 0);
	}

	@Test
	public void theTutorialIsPlayedToItsEnd() throws Exception {
		Game.launch(MainMenuScreen.class);
		Game.tapImage((MainMenuScreen) Game.screen(), assets.campaignButtonRegion);
		Game.tapImage((MainMenuScreen) Game.screen(), assets.okButtonRegion);
		Game.waitForScreen(GameScreen.class);
		match = (GameScreen) Game.screen();
		// `focusRole` is null until the player exists, and the walk must not start before the
		// first landing.
		Game.waitFor("the player landed", () -> match.focusRole != null && !match.focusRole.falling);
		player = match.focusRole;
		// Any short walk completes the first task.
		walkTo(player.getX() + 30);
		Game.waitFor("move: done", () -> step() == 1);
		jump(false);
		Game.waitFor("jump: done", () -> step() == 2);
		walkTo(200);
		jump(false);
		Game.waitFor("the first hostage", () -> step() == 3);
		// The jump at x 200 under the ledge must land on the ledge again.
		assertEquals("back on the ledge, not on the ground under it", 420, player.getY(), 0);
		jump(true);
		Game.waitFor("the second hostage", () -> step() == 4);
		walkTo(340);
		// At x 340 no shelf lies under the ledge, so the drop ends on the ground at 80.
		dropThrough();
		Game.waitFor("the third hostage", () -> step() == 5);
		climbToB();
		walkTo(500);
		Game.eachFrame("the target shot, facing it", () -> {
			if (step() == 6) {
				letGo();
				letGoOfStick();
				return true;
			}
			// Fire counts only while facing right (direction 1), so the stick pushes right until
			// the player faces right and is past 480, and is let go past 520. The fire key stays
			// held until step 6.
			if (player.direction != 1 || player.getX() < 480) {
				stick(60, 0);
			} else if (player.getX() > 520) {
				letGoOfStick();
			}
			if (player.direction == 1) {
				press(match.effects.controls.fireButton.actor);
			}
			return false;
		});
		climbToTheLedge();
		walkTo(200);
		// At x 200 the shelf 60..250 lies under the ledge, so this drop stops at 260.
		dropThrough();
		assertEquals("on the shelf", 260, player.getY(), 0);
		walkTo(215);
		int[] frame = {0};
		// Frame 0 turns the player left. Frame 1 releases the stick and presses the bomb key.
		// Frame 3 releases it, so the key is held two frames. The loop ends after four frames.
		Game.eachFrame("a grenade thrown to the left, 70 px", () -> {
			if (frame[0] == 0) {
				stick(-60, 0);
			} else if (frame[0] == 1) {
				letGoOfStick();
				press(match.effects.controls.bombButton.actor);
			} else if (frame[0] == 3) {
				letGo();
			}
			return ++frame[0] > 3;
		});
		Game.waitFor("the target bombed", () -> step() == 7);
		// Walking right past the shelf's end at 250 falls to the ground; `walkTo` waits out the
		// fall before it judges the position.
		walkTo(400);
		climbToB();
		climbToTheLedge();
		walkTo(290);
		Game.waitFor("the crate", () -> step() == 8);
		// The crate step is followed by an opponent appearing on the enemy layer.
		Game.waitFor("the opponent", () -> GameState2.enemyLayer.getChildren().size > 0);
		// The fight is MatchRulesTest's: here the opponent falls off on its last life.
		Game.knockOffTheOpponents(match);
	}
}
