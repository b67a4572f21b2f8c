package eldelor.jce.crypto.io;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

import eldelor.jce.crypto.common.EldeLorDigest;

public class DigestInputStream extends FilterInputStream {
    
	EldeLorDigest digest;

	/**
	 * Creates a new digest input stream using a message digest algorithm instance
	 * and an underlying input stream 
	 * @param in The input stream
	 * @param digest The digest algorithm instance
	 */
	public DigestInputStream(InputStream in, EldeLorDigest digest) {
		super(in);
		this.digest = digest;
	}
	/**
	 * Gets the digest algorithm instance of this digest input stream
	 * @return The digest algorithm instance
	 */
	public EldeLorDigest getDigest() {
		return this.digest;
	}
	/* (non-Javadoc)
	 * @see java.io.FilterInputStream#read()
	 * @see java.io.FilterInputStream#read(byte[], int, int)
	 */
	public int read() throws IOException {
		int byteRead = in.read();
		if(byteRead >= 0)
			this.digest.update((byte)byteRead);
		return byteRead;
	}
	/* (non-Javadoc)
	 * @see java.io.FilterInputStream#read(byte[], int, int)
	 * @see java.io.FilterInputStream#read()
	 */
	public int read(byte[] data, int offset, int length) throws IOException {
		int bytesRead = in.read(data, offset, length);
		if(bytesRead >= 0)
			this.digest.update(data, offset, bytesRead);
		return bytesRead;
	}
}
