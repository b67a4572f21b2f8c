/*
 * A DSA public key held as the value y plus the p, q and g parameters. It is built from a
 * DER-decoded SubjectPublicKeyInfo, from a value and spec, from library parameter objects, from
 * another DSAPublicKey or from a key spec. getEncoded reverses the first constructor: p, q and g
 * become the algorithm identifier's parameters, and y, DER-encoded as an INTEGER, fills the
 * subject public key bit string. Any decoding or encoding failure is rethrown as a
 * RuntimeException.
 */
package eldelor.jce.provider.key;

import com.oss.asn1.AbstractBinary;
import com.oss.asn1.BitString;
import com.oss.asn1.Coder;
import com.oss.asn1.HugeInteger;
import com.oss.asn1.OpenType;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.security.interfaces.DSAParams;
import java.security.interfaces.DSAPublicKey;
import java.security.spec.DSAParameterSpec;
import java.security.spec.DSAPublicKeySpec;

import eldelor.jce.crypto.params.DSAPublicKeyParameters;
import eldelor.pkix1.Pkix1;
import eldelor.pkix1.pkix1algorithms88.Dss_Parms;
import eldelor.pkix1.pkix1algorithms88.PKIX1Algorithms88;
import eldelor.pkix1.pkix1explicit88.AlgorithmIdentifier;
import eldelor.pkix1.pkix1explicit88.SubjectPublicKeyInfo;

public class EldeLorDSAPublicKey
  implements DSAPublicKey
{
  private BigInteger publicValue;
  private DSAParams params;

  public EldeLorDSAPublicKey(SubjectPublicKeyInfo PKInfo)
  {
    Coder coder = Pkix1.getDERCoder();
    try {
      AlgorithmIdentifier algID = PKInfo.getAlgorithm();
      AbstractBinary key = PKInfo.getSubjectPublicKey();

      // The algorithm parameters must decode as Dss_Parms, otherwise the constructor throws.
      Dss_Parms dss_Parm = (Dss_Parms)coder.decode(algID.getParameters().getEncodedValueAsStream(), new Dss_Parms());

      // The bit string's bytes hold a DER INTEGER, which is decoded to get y.
      HugeInteger hgInteger = (HugeInteger)coder.decode(new ByteArrayInputStream(key.byteArrayValue()), new HugeInteger());
      this.publicValue = hgInteger.bigIntegerValue();
      this.params = new DSAParameterSpec(dss_Parm.getP().bigIntegerValue(), dss_Parm.getQ().bigIntegerValue(), dss_Parm.getG().bigIntegerValue());
    }
    catch (Exception e)
    {
      throw new RuntimeException(decodeString("") + e.toString());
    }
  }

  /**
   * Stores the given spec object itself; neither argument is checked.
   */
  public EldeLorDSAPublicKey(BigInteger pub, DSAParameterSpec params) {
    this.publicValue = pub;
    this.params = params;
  }

  public EldeLorDSAPublicKey(DSAPublicKeyParameters param) {
    this.publicValue = param.getY();
    this.params = new DSAParameterSpec(param.getParameters().getP(), param.getParameters().getQ(), param.getParameters().getG());
  }

  public EldeLorDSAPublicKey(DSAPublicKey pubKey) {
    this.publicValue = pubKey.getY();
    // Keeps a reference to the source key's parameter object.
    this.params = pubKey.getParams();
  }

  public EldeLorDSAPublicKey(DSAPublicKeySpec keySpec) {
    this.publicValue = keySpec.getY();
    this.params = new DSAParameterSpec(keySpec.getP(), keySpec.getQ(), keySpec.getG());
  }

  public String getAlgorithm() {
    return decodeString("");
  }

  public byte[] getEncoded() {
    Coder coder = Pkix1.getDERCoder();
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    SubjectPublicKeyInfo PKInfo = new SubjectPublicKeyInfo();
    try {
      Dss_Parms dssParams = new Dss_Parms(new HugeInteger(this.params.getP()), new HugeInteger(this.params.getQ()), new HugeInteger(this.params.getG()));

      AlgorithmIdentifier AlgID = new AlgorithmIdentifier(PKIX1Algorithms88.id_dsa, new OpenType(dssParams, coder));

      // First use of the buffer: the DER form of y becomes the bit string's content.
      coder.encode(new HugeInteger(getY()), baos);
      BitString bitString = new BitString(baos.toByteArray());

      // The reset lets the buffer hold only the final SubjectPublicKeyInfo; without it the output
      // would begin with the INTEGER bytes.
      baos.reset();
      PKInfo.setAlgorithm(AlgID);
      PKInfo.setSubjectPublicKey(bitString);
      coder.encode(PKInfo, baos);
    } catch (Exception e) {
      throw new RuntimeException(decodeString("") + e.toString());
    }

    return baos.toByteArray();
  }

  public String getFormat() {
    return decodeString("");
  }

  public DSAParams getParams() {
    return this.params;
  }

  public BigInteger getY() {
    return this.publicValue;
  }

  /**
   * Builds a header line and y in hexadecimal, each followed by a system property value read
   * through decodeString.
   */
  public String toString() {
    StringBuffer buf = new StringBuffer();
    String nl = System.getProperty(decodeString(""));

    buf.append(decodeString("") + nl);
    buf.append(decodeString("") + getY().toString(16) + nl);

    return buf.toString();
  }
  
	/**
	 * XORs each character with a key that repeats every five positions; the output has the input's
	 * length.
	 */
	private static String decodeString(String ids) {
		char[] encodedChs = ids.toCharArray();
		boolean doIt = false;
		int length = encodedChs.length;
		int idx = 0;
		while (doIt == false) {
			if (idx >= length)
				break;

			int keyVal = 0;
			switch (idx % 5) {
			case 0:
				keyVal = 16;
				break;
			case 1:
				keyVal = 110;
				break;
			case 2:
				keyVal = 10;
				break;
			case 3:
				keyVal = 2;
				break;
			case 4:
			default:
				keyVal = 60;
				break;
			}
			encodedChs[idx] = (char) (encodedChs[idx] ^ keyVal);
			doIt = idx != length ? false : true;
			idx++;
		}
		return new String(encodedChs);
	}  
}
