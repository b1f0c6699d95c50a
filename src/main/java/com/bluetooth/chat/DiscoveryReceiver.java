/*
 * Forwards discovery broadcasts to BluetoothChatManager: each found device goes to addDevice, and
 * the end of discovery goes to onDiscoveryFinished. Other actions are ignored.
 */
package com.bluetooth.chat;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class DiscoveryReceiver extends BroadcastReceiver {
	final BluetoothChatManager manager;

	DiscoveryReceiver(BluetoothChatManager manager) {
		this.manager = manager;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		String action = intent.getAction();

		if (BluetoothDevice.ACTION_FOUND.equals(action)) {
			// EXTRA_DEVICE holds the BluetoothDevice that was found, and it is added to the
			// manager's list in the order found.
			BluetoothDevice device = (BluetoothDevice) intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);

			manager.addDevice(device);
		} else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
			manager.onDiscoveryFinished();
		}
	}
}
