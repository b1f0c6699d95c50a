/*
 * Robolectric tests of the Bluetooth duel, driven through the real menus with Robolectric's
 * Bluetooth shadows. In the guest test, the test writes the host's side of the protocol into the
 * socket the game opened and reads what the game sends back. In the host test, it connects a
 * shadow device to the game's listening server socket. Each message starts with an int code: 16
 * starts the match, 10 carries a fighter and 12 a crate. Game.quit after each test shuts the app
 * down, so the next launch starts fresh.
 */
package app.game.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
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
	public void theGuestFindsJoinsPlaysTheHostsMatchBackToTheLobbyUntilTheLinkIsLost() throws Exception {
		Game.launch(MainMenuScreen.class);
		MainMenuScreen menu = (MainMenuScreen) Game.screen();
		// The Bluetooth button opens the search panel and starts discovery; the wait also checks
		// isDiscovering, so the broadcast below arrives while the game is scanning.
		Game.tapImage(menu, assets.bluetoothButtonRegion);
		Game.waitFor("the search panel", () -> menu.searchPanel != null && BluetoothAdapter.getDefaultAdapter().isDiscovering());

		// A named shadow device, announced through the ACTION_FOUND broadcast, becomes the panel's
		// only row.
		BluetoothDevice host = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
		shadowOf(host).setName("Phone B");
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, host));
		Game.waitFor("its row", () -> menu.searchPanel.messageGroup.getChildren().size == 1);

		// Clearing the recorded sockets makes get(0) below the socket that this join opens.
		ShadowBluetoothRadio.sockets.clear();
		// A 50 ms hold on the row is the tap that joins that device.
		Game.hold(menu.searchPanel.messageGroup.getChildren().get(0), 50);
		Game.waitForScreen(GameOptions.class);
		assertEquals("the joining phone is the guest", 1, GameState2.bluetoothSide);
		BluetoothSocket link = ShadowBluetoothRadio.sockets.get(0);
		// The feeder is what the guest reads and the sink is what it writes, so the test speaks as
		// the host through them.
		DataOutputStream toGuest = new DataOutputStream(shadowOf(link).getInputStreamFeeder());
		DataInputStream fromGuest = new DataInputStream(shadowOf(link).getOutputStreamSink());

		// Code 16 from the host moves the guest from the options screen into the match.
		toGuest.writeInt(16);
		toGuest.flush();
		Game.waitForScreen(GameScreen.class);
		GameScreen match = (GameScreen) Game.screen();
		// The guest answers with code 10 for its own fighter; readInt blocks until that int has
		// arrived.
		assertEquals("the guest sends its fighter", 10, fromGuest.readInt());

		// The crate count is read on the game thread before code 12 with the value 300 is sent, so
		// the wait sees the crate that this message adds.
		int crates = Game.onGame(() -> GameState2.pickupLayer.getChildren().size);
		toGuest.writeInt(12);
		toGuest.writeInt(300);
		toGuest.flush();
		Game.waitFor("the host's crate", () -> GameState2.pickupLayer.getChildren().size > crates);

		int fighters = Game.onGame(() -> GameState2.enemyLayer.getChildren().size + GameState2.allyLayer.getChildren().size);
		// A fighter message: code 10, then the fields in the order the guest reads them, which are
		// an int, a flag, the name "host", the role "role-ct2" and five ints. Both fighter layers
		// are counted, as in the count taken before.
		toGuest.writeInt(10);
		toGuest.writeInt(0);
		toGuest.writeBoolean(true);
		toGuest.writeUTF("host");
		toGuest.writeUTF("role-ct2");
		for (int value : new int[] {0, 0, 0, 0, -1}) {
			toGuest.writeInt(value);
		}
		toGuest.flush();
		Game.waitFor("the host's fighter", () -> GameState2.enemyLayer.getChildren().size + GameState2.allyLayer.getChildren().size > fighters);

		// The match is left only after the guest's own fighter exists; goNextScreen runs on the
		// game thread and leads back to the options screen.
		Game.waitFor("the guest's own fighter", () -> match.focusRole != null);
		Game.onGame(() -> {
			match.goNextScreen();
			return null;
		});
		Game.waitForScreen(GameOptions.class);
		// Closing the host's stream ends the guest's reads, and the game then shows a toast saying
		// it lost the link to Phone B.
		toGuest.close();
		Game.waitFor("the lost link's message", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).equals("与Phone B断开连接"));
	}

	/**
	 * getDeclaredField looks only at the owner's own class, so inherited fields are not found
	 * here.
	 */
	private static Object field(Object owner, String name) throws ReflectiveOperationException {
		java.lang.reflect.Field f = owner.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(owner);
	}

	@Test
	public void theHostTakesAGuestAndStartsTheMatchForBothAndDropsTheGuestWhenItGoes() throws Exception {
		Game.launch(MainMenuScreen.class);
		MainMenuScreen menu = (MainMenuScreen) Game.screen();
		Game.tapImage(menu, assets.bluetoothButtonRegion);
		Game.waitFor("the search panel", () -> menu.searchPanel != null);
		BluetoothDevice guest = ShadowBluetoothDevice.newInstance("66:77:88:99:AA:BB");
		shadowOf(guest).setName("Phone C");
		// The accept thread and its server socket are private to the game's Bluetooth service and
		// are reached by reflection; the wait lasts until the host is listening, because before
		// that there is no socket to connect to.
		Object service = field(app.game.data.Platform.bluetooth, "service");
		Game.waitFor("the host listening", () -> {
			try {
				return field(service, "insecureAcceptThread") != null;
			} catch (ReflectiveOperationException e) {
				throw new AssertionError(e);
			}
		});
		android.bluetooth.BluetoothServerSocket server =
				(android.bluetooth.BluetoothServerSocket) field(field(service, "insecureAcceptThread"), "serverSocket");
		// Connecting the shadow device to that server socket returns the guest's end of the link.
		BluetoothSocket link = shadowOf(server).deviceConnected(guest);
		Game.waitForScreen(GameOptions.class);
		assertEquals("the phone that was joined is the host", 0, GameState2.bluetoothSide);
		// On this side the sink carries what the host sends to the guest.
		DataInputStream fromHost = new DataInputStream(shadowOf(link).getOutputStreamSink());
		// Ready on the options screen makes the host send code 16 to the guest.
		Game.tapImage((GameOptions) Game.screen(), assets.readyButtonRegion);
		assertEquals("the host starts the guest's match", 16, fromHost.readInt());
		Game.waitForScreen(GameScreen.class);

		// connectedThreads holds one reading thread per guest. Closing the feeder ends that
		// thread's reads, and the join waits at most five seconds for it to finish. After that the
		// guest must be gone from the map.
		java.util.Map<?, ?> guests = (java.util.Map<?, ?>) field(service, "connectedThreads");
		Thread reading = (Thread) guests.values().iterator().next();
		shadowOf(link).getInputStreamFeeder().close();
		reading.join(5000);
		assertTrue("the gone guest is sent nothing more", guests.isEmpty());
	}

	@Test
	public void aFailedJoinSaysSoAndTheSearchCanStartAgain() throws Exception {
		Game.launch(MainMenuScreen.class);
		MainMenuScreen menu = (MainMenuScreen) Game.screen();
		Game.tapImage(menu, assets.bluetoothButtonRegion);
		Game.waitFor("the search panel", () -> menu.searchPanel != null);
		// This device has no name, and nextConnectFails makes the next connect attempt fail.
		BluetoothDevice far = ShadowBluetoothDevice.newInstance("00:00:00:00:00:01");
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, far));
		Game.waitFor("its row", () -> menu.searchPanel.messageGroup.getChildren().size == 1);
		ShadowBluetoothRadio.nextConnectFails = true;
		Game.hold(menu.searchPanel.messageGroup.getChildren().get(0), 50);
		// The toast asks the player to retry or to let someone else host.
		Game.waitFor("the failure", () -> ShadowToast.showedToast("连接失败，请重试或换个人当房主！"));
		// Cancel closes the panel; a second Bluetooth tap must start discovery again and show the
		// panel's root group.
		Game.tapImage(menu, assets.cancelButtonRegion);
		Game.tapImage(menu, assets.bluetoothButtonRegion);
		Game.waitFor("a new search", () -> BluetoothAdapter.getDefaultAdapter().isDiscovering() && menu.searchPanel.rootGroup.isVisible());
	}
}
