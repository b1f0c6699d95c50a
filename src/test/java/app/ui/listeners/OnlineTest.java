/*
 * Checks the online mode against the local WebService. `lobby()` starts the service, seeds 1000
 * coins and opens the lobby before each test. `match()` starts matching and zeroes the lobby's
 * roll and wait so the match screen follows. The tests cover the ranks and level arrows, the loss
 * and cost of quitting, the payout for a win, and the disconnected panel.
 */
package app.ui.listeners;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.assets.AiMode;
import app.game.GameResources;
import app.game.GameScreen;
import app.game.GameState2;
import app.game.PersistenceStore;
import app.game.menu.MainMenuScreen;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import main.fm.cs.en.Game;
import server.WebService;

/** The online mode: the lobby's ranks from the service, its levels, matching and the match. */
@RunWith(RobolectricTestRunner.class)
public class OnlineTest {
	private final GameResources assets = GameResources.getInstance();
	private PrepareScreen lobby;

	@Before
	public void lobby() throws Exception {
		// Started before the game, so the lobby's rank request can be answered.
		WebService.start(WebService.PORT);
		Game.launch(MainMenuScreen.class);
		Game.onGame(() -> {
			// A known balance on the game thread lets the tests check exact costs and rewards.
			PersistenceStore.saveCoins(1000);
			return null;
		});
		Game.tapImage((MainMenuScreen) Game.screen(), assets.networkButtonRegion);
		Game.waitForScreen(PrepareScreen.class);
		lobby = (PrepareScreen) Game.screen();
		// Dismisses the panel the lobby opens with.
		Game.tapImage(lobby, assets.okButtonRegion);
	}

	@After
	public void quit() {
		Game.quit();
	}

	private GameScreen match() throws Exception {
		Game.tapImage(lobby, assets.startButtonRegion);
		// `startTime` above zero means matching has begun; the roll and wait are zeroed only after
		// that, on the game thread.
		Game.waitFor("the matching", () -> lobby.startTime > 0);
		Game.onGame(() -> {
			lobby.randomRoll = 0;
			lobby.waitDuration = 0;
			return null;
		});
		Game.waitForScreen(GameScreen.class);
		return (GameScreen) Game.screen();
	}

	@Test
	public void theLobbyShowsTheServicesRanksAndItsLevelsStepWithTheArrows() throws Exception {
		Game.waitFor("the ranks", () -> GameState2.stageNames != null && GameState2.mapNames != null);
		// Every board row must have its first entry filled in.
		for (String[] row : GameState2.mapNames) {
			assertTrue("a board row past the caller's own has a name", row[0] != null);
		}
		Game.tapImage(lobby, assets.arrowRightRegion);
		// One tap right moves to level 2, shows `names[1]` and sets stage 2.
		Game.waitFor("level 2", () -> AiMode.level == 2 && AiMode.levelText.equals(AiMode.names[1]));
		assertEquals(2, AiMode.stage);
	}

	@Test
	public void quittingTheMatchFromThePauseMenuCountsALossAndCosts() throws Exception {
		GameScreen match = match();
		Game.waitFor("the player", () -> match.focusRole != null);
		float losses = GameState2.challengeScore;
		Game.onGame(() -> {
			// `onResume` runs before the pause HUD's home button is tapped.
			match.onResume();
			return null;
		});
		Game.tapImage(match.stateController.stage, assets.hudAtlas.findRegion("btnHome"));
		Game.waitForScreen(PrepareScreen.class);
		// Quitting adds one to `challengeScore` and charges `AiMode.cost`.
		assertEquals(losses + 1, GameState2.challengeScore, 0f);
		assertEquals(1000 - AiMode.cost, PersistenceStore.coins.readValue());
	}

	@Test
	public void aWonMatchPaysByItsStars() throws Exception {
		GameScreen match = match();
		Game.waitFor("the opponents", () -> GameState2.enemyLayer.getChildren().size > 0);
		Game.knockOffTheOpponents(match);
		// Any win must leave more than the seeded 1000 coins.
		assertTrue(PersistenceStore.coins.readValue() > 1000);
	}

	@Test
	public void theHudsPauseInTheOnlineMatchShowsTheDisconnectedPanelWhichLeaves() throws Exception {
		GameScreen match = match();
		Game.waitFor("the player", () -> match.focusRole != null);
		Game.onGame(() -> {
			match.showPauseMenu();
			return null;
		});
		// The pause in an online match opens `inputScreen`, whose OK returns to the lobby.
		Game.waitFor("the disconnected panel", () -> match.inputScreen != null);
		Game.tapImage(match.inputScreen.stage, assets.okButtonRegion);
		Game.waitForScreen(PrepareScreen.class);
	}
}
