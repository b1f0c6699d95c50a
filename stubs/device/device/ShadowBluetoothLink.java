/*
 * Device stand-in: a Bluetooth socket of the phone's radio. As on a phone, reading from a link
 * whose other end has gone fails instead of reporting the end of the stream.
 */
package device;

import android.bluetooth.BluetoothSocket;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBluetoothSocket;

@Implements(BluetoothSocket.class)
public class ShadowBluetoothLink extends ShadowBluetoothSocket {
	private InputStream in;

	@Implementation
	@Override
	protected synchronized InputStream getInputStream() {
		if (in == null) {
			in = new FilterInputStream(super.getInputStream()) {
				@Override
				public int read(byte[] buffer, int offset, int length) throws IOException {
					int read = super.read(buffer, offset, length);
					if (read < 0) {
						throw new IOException("bt socket closed, read return: " + read);
					}
					return read;
				}
			};
		}
		return in;
	}
}
