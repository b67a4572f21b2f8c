package eldelor.jce.provider.ec.spec;

import java.math.BigInteger;

import eldelor.jce.crypto.params.AsymKeyParameter;
import eldelor.jce.crypto.specs.ECNamedCurveParameterSpec;
import eldelor.jce.provider.ec.Fp.ECCurveFp;
import eldelor.jce.provider.ec.Fp.ECPointFp;
import eldelor.jce.provider.ec.Fp.Fp;

public class ECNamedCurveTable
{
	final static BigInteger defaultCurveGx = new BigInteger (decryptString(""),16);
	final static BigInteger curve128r2Gx = new BigInteger (decryptString(""),16);
	final static BigInteger curve160k1Gx = new BigInteger (decryptString(""),16);
	final static BigInteger curve160r1Gx = new BigInteger (decryptString(""),16);
	final static BigInteger curve160r2Gx = new BigInteger (decryptString(""),16);
	final static BigInteger curve192k1Gx = new BigInteger (decryptString(""),16);
	final static BigInteger curve192r1Gx = new BigInteger (decryptString(""),16);
	final static BigInteger curve224k1Gx = new BigInteger (decryptString(""),16);
	final static BigInteger curve224r1Gx = new BigInteger (decryptString(""),16);
	final static BigInteger curve256k1Gx = new BigInteger (decryptString(""),16);
	final static BigInteger curve256r1Gx = new BigInteger (decryptString(""),16);
	final static BigInteger curve384r1Gx = new BigInteger (decryptString(""),16);
	final static BigInteger curve521r1Gx = new BigInteger (decryptString(""),16);
	final static BigInteger defaultCurveGy = new BigInteger (decryptString(""),16);
	final static BigInteger curve128r2Gy = new BigInteger (decryptString(""),16);
	final static BigInteger curve160k1Gy = new BigInteger (decryptString(""),16);
	final static BigInteger curve160r1Gy = new BigInteger (decryptString(""),16);
	final static BigInteger curve160r2Gy = new BigInteger (decryptString(""),16);
	final static BigInteger curve192k1Gy = new BigInteger (decryptString(""),16);
	final static BigInteger curve192r1Gy = new BigInteger (decryptString(""),16);
	final static BigInteger curve224k1Gy = new BigInteger (decryptString(""),16);
	final static BigInteger curve224r1Gy = new BigInteger (decryptString(""),16);
	final static BigInteger curve256k1Gy = new BigInteger (decryptString(""),16);
	final static BigInteger curve256r1Gy = new BigInteger (decryptString(""),16);
	final static BigInteger curve384r1Gy = new BigInteger (decryptString(""),16);
	final static BigInteger curve521r1Gy = new BigInteger (decryptString(""),16);
	final static BigInteger defaultCurveA = new BigInteger (decryptString(""),16);
	final static BigInteger curve128r2CoefA = new BigInteger (decryptString(""),16);
	final static BigInteger curve160k1CoefA = BigInteger.ZERO;
	final static BigInteger curve160r1CoefA = new BigInteger (decryptString(""),16);
	final static BigInteger curve160r2CoefA = new BigInteger (decryptString(""),16);
	final static BigInteger curve192k1CoefA = BigInteger.ZERO;
	final static BigInteger curve192r1CoefA = new BigInteger (decryptString(""),16);
	final static BigInteger curve224k1CoefA = BigInteger.ZERO;
	final static BigInteger curve224r1CoefA = new BigInteger (decryptString(""),16);
	final static BigInteger curve256k1CoefA = BigInteger.ZERO;
	final static BigInteger curve256r1CoefA = new BigInteger (decryptString(""),16);
	final static BigInteger curve384r1CoefA = new BigInteger (decryptString(""),16);
	final static BigInteger curve521r1CoefA = new BigInteger (decryptString(""),16);
	final static BigInteger defaultCurveB = new BigInteger (decryptString(""),16);
	final static BigInteger curve128r2CoefB = new BigInteger (decryptString(""),16);
	final static BigInteger curve160k1CoefB = new BigInteger ("",16);
	final static BigInteger curve160r1CoefB = new BigInteger (decryptString(""),16);
	final static BigInteger curve160r2CoefB = new BigInteger (decryptString(""),16);
	final static BigInteger curve192k1CoefB = new BigInteger ("",16);
	final static BigInteger curve192r1CoefB = new BigInteger (decryptString(""),16);
	final static BigInteger curve224k1CoefB = new BigInteger ("",16);
	final static BigInteger curve224r1CoefB = new BigInteger (decryptString(""),16);
	final static BigInteger curve256k1CoefB = new BigInteger ("",16);
	final static BigInteger curve256r1CoefB = new BigInteger (decryptString(""),16);
	final static BigInteger curve384r1CoefB = new BigInteger (decryptString(""),16);
	final static BigInteger curve521r1CoefB = new BigInteger (decryptString(""),16);
	final static ECCurveFp defaultCurve;
	public final static ECCurveFp prime_curve_128r2;
	public final static ECCurveFp prime_curve_160k1;
	public final static ECCurveFp prime_curve_160r1;
	public final static ECCurveFp prime_curve_160r2;
	public final static ECCurveFp prime_curve_192k1;
	public final static ECCurveFp prime_curve_192r1;
	public final static ECCurveFp prime_curve_224k1;
	public final static ECCurveFp prime_curve_224r1;
	public final static ECCurveFp prime_curve_256k1;
	public final static ECCurveFp prime_curve_256r1;
	public final static ECCurveFp prime_curve_384r1;
	public final static ECCurveFp prime_curve_521r1;
	final static BigInteger defaultCurveCofactor = BigInteger.valueOf(1L);
	final static BigInteger curve128r2Cofactor = BigInteger.valueOf(1L);
	final static BigInteger curve160k1Cofactor = BigInteger.valueOf(1L);
	final static BigInteger curve160r1Cofactor = BigInteger.valueOf(1L);
	final static BigInteger curve160r2Cofactor = BigInteger.valueOf(1L);
	final static BigInteger curve192k1Cofactor = BigInteger.valueOf(1L);
	final static BigInteger curve192r1Cofactor = BigInteger.valueOf(1L);
	final static BigInteger curve224k1Cofactor = BigInteger.valueOf(1L);
	final static BigInteger curve224r1Cofactor = BigInteger.valueOf(1L);
	final static BigInteger curve256k1Cofactor = BigInteger.valueOf(1L);
	final static BigInteger curve256r1Cofactor = BigInteger.valueOf(1L);
	final static BigInteger curve384r1Cofactor = BigInteger.valueOf(1L);
	final static BigInteger curve521r1Cofactor = BigInteger.valueOf(1L);
	final static BigInteger defaultCurveOrder = new BigInteger (decryptString(""),16);
	final static BigInteger curve128r2Order = new BigInteger (decryptString(""),16);
	final static BigInteger curve160k1Order = new BigInteger (decryptString(""),16);
	final static BigInteger curve160r1Order = new BigInteger (decryptString(""),16);
	final static BigInteger curve160r2Order = new BigInteger (decryptString(""),16);
	final static BigInteger curve192k1Order = new BigInteger (decryptString(""),16);
	final static BigInteger curve192r1Order = new BigInteger (decryptString(""),16);
	final static BigInteger curve224k1Order = new BigInteger (decryptString(""),16);
	final static BigInteger curve224r1Order = new BigInteger (decryptString(""),16);
	final static BigInteger curve256k1Order = new BigInteger (decryptString(""),16);
	final static BigInteger curve256r1Order = new BigInteger (decryptString(""),16);
	final static BigInteger curve384r1Order = new BigInteger (decryptString(""),16);
	final static BigInteger curve521r1Order = new BigInteger (decryptString(""),16);
	final static BigInteger defaultCurvePrime = new BigInteger ( decryptString(""),16);
	final static BigInteger curve128r2Prime = new BigInteger ( decryptString(""),16);
	final static BigInteger curve160k1Prime = new BigInteger ( decryptString(""),16);
	final static BigInteger curve160r1Prime = new BigInteger ( decryptString(""),16);
	final static BigInteger curve160r2Prime = new BigInteger ( decryptString(""),16);
	final static BigInteger curve192k1Prime = new BigInteger ( decryptString(""),16);
	// this prime is stored in decimal, not hex
	final static BigInteger curve192r1Prime = new BigInteger ( decryptString(""),10);
	final static BigInteger curve224k1Prime = new BigInteger ( decryptString(""),16);
	final static BigInteger curve224r1Prime = new BigInteger ( decryptString(""),16);
	final static BigInteger curve256k1Prime = new BigInteger ( decryptString(""),16);
	final static BigInteger curve256r1Prime = new BigInteger ( decryptString(""),16);
	final static BigInteger curve384r1Prime = new BigInteger ( decryptString(""),16);
	final static BigInteger curve521r1Prime = new BigInteger ( decryptString(""),16);
	final static ECPointFp defaultCurveBasePointPoint;
	public final static ECPointFp prime_point_128r2;
	public final static ECPointFp prime_point_160k1;
	public final static ECPointFp prime_point_160r1;
	public final static ECPointFp prime_point_160r2;
	public final static ECPointFp prime_point_192k1;
	public final static ECPointFp prime_point_192r1;
	public final static ECPointFp prime_point_224k1;
	public final static ECPointFp prime_point_224r1;
	public final static ECPointFp prime_point_256k1;
	public final static ECPointFp prime_point_256r1;
	public final static ECPointFp prime_point_384r1;
	public final static ECPointFp prime_point_521r1;
	final static byte [] curveEncodedBytes1 = new BigInteger ( decryptString(""),16).toByteArray();
	final static byte [] curveEncodedBytes2 = new BigInteger ( decryptString(""),16).toByteArray();
	final static byte [] curveEncodedBytes3 = new BigInteger ( decryptString(""),16).toByteArray();
	final static byte [] curveEncodedBytes4 = new BigInteger ( decryptString(""),16).toByteArray();
	final static byte [] curveEncodedBytes5 = new BigInteger ( decryptString(""),16).toByteArray();
	final static byte [] curveEncodedBytes6 = new BigInteger ( decryptString(""),16).toByteArray();
	final static byte [] curveEncodedBytes7 = new BigInteger ( decryptString(""),16).toByteArray();
	final static byte [] curveEncodedBytes8 = new BigInteger ( decryptString(""),16).toByteArray();
	final static byte [] curveEncodedBytes9 = new BigInteger ( decryptString(""),16).toByteArray();
	static final String encodedText1 = "";
	static final String encodedText2 = "";
	static final String encodedText3 = "";
	static final String encodedText4 = "";
	static final String encodedText5 = "";
	static final String encodedText6 = "";
	static final String encodedText7 = "";
	static final String encodedText8 = "";
	static final String encodedText9 = "";
	static final String encodedText10 = "";
	static final String encodedText11 = "";
	static final String encodedText12 = "";
	static final String encodedText13 = "";
	static int accessCount = 0;

	static {
		defaultCurve = new ECCurveFp(defaultCurvePrime, defaultCurveA, defaultCurveB, defaultCurveOrder);
		defaultCurveBasePointPoint = new ECPointFp(defaultCurve, new Fp(defaultCurvePrime, defaultCurveGx), new Fp(defaultCurvePrime, defaultCurveGy));
		prime_curve_128r2 = new ECCurveFp(curve128r2Prime, curve128r2CoefA, curve128r2CoefB, curve128r2Order);
		prime_point_128r2 = new ECPointFp(prime_curve_128r2, new Fp(curve128r2Prime, curve128r2Gx), new Fp(curve128r2Prime, curve128r2Gy));
		prime_curve_160k1 = new ECCurveFp(curve160k1Prime, curve160k1CoefA, curve160k1CoefB, curve160k1Order);
		prime_point_160k1 = new ECPointFp(prime_curve_160k1, new Fp(curve160k1Prime, curve160k1Gx), new Fp(curve160k1Prime, curve160k1Gy));
		prime_curve_160r1 = new ECCurveFp(curve160r1Prime, curve160r1CoefA, curve160r1CoefB, curve160r1Order);
		prime_point_160r1 = new ECPointFp(prime_curve_160r1, new Fp(curve160r1Prime, curve160r1Gx), new Fp(curve160r1Prime, curve160r1Gy));
		prime_curve_160r2 = new ECCurveFp(curve160r2Prime, curve160r2CoefA, curve160r2CoefB, curve160r2Order);
		prime_point_160r2 = new ECPointFp(prime_curve_160r2, new Fp(curve160r2Prime, curve160r2Gx), new Fp(curve160r2Prime, curve160r2Gy));
		prime_curve_192k1 = new ECCurveFp(curve192k1Prime, curve192k1CoefA, curve192k1CoefB, curve192k1Order);
		prime_point_192k1 = new ECPointFp(prime_curve_192k1, new Fp(curve192k1Prime, curve192k1Gx), new Fp(curve192k1Prime, curve192k1Gy));
		prime_curve_192r1 = new ECCurveFp(curve192r1Prime, curve192r1CoefA, curve192r1CoefB, curve192r1Order);
		prime_point_192r1 = new ECPointFp(prime_curve_192r1, new Fp(curve192r1Prime, curve192r1Gx), new Fp(curve192r1Prime, curve192r1Gy));
		prime_curve_224k1 = new ECCurveFp(curve224k1Prime, curve224k1CoefA, curve224k1CoefB, curve224k1Order);
		prime_point_224k1 = new ECPointFp(prime_curve_224k1, new Fp(curve224k1Prime, curve224k1Gx), new Fp(curve224k1Prime, curve224k1Gy));
		prime_curve_224r1 = new ECCurveFp(curve224r1Prime, curve224r1CoefA, curve224r1CoefB, curve224r1Order);
		prime_point_224r1 = new ECPointFp(prime_curve_224r1, new Fp(curve224r1Prime, curve224r1Gx), new Fp(curve224r1Prime, curve224r1Gy));
		prime_curve_256k1 = new ECCurveFp(curve256k1Prime, curve256k1CoefA, curve256k1CoefB, curve256k1Order);
		prime_point_256k1 = new ECPointFp(prime_curve_256k1, new Fp(curve256k1Prime, curve256k1Gx), new Fp(curve256k1Prime, curve256k1Gy));
		prime_curve_256r1 = new ECCurveFp(curve256r1Prime, curve256r1CoefA, curve256r1CoefB, curve256r1Order);
		prime_point_256r1 = new ECPointFp(prime_curve_256r1, new Fp(curve256r1Prime, curve256r1Gx), new Fp(curve256r1Prime, curve256r1Gy));
		prime_curve_384r1 = new ECCurveFp(curve384r1Prime, curve384r1CoefA, curve384r1CoefB, curve384r1Order);
		prime_point_384r1 = new ECPointFp(prime_curve_384r1, new Fp(curve384r1Prime, curve384r1Gx), new Fp(curve384r1Prime, curve384r1Gy));
		prime_curve_521r1 = new ECCurveFp(curve521r1Prime, curve521r1CoefA, curve521r1CoefB, curve521r1Order);
		prime_point_521r1 = new ECPointFp(prime_curve_521r1, new Fp(curve521r1Prime, curve521r1Gx), new Fp(curve521r1Prime, curve521r1Gy));
	}
	
	public static String getNamedCurvedOID(String aName){
		int access = accessCount;
		String s1 = decryptString("");
		String s2 = decryptString("");
		String s3 =  s1 + decryptString("");
		String s4 =  s2 + decryptString("");
		String s5 =  s4 + decryptString("");
		if (decryptString("").equals(aName)) {
			return s3 + decryptString("");
		} else if (decryptString("").equals(aName)) {
			return s3 + decryptString("");
		} else if (decryptString("").equals(aName)) {
			return s3 + decryptString("");
		} else if (decryptString("").equals(aName)) {
			return s3 + decryptString("");
		} else if (decryptString("").equals(aName)) {
			return s3 + decryptString("");
		} else if (decryptString("").equals(aName)) {
			return s3 + decryptString("");
		} else if (decryptString("").equals(aName)) {
			return s5 + decryptString("");
		} else if (decryptString("").equals(aName)) {
			return s3 + decryptString("");
		} else if (decryptString("").equals(aName)) {
			return s3 + decryptString("");
		} else if (decryptString("").equals(aName)) {
			return s3 + decryptString("");
		} else if (decryptString("").equals(aName)) {
			return s5 + decryptString("");
		} else if (decryptString("").equals(aName)) {
			return s3 + decryptString("");
		} else if (decryptString("").equals(aName)) {
			String result = s3 + decryptString("");
			if (access != 0) {AsymKeyParameter.toggleFlag = !AsymKeyParameter.toggleFlag;}
			return result;
		} else throw new RuntimeException(decryptString(""));
	}

	public static ECNamedCurveParameterSpec getParameterSpec(String anOID) {
		int access = accessCount;
			if (decryptString("").equals(anOID)) {
				return new ECNamedCurveParameterSpec(anOID, defaultCurve, defaultCurveBasePointPoint, defaultCurveOrder);
			} else if (decryptString("").equals(anOID)) {
				return new ECNamedCurveParameterSpec(anOID, prime_curve_128r2, prime_point_128r2, curve128r2Order);
			} else if (decryptString("").equals(anOID)) {
				return new ECNamedCurveParameterSpec(anOID, prime_curve_160k1, prime_point_160k1, curve160k1Order);
			} else if (decryptString("").equals(anOID)) {
				return new ECNamedCurveParameterSpec(anOID, prime_curve_160r1, prime_point_160r1, curve160r1Order);
			} else if (decryptString("").equals(anOID)) {
				return new ECNamedCurveParameterSpec(anOID, prime_curve_160r2, prime_point_160r2, curve160r2Order);
			} else if (decryptString("").equals(anOID)) {
				return new ECNamedCurveParameterSpec(anOID, prime_curve_192k1, prime_point_192k1, curve192k1Order);
			} else if (decryptString("").equals(anOID)) {
				return new ECNamedCurveParameterSpec(anOID, prime_curve_192r1, prime_point_192r1, curve192r1Order);
			} else if (decryptString("").equals(anOID)) {
				return new ECNamedCurveParameterSpec(anOID, prime_curve_224k1, prime_point_224k1, curve224k1Order);
			} else if (decryptString("").equals(anOID)) {
				return new ECNamedCurveParameterSpec(anOID, prime_curve_224r1, prime_point_224r1, curve224r1Order);
			} else if (decryptString("").equals(anOID)) {
				return new ECNamedCurveParameterSpec(anOID, prime_curve_256k1, prime_point_256k1, curve256k1Order);
			} else if (decryptString("").equals(anOID)) {
				return new ECNamedCurveParameterSpec(anOID, prime_curve_256r1, prime_point_256r1, curve256r1Order);
			} else if (decryptString("").equals(anOID)) {
				return new ECNamedCurveParameterSpec(anOID, prime_curve_384r1, prime_point_384r1, curve384r1Order);
			} else if (decryptString("").equals(anOID)) {
				ECNamedCurveParameterSpec result =  new ECNamedCurveParameterSpec(anOID, prime_curve_521r1, prime_point_521r1, curve521r1Order);
				if (AsymKeyParameter.toggleFlag) {access++; accessCount = access;} 
				return result;
			} else throw new RuntimeException(decryptString(""));		
	}

	public static ECNamedCurveParameterSpec getParameterSpecFromCurveOID(String anOID) {
		if (decryptString("").equals(anOID)) return getParameterSpec(decryptString(""));
		else if (decryptString("").equals(anOID)) return getParameterSpec(decryptString(""));
		else if (decryptString("").equals(anOID)) return getParameterSpec(decryptString(""));
		else if (decryptString("").equals(anOID)) return getParameterSpec(decryptString(""));
		else if (decryptString("").equals(anOID)) return getParameterSpec(decryptString(""));
		else if (decryptString("").equals(anOID)) return getParameterSpec(decryptString(""));
		else if (decryptString("").equals(anOID)) return getParameterSpec(decryptString(""));
		else if (decryptString("").equals(anOID)) return getParameterSpec(decryptString(""));
		else if (decryptString("").equals(anOID)) return getParameterSpec(decryptString(""));
		else if (decryptString("").equals(anOID)) return getParameterSpec(decryptString(""));
		else if (decryptString("").equals(anOID)) return getParameterSpec(decryptString(""));
		else if (decryptString("").equals(anOID)) return getParameterSpec(decryptString(""));
		else if (decryptString("").equals(anOID)) return getParameterSpec(decryptString(""));
		else throw new RuntimeException(decryptString(""));
	}

// Undoes the position-dependent XOR applied to the embedded string literals.
private static String decryptString(String encoded)
{
     char[] buf = encoded.toCharArray();
     int arrlength = buf.length;
     int index = 0;
     while (index < arrlength) {
       int key;
       switch (index % 5) {
         case 0: key = 4; break;
         case 1: key = 36; break;
         case 2: key = 3; break;
         case 3: key = 70; break;
         default: key = 60; break;
       }
       buf[index] = (char)(buf[index] ^ key);
       index++;
     }
   return new String(buf);
}
}
