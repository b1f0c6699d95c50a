/*
 * Robolectric tests of the shop. Each one reaches the shop through the main menu, the campaign and
 * the level screen's rifle slot, starting from a chosen coin balance. An entry is picked by
 * holding it, then a buy or info button is held. The checks read the saved balances and unlock
 * flags and, by reflection, the shop's private panes and buttons.
 */
package app.game.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.assets.RoundState;
import app.game.GameResources;
import app.game.GameScreen;
import app.game.GameState2;
import app.game.PersistenceStore;
import app.game.player.Turret;
import app.scene.level.LevelScreen;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import main.fm.cs.en.Game;

/** The shop, opened from the campaign's rifle slot. */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {
	private final GameResources assets = GameResources.getInstance();

	@After
	public void quit() {
		Game.quit();
	}

	private LevelScreen shop(int coins) throws Exception {
		Game.launch(MainMenuScreen.class);
		Game.tapImage((MainMenuScreen) Game.screen(), assets.campaignButtonRegion);
		Game.tapImage((MainMenuScreen) Game.screen(), assets.cancelButtonRegion);
		Game.waitForScreen(LevelScreen.class);
		LevelScreen levels = (LevelScreen) Game.screen();
		// The coins are set on the game thread once the level screen is up, so the shop opened
		// next sees that balance.
		Game.onGame(() -> {
			PersistenceStore.saveCoins(coins);
			return null;
		});
		// A stage point inside the rifle slot; gameMode 5 is the state the wait takes as the shop
		// being shown.
		Game.tap(levels.stage, 612 + 70, 102 + 21);
		Game.waitFor("the shop", () -> GameState2.gameMode == 5);
		return levels;
	}

	/** The entry of the given index in the shown tab's table. */
	private static Actor entry(ShopPanel shop, int index) throws Exception {
		// panes holds one scroll pane per tab, indexed by mode minus 1, and the entries are the
		// children of the table inside it.
		return Game.onGame(() -> ((Table) ((ScrollPane[]) field(shop, "panes"))[shop.mode - 1].getWidget()).getChildren().get(index));
	}

	@Test
	public void aRifleBoughtWithCoinsIsPaidUnlockedSavedAndEquipped() throws Exception {
		shop(5000);
		ShopPanel shop = Game.onGame(() -> findShop());
		Game.hold(entry(shop, 4), 50);
		Game.waitFor("the selection", () -> shop.selectedIndex == 4);
		// Entry 4's weapon, whose tier is the coin price that the balance must drop by.
		Turret rifle = (Turret) GameState2.bulletList.get(4);
		Game.hold(shop.goldBuyButton, 50);
		Game.waitFor("the purchase", () -> RoundState.flagsA[4]);
		assertEquals(5000 - rifle.tier, PersistenceStore.coins.readValue());
		// Reloading the unlocks from storage and finding the flag still set shows that the
		// purchase was saved, not only set in memory.
		PersistenceStore.loadRifleUnlocks();
		assertTrue(RoundState.flagsA[4]);
		// Once the rifle is owned, the buy button equips the selected rifle.
		Game.hold((Actor) field(shop, "buyButton"), 50);
		Game.waitFor("the rifle equipped", () -> GameState2.selectedGun == 4);
	}

	@Test
	public void tooFewCoinsOpenTheTopUpOnItsGoldPageAndChangeNothing() throws Exception {
		shop(10);
		ShopPanel shop = Game.onGame(() -> findShop());
		Game.hold(entry(shop, 4), 50);
		Game.waitFor("the selection", () -> shop.selectedIndex == 4);
		Game.hold(shop.goldBuyButton, 50);
		// With 10 coins, the gold buy opens the top-up dialog instead, and the balance and unlock
		// flag must stay as they were.
		Game.waitFor("the top-up dialog", () -> shop.callback != null && shop.callback.root.isVisible());
		assertEquals(10, PersistenceStore.coins.readValue());
		assertTrue(!RoundState.flagsA[4]);
	}

	@Test
	public void aCharacterBoughtWithGemsIsPaidAndUnlocked() throws Exception {
		LevelScreen levels = shop(0);
		// The alternate role button switches the shop to the character tab, mode 4.
		Game.tapImage(levels, assets.roleButtonAltRegion);
		ShopPanel shop = Game.onGame(() -> findShop());
		Game.waitFor("the character tab", () -> shop.mode == 4);
		// Gems are set only after the tab shows, so the purchase starts from exactly 100.
		Game.onGame(() -> {
			PersistenceStore.saveDiamonds(100);
			return null;
		});
		Game.hold(entry(shop, 2), 50);
		Game.waitFor("the selection", () -> shop.selectedIndex == 2);
		Game.hold(shop.gemBuyButton, 50);
		Game.waitFor("the purchase", () -> app.assets.ResourceHolder.flags[2]);
		// The character's rowIndex is the gem price taken from the 100 gems.
		assertEquals(100 - ((app.game.player.Relic) GameState2.unitList.get(2)).rowIndex, PersistenceStore.gems.readValue());
	}

	@Test
	public void tryStartsATestMatchWithTheWeaponAndComesBackToTheShop() throws Exception {
		shop(0);
		ShopPanel shop = Game.onGame(() -> findShop());
		Game.hold(entry(shop, 5), 50);
		Game.waitFor("the selection", () -> shop.selectedIndex == 5);
		// infoButton starts a test match, and the player's weapon is matched to entry 5 by its
		// sound name.
		Game.hold((Actor) field(shop, "infoButton"), 50);
		Game.waitForScreen(GameScreen.class);
		GameScreen match = (GameScreen) Game.screen();
		Game.waitFor("the player", () -> match.focusRole != null && match.focusRole.weapon.soundName.equals(((Turret) GameState2.bulletList.get(5)).soundName));
		// Leaving the test match returns to the level screen with the shop open again.
		Game.onGame(() -> {
			match.goNextScreen();
			return null;
		});
		Game.waitForScreen(LevelScreen.class);
		Game.waitFor("the shop again", () -> GameState2.gameMode == 5);
	}

	/**
	 * The shop is the level screen's popup field.
	 */
	private static ShopPanel findShop() {
		return (ShopPanel) field(Game.screen(), "popup");
	}

	/** A field the test reads as a player sees it on the screen. */
	private static Object field(Object owner, String name) {
		// Failures are rethrown as AssertionError, which is unchecked, so callers need not handle
		// ReflectiveOperationException.
		try {
			java.lang.reflect.Field f = owner.getClass().getDeclaredField(name);
			f.setAccessible(true);
			return f.get(owner);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}
}
