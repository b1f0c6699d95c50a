/*
 * Runs on the thread of the Looper it is bound to and turns BluetoothChatService messages into
 * toasts and state. A state change to STATE_CONNECTING shows a connecting toast, and a change to
 * STATE_CONNECTED sets BluetoothState.bluetoothConnected. The device-name message stores the
 * peer's name on the manager, and later read toasts use that stored name.
 */
package com.bluetooth.chat;

import app.game.BluetoothState;
import app.game.data.Platform;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

final class ChatHandler extends Handler {
    final BluetoothChatManager manager;

    ChatHandler(BluetoothChatManager manager) {
        this.manager = manager;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
        case BluetoothChatService.MESSAGE_STATE_CHANGE:
            Log.i("BluetoothChat", "MESSAGE_STATE_CHANGE: " + msg.arg1);
            // Of the state values, only STATE_CONNECTING produces a toast here.
            switch (msg.arg1) {
            case BluetoothChatService.STATE_CONNECTING:
                Platform.service.showToast("连接中...");
                break;
            }
            
            if (msg.arg1 == BluetoothChatService.STATE_CONNECTED) {
            	// This handler only ever sets the flag to true, and no message here clears it.
            	BluetoothState.bluetoothConnected = true;
            }
            
            break;
        case BluetoothChatService.MESSAGE_WRITE:
            byte[] writeBuf = (byte[]) msg.obj;
            // construct a string from the buffer
            String writeMessage = new String(writeBuf);
            break;
        case BluetoothChatService.MESSAGE_READ:
            byte[] readBuf = (byte[]) msg.obj;
            // construct a string from the valid bytes in the buffer
            String readMessage = new String(readBuf, 0, msg.arg1);
            Platform.service.showToast(manager.connectedDeviceName + ":  " + readMessage);
            break;
        case BluetoothChatService.MESSAGE_DEVICE_NAME:
            // save the connected device's name
            manager.connectedDeviceName = msg.getData().getString(BluetoothChatService.DEVICE_NAME);
            Platform.service.showToast("与" + manager.connectedDeviceName + "连接成功");

             break;
        case BluetoothChatService.MESSAGE_TOAST:
           	Platform.service.showToast(msg.getData().getString(BluetoothChatService.TOAST));
            break;
        case BluetoothChatService.MESSAGE_DEVICE_LOST:
        	String deviceName = msg.getData().getString(BluetoothChatService.LOST_DEVICE_NAME);
        	Platform.service.showToast("与"+deviceName+"断开连接");
        	break;
        case BluetoothChatService.MESSAGE_FAILED:
        	Platform.service.showToast("连接失败，请重试或换个人当房主！");
        	break;
        }
    }
}
