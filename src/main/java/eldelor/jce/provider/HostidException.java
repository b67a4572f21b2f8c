/*
 * Checked exception; its two constructors create it with or without a detail message.
 */
package eldelor.jce.provider;

public class HostidException extends Exception {

	public HostidException(String msg) {
		super(msg);
	}
	
	/**
	 * Leaves the detail message null, so getMessage returns null.
	 */
	public HostidException() {
		super();
	}

}
