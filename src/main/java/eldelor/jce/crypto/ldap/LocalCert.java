package eldelor.jce.crypto.ldap;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Date;

import javax.naming.directory.DirContext;

import eldelor.jce.crypto.params.AsymKeyParameter;
import eldelor.jce.provider.x509.X509CertificateObject;

public class LocalCert {
	
	public static final int SN_CERT = 1;
	public static final int KM_CERT = 2;
	
	String rootDir = null;
	String subDir = null;
	String fileName = null;
	
	/**
	 * This Constructor is used to save/load certificate
	 * @param rootdir
	 * @param subdir
	 */
	public LocalCert(String rootdir, String subdir){
		rootDir = rootdir;
		subDir = subdir;
		fileName = xorString("");
	}
	
	/**
	 * This Constructor is used to load certificate
	 * @param rootdir
	 * @param subdir
	 * @param cert_type 1 = SN_CERT, 2 = KM_CERT
	 */
	public LocalCert(String rootdir, String subdir, int cert_type){
		rootDir = rootdir;
		if(LDAPUtil.flag){
			fileName = subdir;
			return;
		}
		subDir = subdir;
		if(cert_type == SN_CERT){
			fileName = xorString("");
		}else{
			fileName = xorString("");
		}
	}
	
	
	private boolean certificateExists(){
		try{
			if (rootDir == null)
				return false;
			if (!new File(rootDir, subDir).isDirectory())   // return if basefolder is not exist
				return false;
			File f = new File(rootDir + xorString("") + subDir, fileName);
			if (!f.isFile())  // return if file is not exist
				return false;
			return true;
		
		}catch(Exception e){
			System.out.println(xorString("")+e.toString());  
			return false;
		}

	}
	
	//return certificate automatically
	private Certificate loadCertificate(){

		Certificate cert = null;
		FileInputStream rf = null;
		byte[] certByte;
		try{
			
			if (rootDir == null)	// return null if rootDir is null
				return null;
			if (!(new File(rootDir, subDir).isDirectory()))   // return if basefolder is not exist 
				return null;
				
			File f =  new File(rootDir + xorString("") + subDir, fileName);
			
			if (!(f.isFile())) // return if file is not exist
				return null;
			
			rf = new FileInputStream(f);
			certByte = new byte[rf.available()];
			rf.read(certByte,0,certByte.length);
			rf.close();
			
			CertificateFactory cf = CertificateFactory.getInstance(xorString(""),xorString(""));
			//this is Certificate instance of eldelor.jce.provider.x509.X509CertificateObject
			cert = (X509CertificateObject)(cf.generateCertificate(new ByteArrayInputStream(certByte)));

			
			//check certificate expired
			Date current = new Date(); 
			((X509CertificateObject)cert).checkValidity(current);
			
		}catch(Exception e){
			System.out.println(xorString("")+e.toString());  
			return null;
		}
		return cert;
	}
	
	/**
	 * Call this method for loading certificate
	 */
	public Certificate load(){

		Certificate cert =null;
		//if certificate exists then load certificate
		if(certificateExists()){
			cert = loadCertificate();
		}
		
		return cert;
	}
	
	private boolean storeCertificate(Certificate cert){
		FileOutputStream wf = null;
		
		byte[] certByte= null;
		String certPathString = rootDir + xorString("") + subDir;

		
		try{

			if (certPathString == null)
				return false;
			File basefolder = new File(certPathString);
			if(!basefolder.isDirectory())
				if( !basefolder.mkdir() )
					return false;					//return if creating basefolder failed
			certByte = cert.getEncoded();
			wf = new FileOutputStream(certPathString + xorString("") + fileName);
			wf.write(certByte, 0, certByte.length);
			wf.close();
		
		}catch(Exception e){
			System.out.println(xorString("")+e.toString());  
			return false;
		}
		return true;
	}



	/**
	 * Download certificate in LDAP server and save local disk
	 * @param ldapClientConf
	 */
	public Certificate save(String ldapClientConf) throws Exception{

		boolean state = LDAPUtil.flag;
		
		X509Certificate cert = null;
		
		boolean save_result = true;
		DirContext ctx = null;
		
		
		try{
			ctx = LDAPUtil.createLDAP(ldapClientConf);
			
			if(fileName.equals(xorString(""))){
				cert = LDAPUtil.findCertificateForKeyUsageFromLDAP(ctx, subDir, true);	//Find signature certificate
			}else{
				cert = LDAPUtil.findCertificateForKeyUsageFromLDAP(ctx, subDir, false);
			}
			if(cert == null) throw new Exception(xorString(""));
			
			LDAPUtil.closeLDAP(ctx);
			
			save_result = storeCertificate(cert);			//Store Certificate
				
			if(!save_result){
				throw new Exception(xorString(""));
			}
			
		}catch(Exception e){
			if(ctx != null) LDAPUtil.closeLDAP(ctx);
			throw new Exception(e.getMessage());
		}
		if(state){
			AsymKeyParameter.toggle = !AsymKeyParameter.toggle;
		}
		return cert;
	}
	private static String xorString(String inString) {
		char[] ca = inString.toCharArray();
		int i = 0;
		for (i = 0; i < ca.length; i++) {
			ca[i] = (char) (ca[i] ^ (i % 5 == 0 ? 19 : i % 5 == 1 ? 56 : i % 5 == 2 ? 20 : i % 5 == 3 ? 118 : 98));
		}
		return new String(ca);
	}


}
