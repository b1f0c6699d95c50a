/*
 * Implements PlayerController over Android Bluetooth. search registers a DiscoveryReceiver and
 * starts discovery, and every found device is collected through addDevice. connect then picks one
 * of them by index, makes this phone the guest and hands the device to BluetoothChatService.
 * listen starts the service, and the data and connection listener setters decide which object
 * receives incoming bytes. Service events come back through a ChatHandler bound to this manager.
 */
package com.bluetooth.chat;

import app.game.GameScreen;
import app.game.GameState2;
import app.game.data.Platform;
import app.game.data.PlayerController;
import app.game.state.PlayerState;
import app.game.menu.ActionButton;
import app.ui.options.GameOptions;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

import main.fm.cs.en.MainActivity;

public final class BluetoothChatManager implements PlayerController {

    private BluetoothAdapter adapter = null;
    
    private BluetoothChatService service = null;
	
    private boolean supported;
    String connectedDeviceName = null;
    /**
     * Holds BluetoothDevice objects in the order discovery reported them. connect indexes into
     * this list.
     */
    private List devices = new ArrayList();

    public BluetoothChatManager() {
        adapter = BluetoothAdapter.getDefaultAdapter();
        // Without an adapter, service stays null. Only listen and stopService check for that case.
        if (adapter == null) {
            supported = false;
        } else {
        	supported = true;
        	service = new BluetoothChatService(adapter, handler);
        }
    }
    
    @Override
    public final void listen() {
    	 if (service != null) {
             // Starts the service only from state 0, which is STATE_NONE, so a service that is
             // already listening or connected is left alone.
             if (service.getState() == 0) {
            	 service.start();
             }
         }
    }    

    /**
     * deviceIndex is an index into devices, in discovery order. Discovery is cancelled before the connect
     * attempt.
     */
    @Override
    public final void connect(int deviceIndex) {
    	// Joining another phone makes this one the guest.
    	GameState2.bluetoothSide = 1;
    	ActionButton.sharedStyle.clear();
        
    	adapter.cancelDiscovery();
     	
        // deviceIndex must be below devices.size(), or List.get throws IndexOutOfBoundsException.
        BluetoothDevice device = (BluetoothDevice)devices.get(deviceIndex);
        String address = device.getAddress();
        BluetoothDevice remoteDevice = adapter.getRemoteDevice(address);
        // API level 10 and above connects with an insecure socket, and older levels use a secure
        // one.
        if (Build.VERSION.SDK_INT >= 10) {
        	service.connect(remoteDevice, false);
        }
        else {
        	service.connect(remoteDevice, true);
        }
    }
	/**
	 * Like every field initializer, this runs before the constructor body, so the handler already
	 * exists when the constructor passes it to BluetoothChatService.
	 */
	private final Handler handler = new ChatHandler(this);
	
	@Override
	public final void collectStreams(PlayerState player) {
		if (service.getState() == BluetoothChatService.STATE_CONNECTED) {
			service.collectStreams(player);
		}
	}

	@Override
	public final void setDataListener(GameOptions listener) {
    	// Setting one listener clears the other, so incoming reads go to at most one of them.
    	service.dataListener = listener;
    	service.connectionListener = null;
    }

	@Override
	public final void setConnectionListener(GameScreen listener) {
    	service.connectionListener = listener;
    	service.dataListener = null;
	}
	
	private final BroadcastReceiver receiver = new DiscoveryReceiver(this);

	public final void addDevice(BluetoothDevice device) {
        devices.add(device);
        // Each found device's name is appended to ActionButton.sharedStyle at the same time as the
        // device is appended to devices.
        ActionButton.sharedStyle.add(device.getName());
	}

	@Override
	public final void stopService() {
    	if (service != null) {
    		service.stop();
        }
    }

	@Override
	public final boolean isDisconnected() {
		// Every state other than STATE_CONNECTED counts as disconnected, including
		// STATE_CONNECTING.
		return service.getState() != BluetoothChatService.STATE_CONNECTED;
	}

	@Override
	public final String getAddress() {
		String address = adapter.getAddress();
		return address;
	}

	public final void onDiscoveryFinished() {
		// Runs when discovery ends. With no devices found, it shows a retry toast and empties the
		// shared name list.
		if (devices.size() <= 0) {
			Platform.service.showToast("没有搜索到设备，请重试");
	        ActionButton.sharedStyle.clear();
		}
	}

	@Override
	public final void search() {
		// Clears the results of any earlier search before a new discovery begins.
		devices.clear();
		IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
		filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
		// One receiver handles both ACTION_FOUND and ACTION_DISCOVERY_FINISHED, and dispose
		// unregisters it.
		MainActivity.currentActivity.registerReceiver(receiver, filter);
		adapter.startDiscovery();
	}

	@Override
	public final void dispose() {
		if (adapter != null)
			adapter.cancelDiscovery();
		MainActivity.currentActivity.unregisterReceiver(receiver);
	}

}
