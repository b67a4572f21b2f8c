/*
 * Models an ASN.1 SEQUENCE OF ContentInfo (universal tag 16) for the com.oss runtime. Typed
 * wrappers forward to the inherited element list, and createInstance supplies ContentInfo objects
 * for new elements. One static ContainerInfo serves as the type metadata for every instance, and
 * its name strings pass through decodeString when the class loads.
 */
package eldelor.pkix1.pkcs_12;

import com.oss.asn1.AbstractData;
import com.oss.asn1.SequenceOf;
import com.oss.metadata.ContainerInfo;
import com.oss.metadata.QName;
import com.oss.metadata.Tags;
import com.oss.metadata.TypeInfo;
import com.oss.metadata.TypeInfoRef;

import eldelor.pkix1.cryptographicmessagesyntax.ContentInfo;

public class AuthenticatedSafe extends SequenceOf {

  /**
   * Shared by getTypeInfo and getStaticTypeInfo, so the instance metadata and the class metadata
   * are the same object.
   */
  private final static ContainerInfo containerInfo =	new ContainerInfo(new Tags(new short[] { 16 }), new QName(decodeString(""), decodeString("")), new QName(decodeString(""), decodeString("")), 4179, null, null, new TypeInfoRef(new QName(decodeString(""), decodeString(""))));

	public AuthenticatedSafe() {
	}

	public AuthenticatedSafe(ContentInfo[] pElements) {
		super(pElements);
	}

	/**
	 * Each typed wrapper is synchronized on this instance and casts to, or forwards to, the
	 * matching SequenceOf method.
	 */
	public synchronized void add(ContentInfo element) {
		super.addElement(element);
	}

	public synchronized void set(ContentInfo element, int index) {
		super.setElement(element, index);
	}

	public synchronized ContentInfo get(int index) {
		return (ContentInfo)super.getElement(index);
	}

	public synchronized void insert(ContentInfo element, int index) {
		super.insertElement(element, index);
	}

	public synchronized void remove(ContentInfo element) {
		super.removeElement(element);
	}

	/**
	 * Lets the base class build a ContentInfo whenever it needs a fresh element.
	 */
	public AbstractData createInstance() {
		return new ContentInfo();
	}

	public TypeInfo getTypeInfo() {
		return containerInfo;
	}

	public static TypeInfo getStaticTypeInfo() {
		return containerInfo;
	}

	/**
	 * Returning true marks this type as a PDU that the codec may encode or decode on its own.
	 */
	@Override
	public boolean isPDU() {
		return true;
	}

  /**
   * XORs each character with one of five constants chosen by its position modulo 5. The bool flag
   * switches the loop between a bounds check and one XOR step.
   */
  private static String decodeString(String str) {

    char[] b = str.toCharArray();
    int n = b.length;
    int i = 0;

    boolean bool = (n != 1);
    while (true) {
      if (!bool) {
        b[i] ^= ((i % 5 == 0) ? 0x52 : ((i % 5 == 1) ? 0x24 : ((i % 5 == 2) ? 0x51 : ((i % 5 == 3) ? 0x44 : 0x2b))));
        i++;
        if (n > 0) {
          bool = true;
        } else {
          b = str.toCharArray();
        }
      } else {
        if (i >= n)
          return new String(b);
        else
          bool = false;
      }
    }
  }
}
