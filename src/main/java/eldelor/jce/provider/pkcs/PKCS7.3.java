package eldelor.jce.provider.pkcs;

import com.oss.asn1.AbstractBinary;
import com.oss.asn1.AbstractContainer;
import com.oss.asn1.AbstractData;
import com.oss.asn1.Choice;
import com.oss.asn1.Coder;
import com.oss.asn1.DecodeFailedException;
import com.oss.asn1.DecodeNotSupportedException;
import com.oss.asn1.OctetString;
import com.oss.asn1.OpenType;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.Enumeration;

import ixtatec.crypto.Cipher;
import ixtatec.crypto.SecretKey;
import ixtatec.crypto.SecretKeyFactory;
import ixtatec.crypto.spec.PBEKeySpec;
import ixtatec.crypto.spec.PBEParameterSpec;
import eldelor.pkix1.Pkix1;
import eldelor.pkix1.cryptographicmessagesyntax.CertificateChoices;
import eldelor.pkix1.cryptographicmessagesyntax.ContentInfo;
import eldelor.pkix1.cryptographicmessagesyntax.EncryptedData;
import eldelor.pkix1.cryptographicmessagesyntax.SignedData;
import eldelor.pkix1.pkcs5v2_0.PBEParameter;
import eldelor.pkix1.pkcs5v2_0.PKCS5v2_0;
import eldelor.pkix1.pkix1explicit88.Certificates;
import eldelor.pkix1.pkix1explicit88.PCaPubs;
import eldelor.pkix1.pkix1explicit88.PKIX1Explicit88;
import eldelor.pkix1.pkix1implicit88.ObjectID;

public class PKCS7
{
    public static final ObjectID DEFAULT_ALGORITHM_OID = PKCS5v2_0.pbeWithSHA1AndDES_CBC;
    public static final ObjectID DESEDE = PKCS5v2_0.des_EDE3_CBC;
    public static final String EncryptedData = "";
    public static final ObjectID SEED1 = PKIX1Explicit88.seedCBCWithSHA1;
    public static final String SignedData = "";

    private static Certificate[] getCertificatesFromSignedData(InputStream content) throws PKCS7Exception, OSSException, CertException
    {
    	boolean condition = PKCS5.branchFlag;
        Coder der = Pkix1.getDERCoder();
        try {
            SignedData  sd = (SignedData)der.decode(content, new SignedData());
            Enumeration e  = sd.getCertificates().elements();
            Certificate[] certsFromcds2 = new Certificate[sd.getCertificates().getSize()];
            int i  = 0;
            
            if(e != null) {
            	int j = condition ? 0 : 1;
            	while (true) {
            		if (j != 0) {
            			if (!e.hasMoreElements())
            				break;
            			j = 0;
            		} else {
            			ByteArrayOutputStream baos = new ByteArrayOutputStream();
            			Choice cc = (CertificateChoices)e.nextElement();
            			int tmp = cc.getChosenFlag();
            			int expected = 1;
            			AbstractData obj;
            			// a plain certificate is taken directly, a certificate set (flag 3) is unpacked below
            			resolveChoice: {
            				if (!condition) {
            					if (tmp == expected) {
            						der.encode((eldelor.pkix1.pkix1explicit88.Certificate)cc.getChosenValue(), baos);
            						CertificateFactory cf = CertificateFactory.getInstance(decodeString(""), decodeString(""));
            						certsFromcds2[i++] = cf.generateCertificate(new ByteArrayInputStream(baos.toByteArray()));
            						if (!condition) {
            							j = 1;
            							continue;
            						}
            					}
            					obj = cc;
            					if (condition)
            						break resolveChoice;
            					tmp = ((Choice)obj).getChosenFlag();
            					expected = 3;
            				}
            				if (tmp != expected) {
            					j = 1;
            					continue;
            				}
            				obj = cc.getChosenValue();
            			}
            			Certificates certs = (Certificates)obj;
            			der.encode(certs.getUserCertificate(), baos); 
            			CertificateFactory cf = CertificateFactory.getInstance(decodeString(""), decodeString(""));
            			certsFromcds2[i++] = cf.generateCertificate(new ByteArrayInputStream(baos.toByteArray())); 
            			baos.reset();
            			AbstractContainer certPath = certs.getCertificationPath();
            			if (certPath == null && !condition)
            				break;
            			Certificate[] certsFromcds3 = new Certificate[certsFromcds2.length + certPath.getSize()];
            			AbstractContainer tmpSeq = certPath;
            			if (!condition) {
            				if (tmpSeq.getSize() > 0)
            					System.arraycopy(certsFromcds2, 0, certsFromcds3, 0, certsFromcds2.length); 
            				tmpSeq = certPath;
            			}
            			Enumeration e2 = tmpSeq.elements();     
            			i = certsFromcds2.length;     
            			if (!condition) {
            				if (e2 != null) {
            					int k = condition ? 0 : 1;
            					while (true) {
            						if (k != 0) {
            							if (!e2.hasMoreElements())
            								break;
            							k = 0;
            						} else {
            							der.encode((eldelor.pkix1.pkix1explicit88.Certificate)e2.nextElement(), baos); 
            							certsFromcds3[i++] = cf.generateCertificate(new ByteArrayInputStream(baos.toByteArray()));
            							baos.reset();
            							k = 1;
            						}
            					}
            				}
            				certsFromcds2 = certsFromcds3;
            				j = 1;
            				continue;
            			}
            			j = 1;
            		}
            	}
            }
            if (!condition) {
	            if (certsFromcds2 != null) {   
	            	return certsFromcds2;
	            } else {
	                throw new CertException(decodeString(""));      
	            }
            } else {
            	return certsFromcds2;
            }
        } catch (DecodeFailedException e) {
			throw new eldelor.jce.provider.pkcs.OSSException(e.getMessage());
		} catch (CertException e) {
            throw new CertException(e.getMessage());      
        } catch (DecodeNotSupportedException e) {
            throw new eldelor.jce.provider.pkcs.OSSException(e.getMessage());
        } catch (Exception e) {
            PKCS7Exception e2 = new PKCS7Exception(e.toString());
            throw e2;
        }                      
    }
    
    public static Certificate[] getCertsFromCaPubs(InputStream content) throws Exception
    {
    	boolean condition = PKCS5.branchFlag;
        Coder der = Pkix1.getDERCoder();
        try {
            PCaPubs pcaPubs = (PCaPubs)der.decode(content, new PCaPubs());
            Certificate[] certs = new Certificate[pcaPubs.getSize()];
            Enumeration e = pcaPubs.elements();

            if (e == null) {
            	return null;
            }
            int i = 0;
            CertificateFactory cf = CertificateFactory.getInstance(decodeString(""), decodeString(""));
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            boolean tmp = condition ? false : true;
            while (true) {
            	Object obj;
	            if (tmp) {
	                if (e.hasMoreElements()) {
	                	tmp = false;
	                	continue;
	                }
	                obj = certs;
	                if (!condition) {
	                	return (Certificate[])obj;
	                }
	            } else {
	                obj = e.nextElement();
	            }
	            der.encode((eldelor.pkix1.pkix1explicit88.Certificate)obj, baos); 
	            certs[i++] = cf.generateCertificate(new ByteArrayInputStream(baos.toByteArray())); 
	            baos.reset();
	            tmp = true;
            }    
        } catch (Exception e) {
            System.out.println(decodeString(""));
            return null;
        }
    }   
    
    public static Certificate[] getCertsFromCaPubs(String path, String cn) throws Exception
    {
    	boolean condition = PKCS5.branchFlag;
        Coder der = Pkix1.getDERCoder();
        try {
    		InputStream caPubs = new FileInputStream(path+"" + cn + ""+decodeString("")); 
            PCaPubs pcaPubs = (PCaPubs)der.decode(caPubs, new PCaPubs());
            Certificate[] certs = new Certificate[pcaPubs.getSize()];
            Enumeration e = pcaPubs.elements();
            
            if(e==null)
            	return null;
            int i = 0;
            CertificateFactory cf = CertificateFactory.getInstance(decodeString(""), decodeString(""));
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            boolean tmp = condition ? false : true;
            while (true) {
            	Object obj;
	            if (tmp) {
	                if (e.hasMoreElements()) {
	                	tmp = false;
	                	continue;
	                }
	                obj = certs;
	                if (!condition) {
	                	return (Certificate[])obj;
	                }
	            } else {
	                obj = e.nextElement();
	            }
	            der.encode((eldelor.pkix1.pkix1explicit88.Certificate)obj, baos); 
	            certs[i++] = cf.generateCertificate(new ByteArrayInputStream(baos.toByteArray())); 
	            baos.reset();
	            tmp = true;
            }    
        } catch (Exception e) {
            System.out.println(decodeString(""));
            return null;
        }
    }   
    public static InputStream getContentOpenTypeAsStream(InputStream is) throws OSSException
    {
        Coder der = Pkix1.getDERCoder();
        try {
            ContentInfo ci = (ContentInfo)der.decode(is, new ContentInfo());
            OpenType content = ci.getContent();
            return content.getEncodedValueAsStream();
        
        } catch (DecodeFailedException e) {
            throw new eldelor.jce.provider.pkcs.OSSException(e.getMessage());
        } catch (DecodeNotSupportedException e) {
            throw new eldelor.jce.provider.pkcs.OSSException(e.getMessage());
        }                      
    }
    
    public static byte[] getData(InputStream encoded) throws OSSException
    {
        Coder der = Pkix1.getDERCoder();

        try {
            OctetString   os  = (OctetString)der.decode(encoded, new OctetString());
            return os.byteArrayValue();
        } catch (Exception e) {
            throw new OSSException(decodeString("")+e.toString());
        }                      
    }
    private static byte[] getOctetStringFromOpenType(Coder der, OpenType encoded) throws OSSException
    {
        try {
            return ((OctetString)der.decode(encoded.getEncodedValueAsStream(), new OctetString())).byteArrayValue();

        } catch (Exception e) {
            throw new OSSException(decodeString("")+e.toString());
        }                                    
    }
    
    public static byte[] getEncryptedData(InputStream fis, char[] password) throws PKCS7Exception
    {
        Coder der = Pkix1.getDERCoder();
        try {
        	byte[] cipherText = null;
            PBEKeySpec pbeKeySpec = new PBEKeySpec(password);                 
            SecretKeyFactory secFac = SecretKeyFactory.getInstance(decodeString(""), decodeString(""));
 
            SecretKey pbeKey = secFac.generateSecret(pbeKeySpec);

            EncryptedData EncData = (EncryptedData)  der.decode(fis, new EncryptedData());
            AbstractBinary encrypted = (AbstractBinary)EncData.getEncryptedContentInfo().getEncryptedContent();
         
            cipherText = encrypted.byteArrayValue();
            PBEParameter param = (PBEParameter)der.decode(EncData.getEncryptedContentInfo().getContentEncryptionAlgorithm().getParameters().getEncodedValueAsStream(),  new PBEParameter());

            AbstractBinary salt = (AbstractBinary)param.getSalt();
            PBEParameterSpec pbeParamSpec = new PBEParameterSpec(salt.byteArrayValue(), (int)param.getIterationCount());

            // Check Algorithm
            Cipher pbeCipher = null;
 
            if (EncData.getEncryptedContentInfo().getContentEncryptionAlgorithm().getAlgorithm().equalTo(DEFAULT_ALGORITHM_OID)) {
                pbeCipher = Cipher.getInstance(decodeString(""), decodeString(""));
            } else if (EncData.getEncryptedContentInfo().getContentEncryptionAlgorithm().getAlgorithm().equalTo(SEED1)) {
                pbeCipher = Cipher.getInstance(decodeString(""), decodeString(""));
            } else if (EncData.getEncryptedContentInfo().getContentEncryptionAlgorithm().getAlgorithm().equalTo(DESEDE)){
                pbeCipher = Cipher.getInstance(decodeString(""), decodeString(""));
            } else {
            	throw new Exception(decodeString(""));
            }
            pbeCipher.init(Cipher.DECRYPT_MODE, pbeKey, pbeParamSpec);
           
            return pbeCipher.doFinal(cipherText);

        } catch (Exception e) {
            throw new PKCS7Exception(decodeString("")+e.toString());
        }
    }    
    private static byte[] decryptEncryptedContent(Coder der, OpenType encoded, char[] password) throws PKCS7Exception
    {
        try {
        	byte[] cipherText = null;
            PBEKeySpec pbeKeySpec = new PBEKeySpec(password);                 
            SecretKeyFactory secFac = SecretKeyFactory.getInstance(decodeString(""), decodeString(""));
 
            SecretKey pbeKey = secFac.generateSecret(pbeKeySpec);

            EncryptedData EncData = (EncryptedData)  der.decode(encoded.getEncodedValueAsStream(), new EncryptedData());
            AbstractBinary encrypted = (AbstractBinary)EncData.getEncryptedContentInfo().getEncryptedContent();
         
            cipherText = encrypted.byteArrayValue();
            PBEParameter param = (PBEParameter)der.decode(EncData.getEncryptedContentInfo().getContentEncryptionAlgorithm().getParameters().getEncodedValueAsStream(),  new PBEParameter());

            AbstractBinary salt = (AbstractBinary)param.getSalt();
            PBEParameterSpec pbeParamSpec = new PBEParameterSpec(salt.byteArrayValue(), (int)param.getIterationCount());

            // Check Algorithm
            Cipher pbeCipher = null;
 
            if (EncData.getEncryptedContentInfo().getContentEncryptionAlgorithm().getAlgorithm().equalTo(DEFAULT_ALGORITHM_OID)) {
                pbeCipher = Cipher.getInstance(decodeString(""), decodeString(""));
            } else if (EncData.getEncryptedContentInfo().getContentEncryptionAlgorithm().getAlgorithm().equalTo(SEED1)) {
                pbeCipher = Cipher.getInstance(decodeString(""), decodeString(""));
            } else if (EncData.getEncryptedContentInfo().getContentEncryptionAlgorithm().getAlgorithm().equalTo(DESEDE)){
                pbeCipher = Cipher.getInstance(decodeString(""), decodeString(""));
            } else {
            	throw new Exception(decodeString(""));
            }
            pbeCipher.init(Cipher.DECRYPT_MODE, pbeKey, pbeParamSpec);
           
            return pbeCipher.doFinal(cipherText);

        } catch (Exception e) {
            throw new PKCS7Exception(decodeString("")+e.toString());
        }
    }        
}
