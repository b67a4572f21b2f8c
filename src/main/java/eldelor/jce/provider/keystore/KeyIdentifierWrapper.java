package eldelor.jce.provider.keystore;

import java.security.PublicKey;
import java.util.Arrays;

/**
 * A key of PKCS12KeyStore's table of certificates: the key identifier (the encoded public key,
 * as subjectKeyIdentifierOf makes it), compared by its bytes.
 */
class KeyIdentifierWrapper
{
    private final byte[] keyIdentifier;

    KeyIdentifierWrapper( PKCS12KeyStore keyStore, PublicKey key )
    {
        this( keyStore, key.getEncoded( ) );
    }

    KeyIdentifierWrapper( PKCS12KeyStore keyStore, byte[] keyIdentifier )
    {
        this.keyIdentifier = keyIdentifier;
    }

    public boolean equals( Object o )
    {
        return o instanceof KeyIdentifierWrapper
                && Arrays.equals( keyIdentifier, ((KeyIdentifierWrapper)o).keyIdentifier );
    }

    public int hashCode( )
    {
        return Arrays.hashCode( keyIdentifier );
    }
}
