/*
 * Robolectric tests of match rules. Each test starts a fresh campaign match through the menus and
 * waits until the player stands. Game state is changed on the game thread through Game.onGame or
 * Game.post, while the checks poll with Game.waitFor. The AI tests read the opponent's wanted
 * priority by reflection and place fighters by the coordinates of stage 1's platforms.
 */
package app.scene.level;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.game.GameResources;
import app.game.GameScreen;
import app.game.GameState2;
import app.game.menu.MainMenuScreen;
import app.game.player.PlayerActor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import main.fm.cs.en.Game;

/** The rules under a campaign match: pickups, falls and respawns, hits and pushes. */
@RunWith(RobolectricTestRunner.class)
public class MatchRulesTest {
	private final GameResources assets = GameResources.getInstance();
	private GameScreen match;
	private PlayerActor player;

	@Before
	public void match() throws Exception {
		Game.launch(MainMenuScreen.class);
		Game.tapImage((MainMenuScreen) Game.screen(), assets.campaignButtonRegion);
		Game.tapImage((MainMenuScreen) Game.screen(), assets.cancelButtonRegion);
		Game.waitForScreen(LevelScreen.class);
		Game.tapImage((LevelScreen) Game.screen(), assets.startButtonRegion);
		Game.waitForScreen(GameScreen.class);
		match = (GameScreen) Game.screen();
		Game.waitFor("the player on the ground", () -> match.focusRole != null && !match.focusRole.falling);
		player = match.focusRole;
	}

	@After
	public void quit() {
		Game.quit();
	}

	@Test
	public void aLifePickupAddsALifeAndAnAmmoPickupFillsTheBombsToThree() throws Exception {
		int lives = player.lives.readValue();
		Game.onGame(() -> {
			// the opponent stands still, out of the way
			for (com.badlogic.gdx.scenes.scene2d.Actor opponent : GameState2.enemyLayer.getChildren()) {
				((PlayerActor) opponent).bulletType = -1;
				// With the player past the middle, the opponent goes to x 50; otherwise it goes 50
				// px in from the right edge.
				opponent.setX(player.getX() > GameState2.designWidth / 2 ? 50 : GameState2.designWidth - 50);
			}
			// Ammo starts at 1, so reaching 3 shows the fill. Types 5 and 1 are spawned on the
			// player, so both are picked up at once.
			player.ammo.setValue(1);
			GameScreen.spawnByType(5, (int) player.getX(), (int) player.getY());
			GameScreen.spawnByType(1, (int) player.getX(), (int) player.getY());
			return null;
		});
		Game.waitFor("both pickups", () -> player.lives.readValue() == lives + 1 && player.ammo.readValue() == 3);
		com.badlogic.gdx.scenes.scene2d.ui.Label tip = Game.onGame(() -> {
			// The first FloatingLabel's label is the pickup tip, and it must start to the right of
			// the player.
			for (com.badlogic.gdx.scenes.scene2d.Actor shown : GameState2.labelLayer.getChildren())
				if (shown instanceof app.ui.FloatingLabel)
					return (com.badlogic.gdx.scenes.scene2d.ui.Label) ((app.ui.FloatingLabel) shown).getChildren().first();
			return null;
		});
		assertTrue("a pickup's tip slides in from the right", tip.getX() > player.getX());
		// The test takes every pickup being back at phase 0 as the taken ones being gone.
		Game.waitFor("the taken pickups gone", () -> {
			for (com.badlogic.gdx.scenes.scene2d.Actor item : GameState2.pickupLayer.getChildren())
				if (((app.game.player.Popup) item).phase != 0)
					return false;
			return true;
		});
	}

	/**
	 * Waits for what the opponent does from the ledge (top 345, x 450 to 650), putting it back
	 * there whenever it ends up lower: its jumps at an edge are taken on a roll.
	 */
	private static void fromTheLedge(PlayerActor opponent, String what, java.util.function.BooleanSupplier done) throws Exception {
		// Each poll posts a reset to the game thread: whenever the opponent stands on something
		// lower, it is put back on the ledge at (600, 345) while the condition is checked.
		Game.waitFor(what, () -> {
			Game.post(() -> {
				if (!opponent.falling && opponent.platformY < 345)
					opponent.setPosition(600, 345);
			});
			return done.getAsBoolean();
		});
	}

	@Test
	public void theOpponentClimbsItsRouteToAPickupAndToThePlayer() throws Exception {
		PlayerActor opponent = Game.onGame(() -> (PlayerActor) GameState2.enemyLayer.getChildren().get(0));
		Game.waitFor("the opponent on the ground", () -> opponent.platformY > 0 && !opponent.falling);
		int lives = opponent.lives.readValue();
		app.game.player.Popup pickup = Game.onGame(() -> {
			// With spawns and drops off, the only pickup is the one placed here.
			app.assets.AiMode.spawnEnabled = false;
			app.assets.AiMode.dropEnabled = false;
			// stage 1: the ground (top 80, x 120 to 640) and, up to the ledge's left, the top left
			// (top 420, x 100 to 420), which route 2 to 3 climbs
			GameScreen.spawnByType(5, 200, 420);
			return (app.game.player.Popup) GameState2.pickupLayer.getChildren().peek();
		});
		// The pickup must finish appearing before the fighters are placed.
		Game.waitFor("the pickup shown", () -> pickup.finished);
		Game.onGame(() -> {
			// The player waits at the ground's left end and the opponent starts on the ledge; its
			// life count rising by one means it reached the pickup on the top left.
			player.setPosition(130, 80);
			opponent.setPosition(600, 345);
			return null;
		});
		fromTheLedge(opponent, "the pickup on the top left taken", () -> opponent.lives.readValue() == lives + 1);
		Game.onGame(() -> {
			opponent.setPosition(600, 345);
			// The player now stands on the top left, and the opponent must climb from the ledge to
			// that platform, whose top is 420.
			player.setPosition(110, 420);
			return null;
		});
		// The opponent may still be at 420 from the pickup, so waiting for 345 first makes the
		// next check measure a new climb.
		Game.waitFor("the opponent back on the ledge", () -> opponent.platformY == 345);
		fromTheLedge(opponent, "the opponent up on the player's platform", () -> opponent.platformY == 420);
	}

	@Test
	public void aFallCostsALifeAndTheFighterComesBack() throws Exception {
		int lives = player.lives.readValue();
		Game.onGame(() -> {
			// A full design height below zero puts the player off the map.
			player.setY(-GameState2.designHeight);
			return null;
		});
		Game.waitFor("the lost life", () -> player.lives.readValue() == lives - 1);
		Game.waitFor("the respawn", () -> player.isAlive() && !player.falling);
	}

	@Test
	public void aHitPushesAwayFromTheShooterAndCountsOnce() throws Exception {
		PlayerActor opponent = Game.onGame(() -> (PlayerActor) GameState2.enemyLayer.getChildren().get(0));
		float x = player.getX();
		Game.onGame(() -> {
			// Two hits from the opponent in the same step: hits must be 1. The push check expects
			// the opponent to start on the player's left.
			player.takeHit(20, 1, opponent, opponent.weapon);
			player.takeHit(20, 1, opponent, opponent.weapon);
			return null;
		});
		assertEquals("a second hit at once is not counted again", 1, player.hits);
		Game.waitFor("the push to the right", () -> player.getX() > x + 5);
		assertTrue(player.lives.readValue() > 0);
	}

	/** The priority the opponent's AI wants: 1 roam, 2 back to a platform, 3 a pickup, 4 an attack. */
	private static int wanted(PlayerActor fighter) {
		try {
			// aimHelper and the controller's stateMachine are both private, so both are read by
			// reflection.
			java.lang.reflect.Field helper = PlayerActor.class.getDeclaredField("aimHelper");
			helper.setAccessible(true);
			java.lang.reflect.Field machine = game.ai.AiController.class.getDeclaredField("stateMachine");
			machine.setAccessible(true);
			return ((game.ai.StateMachine) machine.get(helper.get(fighter))).wanted;
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	@Test
	public void theOpponentAttacksAndTurnsToAPickupNearerThanThePlayer() throws Exception {
		PlayerActor opponent = Game.onGame(() -> (PlayerActor) GameState2.enemyLayer.getChildren().get(0));
		Game.onGame(() -> {
			// Both fighters on the ground, 400 px apart, so the opponent must come to want an
			// attack (4).
			player.setPosition(600, 80);
			opponent.setPosition(200, 80);
			return null;
		});
		Game.waitFor("an attack on the player", () -> wanted(opponent) == 4);
		Game.onGame(() -> {
			// A life pickup 60 px behind the opponent, at x 140 or more, keeps it on the ground,
			// which spans 120 to 640. Being nearer than the player, it must turn the opponent
			// toward it (3).
			GameScreen.spawnByType(5, (int) Math.max(140, opponent.getX() - 60), 80);
			return null;
		});
		Game.waitFor("a turn to the pickup", () -> wanted(opponent) == 3);
	}

	@Test
	public void anOpponentThatShootsOnlyWithinReachShootsAPistolAcrossThePlatform() throws Exception {
		PlayerActor opponent = Game.onGame(() -> (PlayerActor) GameState2.enemyLayer.getChildren().get(0));
		Game.onGame(() -> {
			// the kind of opponent that later levels bring, which checks its weapon's reach
			opponent.bulletType = 2;
			// The fighters stand 400 px apart on the ground, as in the test above.
			player.setPosition(600, 80);
			opponent.setPosition(200, 80);
			return null;
		});
		// Any bullet in the enemy layer counts as the shot across the 400 px gap.
		Game.waitFor("a shot at the player, 400 px away", () -> GameState2.enemyBulletLayer.getChildren().size > 0);
	}
}
