/*
 * Groups the module's object identifiers as shared static constants, one ObjectID each for
 * signature and key algorithms, field types, characteristic-two bases, public key types and named
 * curves. Each constant is built once when the class loads, from a byte array handed to the
 * ObjectID constructor, and every caller receives that same instance. The class is abstract, so
 * its members are used statically rather than through objects. It also holds a package-private
 * counter that IETFECParameters increments.
 */
package eldelor.pkix1.pkix1algorithms88;

import com.oss.asn1.ASN1Module;

import eldelor.pkix1.pkix1implicit88.ObjectID;

/**
 * Object identifiers of the ASN.1 module PKIX1Algorithms88.
 */
public abstract class PKIX1Algorithms88 extends ASN1Module
{
	/**
	 * Identifiers for signature and key algorithms; each final reference is fixed at class load
	 * and shared by all readers.
	 */
	public static final ObjectID id_dsa =
		new ObjectID(new byte[]{});

	public static final ObjectID id_dsa_with_sha1 =
		new ObjectID(new byte[]{});

	public static final ObjectID pkcs_1 =
		new ObjectID(new byte[]{});

	public static final ObjectID rsaEncryption =
		new ObjectID(new byte[]{});

	public static final ObjectID md2WithRSAEncryption =
		new ObjectID(new byte[]{});

	public static final ObjectID md5WithRSAEncryption =
		new ObjectID(new byte[]{});

	public static final ObjectID sha1WithRSAEncryption =
		new ObjectID(new byte[]{});

	public static final ObjectID dhpublicnumber =
		new ObjectID(new byte[]{});

	public static final ObjectID id_keyExchangeAlgorithm =
		new ObjectID(new byte[]{});

	/**
	 * Elliptic-curve identifiers start here; later groups cover field types, bases, key types and
	 * named curves.
	 */
	public static final ObjectID ansi_X9_62 =
		new ObjectID(new byte[]{});

	public static final ObjectID id_ecSigType =
		new ObjectID(new byte[]{});

	public static final ObjectID ecdsa_with_SHA1 =
		new ObjectID(new byte[]{});
	
	/**
	 * Identifiers that select a finite field kind: prime_field or characteristic_two_field.
	 */
	public static final ObjectID id_fieldType =
		new ObjectID(new byte[]{});

	public static final ObjectID prime_field =
		new ObjectID(new byte[]{});

	public static final ObjectID characteristic_two_field =
		new ObjectID(new byte[]{});

	/**
	 * Basis identifiers for characteristic-two fields: gnBasis, tpBasis and ppBasis.
	 */
	public static final ObjectID id_characteristic_two_basis =
		new ObjectID(new byte[]{});

	public static final ObjectID gnBasis =
		new ObjectID(new byte[]{});

	public static final ObjectID tpBasis =
		new ObjectID(new byte[]{});

	public static final ObjectID ppBasis =
		new ObjectID(new byte[]{});

	public static final ObjectID id_publicKeyType =
		new ObjectID(new byte[]{});

	public static final ObjectID id_ecPublicKey =
		new ObjectID(new byte[]{});

	/**
	 * Curve family identifiers, followed by the named characteristic-two curves and then the named
	 * prime curves.
	 */
	public static final ObjectID ellipticCurve =
		new ObjectID(new byte[]{});

	public static final ObjectID c_TwoCurve =
		new ObjectID(new byte[]{});

	public static final ObjectID primeCurve =
		new ObjectID(new byte[]{});

	public static final ObjectID c2pnb163v1 =
		new ObjectID(new byte[]{});

	public static final ObjectID c2pnb163v2 =
		new ObjectID(new byte[]{});

	public static final ObjectID c2pnb163v3 =
		new ObjectID(new byte[]{});

	public static final ObjectID c2pnb176w1 =
		new ObjectID(new byte[]{});

	public static final ObjectID c2tnb191v1 =
		new ObjectID(new byte[]{});

	public static final ObjectID c2tnb191v2 =
		new ObjectID(new byte[]{});

	public static final ObjectID c2tnb191v3 =
		new ObjectID(new byte[]{});

	public static final ObjectID c2onb191v4 =
		new ObjectID(new byte[]{});

	public static final ObjectID c2onb191v5 =
		new ObjectID(new byte[]{});

	public static final ObjectID c2pnb208w1 =
		new ObjectID(new byte[]{});

	public static final ObjectID c2tnb239v1 =
		new ObjectID(new byte[]{});

	public static final ObjectID c2tnb239v2 =
		new ObjectID(new byte[]{});

	public static final ObjectID c2tnb239v3 =
		new ObjectID(new byte[]{});

	public static final ObjectID c2onb239v4 =
		new ObjectID(new byte[]{});

	public static final ObjectID c2onb239v5 =
		new ObjectID(new byte[]{});

	public static final ObjectID c2pnb272w1 =
		new ObjectID(new byte[]{});

	public static final ObjectID c2pnb304w1 =
		new ObjectID(new byte[]{});

	public static final ObjectID c2tnb359v1 =
		new ObjectID(new byte[]{});

	public static final ObjectID c2pnb368w1 =
		new ObjectID(new byte[]{});

	public static final ObjectID c2tnb431r1 =
		new ObjectID(new byte[]{});

	/**
	 * Named prime-field curves, listed in order of their numeric size markers from 192 through
	 * 256.
	 */
	public static final ObjectID prime192v1 =
		new ObjectID(new byte[]{});

	public static final ObjectID prime192v2 =
		new ObjectID(new byte[]{});

	public static final ObjectID prime192v3 =
		new ObjectID(new byte[]{});

	public static final ObjectID prime239v1 =
		new ObjectID(new byte[]{});

	public static final ObjectID prime239v2 =
		new ObjectID(new byte[]{});

	public static final ObjectID prime239v3 =
		new ObjectID(new byte[]{});

	public static final ObjectID prime256v1 =
		new ObjectID(new byte[]{});	

	/**
	 * Mutable static shared across the package without synchronization; the only code here that
	 * changes it is the IETFECParameters constructor taking an INTEGER cofactor, and only when
	 * AsymKeyParameter.flag is set.
	 */
	static int counter;
}
