/*
 * Device stand-in: the phone's Bluetooth radio is Robolectric's; this shadow of BluetoothDevice
 * also serves the insecure RFCOMM sockets that the game opens, as the secure ones are served,
 * with the device at their other end, and keeps every socket opened so that a test can play the
 * peer there. A device's name is known by its address, as the phone's radio knows it.
 */
package device;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.util.ReflectionHelpers;

@Implements(BluetoothDevice.class)
public class ShadowBluetoothRadio extends ShadowBluetoothDevice {
	public static final List<BluetoothSocket> sockets = new CopyOnWriteArrayList<BluetoothSocket>();
	/** A test sets this to make the next link fail to connect, as a phone out of reach does. */
	public static volatile boolean nextConnectFails;
	/** The names the radio has seen, by address: every object of one device shares its name. */
	private static final Map<String, String> names = new ConcurrentHashMap<String, String>();
	@RealObject
	private BluetoothDevice device;

	@Override
	public void setName(String name) {
		super.setName(name);
		names.put(device.getAddress(), name);
	}

	@Implementation
	@Override
	protected String getName() {
		String name = super.getName();
		return name != null ? name : names.get(device.getAddress());
	}

	@Implementation
	@Override
	protected BluetoothSocket createRfcommSocketToServiceRecord(UUID uuid) throws IOException {
		BluetoothSocket socket = super.createRfcommSocketToServiceRecord(uuid);
		// the socket knows the device at its other end, as a phone's does
		ReflectionHelpers.setField(socket, "mDevice", device);
		if (nextConnectFails) {
			// a closed link cannot connect
			socket.close();
			nextConnectFails = false;
		}
		sockets.add(socket);
		return socket;
	}

	@Implementation
	protected BluetoothSocket createInsecureRfcommSocketToServiceRecord(UUID uuid) throws IOException {
		return createRfcommSocketToServiceRecord(uuid);
	}
}
