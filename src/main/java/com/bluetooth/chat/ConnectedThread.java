package com.bluetooth.chat;

import android.bluetooth.BluetoothSocket;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * This thread runs during a connection with a remote device. It handles all incoming and outgoing transmissions.
 */
final class ConnectedThread extends Thread {
    private final BluetoothSocket socket;
    private final InputStream inputStream;
    final OutputStream outputStream;
	final BluetoothChatService service;

    /**
     * If getting a stream fails, the error is only logged and that stream field stays null.
     */
    public ConnectedThread(BluetoothChatService chatService, BluetoothSocket socket, String socketType) {
    	this.service = chatService;
        Log.d("BluetoothChatService", "create ConnectedThread: " + socketType);
        this.socket = socket;
        InputStream tmpIn = null;
        OutputStream tmpOut = null;

        // Get the BluetoothSocket input and output streams
        try {
            tmpIn = socket.getInputStream();
            tmpOut = socket.getOutputStream();
        } catch (IOException e) {
            Log.e("BluetoothChatService", "temp sockets not created", e);
        }
        this.inputStream = tmpIn;
        this.outputStream = tmpOut;
    }

    @Override
    final public void run() {
        Log.i("BluetoothChatService", "BEGIN mConnectedThread");
        // One 1024-byte buffer is reused for every read. Listeners must copy what they keep before
        // returning, because the next read overwrites it.
        byte[] buffer = new byte[1024];
        int bytes;

        // Keep listening to the InputStream while connected
        while (true) {
            try {
                // Read from the InputStream
            	bytes = inputStream.read(buffer);
            	// Both receivers are checked on every read. The manager's setters keep at most one
            	// non-null.
            	if (service.connectionListener !=null) {
                  	service.connectionListener.handleMessage(buffer, bytes);
            	}
            	if (service.dataListener !=null) {
                  	service.dataListener.handleMessage(buffer, bytes);
            	}
            } catch (IOException e) {
                Log.e("BluetoothChatService", "disconnected", e);
                // Any read failure, including one caused by cancel(), reports the loss; for a peer
                // that was lost, not closed on purpose, connectionLost restarts listening.
                BluetoothChatService.connectionLost(service, this.socket.getRemoteDevice());
                break;
            }
        }
    }

    public final void cancel() {
        try {
            socket.close();
        } catch (IOException e) {
            Log.e("BluetoothChatService", "close() of connect socket failed", e);
        }
    }
}
