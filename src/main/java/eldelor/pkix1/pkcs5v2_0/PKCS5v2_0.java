/*
 * Holds static ASN.1 module data: information object sets that pair object identifiers with ASN.1
 * types, a set of final ObjectID constants, and one prebuilt identifier-plus-parameters value. The
 * class is abstract and has no instance state, so code uses it only through its static fields. The
 * JVM initializes these fields top to bottom when the class is first used. Every type name and set
 * name passes through the private decryptString, and because that method is static it can be
 * called during field initialization.
 */
package eldelor.pkix1.pkcs5v2_0;

import com.oss.asn1.ASN1Module;
import com.oss.asn1.ASN1Type;
import com.oss.asn1.Null;
import com.oss.asn1.ObjectIdentifier;
import com.oss.asn1.OpenType;

import eldelor.pkix1.pkix1implicit88.ObjectID;

public abstract class PKCS5v2_0 extends ASN1Module {
	
	/**
	 * Each set is built from an array of ALGORITHM_IDENTIFIER entries, followed by the byte flag 1
	 * and two decoded name strings. Each entry pairs an ObjectIdentifier with an ASN1Type named by
	 * two decoded strings. This set has one entry.
	 */
	public static ALGORITHM_IDENTIFIER_OSET pBKDF2Algorithms =
			new ALGORITHM_IDENTIFIER_OSET(new ALGORITHM_IDENTIFIER[] {
					new ALGORITHM_IDENTIFIER(new ObjectIdentifier(new byte[] {}), new ASN1Type(
							decryptString(""), decryptString(""))) }, (byte) 1,
							decryptString(""),
							decryptString(""));
	/**
	 * Constructed with an empty entry array, so it holds no identifiers. The same is true of
	 * pBES2_Encs and pBMAC1_MACs.
	 */
	public static ALGORITHM_IDENTIFIER_OSET pBKDF2_SaltSources =
			new ALGORITHM_IDENTIFIER_OSET(new ALGORITHM_IDENTIFIER[] {}, (byte) 1,
					decryptString(""),
					decryptString(""));
	/**
	 * Same construction as pBKDF2Algorithms with a single entry. These sets are public static but
	 * not final, so any code can reassign them after class initialization.
	 */
	public static ALGORITHM_IDENTIFIER_OSET pBKDF2_PRFs =
			new ALGORITHM_IDENTIFIER_OSET(new ALGORITHM_IDENTIFIER[] { new ALGORITHM_IDENTIFIER(
					new ObjectIdentifier(new byte[] {}), new ASN1Type(decryptString(""),
							decryptString(""))) }, (byte) 1,
							decryptString(""),
							decryptString(""));
	/**
	 * The only set with six entries; each entry is built the same way and differs only in its
	 * identifier bytes and decoded type names.
	 */
	public static ALGORITHM_IDENTIFIER_OSET pBES1Algorithms =
			new ALGORITHM_IDENTIFIER_OSET(new ALGORITHM_IDENTIFIER[] {
					new ALGORITHM_IDENTIFIER(new ObjectIdentifier(new byte[] {}), new ASN1Type(
							decryptString(""),
							decryptString(""))),
							new ALGORITHM_IDENTIFIER(new ObjectIdentifier(new byte[] {}), new ASN1Type(
									decryptString(""),
									decryptString(""))),
									new ALGORITHM_IDENTIFIER(new ObjectIdentifier(new byte[] {}), new ASN1Type(
											decryptString(""),
											decryptString(""))),
											new ALGORITHM_IDENTIFIER(new ObjectIdentifier(new byte[] {}), new ASN1Type(
													decryptString(""),
													decryptString(""))),
													new ALGORITHM_IDENTIFIER(new ObjectIdentifier(new byte[] {}), new ASN1Type(
															decryptString(""),
															decryptString(""))),
															new ALGORITHM_IDENTIFIER(new ObjectIdentifier(new byte[] {}), new ASN1Type(
																	decryptString(""),
																	decryptString("")))}, (byte) 1,
																	decryptString(""),
																	decryptString(""));
	/**
	 * This set, along with pBES2_KDFs, pBMAC1Algorithms and pBMAC1_KDFs below, each holds exactly
	 * one entry.
	 */
	public static ALGORITHM_IDENTIFIER_OSET pBES2Algorithms =
			new ALGORITHM_IDENTIFIER_OSET(new ALGORITHM_IDENTIFIER[] { new ALGORITHM_IDENTIFIER(
					new ObjectIdentifier(new byte[] {}), new ASN1Type(decryptString(""),
							decryptString("")))}, (byte) 1,
							decryptString(""),
							decryptString(""));
	public static ALGORITHM_IDENTIFIER_OSET pBES2_KDFs =
			new ALGORITHM_IDENTIFIER_OSET(new ALGORITHM_IDENTIFIER[] { new ALGORITHM_IDENTIFIER(
					new ObjectIdentifier(new byte[] {}), new ASN1Type(decryptString(""),
							decryptString("")))}, (byte) 1,
							decryptString(""),
							decryptString(""));
	public static ALGORITHM_IDENTIFIER_OSET pBES2_Encs =
			new ALGORITHM_IDENTIFIER_OSET(new ALGORITHM_IDENTIFIER[] {}, (byte) 1,
					decryptString(""),
					decryptString(""));
	public static ALGORITHM_IDENTIFIER_OSET pBMAC1Algorithms =
			new ALGORITHM_IDENTIFIER_OSET(new ALGORITHM_IDENTIFIER[] { new ALGORITHM_IDENTIFIER(
					new ObjectIdentifier(new byte[] {}), new ASN1Type(decryptString(""),
							decryptString("")))}, (byte) 1,
							decryptString(""),
							decryptString(""));
	public static ALGORITHM_IDENTIFIER_OSET pBMAC1_KDFs =
			new ALGORITHM_IDENTIFIER_OSET(new ALGORITHM_IDENTIFIER[] { new ALGORITHM_IDENTIFIER(
					new ObjectIdentifier(new byte[] {}), new ASN1Type(decryptString(""),
							decryptString(""))) }, (byte) 1,
							decryptString(""),
							decryptString(""));
	public static ALGORITHM_IDENTIFIER_OSET pBMAC1_MACs =
			new ALGORITHM_IDENTIFIER_OSET(new ALGORITHM_IDENTIFIER[] {}, (byte) 1,
					decryptString(""),
					decryptString(""));
	/**
	 * Holds five entries, which makes it the second-largest set after pBES1Algorithms.
	 */
	public static ALGORITHM_IDENTIFIER_OSET supportingAlgorithms =
			new ALGORITHM_IDENTIFIER_OSET(new ALGORITHM_IDENTIFIER[] {
					new ALGORITHM_IDENTIFIER(new ObjectIdentifier(new byte[] {}), new ASN1Type(
							decryptString(""), decryptString(""))),
							new ALGORITHM_IDENTIFIER(new ObjectIdentifier(new byte[] {}), new ASN1Type(
									decryptString(""), decryptString(""))),
									new ALGORITHM_IDENTIFIER(new ObjectIdentifier(new byte[] {}), new ASN1Type(
											decryptString(""), decryptString(""))),
											new ALGORITHM_IDENTIFIER(new ObjectIdentifier(new byte[] {}), new ASN1Type(
													decryptString(""), decryptString(""))),
													new ALGORITHM_IDENTIFIER(new ObjectIdentifier(new byte[] {}), new ASN1Type(
															decryptString(""),
															decryptString("")))}, (byte) 1,
															decryptString(""),
															decryptString(""));
	/**
	 * Unlike the sets above, these identifiers are final and are built directly from byte arrays
	 * through ObjectID rather than through decoded strings.
	 */
	public final static ObjectID rsadsi = new ObjectID(new byte[] {});
	public final static ObjectID pkcs = new ObjectID(new byte[] {});
	public final static ObjectID pkcs_5 = new ObjectID(new byte[] {});
	public final static ObjectID id_PBKDF2 = new ObjectID(new byte[] {});

	/**
	 * A prebuilt value that pairs an object identifier with an OpenType wrapping an ASN.1 NULL as
	 * its parameters component.
	 */
	public final static Algid_hmacWithSHA1_Sequence algid_hmacWithSHA1 =
			new Algid_hmacWithSHA1_Sequence(new ObjectIdentifier(new byte[] {}), new OpenType(
					new Null()));
	public final static ObjectID pbeWithMD2AndDES_CBC = new ObjectID(new byte[] {});
	public final static ObjectID pbeWithMD2AndRC2_CBC = new ObjectID(new byte[] {});
	public final static ObjectID pbeWithMD5AndDES_CBC = new ObjectID(new byte[] {});
	public final static ObjectID pbeWithMD5AndRC2_CBC = new ObjectID(new byte[] {});
	public final static ObjectID pbeWithSHA1AndDES_CBC = new ObjectID(new byte[] {});
	public final static ObjectID pbeWithSHA1AndRC2_CBC = new ObjectID(new byte[] {});
	public final static ObjectID id_PBES2 = new ObjectID(new byte[] {});
	public final static ObjectID id_PBMAC1 = new ObjectID(new byte[] {});
	public final static ObjectID digestAlgorithm = new ObjectID(new byte[] {});
	public final static ObjectID encryptionAlgorithm = new ObjectID(new byte[] {});
	public final static ObjectID id_hmacWithSHA1 = new ObjectID(new byte[] {});
	public final static ObjectID desCBC = new ObjectID(new byte[] {});
	public final static ObjectID des_EDE3_CBC = new ObjectID(new byte[] {});
	public final static ObjectID rc2CBC = new ObjectID(new byte[] {});      
	public final static ObjectID rc5_CBC_PAD = new ObjectID(new byte[] {});

	static boolean initialized;

	/**
	 * Uses the same five-position cycling XOR as the method in PKCS12_Params but with a different
	 * key. Because each method is private, strings meant for one class decode correctly only
	 * through that class's own method. Index 3, for example, uses 3 % 5 = 3 and is XOR-ed with
	 * 0x0d. Applying the method twice returns the original string.
	 */
	private static String decryptString(String sname){
		char[] cname = sname.toCharArray();
		int length = cname.length;

		for (int i = 0; i < length; i++) {
			switch (i % 5) {
			case 0:
				cname[i] = (char) (cname[i] ^ 0x1e);
				break;
			case 1:
				cname[i] = (char) (cname[i] ^ 0x5d);
				break;
			case 2:
				cname[i] = (char) (cname[i] ^ 0x25);
				break;
			case 3:
				cname[i] = (char) (cname[i] ^ 0x0d);
				break;
			default:
				cname[i] = (char) (cname[i] ^ 0x33);
				break;
			}
		}

		return new String(cname);
	}
}
