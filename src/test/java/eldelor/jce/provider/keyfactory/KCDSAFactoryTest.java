/*
 * Checks KCDSA keys and their encodings against the provider's factory and generator. One test
 * rebuilds both keys of a generated pair from their numeric parts and proves they work by signing
 * and verifying with stdKCDSA. Another shows that initializing with a key size replaces earlier
 * explicit parameters. The last decodes private-key encodings as PKCS#8 PrivateKeyInfo and checks
 * the version.
 */
package eldelor.jce.provider.keyfactory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.interfaces.DSAPrivateKey;

import org.junit.Test;

import eldelor.jce.crypto.interfaces.KCDSAParams;
import eldelor.jce.crypto.interfaces.KCDSAPrivateKey;
import eldelor.jce.crypto.interfaces.KCDSAPublicKey;
import eldelor.jce.crypto.specs.KCDSAParameterSpec;
import eldelor.jce.crypto.specs.KCDSAPrivateKeySpec;
import eldelor.jce.crypto.specs.KCDSAPublicKeySpec;
import eldelor.jce.provider.key.EldeLorDSAPrivateKey;
import eldelor.jce.provider.keypairgen.KCDSA;
import eldelor.jce.provider.signer.stdKCDSA;
import eldelor.pkix1.Pkix1;
import eldelor.pkix1.pkix1explicit88.PrivateKeyInfo;

/**
 * KCDSA keys given as key specs come back from the factory as working keys.
 */
public class KCDSAFactoryTest
{
    @Test
    public void keysFromSpecs() throws Exception
    {
        KeyPair keys = new KCDSA().generateKeyPair();
        KCDSAPrivateKey x = (KCDSAPrivateKey)keys.getPrivate();
        KCDSAPublicKey y = (KCDSAPublicKey)keys.getPublic();
        KCDSAParams params = x.getParams();
        KCDSAFactory factory = new KCDSAFactory();

        // Each spec carries the key value together with p, q and g, so the factory gets the whole
        // domain from the spec alone.
        PrivateKey privateKey = factory.engineGeneratePrivate(new KCDSAPrivateKeySpec(x.getX(), params.getP(), params.getQ(), params.getG()));
        PublicKey publicKey = factory.engineGeneratePublic(new KCDSAPublicKeySpec(y.getY(), params.getP(), params.getQ(), params.getG()));

        // a signature by the restored private key verifies with the restored public key
        byte[] message = "key spec round trip".getBytes(StandardCharsets.UTF_8);
        // One Signature object is reused: initVerify after sign starts a fresh verification over
        // the same message.
        Signature signature = new stdKCDSA();
        signature.initSign(privateKey);
        signature.update(message);
        byte[] signed = signature.sign();
        signature.initVerify(publicKey);
        signature.update(message);
        // Only a matching pair of restored keys passes, since one key makes the signature and the
        // other checks it.
        assertTrue(signature.verify(signed));
    }

    @Test
    public void initializeWithAKeySizeReplacesEarlierParameters() throws Exception
    {
        KCDSA generator = new KCDSA();
        // A toy group: 23 = 2 × 11 + 1, and 4^11 = 2^22 ≡ 1 (mod 23), so g = 4 has order 11.
        generator.initialize(new KCDSAParameterSpec(BigInteger.valueOf(23), BigInteger.valueOf(11), BigInteger.valueOf(4)), new SecureRandom());
        generator.initialize(512, new SecureRandom());
        // A 512-bit p shows the key size replaced the explicit p = 23.
        assertEquals(512, ((KCDSAPublicKey)generator.generateKeyPair().getPublic()).getParams().getP().bitLength());
    }

    @Test
    public void privateKeysEncodeAsPkcs8Version0() throws Exception
    {
        // A JDK DSA key wrapped in EldeLorDSAPrivateKey checks the DSA encoding alongside the
        // KCDSA one.
        DSAPrivateKey dsa = (DSAPrivateKey)KeyPairGenerator.getInstance("DSA").generateKeyPair().getPrivate();
        for (PrivateKey key : new PrivateKey[] {new KCDSA().generateKeyPair().getPrivate(), new EldeLorDSAPrivateKey(dsa)}) {
            PrivateKeyInfo info = (PrivateKeyInfo)Pkix1.getDERCoder().decode(new ByteArrayInputStream(key.getEncoded()), new PrivateKeyInfo());
            // Version 0 is the only value accepted for both key types.
            assertEquals(0, info.getVersion().longValue());
        }
    }
}
