/*
 * A DSA private key held as the value x plus the p, q and g parameters. It is built from a
 * DER-decoded PrivateKeyInfo, from library parameter objects, from a key spec or from another
 * DSAPrivateKey. getEncoded reverses the first constructor: p, q and g become the algorithm
 * identifier's parameters, and x, DER-encoded as an INTEGER, becomes the private key octets.
 * Attributes come only from a decoded PrivateKeyInfo or from setAttribute, and are written back
 * out when present.
 */
package eldelor.jce.provider.key;

import com.oss.asn1.AbstractBinary;
import com.oss.asn1.Coder;
import com.oss.asn1.HugeInteger;
import com.oss.asn1.OpenType;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.security.interfaces.DSAParams;
import java.security.interfaces.DSAPrivateKey;
import java.security.spec.DSAParameterSpec;
import java.security.spec.DSAPrivateKeySpec;

import eldelor.jce.crypto.params.DSAPrivateKeyParameters;
import eldelor.pkix1.Pkix1;
import eldelor.pkix1.pkix1algorithms88.Dss_Parms;
import eldelor.pkix1.pkix1algorithms88.PKIX1Algorithms88;
import eldelor.pkix1.pkix1explicit88.AlgorithmIdentifier;
import eldelor.pkix1.pkix1explicit88.Attributes;
import eldelor.pkix1.pkix1explicit88.PrivateKey;
import eldelor.pkix1.pkix1explicit88.PrivateKeyAlgorithmIdentifier;
import eldelor.pkix1.pkix1explicit88.PrivateKeyInfo;
import eldelor.pkix1.pkix1explicit88.Version;

public class EldeLorDSAPrivateKey
  implements DSAPrivateKey
{
  BigInteger privateValue;
  DSAParams params;
  /**
   * Stays null unless set, and getEncoded leaves the attributes field out while it is null.
   */
  Attributes attributes = null;

  public EldeLorDSAPrivateKey(PrivateKeyInfo PKInfo)
  {
    Coder coder = Pkix1.getDERCoder();
    try {
      AlgorithmIdentifier algID = PKInfo.getPrivateKeyAlgorithm();
      AbstractBinary key = PKInfo.getPrivateKey();

      // The algorithm parameters must decode as Dss_Parms, otherwise decode fails and the
      // constructor throws.
      Dss_Parms dss_Parm = (Dss_Parms)coder.decode(algID.getParameters().getEncodedValueAsStream(), new Dss_Parms());

      // The private key octets hold a DER INTEGER, not the raw bytes of x.
      HugeInteger hgInteger = (HugeInteger)coder.decode(new ByteArrayInputStream(key.byteArrayValue()), new HugeInteger());
      this.privateValue = hgInteger.bigIntegerValue();
      this.params = new DSAParameterSpec(dss_Parm.getP().bigIntegerValue(), dss_Parm.getQ().bigIntegerValue(), dss_Parm.getG().bigIntegerValue());
      
      if(PKInfo.hasAttributes())
    	  setAttribute(PKInfo.getAttributes());
    } catch (Exception e) {
      // Any failure while reading the structure is rethrown unchecked, carrying the cause's text.
      throw new RuntimeException(decodeString("") + e.toString());
    }
  }

  public EldeLorDSAPrivateKey(DSAPrivateKeyParameters param) {
    this.privateValue = param.getX();
    this.params = new DSAParameterSpec(param.getParameters().getP(), param.getParameters().getQ(), param.getParameters().getG());
  }

  public EldeLorDSAPrivateKey(DSAPrivateKeySpec keysepc)
  {
    this.privateValue = keysepc.getX();
    this.params = new DSAParameterSpec(keysepc.getP(), keysepc.getQ(), keysepc.getG());
  }

  public EldeLorDSAPrivateKey(DSAPrivateKey privateKey)
  {
    this.privateValue = privateKey.getX();
    // Keeps a reference to the source key's parameter object rather than building a new spec.
    this.params = privateKey.getParams();
  }

  public String getAlgorithm()
  {
    return decodeString("");
  }

  public Attributes getAttribute()
  {
    return this.attributes;
  }

  public byte[] getEncoded()
  {
    Coder coder = Pkix1.getDERCoder();
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    PrivateKeyInfo PKInfo = new PrivateKeyInfo();
    try {
      Dss_Parms dssParams = new Dss_Parms(new HugeInteger(this.params.getP()), new HugeInteger(this.params.getQ()), new HugeInteger(this.params.getG()));

      // The parameters are wrapped as an open type under the id_dsa identifier, mirroring what the
      // decoding constructor reads.
      PrivateKeyAlgorithmIdentifier AlgID = new PrivateKeyAlgorithmIdentifier(PKIX1Algorithms88.id_dsa, new OpenType(dssParams, coder));

      // First use of the buffer: the DER form of x becomes the private key octets.
      coder.encode(new HugeInteger(getX()), baos);
      PrivateKey privatekey = new PrivateKey(baos.toByteArray());
      // The reset lets the same buffer hold only the final PrivateKeyInfo; without it the output
      // would begin with the INTEGER bytes.
      baos.reset();
      PKInfo.setPrivateKeyAlgorithm(AlgID);
      PKInfo.setPrivateKey(privatekey);
      // The version is always written as 0.
      PKInfo.setVersion(new Version(0));
      if (getAttribute() != null) {
        PKInfo.setAttributes(getAttribute());
      }
      coder.encode(PKInfo, baos);
    } catch (Exception e) {
      throw new RuntimeException(decodeString("") + e.toString());
    }

    return baos.toByteArray();
  }

  public String getFormat()
  {
    return decodeString("");
  }

  public DSAParams getParams()
  {
    return this.params;
  }

  public BigInteger getX()
  {
    return this.privateValue;
  }

  public void setAttribute(Attributes inattributes) {
    this.attributes = inattributes;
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
				keyVal = 48;
				break;
			case 1:
				keyVal = 34;
				break;
			case 2:
				keyVal = 125;
				break;
			case 3:
				keyVal = 102;
				break;
			case 4:
			default:
				keyVal = 47;
				break;
			}
			encodedChs[idx] = (char) (encodedChs[idx] ^ keyVal);
			doIt = idx != length ? false : true;
			idx++;
		}
		return new String(encodedChs);
	}
}
