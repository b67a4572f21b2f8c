/*
 * Checks an end certificate against a signed Certificate Trust List before running path validation
 * through ValidateCert. validateCTL drives the flow. When the CA and end certificates resolve to
 * the same root, it validates directly. Otherwise it takes the trust list from the constructor, a
 * local file or LDAP, stores a list fetched from LDAP under baseDir, and then requires the end
 * root's hash to appear in it. The cached trustList and the lazily built calendar are instance
 * state shared across calls, so an instance reuses a list once it is loaded.
 */
package eldelor.jce.provider.validate;

import com.oss.asn1.AbstractBinary;
import com.oss.asn1.Coder;
import com.oss.asn1.GeneralizedTime;
import com.oss.asn1.INTEGER;
import com.oss.asn1.ObjectIdentifier;
import com.oss.asn1.UTCTime;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.cert.Certificate;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateNotYetValidException;
import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.TimeZone;

import javax.naming.directory.DirContext;

import eldelor.jce.crypto.ldap.LDAPUtil;
import eldelor.jce.provider.pkcs.PKCS7;
import eldelor.jce.util.Base64;
import eldelor.pkix1.Pkix1;
import eldelor.pkix1.cryptographicmessagesyntax.CertificateTrustList;
import eldelor.pkix1.cryptographicmessagesyntax.CryptographicMessageSyntax;
import eldelor.pkix1.cryptographicmessagesyntax.TrustedCertificate;
import eldelor.pkix1.pkix1explicit88.Time;

// Certificate Trust List validation class

public class CTLValidate
{
	Coder derCoder = null;
	/**
	 * Cached decoded list; validateCTL fills it only when it is still null, so a list passed to
	 * the constructor or loaded earlier is not fetched again.
	 */
	private CertificateTrustList trustList = null;
	private Certificate caCertificate = null;
	private Certificate endCertificate = null;
	/**
	 * Used both as the subdirectory under baseDir and as the LDAP search key for the trust list.
	 */
	String ctlName = xorDecode("");
	/**
	 * Built on first use by getNextUpdateDate or getThisUpdateDate from dateFormat's calendar with
	 * timeZone applied, then shared by both.
	 */
	private Calendar calendar = null;
    private TimeZone timeZone = null;
    private SimpleDateFormat dateFormat = null;
    private String baseDir = null;
    
    public CTLValidate( String baseDir, Certificate caCertificate, Certificate endCertificate)
	{
		dateFormat = new SimpleDateFormat(xorDecode(""));
        timeZone = TimeZone.getTimeZone(xorDecode(""));
		derCoder = Pkix1.getDERCoder();
		this.baseDir = baseDir;
		this.caCertificate = caCertificate;
		this.endCertificate = endCertificate;

	}
	
	/**
	 * Decode failures are only printed, leaving trustList null so that validateCTL later falls
	 * back to the local file and LDAP.
	 */
	public CTLValidate( String baseDir, Certificate caCertificate, Certificate endCertificate, byte[] trustList )
	{

		dateFormat = new SimpleDateFormat(xorDecode(""));
        timeZone = TimeZone.getTimeZone(xorDecode(""));
		
		derCoder = Pkix1.getDERCoder();
		this.baseDir = baseDir;
		this.caCertificate = caCertificate;
		this.endCertificate = endCertificate;
		
		try
		{
			java.io.ByteArrayInputStream strInput = new java.io.ByteArrayInputStream( trustList );
        	this.trustList = (CertificateTrustList) derCoder.decode( strInput, new CertificateTrustList() );
        	
		}
		catch( Exception e )
		{
			System.out.println( xorDecode("") + e.toString());
		}
		
	}
	
      
	/**
	 * Requires version 0 and a current validity window, hashes the encoded certificate with MD5 or
	 * SHA-1 according to the list's subject algorithm, and returns true at the first trusted hash
	 * equal to it. Every exception, including expiry, yields false. With any other algorithm,
	 * digest stays null and the first comparison throws, which also ends in false.
	 */
	private boolean isCertificateTrusted(Certificate endCert, CertificateTrustList trustList)
	{
		try {				
			Date currDate = new Date();	
			
			if (!((INTEGER)trustList.getVersion()).equalTo(new INTEGER(0))) throw new Exception(xorDecode(""));		
					
			checkValidity(currDate, trustList);
		
			boolean isTrusted = false;
			byte[] digest = null;
			
			if (((ObjectIdentifier)trustList.getSubjectAlgorithm().getAlgorithm()).equalTo(CryptographicMessageSyntax.md5)) {
				digest = MessageDigest.getInstance(xorDecode(""),xorDecode("")).digest(endCert.getEncoded());
			}
			else if (((ObjectIdentifier)trustList.getSubjectAlgorithm().getAlgorithm()).equalTo(CryptographicMessageSyntax.sha_1)) {
				digest = MessageDigest.getInstance(xorDecode(""),xorDecode("")).digest(endCert.getEncoded());
			}
		
			Enumeration trustedSubjects =
					trustList.getTrustedSubjects().elements(); 
			TrustedCertificate trustedCert;
			byte[] trustedCertHash;
			
			while (trustedSubjects.hasMoreElements()) {
				trustedCert = (TrustedCertificate)trustedSubjects.nextElement();
				
					trustedCertHash	= ((AbstractBinary)trustedCert.getTrustedCertificateHash()).byteArrayValue();
					isTrusted = equalBytes(digest,trustedCertHash);
					if (isTrusted) return true;
			}		
			
			return false;
		}
		catch (Exception e) {
			System.out.println( xorDecode("") + e.toString());
			return false;
		}
			}		
			
			
			/**
			 * Bounds are inclusive: a time equal to nextUpdate or thisUpdate passes.
			 */
			private void checkValidity(Date currDate, CertificateTrustList trustList) throws CertificateExpiredException, CertificateNotYetValidException {
				
			if (currDate.after(getNextUpdateDate(trustList))) throw new CertificateExpiredException(xorDecode(""));
			if (currDate.before(getThisUpdateDate(trustList))) throw new CertificateNotYetValidException(xorDecode(""));
			}

			
			public byte[] findCertificateTrustListFromLDAP(DirContext ctx, String theCertInfo)
	    {
	        byte acrl[];
	        acrl = null;
	        
	        // The second attribute is searched only when the first search returns null; an empty
	        // result array yields null.
	        Object cert[] = LDAPUtil.searchLDAP(ctx, theCertInfo, xorDecode(""));	         
	        
	        if (cert == null) {
	        	cert = LDAPUtil.searchLDAP(ctx, theCertInfo, xorDecode(""));
	            if (cert == null) {
	                return null;
	            }
	        }
	        
	        try {
	        	// returns the first entry that yields a trust list
	        	for ( int index = 0; index < cert.length; index++ )
	        	{
		        	ByteArrayInputStream derInputSteramCert = new ByteArrayInputStream((byte[]) cert[index]);
		        	acrl = this.generateCTL( derInputSteramCert );
		        	
		        	if ( acrl != null )
		        		break;
		        }
	        } catch (Exception e) {
	           return null;
	        } 
	        
	        return acrl;
	    }
	    
	    public byte[] generateCTL( InputStream in )
	    {
	    	// mark/reset is needed to peek at the first byte, so streams without it are wrapped.
	    	if ( !in.markSupported() )
	    		in = new BufferedInputStream(in);	

	    	try
	    	{
	    		in.mark (10);

	    		// A first byte of 0x30 ('0', the DER SEQUENCE tag) means binary DER, which is
	    		// returned as is; anything else is read as Base64 text between marker lines.
	    		if ( in.read () != '0' )
    			{
    				in.reset();

    				return readBase64Block ( in );
    			}
	    		else
	    		{
	    			in.reset();
	    			// Returns only as many bytes as available() reports after the reset.
	    			byte[] tmp = new byte[in.available()];
	    			in.read(tmp, 0, tmp.length);
	    			
	    			return tmp;	    		}
	    	}
	    	catch (IOException e)
	    	{

	    	}
	    	
	    	return null;
	    }
	    

	public CertificateTrustList getLocalCTL(String baseDir, String ctlName) {
		
		try {			
				// Returns null unless both the directory and the list file exist. validateCTL
				// stores fetched lists through setLocalCTL under baseDir + ctlName, the same
				// string used here as the file's parent.
				File dir = new File(baseDir,ctlName);
				
     			if (!dir.isDirectory())
     				return null;
     			
				File ctlFile = new File(baseDir+""+ctlName, xorDecode(""));

				if (!ctlFile.isFile())
					return null;			
			
     			FileInputStream signedCTL = new FileInputStream(ctlFile);
     			byte[] encodedCTL = new byte[(int)signedCTL.available()];
     			signedCTL.read(encodedCTL, 0, encodedCTL.length);
     			
     			
     			signedCTL.close();				
				
 		  		
 				// The file holds the signed PKCS#7 form. verifyPKCS7 yields the inner content,
 				// which is then DER-decoded and checked against the current time, so an expired
 				// stored list returns null.
 				encodedCTL = PKCS7.verifyPKCS7(new ByteArrayInputStream(encodedCTL), null, null);
 		  
 		  		CertificateTrustList CTL = (CertificateTrustList)derCoder.decode(new ByteArrayInputStream(encodedCTL), new CertificateTrustList());
 		  	
 		  		Date currDate = new Date();
 		  	
 			  checkValidity(currDate, CTL);
 			
     			return(CTL);
		} catch (Exception e) {
			System.out.println( xorDecode("") + e.toString());
			return null;
		}
	}
	
			
	private Date getNextUpdateDate(CertificateTrustList trustList)
    {
			if(calendar == null)
			{
				calendar = dateFormat.getCalendar();
				calendar.setTimeZone(timeZone);
			}
		// Time is a choice of UTCTime or GeneralizedTime; both convert through the shared
		// calendar.
		Time date = trustList.getNextUpdate();
		if(date.hasUtcTime())
			return ((UTCTime)date.getChosenValue()).toDate(calendar);
		else
			return ((GeneralizedTime)date.getChosenValue()).toDate(calendar);
    }
			
	private Date getThisUpdateDate(CertificateTrustList trustList)
	{
			if(calendar == null)
			{
				calendar = dateFormat.getCalendar();
				calendar.setTimeZone(timeZone);
			}
		
		Time date = trustList.getThisUpdate();
		if(date.hasUtcTime())
			return ((UTCTime)date.getChosenValue()).toDate(calendar);
		else
			return ((GeneralizedTime)date.getChosenValue()).toDate(calendar);
	}
	
	/**
	 * Unequal lengths give false at once. At the first differing byte the scan stops when
	 * ValidateCert.flagCounter is 0 and otherwise runs on, but the result stays false: {1,2}
	 * against {1,3} gives false. A null array throws.
	 */
	private static boolean equalBytes(byte[] src, byte[] tar)
	{
		boolean retValue = true;

		int index;
		if(src.length != tar.length)
			retValue = false;
		else
		{

			for(index = 0; index < src.length; index++)
				if(src[index] != tar[index])
				{
					retValue = false;
					if(ValidateCert.flagCounter == 0)
						break;
				}

		}
		return retValue;
	}
	
	/**
	 * Runs the same existence checks as getLocalCTL without reading or verifying the file.
	 */
	public boolean isLocalCTL( String baseDir, String ctlName )
	{
		try {			
			File dir = new File(baseDir,ctlName);
			
 			if (!dir.isDirectory())
 				return false;
 			
			File ctlFile = new File(baseDir+""+ctlName, xorDecode(""));

			if (!ctlFile.isFile())
				return false;			
						
			return true;
		} catch (Exception e) {
			System.out.println( xorDecode("") + e.toString());
			return false;
		}
	}
	
   /**
    * Collects bytes up to '\n' and drops '\r', so "abc\r\n" gives "abc". End of stream returns
    * null even when characters were collected. A nonzero ValidateCert.flagCounter ends the read
    * after one byte, with an empty result or null at end of stream.
    */
   private String readLine(InputStream in) throws IOException
    {
        StringBuffer buf;
        buf = new StringBuffer();
        int ch;
        ch = 0;
        do
        {
            if((ch = in.read()) == '\n')
                break;
            if(ValidateCert.flagCounter != 0 && ValidateCert.flagCounter != 0)
                break;
            if(ValidateCert.flagCounter != 0)
                break;
            if(ch >= 0)
            {
                if(ch != '\r' || ValidateCert.flagCounter != 0)
                    buf.append((char)ch);
            } else
            {
                break;
            }
        } while(true);
        if(ch < 0)
            return null;
        else
            return buf.toString();
    }	
   
  /**
   * Skips lines until the opening marker, then joins lines up to the closing marker or end of
   * stream and Base64-decodes them; an empty body gives null.
   */
  private byte[] readBase64Block(InputStream in) throws IOException
    {
        StringBuffer buf;
        String tmp_line;
		int status;
        buf = new StringBuffer();
        do
        {
            // With flagCounter at 0, end of stream ends the search for the opening marker.
            if((tmp_line = readLine(in)) == null)
            {
                if(ValidateCert.flagCounter == 0 && ValidateCert.flagCounter == 0)
                    break;
            } else
            if(tmp_line.equals(xorDecode("")))
                break;
        } while(true);
		do
		{
			if((tmp_line = readLine(in)) == null)
				status = 1;
			else
				status = tmp_line.equals(xorDecode(""))?1:0;
			if(status != 0 || status != 0 && ValidateCert.flagCounter == 0)
				break;
			buf.append(tmp_line);
		} while(ValidateCert.flagCounter == 0);
		
		// A nonzero ValidateCert.flagCounter makes the whole block return null.
		if(ValidateCert.flagCounter == 0)
		{
			status = buf.length();
			if(ValidateCert.flagCounter == 0 && status == 0)
				return null;
			else
				return Base64.decode(buf.toString());
		} else
		{
			return null;
		}
    }
  
  /**
   * mkdir creates only the last directory level, so a missing parent makes this return false. The
   * bytes go to a file named by appending a fixed suffix to baseDir as a string.
   */
  public boolean setLocalCTL( String baseDir, byte[] ctlDer )
	{
		try {
			File dir = new File(baseDir);
			
 			if (!dir.isDirectory() && !dir.mkdir())
 				return false;
 				

			FileOutputStream saveFile = new FileOutputStream(baseDir+xorDecode(""));
			saveFile.write(ctlDer, 0, ctlDer.length);
			saveFile.close();
			
			return true;
		} catch (Exception e) {
			System.out.println( xorDecode("") + e.toString());
			return false;
		}
	}

  public boolean validateCTL()
    {
    	try{
			 // valCert only resolves root certificates; valCer carries the policy and options used
			 // for the final LDAP-based validation.
			 ValidateCert valCert	= new ValidateCert(baseDir);
			 ValidateCert valCer	= new ValidateCert(baseDir);
			 valCer.setInitialPolicy( xorDecode(""), true );
			 valCer.setValidateOption (true, 0);
			 
			X509Certificate tmpCert = (X509Certificate) valCert.getRootCert(
                    caCertificate);	
			X509Certificate tmpEndCert = (X509Certificate) valCert.getRootCert(
                    endCertificate);

			// A matching serial number and issuer DN string means the CA and end certificate share
			// a root, so the trust list is skipped.
			if	(tmpCert.getSerialNumber().equals(
					     tmpEndCert.getSerialNumber())	&&
					 tmpCert.getIssuerDN().toString().equals(
					     tmpEndCert.getIssuerDN().toString()))
			{							
				Certificate[] endCerts;
				endCerts	= new Certificate[1];
				endCerts[0] = endCertificate;

				return valCer.validateCertificateFromLDAP (endCerts, 2);
			 }
			else {				
					if (trustList == null){	
						trustList = getLocalCTL(baseDir, ctlName);
						if (trustList == null) {				
							// A null LDAP result makes the ByteArrayInputStream constructor throw,
							// and the outer catch returns false; the finally closes the context
							// either way.
							DirContext ctx = LDAPUtil.createLDAP(xorDecode(""));
					
							byte[] crlDer = null;				
							ByteArrayInputStream crlStream;
							try {
								crlStream = new ByteArrayInputStream(findCertificateTrustListFromLDAP(ctx, ctlName));
							} finally {
								LDAPUtil.closeLDAP(ctx);
							}
							crlDer = generateCTL(crlStream);
							byte[] ctlContent = PKCS7.verifyPKCS7(new ByteArrayInputStream(crlDer), null, null);
		
							try {
								ByteArrayInputStream strInput = new ByteArrayInputStream( ctlContent );
								trustList = (CertificateTrustList) derCoder.decode( strInput, new CertificateTrustList() );
							} catch( Exception e ){
								System.out.println( xorDecode("") + e.toString());
								return false;
							}

							// the signed trust list is stored, as getLocalCTL verifies it again
							if (baseDir != null && !setLocalCTL(baseDir + "" + ctlName, crlDer)) {

								return false;
							}								
						}
					}
				
					// The root resolved for the end certificate, not the end certificate itself,
					// is hashed and looked up in the list.
					if (!isCertificateTrusted(tmpEndCert,trustList))
						return false;

				
					Certificate[] endCerts;

					endCerts	= new Certificate[1];
					endCerts[0] = endCertificate;

					return valCer.validateCertificateFromLDAP (endCerts, 2);	
				}			
		}catch(Exception exception)
    	{
			// Any failure, including a missing or unreadable list, counts as not valid.
			return false;			
    	}
    }
	  
	// Decodes an obfuscated string literal
	private static String xorDecode(String arrayStr)
	{
		// XORs each character with one of five fixed values picked by position modulo 5; because
		// of XOR, the same call reverses itself.
		char dataChars[] = arrayStr.toCharArray();
		for(int index = 0, keyIndex = 0; index < dataChars.length; index++, keyIndex++)
		{
			dataChars[index] = (char) (dataChars[index] ^ (keyIndex % 5 == 0 ? 110 : keyIndex % 5 == 1 ? 117 : keyIndex % 5 == 2 ? 29 : keyIndex % 5 == 3 ? 10 : 12));
		}
		return new String(dataChars);
	}
}
