/*
 * Checks a first start through Game. launch zeroes coins, so the 1000 read afterwards were granted
 * by the game, which must also have filled its unit, bullet and item lists and cleared firstOpen.
 */
package main.fm.cs.en;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.game.GameConfig;
import app.game.GameState2;
import app.game.PersistenceStore;
import app.game.menu.MainMenuScreen;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@After
	public void quit() {
		Game.quit();
	}

	@Test
	public void theGameStartsThroughTheSplashScreensToTheMainMenuWithTheFirstOpenCoinsOnce() throws Exception {
		Game.launch(MainMenuScreen.class);
		assertEquals(1000, PersistenceStore.coins.readValue());
		assertTrue(GameState2.unitList.size() == 8 && GameState2.bulletList.size() == 23 && GameState2.itemList.size() == 8);
		assertTrue(!GameConfig.firstOpen);
		Game.quit();
		// firstOpen is forced back to true, so only what the first start saved can keep the
		// restart from granting another 1000 coins.
		GameConfig.firstOpen = true;
		Game.restart(MainMenuScreen.class);
		assertEquals("the first-open coins are given once", 1000, PersistenceStore.coins.readValue());
	}
}
