/*
 * The constructor creates an RFCOMM socket, either secure or insecure, each with its own service
 * UUID. run then blocks in connect on this thread. On failure, run closes the socket and reports
 * through connectionFailed. On success, run clears the service's connect thread while holding the
 * service's lock and passes the socket to service.connected. cancel can be called from another
 * thread to close the socket and abort the blocking connect.
 */
package com.bluetooth.chat;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.util.Log;

import java.io.IOException;

/**
 * This thread runs while attempting to make an outgoing connection with a device. The connection
 * either succeeds, and the service takes the socket, or fails.
 */
final class ConnectThread extends Thread {
	private final BluetoothSocket socket;
	private final BluetoothDevice device;
	private final String socketType;
	final BluetoothChatService service;

	public ConnectThread(BluetoothChatService service, BluetoothDevice device, boolean secure) {
		this.service = service;
		this.device = device;
		// The label is used in the thread name and in every log line of this thread.
		socketType = secure ? "Secure" : "Insecure";
		BluetoothSocket tmp = null;
		try {
			if (secure) {
				tmp = device.createRfcommSocketToServiceRecord(BluetoothChatService.MY_UUID_SECURE);
			} else {
				tmp = device.createInsecureRfcommSocketToServiceRecord(BluetoothChatService.MY_UUID_INSECURE);
			}
		} catch (IOException e) {
			Log.e("BluetoothChatService", "Socket Type: " + socketType + "create() failed", e);
		}
		socket = tmp;
	}

	@Override
	public final void run() {
		setName("ConnectThread" + socketType);
		// Discovery slows a connection down
		service.adapter.cancelDiscovery();
		try {
			// The call blocks until it connects or throws. A cancel from another thread closes the
			// socket and makes it throw here.
			socket.connect();
		} catch (IOException e) {
			cancel();
			BluetoothChatService.connectionFailed(service);
			return;
		}
		synchronized (service) {
			// Runs while holding the service's monitor, so it cannot interleave with other code
			// that synchronizes on the service.
			BluetoothChatService.clearConnectThread(service);
		}
		// connected is called after the lock is released, with the socket that is now open.
		service.connected(socket, device, socketType);
	}

	public final void cancel() {
		try {
			socket.close();
		} catch (IOException e) {
			Log.e("BluetoothChatService", "close() of connect " + socketType + " socket failed", e);
		}
	}
}
