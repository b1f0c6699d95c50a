package com.bluetooth.chat;

import app.game.GameScreen;
import app.game.GameState2;
import app.game.data.Platform;
import app.game.state.PlayerState;
import app.ui.options.GameOptions;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.UUID;

/**
 * Connection state machine: NONE, LISTEN, CONNECTING, CONNECTED. It can hold several connected
 * peers at once. State changes are synchronized on this object.
 */
public final class BluetoothChatService {
	// Name for the SDP record when creating server socket
	static final String NAME_SECURE = "BluetoothChatSecure";
	static final String NAME_INSECURE = "BluetoothChatInsecure";

	// Unique UUID for this application
	static final UUID MY_UUID_SECURE = UUID.fromString("fa87c0d0-afac-11de-8a39-0800200c9a66");
	// insecure rfcomm
	static final UUID MY_UUID_INSECURE = UUID.fromString("8ce255c0-200a-11e0-ac64-0800200c9a66");

	// Member fields
	BluetoothAdapter adapter;
	Handler handler;
	private AcceptThread secureAcceptThread;
	private AcceptThread insecureAcceptThread;

	ConnectThread connectThread;
	/**
	 * Maps remote address to ConnectedThread. A put for an address already present replaces the
	 * entry without cancelling the earlier thread.
	 */
	private Map connectedThreads;
	private int state;

	BluetoothChatService(BluetoothAdapter adapter, Handler handler) {
		this.adapter = adapter;
		this.handler = handler;
		this.connectedThreads = new HashMap();
		this.state = STATE_NONE;
	}

	/**
	 * Set the current state of the chat connection
	 * 
	 * @param state
	 *            An integer defining the current connection state
	 */
	private synchronized void setState(int state) {
		// Every change posts MESSAGE_STATE_CHANGE with the new state in arg1, so handler must be
		// set before the first change.
		Platform.log("setState() =" + this.state + " -> " + state);
		this.state = state;

		// Give the new state to the Handler so the UI Activity can update
		handler.obtainMessage(MESSAGE_STATE_CHANGE, state, -1).sendToTarget();
	}

	/**
	 * Notify the listeners and the Handler that a connected device was lost, then restart the service.
	 * A peer that closeConnections closed on purpose is no longer registered: the service is not
	 * restarted for it.
	 */
	static void connectionLost(BluetoothChatService service, BluetoothDevice device) {
		if (service.dataListener != null) {
			service.dataListener.onDeviceLost(device.getAddress());
		}
		Message msg = service.handler.obtainMessage(MESSAGE_DEVICE_LOST);
		Bundle bundle = new Bundle();
		bundle.putString(LOST_DEVICE_NAME, device.getName());
		bundle.putString(LOST_DEVICE_ADRESS, device.getAddress());
		msg.setData(bundle);
		service.handler.sendMessage(msg);
		synchronized (service) {
			if (service.connectedThreads.remove(device.getAddress()) == null) {
				return;
			}
		}
		service.start();
	}

	/**
	 * Notify the Handler that a connection attempt failed, then restart the service.
	 */
	static void connectionFailed(BluetoothChatService service) {
		// Like connectionLost, this falls back to start(), so the bluetoothSide rules decide between
		// listening and accepting.
		Message msg = service.handler.obtainMessage(MESSAGE_FAILED);
		Bundle bundle = new Bundle();
		bundle.putString(TOAST, "Unable to connect device");
		msg.setData(bundle);
		service.handler.sendMessage(msg);
		service.start();
	}

	/**
	 * Lets ConnectThread drop the service's reference to it.
	 */
	static void clearConnectThread(BluetoothChatService service) {
		service.connectThread = null;
	}

	/**
	 * Closing each socket makes that thread's blocked read throw, and that thread then runs
	 * connectionLost, which finds it gone from the map. The callers here all hold the lock.
	 */
	private void closeConnections() {
		Iterator it = connectedThreads.entrySet().iterator();
		while (it.hasNext()) {
			Entry entry = (Entry)it.next();
			ConnectedThread thread = (ConnectedThread)entry.getValue();
			thread.cancel();
		}
		connectedThreads.clear();
	}

	/**
	 * Return the current connection state.
	 */
	public final synchronized int getState() {
		return state;
	}
	
	/**
	 * Receivers of the data read from the connected devices
	 */
	public GameScreen connectionListener;
	public GameOptions dataListener;

	/**
	 * Adds one output stream per connected peer, in map iteration order.
	 */
	public final synchronized void collectStreams(PlayerState player) {
		Iterator it = connectedThreads.entrySet().iterator();
		while (it.hasNext()) {
			Entry entry = (Entry)it.next();
			ConnectedThread thread = (ConnectedThread)entry.getValue();
			player.addStream(thread.outputStream);
		}
	}
	
	/**
	 * Start the ConnectThread to initiate a connection to a remote device.
	 * 
	 * @param device
	 *            The BluetoothDevice to connect
	 * @param secure
	 *            Socket Security type - Secure (true) , Insecure (false)
	 */
	public final synchronized void connect(BluetoothDevice device, boolean secure) {
		Log.d("BluetoothChatService", "connect to: " + device);

		// Cancel any thread attempting to make a connection
		if (state == STATE_CONNECTING) {
			if (connectThread != null) {
				connectThread.cancel();
				connectThread = null;
			}
		}

		closeConnections();

		// Start the thread to connect with the given device
		connectThread = new ConnectThread(this, device, secure);
		connectThread.start();
		setState(STATE_CONNECTING);
	}

	/**
	 * Start the ConnectedThread to begin managing a Bluetooth connection
	 * 
	 * @param socket
	 *            The BluetoothSocket on which the connection was made
	 * @param device
	 *            The BluetoothDevice that has been connected
	 */
	public final synchronized void connected(BluetoothSocket socket, BluetoothDevice device, final String socketType) {
		Log.d("BluetoothChatService", "connected, Socket Type:" + socketType);

		String toName = adapter.getAddress();
		// Start the thread to manage the connection and perform transmissions
		ConnectedThread connectedThread = new ConnectedThread(this, socket, socketType);
		connectedThread.start();
		// Registered under the remote address, so connected() can be called repeatedly to add
		// peers.
		connectedThreads.put(socket.getRemoteDevice().getAddress(), connectedThread);

		// Send the name of the connected device back to the UI Activity
		Message msg = handler.obtainMessage(MESSAGE_DEVICE_NAME);
		Bundle bundle = new Bundle();
		bundle.putString(DEVICE_NAME, device.getName());
		msg.setData(bundle);
		handler.sendMessage(msg);

		setState(STATE_CONNECTED);
	}

	/**
	 * Start the chat service. Specifically start AcceptThread to begin a session in listening (server) mode.
	 */
	public final synchronized void start() {
		Log.d("BluetoothChatService", "start");
		
			// Cancel any thread attempting to make a connection
			if (connectThread != null) {
				connectThread.cancel();
				connectThread = null;
			}

			if (GameState2.bluetoothSide == 1) {
				closeConnections();
				setState(STATE_LISTEN);
			}			
		
			
			if (GameState2.bluetoothSide == 0) {			
		        // Start the thread to listen on a BluetoothServerSocket
		        if (secureAcceptThread == null) {
		        	secureAcceptThread = new AcceptThread(this, true);
		        	secureAcceptThread.start();
		        }
		        if (insecureAcceptThread == null) {
		        	insecureAcceptThread = new AcceptThread(this, false);
		        	insecureAcceptThread.start();
		        }
			}
	}

	/**
	 * Stop all threads
	 */
	public final synchronized void stop() {
		// Stops outgoing, then connected, then accepting threads, and only then reports
		// STATE_NONE.
		Log.d("BluetoothChatService", "stop");

		if (connectThread != null) {
			connectThread.cancel();
			connectThread = null;
		}

		closeConnections();

		if (secureAcceptThread != null) {
			secureAcceptThread.cancel();
			secureAcceptThread = null;
		}

		if (insecureAcceptThread != null) {
			insecureAcceptThread.cancel();
			insecureAcceptThread = null;
		}
		setState(STATE_NONE);
	}

	// Message types sent from the BluetoothChatService Handler
	public static final int MESSAGE_STATE_CHANGE = 1;
	public static final int MESSAGE_READ = 2;
	public static final int MESSAGE_WRITE = 3;
	public static final int MESSAGE_DEVICE_NAME = 4;
	public static final int MESSAGE_TOAST = 5;
	public static final int MESSAGE_DEVICE_LOST = 6;
	public static final int MESSAGE_FAILED = 7;

	// Keys of the data sent to the BluetoothChatService Handler
	public static final String DEVICE_NAME = "device_name";
	public static final String LOST_DEVICE_NAME = "lost_device_name";
	public static final String LOST_DEVICE_ADRESS = "lost_device_adress";
	public static final String TOAST = "toast";

	// Constants that indicate the current connection state
	public static final int STATE_NONE = 0; // we're doing nothing
	/**
	 * BluetoothChatManager.stop compares against the literal 0, so STATE_NONE must stay 0.
	 */
	public static final int STATE_LISTEN = 1; // now listening for incoming connections
	public static final int STATE_CONNECTING = 2; // now initiating an outgoing connection
	public static final int STATE_CONNECTED = 3; // now connected to a remote device
}
