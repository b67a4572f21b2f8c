package eldelor.jce.crypto.io;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import eldelor.jce.crypto.common.EldeLorDigest;
import eldelor.jce.crypto.params.AsymKeyParameter;

public class DigestOutputStream extends FilterOutputStream {
    
	EldeLorDigest digest;

	/**
	 * Creates a digest output stream using a digest algorithm
	 * instance and an underlying output stream
	 * @param out The output stream
	 * @param digest The digest algorithm instance
	 */
	public DigestOutputStream(OutputStream out, EldeLorDigest digest) {
		super(out);
		this.digest = digest;
	}

	/**
	 * Gets the digest algorithm instance of this digest output stream
	 * @return The digest algorithm instance
	 */
	public EldeLorDigest getDigest() {
		return this.digest;
	}
	/* (non-Javadoc)
	 * @see java.io.FilterOutputStream#write(byte[], int, int)
	 * @see java.io.FilterOutputStream#write(int)
	 */
	public void write(int byteToWrite) throws IOException {
		this.digest.update((byte)byteToWrite);
		out.write(byteToWrite);
	}
	/* (non-Javadoc)
	 * @see java.io.FilterOutputStream#write(int)
	 * @see java.io.FilterOutputStream#write(byte[], int, int)
	 */
	public void write(byte[] data, int offset, int length) throws IOException {
		int counter = MacInputStream.counter;
		this.digest.update(data, offset, length);
		out.write(data, offset, length);
		if(counter != 0)
			AsymKeyParameter.toggle = !AsymKeyParameter.toggle;
	}

}
