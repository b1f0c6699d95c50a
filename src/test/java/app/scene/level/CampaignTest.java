package app.scene.level;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.assets.AiMode;
import app.game.GameResources;
import app.game.GameScreen;
import app.game.GameState2;
import app.game.menu.MainMenuScreen;
import app.game.player.PlayerActor;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import main.fm.cs.en.Game;

/** The campaign from the main menu: level select, a match driven by its controls, pause. */
@RunWith(RobolectricTestRunner.class)
public class CampaignTest {
	private final GameResources assets = GameResources.getInstance();

	@After
	public void quit() {
		Game.quit();
	}

	private LevelScreen levelScreen() throws Exception {
		Game.launch(MainMenuScreen.class);
		GameState2.playerCount = 3;
		Game.tapImage((MainMenuScreen) Game.screen(), assets.campaignButtonRegion);
		Game.tapImage((MainMenuScreen) Game.screen(), assets.cancelButtonRegion);
		Game.waitForScreen(LevelScreen.class);
		return (LevelScreen) Game.screen();
	}

	@Test
	public void aLevelUpToTheProgressIsPickedTheOthersAreLocked() throws Exception {
		LevelScreen levels = levelScreen();
		Game.tapImage(levels, assets.stars[1]);
		Game.waitFor("level 2", () -> AiMode.currentIndex == 2 && "Level 2".equals(AiMode.texts[0]));
		Game.onGame(() -> {
			levels.selectStage(5);
			return null;
		});
		assertEquals("a locked level is not picked", "Level 2", AiMode.texts[0]);
	}

	@Test
	public void thePlayerIsRenamedWithForbiddenWordsRefused() throws Exception {
		LevelScreen levels = levelScreen();
		Game.tapImage(levels, assets.playerNameRegion);
		Game.type("admin1");
		Game.tapImage(levels, assets.playerNameRegion);
		Game.type("Ace");
		Game.waitFor("the new name", () -> "Ace".equals(GameState2.deviceName));
	}

	@Test
	public void theCharacterSlotOpensTheShopAtItsTab() throws Exception {
		LevelScreen levels = levelScreen();
		Game.tapImage(levels, assets.playerPicBgRegion);
		Game.waitFor("the shop", () -> levels.popup != null && GameState2.bulletCount == 5);
	}

	@Test
	public void aMatchIsPlayedWithTheControlsAndPausedFromTheHud() throws Exception {
		LevelScreen levels = levelScreen();
		Game.tapImage(levels, assets.startButtonRegion);
		Game.waitForScreen(GameScreen.class);
		GameScreen match = (GameScreen) Game.screen();
		Game.waitFor("the player on the ground", () -> match.focusRole != null && !match.focusRole.falling);
		PlayerActor player = match.focusRole;
		Stage hud = match.effects.stage;
		float startX = player.getX();
		hold(hud, match.effects.controls.fireButton.actor, 1000);
		Game.waitFor("bullets", () -> GameState2.loadingLayer.getChildren().size > 0 || player.weapon.cooldownLeft < player.weapon.reloadTime);
		float groundY = player.getY();
		hold(hud, match.effects.controls.jumpButton.actor, 300);
		Game.waitFor("a jump", () -> player.getY() > groundY);
		Game.waitFor("the landing", () -> !player.falling);
		float x = player.getX();
		Game.onGame(() -> {
			hud.touchDown(270, 480 - 110, 2, 0);
			hud.touchDragged(200, 480 - 110, 2);
			return null;
		});
		Game.waitFor("a walk to the left", () -> player.getX() < x - 20);
		Game.onGame(() -> hud.touchUp(200, 480 - 110, 2, 0));
		assertTrue(startX != player.getX());

		hold(hud, find(hud, assets.unusedAtlasA.findRegion("buttonPause")), 50);
		Game.waitFor("the pause menu", () -> match.state != match.STATE_READY && match.stateController.pauseGroup.isVisible());
	}

	private static Image find(Stage stage, Object region) {
		for (com.badlogic.gdx.scenes.scene2d.Actor actor : stage.getActors()) {
			if (actor instanceof Image && ((com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable) ((Image) actor).getDrawable()).getRegion() == region) {
				return (Image) actor;
			}
		}
		throw new AssertionError("no image of " + region);
	}

	private static void hold(Stage hud, Image key, long millis) throws Exception {
		float cx = key.getX() + key.getWidth() / 2;
		float cy = key.getY() + key.getHeight() / 2;
		Game.onGame(() -> hud.touchDown((int) cx, (int) (480 - cy), 3, 0));
		Thread.sleep(millis);
		Game.onGame(() -> hud.touchUp((int) cx, (int) (480 - cy), 3, 0));
	}
}
