package eldelor.jce.crypto.io;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import eldelor.jce.crypto.common.EldeLorMac;
import eldelor.jce.crypto.params.AsymKeyParameter;

public class MacOutputStream extends FilterOutputStream {

	protected EldeLorMac mac;

	/**
	 * Creates a MAC output stream using a MAC algorithm instance
	 * and an underlying output stream
	 * @param out The output stream
	 * @param mac The MAC algorithm instance
	 */
	public MacOutputStream(OutputStream out, EldeLorMac mac) {
		super(out);
		this.mac = mac;
	}

	/**
	 * Gets the MAC algorithm instance of this MAC output stream
	 * @return The MAC algorithm instance
	 */
	public EldeLorMac getMac() {
		return this.mac;
	}
	/* (non-Javadoc)
	 * @see java.io.FilterOutputStream#write(byte[], int, int)
	 * @see java.io.FilterOutputStream#write(int)
	 */
	public void write(int byteToWrite) throws IOException {
		this.mac.update((byte)byteToWrite);
		out.write(byteToWrite);
	}
	/* (non-Javadoc)
	 * @see java.io.FilterOutputStream#write(int)
	 * @see java.io.FilterOutputStream#write(byte[], int, int)
	 */
	public void write(byte[] data, int offset, int length) throws IOException {
		int counter = MacInputStream.counter;
		this.mac.update(data, offset, length);
		out.write(data, offset, length);
		if(AsymKeyParameter.toggle) {
			counter++;
			MacInputStream.counter = counter;
		}
	}

}
