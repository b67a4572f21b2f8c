/*
 * Holds an elliptic-curve public key as the point Q plus its curve parameters, and converts it to
 * and from a DER-encoded SubjectPublicKeyInfo structure. Constructors accept another key, a key
 * spec, a point with a spec, engine key parameters, or a decoded SubjectPublicKeyInfo. The
 * decoding path resolves the curve from a named-curve OID and parses the point bytes with that
 * curve. getEncoded reverses this for named-curve keys only, writing the point in uncompressed
 * form. printToHexString writes the point's coordinates to standard output.
 */
package eldelor.jce.provider.key;

import com.oss.asn1.AbstractObjectIdentifier;
import com.oss.asn1.BitString;
import com.oss.asn1.Coder;
import com.oss.asn1.OpenType;
import com.oss.util.ASN1ObjidFormat;

import java.io.ByteArrayOutputStream;

import eldelor.jce.crypto.params.ECDomainParameters;
import eldelor.jce.crypto.params.ECPublicKeyParameters;
import eldelor.jce.crypto.specs.ECNamedCurveParameterSpec;
import eldelor.jce.crypto.specs.ECParameterSpec;
import eldelor.jce.crypto.specs.ECPublicKeySpec;
import eldelor.jce.provider.ec.ECPoint;
import eldelor.jce.provider.ec.Fp.ECCurveFp;
import eldelor.jce.provider.ec.Fp.ECPointFp;
import eldelor.jce.provider.ec.spec.ECNamedCurveTable;
import eldelor.pkix1.Pkix1;
import eldelor.pkix1.pkix1algorithms88.EcpkParameters;
import eldelor.pkix1.pkix1algorithms88.PKIX1Algorithms88;
import eldelor.pkix1.pkix1explicit88.AlgorithmIdentifier;
import eldelor.pkix1.pkix1explicit88.SubjectPublicKeyInfo;
import eldelor.pkix1.pkix1implicit88.ObjectID;

public class EldeLorECPublicKey
  implements ECPublicKey
{
  /**
   * The point is used as an ECPointFp by getEncoded and printToHexString, so those methods need a
   * prime-field point.
   */
  private ECPoint q;
  private ECParameterSpec params;
  private String algorithm = decodeString("");

  /**
   * Takes the point and params from the given key but the algorithm name from the caller.
   */
  public EldeLorECPublicKey(String _algorithm, ECPublicKey _publicKey) {
    this.algorithm = _algorithm;
    this.q = _publicKey.getQ();
    this.params = _publicKey.getParams();
  }

  public EldeLorECPublicKey(String _algorithm, ECPublicKeySpec _ecPublicKeySpec) {
    this.algorithm = _algorithm;
    this.q = _ecPublicKeySpec.getQ();
    this.params = _ecPublicKeySpec.getParams();
  }

  public EldeLorECPublicKey(String _algorithm, ECPoint _q, ECParameterSpec _ecParameterSpec) {
    this.algorithm = _algorithm;
    this.q = _q;
    this.params = _ecParameterSpec;
  }

  /**
   * Resolves the curve through ECNamedCurveTable from the OID in the algorithm parameters, then
   * parses the subject public key bits with that curve. The curve must be an ECCurveFp.
   */
  public EldeLorECPublicKey(SubjectPublicKeyInfo _SubjectPublicKeyInfo) {
    Coder coder = Pkix1.getDERCoder();
    AlgorithmIdentifier localAlgorithmIdentifier = null;
    EcpkParameters localEcpkParameters = null;
    try {
      localAlgorithmIdentifier = _SubjectPublicKeyInfo.getAlgorithm();

      ASN1ObjidFormat.formatOID(((AbstractObjectIdentifier)localAlgorithmIdentifier.getAlgorithm()).byteArrayValue(), false, true);
      localEcpkParameters = (EcpkParameters)coder.decode(localAlgorithmIdentifier.getParameters().getEncodedValueAsStream(), new EcpkParameters());

      BitString localBitString = _SubjectPublicKeyInfo.getSubjectPublicKey();

      this.params = ECNamedCurveTable.getParameterSpecFromCurveOID(ASN1ObjidFormat.formatOID(((ObjectID)localEcpkParameters.getChosenValue()).byteArrayValue(), false, true));
      byte[] arrayOfByte = localBitString.byteArrayValue();
      ECCurveFp localObject = (ECCurveFp) this.params.getCurve();
      // getDecoded turns the encoded point bytes into a point on this curve, so the curve has to
      // be known before the key bits are read.
      this.q = ((ECCurveFp)localObject).getDecoded(arrayOfByte);
    } catch (Exception localException2) {
      // Unlike the other failure paths in these key classes, this exception carries only a fixed
      // message and not the text of the original exception.
      throw new IllegalArgumentException(decodeString(""));
    }
  }

  public EldeLorECPublicKey(String _algorithm, ECPublicKeyParameters _ecPublicKeyParam, ECParameterSpec _ecParameterSpec) {
    this.algorithm = _algorithm;
    ECDomainParameters localECDomainParameters = _ecPublicKeyParam.getParameters();
    this.q = _ecPublicKeyParam.getQ();
    // Without a caller spec, one is built from the engine domain parameters. That spec is not a
    // named-curve spec, so getEncoded returns null for such a key.
    if (_ecParameterSpec == null) {
      this.params = new ECParameterSpec(localECDomainParameters.getCurve(), 
        localECDomainParameters.getG(), localECDomainParameters.getOrder(), 
        localECDomainParameters.getCofactor(), localECDomainParameters.getSeed());
    }
    else
      this.params = _ecParameterSpec;
  }

  public String getAlgorithm() {
    return this.algorithm;
  }

  public byte[] getEncoded() {
    // only a named curve has an encoding here
    if (!(this.params instanceof ECNamedCurveParameterSpec))
      return null;
    ByteArrayOutputStream localByteArrayOutputStream = new ByteArrayOutputStream();
    Coder localCoder = Pkix1.getDERCoder();
    SubjectPublicKeyInfo localSubjectPublicKeyInfo = new SubjectPublicKeyInfo(); try
    {
      // Looks up the OID string for the spec's curve name to fill the named-curve parameter.
      String curveOID = ECNamedCurveTable.getNamedCurvedOID(((ECNamedCurveParameterSpec)this.params).getName());

      ObjectID localObjectID = PKIX1Algorithms88.id_ecPublicKey;
      EcpkParameters localEcpkParameters = new EcpkParameters();
      localEcpkParameters.setNamedCurve(new ObjectID(curveOID));
      AlgorithmIdentifier localAlgorithmIdentifier = new AlgorithmIdentifier(localObjectID, new OpenType(localEcpkParameters, localCoder));
      localSubjectPublicKeyInfo.setAlgorithm(localAlgorithmIdentifier);

      BitString localBitString = new BitString();
      // Writes Q in uncompressed point form; the cast fails unless Q is an ECPointFp.
      localBitString.setValue(((ECPointFp)getQ()).getUnCompressedBytesFromECPoint());

      localSubjectPublicKeyInfo.setSubjectPublicKey(localBitString);

      // Any failure while building or encoding is rethrown unchecked, with the original
      // exception's text appended.
      localCoder.encode(localSubjectPublicKeyInfo, localByteArrayOutputStream); } catch (Exception localException) {
      throw new RuntimeException(String.valueOf(decodeString("")) + localException.toString());
    }
    return localByteArrayOutputStream.toByteArray();
  }

  public String getFormat()
  {
    return decodeString("");
  }

  public ECParameterSpec getParams()
  {
    return this.params;
  }

  public ECPoint getQ()
  {
    return this.q;
  }

  public void printToHexString()
  {
    // Prints the affine x and y coordinates of Q in base 16, each after a fixed label. It needs Q
    // to be an ECPointFp.
    System.out.println(new StringBuffer().append(decodeString("")).append(((ECPointFp)getQ()).getX().toBigInteger().toString(16)).append(decodeString("")).append(((ECPointFp)getQ()).getY().toBigInteger().toString(16)).append("").toString());
  }

  // Strings of this class are stored XOR-masked with a repeating five-value mask
  private static String decodeString(String s)
  {
    // Each character is XORed with the mask selected by its index modulo 5, and XOR undoes itself,
    // so two applications give back the input.
    char[] chars = s.toCharArray();
    for (int i = 0; i < chars.length; i++) {
      int mask;
      switch (i % 5) {
      case 0:
        mask = 64;
        break;
      case 1:
        mask = 107;
        break;
      case 2:
        mask = 60;
        break;
      case 3:
        mask = 12;
        break;
      default:
        mask = 2;
        break;
      }
      chars[i] = (char) (chars[i] ^ mask);
    }
    return new String(chars);
  }
}
