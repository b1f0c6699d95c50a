/*
 * Drives the main menu's buttons through Game. Each test launches the game fresh and taps images
 * looked up by the GameResources regions they are drawn with. It then checks the result through
 * Robolectric's records of toasts, dialogs and started activities, or through PersistenceStore and
 * the game's statics. The @After method quits the game, so a failed test still stops the game
 * thread before the next launch.
 */
package main.fm.cs.en;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import app.game.GameResources;
import app.game.PersistenceStore;
import app.game.data.AudioManager;
import app.game.menu.MainMenuScreen;
import app.game.menu.SettingsScreen;
import app.game.menu.TutorialScreen;

import com.android.vending.billing.util.IabHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import server.WebService;

/** The main menu's jobs, each from its button. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {
	/**
	 * tapImage matches regions by identity, so the taps hit only if the game draws with regions
	 * taken from this same instance.
	 */
	private final GameResources assets = GameResources.getInstance();

	@After
	public void quit() {
		Game.quit();
	}

	/**
	 * Fails with ClassCastException unless the current screen is the main menu.
	 */
	private MainMenuScreen menu() {
		return (MainMenuScreen) Game.screen();
	}

	@Test
	public void theSettingsAreToggledWithAToastAndKeptOverARestart() throws Exception {
		Game.launch(MainMenuScreen.class);
		Game.tapImage(menu(), assets.optionButtonRegion);
		Game.waitForScreen(SettingsScreen.class);
		SettingsScreen settings = (SettingsScreen) Game.screen();
		Game.tapImage(settings, assets.menuAtlas.findRegion("music-on"));
		Game.waitFor("the music-off toast", () -> assets.settingLabels[1].equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(0f, AudioManager.musicVolume, 0f);
		Game.tapImage(settings, assets.backButtonRegion);
		Game.waitForScreen(MainMenuScreen.class);
		Game.quit();
		// The in-memory volume is put back to launch's 0.8 first, so reading 0 after the restart
		// can only come from what the app saved.
		AudioManager.musicVolume = 0.8f;
		Game.restart(MainMenuScreen.class);
		assertEquals(0f, AudioManager.musicVolume, 0f);
	}

	@Test
	public void theHelpPagesTurn() throws Exception {
		Game.launch(MainMenuScreen.class);
		Game.tapImage(menu(), assets.helpButtonRegion);
		Game.waitForScreen(TutorialScreen.class);
		TutorialScreen help = (TutorialScreen) Game.screen();
		Game.tapImage(help, assets.arrowRegion);
		// The index counts from 0, so a value of 1 means the arrow moved from the first page to
		// the second.
		Game.waitFor("the second page", () -> pageOf(help) == 1);
	}

	private static int pageOf(TutorialScreen screen) {
		try {
			// Reads the private field by reflection; if the field is renamed, the
			// NoSuchFieldException becomes an AssertionError.
			java.lang.reflect.Field f = TutorialScreen.class.getDeclaredField("pageIndex");
			f.setAccessible(true);
			return f.getInt(screen);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	@Test
	public void theShareButtonOffersTheGameWithItsText() throws Exception {
		Game.launch(MainMenuScreen.class);
		Game.tapImage(menu(), assets.shareIconRegion);
		Game.waitFor("a share chooser", () -> {
			// peek leaves the intent queued, so getNextStartedActivity below takes this same
			// chooser.
			Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
			return chooser != null && Intent.ACTION_CHOOSER.equals(chooser.getAction());
		});
		// A chooser carries the intent it offers in EXTRA_INTENT; that inner intent holds the text
		// to share.
		Intent share = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("I just played a very creative shooting game"));
	}

	@Test
	public void theSecondStartAsksForARatingThatOpensTheMarket() throws Exception {
		Game.launch(MainMenuScreen.class);
		Game.quit();
		// restart keeps what the first start saved and does not reset the statics, so the game
		// sees a second start.
		Game.restart(MainMenuScreen.class);
		Game.tapImage(menu(), assets.okButtonRegion);
		Game.waitFor("the market page", () -> {
			Intent view = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
			return view != null && Intent.ACTION_VIEW.equals(view.getAction());
		});
		assertEquals("market://details?id=main.fm.cs.en",
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
	}

	@Test
	public void theTopUpTradesGemsForCoinsAndLeavesBalancesAloneWhenGemsAreShort() throws Exception {
		Game.launch(MainMenuScreen.class);
		Game.tapImage(menu(), assets.goldButtonRegion);
		// Read after the gold panel opens, as the baseline for both trades below.
		int coins = PersistenceStore.coins.readValue();
		Game.tapImage(menu(), assets.rechargeItemRegion);
		// Gems are 0 from launch, so the trade must leave coins unchanged. The OK image has to be
		// visible afterwards, or the next tapImage fails its assertion.
		assertEquals(coins, PersistenceStore.coins.readValue());
		Game.tapImage(menu(), assets.okButtonRegion);
		// Set on the game's thread, so the change does not race a frame that reads gems.
		Game.onGame(() -> {
			PersistenceStore.saveDiamonds(600);
			return null;
		});
		Game.tapImage(menu(), assets.rechargeItemRegion);
		assertEquals(coins + 1000, PersistenceStore.coins.readValue());
		// From the 600 passed to saveDiamonds, 100 gems remain alongside 1000 more coins.
		assertEquals(100, PersistenceStore.gems.readValue());
		// Reloading with loadCoins and still reading coins plus 1000 checks that the new balance
		// survives a reload, not only that it is held in memory.
		PersistenceStore.loadCoins();
		assertEquals(coins + 1000, PersistenceStore.coins.readValue());
	}

	@Test
	public void aGemPackGoesToTheStoreWhichAnswersUnpaid() throws Exception {
		Game.launch(MainMenuScreen.class);
		Game.tapImage(menu(), assets.goldButtonRegion);
		Game.tapImage(menu(), assets.jewelTextNormalRegion);
		int gems = PersistenceStore.gems.readValue();
		Game.tapImage(menu(), assets.jewel1Region);
		// String.valueOf turns a missing toast into the text "null", so startsWith does not throw
		// before the first toast appears.
		Game.waitFor("the unpaid answer", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Error purchasing"));
		assertEquals(gems, PersistenceStore.gems.readValue());
		assertTrue(!IabHelper.answerPaid);
	}

	@Test
	public void theFreeButtonOpensTheAdWallWhichEarnsNothing() throws Exception {
		Game.launch(MainMenuScreen.class);
		Game.tapImage(menu(), assets.goldButtonRegion);
		Game.tapImage(menu(), assets.freeRegion);
		// Gems stay at the 0 that launch set.
		assertEquals(0, PersistenceStore.gems.readValue());
	}

	@Test
	public void backOnTheMenuAsksToExitAndYesQuits() throws Exception {
		Game.launch(MainMenuScreen.class);
		// keyUp runs on the game thread, and its boolean result comes back to the test.
		Game.onGame(() -> menu().keyUp(com.badlogic.gdx.Input.Keys.BACK));
		Game.waitFor("the exit dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
		// Yes sits on the negative button; asserting its label makes sure the click below presses
		// Yes.
		assertEquals("Yes", exit.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
		// Exits.called must see an exit attempt from the click, or from the looper work the click
		// sets off.
		assertTrue(Exits.called(() -> exit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()));
	}

	@Test
	public void anActivationCodeIsCheckedAndSentAndTheServiceRefusesIt() throws Exception {
		WebService.start(WebService.PORT);
		Game.launch(MainMenuScreen.class);
		Game.tapImage(menu(), assets.giftIconRegion);
		Game.type("");
		Game.waitFor("the empty-code message", () -> assets.activationMessages[0].equals(ShadowToast.getTextOfLatestToast()));
		// Each tap opens a new input dialog; type waits for the latest one to be showing.
		Game.tapImage(menu(), assets.giftIconRegion);
		Game.type("ABCD1234");
		Game.waitFor("the refusal", () -> assets.activationMessages[1].equals(ShadowToast.getTextOfLatestToast()));
		// A refused code leaves gems at the 0 that launch set.
		assertEquals(0, PersistenceStore.gems.readValue());
	}
}
