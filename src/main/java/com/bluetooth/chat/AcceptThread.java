package com.bluetooth.chat;

import app.game.data.Platform;

import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;
import android.util.Log;

import java.io.IOException;

/**
 * This thread runs while listening for incoming connections. It behaves like a server-side client. It keeps
 * accepting connections until accept() fails (or until cancelled).
 */
final class AcceptThread extends Thread {
    /**
     * One instance listens on the secure UUID and one on the insecure UUID.
     */
    private final BluetoothServerSocket serverSocket;

    private String socketType;
    final BluetoothChatService service;

    public AcceptThread(BluetoothChatService service, boolean secure) {
        this.service = service;
        BluetoothServerSocket tmp = null;
        socketType = secure ? "Secure" : "Insecure";
        // A listen failure is only logged, leaving serverSocket null.
        try {
            if (secure) {
                tmp = service.adapter.listenUsingRfcommWithServiceRecord(BluetoothChatService.NAME_SECURE, BluetoothChatService.MY_UUID_SECURE);
            } else {
            	tmp = service.adapter.listenUsingInsecureRfcommWithServiceRecord(BluetoothChatService.NAME_INSECURE, BluetoothChatService.MY_UUID_INSECURE);
            }
        } catch (IOException e) {
            Log.e("BluetoothChatService", "Socket Type: " + socketType + "listen() failed", e);
        }
        serverSocket = tmp;
    }

    @Override
    final public void run() {
        Log.d("BluetoothChatService", "Socket Type: " + socketType + "BEGIN mAcceptThread" + this);
        setName("AcceptThread" + socketType);

        BluetoothSocket socket = null;

        // Listen to the server socket until it fails or is closed; without one there is nothing to
        // listen to.
        while (serverSocket != null) {
            try {
                // This is a blocking call and will only return on a
                // successful connection or an exception
                socket = serverSocket.accept();
            } catch (IOException e) {
                Log.e("BluetoothChatService", "Socket Type: " + socketType + "accept() failed", e);
                break;
            }

            // If a connection was accepted
            if (socket != null) {
                // Holds the service lock across registration and the log line. connected() is
                // synchronized on the same object, so this re-enters it.
                synchronized (service) {
                	service.connected(socket, socket.getRemoteDevice(), socketType);
                    Platform.log("有新设备连接进来"+socket.getRemoteDevice().getName());
                }
            }
        }
        Log.i("BluetoothChatService", "END mAcceptThread, socket Type: " + socketType);

    }

    /**
     * Closing the server socket makes the blocked accept throw, which ends run.
     */
    public final void cancel() {
        Log.d("BluetoothChatService", "Socket Type" + socketType + "cancel " + this);
        try {
            if (serverSocket != null)
                serverSocket.close();
        } catch (IOException e) {
            Log.e("BluetoothChatService", "Socket Type" + socketType + "close() of server failed", e);
        }
    }
}
