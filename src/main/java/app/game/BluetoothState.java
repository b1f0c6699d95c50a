/*
 * Holds global Bluetooth readiness and connection flags plus a shared overlay group; reset() logs,
 * empties the overlay's children and clears both flags.
 */
package app.game;

import app.game.data.Platform;

import com.badlogic.gdx.scenes.scene2d.Group;

/**
 *蓝牙数据
 */
public final class BluetoothState {
    public static boolean bluetoothReady = false;
    public static boolean bluetoothConnected = false;

    public static Group overlay;
    public static void reset() {
        Platform.log("蓝牙数据初始化");
        overlay.clear();
        bluetoothReady = false;
        bluetoothConnected = false;
    }

    static {
        overlay = new Group();
    }
}
