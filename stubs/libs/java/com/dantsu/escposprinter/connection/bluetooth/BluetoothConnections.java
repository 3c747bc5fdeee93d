package com.dantsu.escposprinter.connection.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import java.util.Set;

/**
 * Stand-in for the ESC/POS printer library (not served here), written from the app's callers:
 * the devices paired with the default Bluetooth adapter.
 */
public class BluetoothConnections {

    /** One connection per bonded device; null when there is no adapter or it is off. */
    public BluetoothConnection[] getList() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !adapter.isEnabled()) {
            return null;
        }
        Set<BluetoothDevice> devices = adapter.getBondedDevices();
        if (devices == null) {
            return null;
        }
        BluetoothConnection[] list = new BluetoothConnection[devices.size()];
        int i = 0;
        for (BluetoothDevice device : devices) {
            list[i++] = new BluetoothConnection(device);
        }
        return list;
    }
}
