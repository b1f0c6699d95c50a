/*
 * Drives the game from the JUnit thread under Robolectric. launch resets the statics that a fresh
 * install starts from, then restart starts MainActivity through Device and waits for a screen.
 * Anything that touches the game's scene or input is posted to the game's own thread through
 * Device.post, and onGame blocks until that work has run. Every wait loop also idles Android's
 * main looper, because dialogs, toasts and other Android work the game posts run only when the
 * test thread idles it. Coordinates are given in stage units with y up and reach the touch screen
 * as pixels with y down.
 */
package main.fm.cs.en;

import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;

import app.game.BaseScreen;
import app.game.GameConfig;
import app.game.GameScreen;
import app.game.GameState2;
import app.game.PersistenceStore;
import app.game.Screen;
import app.game.data.AudioManager;
import app.game.player.PlayerActor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import device.Device;
import server.WebService;

/** Test helper: the game started as a player starts it, and a finger on its screens. */
public final class Game {
	/**
	 * Holds the controller of the activity from the latest restart; launch also goes through
	 * restart, and quit leaves this field set.
	 */
	public static ActivityController<MainActivity> activity;

	private Game() {
	}

	/**
	 * Starts MainActivity on the device, as freshly installed, and waits for the screen of the
	 * given class. The game's statics outlive a test, so the ones that a fresh install starts
	 * from are put back first.
	 */
	public static void launch(Class<? extends Screen> until) throws Exception {
		GameConfig.firstOpen = true;
		GameConfig.firstOpenGame = true;
		GameConfig.tutorialDone = true;
		GameConfig.guideDone = true;
		GameConfig.guideStepTwo = true;
		GameConfig.onlineDescShown = true;
		GameConfig.activated = false;
		GameConfig.shareEnabled = true;
		AudioManager.musicVolume = 0.8f;
		AudioManager.soundVolume = 0.8f;
		GameState2.unlockedLevels = 1;
		GameState2.selectedLevel = 1;
		GameState2.playingTutorial = false;
		GameState2.onlineModeTime = 0;
		GameState2.challengesModeTime = 0;
		// Coins and gems start from 0, so any balance a test reads after launch was given by the
		// game itself; StartTest expects exactly 1000 coins.
		PersistenceStore.coins.setValue(0);
		PersistenceStore.gems.setValue(0);
		restart(until);
	}

	/**
	 * Starts MainActivity again, keeping what the app saved, and waits for the given screen. The
	 * web service's stand-in runs with it, as with the start command.
	 */
	public static void restart(Class<? extends Screen> until) throws Exception {
		WebService.start(WebService.PORT);
		activity = Device.launch(MainActivity.class);
		waitForScreen(until);
		// The sleep does not idle the main looper, so Android work posted during this second waits
		// for the next waitFor or onGame.
		Thread.sleep(1000);
	}

	public static void quit() {
		Device.stop();
	}

	public static Screen screen() {
		// Reads the field directly from the test thread. It throws NullPointerException before
		// Device has a listener, and ClassCastException if the listener is not a GameListener.
		return ((GameListener) Device.listener()).currentScreen;
	}

	public static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
		// Gives the condition 20 s. Each pass idles the main looper so posted Android work runs,
		// then sleeps 20 ms while the game thread advances. The final check turns a timeout into a
		// failed assertion that names what was awaited.
		long end = System.currentTimeMillis() + 20000;
		while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
			Shadows.shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		assertTrue("waited for " + what, condition.getAsBoolean());
	}

	/** Waits for the screen, for it to take input (after its fade-in) and to be drawn once. */
	public static void waitForScreen(Class<? extends Screen> type) throws Exception {
		// The listener is checked before screen(), so the cast inside screen() is not reached
		// while no game exists. A null input processor means the screen does not take input yet.
		waitFor(type.getSimpleName(), () -> Device.listener() != null && type.isInstance(screen())
				&& Gdx.input.getInputProcessor() != null);
		// Each empty call waits for the game thread's next batch of runnables, which libGDX runs
		// at the start of a frame. The second call therefore runs only after at least one full
		// render of the new screen.
		onGame(() -> null);
		onGame(() -> null);
	}

	/** Runs on the game's thread and returns its result. */
	public static <T> T onGame(Callable<T> call) throws Exception {
		FutureTask<T> task = new FutureTask<T>(call);
		Device.post(task);
		long end = System.currentTimeMillis() + 20000;
		while (!task.isDone() && System.currentTimeMillis() < end) {
			Shadows.shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		// A task that never ran, such as one that Device.post dropped because no app existed, ends
		// in a TimeoutException a second later. An exception thrown inside the call arrives as an
		// ExecutionException.
		T result = task.get(1, TimeUnit.SECONDS);
		// One more idle, so that Android work the call posted, such as a dialog, has run before
		// the test looks.
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		return result;
	}

	/** A tap at (x, y) in the stage's own coordinates. */
	public static void tap(Stage stage, float x, float y) throws Exception {
		onGame(() -> {
			// stageToScreenCoordinates applies the viewport and flips y, so the touch lands where
			// the stage point is drawn.
			Vector2 p = stage.stageToScreenCoordinates(new Vector2(x, y));
			// Down and up in one runnable make the whole tap happen within a single frame, on
			// pointer 0 with button 0.
			stage.touchDown((int) p.x, (int) p.y, 0, 0);
			stage.touchUp((int) p.x, (int) p.y, 0, 0);
			return null;
		});
	}

	/** A tap on the middle of the first shown image of the given region on a screen. */
	public static void tapImage(BaseScreen screen, Object region) throws Exception {
		tapImage(screen.stage, region);
	}

	public static void tapImage(Stage stage, Object region) throws Exception {
		// Both the search and the centre are computed on the game thread, which owns the scene
		// graph.
		Actor target = onGame(() -> find(stage.getRoot(), region));
		assertTrue("an image of " + region, target != null);
		Vector2 centre = onGame(() -> centre(target));
		tap(stage, centre.x, centre.y);
	}

	/**
	 * Searches depth-first in child order. A hidden actor is skipped together with everything
	 * under it. Regions match by identity, so an equal but distinct TextureRegion object is not
	 * found, and the result is null when nothing matches.
	 */
	private static Actor find(Group group, Object region) {
		for (Actor actor : group.getChildren()) {
			if (!actor.isVisible()) {
				continue;
			}
			if (actor instanceof Image && ((Image) actor).getDrawable() instanceof TextureRegionDrawable
					&& ((TextureRegionDrawable) ((Image) actor).getDrawable()).getRegion() == region) {
				return actor;
			}
			if (actor instanceof Group) {
				Actor found = find((Group) actor, region);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Types into the text input dialog that the game opened, and presses OK. */
	public static void type(String text) throws Exception {
		// Requiring isShowing stops a dialog from an earlier input, already answered and closed,
		// from being taken again.
		waitFor("the text input", () -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
		AlertDialog input = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) Shadows.shadowOf(input).getView()).setText(text);
		// The OK listener only posts input() to the game thread, so the game may receive the text
		// a frame after this method returns.
		input.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Shadows.shadowOf(Looper.getMainLooper()).idle();
	}

	/** The middle of an actor, in its stage's coordinates. */
	public static Vector2 centre(Actor actor) {
		return actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
	}

	/** A finger put down at (x, y) of an 800x480 stage, on the device's touch screen; on the game's thread. */
	public static void touchDown(int finger, float x, float y) {
		((Device.TouchScreen) Gdx.input).touchDown(finger, (int) x, (int) (480 - y));
	}

	/**
	 * Uses the same y flip as touchDown: stage y 100 becomes screen row 380. The cast holds only
	 * in a headless run, where Device installs a TouchScreen as Gdx.input.
	 */
	public static void touchDragged(int finger, float x, float y) {
		((Device.TouchScreen) Gdx.input).touchDragged(finger, (int) x, (int) (480 - y));
	}

	public static void touchUp(int finger) {
		((Device.TouchScreen) Gdx.input).touchUp(finger);
	}

	/** A finger pressed at (x, y) of an 800x480 stage, from the test's thread. */
	public static void press(int finger, float x, float y) throws Exception {
		onGame(() -> {
			touchDown(finger, x, y);
			return null;
		});
	}

	public static void drag(int finger, float x, float y) throws Exception {
		onGame(() -> {
			touchDragged(finger, x, y);
			return null;
		});
	}

	public static void lift(int finger) throws Exception {
		onGame(() -> {
			touchUp(finger);
			return null;
		});
	}

	/** Holds the middle of an actor of an 800x480 stage for a while. */
	public static void hold(Actor actor, long millis) throws Exception {
		Vector2 centre = onGame(() -> centre(actor));
		// Uses finger 5; if the test is already holding finger 5, that finger is lifted here.
		press(5, centre.x, centre.y);
		// The game keeps running frames with the finger down while the test thread sleeps; the
		// main looper is not idled meanwhile.
		Thread.sleep(millis);
		lift(5);
	}

	/**
	 * Runs a step on the game's thread before each frame, from the next one on, until it returns
	 * true, so that a finger moves on the very frame that the game shows it a reason to.
	 */
	public static void eachFrame(String what, BooleanSupplier step) throws InterruptedException {
		AtomicBoolean done = new AtomicBoolean();
		Runnable[] frame = new Runnable[1];
		// libGDX runs a runnable that is posted during its runnable batch in the next frame's
		// batch. The step therefore runs once per frame until it answers true.
		frame[0] = () -> {
			if (step.getAsBoolean()) {
				done.set(true);
			} else {
				Device.post(frame[0]);
			}
		};
		Device.post(frame[0]);
		waitFor(what, done::get);
	}

	/** Knocks every opponent still in the match off on its last life, until the round ends. */
	public static void knockOffTheOpponents(GameScreen match) throws InterruptedException {
		waitFor("the round end", () -> {
			// The knock-off is posted again on every poll, about every 20 ms, so opponents added
			// later are handled too. The wait ends once match.roleIntro is set.
			post(() -> {
				for (Actor actor : GameState2.enemyLayer.getChildren()) {
					((PlayerActor) actor).lives.setValue(1);
					// A y of minus designHeight puts the actor a whole design height below the
					// stage's bottom edge; every child of enemyLayer must be a PlayerActor.
					actor.setY(-GameState2.designHeight);
				}
			});
			return match.roleIntro != null;
		});
	}

	/** Runs on the game's thread, without waiting. */
	public static void post(Runnable runnable) {
		Device.post(runnable);
	}
}
