package eldelor.jce.provider.keyfactory;

import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;

import org.junit.Test;

import eldelor.jce.crypto.interfaces.KCDSAParams;
import eldelor.jce.crypto.interfaces.KCDSAPrivateKey;
import eldelor.jce.crypto.interfaces.KCDSAPublicKey;
import eldelor.jce.crypto.specs.KCDSAPrivateKeySpec;
import eldelor.jce.crypto.specs.KCDSAPublicKeySpec;
import eldelor.jce.provider.keypairgen.KCDSA;
import eldelor.jce.provider.signer.stdKCDSA;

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

        PrivateKey privateKey = factory.engineGeneratePrivate(new KCDSAPrivateKeySpec(x.getX(), params.getP(), params.getQ(), params.getG()));
        PublicKey publicKey = factory.engineGeneratePublic(new KCDSAPublicKeySpec(y.getY(), params.getP(), params.getQ(), params.getG()));

        // a signature by the restored private key verifies with the restored public key
        byte[] message = "key spec round trip".getBytes(StandardCharsets.UTF_8);
        Signature signature = new stdKCDSA();
        signature.initSign(privateKey);
        signature.update(message);
        byte[] signed = signature.sign();
        signature.initVerify(publicKey);
        signature.update(message);
        assertTrue(signature.verify(signed));
    }
}
