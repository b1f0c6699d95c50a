package app.game.menu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;

import app.game.GameResources;
import app.game.GameScreen;
import app.game.GameState2;
import app.ui.options.GameOptions;

import java.io.DataInputStream;
import java.io.DataOutputStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowToast;

import device.ShadowBluetoothRadio;
import main.fm.cs.en.Game;

/** Two phones over Bluetooth; the test plays the host at the other end of the guest's socket. */
@RunWith(RobolectricTestRunner.class)
public class BluetoothTest {
	private final GameResources assets = GameResources.getInstance();

	@After
	public void quit() {
		Game.quit();
	}

	@Test
	public void theGuestFindsJoinsAndPlaysTheHostsMatchUntilTheLinkIsLost() throws Exception {
		Game.launch(MainMenuScreen.class);
		MainMenuScreen menu = (MainMenuScreen) Game.screen();
		Game.tapImage(menu, assets.bluetoothButtonRegion);
		Game.waitFor("the search panel", () -> menu.searchPanel != null && BluetoothAdapter.getDefaultAdapter().isDiscovering());

		BluetoothDevice host = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
		shadowOf(host).setName("Phone B");
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, host));
		Game.waitFor("its row", () -> menu.searchPanel.messageGroup.getChildren().size == 1);

		ShadowBluetoothRadio.sockets.clear();
		Game.hold(menu.searchPanel.messageGroup.getChildren().get(0), 50);
		Game.waitForScreen(GameOptions.class);
		assertEquals("the joining phone is the guest", 1, GameState2.lastStage);
		BluetoothSocket link = ShadowBluetoothRadio.sockets.get(0);
		DataOutputStream toGuest = new DataOutputStream(shadowOf(link).getInputStreamFeeder());
		DataInputStream fromGuest = new DataInputStream(shadowOf(link).getOutputStreamSink());

		toGuest.writeInt(16);
		toGuest.flush();
		Game.waitForScreen(GameScreen.class);
		GameScreen match = (GameScreen) Game.screen();
		assertEquals("the guest sends its fighter", 10, fromGuest.readInt());

		int crates = Game.onGame(() -> GameState2.bulletLayer.getChildren().size);
		toGuest.writeInt(12);
		toGuest.writeInt(300);
		toGuest.flush();
		Game.waitFor("the host's crate", () -> GameState2.bulletLayer.getChildren().size > crates);

		Game.waitFor("the guest's own fighter", () -> match.focusRole != null);
		toGuest.close();
		Game.waitFor("the lost link's message", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).equals("与Phone B断开连接"));
	}
}
