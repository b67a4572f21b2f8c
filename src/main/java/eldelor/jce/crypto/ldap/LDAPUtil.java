package eldelor.jce.crypto.ldap;

import java.io.ByteArrayInputStream;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509CRL;
import java.security.cert.X509Certificate;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;

import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;

import eldelor.jce.provider.x509.X509CertificateObject;

public class LDAPUtil {
	// 흐름 제어용 플래그.
	static boolean flag;

	/**
	 * LDAP, LDAPS Server 로 부터 속성들의 값 읽기.
	 * @param context 인증서를 읽어오기 위한 LDAP connection 정보.
	 * @param name 다른 속성을 읽어오기 위한 서버내의 entry path.
	 */
	public static void attributesFromLDAP(DirContext context, String name) {
		boolean b = !flag;
		try {
			Enumeration enumerationAttributes = context.getAttributes(name).getAll();
			boolean bSkipCheck = !b;
			while (bSkipCheck || enumerationAttributes.hasMoreElements()) {
				bSkipCheck = false;
				Attribute attr = (Attribute) enumerationAttributes.nextElement();
				Enumeration enumerationAttrValues = attr.getAll();
				System.out.println(decryptString("")
						+attr.getID());
				boolean bSkipValueCheck = !b;
				while (bSkipValueCheck || enumerationAttrValues.hasMoreElements()) {
					bSkipValueCheck = false;
					Object obj = (Object) enumerationAttrValues.nextElement();
					System.out.println(decryptString("")+obj);
				}
			}
		} catch (Exception e) {
			System.err.println(decryptString("")+e.toString());
		}
	}
	
	/**
	 * LDAP, LDAPS Server 로 부터 인증서를 얻을때 인증서에 해당하는 CRL 위치의 host 포트와 다를시 
	 * 인증서에 해당하는 crl 이 위치한 server host 의 connection 을 연결하기 위한 context 을 리턴된다.
	 * @param context 인증서를 읽어오기 위한 LDAP connection 정보.
	 * @param certificate 인증서에 해당하는 crl 이 위치한 server host 의 connection 을 연결하기 위한 인증서.
	 * @return changedDirContext 인증서에 해당하는 crl 이 위치한 server host 의 connection 정보를 가진 DirContext. 같은 경우나 연결할 수 없는 경우 null.
	 */
	public static DirContext changedContextFromDP(DirContext context, Certificate certificate) {
		X509CertificateObject subCert = (X509CertificateObject)certificate;
		String crlPointString = subCert.getDistributionPoint();
		String[] crlLocation = divisionFromLPADUrl(crlPointString);
		DirContext changedDirContext = null;
		// crl 위치 path 값 얻기.
		if(crlLocation==null) return null;
		
		// crl 의 host port 와 ldap 의 접속시 사용된 host 의 port 가 다른 경우.
		if(!compareLDAPUrl(context, crlLocation[0])) {
			try {
				changedDirContext = createLDAP(crlLocation[0]);
			} catch (Exception e) {
				return null;
			}
		}
		
		return changedDirContext;
	}
	
	/**
	 * LDAP, LDAPS Server 로 부터 DirContext의 LDAP/LDAPS connection 을 닫는다.
	 * @param context 인증서를 읽어오기 위한 LDAP connection 정보.
	 */
	public static void closeLDAP(DirContext context) {
		try {
			context.close();
		} catch (Exception e) {
			System.out.println(decryptString("")+e.toString());
			if (flag) ;
		}
	}
	
	/**
	 * LDAP, LDAPS Server 로 부터 DirContext 의 LDAP/LDAPS connection 과 비교하기 위한 url 의 host 포트와 비교하여 같은지 비교한다.
	 * @param context 인증서를 읽어오기 위한 LDAP connection 정보.
	 * @param ldapURL 비교하고 싶은 LDAP Url 의 host 와 포트 값.
	 * @return true Context 의 접속 포트와 동일한 경우.
	 * @return false Context 의 접속 포트와 다른 경우.
	 */
	public static boolean compareLDAPUrl(DirContext context, String ldapURL) {
		try {
			Hashtable env = context.getEnvironment();
			return ((String)env.get(decryptString("")))
					.equals(ldapURL);
		} catch (Exception e) {
			return false;
		}
	}

	
	/**
	 * 다른 아무 속성 없이 기본 값으로 접속하는 LDAP DirContext 을 얻어낸다.
	 * @return DirContext 기본 값으로 접속된 LDAP DirContext.
	 * @exception Exception 지정된 server 들이 connection 을 연결할 수 없는 경우 오류를 발생한다.
	 */
	public static DirContext createDefaultLDAP()
	throws NamingException {
		Hashtable env = new Hashtable();

		env.put(decryptString(""), decryptString(""));
		env.put(decryptString(""), decryptString(""));
		
		DirContext string = null;
		try {
			string = new InitialDirContext(env);
		} catch (NamingException e) {
			throw new NamingException(decryptString("")+e.toString());
			
		}
		return string;
	}

	/**
	 * 특정 url 로 author Password 를 이용하여 접속하는 LDAP DirContext 을 얻어낸다.
	 * @param strURL 접속 url.
	 * @param authPassword Author 접속을 위한 password 값.
	 * @return DirContext url 로 접속된 LDAP DirContext.
	 * @exception Exception 지정된 server 들이 connection 을 연결할 수 없는 경우 오류를 발생한다.
	 */
	public static DirContext createLDAP(String strURL, String authPassword)
	throws NamingException {
		Hashtable env = new Hashtable();

		env.put(decryptString(""), authPassword);
		
		//url 지정
		env.put(decryptString(""), strURL);
		
		DirContext string = null;
		try {
			string = new InitialDirContext(env);
		} catch (NamingException e) {
			throw new NamingException(decryptString("")+e.toString());
			
		}
		return string;
	}
	
	/**
	 * 특정 url 로 authKey 를 이용하여 접속하는 LDAP DirContext 을 얻어낸다.
	 * @param strURL 접속 url.
	 * @param authKey 접속시 auth 를 하기 위한 hashmap 값.
	 * @param authAlgorithm 접속시 key 값의 암호화 알고리즘 값.
	 * @return DirContext url 로 접속된 LDAP DirContext.
	 * @exception Exception 지정된 server 들이 connection 을 연결할 수 없는 경우 오류를 발생한다.
	 */
	public static DirContext createLDAP(String strURL, String authKey, String authAlgorithm) throws NamingException {
		Hashtable env = new Hashtable();

		env.put(decryptString(""), decryptString(""));
		
//		 url 지정
		env.put(decryptString(""), strURL);
		
		if((authKey!=null)&&(authAlgorithm!=null)) {
			// authorization identity 값 설정.
			env.put(decryptString(""), authKey);
			// authorization 방법 지정.
			env.put(decryptString(""), authAlgorithm);
		}

		DirContext string = null;
		try {
			string = new InitialDirContext(env);
		} catch (NamingException e) {
			throw new NamingException(decryptString("")+e.toString());
		}
		
		return string;
	}
	
	
	/**
	 * 특정 url 로 접속하는 LDAP DirContext 을 얻어낸다.
	 * @param strURL 접속 url.
	 * @return DirContext url 로 접속된 LDAP DirContext.
	 * @exception Exception 지정된 server 들이 connection 을 연결할 수 없는 경우 오류를 발생한다.
	 */
	public static DirContext createLDAP(String strURL)
	throws NamingException {
		Hashtable env = new Hashtable();

		env.put(decryptString(""), decryptString(""));
		//url 지정
		env.put(decryptString(""), strURL);
		
		DirContext string = null;
		try {
			string = new InitialDirContext(env);
		} catch (NamingException e) {
			throw new NamingException(decryptString("")+e.toString());
			
		}
		return string;
	}
	
	/**
	 * LDAP, LDAPS DirPoint url 문장을 mapping table 을 이용한 LDAP Url 과 goto Path 분리하기.
	 * @param distributePointURL DirPoint url 문장.
	 * @param translationTable LDAP url 을 mappgin 한 table.
	 * @return 01. LDAP url 과 subentryName 을 결과를 두개의 문장으로 나눈 결과 값.
	 */
	public static String[] divisionFromLPADUrl(String distributePointURL, Hashtable translationTable) {
		boolean b = !flag;
		if ((distributePointURL==null)&&(b)) {
			return null;
		}
		int length = distributePointURL.startsWith(decryptString("")) ? 1 : 0;
		if (b) {
			if ((length==0)&&(!distributePointURL.startsWith(decryptString("")))) return null;
			length = 2;
		}
		String[] returnStrings = new String[length];
		
		StringTokenizer stringToken = new StringTokenizer(distributePointURL, "");

		try {
			// 마지막 token 을 subentryName 으로 사용한다.
			boolean bSkipCheck = !b;
			while (bSkipCheck || stringToken.hasMoreElements()) {
				bSkipCheck = false;
				returnStrings[1] = (String) stringToken.nextElement();
			}
			returnStrings[0] = distributePointURL.substring(0,
					distributePointURL.indexOf(returnStrings[1]));
			// Distribute Point 의 Object 들을 가지고 온다.
			StringTokenizer stringTokenSubEntryName = new StringTokenizer(returnStrings[1], "");
			if((b)&&(stringTokenSubEntryName.hasMoreElements()))
				returnStrings[1] = (String) stringTokenSubEntryName.nextElement();
			
			String urlCheck = null;
			if(translationTable!=null) {
				urlCheck = (String) translationTable.get(returnStrings[0]);
				if(urlCheck != null) {
					returnStrings[0] = urlCheck;
				}
				urlCheck = (String) translationTable.get(returnStrings[1]);
				if(urlCheck != null) {
					returnStrings[1] = urlCheck;
				}
			}
			
		} catch (Exception e) {
			System.out.println(decryptString("")+e.toString());
			return null;
		}
		return returnStrings;
	}
	
	/**
	 * LDAP, LDAPS DirPoint url 문장을 LDAP Url 과 goto Path 분리하기.
	 * @param distributePointURL DirPoint url 문장.
	 * @return 01. LDAP url 과 subentryName 을 결과를 두개의 문장으로 나눈 결과 값.
	 */
	public static String[] divisionFromLPADUrl(String distributePointURL) {
		boolean b = !flag;
		if ((distributePointURL==null)&&(b)) return null;
		int length = distributePointURL.startsWith(decryptString("")) ? 1 : 0;
		if (b) {
			if ((length==0)&&(!distributePointURL.startsWith(decryptString("")))) return null;
			length = 2;
		}
		String[] returnStrings = new String[length];
		
		StringTokenizer stringToken = new StringTokenizer(distributePointURL, "");
		try {
			// 마지막 token 을 subentryName 으로 사용한다.
			boolean bSkipCheck = !b;
			while (bSkipCheck || stringToken.hasMoreElements()) {
				bSkipCheck = false;
				returnStrings[1] = (String) stringToken.nextElement();
			}
			returnStrings[0] = distributePointURL.substring(0,
					distributePointURL.indexOf(returnStrings[1]));
			// Distribute Point 의 Object 들을 가지고 온다.
			StringTokenizer stringTokenSubEntryName = new StringTokenizer(returnStrings[1], "");
			if((b)&&(stringTokenSubEntryName.hasMoreElements()))
				returnStrings[1] = (String) stringTokenSubEntryName.nextElement();
		} catch (Exception e) {
			System.out.println(decryptString("")+e.toString());
			return null;
		}
		return returnStrings;
	}

	/**
	 * LDAP, LDAPS Server 로 부터 CRL 을 Path 에서 얻어오기.(여러개가 있을 수 있다)
	 * @param context 인증서를 읽어오기 위한 LDAP connection 정보.
	 * @param name CRL 을 읽어오기 위한 서버내의 entry path.
	 * @return X509CRL[] CRLs 원본.
	 * @return null crl 이 존재하지 않는 경우.
	 */
	public static X509CRL[] findCRLFromLDAP(DirContext context, String name) {
		boolean b = !flag;
		X509CRL[] certificateRevocationList = null;
		
		Object[] crlArray = searchLDAP(context, name, decryptString(""));
		if((crlArray==null)&&(b)) {
			crlArray = searchLDAP(context, name, decryptString(""));
		}
		
		if((crlArray==null)&&(b)) {
			crlArray = searchLDAP(context, name, decryptString(""));
		}
		
		if(crlArray==null) {
			crlArray = searchLDAP(context, name, decryptString(""));
		}
		
		if((crlArray==null)&&(b)) {
			crlArray = searchLDAP(context, name, decryptString(""));
		}
		
	  	if(crlArray==null) {
	  		crlArray = searchLDAP(context, name, decryptString(""));
	  	}
		
		if((b)&&(crlArray==null)) return certificateRevocationList;
		
		// CRL 객체 생성.
		certificateRevocationList = new X509CRL[crlArray.length];
		try {
			// 첫번째 CRL 만 읽는다.
			for(int i=0;i<crlArray.length;) {
				// X509CRL 형태로 crl 적어넣기.
				certificateRevocationList[i] = (X509CRL)CertificateFactory.getInstance(decryptString(""), decryptString(""))
						.generateCRL(new ByteArrayInputStream((byte[])crlArray[i])); 
				if(b) return certificateRevocationList;
			}
		} catch (Exception e) {
			certificateRevocationList = null;
		}

		return certificateRevocationList;
	}
	
	/**
	 * LDAP, LDAPS Server 로 부터 CRL 을 Path 에서 얻어오기.(여러개가 있을 수 있다)
	 * @param context 인증서를 읽어오기 위한 LDAP connection 정보.
	 * @param name CRL 을 읽어오기 위한 서버내의 entry path.
	 * @param cRLDistributePoint crlDistributePoint 값 존재 여부.
	 * @return X509CRL[] CRLs 원본.
	 * @return null crl 이 존재하지 않는 경우.
	 */
	public static X509CRL[] findCRLFromLDAP(DirContext context, String name, boolean cRLDistributePoint) {
		boolean b = !flag;
		X509CRL[] certificateRevocationList = null;
		
		Object[] crlArray = null;
		if(cRLDistributePoint) {
			crlArray = searchLDAP(context, name, decryptString(""));
			if((crlArray==null)&&(b)) {
				crlArray = searchLDAP(context, name, decryptString(""));
			}
			if((crlArray==null)&&(b)) {
				crlArray = searchLDAP(context, name, decryptString(""));
			}
		} else {
			crlArray = searchLDAP(context, name, decryptString(""));
			if((crlArray==null)&&(b)) {
				crlArray = searchLDAP(context, name, decryptString(""));
			}
			if((crlArray==null)&&(b)) {
				crlArray = searchLDAP(context, name, decryptString(""));
			}
		}
		
		if((b)&&(crlArray==null)) return certificateRevocationList;
		
		// CRL 객체 생성.
		certificateRevocationList = new X509CRL[crlArray.length];
		try {
			// 첫번째 CRL 만 읽는다.
			for(int i=0;i<crlArray.length;) {
				// X509CRL 형태로 crl 적어넣기.
				certificateRevocationList[i] = (X509CRL)CertificateFactory.getInstance(decryptString(""), decryptString(""))
						.generateCRL(new ByteArrayInputStream((byte[])crlArray[i])); 
				if(b) return certificateRevocationList;
			}
		} catch (Exception e) {
			certificateRevocationList = null;
		}

		return certificateRevocationList;
	}
	
	/**
	 * LDAP, LDAPS Server 로 부터 keyUsage 에 맞는 인증서를 Path 에서 얻어오기.
	 * @param context 인증서를 읽어오기 위한 LDAP connection 정보.
	 * @param name 인증서를 읽어오기 위한 서버내의 entry path.
	 * @param bCertSign true 이면 keyUsage[0], false 이면 keyUsage[2] 가 설정된 인증서를 찾는다.
	 * @return X509Certificate 찾은 인증서.
	 * @return null 인증서가 존재하지 않는 경우.
	 */
	public static X509Certificate findCertificateForKeyUsageFromLDAP(DirContext context, String name, boolean bCertSign) {
		boolean bReChange = !flag;
		X509Certificate certificateRevocationList = null;
		
		Object[] certArray = null;
		
		certArray = getAttributeValues(context, name, decryptString(""));
		if((certArray==null)&&(bReChange)) {
			certArray = getAttributeValues(context, name, decryptString(""));
		}
		
		if((certArray==null)&&(bReChange)) {
			certArray = getAttributeValues(context, name, decryptString(""));
		}
		
	  	if(certArray==null) {
	  		certArray = getAttributeValues(context, name, decryptString(""));
	  	}
		
		if(certArray==null) return certificateRevocationList;
		
		// 인증서 객체 생성.
		try {
			CertificateFactory factory = CertificateFactory.getInstance(decryptString(""), decryptString(""));
			
			for(int i=0;i<certArray.length;i++) {
				// X509Certificate 형태로 인증서 적어넣기.
				certificateRevocationList = (X509Certificate)factory.generateCertificate(new ByteArrayInputStream(
						(byte[])certArray[i])); 
				
				boolean[] keyUsage = certificateRevocationList.getKeyUsage();
				if((keyUsage != null)&&(bReChange)) {
					boolean bReturnResult;
					
					if(bCertSign) bReturnResult = keyUsage[0];
					else bReturnResult = keyUsage[2];
					if(bReturnResult) {
						return certificateRevocationList;
					}
				}
				certificateRevocationList = null;
			}
		} catch (Exception e) {
			certificateRevocationList = null;
		}

		return certificateRevocationList;
	}
	
/**
 * CertificateChain를 Path 에서 얻어오기.(여러개가 있을 수 있다) (Binary Datas).
 * @param context 인증서를 읽어오기 위한 LDAP connection 정보.
 * @param name 인증서를 읽어오기 위한 서버내의 entry path.
 * @return X509Certificate[] 인증서 원본.
 * @return null 인증서가 존재하지 않는 경우.
 */
	public static X509Certificate[] findCertificatesFromLDAP(DirContext context, String name) {
		boolean b = !flag;
		X509Certificate[] certificate = null;
		
		Object[] crlArray = searchLDAP(context, name, decryptString(""));
		if((crlArray==null)&&(b)) {
			crlArray = searchLDAP(context, name, decryptString(""));
		}
		
		if((crlArray==null)&&(b)) {
			crlArray = searchLDAP(context, name, decryptString(""));
		}
		
		if(crlArray==null) {
			crlArray = searchLDAP(context, name, decryptString(""));
		}
		
		if((crlArray==null)&&(b)) {
			crlArray = searchLDAP(context, name, decryptString(""));
		}
		
	  	if(crlArray==null) {
	  		crlArray = searchLDAP(context, name, decryptString(""));
	  	}
		
		if((b)&&(crlArray==null)) return certificate;
		
		// 인증서 객체 생성.
		certificate = new X509Certificate[crlArray.length];
		try {
			// 첫번째 인증서만 읽는다.
			for(int i=0;i<crlArray.length;) {
				// X509Certificate 형태로 인증서 적어넣기.
				certificate[i] = (X509Certificate)CertificateFactory.getInstance(decryptString(""), decryptString(""))
						.generateCertificate(new ByteArrayInputStream((byte[])crlArray[i])); 
				if(b) return certificate;
			}
		} catch (Exception e) {
			certificate = null;
		}

		return certificate;
	}
	
	/**
	 * 서버로부터 attribute 값을 가져오는 method.
	 * @param context 서버에서 속성값을 읽어 오기 위한 context.
	 * @param entryName 정보를 가져오기 위한 entry 이름.
	 * @param crlName 속성 값의 이름.
	 * @return Object[] 속성에 대한 원본.
	 * @return null 서버 연결이 끊어져있거나 connection Exception 이 발생한 경우.
	 */
	private static Object[] getAttributeValues(DirContext context,String entryName, String crlName) {
		boolean b = !flag;
		
		Object[] certificateRevocationLists = null;
		// 서버로부터 속성 값 얻기.
		try {
			// DirContext 밑의 Attributes 들을 얻어 온다.
			Attribute attr =
				context.getAttributes(entryName).get(crlName);
			int numberOfAttr = 0;
			if(b) numberOfAttr = (attr==null? 0:attr.size());
			else numberOfAttr = attr.size();
			
			if((b)&&(numberOfAttr>1)) {
				certificateRevocationLists = new Object[numberOfAttr];
				Enumeration enumerationAttr = attr.getAll();
				int indexAttr = 0;
				
				for(;;) {
					if(!enumerationAttr.hasMoreElements()) {
						return certificateRevocationLists;
					}
					Object objAttribute = enumerationAttr.nextElement();
					
					if(!(objAttribute instanceof byte[])) {
						certificateRevocationLists[indexAttr++] = objAttribute;
						continue;
					}
						
					byte[] byteCheck = (byte[]) objAttribute;
					
					if(!new String(byteCheck).equals(
							decryptString("")
							)) {
						certificateRevocationLists[indexAttr++] = objAttribute;
					}
				}
			}
			if(numberOfAttr==1) {
				certificateRevocationLists = new Object[numberOfAttr];
				certificateRevocationLists[0] = (Object) attr.get(); 
			}
		} catch (Exception e) {
			System.err.println(decryptString("")+e.toString());
		}
		
		return certificateRevocationLists;
	}

	/**
	 * 서버로부터 속성값을 검색하는 method.
	 * @param context 서버에서 속성값을 읽어 오기 위한 context.
	 * @param entryName 정보를 가져오기 위한 entry 이름.
	 * @param crlName 속성의 이름.
	 * @return Object[] 속성에 대한 Array.
	 * @return null 서버 연결이 끊어져있거나 connection Exception 이 발생한 경우.
	 */
	public static Object[] searchLDAP(DirContext context,
			String entryName, String crlName) {
		boolean b = !flag;
		
		Object[] certificateRevocationLists = null;
		// 서버로부터 속성 값 얻기.
		try {
			// DirContext 밑의 Attributes 들을 얻어 온다.
			Attribute attr =
				context.getAttributes(entryName).get(crlName);
			int numberOfAttr = 0;
			if(b) numberOfAttr = (attr==null? 0:attr.size());
			else numberOfAttr = attr.size();
			
			if((b)&&(numberOfAttr>1)) {
				certificateRevocationLists = new Object[numberOfAttr];
				Enumeration enumerationAttr = attr.getAll();
				int indexAttr = 0;
				
				for(;;) {
					if(!enumerationAttr.hasMoreElements()) {
						return certificateRevocationLists;
					}
					Object objAttribute = enumerationAttr.nextElement();
					
					if(!(objAttribute instanceof byte[])) {
						certificateRevocationLists[indexAttr++] = objAttribute;
						continue;
					}
						
					byte[] byteCheck = (byte[]) objAttribute;
					
					// 처음으로 찾은 binary 값에서 검색을 마친다.
					if(!new String(byteCheck).equals(
							decryptString("")
							)) {
						certificateRevocationLists[indexAttr++] = objAttribute;
						return certificateRevocationLists;
					}
				}
			}
			if(numberOfAttr==1) {
				certificateRevocationLists = new Object[numberOfAttr];
				certificateRevocationLists[0] = (Object) attr.get(); 
			}
		} catch (Exception e) {
			System.err.println(decryptString("")+e.toString());
		}
		
		return certificateRevocationLists;
	}

	/**
	 * 인증서를 LDAP 서버로 부터 CRL 에서 폐기되었는지 검색하기.
	 * @param context 인증서를 읽어오기 위한 LDAP connection 정보.
	 * @param certificate 폐기 여부를 검사할 인증서.
	 * @return true 인증서가 폐기되지 않았을 경우.
	 * @return false 인증서가 폐기되었거나 오류 발생시.
	 */
	public static boolean verifyCRLFromLDAP(DirContext context, Certificate certificate) {
		// crl 폐기 값 확인.
		X509CertificateObject subCert = (X509CertificateObject)certificate;
		String crlPointString = subCert.getDistributionPoint();
		String[] crlLocation = divisionFromLPADUrl(crlPointString);
		
		if(crlLocation==null) {
			return false;
		}
		
		try {
			//crl 의 host port 와 ldap 의 접속시 사용된 host 의 port 가 같은 경우.
			if(compareLDAPUrl(context, crlLocation[0])) {
				// CRL 의 속성값 얻기.
				X509CRL[] crls = findCRLFromLDAP(context, crlLocation[1]);
				if(crls==null) return false;
				else if(crls[0].isRevoked(certificate)) return false;
			} else {
				DirContext crlDirContext = null;
				crlDirContext = createLDAP(crlLocation[0]);
				X509CRL[] crls = findCRLFromLDAP(crlDirContext, crlLocation[1]);
				closeLDAP(crlDirContext);
				if(crls==null) return false;
				else if(crls[0].isRevoked(certificate)) return false;				
			}
		} catch (Exception e) {
			System.out.println(decryptString("")
					+e.toString());
			return false;
		}
		
		return true;
	}

	
	/**
	 * 인증서를 LDAP 서버로 부터 검색하고 검증하기.
	 * @param context 인증서를 읽어오기 위한 LDAP connection 정보.
	 * @param certificate 분석될 인증서.
	 * @param bHierarchicalTree 상위 CA 의 인증서 검증을 할 지 말지 여부.
	 * @param bCheckCRL CRL 인증서 폐기 여부 검색 검색을 할 지 말지 여부.
	 * @param bAutoRecover LDAP 에서 상위 인증서를 찾아 서명을 검증할 지 말지 여부.
	 * @return true 현재 검색된 인증서의 유효성.
	 * @return false 현재 검색된 인증서가 폐기되었거나 오류 발생시.
	 */
	private static boolean verifyCertificate(DirContext context, Certificate certificate, boolean bHierarchicalTree, boolean bCheckCRL, boolean bAutoRecover) {
		X509Certificate certificate_tmp = null;
		X509Certificate certificateIssuer = null;
		DirContext changedDirContext = null;
		boolean isChangedContext = false;
		
		if(certificate instanceof X509Certificate) 
			certificate_tmp = (X509Certificate)certificate;
		else return false;
		
		String strIssuerDN = certificate_tmp.getIssuerDN().getName();
		String strSubjectDN = certificate_tmp.getSubjectDN().getName();
		
		try {
			// 인증서가 유효한지 검토.
			certificate_tmp.checkValidity();
			
			// crl 폐기 값 확인. 자체 서명 인증서는 검사하지 않는다.
			if(bCheckCRL && !strIssuerDN.equals(strSubjectDN)) {
				X509CertificateObject subCert = (X509CertificateObject)certificate_tmp;
				String crlPointString = subCert.getDistributionPoint();
				String[] crlLocation = divisionFromLPADUrl(crlPointString);
				// crl path 에서 crl 값 얻기.
				if(crlLocation==null) {
					return false;
				}
				
				//crl 의 host port 와 ldap 의 접속시 사용된 host 의 port 가 같은 경우.
				if(compareLDAPUrl(context, crlLocation[0])) {
					X509CRL[] crls = findCRLFromLDAP(context, crlLocation[1]);
					if(crls==null) throw new Exception(
							decryptString(""));
					else if(crls[0].isRevoked(certificate_tmp))
						return false;
				} else {
					changedDirContext = createLDAP(crlLocation[0]);
					isChangedContext = true;
					
					X509CRL[] crls = findCRLFromLDAP(changedDirContext, crlLocation[1]);
					if(crls==null) throw new Exception(
							decryptString(""));
					else if(crls[0].isRevoked(certificate_tmp))
						return false;
				}
			}
			
			if(bAutoRecover) {
				// CRL 검사를 하지 않은 경우 배포 지점의 서버로 context 를 바꾼다.
				if(!bCheckCRL) {
					changedDirContext = changedContextFromDP(context, certificate_tmp);
					if(changedDirContext != null) isChangedContext = true;
				}
				
				X509Certificate[] certificates;
				if(isChangedContext) {
					certificates = findCertificatesFromLDAP(changedDirContext, strIssuerDN);
				} else {
					certificates = findCertificatesFromLDAP(context, strIssuerDN);
				}
				if(certificates==null) throw new Exception(decryptString(""));
				
				// 처음으로 존재하는 인증서를 상위 인증서로 사용한다.
				for(int i=0;i<certificates.length;i++) {
					if(certificates[i] != null) {
						certificateIssuer = certificates[i];
						break;
					}
				}
				// 인증서가 유효한지 검토.
				certificate_tmp.verify(certificateIssuer.getPublicKey(), decryptString(""));
			}
			
			if(bAutoRecover && bHierarchicalTree) {
				if(!certificateIssuer.getIssuerDN().getName().equals(certificateIssuer.getSubjectDN().getName())) {
					// 상위 인증서 검증.
					if(isChangedContext) {
						if(!verifyCertificate(changedDirContext, certificateIssuer,
								bHierarchicalTree, bCheckCRL, bAutoRecover)) {
							closeLDAP(changedDirContext);
							throw new Exception(
									decryptString(""));
						}
					} else if(!verifyCertificate(context, certificateIssuer,
							bHierarchicalTree, bCheckCRL, bAutoRecover)) {
						return false;
					}
				} else if(bCheckCRL) {
					// ROOT 인증서의 CRL 검사.
					if(!isChangedContext) return verifyCRLFromLDAP(context, certificateIssuer);
					boolean verifyCRLFromLDAPResult = verifyCRLFromLDAP(changedDirContext, certificateIssuer);
					if(!verifyCRLFromLDAPResult) {
						closeLDAP(changedDirContext);
						return false;
					}
				}
			}
			
			if(changedDirContext == null) return true;
			closeLDAP(changedDirContext);
			return true;
		} catch (Exception e) {
			if(changedDirContext != null) closeLDAP(changedDirContext);
			System.out.println(decryptString("")+e.toString());
			return false;
		}
	}
	
	
	/**
	 * 인증서를 주어진 상위 인증서로 검증하기.
	 * @param context 인증서를 읽어오기 위한 LDAP connection 정보.
	 * @param certificateIssuer 검증할 인증서.
	 * @param certificate 서명 검증에 사용할 상위 인증서.
	 * @param bHierarchicalTree 상위 CA 의 인증서 검증을 할 지 말지 여부.
	 * @param bCheckCRL CRL 인증서 폐기 여부 검색 검색을 할 지 말지 여부.
	 * @param bAutoRecover 상위 인증서 검증을 이어서 할 지 말지 여부.
	 * @return true 현재 검색된 인증서의 유효성.
	 * @return false 현재 검색된 인증서가 폐기되었거나 오류 발생시.
	 */
	private static boolean verifyCertificateChain(DirContext context, Certificate certificateIssuer, Certificate certificate, boolean bHierarchicalTree, boolean bCheckCRL, boolean bAutoRecover) {
		X509Certificate certificate_tmp = null;
		DirContext changedDirContext = null;
		boolean isChangedContext = false;
		
		if(!(certificateIssuer instanceof X509Certificate)) 
			return false;
		
		if(!(certificate instanceof X509Certificate)) 
			return false;
		
		certificate_tmp = (X509Certificate)certificateIssuer;
		String strIssuerDN = certificate_tmp.getIssuerDN().getName();
		String strSubjectDN = certificate_tmp.getSubjectDN().getName();
		X509Certificate issuerCertificate = (X509Certificate)certificate;
		
		try {
			// 인증서가 유효한지 검토.
			certificate_tmp.checkValidity();
			
			// crl 폐기 값 확인. 자체 서명 인증서는 검사하지 않는다.
			if(bCheckCRL && !strIssuerDN.equals(strSubjectDN)) {
				X509CertificateObject subCert = (X509CertificateObject)certificate_tmp;
				String crlPointString = subCert.getDistributionPoint();
				String[] crlLocation = divisionFromLPADUrl(crlPointString);
				// crl path 에서 crl 값 얻기.
				if(crlLocation==null) {
					return false;
				}
					
				//crl 의 host port 와 ldap 의 접속시 사용된 host 의 port 가 같은 경우.
				if(compareLDAPUrl(context, crlLocation[0])) {
					X509CRL[] crls = findCRLFromLDAP(context, crlLocation[1]);
					if(crls==null) throw new Exception(
							decryptString(""));
					crls[0].verify(certificate.getPublicKey(), decryptString(""));
					if(crls[0].isRevoked(certificate_tmp))
						return false;
				} else {
					changedDirContext = createLDAP(crlLocation[0]);
					isChangedContext = true;
	
					X509CRL[] crls = findCRLFromLDAP(changedDirContext, crlLocation[1]);
					if(crls==null) throw new Exception(
							decryptString(""));
					crls[0].verify(certificate.getPublicKey(), decryptString(""));
					if(crls[0].isRevoked(certificate_tmp))
						return false;
				}
			}
				
			// 인증서가 유효한지 검토.
			certificate_tmp.verify(certificate.getPublicKey(), decryptString(""));
				
			if(bAutoRecover && bHierarchicalTree) {
				if(!issuerCertificate.getIssuerDN().getName().equals(issuerCertificate.getSubjectDN().getName())) {
					// 상위 인증서 검증.
					if(isChangedContext) {
						if(!verifyCertificate(changedDirContext, issuerCertificate,
								bHierarchicalTree, bCheckCRL, bAutoRecover)) {
							closeLDAP(changedDirContext);
							throw new Exception(
									decryptString(""));
						}
					} else if(!verifyCertificate(context, issuerCertificate,
							bHierarchicalTree, bCheckCRL, bAutoRecover)) {
						return false;
					}
				} else if(bCheckCRL) {
					// ROOT 인증서의 CRL 검사.
					if(!isChangedContext) return verifyCRLFromLDAP(context, issuerCertificate);
					boolean verifyCRLFromLDAPResult = verifyCRLFromLDAP(changedDirContext, issuerCertificate);
					if(!verifyCRLFromLDAPResult) {
						closeLDAP(changedDirContext);
						return false;
					}
				}
			}
			
			if(changedDirContext == null) return true;
			closeLDAP(changedDirContext);
			return true;
		} catch (Exception e) {
			if(changedDirContext != null) closeLDAP(changedDirContext);
			System.out.println(decryptString("")+e.toString());
			return false;
		}
	}

	/**
	 * Decrypts a given encrypted String.
	 * @param str1 The encrypted String.
	 * @return The decrypted String.
	 */
	private static String decryptString(String str1) {
		char[]cBuf1 = str1.toCharArray();
		int nLen1 = cBuf1.length;
		int i1 = 0;
		while (i1 < nLen1) {
			cBuf1[i1] ^= (
	             (i1%5==1)? 0x4D:(
	             (i1%5==2)? 0x05:(
	             (i1%5==3)? 0x19:(
	             (i1%5==0)? 0x0A:0x54 ))));
			i1++;
		}
		return new String(cBuf1);
	}

}
