/*
 * Implements a Java KeyStore that holds private keys and X.509 certificates in memory and reads
 * and writes them in the PKCS#12 PFX format, using the com.oss ASN.1 coders for the structures and
 * the ixtatec.crypto classes for password-based encryption and MAC. engineLoad decodes the PFX
 * and, when MacData is present, checks the MAC over the AuthenticatedSafe. It then decrypts
 * shrouded key bags and encrypted safes and fills five hashtables: certificates by alias, by
 * public-key wrapper and by hex local key id, plus keys by alias and a link from key alias to hex
 * id. The engine getters and setters read and change only those tables. engineStore rebuilds a
 * plain key safe and a PBE-encrypted certificate safe from them, MACs the result under the store
 * password and writes a new PFX.
 */
package eldelor.jce.provider.keystore;

import com.oss.asn1.AbstractBinary;
import com.oss.asn1.AbstractContainer;
import com.oss.asn1.AbstractObjectIdentifier;
import com.oss.asn1.BMPString;
import com.oss.asn1.Coder;
import com.oss.asn1.DERCoder;
import com.oss.asn1.ObjectIdentifier;
import com.oss.asn1.OctetString;
import com.oss.asn1.OpenType;
import com.oss.util.ASN1ObjidFormat;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyStoreException;
import java.security.KeyStoreSpi;
import java.security.NoSuchAlgorithmException;
import java.security.Principal;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import ixtatec.crypto.Cipher;
import ixtatec.crypto.Mac;
import ixtatec.crypto.SecretKeyFactory;
import ixtatec.crypto.spec.PBEKeySpec;
import ixtatec.crypto.spec.PBEParameterSpec;

import eldelor.jce.provider.key.EldeLorDSAPrivateKey;
import eldelor.jce.provider.key.EldeLorECPrivateKey;
import eldelor.jce.provider.key.EldeLorRSAPrivateCrtKey;
import eldelor.jce.provider.pkcs.PKCS7;
import eldelor.jce.util.HexPrint;
import eldelor.pkix1.Pkix1;
import eldelor.pkix1.cryptographicmessagesyntax.ContentInfo;
import eldelor.pkix1.cryptographicmessagesyntax.ContentType;
import eldelor.pkix1.cryptographicmessagesyntax.Digest;
import eldelor.pkix1.cryptographicmessagesyntax.DigestAlgorithmIdentifier;
import eldelor.pkix1.cryptographicmessagesyntax.DigestInfo;
import eldelor.pkix1.cryptographicmessagesyntax.EncryptedData;
import eldelor.pkix1.cryptographicmessagesyntax.MessageDigest;
import eldelor.pkix1.pkcs5v2_0.PBEParameter;
import eldelor.pkix1.pkcs5v2_0.PKCS12_Params;
import eldelor.pkix1.pkcs_12.AuthenticatedSafe;
import eldelor.pkix1.pkcs_12.CertBag;
import eldelor.pkix1.pkcs_12.MacData;
import eldelor.pkix1.pkcs_12.PFX;
import eldelor.pkix1.pkcs_12.PFX$Version;
import eldelor.pkix1.pkcs_12.PKCS12Attribute;
import eldelor.pkix1.pkcs_12.PKCS12Attribute$AttrValues;
import eldelor.pkix1.pkcs_12.PKCS_12;
import eldelor.pkix1.pkcs_12.SafeBag;
import eldelor.pkix1.pkcs_12.SafeContents;
import eldelor.pkix1.pkcs_12.TYPE_IDENTIFIER;
import eldelor.pkix1.pkcs_12.X509Certificate_octetString;
import eldelor.pkix1.pkix1algorithms88.PKIX1Algorithms88;
import eldelor.pkix1.pkix1explicit88.AlgorithmIdentifier;
import eldelor.pkix1.pkix1explicit88.EncryptedPrivateKeyInfo;
import eldelor.pkix1.pkix1explicit88.EncryptionAlgorithmIdentifier;
import eldelor.pkix1.pkix1explicit88.PKIX1Explicit88;
import eldelor.pkix1.pkix1explicit88.PrivateKeyInfo;
import eldelor.pkix1.pkix1implicit88.AuthorityKeyIdentifier;
import eldelor.pkix1.pkix1implicit88.ObjectID;
import eldelor.pkix1.pkix1implicit88.SubjectKeyIdentifier;

/**
 * Keys are held decrypted in memory once loaded or set. The store password is applied only when
 * engineLoad or engineStore runs, so every lookup between those calls is a plain hashtable read.
 */
public class PKCS12KeyStore extends KeyStoreSpi {

    /**
     * MODE_DEFAULT, MODE_ALT, MODE_NONE and the other MODE_ constants are package-visible integer
     * constants that no method in this class reads.
     */
    static final int     MODE_DEFAULT = 1;
    private static final String EMPTY_TEXT_B    = "";
    /**
     * Iteration count written into the PBE parameters of each key bag and of the certificate safe
     * by engineStore. engineLoad reads the count back from the file, so files written with other
     * counts still load.
     */
    private static final int    ITERATION_COUNT = 1024;
    static final int        MODE_ALT    = 2;
    private static final String EMPTY_TEXT_E    = "";
    static final int        MODE_NONE    = 0;
    static final int    MODE_SINGLE = 1;
    static final int    MODE_DOUBLE = 2;
    private static final String EMPTY_TEXT_I = "";
    static final int MODE_EMPTY = 0;
    private static final int     SALT_LENGTH = 8;
    static final int    MODE_QUAD    = 4;
    static final int        MODE_TRIPLE    = 3;
    private static final int     MODE_UNIT              = 1;
    /**
     * Created once in a constructor and used only by engineLoad to turn the DER bytes inside each
     * cert bag into Certificate objects.
     */
    private CertificateFactory certificateFactory;
    /**
     * Alias to certificate. It is filled from cert bags that carry a friendly name, from
     * engineSetCertificateEntry, and from the first element of the chain given to
     * engineSetKeyEntry.
     */
    private Hashtable          certificatesByAlias;
    /**
     * KeyIdentifierWrapper to certificate, built from each certificate's public key. Every loaded
     * or set certificate lands here. The table is the pool that chain building searches and that
     * engineStore writes out as extra, attribute-less certificates. Chain lookup builds the
     * wrapper from authority-key-identifier bytes instead, so a link is found only when that
     * wrapper equals one built from a public key.
     */
    private Hashtable          certificatesByKeyIdentifier;
    /**
     * Hex text of a cert bag's local key id to certificate. It is used only for cert bags that
     * have a local key id but no friendly name.
     */
    private Hashtable          certificatesByHexKeyId;
    /**
     * Alias to Key. When a key bag had no friendly name, the key is stored under the hex text of
     * its local key id instead, so such hex strings also appear as aliases.
     */
    private Hashtable          keysByAlias      = new Hashtable( );
    /**
     * Friendly-name alias of a loaded key to the hex text of its local key id. It is the bridge
     * engineGetCertificate uses to reach a certificate that sits only in certificatesByHexKeyId.
     */
    private Hashtable          aliasToHexKeyId  = new Hashtable( );
    private static final ObjectID friendlyNameOid = PKIX1Explicit88.pkcs_9_at_friendlyName;
    private static final ObjectID localKeyIdOid = PKIX1Explicit88.pkcs_9_at_localKeyId;
    /**
     * Source of the salts engineStore generates for the key bags, the certificate safe and the
     * MAC. setRandom can replace it before a store.
     */
    protected SecureRandom random;

    /**
     * Builds empty tables and a CertificateFactory from a fixed type and provider. Any lookup
     * failure becomes an unchecked IllegalArgumentException, so construction never throws a
     * checked exception.
     */
    public PKCS12KeyStore( ) {
        super( );
        certificatesByAlias              = new Hashtable( );
        certificatesByKeyIdentifier      = new Hashtable( );
        certificatesByHexKeyId           = new Hashtable( );
        random                           = new SecureRandom( );
        certificateFactory               = null;

        try
        {
        	certificateFactory               = CertificateFactory.getInstance( decodeString( "" ), decodeString( "" ) );
        }
        catch( Exception ex )
        {
            throw new IllegalArgumentException( decodeString( "" ) + ex.toString( ) );
        }
    }

    /**
     * Same as the default constructor, but the CertificateFactory comes from the named provider. A
     * null provider falls back to the platform's default provider search for the type.
     */
    public PKCS12KeyStore( String provider ) {
        super( );
        certificatesByAlias              = new Hashtable( );
        certificatesByKeyIdentifier      = new Hashtable( );
        certificatesByHexKeyId           = new Hashtable( );
        random                           = new SecureRandom( );
        certificateFactory               = null;

        try
        {
            if( provider != null )
            {
            	certificateFactory               = CertificateFactory.getInstance( decodeString( "" ), provider );
            }
            else
                certificateFactory               = CertificateFactory.getInstance( decodeString( "" ) );
        }
        catch( Exception ex )
        {
            throw new IllegalArgumentException( decodeString( "" ) + ex.toString( ) );
        }
    }

    /**
     * Builds a SubjectKeyIdentifier from the whole encoded public key. engineStore uses the result
     * as the local key id of a key bag and of its certificate's bag, so both get identical values
     * and pair up again on load. Any failure becomes an unchecked RuntimeException.
     */
    private SubjectKeyIdentifier subjectKeyIdentifierOf( PublicKey key )
    {
        try
        {
            return new SubjectKeyIdentifier( key.getEncoded( ) );
        }
        catch( Exception e )
        {
            throw new RuntimeException( decodeString( "" ) );
        }
    }

    /**
     * Decrypts data with a fixed PBE algorithm and provider. The password goes through a
     * SecretKeyFactory, and the salt and iteration count through a PBEParameterSpec. Every
     * failure, such as a wrong password or bad padding, comes back as an IOException whose message
     * holds the cause's text.
     */
    public static byte[] decryptData( byte salt[],
                                      int iterationCount,
                                      byte data[],
                                      char passwordArray[] ) throws IOException
    {
        Pkix1.getDERCoder( );
        PBEKeySpec pbeKeySpec = null;
        Cipher cipher = null;
        PBEParameterSpec pbeParamSpec = null;
        SecretKeyFactory keyFactory = null;
        pbeKeySpec = new PBEKeySpec( passwordArray );
        try {
            keyFactory =
                    SecretKeyFactory.getInstance( decodeString( "" ), decodeString( "" ) );
            pbeParamSpec = new PBEParameterSpec( salt, iterationCount );
            cipher = Cipher.getInstance( decodeString( "" ), decodeString( "" ) );
            cipher.init( Cipher.DECRYPT_MODE, keyFactory.generateSecret( pbeKeySpec ), pbeParamSpec );
            return cipher.doFinal( data );
        }
        catch( Exception ex ) {
            throw new IOException( decodeString( "" ) + ex.toString( ) );
        }
    }

     /**
      * Decrypts a PBE-protected blob described by an AlgorithmIdentifier. The identifier's OID,
      * formatted as text, becomes the algorithm name for both the SecretKeyFactory and the Cipher,
      * so the provider must register the algorithm under that OID string. engineLoad calls this
      * for shrouded key bags and for encrypted safes.
      */
     protected byte[] decryptPbeBytes(AlgorithmIdentifier algorithmIdentifier,
            byte[] encryptedBytes,
            char[] password) throws IOException
        {
        Coder berCoder = Pkix1.getDERCoder();

        String pbeAlgName = null;
        byte[] salt = null;
        int iterationCount = 0;
        try
        {
            pbeAlgName = ASN1ObjidFormat.formatOID(
                ((AbstractObjectIdentifier)algorithmIdentifier.getAlgorithm()).byteArrayValue()
                , false, true);
            // The parameters are an open type. They are re-encoded to a stream and decoded first
            // as a PBEParameter, the shape engineStore writes.
            PBEParameter pbeParameter = (PBEParameter)berCoder.decode( algorithmIdentifier.getParameters().getEncodedValueAsStream( ),
                                                             new PBEParameter() );
            salt = ((AbstractBinary)pbeParameter.getSalt()).byteArrayValue();
            iterationCount = (int)pbeParameter.getIterationCount();
        }
        catch( Exception ex )
        {
            // not a PBEParameter, fall back to PKCS#12 parameters
            try
            {
                // When the parameters do not decode as a PBEParameter, they are tried as
                // PKCS12_Params. Both shapes yield a salt and an iteration count, which is all the
                // rest of the method needs.
                PKCS12_Params pkcs12Param = (PKCS12_Params)berCoder.decode( algorithmIdentifier.getParameters().getEncodedValueAsStream( ),
                                                                 new PKCS12_Params() );
                salt = ((AbstractBinary)pkcs12Param.getSalt()).byteArrayValue();
                iterationCount = (int)pkcs12Param.getIterationCount();
            }
            catch( Exception ex1 )
            {
                // Reached only when neither parameter shape decodes. The message carries the
                // first, PBEParameter, failure rather than the fallback one.
                throw new RuntimeException( decodeString( "" ) + ex.toString( ) );
            }
        }

        PBEKeySpec pbeSpec;
        SecretKeyFactory factory;
        PBEParameterSpec pbeParamSpec;
        Cipher cipher;

        pbeSpec = new PBEKeySpec(password);
        try
        {
            factory = SecretKeyFactory.getInstance(pbeAlgName, decodeString( "" ));
            pbeParamSpec = new PBEParameterSpec(salt, iterationCount);

            cipher = Cipher.getInstance(pbeAlgName, decodeString( "" ));
            // The key is derived from the password, salt and iteration count. doFinal therefore
            // returns plaintext only when all three match what encrypted the data.
            cipher.init(Cipher.DECRYPT_MODE, factory.generateSecret(pbeSpec), pbeParamSpec);
            return cipher.doFinal(encryptedBytes);
        }
        catch (Exception ex)
        {
            throw new IOException( decodeString( "" ) + ex.toString( ) );
        }

        }

    /**
     * Encrypts bytes under a password. The salt and iteration count are taken from the
     * PBEParameter object itself, so the same object can later go into the AlgorithmIdentifier and
     * describe exactly how the data was encrypted.
     */
    protected byte[] encryptPbeBytes(String       algName,
            byte[]      keyBytes,
            PBEParameter pbeParam,
            char[]      password) throws IOException
    {
    PBEKeySpec pbeSpec;
    SecretKeyFactory factory;
    PBEParameterSpec pbeParamSpec;
    Cipher cipher;

    pbeSpec = new PBEKeySpec(password);
    try
    {
    factory = SecretKeyFactory.getInstance(algName, decodeString( "" ));
    pbeParamSpec = new PBEParameterSpec(((AbstractBinary)pbeParam.getSalt()).byteArrayValue(),
                                        (int)pbeParam.getIterationCount());

    cipher = Cipher.getInstance(algName, decodeString( "" ));
    cipher.init(Cipher.ENCRYPT_MODE, factory.generateSecret(pbeSpec), pbeParamSpec);
    return cipher.doFinal(keyBytes);
    }
    catch (Exception ex)
    {
    throw new IOException( decodeString( "" ) + ex.toString( ) );
    }
    }

    /**
     * Returns the union of certificate and key aliases without duplicates. The temporary table's
     * values only mark presence; only its keys are returned. For example, a certificate under "a"
     * and keys under "a" and "b" yield the two aliases "a" and "b".
     */
    public Enumeration engineAliases( ) {
        Hashtable tmpHashTable      = new Hashtable( );
        String    tmpStr            = null;

        for( Enumeration enum_alias = certificatesByAlias.keys( ); enum_alias.hasMoreElements( ); ) {
            tmpStr = (String) enum_alias.nextElement( );
            tmpHashTable.put( tmpStr, decodeString( EMPTY_TEXT_B ) );
        }

        for( Enumeration enum_alias = keysByAlias.keys( ); enum_alias.hasMoreElements( ); ) {
            tmpStr = (String) enum_alias.nextElement( );
            if( tmpHashTable.get( tmpStr ) == null )
                tmpHashTable.put( tmpStr, decodeString( EMPTY_TEXT_I ) );
        }

        return tmpHashTable.keys( );
    }

    /**
     * True when either table holds the alias, including a hex key id that keysByAlias uses as an
     * alias.
     */
    public boolean engineContainsAlias( String alias ) {
        return ( certificatesByAlias.get( alias ) != null ) || ( keysByAlias.get( alias ) != null );
    }

    /**
     * Removes the certificate under the alias together with its key-identifier entry, then the
     * key. For a loaded key, it also removes the certificate reached through the alias's hex key
     * id. When there is no hex id, cert1 still holds the alias certificate, so the second
     * key-identifier removal repeats the first. A KeyStoreException is thrown only when neither a
     * key nor any certificate was found.
     */
    public void engineDeleteEntry( String alias ) throws KeyStoreException {
        Certificate cert1 = null;
        Key key           = null;

        cert1 = (Certificate) certificatesByAlias.remove( alias );

        if( cert1 != null )
            certificatesByKeyIdentifier.remove( new KeyIdentifierWrapper( this, cert1.getPublicKey( ) ) );
        key = (Key) keysByAlias.remove( alias );
        if( key != null ) {
            String hexKeyString = (String) aliasToHexKeyId.remove( alias );
            if( hexKeyString != null )
                cert1 = (Certificate) certificatesByHexKeyId.remove( hexKeyString );
            if( cert1 != null )
                certificatesByKeyIdentifier.remove( new KeyIdentifierWrapper( this, cert1.getPublicKey( ) ) );
        }
        if( key == null && cert1 == null )
            throw new KeyStoreException( decodeString( "" ) + alias );
    }

    /**
     * Looks up in three steps: the alias table, then the alias's hex key id, then the alias itself
     * used as a hex key id. For example, a key loaded without a friendly name sits in keysByAlias
     * under its hex id, and its certificate is found by that same hex string in
     * certificatesByHexKeyId.
     */
    public Certificate engineGetCertificate( String alias ) {
        Certificate cert = (Certificate) certificatesByAlias.get( alias );

        if( cert == null ) {
            String hexKeyString = (String) aliasToHexKeyId.get( alias );
            if( hexKeyString != null )
                cert = (Certificate) certificatesByHexKeyId.get( hexKeyString );
            else
                cert = (Certificate) certificatesByHexKeyId.get( alias );
        }
        return cert;
    }

    /**
     * Searches only certificatesByAlias, so certificates kept just under a hex id or a key
     * identifier give null. It walks the values and keys of the same table side by side and relies
     * on the two enumerations advancing in step. Matching uses Certificate.equals.
     */
    public String engineGetCertificateAlias( Certificate cert ) {
        Enumeration cert_enum        = certificatesByAlias.elements( );
        Enumeration alias_enum       = certificatesByAlias.keys( );
        Certificate tmpCert          = null;
        String      tmpAlias         = null;

        while( cert_enum.hasMoreElements( ) ) {
            tmpCert   = (Certificate) cert_enum.nextElement( );
            tmpAlias  = (String) alias_enum.nextElement( );
            if( tmpCert.equals( cert ) ) return tmpAlias;
        }
        return null;
    }

    /**
     * Builds the chain leaf first. At each step it looks for the issuer in
     * certificatesByKeyIdentifier, either through the authority key identifier or, when that
     * extension is missing, through issuer-name matching with signature verification. The walk
     * stops when no issuer is found or when the certificate is its own issuer. It returns null for
     * an unknown alias.
     */
    public Certificate[] engineGetCertificateChain( String alias ) {
        Certificate   cert                = engineGetCertificate( alias );
        Coder         berCoder            = Pkix1.getDERCoder( );
        X509Certificate xcert             = null;

        if( cert != null ) {
            /*
             * Build chain
             */
            java.util.Vector chain = new java.util.Vector( );
            for( xcert = (X509Certificate) cert;; ) {
                Certificate     issuer       = null;
                Principal       subject      = null;
                Principal       issuerName   = null;
                // getExtensionValue returns the extension's DER bytes, or null when the
                // certificate has no such extension. The null case selects the name-matching
                // branch below.
                byte[]          authKeyId    = xcert.getExtensionValue( decodeString( "" ) );
                AuthorityKeyIdentifier akid  = null;

                if( authKeyId != null ) {
                    try {
                        // The key identifier from the decoded extension is wrapped the same way as
                        // public keys are wrapped when certificates are stored. The issuer is
                        // found only when the two wrappers compare equal.
                        akid = (AuthorityKeyIdentifier) berCoder.decode(
                                                new ByteArrayInputStream( authKeyId ),
                                                new AuthorityKeyIdentifier( ) );
                        issuer = (Certificate)
                                certificatesByKeyIdentifier.get(
                                        new KeyIdentifierWrapper(
                                                this,
                                                ((AbstractBinary)akid.getKeyIdentifier( )).byteArrayValue( ) ) );
                    } catch( Exception iox ) {
                        throw new RuntimeException( iox.toString( ) );
                    }
                } else {
                    // no authority key identifier: look the issuer up by subject name
                    issuerName = xcert.getIssuerDN( );
                    subject    = xcert.getSubjectDN( );
                    // Names are compared as strings. A certificate whose issuer and subject names
                    // are equal and that has no authority key identifier gets no issuer, so the
                    // chain ends with it.
                    if( !issuerName.getName( ).equals( subject.getName( ) ) ) {           // this is not a self-issued certificate
                        Enumeration enum2 = certificatesByKeyIdentifier.keys( );
                        while( enum2.hasMoreElements( ) ) {
                            X509Certificate candidate = (X509Certificate) certificatesByKeyIdentifier.get( enum2.nextElement( ) );
                            subject = candidate.getSubjectDN( );
                            if( subject.getName( ).equals( issuerName.getName( ) ) ) {    // found issuer/subject pair
                                try {
                                    // A candidate with the matching subject name counts as the
                                    // issuer only if its public key verifies this certificate's
                                    // signature. A failed verify is swallowed so the search moves
                                    // on, and the first candidate that verifies is used.
                                    xcert.verify( candidate.getPublicKey( ) );
                                    issuer = candidate;
                                    break;
                                } catch( Exception ex ) {}
                            }
                        }
                    }
                }
                // A null issuer also takes this branch. The current certificate is added, cert
                // becomes null and the loop ends, so an incomplete chain still returns what was
                // found.
                if( issuer != cert ) {
                    chain.addElement( cert );
                    cert = issuer;
                } else {
                    // the certificate is its own issuer: the chain ends here
                    if( chain.size( ) == 0 )
                        chain.addElement( cert );
                    cert = null;
                }
                if( cert == null )
                    break;
                xcert = (X509Certificate) cert;
            }

            // copy the chain into the result array
            Certificate[] certs = new Certificate[chain.size( )];
            // Copies the collected certificates into the result array in leaf-to-issuer order.
            for( int i = 0; i < certs.length ; i ++ ) {
                certs[i] = (Certificate) chain.elementAt( i );
            }
            return certs;
        } else
            return null;
    }

    /**
     * No creation time is stored per entry, so every call returns the current time for any alias,
     * known or not.
     */
    public java.util.Date engineGetCreationDate( String paramString ) {
        return new java.util.Date( );
    }

    /**
     * Keys are kept decrypted after engineLoad or engineSetKeyEntry, so the result is a plain
     * table read. It returns null for an unknown alias.
     */
    public Key engineGetKey( String alias, char password[] ) throws NoSuchAlgorithmException, UnrecoverableKeyException {
        return (Key) keysByAlias.get( alias );
    }

    public boolean engineIsCertificateEntry( String alias )
        {
        // A certificate entry is an alias holding a certificate and no key. An alias holding both
        // reports as a key entry only.
        return certificatesByAlias.get(alias) != null && keysByAlias.get(alias) == null;
    }

    public boolean engineIsKeyEntry( String alias )
        {
        return keysByAlias.get(alias) != null;
    }

    /**
     * A null stream leaves the store unchanged, which is how an empty keystore is created through
     * KeyStore.load(null, ...). A non-null stream needs a password, because the MAC check and all
     * decryption derive keys from it.
     */
    public void engineLoad( InputStream istream, char password[] ) throws IOException, NoSuchAlgorithmException, CertificateException {
        if ( istream == null )
            return;
        else {
        if( password == null )
            throw new NullPointerException( decodeString( "" ) );
        }

        try {
            BufferedInputStream bufStream = new BufferedInputStream( istream );
            // the content must start with a SEQUENCE tag
            bufStream.mark( 10 );
            int tag = bufStream.read( );
            if( tag != 0x30 )
                throw new IOException( decodeString( "" ) );
            bufStream.reset( );

            Coder derCoder     = Pkix1.getDERCoder( );
            Coder berCoder     = Pkix1.getBERCoder( );
            PFX  pfx           = null;
            MacData macData    = null;
            ContentInfo authSafe   = null;

            try
            {
                // The whole stream is read into memory and decoded as one DER PFX. A decode
                // failure becomes an IOException.
                byte[] data = bufStream.readAllBytes( );
                pfx = (PFX)derCoder.decode( new ByteArrayInputStream( data ),
                                            new PFX( ) );
            }
            catch( Exception ex )
            {
                throw new IOException( decodeString( "" ) + ex.toString( ) );
            }

            authSafe = (ContentInfo)pfx.getAuthSafe( );
            Vector  vec        = new Vector( );

            byte[] safeContentBytes = null;
            // get original AuthenticatedSafe
            try
            {
                // The authSafe content is an OCTET STRING. Its bytes are both the input to the MAC
                // check and the encoded AuthenticatedSafe decoded later. A failure here is only
                // printed, and safeContentBytes then stays null.
                byte[] safeContent = authSafe.getContent().getEncodedValue( );
                safeContentBytes = (( OctetString)derCoder.decode( new ByteArrayInputStream( safeContent ), new OctetString( ) ) ).byteArrayValue( );
            }
            catch( Exception ex )
            {
                System.out.println( decodeString( "" ) + ex.toString( ) );
            }

            // Without MacData no integrity check is made and loading goes straight on to the bags.
            if( pfx.getMacData( ) != null ) {
                String macAlgString       = null;
                ByteArrayOutputStream baos   = new ByteArrayOutputStream( );

                macData = (MacData)pfx.getMacData( );

                DigestInfo digestInfo = (DigestInfo)macData.getMac( );
                AlgorithmIdentifier digestAlgorithmId = (AlgorithmIdentifier)digestInfo.getDigestAlgorithm( );
                byte[] macSalt = ((AbstractBinary)macData.getMacSalt( )).byteArrayValue( );
                int macIterationCount = (int)macData.getIterations( );

                // verify the MAC over the AuthenticatedSafe
                try
                {
                    // The digest algorithm OID from MacData, formatted as text, names both the Mac
                    // and the SecretKeyFactory. The MAC key comes from the password, the stored
                    // salt and the stored iteration count.
                    macAlgString = ASN1ObjidFormat.formatOID(
                            ((AbstractObjectIdentifier)digestAlgorithmId.getAlgorithm()).byteArrayValue(), false, true);
                    Mac mac = Mac.getInstance( macAlgString, decodeString( "" ));

                    macAlgString = ASN1ObjidFormat.formatOID(
                            ((AbstractObjectIdentifier)digestAlgorithmId.getAlgorithm()).byteArrayValue(), false, true);
                    SecretKeyFactory factory = SecretKeyFactory.getInstance(macAlgString, decodeString( "" ));
                    PBEParameterSpec pbeSpec = new PBEParameterSpec( macSalt, macIterationCount );
                    mac.init( factory.generateSecret( new PBEKeySpec( password ) ), pbeSpec );
                    mac.update( safeContentBytes );
                    byte[] hashResult = mac.doFinal( );
                    byte[] digestResult = ((AbstractBinary)digestInfo.getDigest( )).byteArrayValue( );

                    // The computed MAC must match the stored digest in length and in every byte.
                    // For example, two 20-byte values are compared one byte at a time, and the
                    // first difference throws. Mismatches are rethrown through the catch below, so
                    // a wrong password surfaces as an IOException.
                    if( hashResult.length == ((AbstractBinary)digestInfo.getDigest( )).byteArrayValue( ).length )
                    {
                        for( int i = 0; i < hashResult.length ; i ++ )
                            if( hashResult[i] != digestResult[i] )
                                throw new IOException( decodeString( "" ) );
                    }
                    else
                        throw new IOException( decodeString( "" ) );
                }
                catch( Exception ex1 )
                {
                    throw new IOException( decodeString( "" ) + ex1.toString( ) );
                }
            }

            // get private keys

            keysByAlias = new Hashtable( );
            aliasToHexKeyId = new Hashtable( );
            // The key tables are reset before any bag is read. Bags are read only when the outer
            // content type is data; any other outer type leaves every table empty, because no cert
            // bags are collected either.
            if( ((ObjectIdentifier)authSafe.getContentType( )).equalTo( PKCS7.DATA ) ) {
                AuthenticatedSafe as = (AuthenticatedSafe)berCoder.decode( new ByteArrayInputStream( safeContentBytes ), new AuthenticatedSafe( ) );
                Enumeration ei = as.elements( );
                while( ei.hasMoreElements( ) ) {
                    ContentInfo ci = (ContentInfo)ei.nextElement( );
                    if( ((ObjectIdentifier)ci.getContentType( )).equalTo( PKCS7.DATA ) )         {
                        // The data content is decoded into a MessageDigest, used here only as an
                        // octet-string holder, as engineStore writes it. Its bytes are then
                        // decoded as SafeContents.
                        MessageDigest md = (MessageDigest)berCoder.decode( ci.getContent().getEncodedValueAsStream( ), new MessageDigest( ) );
                        SafeContents sc  = (SafeContents)derCoder.decode( new ByteArrayInputStream( ((AbstractBinary)md).byteArrayValue( ) ), new SafeContents( ) );
                        Enumeration ei2  = sc.elements( );
                        while( ei2.hasMoreElements( ) )     {
                            SafeBag sb          = (SafeBag)ei2.nextElement( );
                            // Shrouded key bags are decrypted at once. Cert bags are collected in
                            // vec and parsed only after all safes are read. Any other bag type is
                            // printed and skipped.
                            boolean isKeyBag    = sb.getBagId( ).equalTo( ( (TYPE_IDENTIFIER)PKCS_12.pkcs8ShroudedKeyBag ).getId( ) );
                            if( isKeyBag ) {
                                EncryptedPrivateKeyInfo epki = (EncryptedPrivateKeyInfo)derCoder.decode( sb.getBagValue().getEncodedValueAsStream( ), new EncryptedPrivateKeyInfo( ) );
                                // Decryption uses the store password, so keys protected by a
                                // different password cannot be read. The plaintext is a DER
                                // PrivateKeyInfo.
                                byte[] pkiBytes = decryptPbeBytes(epki.getEncryptionAlgorithm(),
                                                                  ((AbstractBinary)epki.getEncryptedData()).byteArrayValue(),
                                                                  password);

                                PrivateKeyInfo pki =
                                        (PrivateKeyInfo)derCoder.decode( new ByteArrayInputStream(pkiBytes),
                                                                       new PrivateKeyInfo( ) );

                                Key key = null;
                                // The key class is chosen from the PrivateKeyInfo algorithm OID:
                                // the EC public key OID gives an EC key, the DSA OID a DSA key,
                                // and anything else is treated as an RSA CRT key.
                                if (((ObjectIdentifier)((AlgorithmIdentifier)pki.getPrivateKeyAlgorithm()).getAlgorithm()).equalTo(PKIX1Algorithms88.id_ecPublicKey))
                                {
                                    key = new EldeLorECPrivateKey( pki );
                                }
                                else
                                {
                                    if (((ObjectIdentifier)((AlgorithmIdentifier)pki.getPrivateKeyAlgorithm()).getAlgorithm()).equalTo(PKIX1Algorithms88.id_dsa) )
                                    {
                                        key = new EldeLorDSAPrivateKey( pki );
                                    }
                                    else
                                    {
                                        key = new EldeLorRSAPrivateCrtKey( pki );
                                    }
                                }

                                AbstractBinary localKeyId = null;
                                String alias = null;
                                AbstractContainer attrs = sb.getBagAttributes( );
                                // A bag without attributes gets an empty enumeration, so the key
                                // still ends up stored under the hex text of an empty array.
                                Enumeration ainf = attrs == null ? new Vector( ).elements( ) : attrs.elements( );
                                while( ainf.hasMoreElements( ) ) {
                                    PKCS12Attribute pa = (PKCS12Attribute)ainf.nextElement( );
                                    ObjectIdentifier oid = pa.getAttrId( );
                                    PKCS12Attribute$AttrValues vals = pa.getAttrValues( );
                                    // A friendly name stores the key under that name at once. A
                                    // local key id is kept so the key can be linked to the
                                    // certificate bag carrying the same value.
                                    if( oid.equalTo( friendlyNameOid ) )
                                    {
                                        BMPString bs = (BMPString)derCoder.decode( vals.get( 0 ).getEncodedValueAsStream( ), new BMPString( ) );
                                        alias = bs.stringValue( );
                                        keysByAlias.put( alias, key );
                                    }
                                    else
                                    {
                                        if( oid.equals( localKeyIdOid ) )
                                            localKeyId = (OctetString)derCoder.decode( vals.get( 0 ).getEncodedValueAsStream( ), new OctetString( ) );
                                    }
                                }
                                // With no friendly name, the key's alias becomes the hex text of
                                // its local key id. With a friendly name, that name is linked to
                                // the hex id. For example, a bag with friendly name "k1" and local
                                // key id bytes 01 02 gives keysByAlias "k1" and aliasToHexKeyId
                                // "k1" mapped to the hex text of 01 02.
                                String  hexKeyString = HexPrint.byteArrayToHexString( localKeyId == null ? new byte[0] : localKeyId.byteArrayValue( ), false );
                                if ( alias == null )
                                    keysByAlias.put( hexKeyString, key );
                                else
                                    aliasToHexKeyId.put( alias, hexKeyString );

                            } else if( sb.getBagId( ).equalTo( ( (TYPE_IDENTIFIER)PKCS_12.certBag ).getId( ) ) )
                                vec.addElement( sb );
                            else
                                System.out.println( decodeString( "" ) + sb.getBagId( ) );
                        }
                    } else if( ((ObjectIdentifier)ci.getContentType( )).equalTo( PKCS7.ENCRYPTED_DATA ) ) {
                        // An encrypted safe is decrypted with the store password and decoded as
                        // SafeContents. Only its cert bags are kept; other bag types inside it,
                        // including key bags, are dropped without a message.
                        EncryptedData ed    = (EncryptedData)derCoder.decode( ci.getContent().getEncodedValueAsStream( ), new EncryptedData( ) );
                        byte[]          data  = decryptPbeBytes(ed.getEncryptedContentInfo().getContentEncryptionAlgorithm(),
                                                                ((AbstractBinary)ed.getEncryptedContentInfo().getEncryptedContent()).byteArrayValue(),
                                                                password);
                        Enumeration ei2       = ( (SafeContents)derCoder.decode( new ByteArrayInputStream( data ), new SafeContents( ) ) ).elements( );
                        while( ei2.hasMoreElements( ) ) {
                            SafeBag sb = (SafeBag)ei2.nextElement( );
                            if( sb.getBagId( ).equalTo( ( (TYPE_IDENTIFIER)PKCS_12.certBag ).getId( ) ) ) vec.addElement( sb );
                        }
                    } else
                        System.out.println( decodeString( "" ) + ci.getContentType() );
                }
            }

            // get certificates

            certificatesByAlias = new Hashtable( );
            certificatesByKeyIdentifier = new Hashtable( );
            certificatesByHexKeyId = new Hashtable( );
            for( int i = 0; i<vec.size( ) ; i ++ ) {
                SafeBag      sb            = (SafeBag)vec.elementAt( i );
                CertBag      cb            = (CertBag)derCoder.decode( sb.getBagValue().getEncodedValueAsStream( ), new CertBag( ) );
                Certificate  cert          = null;

                try
                {
                    // The cert value is an OCTET STRING holding the certificate's DER bytes, which
                    // the factory parses. A parse failure becomes a RuntimeException, and the
                    // outer catch turns that into an IOException.
                    AbstractBinary octet = (OctetString)derCoder.decode( cb.getCertValue().getEncodedValueAsStream( ), new OctetString( ) );
                    cert =
                        certificateFactory.generateCertificate( new ByteArrayInputStream( octet.byteArrayValue( ) ) );
                }
                catch( Exception ex3 )
                {
                    throw new RuntimeException( ex3.toString( ) );
                }

                System.out.println( decodeString( "" ) + ( (X509Certificate)cert ).getSubjectDN( ) );

                String       alias         = null;
                AbstractBinary localKeyId  = null;
                AbstractContainer attrs = sb.getBagAttributes( );
                if( attrs != null ) {
                    Enumeration ainf = sb.getBagAttributes( ).elements( );
                    while( ainf.hasMoreElements( ) ) {
                        PKCS12Attribute pa           = (PKCS12Attribute)ainf.nextElement( );
                        ObjectIdentifier oid         = pa.getAttrId( );
                        PKCS12Attribute$AttrValues vals  = pa.getAttrValues( );
                        if( oid.equalTo( friendlyNameOid ) ) {
                            BMPString bs = (BMPString)derCoder.decode( vals.get( 0 ).getEncodedValueAsStream( ), new BMPString( ) );
                            alias        = bs.stringValue( );
                        } else
                            if( oid.equals( localKeyIdOid ) )
                            localKeyId = (OctetString)derCoder.decode( vals.get( 0 ).getEncodedValueAsStream( ), new OctetString( ) );
                    }
                }
                // Every certificate goes into the key-identifier table, whatever its attributes
                // are. When two certificates share a public key, the later one replaces the
                // earlier.
                certificatesByKeyIdentifier.put( new KeyIdentifierWrapper( this, cert.getPublicKey( ) ), cert );
                // A friendly name files the certificate under that alias. Otherwise a local key id
                // files it under the hex id, where engineGetCertificate finds it for a key with
                // the same id. A bag with neither attribute is reachable only through the
                // key-identifier table.
                if( alias == null ) {
                    if( localKeyId != null ) {
                        String hexKeyId = HexPrint.byteArrayToHexString( localKeyId.byteArrayValue( ), false );
                        certificatesByHexKeyId.put( hexKeyId, cert );
                        System.out.println( decodeString( "" ) + ( (X509Certificate)cert ).getSubjectDN( ) );
                    }
                } else {
                    certificatesByAlias.put( alias, cert );
                    System.out.println( decodeString( "" ) + ( (X509Certificate)cert ).getSubjectDN( ) );
                }
            }

            // Prints the sizes of the four tables after loading.
            System.out.println( decodeString( "" ) + keysByAlias.size( ) );
            System.out.println( decodeString( "" ) + certificatesByHexKeyId.size( ) );
            System.out.println( decodeString( "" ) + certificatesByAlias.size( ) );
            System.out.println( decodeString( "" ) + certificatesByKeyIdentifier.size( ) );
        } catch( Exception ex4 ) {
            throw new IOException( decodeString( "" ) + ex4.toString( ) );
        }
    }

    /**
     * An alias that already holds a key is refused. Otherwise the certificate replaces any earlier
     * one under the alias and is also indexed by its public key for chain building.
     */
    public void engineSetCertificateEntry( String alias, Certificate cert ) throws KeyStoreException {
        if( keysByAlias.get( alias ) != null ) {
            throw new KeyStoreException( decodeString( "" ) + alias + "" );
        }
        certificatesByAlias.put( alias, cert );
        certificatesByKeyIdentifier.put( new KeyIdentifierWrapper( this, cert.getPublicKey( ) ), cert );
    }

    /**
     * A private key needs a chain. Re-setting an alias is allowed only with an equal key, for
     * example to replace the chain. The passwd argument is not used: the key is kept as given and
     * is encrypted with the store password only in engineStore.
     */
    public void engineSetKeyEntry( String alias, Key key, char passwd[], Certificate chain[] ) throws KeyStoreException {
        if( ( key instanceof PrivateKey ) &&
            ( chain == null ) )
            throw new KeyStoreException( decodeString( "" ) );
        if( keysByAlias.get( alias ) != null ) {
            if( !( key.equals( (Key) keysByAlias.get( alias ) ) ) )
                throw new KeyStoreException( decodeString( "" ) + alias + "" );
        }
        keysByAlias.put( alias, key );
        // The alias maps to chain[0]. Every element of the chain is indexed by its public key, so
        // engineGetCertificateChain and engineStore can find the issuers later.
        certificatesByAlias.put( alias, chain[0] );

        for( int i = 0; i != chain.length ; i++ )
            certificatesByKeyIdentifier.put( new KeyIdentifierWrapper( this, chain[i].getPublicKey( ) ), chain[i] );
    }

    public void engineSetKeyEntry( String alias, byte keyBytes[], Certificate chain[] ) throws KeyStoreException {
        // Setting a key from pre-encoded bytes always throws an unchecked RuntimeException.
        throw new RuntimeException( decodeString( "" ) );
    }

    /**
     * Counts the same de-duplicated union of aliases that engineAliases returns. For example, a
     * certificate under "a" and keys under "a" and "b" count as 2.
     */
    public int engineSize( ) {
        Hashtable tmpHashTable      = new Hashtable( );
        String    tmpStr            = null;

        for( Enumeration enum_alias = certificatesByAlias.keys( ); enum_alias.hasMoreElements( ); ) {
            tmpStr = (String) enum_alias.nextElement( );
            tmpHashTable.put( tmpStr, decodeString( EMPTY_TEXT_E ) );
        }

        for( Enumeration enum_alias = keysByAlias.keys( ); enum_alias.hasMoreElements( ); ) {
            tmpStr = (String) enum_alias.nextElement( );
            if( tmpHashTable.get( tmpStr ) == null )
                tmpHashTable.put( tmpStr, decodeString( EMPTY_TEXT_I ) );
        }

        return tmpHashTable.size( );
    }

     /**
      * Writes a PFX built from the in-memory tables, with the password protecting the key bags,
      * the certificate safe and the MAC. A null password is refused before anything is built.
      */
     public void engineStore(OutputStream out, char[] password) throws IOException,
     NoSuchAlgorithmException, CertificateException
     {
          if (password == null)
              throw new NullPointerException(decodeString( "" ));

          try
          {
              ContentInfo contents[]        = new ContentInfo[2];
              DERCoder derCoder             = Pkix1.getDERCoder();
              Coder berCoder                = Pkix1.getBERCoder();
              SafeContents safeKey          = new SafeContents();
              SafeContents safeCert         = new SafeContents();

              ////////////////////////////////////////////////
              // Create a shrouded key bag for every private key
              ////////////////////////////////////////////////
              for(Enumeration enum_1 = keysByAlias.keys(); enum_1.hasMoreElements();)
              {
                  // Each key gets a fresh 8-byte salt. The same PBEParameter object both drives
                  // the encryption and goes into the bag's algorithm identifier, so
                  // decryptPbeBytes can recover the salt and count on load. Every entry in
                  // keysByAlias must be a PrivateKey; any other type fails the cast.
                  byte salt[] = new byte[8];
                  random.nextBytes(salt);
                  String alias                      = (String)enum_1.nextElement();
                  PrivateKey key                    = (PrivateKey)keysByAlias.get(alias);
                  PBEParameter pbeParameter         = new PBEParameter( new OctetString( salt ), ITERATION_COUNT );
                  byte encryptedBytes[]             = wrapKeyPbe( decodeString( "" ), key, pbeParameter, password );
                  // engineLoad uses this identifier's OID text as the cipher name. It must
                  // therefore name the same algorithm that wrapKeyPbe was given.
                  EncryptionAlgorithmIdentifier encAlgorithmIdentifier= new EncryptionAlgorithmIdentifier(
                          new ObjectID(decodeString( "" ) ),
                          new OpenType( pbeParameter, derCoder ) );

                  EncryptedPrivateKeyInfo encPrivKeyInfo =
                          new EncryptedPrivateKeyInfo( );
                  encPrivKeyInfo.setEncryptionAlgorithm( encAlgorithmIdentifier );
                  eldelor.pkix1.pkix1explicit88.EncryptedData encrypted =
                          new eldelor.pkix1.pkix1explicit88.EncryptedData( encryptedBytes );
                  encPrivKeyInfo.setEncryptedData( encrypted );

                  // local key id and friendly name attributes
                  SafeBag.BagAttributes bagAttrs =
                          new SafeBag.BagAttributes( );
                  {
                      // The key's certificate is looked up by alias, so a key with no reachable
                      // certificate makes the store fail. The local key id is derived from that
                      // certificate's public key, and the matching cert bag gets the same value.
                      Certificate cert = engineGetCertificate( alias );
                      PKCS12Attribute pkca =
                              new PKCS12Attribute( );
                      pkca.setAttrId( localKeyIdOid );
                      PKCS12Attribute$AttrValues vals =
                              new PKCS12Attribute$AttrValues( );
                      vals.add( new OpenType( subjectKeyIdentifierOf( cert.getPublicKey( ) ), derCoder ) );
                      pkca.setAttrValues( vals );
                      bagAttrs.add( pkca );

                      PKCS12Attribute pkca2 =
                              new PKCS12Attribute( );
                      pkca2.setAttrId( friendlyNameOid );
                      PKCS12Attribute$AttrValues vals2 =
                              new PKCS12Attribute$AttrValues( );
                      // The alias goes out as the friendly name. A key that was loaded under its
                      // hex id is therefore written back with that hex text as its friendly name.
                      vals2.add( new OpenType( new BMPString( alias ), derCoder ) );
                      pkca2.setAttrValues( vals2 );
                      bagAttrs.add( pkca2 );
                  }

                  SafeBag keybag = new SafeBag( );
                  keybag.setBagId( ((TYPE_IDENTIFIER)PKCS_12.pkcs8ShroudedKeyBag).getId() );
                  keybag.setBagValue( new OpenType( encPrivKeyInfo, derCoder ) );
                  keybag.setBagAttributes( bagAttrs );
                  safeKey.add( keybag );
              }

              // The key safe is stored unencrypted as plain data inside a MessageDigest holder;
              // each key inside it is already encrypted on its own.
              AbstractBinary keyContent = new MessageDigest();
              try
              {
                  ByteArrayOutputStream baos = new ByteArrayOutputStream( );
                  berCoder.encode( safeKey, baos );
                  keyContent.setValue( baos.toByteArray( ) );
              }
              catch( Exception ex )
              {
                  throw new IOException( decodeString( "" ) + ex.toString( ) );
              }

              // The certificate safe gets its own salt, independent of the key salts.
              byte certSalt[] = new byte[8];
              random.nextBytes( certSalt );
              PBEParameter certPbeParameter = new PBEParameter( new OctetString( certSalt ), ITERATION_COUNT );
              new AlgorithmIdentifier(
                      new ObjectID( decodeString( "" ) ),
                      new OpenType( certPbeParameter, derCoder ) );

              // certificates already written, so that each one is stored once
              Hashtable certTransHash = new Hashtable();

              ////////////////////////////////////////////////
              // Certificates of the key entries
              ////////////////////////////////////////////////
              for ( Enumeration enum_x = keysByAlias.keys() ; enum_x.hasMoreElements(); )
              {
                  try
                  {
                      String aliasIn = (String)enum_x.nextElement();
                      Certificate cert = engineGetCertificate(aliasIn);
                      SafeBag.BagAttributes bagAttr =
                          new SafeBag.BagAttributes( );
                      X509Certificate_octetString certOct =
                          new X509Certificate_octetString(
                              cert.getEncoded( ) );
                      CertBag certBag =
                          new CertBag( ( (TYPE_IDENTIFIER)PKCS_12.x509Certificate ).getId( ),
                                       new OpenType( certOct, derCoder ) );

                      {
                          PKCS12Attribute pkca =
                              new PKCS12Attribute( );
                          pkca.setAttrId( localKeyIdOid );
                          PKCS12Attribute$AttrValues vals =
                              new PKCS12Attribute$AttrValues( );
                          vals.add( new OpenType( subjectKeyIdentifierOf( cert.getPublicKey( ) ), derCoder ) );
                          pkca.setAttrValues( vals );
                          bagAttr.add( pkca );

                          PKCS12Attribute pkca2 =
                              new PKCS12Attribute( );
                          pkca2.setAttrId( friendlyNameOid );
                          PKCS12Attribute$AttrValues vals2 =
                              new PKCS12Attribute$AttrValues( );
                          vals2.add( new OpenType( new BMPString( aliasIn ), derCoder ) );
                          pkca2.setAttrValues( vals2 );
                          bagAttr.add( pkca2 );
                      }

                      SafeBag certSafeBag = new SafeBag( );
                      certSafeBag.setBagId( ( (TYPE_IDENTIFIER)PKCS_12.certBag ).getId( ) );
                      certSafeBag.setBagValue( new OpenType( certBag, derCoder ) );
                      certSafeBag.setBagAttributes( bagAttr );
                      safeCert.add( certSafeBag );
                      certTransHash.put( cert, cert );
                  }
                  catch( CertificateEncodingException cex )
                  {
                      throw new IOException( decodeString( "" ) + cex.toString( ) );
                  }
              }

              ////////////////////////////////////////////////
              // Trusted certificate entries
              ////////////////////////////////////////////////
              for ( Enumeration enum_a = certificatesByAlias.keys() ; enum_a.hasMoreElements(); )
              {
                  try
                  {
                      String aliasIn = (String)enum_a.nextElement();
                      Certificate cert = (Certificate)certificatesByAlias.get(aliasIn);
                      if (certTransHash.get(cert) == null)
                      {
                          SafeBag.BagAttributes bagAttr =
                              new SafeBag.BagAttributes( );
                          X509Certificate_octetString certOct =
                              new X509Certificate_octetString(
                                  cert.getEncoded( ) );
                          CertBag certBag =
                              new CertBag( ( (TYPE_IDENTIFIER)PKCS_12.x509Certificate ).getId( ),
                                           new OpenType( certOct, derCoder ) );

                          {
                              PKCS12Attribute pkca =
                                  new PKCS12Attribute( );
                              pkca.setAttrId( friendlyNameOid );
                              PKCS12Attribute$AttrValues vals =
                                  new PKCS12Attribute$AttrValues( );
                              vals.add( new OpenType( new BMPString( aliasIn ), derCoder ) );
                              pkca.setAttrValues( vals );
                              bagAttr.add( pkca );
                          }

                          SafeBag certSafeBag = new SafeBag( );
                          certSafeBag.setBagId( ( (TYPE_IDENTIFIER)PKCS_12.certBag ).getId( ) );
                          certSafeBag.setBagValue( new OpenType( certBag, derCoder ) );
                          certSafeBag.setBagAttributes( bagAttr );
                          safeCert.add( certSafeBag );
                          certTransHash.put( cert, cert );
                      }
                  }
                  catch( CertificateEncodingException cex )
                  {
                      throw new IOException( decodeString( "" ) + cex.toString( ) );
                  }
              }

              ////////////////////////////////////////////////
              // Remaining chain certificates, without attributes
              ////////////////////////////////////////////////
              for( Enumeration enum_2 = certificatesByKeyIdentifier.keys(); enum_2.hasMoreElements(); )
              {
                  try
                  {
                      KeyIdentifierWrapper kiw     = (KeyIdentifierWrapper)enum_2.nextElement();
                      Certificate cert = (Certificate)certificatesByKeyIdentifier.get(kiw);

                      if ( certTransHash.get(cert) != null )
                          continue;

                      SafeBag.BagAttributes bagAttr =
                              new SafeBag.BagAttributes( );
                      X509Certificate_octetString certOct =
                              new X509Certificate_octetString(
                                  cert.getEncoded( ) );
                      CertBag certBag =
                              new CertBag(
                                  ((TYPE_IDENTIFIER)PKCS_12.x509Certificate).getId(),
                                  new OpenType( certOct, derCoder ) );

                      SafeBag certSafeBag = new SafeBag( );
                      certSafeBag.setBagId( ( (TYPE_IDENTIFIER)PKCS_12.certBag ).getId() );
                      certSafeBag.setBagValue( new OpenType( certBag, derCoder ) );
                      certSafeBag.setBagAttributes( bagAttr );
                      safeCert.add( certSafeBag );
                  }
                  catch( CertificateEncodingException cex )
                  {
                      throw new IOException( decodeString( "" ) + cex.toString( ) );
                  }
              }

              ByteArrayOutputStream baos = new ByteArrayOutputStream( );
              try
              {
                  berCoder.encode( safeCert, baos );
              }
              catch( Exception ex )
              {
                  throw new IOException( decodeString( "" ) + ex.toString( ) );
              }

              // the certificate safe is stored encrypted
              EncryptedData encrdata = PKCS7.encryptedData(
                      encryptPbeBytes( decodeString( "" ), baos.toByteArray( ), certPbeParameter, password ),
                      certPbeParameter,
                      decodeString( "" ) );

              // Slot 0 holds the plain key safe and slot 1 the encrypted certificate safe.
              // engineLoad accepts the two in either order, because cert bags are parsed only
              // after every safe has been read.
              contents[0] = new ContentInfo(
                              new ContentType( ASN1ObjidFormat.formatOID(
                                          ((AbstractObjectIdentifier)PKCS7.DATA).byteArrayValue(), false, true ) ),
                                          new OpenType( keyContent, derCoder ) );
              contents[1] = new ContentInfo(
                              new ContentType( ASN1ObjidFormat.formatOID(
                                          ((AbstractObjectIdentifier)PKCS7.ENCRYPTED_DATA).byteArrayValue(), false, true ) ),
                                          new OpenType( encrdata, derCoder ) );

              ///////////////////////////////////////////////////
              // put contents into AuthenticatedSafe
              ///////////////////////////////////////////////////
              AuthenticatedSafe sea =
                        new AuthenticatedSafe(contents);
              // The certificate safe bytes were already copied out by toByteArray for encryption,
              // so the buffer can be reused for the AuthenticatedSafe.
              baos.reset( );
              berCoder.encode( sea, baos );

              ///////////////////////////////////////////////////
              // put contentinfo into PFX
              ///////////////////////////////////////////////////
              ContentInfo wrapInfo =
              new ContentInfo( );
              wrapInfo.setContentType(new ContentType( ASN1ObjidFormat.formatOID(
                              ((AbstractObjectIdentifier)PKCS7.DATA).byteArrayValue(), false, true ) ));
              // These bytes are both wrapped as the OCTET STRING content and fed to the MAC. On
              // load, the octet string's contents are exactly what gets MACed again.
              byte[] authBytes = baos.toByteArray( );
              OctetString authBytesOS = new OctetString( authBytes );
              wrapInfo.setContent( new OpenType(authBytesOS, derCoder) );

              ///////////////////////////////////////////////////
              // create mac data
              ///////////////////////////////////////////////////
              byte[] macSalt = new byte[ 8 ];
              int iterations = 1024;
              random.nextBytes( macSalt );
              MacData macData;

              try
              {
                  Mac mac =
                  Mac.getInstance(decodeString( "" ), decodeString( "" ));
                  SecretKeyFactory mFac =
                          SecretKeyFactory.getInstance( decodeString( "" ), decodeString( "" ));
                  PBEParameterSpec pbeSpec =
                          new PBEParameterSpec( macSalt, iterations );
                  mac.init( mFac.generateSecret( new PBEKeySpec( password ) ), pbeSpec );
                  mac.update( authBytes );
                  byte[] hashedBytes = mac.doFinal( );
                  DigestAlgorithmIdentifier digestAlgId =
                          new DigestAlgorithmIdentifier( new ObjectID( decodeString( "" ) ) );
                  DigestInfo digestInfo =
                          new DigestInfo( digestAlgId, new Digest( hashedBytes ) );
                  macData =
                      new MacData( digestInfo, new OctetString(macSalt), iterations );
              }
              catch( Exception ex )
              {
                  throw new IOException( decodeString( "" ) + ex.toString( ) );
              }

              // Version 3 is the PFX version defined by PKCS#12. The encoding goes straight to
              // out, which is neither flushed nor closed here.
              PFX mpfx =
                     new PFX(
                             new PFX$Version( 3 ),
                             wrapInfo,
                             macData );
              // Write back result
              try
              {
                  berCoder.encode( mpfx, out );
              }
              catch( Exception ex1 )
              {
                  throw new IOException( decodeString( "" ) + ex1.toString( ) );
              }
          }
          catch( Exception ex )
          {
           throw new IOException( decodeString( "" ) + ex.toString( ) );
          }
      }

    /**
     * Returns the first certificate enumerated from certificatesByHexKeyId, or null when that
     * table is empty or any error occurs. The key is not compared with the certificate, and with
     * several entries the choice follows Hashtable enumeration order, which is unspecified.
     */
    public Certificate getCertificateMatchPrivateKeyForEldelor() {
   try{
        Certificate cert = null;
        Enumeration cert_enum = certificatesByHexKeyId.elements();
        if (cert_enum.hasMoreElements()) {
            cert = (Certificate) cert_enum.nextElement();
        }
        return cert;
   }
   catch(Exception e){return null;}
    }

    /**
     * Returns every certificate in the key-identifier table in Hashtable enumeration order. The
     * array is not ordered as a verified chain; any error gives null.
     */
    public Certificate[] getCertificatesChainForEldelor() {
   try{
                int n = 0;
                Certificate[] certs = new Certificate[certificatesByKeyIdentifier.size()];
                Enumeration cert_enum2 = certificatesByKeyIdentifier.elements();
                while (cert_enum2.hasMoreElements()) {
                    certs[n++] = (Certificate) cert_enum2.nextElement();
                 }
        return certs;
   }
   catch(Exception e){return null;}
    }

    /**
     * Returns the first key enumerated from keysByAlias, or null when the table is empty. Any
     * error, such as a key that is not a PrivateKey, also gives null.
     */
    public PrivateKey getPrivateKeyForEldelor() {
   try{
        PrivateKey key = null;
        Enumeration key_enum = keysByAlias.elements();
        if (key_enum.hasMoreElements()) {
            key = (PrivateKey) key_enum.nextElement();
        }
        return key;
   }
   catch(Exception e){return null;}
    }

   /**
    * Only engineStore calls made after this draw their salts from the new generator.
    */
   public void setRandom(SecureRandom random)
   {
      this.random = random;
   }

/**
 * Recovers a PrivateKey from PBE-encrypted bytes. The parameters are parsed the same way as in
 * decryptPbeBytes: first as a PBEParameter, then as PKCS12_Params. The cipher then runs in unwrap
 * mode and returns a key object instead of raw PrivateKeyInfo bytes.
 */
protected PrivateKey unwrapPrivateKey(AlgorithmIdentifier pbeAlgorithmIdentifier,
                                byte[] encryptedBytes,
                                char[] password) throws IOException
{
    DERCoder berCoder = (DERCoder)Pkix1.getDERCoder();

    String pbePBES2AlgName = null;
    byte[] salt = null;
    int iterationCount = 0;

    try
    {
        pbePBES2AlgName = ASN1ObjidFormat.formatOID(
            ((AbstractObjectIdentifier)pbeAlgorithmIdentifier.getAlgorithm()).byteArrayValue()
            , false, true);
        PBEParameter pbeParameter = (PBEParameter)berCoder.decode( pbeAlgorithmIdentifier.getParameters().getEncodedValueAsStream(),
                                                                 new PBEParameter() );
        salt = ((AbstractBinary)pbeParameter.getSalt()).byteArrayValue();
        iterationCount = (int)pbeParameter.getIterationCount();
    }
    catch( Exception ex )
    {
        // A parameter decode failure is printed, with the raw parameters, before the PKCS12_Params
        // fallback is tried.
        System.out.println( decodeString( "" ) + ex.toString( ) );
        System.out.println( decodeString( "" ) + pbeAlgorithmIdentifier.getParameters( ) );
        // not a PBEParameter, fall back to PKCS#12 parameters
        try
        {
            PKCS12_Params pkcs12Param = (PKCS12_Params)berCoder.decode( pbeAlgorithmIdentifier.getParameters().getEncodedValueAsStream( ),
                                                          new PKCS12_Params() );
            salt = ((AbstractBinary)pkcs12Param.getSalt()).byteArrayValue();
            iterationCount = (int)pkcs12Param.getIterationCount();
        }
        catch( Exception ex1 )
        {
            throw new RuntimeException( decodeString( "" ) + ex.toString( ) );
        }
    }

    PBEKeySpec pbeKeySpec;
    SecretKeyFactory keyFac;
    PBEParameterSpec pbeParamSpec;
    Cipher cipher;

    pbeKeySpec = new PBEKeySpec(password);
    try {
    keyFac = SecretKeyFactory.getInstance(pbePBES2AlgName, decodeString( "" ));
    pbeParamSpec = new PBEParameterSpec(salt, iterationCount);

    cipher = Cipher.getInstance(pbePBES2AlgName, decodeString( "" ));
    cipher.init(Cipher.UNWRAP_MODE, keyFac.generateSecret(pbeKeySpec), pbeParamSpec);
    // The unwrapped key's algorithm name and the PRIVATE_KEY type tell the provider which kind of
    // key object to build. Failures print a stack trace and then become an IOException.
    return (PrivateKey)cipher.unwrap(encryptedBytes, decodeString( "" ), Cipher.PRIVATE_KEY);
    }
    catch (Exception ex)
    {
        ex.printStackTrace();
        throw new IOException( decodeString( "" ) + ex.toString( ) );
    }
}

/**
 * Encrypts a key under a password through the cipher's wrap mode, using the salt and iteration
 * count stored in algParam. engineLoad later decrypts the result with decryptPbeBytes and parses
 * it as a PrivateKeyInfo, so the wrapped form must decrypt to that structure.
 */
protected byte[] wrapKeyPbe( String algId,
                             Key in,
                             PBEParameter algParam,
                             char[] password ) throws IOException
{
    PBEKeySpec pbeKeySpec;
    SecretKeyFactory keyFac;
    PBEParameterSpec pbeParamSpec;
    Cipher cipher;

    pbeKeySpec = new PBEKeySpec(password);
    try {
        keyFac = SecretKeyFactory.getInstance(algId, decodeString( "" ));
        pbeParamSpec = new PBEParameterSpec( ((AbstractBinary)algParam.getSalt()).byteArrayValue(),
                                             (int)algParam.getIterationCount() );

        cipher = Cipher.getInstance(algId, decodeString( "" ));
        cipher.init(Cipher.WRAP_MODE, keyFac.generateSecret(pbeKeySpec), pbeParamSpec);
        return cipher.wrap(in);
    }
    catch (Exception ex)
    {
        throw new IOException( decodeString( "" ) + ex.toString( ) );
    }
}

   // String decoding helper: XORs each character with a five-value cycle
   private static String decodeString( String s0 ) {
     // toCharArray returns a copy, so the caller's string is left unchanged. Output and input have
     // the same length.
     char[] ac = s0.toCharArray( );
     int n = ac.length;
     int i = 0;
     while(i < n) {
         int mask;
         // The mask depends only on the character's index modulo 5. For example, index 7 uses the
         // case 2 mask because 7 % 5 = 2.
         switch( i % 5 ) {
             case 0:
                 mask = 79;
                 break;
             case 1:
                 mask = 87;
                 break;
             case 2:
                 mask = 104;
                 break;
             case 3:
                 mask = 58;
                 break;
             default:
                 mask = 84;
                 break;
         }
         // XOR is its own inverse, so running a string through this method twice returns the
         // original text.
         ac[i] ^= mask;
         i++;
     }
     return new String( ac );
  }
}
