package main.fm.cs.en;

import static org.junit.Assert.assertTrue;

import android.os.Looper;

import app.game.BaseScreen;
import app.game.Screen;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import device.Device;

/** Test helper: the game started as a player starts it, and a finger on its screens. */
public final class Game {
	public static ActivityController<MainActivity> activity;

	private Game() {
	}

	/** Starts MainActivity on the device and waits for the screen of the given class. */
	public static void launch(Class<? extends Screen> until) throws Exception {
		activity = Device.launch(MainActivity.class);
		waitForScreen(until);
	}

	public static void quit() {
		Device.stop();
	}

	public static Screen screen() {
		return ((GameListener) Device.listener()).currentScreen;
	}

	public static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 20000;
		while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
			Shadows.shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		assertTrue("waited for " + what, condition.getAsBoolean());
	}

	public static void waitForScreen(Class<? extends Screen> type) throws InterruptedException {
		waitFor(type.getSimpleName(), () -> Device.listener() != null && type.isInstance(screen()));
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
		T result = task.get(1, TimeUnit.SECONDS);
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		return result;
	}

	/** A tap at (x, y) in the stage's own coordinates. */
	public static void tap(Stage stage, float x, float y) throws Exception {
		onGame(() -> {
			Vector2 p = stage.stageToScreenCoordinates(new Vector2(x, y));
			stage.touchDown((int) p.x, (int) p.y, 0, 0);
			stage.touchUp((int) p.x, (int) p.y, 0, 0);
			return null;
		});
	}

	/** A tap on the middle of the actor that shows the given region, on a menu screen. */
	public static void tapImage(BaseScreen screen, Object region) throws Exception {
		Actor target = onGame(() -> find(screen.stage.getRoot(), region));
		assertTrue("an image of " + region, target != null);
		Vector2 centre = onGame(() -> target.localToStageCoordinates(new Vector2(target.getWidth() / 2, target.getHeight() / 2)));
		tap(screen.stage, centre.x, centre.y);
	}

	private static Actor find(Group group, Object region) {
		for (Actor actor : group.getChildren()) {
			if (actor instanceof Image && actor.isVisible() && ((Image) actor).getDrawable() instanceof TextureRegionDrawable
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
}
