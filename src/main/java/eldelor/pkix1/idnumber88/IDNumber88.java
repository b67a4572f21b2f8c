/*
 * Holds the module-level ObjectID constants for this package and a package-private static flag,
 * enabled, which the VID and IdentifyData constructors read.
 */
package eldelor.pkix1.idnumber88;

import com.oss.asn1.ASN1Module;

import eldelor.pkix1.pkix1implicit88.ObjectID;

public abstract class IDNumber88 extends ASN1Module {

	public static final ObjectID id_KISA = new ObjectID(new byte [] {});	 

	public static final ObjectID id_npki = new ObjectID(new byte [] {});
	
	public static final ObjectID id_attribute = new ObjectID(new byte [] {});
	
	public static final ObjectID id_kisa_identifyData = new ObjectID(new byte [] {});
	
	public static final ObjectID id_VID = new ObjectID(new byte [] {});
	
	public static final ObjectID id_EncryptedVID = new ObjectID(new byte [] {});

	public static final ObjectID id_randomNum = new ObjectID(new byte [] {});

    static boolean enabled;

}
