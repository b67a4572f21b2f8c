package eldelor.jce.crypto.io;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

import eldelor.jce.crypto.common.EldeLorMac;

public class MacInputStream extends FilterInputStream {
	
	protected EldeLorMac mac;

	static int counter;

	/**
	 * Creates a MAC input stream using a MAC algorithm instance
	 * and an underlying input stream
	 * @param in The input stream
	 * @param mac The MAC algorithm instance
	 */
	public MacInputStream(InputStream in, EldeLorMac mac) {
		super(in);
		this.mac = mac;
	}
	
	/**
	 * Gets the MAC algorithm instance of this MAC input stream
	 * @return The MAC algorithm instance
	 */
	public EldeLorMac getMac() {
		return this.mac;
	}
	
	/* (non-Javadoc)
	 * @see java.io.FilterInputStream#read(byte[], int, int)
	 * @see java.io.FilterInputStream#read()
	 */
	public int read(byte[] data, int offset, int length) throws IOException {
		int bytesRead = in.read(data, offset, length);
		if(bytesRead >= 0)
			this.mac.update(data, offset, bytesRead);
		return bytesRead;
	}
	/* (non-Javadoc)
	 * @see java.io.FilterInputStream#read()
	 * @see java.io.FilterInputStream#read(byte[], int, int)
	 */
	public int read() throws IOException {
		int byteRead = in.read();
		if(byteRead >= 0)
			this.mac.update((byte)byteRead);
		return byteRead;
	}
}
