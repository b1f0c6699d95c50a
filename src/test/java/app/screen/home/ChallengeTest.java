/*
 * Drives the challenge screen from the main menu and checks three things. Slot selection and the
 * board intent are checked first. Next comes the activation prompt and the per-slot control keys.
 * Last is a full timed match, with its stars, the stored best time and the share reward. `home()`
 * sets up a second app start with four unlocked levels. Static settings changed for a test are put
 * back in `finally` blocks.
 */
package app.screen.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.assets.AiMode;
import app.game.GamePrefs;
import app.game.GameResources;
import app.game.GameScreen;
import app.game.GameState2;
import app.game.PersistenceStore;
import app.game.menu.MainMenuScreen;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import main.fm.cs.en.Game;

/** The challenge: its slots, its board, the timed target match and its result. */
@RunWith(RobolectricTestRunner.class)
public class ChallengeTest {
	private final GameResources assets = GameResources.getInstance();

	@After
	public void quit() {
		Game.quit();
	}

	/**
	 * Launches once and quits, then restarts with `unlockedLevels` set, because the second start
	 * shows a rating prompt that is cancelled before the challenges button is tapped.
	 */
	private HomeScreen home() throws Exception {
		Game.launch(MainMenuScreen.class);
		Game.quit();
		GameState2.unlockedLevels = 4;
		Game.restart(MainMenuScreen.class);
		// the second start asks for a rating first
		Game.tapImage((MainMenuScreen) Game.screen(), assets.cancelButtonRegion);
		Game.tapImage((MainMenuScreen) Game.screen(), assets.challengesButtonRegion);
		Game.waitForScreen(HomeScreen.class);
		return (HomeScreen) Game.screen();
	}

	@Test
	public void aSlotShowsItsChallengeAndItsBoardButtonOpensTheBoard() throws Exception {
		HomeScreen home = home();
		// `slotImages[1]` is the second slot, so the selected level becomes 2 and its title text
		// reads "Challenge 2".
		Game.hold(home.slotImages[1], 50);
		Game.waitFor("slot 2", () -> "Challenge 2".equals(AiMode.texts[0]) && GameState2.selectedLevel == 2);
		Game.tapImage(home, assets.topButtonRegion);
		Game.waitFor("the board", () -> {
			Intent board = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
			// The board is opened as an activity whose `topid` extra must be "107"; `peek` leaves
			// the intent in the queue.
			return board != null && "107".equals(board.getStringExtra("topid"));
		});
	}

	@Test
	public void aSlotsMatchTurnsOffItsKeysAndPastTheFreeStartsAsksForActivation() throws Exception {
		HomeScreen home = home();
		Game.hold(home.slotImages[1], 50);
		Game.waitFor("slot 2", () -> GameState2.selectedLevel == 2);
		// Static config is changed to reach the activation prompt and restored in `finally`, so a
		// failed wait does not leave it set for other tests.
		byte billing = app.game.GameConfig.soundLevel;
		app.game.GameConfig.soundLevel = 1;
		GameState2.challengesModeTime = 5;
		try {
			Game.tapImage(home, assets.startButtonRegion);
			// The prompt shows as a root that still takes touches while the slot content does not.
			Game.waitFor("the activation prompt", () -> home.stage.getRoot().getTouchable() == com.badlogic.gdx.scenes.scene2d.Touchable.enabled
					&& !home.content.isTouchable());
		} finally {
			app.game.GameConfig.soundLevel = billing;
			GameState2.challengesModeTime = 0;
		}
		// OK dismisses the prompt; the second start then opens the match.
		Game.tapImage(home, assets.okButtonRegion);
		Game.tapImage(home, assets.startButtonRegion);
		Game.waitForScreen(GameScreen.class);
		GameScreen match = (GameScreen) Game.screen();
		Game.waitFor("the slot's keys", () -> match.effects != null && match.focusRole != null);
		// Slot 2's match turns the fire key off but keeps the bomb key.
		assertTrue("slot 2 has no fire key", !match.effects.controls.fireButton.enabled);
		assertTrue(match.effects.controls.bombButton.enabled);
	}

	@Test
	public void theTimedMatchEndsWithItsTimeStarsAndBestTimeAndTheFirstSharePays() throws Exception {
		HomeScreen home = home();
		Game.tapImage(home, assets.startButtonRegion);
		Game.waitForScreen(GameScreen.class);
		GameScreen match = (GameScreen) Game.screen();
		// the targets of each wave are shot away
		Game.waitFor("the result", () -> {
			// Every poll clears the enemy layer on the game thread until the result screen
			// (`endIntro`) exists.
			if (match.endIntro == null && GameState2.enemyLayer != null) {
				Game.post(() -> GameState2.enemyLayer.clear());
			}
			return match.endIntro != null;
		});
		float time = match.animTime;
		assertTrue(time > 0);
		int stars = Game.onGame(() -> count(match.endIntro.stage.getRoot(), assets.starRegion));
		// `starThresholds` is read from index 2 (most stars) down to 0, so a lower time earns
		// more. For example, with thresholds 60, 40 and 20, a time of 30 gives 2 stars.
		int expected = time <= AiMode.starThresholds[2] ? 3 : time <= AiMode.starThresholds[1] ? 2 : time <= AiMode.starThresholds[0] ? 1 : 0;
		assertEquals("stars by the slot's times", expected, stars);
		// The best time must be in memory and must survive a reload from preferences.
		assertEquals(time, GameState2.stageScores[GameState2.selectedLevel - 1], 0f);
		GamePrefs.loadStageScores();
		assertEquals(time, GameState2.stageScores[GameState2.selectedLevel - 1], 0f);
		int coins = PersistenceStore.coins.readValue();
		Game.tapImage(match.endIntro.stage, assets.shareIconRegion);
		// The first share pays exactly 500 coins.
		Game.waitFor("the share reward", () -> PersistenceStore.coins.readValue() == coins + 500);
		Game.tapImage(match.endIntro.stage, assets.okButtonRegion);
		Game.waitForScreen(HomeScreen.class);
	}

	/**
	 * Counts, through nested groups, the Images whose region is the very same object as `region`
	 * (compared by reference).
	 */
	private static int count(com.badlogic.gdx.scenes.scene2d.Group group, Object region) {
		int n = 0;
		for (com.badlogic.gdx.scenes.scene2d.Actor actor : group.getChildren()) {
			if (actor instanceof com.badlogic.gdx.scenes.scene2d.Group) {
				n += count((com.badlogic.gdx.scenes.scene2d.Group) actor, region);
			} else if (actor instanceof com.badlogic.gdx.scenes.scene2d.ui.Image
					&& ((com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable) ((com.badlogic.gdx.scenes.scene2d.ui.Image) actor).getDrawable()).getRegion() == region) {
				n++;
			}
		}
		return n;
	}
}
