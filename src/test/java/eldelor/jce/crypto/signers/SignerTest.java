package eldelor.jce.crypto.signers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.AlgorithmParameters;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.interfaces.DSAPrivateKey;
import java.security.interfaces.DSAPublicKey;
import java.security.spec.ECFieldFp;
import java.security.spec.ECGenParameterSpec;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DERSequence;
import org.junit.BeforeClass;
import org.junit.Test;

import eldelor.jce.crypto.common.AsymCipherKeyPair;
import eldelor.jce.crypto.common.DSA;
import eldelor.jce.crypto.digests.HAS160EldeLorDigest;
import eldelor.jce.crypto.digests.SHA1EldeLorDigest;
import eldelor.jce.crypto.generators.ECKCDSAKeyPairGenerator;
import eldelor.jce.crypto.generators.ECKeyPairGenerator;
import eldelor.jce.crypto.generators.KCDSAKeyPairGenerator;
import eldelor.jce.crypto.generators.KCDSAParametersGenerator;
import eldelor.jce.crypto.params.DSAParameters;
import eldelor.jce.crypto.params.DSAPrivateKeyParameters;
import eldelor.jce.crypto.params.DSAPublicKeyParameters;
import eldelor.jce.crypto.params.ECDomainParameters;
import eldelor.jce.crypto.params.ECKeyGenerationParameters;
import eldelor.jce.crypto.params.ECPublicKeyParameters;
import eldelor.jce.crypto.params.KCDSAKeyGenerationParameters;
import eldelor.jce.crypto.params.KCDSAParameters;
import eldelor.jce.crypto.params.ParametersWithRandom;
import eldelor.jce.provider.ec.Fp.ECCurveFp;
import eldelor.jce.provider.ec.Fp.ECPointFp;
import eldelor.jce.provider.ec.Fp.Fp;

/**
 * The signers on the caller's own domain parameters: KCDSA parameters from KCDSAParametersGenerator,
 * the curve NIST P-256 built with ECCurveFp from the numbers the JDK publishes.
 */
public class SignerTest
{
    private static final byte[] MESSAGE = "signer test message".getBytes(StandardCharsets.UTF_8);
    private static final byte[] CHANGED = "signer test messagE".getBytes(StandardCharsets.UTF_8);

    private static KCDSAParameters kcdsa;
    private static java.security.spec.ECParameterSpec p256;
    private static ECDomainParameters p256Domain;

    @BeforeClass
    public static void setUp() throws Exception
    {
        KCDSAParametersGenerator generator = new KCDSAParametersGenerator();
        generator.init(1024, 20, new SecureRandom());
        kcdsa = generator.generateParameters();

        AlgorithmParameters parameters = AlgorithmParameters.getInstance("EC");
        parameters.init(new ECGenParameterSpec("secp256r1"));
        p256 = parameters.getParameterSpec(java.security.spec.ECParameterSpec.class);
        BigInteger p = ((ECFieldFp)p256.getCurve().getField()).getP();
        ECCurveFp curve = new ECCurveFp(p, p256.getCurve().getA(), p256.getCurve().getB(), p256.getOrder());
        ECPointFp g = new ECPointFp(curve, new Fp(p, p256.getGenerator().getAffineX()), new Fp(p, p256.getGenerator().getAffineY()));
        p256Domain = new ECDomainParameters(curve, g, p256.getOrder());
    }

    private static void signAndCheck(DSA signer, DSA verifier, AsymCipherKeyPair keys, byte[] message, byte[] changed)
    {
        signer.init(true, keys.getPrivate());
        BigInteger[] rs = signer.signSignature(message);
        verifier.init(false, keys.getPublic());
        assertTrue(verifier.verifySignature(message, rs[0], rs[1]));
        assertFalse(verifier.verifySignature(changed, rs[0], rs[1]));
        assertFalse(verifier.verifySignature(message, rs[0], rs[1].add(BigInteger.ONE)));
    }

    private static DSA withHash(DSA signer, boolean has160)
    {
        signer.setHash(has160 ? new HAS160EldeLorDigest() : new SHA1EldeLorDigest());
        return signer;
    }

    @Test
    public void kcdsaDomainParameters()
    {
        // p = 2qw + 1 with a 160-bit prime q, g of order q
        assertEquals(1024, kcdsa.getP().bitLength());
        assertEquals(160, kcdsa.getQ().bitLength());
        assertTrue(kcdsa.getP().isProbablePrime(40) && kcdsa.getQ().isProbablePrime(40));
        assertEquals(BigInteger.ZERO, kcdsa.getP().subtract(BigInteger.ONE).mod(kcdsa.getQ().shiftLeft(1)));
        assertEquals(BigInteger.ONE, kcdsa.getG().modPow(kcdsa.getQ(), kcdsa.getP()));
        assertTrue(kcdsa.getG().compareTo(BigInteger.ONE) > 0);
    }

    @Test
    public void kcdsa()
    {
        KCDSAKeyPairGenerator generator = new KCDSAKeyPairGenerator();
        generator.init(new KCDSAKeyGenerationParameters(new SecureRandom(), kcdsa));
        AsymCipherKeyPair keys = generator.generateKeyPair();
        signAndCheck(withHash(new KCDSASigner(), true), withHash(new KCDSASigner(), true), keys, MESSAGE, CHANGED);
        signAndCheck(withHash(new KCDSASigner(), false), withHash(new KCDSASigner(), false), keys, MESSAGE, CHANGED);
    }

    @Test
    public void ecKcdsa()
    {
        ECKCDSAKeyPairGenerator generator = new ECKCDSAKeyPairGenerator();
        generator.init(new ECKeyGenerationParameters(p256Domain, new SecureRandom()));
        signAndCheck(withHash(new ECKCDSASigner(), true), withHash(new ECKCDSASigner(), true), generator.generateKeyPair(), MESSAGE, CHANGED);
    }

    @Test
    public void ecdsaAgreesWithJdk() throws Exception
    {
        ECKeyPairGenerator generator = new ECKeyPairGenerator();
        generator.init(new ECKeyGenerationParameters(p256Domain, new SecureRandom()));
        AsymCipherKeyPair keys = generator.generateKeyPair();
        MessageDigest sha1 = MessageDigest.getInstance("SHA-1");
        signAndCheck(new ECDSASigner(), new ECDSASigner(), keys, sha1.digest(MESSAGE), sha1.digest(CHANGED));

        ECDSASigner signer = new ECDSASigner();
        signer.init(true, new ParametersWithRandom(keys.getPrivate(), new SecureRandom()));
        BigInteger[] rs = signer.signSignature(sha1.digest(MESSAGE));
        ASN1EncodableVector sequence = new ASN1EncodableVector();
        sequence.add(new ASN1Integer(rs[0]));
        sequence.add(new ASN1Integer(rs[1]));

        ECPointFp q = (ECPointFp)((ECPublicKeyParameters)keys.getPublic()).getQ();
        PublicKey jdkPublic = KeyFactory.getInstance("EC").generatePublic(new java.security.spec.ECPublicKeySpec(
            new java.security.spec.ECPoint(q.getX().toBigInteger(), q.getY().toBigInteger()), p256));
        Signature jdk = Signature.getInstance("SHA1withECDSA");
        jdk.initVerify(jdkPublic);
        jdk.update(MESSAGE);
        assertTrue(jdk.verify(new DERSequence(sequence).getEncoded()));
    }

    @Test
    public void dsaAgreesWithJdk() throws Exception
    {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("DSA");
        generator.initialize(1024);
        KeyPair jdkKeys = generator.generateKeyPair();
        DSAPrivateKey x = (DSAPrivateKey)jdkKeys.getPrivate();
        DSAPublicKey y = (DSAPublicKey)jdkKeys.getPublic();
        DSAParameters params = new DSAParameters(x.getParams().getP(), x.getParams().getQ(), x.getParams().getG());
        AsymCipherKeyPair keys = new AsymCipherKeyPair(new DSAPublicKeyParameters(y.getY(), params), new DSAPrivateKeyParameters(x.getX(), params));
        MessageDigest sha1 = MessageDigest.getInstance("SHA-1");
        signAndCheck(new DSASigner(), new DSASigner(), keys, sha1.digest(MESSAGE), sha1.digest(CHANGED));

        // a JDK signature verifies here
        Signature jdk = Signature.getInstance("SHA1withDSA");
        jdk.initSign(x);
        jdk.update(MESSAGE);
        ASN1Sequence rs = ASN1Sequence.getInstance(jdk.sign());
        DSASigner verifier = new DSASigner();
        verifier.init(false, keys.getPublic());
        assertTrue(verifier.verifySignature(sha1.digest(MESSAGE),
            ASN1Integer.getInstance(rs.getObjectAt(0)).getValue(), ASN1Integer.getInstance(rs.getObjectAt(1)).getValue()));
    }
}
