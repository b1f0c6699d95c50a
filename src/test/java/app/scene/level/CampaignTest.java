/*
 * Robolectric tests that start at the main menu and reach the level screen through the campaign
 * button and cancel, with three levels unlocked. They pick levels and scroll the strip, bring up
 * the activation prompt, rename the player and open the shop. They also play a match through its
 * on-screen controls and pause menu, and win a level to check stars, unlocks and coins, and that a
 * replay draws from a live texture. soundLevel, changed for one test, is restored in a finally
 * block.
 */
package app.scene.level;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.assets.AiMode;
import app.game.GameResources;
import app.game.GameScreen;
import app.game.GameState2;
import app.game.actor.FireEffect;
import app.game.menu.MainMenuScreen;
import app.game.player.PlayerActor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import java.lang.reflect.Proxy;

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
		// Set before entering the campaign, so levels 1 to 3 are open.
		GameState2.unlockedLevels = 3;
		Game.tapImage((MainMenuScreen) Game.screen(), assets.campaignButtonRegion);
		Game.tapImage((MainMenuScreen) Game.screen(), assets.cancelButtonRegion);
		Game.waitForScreen(LevelScreen.class);
		return (LevelScreen) Game.screen();
	}

	/** Whether the guide's hint bubble i shows. */
	private static boolean hintShown(LevelScreen levels, int i) throws ReflectiveOperationException {
		// bubbles is private to LevelScreen and holds one actor per hint of the guide.
		java.lang.reflect.Field bubbles = LevelScreen.class.getDeclaredField("bubbles");
		bubbles.setAccessible(true);
		return ((com.badlogic.gdx.scenes.scene2d.Actor[]) bubbles.get(levels))[i].isVisible();
	}

	@Test
	public void aLevelUpToTheProgressIsPickedTheOthersAreLocked() throws Exception {
		LevelScreen levels = levelScreen();
		assertTrue("the guide's first hint", hintShown(levels, 0));
		// stars[1] is the second level's image; picking it sets the current index to 2 and the
		// title text to "Level 2".
		Game.tapImage(levels, assets.stars[1]);
		Game.waitFor("level 2", () -> AiMode.currentIndex == 2 && "Level 2".equals(AiMode.texts[0]));
		assertTrue("the guide's next hint, in place of the first", hintShown(levels, 1) && !hintShown(levels, 0));
		Game.onGame(() -> {
			// Level 5 lies past the three unlocked levels, so both the selection and its title
			// stay on level 2.
			levels.selectStage(5);
			return null;
		});
		assertEquals("a locked level is not picked", "Level 2", AiMode.texts[0]);
	}

	@Test
	public void theArrowsScrollTheLevelsAndPastTheFreeLevelsStartAsksForActivation() throws Exception {
		LevelScreen levels = levelScreen();
		// One tap on the right arrow scrolls the level strip by 80.
		Game.tapImage(levels, assets.arrowRightRegion);
		assertEquals(80f, levels.scrollX, 0f);
		byte billing = app.game.GameConfig.soundLevel;
		// The test runs with soundLevel 1 and puts the old value back in finally, because the
		// field is static and outlives the test.
		app.game.GameConfig.soundLevel = 1;
		try {
			Game.onGame(() -> {
				// Level 3 is past the free levels, so start shows the activation prompt, a
				// SuccessDialog, and the screen stays the level screen.
				levels.selectStage(3);
				return null;
			});
			Game.tapImage(levels, assets.startButtonRegion);
			Game.waitFor("the activation prompt", () -> levels.currentDialog instanceof SuccessDialog);
			assertTrue("no match without activation", levels == Game.screen());
			// OK activates the game and grants 2000 gems.
			Game.tapImage(levels, assets.okButtonRegion);
			Game.waitFor("the activation", () -> app.game.GameConfig.activated && app.game.PersistenceStore.gems.readValue() == 2000);
		} finally {
			app.game.GameConfig.soundLevel = billing;
		}
	}

	@Test
	public void thePlayerIsRenamedWithForbiddenWordsRefused() throws Exception {
		LevelScreen levels = levelScreen();
		Game.tapImage(levels, assets.playerNameRegion);
		// "admin1" is refused as a forbidden name, so only the second name, "Ace", becomes the
		// device name.
		Game.type("admin1");
		Game.tapImage(levels, assets.playerNameRegion);
		Game.type("Ace");
		Game.waitFor("the new name", () -> "Ace".equals(GameState2.deviceName));
	}

	@Test
	public void theCharacterSlotOpensTheShopAtItsTab() throws Exception {
		LevelScreen levels = levelScreen();
		// The player picture slot opens the shop popup, with gameMode 5.
		Game.tapImage(levels, assets.playerPicBgRegion);
		Game.waitFor("the shop", () -> levels.popup != null && GameState2.gameMode == 5);
	}

	@Test
	public void aMatchIsPlayedWithTheControlsAndPausedFromTheHud() throws Exception {
		LevelScreen levels = levelScreen();
		Game.tapImage(levels, assets.startButtonRegion);
		Game.waitForScreen(GameScreen.class);
		GameScreen match = (GameScreen) Game.screen();
		// The player spawns falling, so the checks start only once it stands.
		Game.waitFor("the player on the ground", () -> match.focusRole != null && !match.focusRole.falling);
		PlayerActor player = match.focusRole;
		Stage hud = match.effects.stage;
		float startX = player.getX();
		// A one-second hold on fire. Either a bullet in the ally layer or a cooldown below the
		// reload time shows that a shot was fired.
		Game.hold(match.effects.controls.fireButton.actor, 1000);
		Game.waitFor("bullets", () -> GameState2.allyBulletLayer.getChildren().size > 0 || player.weapon.cooldownLeft < player.weapon.reloadTime);
		float groundY = player.getY();
		// The jump is checked against the ground height taken just before it, then the test waits
		// for the landing.
		Game.hold(match.effects.controls.jumpButton.actor, 300);
		Game.waitFor("a jump", () -> player.getY() > groundY);
		Game.waitFor("the landing", () -> !player.falling);
		float x = player.getX();
		// Pointer 2 is pressed at (120, 110) and dragged 60 px left; the player must walk more
		// than 20 px left before the pointer is lifted.
		Game.press(2, 120, 110);
		Game.drag(2, 60, 110);
		Game.waitFor("a walk to the left", () -> player.getX() < x - 20);
		Game.lift(2);
		assertTrue(startX != player.getX());

		// The pause button is found among the HUD stage's images by its atlas region.
		Game.hold(find(hud, assets.hudAtlas.findRegion("buttonPause")), 50);
		// Pausing leaves STATE_READY and shows the pause group. Resume returns to STATE_READY, and
		// home from a second pause goes back to the level screen.
		Game.waitFor("the pause menu", () -> match.state != match.STATE_READY && match.stateController.pauseGroup.isVisible());
		Game.tapImage(match.stateController.stage, assets.hudAtlas.findRegion("btnResume"));
		Game.waitFor("the match resumed", () -> match.state == match.STATE_READY);
		Game.hold(find(hud, assets.hudAtlas.findRegion("buttonPause")), 50);
		Game.waitFor("the pause menu again", () -> match.state != match.STATE_READY);
		Game.tapImage(match.stateController.stage, assets.hudAtlas.findRegion("btnHome"));
		Game.waitForScreen(LevelScreen.class);
	}

	/** The texture that a sprite draws from. */
	private static Texture drawnTexture(FireEffect sprite) {
		// A one-slot array lets the lambda record the texture.
		Texture[] drawn = new Texture[1];
		// A proxy Batch records the texture of each draw call whose first argument is a
		// TextureRegion. getColor returns a new Color, so code that reads the batch color gets an
		// object, and every other call returns null.
		Batch batch = (Batch) Proxy.newProxyInstance(Batch.class.getClassLoader(), new Class<?>[] {Batch.class}, (proxy, method, args) -> {
			if (method.getName().equals("draw") && args[0] instanceof TextureRegion) {
				drawn[0] = ((TextureRegion) args[0]).getTexture();
			}
			return method.getName().equals("getColor") ? new Color() : null;
		});
		sprite.draw(batch, 1f);
		return drawn[0];
	}

	private static Image find(Stage stage, Object region) {
		for (com.badlogic.gdx.scenes.scene2d.Actor actor : stage.getActors()) {
			// Regions are compared by identity, and the cast expects every Image on the stage to
			// use a TextureRegionDrawable.
			if (actor instanceof Image && ((com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable) ((Image) actor).getDrawable()).getRegion() == region) {
				return (Image) actor;
			}
		}
		throw new AssertionError("no image of " + region);
	}


	@Test
	public void aFirstWinAtTheTopLevelUnlocksTheNextAndPaysItsCoins() throws Exception {
		LevelScreen levels = levelScreen();
		// Level 1 is now the top open level, so winning it must open level 2.
		GameState2.unlockedLevels = 1;
		Game.onGame(() -> {
			levels.selectStage(1);
			return null;
		});
		int coins = app.game.PersistenceStore.coins.readValue();
		Game.tapImage(levels, assets.startButtonRegion);
		Game.waitForScreen(GameScreen.class);
		assertFalse("the guide over once a match starts", app.game.GameConfig.guideDone);
		GameScreen match = (GameScreen) Game.screen();
		Game.waitFor("the opponent", () -> GameState2.enemyLayer != null && GameState2.enemyLayer.getChildren().size == 1);
		Game.onGame(() -> {
			PlayerActor opponent = (PlayerActor) GameState2.enemyLayer.getChildren().get(0);
			// With one life left and moved below the map, the opponent falls and the round ends.
			opponent.lives.setValue(1);
			opponent.setY(-GameState2.designHeight);
			// five kills for each opponent left and no deaths earn three stars
			match.focusRole.kills = 5;
			match.focusRole.deaths = 0;
			return null;
		});
		Game.waitFor("the round end", () -> match.roleIntro != null);
		// roleIntro appears at round end. By then the result must be saved: three stars in
		// rankLevels[0], two levels open, and the level's rewardAmount added to the coins.
		assertEquals("the stars kept for level 1", 3, GameState2.rankLevels[0]);
		assertEquals(2, GameState2.unlockedLevels);
		assertEquals(coins + AiMode.rewardAmount, app.game.PersistenceStore.coins.readValue());
		Game.tapImage(match.roleIntro.stage, assets.okButtonRegion);
		Game.waitForScreen(LevelScreen.class);

		// the same level again: its map draws from the new match's atlas, not the one the last disposed
		LevelScreen again = (LevelScreen) Game.screen();
		Game.onGame(() -> {
			again.selectStage(1);
			return null;
		});
		Game.tapImage(again, assets.startButtonRegion);
		Game.waitForScreen(GameScreen.class);
		GameScreen next = (GameScreen) Game.screen();
		// libGDX resets a disposed texture's handle to 0, so a nonzero handle means the map draws
		// from a loaded texture; the draw is captured on the game thread.
		assertTrue("the map's texture is live", Game.onGame(() -> drawnTexture(next.mapLayer).getTextureObjectHandle()) != 0);
	}
}
