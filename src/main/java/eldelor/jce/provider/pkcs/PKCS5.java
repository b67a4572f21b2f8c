/*
 * Decrypts and creates password-protected private keys held as DER-encoded EncryptedPrivateKeyInfo
 * structures, using either the PKCS#5 scheme 1 path (SHA-1 based derivation of key and IV) or the
 * PBES2 path (PBKDF2 key, IV carried in the parameters) with DES, triple DES or SEED in padded CBC
 * mode. The three decoders share one flow: DER-decode the outer structure, branch on its algorithm
 * OID, derive the key from passphrase, salt and iteration count, decrypt, then hand back a
 * different result. PKCS5Decode yields the inner key octets, PKCS5DecodeForPrivateKey yields a
 * java.security.PrivateKey, and PKCS5DecodeForPrivateKeyInfo yields the whole decrypted
 * PrivateKeyInfo. The two encoders accept a PrivateKeyInfo or a bare key value, wrapping the
 * latter first, and write the encrypted structure to a stream. Each call takes its own DER coder
 * and local state; apart from the constants, the methods share no fields.
 */
package eldelor.jce.provider.pkcs;

import com.oss.asn1.AbstractBinary;
import com.oss.asn1.AbstractData;
import com.oss.asn1.Choice;
import com.oss.asn1.Coder;
import com.oss.asn1.OctetString;
import com.oss.asn1.OpenType;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;

import eldelor.jce.crypto.common.BufferedBlockCipher;
import eldelor.jce.crypto.common.PBEParametersGenerator;
import eldelor.jce.crypto.digests.SHA1EldeLorDigest;
import eldelor.jce.crypto.engines.DESCipherEngine;
import eldelor.jce.crypto.engines.DESedeCipherEngine;
import eldelor.jce.crypto.engines.SEEDCipherEngine;
import eldelor.jce.crypto.generators.PKCS5S1ParametersGenerator;
import eldelor.jce.crypto.generators.PKCS5S2ParametersGenerator;
import eldelor.jce.crypto.modes.CBCBlockCipher;
import eldelor.jce.crypto.modes.CBCBlockCipherBack;
import eldelor.jce.crypto.paddings.PaddedBufferedBlockCipher;
import eldelor.jce.crypto.params.KeyParameterWithIV;
import eldelor.jce.provider.keystore.PKCS12KeyStore;
import eldelor.pkix1.Pkix1;
import eldelor.pkix1.cryptographicmessagesyntax.CBCParameter;
import eldelor.pkix1.pkcs5v2_0.PBEParameter;
import eldelor.pkix1.pkcs5v2_0.PBES2_params;
import eldelor.pkix1.pkcs5v2_0.PBES2_params$EncryptionScheme;
import eldelor.pkix1.pkcs5v2_0.PBES2_params$KeyDerivationFunc;
import eldelor.pkix1.pkcs5v2_0.PBKDF2_params;
import eldelor.pkix1.pkcs5v2_0.PBKDF2_params$Salt;
import eldelor.pkix1.pkcs5v2_0.PKCS5v2_0;
import eldelor.pkix1.pkix1algorithms88.PKIX1Algorithms88;
import eldelor.pkix1.pkix1explicit88.AlgorithmIdentifier;
import eldelor.pkix1.pkix1explicit88.EncryptedData;
import eldelor.pkix1.pkix1explicit88.EncryptedPrivateKeyInfo;
import eldelor.pkix1.pkix1explicit88.EncryptionAlgorithmIdentifier;
import eldelor.pkix1.pkix1explicit88.PKIX1Explicit88;
import eldelor.pkix1.pkix1explicit88.PrivateKeyAlgorithmIdentifier;
import eldelor.pkix1.pkix1explicit88.PrivateKeyInfo;
import eldelor.pkix1.pkix1explicit88.Version;
import eldelor.pkix1.pkix1implicit88.ObjectID;

/**
 * Static-only helper; every public method takes its input and passphrase as arguments and reports
 * any parse, derivation or cipher failure as an IOException whose message ends with the original
 * exception's text.
 */
public class PKCS5
{
    /**
     * OID of the scheme 1 DES algorithm; the decoders compare the outer encryption algorithm
     * against it to pick DES-CBC with a 64-bit key and IV.
     */
    public static final ObjectID DESV1 = PKCS5v2_0.pbeWithSHA1AndDES_CBC;
    /**
     * Triple DES scheme OID, matched only inside PBES2 parameters, never as the outer algorithm.
     */
    public static final ObjectID DESedeV2 = PKCS5v2_0.des_EDE3_CBC;
    /**
     * SEED scheme 1 OID, decrypted with the ordinary CBC mode and SHA-1 derivation like DES.
     */
    public static final ObjectID SEEDV1 = PKIX1Explicit88.seedCBCWithSHA1;
    /**
     * Used two ways: as an outer algorithm it selects the CBCBlockCipherBack path with
     * trailing-byte trimming, and inside PBES2 parameters it selects plain SEED-CBC.
     */
    public static final ObjectID SEEDV2 = PKIX1Explicit88.seedCBC;
    public static boolean branchFlag;
    
    /**
     * Reads one EncryptedPrivateKeyInfo from in, decrypts it with passPhrase, parses the plaintext
     * as PrivateKeyInfo and writes only its privateKey octets to out. A wrong passphrase normally
     * surfaces as a padding or DER parse failure, reported as IOException.
     */
    public static void PKCS5Decode(java.io.InputStream in, char[] passPhrase, java.io.OutputStream out)
        throws java.io.IOException
    {//PKCS5v2_0 관련    
        BufferedBlockCipher cipher = null;
        // keySize and ivSize are in bits on the scheme 1 path but keySize is in bytes on the PBES2
        // path; the two paths convert differently when deriving.
        int keySize = 0;
        int ivSize = 0;
        byte[] encoded = null;
        boolean v2 = false;
        ObjectID pbkdf2 = null;
        ObjectID eds = null;
        boolean strangeSEEDCBC = false;
        
        Coder coder = Pkix1.getDERCoder();
        EncryptedPrivateKeyInfo encPrivKeyInfo = null;

        try
	    {
	    	// eds is built before the input is read so both the outer dispatch and the PBES2
	    	// scheme dispatch can compare against it; a failure here is reported the same way as
	    	// unreadable input.
	    	eds = new ObjectID(decodeString(""));
	        encPrivKeyInfo = (EncryptedPrivateKeyInfo)coder.decode(in, new EncryptedPrivateKeyInfo());
	    }
	    catch (Exception e)
	    {
	        throw new java.io.IOException(decodeString("") + e.toString());
	    }
	
		// Analyze Encryption Algorithm
	    ObjectID encAlgID = ((AlgorithmIdentifier)encPrivKeyInfo.getEncryptionAlgorithm()).getAlgorithm();
	        
	    // Scheme 1 OIDs fix the cipher and sizes right away, while PBES2 only sets v2 because its
	    // cipher is named inside its own parameters; any other OID throws before the encrypted
	    // data is touched.
	    if (encAlgID.equals(DESV1)) 
	    {
	        // DES
	        cipher = new PaddedBufferedBlockCipher(new CBCBlockCipher(new DESCipherEngine()));
	        keySize = 64;
	        ivSize = 64;
	    }
	    else if (encAlgID.equals(SEEDV1) || encAlgID.equals(eds))
	    {
	        // SEED
	        cipher = new PaddedBufferedBlockCipher(new CBCBlockCipher(new SEEDCipherEngine()));
	        keySize = 128;
	        ivSize = 128;
	    }
	    else if (encAlgID.equals(SEEDV2))
	    {
	        // Strange SEED CBC Type
	        cipher = new PaddedBufferedBlockCipher(new CBCBlockCipherBack(new SEEDCipherEngine()));
	        keySize = 128;
	        ivSize = 128;
	        strangeSEEDCBC = true;
	    }
		else if (encAlgID.equals(PKCS5v2_0.id_PBES2)) 
		{
			v2 = true;
		}
		else
	    {
	        throw new java.io.IOException(decodeString("") +  encAlgID.toString());
	    }
	        
		if (!v2)
	    {
	        try
	        {
	            AbstractBinary encryptedData = encPrivKeyInfo.getEncryptedData();
	            encoded = ((AbstractBinary)encryptedData).byteArrayValue();
	            
	            OpenType alParams = ((AlgorithmIdentifier)encPrivKeyInfo.getEncryptionAlgorithm()).getParameters();
	            // Scheme 1 parameters are a PBEParameter holding salt and iteration count,
	            // re-decoded from the open type's raw encoding.
	            PBEParameter pbeParam = (PBEParameter)coder.decode(alParams.getEncodedValueAsStream(), new PBEParameter());
	            byte[] salt = ((AbstractBinary)pbeParam.getSalt()).byteArrayValue();
	            int iter = (int)pbeParam.getIterationCount();
	            
	            PKCS5S1ParametersGenerator gen = new PKCS5S1ParametersGenerator(new SHA1EldeLorDigest());
	            // PKCS5PassToBytes turns the char passphrase into the bytes the generator hashes
	            // together with salt over iter rounds.
	            gen.init(PBEParametersGenerator.PKCS5PassToBytes(passPhrase), salt, iter);
	            
	            // With scheme 1 the key and the IV both come out of the same derivation, e.g. 64
	            // and 64 bits for DES, so nothing about the IV is stored in the file; false
	            // selects decryption.
	            cipher.init(false, gen.generateDerivedParameters(keySize, ivSize));
	            // getOutputSize is an upper bound. calcBytes reports how many bytes it wrote,
	            // doFinal writes the rest after that offset and returns its own count, and
	            // privData keeps just the sum, e.g. 32 + 8 gives a 40-byte plaintext.
	            byte[] outBytes = new byte[cipher.getOutputSize(encoded.length)];
	            int offset = cipher.calcBytes(encoded, 0, encoded.length, outBytes, 0);
	            int outLen = cipher.doFinal(outBytes, offset);
	            byte[] privData = new byte[offset + outLen];
	            System.arraycopy(outBytes, 0, privData, 0, privData.length);
	            java.io.ByteArrayInputStream privIn;
	            // Strange SEED CBC Mode - 마지막 바이트만큼 붙어 있음 - strange
	            if (strangeSEEDCBC)
	            {
	                // The last plaintext byte counts extra trailing bytes; if it is 5, the stream
	                // below covers all but the last 5 bytes before DER decoding.
	                byte padVal = privData[privData.length-1];
	                privIn = new java.io.ByteArrayInputStream(privData, 0, privData.length-padVal);
	            }
	            else privIn = new java.io.ByteArrayInputStream(privData);
	            PrivateKeyInfo pInfo = (PrivateKeyInfo)coder.decode(privIn, new PrivateKeyInfo());
	            AbstractBinary privKey = (AbstractBinary)pInfo.getPrivateKey();
	            // encoded is reused to hold the result, so after this point it holds the private
	            // key octets rather than the ciphertext.
	            encoded = privKey.byteArrayValue();
	        }
	        catch (Exception e)
	        {
	            throw new java.io.IOException(decodeString("") + e.toString());
	        }
	    }
	    else
	    {
	        try
	        {
	            AbstractBinary encryptedData = encPrivKeyInfo.getEncryptedData();
	            encoded = ((AbstractBinary)encryptedData).byteArrayValue();
	            
	            OpenType alParams = ((AlgorithmIdentifier)encPrivKeyInfo.getEncryptionAlgorithm()).getParameters();
	            PBES2_params pbeParam = (PBES2_params)coder.decode(alParams.getEncodedValueAsStream(), new PBES2_params());
	            // PBES2 nests two parameter blocks: the key derivation function's parameters are
	            // decoded here as PBKDF2_params, and the encryption scheme's are decoded further
	            // down.
	            OpenType kdfParams = pbeParam.getKeyDerivationFunc().getParameters();
	            PBKDF2_params pbkdfParam = (PBKDF2_params)coder.decode(kdfParams.getEncodedValueAsStream(), new PBKDF2_params());
	            
	            // The salt is a CHOICE; its chosen value is cast to OctetString, so any other
	            // alternative fails the cast and ends up as IOException.
	            byte[] salt = ((OctetString)((Choice)pbkdfParam.getSalt()).getChosenValue()).byteArrayValue();
	            int iter = (int)pbkdfParam.getIterationCount();
	            boolean optionalKeyLength = false;
	            // keyLength is optional; a NullPointerException from the getter is taken to mean
	            // it is absent, leaving optionalKeyLength false so the scheme's default byte
	            // length applies.
	            try 
	            {
	                keySize = (int)pbkdfParam.getKeyLength(); // Optional
	                optionalKeyLength = true;
	            }
	            catch (NullPointerException e) 
	            {
	            }   

	            PBES2_params$EncryptionScheme encParam = pbeParam.getEncryptionScheme();
	            AbstractData encCBCParam = null;
	            // The scheme OID picks the cipher and, when no length was given, the key length in
	            // bytes: 24 for triple DES, 16 for SEED. If neither matches, cipher stays null and
	            // the init call below throws, which the catch turns into IOException.
	            if (((AbstractData)encParam.getAlgorithm()).equals(DESedeV2))
	            {
	                cipher = new PaddedBufferedBlockCipher(new CBCBlockCipher(new DESedeCipherEngine()));
	                if (!optionalKeyLength) keySize = 24;
		        }
			    else if (((AbstractData)encParam.getAlgorithm()).equals(SEEDV2) || encParam.getAlgorithm().equals(eds))
				{
			        cipher = new PaddedBufferedBlockCipher(new CBCBlockCipher(new SEEDCipherEngine()));
			        if (!optionalKeyLength) keySize = 16;
		        }
	            // Unlike scheme 1, the IV is read from the scheme's CBCParameter instead of being
	            // derived; ivSize is recorded but only the iv array is used.
	            encCBCParam = coder.decode(encParam.getParameters().getEncodedValueAsStream(), new CBCParameter());
			    
	            byte[] iv = ((CBCParameter)encCBCParam).byteArrayValue();
	            ivSize = iv.length;	// not use 
                
                PBEParametersGenerator gen = new PKCS5S2ParametersGenerator();
	            gen.init(PBEParametersGenerator.PKCS5PassToBytes(passPhrase), salt, iter);
	            // keySize is in bytes here, so it is multiplied by 8 for the generator: 24 bytes
	            // becomes a 192-bit key. The generator output is then paired with the stored IV.
	            KeyParameterWithIV key = new KeyParameterWithIV(gen.generateDerivedParameters(keySize*8), iv);
	            cipher.init(false, key);

	            byte[] outBytes = new byte[cipher.getOutputSize(encoded.length)];
	            int offset = cipher.calcBytes(encoded, 0, encoded.length, outBytes, 0);
	            int outLen = cipher.doFinal(outBytes, offset);
	            byte[] privData = new byte[offset + outLen];
	            System.arraycopy(outBytes, 0, privData, 0, privData.length);
	            // No trailing-byte trimming on this path; the padded cipher's result is parsed
	            // directly.
	            PrivateKeyInfo pInfo = (PrivateKeyInfo)coder.decode(new java.io.ByteArrayInputStream(privData), new PrivateKeyInfo());
	            AbstractBinary privKey = (AbstractBinary)pInfo.getPrivateKey();
	            encoded = privKey.byteArrayValue();
	        }
	        catch (Exception e)
	        {
	            throw new java.io.IOException(decodeString("") + e.toString());
	        }
	    }

		// With a null out the key is still decrypted and parsed, so the call can serve to check
		// the passphrase, but nothing is written.
		if (out != null) out.write(encoded);
    }
    
    /**
     * Same parse and decryption as PKCS5Decode, but returns a PrivateKey built by a KeyFactory
     * chosen from the key algorithm inside the decrypted PrivateKeyInfo.
     */
    public static java.security.PrivateKey PKCS5DecodeForPrivateKey(java.io.InputStream in, char[] passPhrase)
        throws java.io.IOException
    {//PKCS5v2_0 관련
        BufferedBlockCipher cipher = null;
        int keySize = 0;
        int ivSize = 0;
        byte[] encoded = null;
        boolean v2 = false;
        ObjectID pbkdf2 = null;
        ObjectID eds = null;
        boolean strangeSEEDCBC = false;
        
        Coder coder = Pkix1.getDERCoder();
        EncryptedPrivateKeyInfo encPrivKeyInfo = null;

        try
	    {
	    	eds = new ObjectID(decodeString(""));
	        encPrivKeyInfo = (EncryptedPrivateKeyInfo)coder.decode(in, new EncryptedPrivateKeyInfo());
	    }
	    catch (Exception e)
	    {
	        throw new java.io.IOException(decodeString("") + e.toString());
	    }
		// Analyze Encryption Algorithm
	    ObjectID encAlgID = ((AlgorithmIdentifier)encPrivKeyInfo.getEncryptionAlgorithm()).getAlgorithm();
	        
	    if (encAlgID.equals(DESV1)) {
	        // DES
	        cipher = new PaddedBufferedBlockCipher(new CBCBlockCipher(new DESCipherEngine()));
	        keySize = 64;
	        ivSize = 64;
	    } else if (encAlgID.equals(SEEDV1) || encAlgID.equals(eds)) {
	        // SEED
	        cipher = new PaddedBufferedBlockCipher(new CBCBlockCipher(new SEEDCipherEngine()));
	        keySize = 128;
	        ivSize = 128;
	    } else if (encAlgID.equals(SEEDV2)) {
	        // Strange SEED CBC Type
	        cipher = new PaddedBufferedBlockCipher(new CBCBlockCipherBack(new SEEDCipherEngine()));
	        keySize = 128;
	        ivSize = 128;
	        strangeSEEDCBC = true;
	    } else if (encAlgID.equals(PKCS5v2_0.id_PBES2)) {
			v2 = true;
		} else {
	        throw new java.io.IOException(decodeString("") +  encAlgID.toString());
	    }
	        
		if (!v2) {                              //PBES1
		  try {
	            AbstractBinary encryptedData = encPrivKeyInfo.getEncryptedData();
	            encoded = ((AbstractBinary)encryptedData).byteArrayValue();
	            
	            OpenType alParams = ((AlgorithmIdentifier)encPrivKeyInfo.getEncryptionAlgorithm()).getParameters();
	            PBEParameter pbeParam = (PBEParameter)coder.decode(alParams.getEncodedValueAsStream(), new PBEParameter());
	            byte[] salt = ((AbstractBinary)pbeParam.getSalt()).byteArrayValue();
	            int iter = (int)pbeParam.getIterationCount();
	            
	            byte[] privData;
	            // For the eds OID on the scheme 1 path, decryption goes to
	            // PKCS12KeyStore.decryptData with salt, iteration count and passphrase, and the
	            // cipher set up in the dispatch above is not used.
	            if (encAlgID.equals(eds)) {
	                privData = PKCS12KeyStore.decryptData(salt, iter, encoded, passPhrase);
	            } else {
		            PKCS5S1ParametersGenerator gen = new PKCS5S1ParametersGenerator(new SHA1EldeLorDigest());
		            gen.init(PBEParametersGenerator.PKCS5PassToBytes(passPhrase), salt, iter);
		            cipher.init(false, gen.generateDerivedParameters(keySize, ivSize));
		            byte[] outBytes = new byte[cipher.getOutputSize(encoded.length)];
		            int offset = cipher.calcBytes(encoded, 0, encoded.length, outBytes, 0);
		            int outLen = cipher.doFinal(outBytes, offset);
		            byte[] tmpPrivData = new byte[offset + outLen];
		            System.arraycopy(outBytes, 0, tmpPrivData, 0, tmpPrivData.length);
		            // Strange SEED CBC Mode - 마지막 바이트만큼 붙어 있음 - strange
    		        if (strangeSEEDCBC) {
		                byte padVal = tmpPrivData[tmpPrivData.length-1];
		                privData = new byte[tmpPrivData.length-padVal];
		                System.arraycopy(tmpPrivData, 0, privData, 0, privData.length);
		            } else privData = tmpPrivData;
            	}

	            PrivateKey privKey = null;
	            String kFactory = "";
	            String provider = "";
	            byte[] eccID = {};
				ObjectID rsaID = PKIX1Algorithms88.rsaEncryption;
				ObjectID dsaID = PKIX1Algorithms88.id_dsa;
				ObjectID ecID = PKIX1Algorithms88.id_ecPublicKey; 
				
	            AlgorithmIdentifier alID = null;
		        // The plaintext is decoded here only to read its key algorithm; the full decrypted
		        // bytes, not the inner key, go to PKCS8EncodedKeySpec below.
		        PrivateKeyInfo pInfo = (PrivateKeyInfo)coder.decode(new java.io.ByteArrayInputStream(privData), new PrivateKeyInfo());
	            alID = pInfo.getPrivateKeyAlgorithm();
				// Each recognized key algorithm OID sets both a KeyFactory algorithm name and a
				// provider name; an unmatched OID throws RuntimeException, which the catch below
				// reports as IOException.
				if (((AbstractData)alID.getAlgorithm()).equals(rsaID)) {
					kFactory = decodeString("");
					provider = decodeString("");
				} else if (((AbstractData)alID.getAlgorithm()).equals(dsaID)) {
					kFactory = decodeString("");
					provider = decodeString("");
				} else if (((AbstractData)alID.getAlgorithm()).equals(new ObjectID(eccID))) {
					kFactory = decodeString("");
					provider = decodeString("");
				} else if (((AbstractData)alID.getAlgorithm()).equals(ecID)) {
					kFactory = decodeString("");
					provider = decodeString("");
				} else {
					throw new RuntimeException(decodeString(""));
				}
				// KeyFactory.getInstance with a provider name fails if that provider is not
				// installed or lacks the algorithm; those exceptions and any generatePrivate
				// failure are wrapped as IOException.
				privKey = KeyFactory.getInstance(kFactory, provider).generatePrivate(new PKCS8EncodedKeySpec(privData)); 
		        
				return privKey;
		  } catch (Exception e) {
		    throw new java.io.IOException(decodeString("") + e.toString());
		  }
        } else {                              //PBES2
		  try {
	            AbstractBinary encryptedData = encPrivKeyInfo.getEncryptedData();
	            encoded = ((AbstractBinary)encryptedData).byteArrayValue();
	            
	            OpenType alParams = ((AlgorithmIdentifier)encPrivKeyInfo.getEncryptionAlgorithm()).getParameters();
	            PBES2_params pbeParam = (PBES2_params)coder.decode(alParams.getEncodedValueAsStream(), new PBES2_params());
	            OpenType kdfParams = pbeParam.getKeyDerivationFunc().getParameters();
	            PBKDF2_params pbkdfParam = (PBKDF2_params)coder.decode(kdfParams.getEncodedValueAsStream(), new PBKDF2_params());
	            
	            byte[] salt = ((OctetString)((Choice)pbkdfParam.getSalt()).getChosenValue()).byteArrayValue();
	            int iter = (int)pbkdfParam.getIterationCount();
	            boolean optionalKeyLength = false;
	            try  {
	                keySize = (int)pbkdfParam.getKeyLength(); // Optional
	                optionalKeyLength = true;
	            } catch (NullPointerException e) {
	            }   

	            PBES2_params$EncryptionScheme encParam = pbeParam.getEncryptionScheme();
	            AbstractData encCBCParam = null;
	            if (((AbstractData)encParam.getAlgorithm()).equals(DESedeV2)) {
	                cipher = new PaddedBufferedBlockCipher(new CBCBlockCipher(new DESedeCipherEngine()));
	                if (!optionalKeyLength) keySize = 24;
		        } else if (((AbstractData)encParam.getAlgorithm()).equals(SEEDV2) || encParam.getAlgorithm().equals(eds)) {
			        cipher = new PaddedBufferedBlockCipher(new CBCBlockCipher(new SEEDCipherEngine()));
			        if (!optionalKeyLength) keySize = 16;
		        }
	            encCBCParam = coder.decode(encParam.getParameters().getEncodedValueAsStream(), new CBCParameter());
			    
	            byte[] iv = ((CBCParameter)encCBCParam).byteArrayValue();
	            ivSize = iv.length;	// not use 
                
                PBEParametersGenerator gen = new PKCS5S2ParametersGenerator();
	            gen.init(PBEParametersGenerator.PKCS5PassToBytes(passPhrase), salt, iter);
	            // Same byte-to-bit conversion and stored IV as in PKCS5Decode's PBES2 path.
	            KeyParameterWithIV key = new KeyParameterWithIV(gen.generateDerivedParameters(keySize*8), iv);
	            cipher.init(false, key);

	            byte[] outBytes = new byte[cipher.getOutputSize(encoded.length)];
	            int offset = cipher.calcBytes(encoded, 0, encoded.length, outBytes, 0);
	            int outLen = cipher.doFinal(outBytes, offset);
	            byte[] privData = new byte[offset + outLen];
	            System.arraycopy(outBytes, 0, privData, 0, privData.length);

	            PrivateKey privKey = null;
	            String kFactory = "";
	            String provider = "";
	            byte[] eccID = {};
				ObjectID rsaID = PKIX1Algorithms88.rsaEncryption;
				ObjectID dsaID = PKIX1Algorithms88.id_dsa;
				ObjectID ecID = PKIX1Algorithms88.id_ecPublicKey; 
				
	            AlgorithmIdentifier alID = null;
		        PrivateKeyInfo pInfo = (PrivateKeyInfo)coder.decode(new java.io.ByteArrayInputStream(privData), new PrivateKeyInfo());
	            alID = pInfo.getPrivateKeyAlgorithm();
				if (((AbstractData)alID.getAlgorithm()).equals(rsaID)) {
					kFactory = decodeString("");
					provider = decodeString("");
				} else if (((AbstractData)alID.getAlgorithm()).equals(dsaID)) {
					kFactory = decodeString("");
					provider = decodeString("");
				} else if (((AbstractData)alID.getAlgorithm()).equals(new ObjectID(eccID))) {
					kFactory = decodeString("");
					provider = decodeString("");
				} else if (((AbstractData)alID.getAlgorithm()).equals(eds)) {
					kFactory = decodeString("");
					provider = decodeString("");
				} else if (((AbstractData)alID.getAlgorithm()).equals(ecID)) {
					kFactory = decodeString("");
					provider = decodeString("");
				} else {
					throw new RuntimeException(decodeString(""));
				}
				privKey = KeyFactory.getInstance(kFactory, provider).generatePrivate(new PKCS8EncodedKeySpec(privData)); 
		        
				return privKey;
		  } catch (Exception e) {
		    throw new java.io.IOException(decodeString("") + e.toString());
		  }
    	}
    }
    
    /**
     * Decrypts like PKCS5Decode but writes the entire decrypted PrivateKeyInfo, trimmed on the
     * CBCBlockCipherBack path, without parsing it, so a wrong passphrase that still passes the
     * padding check is not caught here.
     */
    public static void PKCS5DecodeForPrivateKeyInfo(java.io.InputStream in, char[] passPhrase, java.io.OutputStream out)
        throws java.io.IOException
    {//PKCS5v2_0 관련    
        BufferedBlockCipher cipher = null;
        int keySize = 0;
        int ivSize = 0;
        byte[] encoded = null;
        boolean v2 = false;
        ObjectID pbkdf2 = null;
        ObjectID eds = null;
        boolean strangeSEEDCBC = false;
        
        Coder coder = Pkix1.getDERCoder();
        EncryptedPrivateKeyInfo encPrivKeyInfo = null;

        try
	    {
	    	eds = new ObjectID(decodeString(""));
	        encPrivKeyInfo = (EncryptedPrivateKeyInfo)coder.decode(in, new EncryptedPrivateKeyInfo());
	    }
	    catch (Exception e)
	    {
	        throw new java.io.IOException(decodeString("") + e.toString());
	    }
	
		// Analyze Encryption Algorithm
	    ObjectID encAlgID = ((AlgorithmIdentifier)encPrivKeyInfo.getEncryptionAlgorithm()).getAlgorithm();
	        
	    if (encAlgID.equals(DESV1)) 
	    {
	        // DES
	        cipher = new PaddedBufferedBlockCipher(new CBCBlockCipher(new DESCipherEngine()));
	        keySize = 64;
	        ivSize = 64;
	    }
	    else if (encAlgID.equals(SEEDV1) || encAlgID.equals(eds))
	    {
	        // SEED
	        cipher = new PaddedBufferedBlockCipher(new CBCBlockCipher(new SEEDCipherEngine()));
	        keySize = 128;
	        ivSize = 128;
	    }
	    else if (encAlgID.equals(SEEDV2))
	    {
	        // Strange SEED CBC Type
	        cipher = new PaddedBufferedBlockCipher(new CBCBlockCipherBack(new SEEDCipherEngine()));
	        keySize = 128;
	        ivSize = 128;
	        strangeSEEDCBC = true;
	    }
		else if (encAlgID.equals(PKCS5v2_0.id_PBES2)) 
		{
			v2 = true;
		}
		else
	    {
	        throw new java.io.IOException(decodeString("") +  encAlgID.toString());
	    }
	        
		if (!v2)
	    {
	        try
	        {
	            AbstractBinary encryptedData = encPrivKeyInfo.getEncryptedData();
	            encoded = ((AbstractBinary)encryptedData).byteArrayValue();
	            
	            OpenType alParams = ((AlgorithmIdentifier)encPrivKeyInfo.getEncryptionAlgorithm()).getParameters();
	            PBEParameter pbeParam = (PBEParameter)coder.decode(alParams.getEncodedValueAsStream(), new PBEParameter());
	            byte[] salt = ((AbstractBinary)pbeParam.getSalt()).byteArrayValue();
	            int iter = (int)pbeParam.getIterationCount();
	            
	            PKCS5S1ParametersGenerator gen = new PKCS5S1ParametersGenerator(new SHA1EldeLorDigest());
	            gen.init(PBEParametersGenerator.PKCS5PassToBytes(passPhrase), salt, iter);
	            
	            cipher.init(false, gen.generateDerivedParameters(keySize, ivSize));
	            byte[] outBytes = new byte[cipher.getOutputSize(encoded.length)];
	            int offset = cipher.calcBytes(encoded, 0, encoded.length, outBytes, 0);
	            int outLen = cipher.doFinal(outBytes, offset);
	            byte[] privData = new byte[offset + outLen];
	            System.arraycopy(outBytes, 0, privData, 0, privData.length);
	            // Strange SEED CBC Mode - 마지막 바이트만큼 붙어 있음(strange)
	            if (strangeSEEDCBC)
	            {
	                // Trims by the last byte's value, e.g. a 100-byte plaintext ending in 4
	                // becomes 96 bytes.
	                byte padVal = privData[privData.length-1];
	                encoded = new byte[privData.length-padVal];
	                System.arraycopy(privData, 0, encoded, 0, encoded.length);
	            }
	            else encoded = privData;
	        }
	        catch (Exception e)
	        {
	            throw new java.io.IOException(decodeString("") + e.toString());
	        }
	    }
	    else
	    {
	        try
	        {
	            AbstractBinary encryptedData = encPrivKeyInfo.getEncryptedData();
	            encoded = ((AbstractBinary)encryptedData).byteArrayValue();
	            
	            OpenType alParams = ((AlgorithmIdentifier)encPrivKeyInfo.getEncryptionAlgorithm()).getParameters();
	            PBES2_params pbeParam = (PBES2_params)coder.decode(alParams.getEncodedValueAsStream(), new PBES2_params());
	            OpenType kdfParams = pbeParam.getKeyDerivationFunc().getParameters();
	            PBKDF2_params pbkdfParam = (PBKDF2_params)coder.decode(kdfParams.getEncodedValueAsStream(), new PBKDF2_params());
	            
	            byte[] salt = ((OctetString)((Choice)pbkdfParam.getSalt()).getChosenValue()).byteArrayValue();
	            int iter = (int)pbkdfParam.getIterationCount();
	            boolean optionalKeyLength = false;
	            try 
	            {
	                keySize = (int)pbkdfParam.getKeyLength(); // Optional
	                optionalKeyLength = true;
	            }
	            catch (NullPointerException e) 
	            {
	            }   

	            PBES2_params$EncryptionScheme encParam = pbeParam.getEncryptionScheme();
	            AbstractData encCBCParam = null;
	            if (((AbstractData)encParam.getAlgorithm()).equals(DESedeV2))
	            {
	                cipher = new PaddedBufferedBlockCipher(new CBCBlockCipher(new DESedeCipherEngine()));
	                if (!optionalKeyLength) keySize = 24;
		        }
			    else if (((AbstractData)encParam.getAlgorithm()).equals(SEEDV2) || encParam.getAlgorithm().equals(eds))
				{
			        cipher = new PaddedBufferedBlockCipher(new CBCBlockCipher(new SEEDCipherEngine()));
			        if (!optionalKeyLength) keySize = 16;
		        }
	            encCBCParam = coder.decode(encParam.getParameters().getEncodedValueAsStream(), new CBCParameter());
			    
	            byte[] iv = ((CBCParameter)encCBCParam).byteArrayValue();
	            ivSize = iv.length;	// not use 
                
                PBEParametersGenerator gen = new PKCS5S2ParametersGenerator();
	            gen.init(PBEParametersGenerator.PKCS5PassToBytes(passPhrase), salt, iter);
	            KeyParameterWithIV key = new KeyParameterWithIV(gen.generateDerivedParameters(keySize*8), iv);
	            cipher.init(false, key);

	            byte[] outBytes = new byte[cipher.getOutputSize(encoded.length)];
	            int offset = cipher.calcBytes(encoded, 0, encoded.length, outBytes, 0);
	            int outLen = cipher.doFinal(outBytes, offset);
	            byte[] privData = new byte[offset + outLen];
	            System.arraycopy(outBytes, 0, privData, 0, privData.length);
	            // The PBES2 plaintext is passed on whole, with no parse and no trim.
	            encoded = privData;
	        }
	        catch (Exception e)
	        {
	            throw new java.io.IOException(decodeString("") + e.toString());
	        }
	    }

		// Nothing is written when out is null; the decryption still runs and can throw.
		if (out != null) out.write(encoded);
    }

	/**
	 * Encrypts a private key with scheme 1 and writes a DER EncryptedPrivateKeyInfo naming alg
	 * with a PBEParameter of salt and iterations. Only the DES and SEED-with-SHA-1 OIDs are
	 * accepted; a decoder recovers key and IV from that salt and count.
	 */
	public static void PKCS5S1Encode (ObjectID alg, char[] password, 
							byte[] salt, int iterations, byte[] input, 
							java.io.OutputStream out)
		throws java.io.IOException
	{
		BufferedBlockCipher cipher = null;
		int keySize = 0;
		int ivSize = 0;
		byte[] encoded = null;
		
		byte[] privKeyInfo = null;
		Coder coder = Pkix1.getDERCoder();
		try 
		{
			// The decode is only a format check; pInfo is not used and the original bytes are
			// encrypted unchanged.
			PrivateKeyInfo pInfo = (PrivateKeyInfo)coder.decode(new java.io.ByteArrayInputStream(input), new PrivateKeyInfo());
			privKeyInfo = input;
		} 
		catch (Exception e)
		{
		    //decode시 예외가 발생하면 value만 있는 것으로 간주
		    try 
		    {
				// Any decode failure is taken to mean input is a bare key value, which is wrapped
				// as an RSA PrivateKeyInfo; only a failure of that wrapping aborts.
				privKeyInfo = privateKeyInfoEncodeValue(input);
			}
			catch (Exception ee) 
			{
			    throw new java.io.IOException(ee.toString());
			}
		}
		
		// Create Encrypted Private Key Info
		EncryptedPrivateKeyInfo encPrivKeyInfo = new EncryptedPrivateKeyInfo();

		if (((AbstractData)alg).equals(PKCS5v2_0.pbeWithSHA1AndDES_CBC))
		{
			cipher = new PaddedBufferedBlockCipher(new CBCBlockCipher(new DESCipherEngine()));
			keySize = 64;
			ivSize = 64;
		}
		else if (((AbstractData)alg).equals(PKIX1Explicit88.seedCBCWithSHA1))
		{
			cipher = new PaddedBufferedBlockCipher(new CBCBlockCipher(new SEEDCipherEngine()));
			keySize = 128;
			ivSize = 128;
		}
		else
		{
		    throw new java.io.IOException(decodeString(""));
		}
		PKCS5S1ParametersGenerator gen = new PKCS5S1ParametersGenerator(new SHA1EldeLorDigest());
		gen.init(PBEParametersGenerator.PKCS5PassToBytes(password), salt, iterations);
		
		// true selects encryption. Key and IV are both derived from password, salt and iterations,
		// so neither is written out; only salt and iteration count go into the parameters.
		cipher.init(true, gen.generateDerivedParameters(keySize, ivSize));
		byte[] empPrivKey = null;
		try
		{
			// doFinal continues at the offset calcBytes returns; the stored ciphertext is the
			// whole array sized by getOutputSize.
			empPrivKey = new byte[cipher.getOutputSize(privKeyInfo.length)];
			cipher.doFinal(empPrivKey, cipher.calcBytes(privKeyInfo, 0, privKeyInfo.length, empPrivKey, 0));
		}
		catch (Exception e)
		{
		    throw new java.io.IOException(decodeString("") + e.toString());
		}

		EncryptionAlgorithmIdentifier encAlgID = new EncryptionAlgorithmIdentifier();

		try
		{
			PBEParameter pbeParams = new PBEParameter();
			pbeParams.setIterationCount(iterations);
			pbeParams.setSalt(new OctetString(salt));

			((AlgorithmIdentifier)encAlgID).setAlgorithm(alg);
			((AlgorithmIdentifier)encAlgID).setParameters(new OpenType(pbeParams, coder));
			
			encPrivKeyInfo.setEncryptionAlgorithm(encAlgID);
			encPrivKeyInfo.setEncryptedData(new EncryptedData(empPrivKey));
			
			coder.encode(encPrivKeyInfo, out);
		}
		catch (Exception e)
		{
		    throw new java.io.IOException(decodeString("") + e.toString());
		}
	}

	/**
	 * Encrypts with PBES2: PBKDF2 yields key and IV, the PBKDF2 and CBC parameters are nested
	 * inside PBES2 parameters, and the result is written as EncryptedPrivateKeyInfo under
	 * id_PBES2. Only the triple DES and SEED-CBC OIDs are accepted; input is handled as in
	 * PKCS5S1Encode.
	 */
	public static void PKCS5S2Encode (ObjectID alg, char[] password, 
							byte[] salt, int iterations, byte[] input, 
							java.io.OutputStream out)
		throws java.io.IOException
	{
		BufferedBlockCipher cipher = null;
		int keySize = 0;
		int ivSize = 0;
		byte[] encoded = null;
		
		byte[] privKeyInfo = null;
		Coder coder = Pkix1.getDERCoder();
		try 
		{
			PrivateKeyInfo pInfo = (PrivateKeyInfo)coder.decode(new java.io.ByteArrayInputStream(input), new PrivateKeyInfo());
			privKeyInfo = input;
		} 
		catch (Exception e)
		{
			//decode시 예외가 발생하면 value만 있는 것으로 간주
			try 
			{
				privKeyInfo = privateKeyInfoEncodeValue(input);
			}
			catch (Exception ee) 
			{
			    throw new java.io.IOException(ee.toString());
			}
		}
		
		// Create Encrypted Private Key Info
		EncryptedPrivateKeyInfo encPrivKeyInfo = new EncryptedPrivateKeyInfo();

		if (((AbstractData)alg).equals(PKCS5v2_0.des_EDE3_CBC))
		{
			cipher = new PaddedBufferedBlockCipher(new CBCBlockCipher(new DESedeCipherEngine()));
			// Sizes are in bits here: a 192-bit triple DES key and a 64-bit IV.
			keySize = 192;
			ivSize = 64;
		}
		else if (((AbstractData)alg).equals(PKIX1Explicit88.seedCBC))
		{
			cipher = new PaddedBufferedBlockCipher(new CBCBlockCipher(new SEEDCipherEngine()));
			keySize = 128;
			ivSize = 128;
		}
		else
		{
		    throw new java.io.IOException(decodeString(""));
		}
		PKCS5S2ParametersGenerator gen = new PKCS5S2ParametersGenerator();
		gen.init(PBEParametersGenerator.PKCS5PassToBytes(password), salt, iterations);
		// Unlike the PBES2 decoders, this asks the generator for an IV as well; the cast assumes
		// the two-argument call returns a KeyParameterWithIV.
		KeyParameterWithIV key = (KeyParameterWithIV)gen.generateDerivedParameters(keySize, ivSize);
		// The derived IV is kept so it can be stored in CBCParameter; decoders read it from there
		// rather than deriving it again.
		byte [] iv = key.getIV();
		
		cipher.init(true, key);
		byte[] empPrivKey = null;
		try
		{
			empPrivKey = new byte[cipher.getOutputSize(privKeyInfo.length)];
			cipher.doFinal(empPrivKey, cipher.calcBytes(privKeyInfo, 0, privKeyInfo.length, empPrivKey, 0));
		}
		catch (Exception e)
		{
		    throw new java.io.IOException(decodeString("") + e.toString());
		}

		EncryptionAlgorithmIdentifier encAlgID = new EncryptionAlgorithmIdentifier();
		PBES2_params pbes2Params = new PBES2_params();
		try
		{
			PBKDF2_params pbkdfParams = new PBKDF2_params();
			pbkdfParams.setIterationCount(iterations);			
			// keyLength is written in bytes, e.g. 192 / 8 = 24, which matches the decoders'
			// keySize*8 step.
			pbkdfParams.setKeyLength((keySize/8));
			pbkdfParams.setSalt(PBKDF2_params$Salt.createSaltWithSpecified(new OctetString(salt)));
			// The PRF is left at the structure's default rather than written explicitly.
			pbkdfParams.setPrfToDefault();
            PBES2_params$KeyDerivationFunc alg_PBKDF2 = new PBES2_params$KeyDerivationFunc(PKCS5v2_0.id_PBKDF2, new OpenType(pbkdfParams, coder));
			
			CBCParameter eParams = new CBCParameter(iv);
		    PBES2_params$EncryptionScheme alg_enc = new PBES2_params$EncryptionScheme(alg, new OpenType(eParams, coder));

		    pbes2Params.setKeyDerivationFunc(alg_PBKDF2);
		    pbes2Params.setEncryptionScheme(alg_enc);

			((AlgorithmIdentifier)encAlgID).setAlgorithm(PKCS5v2_0.id_PBES2);
			((AlgorithmIdentifier)encAlgID).setParameters(new OpenType(pbes2Params, coder));
			
			encPrivKeyInfo.setEncryptionAlgorithm(encAlgID);
			encPrivKeyInfo.setEncryptedData(new EncryptedData(empPrivKey));
			
			coder.encode(encPrivKeyInfo, out);
		}
		catch (Exception e)
		{
		    throw new java.io.IOException(decodeString("") + e.toString());
		}
	}

    // Raw private key value from a PrivateKeyInfo
	public static byte[] privateKeyInfoDecodeValue(byte[] privateKeyInfo) 
	    throws java.io.IOException
	{
    	Coder coder = Pkix1.getDERCoder();
 		PrivateKeyInfo pInfo = null;
 		byte[] privateKey = null;
		try 
		{
	        java.io.ByteArrayInputStream bais = new java.io.ByteArrayInputStream(privateKeyInfo);
			pInfo = (PrivateKeyInfo)coder.decode(bais, new PrivateKeyInfo());
			privateKey = ((AbstractBinary)pInfo.getPrivateKey()).byteArrayValue();
		} 
		catch (Exception e)
		{
		    throw new java.io.IOException(decodeString("") + e.toString());
		}
	    return privateKey;
	}
	
	// Wraps a raw private key value into an RSA PrivateKeyInfo
	public static byte[] privateKeyInfoEncodeValue(byte[] privateKeyValue) 
		throws java.io.IOException
	{
    	Coder coder = Pkix1.getDERCoder();
	    java.io.ByteArrayOutputStream baosPrivateKeyInfo = new java.io.ByteArrayOutputStream();
		try 
		{
			PrivateKeyAlgorithmIdentifier pkAlgID = new PrivateKeyAlgorithmIdentifier(PKIX1Algorithms88.rsaEncryption,null);
			eldelor.pkix1.pkix1explicit88.PrivateKey privKey = new eldelor.pkix1.pkix1explicit88.PrivateKey(privateKeyValue);
			PrivateKeyInfo privKeyInfo = new PrivateKeyInfo();
			privKeyInfo.setPrivateKeyAlgorithm(pkAlgID);
			privKeyInfo.setPrivateKey(privKey);privKeyInfo.setVersion(new Version(0));
			coder.encode(privKeyInfo, baosPrivateKeyInfo);
		} 
		catch (Exception e)
		{
		    throw new java.io.IOException(decodeString("") + e.toString());
		}
	    return baosPrivateKeyInfo.toByteArray();
	}

// XORs the characters with a five-value repeating key
private static String decodeString(String str) {
	char[] b = str.toCharArray();
	int len = b.length;
	int key = 0;
	int i = 0;
	while (i < len) {
		switch (i % 5) {
		case 0: key = 70; break;
		case 1: key = 12; break;
		case 2: key = 81; break;
		case 3: key = 117; break;
		default: key = 33; break;
		}
		b[i] ^= key;
		i++;
	}
	return new String(b);
}
}
