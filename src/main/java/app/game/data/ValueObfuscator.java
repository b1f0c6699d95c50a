/*
 * Stores an int XORed with a random per-instance key, split into four little-endian bytes.
 * setValue masks and writes the value, and readValue reassembles and unmasks it.
 */
package app.game.data;

import java.security.SecureRandom;

public final class ValueObfuscator {

	private static SecureRandom random = new SecureRandom();

	private byte[] buffer;
	private int password = 0;

	public ValueObfuscator() {
		buffer = new byte[4];
		this.generatePassword();
		this.setValue(0);
	}

	public ValueObfuscator(byte _tag) {
		buffer = new byte[4];
		this.generatePassword();
		this.setValue(-1);
	}

	private void generatePassword() {
		// The remainder by 1024 after abs is 0 to 1023, so the key runs from 1 to 1024.
		this.password = Math.abs(random.nextInt() % 1024) + 1;
	}

	private void writeBytes(int v) {
		int intSize = buffer.length;
		for (int ix = 0; ix < intSize; ++ix) {
			buffer[ix] = (byte) ((v >> 8 * ix) & 0xFF); // rightshift and
														// bitmask
		}
	}

	public final int readValue() {
		int intSize = buffer.length;
		int r = 0;
		for (int i = 0; i < intSize; i++) {
			r += (buffer[i] & 0xFF) << (8 * i);
		}
		// With key 5, setValue(3) stores 5^3=6 as [6,0,0,0]; reading rebuilds 6, and 5^6 gives 3.
		return this.password ^ r;
	}

	public final void setValue(int v) {
		int temp = this.password ^ v;
		this.writeBytes(temp);
	}

}
