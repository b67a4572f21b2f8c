/*
 * Validates a certificate chain by collecting the issuers of a certificate from a supplied set, a
 * local directory cache and LDAP directories, then checking each link for signature, validity
 * period, CRL revocation, key usage, policies, path length and critical extensions.
 * validateCertificateFromLDAP and validateCertificateFromLDAP2 drive the flow. buildChainWithLocal
 * gathers issuers up to a self-signed certificate, the path and policy counters are reset from the
 * chain length, and validateLink then runs from the root down to the end-entity certificate. Links
 * share pathLength, requireExplicitPolicy, inhibitPolicyMapping, the policy vectors and a ten-slot
 * pool of LDAP contexts that are reused by URL and closed after a successful validation. Cached
 * files sit under localDir in one subdirectory per issuer DN or CRL name, and names that are not a
 * single path segment are refused before any local read. Because validation mutates instance
 * fields, concurrent calls on one instance share that state.
 */
package eldelor.jce.provider.validate;

import com.oss.asn1.Coder;
import com.oss.asn1.ObjectIdentifier;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.security.cert.CRL;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509CRL;
import java.security.cert.X509Certificate;
import java.util.Date;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.naming.NamingException;
import javax.naming.directory.DirContext;

import eldelor.jce.crypto.ldap.LDAPUtil;
import eldelor.jce.crypto.params.AsymKeyParameter;
import eldelor.jce.provider.x509.X509CRLObject;
import eldelor.jce.provider.x509.X509CertificateObject;
import eldelor.pkix1.pkix1implicit88.ObjectID;
import eldelor.pkix1.pkix1implicit88.PKIX1Implicit88;

// 사용자 인증서 검증
public class ValidateCert {

	// 인증서를 사용용도에 따라 키분배, 전자서명, TSA 인증서로 나누어 검증한다.
	public static final int KCE_ALLUSAGE_CERT = 4;
	/**
	 * validateLink hands the usage flag to checkKeyUsage for non-CA certificates; KM, SN and TSA
	 * map to required key-usage bits there, while KCE_ALLUSAGE_CERT bypasses that check entirely.
	 */
	public static final int KCE_KM_CERT = 1;
	public static final int KCE_SN_CERT = 2;
	public static final int KCE_TSA_CERT = 3;

	// CRL 체크 모드
	public static final int KCV_CHECK_FULL_CRL = 0;
	/**
	 * FULL fetches a CRL for every link and rejects revoked CA or end certificates; USER_CRL_ONLY
	 * fetches and checks only for non-CA certificates; NONE, or any other value, fetches no CRL
	 * and skips revocation.
	 */
	public static final int KCV_CHECK_NONE_CRL = 2;
	public static final int KCV_CHECK_USER_CRL_ONLY = 1;

	// 최대 검증 경로 길이 설정
	private static final int MAX_PATH_LENGTH = 1000;
	private static final int TIMEOUT_SECONDS = 30;
	// LDAP 채널의 최대 개수
	private static final int MAX_CONTEXTS = 10;

	// 로컬 DB 경로
	private String localDir;
	private Coder coder;
	// LPAD URL 매핑 테이블
	private Hashtable urlMappings;

	// local CRL 저장 여부
	private boolean localSaveCRL;

	// 인증서 정책 검증에 사용되는 확정된 Policy 리스트
	private Vector expandedPolicies;

	// true이면 확정된 Policy 리스트를 인증서 정책으로 교체한다
	private boolean pending;

	// anyPolicy 허용 여부
	private boolean anyPolicyAllowed;

	// 서명 검증 여부 (기본값: true)
	private boolean verifySignature;

	/**
	 * Pooled LDAP connections. storeContext fills the first empty slot, so used slots stay
	 * contiguous from index 0, which closeDirContexts relies on when it stops at the first null.
	 * Contexts survive between validations until a successful validate call closes them.
	 */
	private DirContext[] ldapContexts;

	// 초기 정책 Set
	private Vector initialPolicies;

	// 경로 길이의 한계값
	private int pathLength;
	// CRL 체크 모드
	private int crlCheckMode;

	// 인증서 정책 검증에 사용되는 변수
	private int requireExplicitPolicy;
	/**
	 * Both counters hold a position threshold: validation sets them to chain length plus one,
	 * processPolicyConstraints may lower them, and validateLink checks explicit policy when
	 * requireExplicitPolicy <= certVersion and applies mappings while inhibitPolicyMapping >
	 * certVersion.
	 */
	private int inhibitPolicyMapping;

	// 검증 경로 길이 저장
	private int chainLength;

	// LDAP 채널 생성시 지정할 Password
	private String ldapPassword;
	// LDAP 채널 생성시 지정할 Domain
	private String ldapUser;

	static int flagCounter;

	// 인증서 검증 클래스 생성자
	public ValidateCert(String initialPolicyList, boolean policyList, boolean verifySignature, int mode, String localDir){
		this.verifySignature = true;
		this.crlCheckMode = KCV_CHECK_FULL_CRL;
		this.anyPolicyAllowed = true;
		this.initialPolicies = null;
		this.localSaveCRL = true;
		this.ldapUser = null;
		this.ldapPassword = null;
		this.requireExplicitPolicy = 0;
		this.inhibitPolicyMapping = 0;
		this.pathLength = 0;
		this.chainLength = 0;
		this.pending = true;
		this.expandedPolicies = null;
		this.ldapContexts = new DirContext[MAX_CONTEXTS];
		this.localDir = null;
		this.urlMappings = null;
		this.verifySignature = verifySignature;
		this.crlCheckMode = mode;
		// When policyList is true every policy is accepted and the list string is not read;
		// otherwise the string is tokenized into initialPolicies and must be non-null.
		setInitialPolicy(initialPolicyList, policyList);
		this.localDir = localDir;
		if (AsymKeyParameter.controlFlag) {
			flagCounter++;
		}
	}

	// 인증서 검증 클래스 생성자
	public ValidateCert(String initialPolicyList, boolean policyList, String localDir){
		this.verifySignature = true;
		this.crlCheckMode = KCV_CHECK_FULL_CRL;
		this.anyPolicyAllowed = true;
		this.initialPolicies = null;
		this.localSaveCRL = true;
		this.ldapUser = null;
		this.ldapPassword = null;
		this.requireExplicitPolicy = 0;
		this.inhibitPolicyMapping = 0;
		this.pathLength = 0;
		this.chainLength = 0;
		this.pending = true;
		this.expandedPolicies = null;
		this.ldapContexts = new DirContext[MAX_CONTEXTS];
		this.localDir = null;
		this.urlMappings = null;
		setInitialPolicy(initialPolicyList, policyList);
		this.localDir = localDir;
	}

	// 인증서 검증 클래스 생성자
	public ValidateCert(boolean verifySignature, int mode, String localDir){
		this.verifySignature = true;
		this.crlCheckMode = KCV_CHECK_FULL_CRL;
		this.anyPolicyAllowed = true;
		this.initialPolicies = null;
		this.localSaveCRL = true;
		this.ldapUser = null;
		this.ldapPassword = null;
		this.requireExplicitPolicy = 0;
		this.inhibitPolicyMapping = 0;
		this.pathLength = 0;
		this.chainLength = 0;
		this.pending = true;
		this.expandedPolicies = null;
		this.ldapContexts = new DirContext[MAX_CONTEXTS];
		this.localDir = null;
		this.urlMappings = null;
		this.verifySignature = verifySignature;
		this.crlCheckMode = mode;
		this.localDir = localDir;
	}

	// 인증서 검증 클래스 생성자
	public ValidateCert(String localDir, Hashtable urlMappings){
		this.verifySignature = true;
		this.crlCheckMode = KCV_CHECK_FULL_CRL;
		this.anyPolicyAllowed = true;
		this.initialPolicies = null;
		this.localSaveCRL = true;
		this.ldapUser = null;
		this.ldapPassword = null;
		this.requireExplicitPolicy = 0;
		this.inhibitPolicyMapping = 0;
		this.pathLength = 0;
		this.chainLength = 0;
		this.pending = true;
		this.expandedPolicies = null;
		this.ldapContexts = new DirContext[MAX_CONTEXTS];
		this.localDir = null;
		this.urlMappings = null;
		this.localDir = localDir;
		// Passing null keeps urlMappings null, which disables the DN-to-local-name lookup in
		// buildChainWithLocal.
		if (urlMappings != null)
			this.urlMappings = urlMappings;
	}

	// 인증서 검증 클래스 생성자
	public ValidateCert(Hashtable urlMappings){
		this.verifySignature = true;
		this.crlCheckMode = KCV_CHECK_FULL_CRL;
		this.anyPolicyAllowed = true;
		this.initialPolicies = null;
		this.localSaveCRL = true;
		this.ldapUser = null;
		this.ldapPassword = null;
		this.requireExplicitPolicy = 0;
		this.inhibitPolicyMapping = 0;
		this.pathLength = 0;
		this.chainLength = 0;
		this.pending = true;
		this.expandedPolicies = null;
		this.ldapContexts = new DirContext[MAX_CONTEXTS];
		this.localDir = null;
		this.urlMappings = null;
		if (urlMappings != null)
			this.urlMappings = urlMappings;
	}

	// 인증서 검증 클래스 생성자
	public ValidateCert(String localDir){
		this.verifySignature = true;
		this.crlCheckMode = KCV_CHECK_FULL_CRL;
		this.anyPolicyAllowed = true;
		this.initialPolicies = null;
		this.localSaveCRL = true;
		this.ldapUser = null;
		this.ldapPassword = null;
		this.requireExplicitPolicy = 0;
		this.inhibitPolicyMapping = 0;
		this.pathLength = 0;
		this.chainLength = 0;
		this.pending = true;
		this.expandedPolicies = null;
		this.ldapContexts = new DirContext[MAX_CONTEXTS];
		this.localDir = null;
		this.urlMappings = null;
		this.localDir = localDir;
	}

	// 인증서 검증 클래스 생성자
	public ValidateCert(){
		this.verifySignature = true;
		this.crlCheckMode = KCV_CHECK_FULL_CRL;
		this.anyPolicyAllowed = true;
		this.initialPolicies = null;
		this.localSaveCRL = true;
		this.ldapUser = null;
		this.ldapPassword = null;
		this.requireExplicitPolicy = 0;
		this.inhibitPolicyMapping = 0;
		this.pathLength = 0;
		this.chainLength = 0;
		this.pending = true;
		this.expandedPolicies = null;
		this.ldapContexts = new DirContext[MAX_CONTEXTS];
		this.localDir = null;
		this.urlMappings = null;
	}

	// 생성한 LDAP 채널을 비어 있는 첫 슬롯에 저장하는 메소드
	protected void storeContext(DirContext ctx){
		// When all MAX_CONTEXTS slots are taken, the context is neither stored nor closed; a null
		// ctx written into an empty slot leaves the pool as it was.
		for (int i = 0; i < MAX_CONTEXTS; i++) {
			if (this.ldapContexts[i] == null) {
				this.ldapContexts[i] = ctx;
				return;
			}
		}
	}

	// 허가된 인증서인지 아닌지의 여부를 알려주는 메소드
	protected boolean acceptCertificate(X509CertificateObject x509CertificateObject) {
		// Returns true for every certificate; validateLink throws for a CA when this returns
		// false, so an override can add acceptance rules.
		return true;
	}

	// 인증서의 정책사상을 정책 Set에 반영하는 메소드
	protected void processPolicyMappings(X509CertificateObject cert) {
		// The mappings come back as a flat array of pairs: the even index holds the issuer-domain
		// policy and the next index the subject-domain policy it maps to.
		String[] policyMappings = (String[]) cert.getPolicyMappings();
		if (policyMappings == null)
			return;

		for (int j = 0; j < policyMappings.length; j += 2) {
			String issuerDomainPolicy = policyMappings[j];
			String subjectDomainPolicy = policyMappings[j + 1];
			// A matched issuer policy appends its subject policy, e.g. mappings [A, B] with
			// initialPolicies {A} gives {A, B}; duplicates are not filtered, and a null set is
			// left alone.
			if (this.initialPolicies != null && this.initialPolicies.contains(issuerDomainPolicy))
				this.initialPolicies.addElement(subjectDomainPolicy);
		}

		// The same expansion is applied to expandedPolicies, checked against its contents as they
		// grow.
		for (int j = 0; j < policyMappings.length; j += 2) {
			String issuerDomainPolicy = policyMappings[j];
			String subjectDomainPolicy = policyMappings[j + 1];
			if (this.expandedPolicies != null && this.expandedPolicies.contains(issuerDomainPolicy))
				this.expandedPolicies.addElement(subjectDomainPolicy);
		}
	}

	// 초기 정책 Set에 적용될 수 있는 정책이 인증서에 존재하는지 검증하는 메소드
	protected boolean checkPolicy(X509CertificateObject x509CertificateObject) {
		String[] arrayOfString = x509CertificateObject.getPolicy();
		// A certificate without policies fails here even when anyPolicyAllowed is set, because
		// this return comes before matchPolicy.
		if (arrayOfString == null)
			return false;
		return matchPolicy(arrayOfString, false, this.initialPolicies, this.anyPolicyAllowed);
	}

	// 인증서가 보유한 정책 Set이 검증 테이블이 요구하는 정책 Set과 상응하는지 검증하는 메소드
	protected boolean matchPolicy(String[] certPolicies, boolean noInitialPolicies, Vector initialPolicies, boolean policyList)
	{
		// The last argument works as an accept-anything switch: checkPolicy and
		// checkCertificatePolicies pass anyPolicyAllowed there, so with its default of true every
		// call succeeds.
		if (noInitialPolicies || policyList)
			return true;

		if ((certPolicies == null) || (initialPolicies == null))
			return false;

		// Succeeds on the first exact string match between any certificate policy and any initial
		// policy; order does not matter.
		for (int i = 0; i < certPolicies.length; i++) {
			for (int j = 0; j < initialPolicies.size(); j++) {
				if (certPolicies[i].equals((String) initialPolicies.get(j)))
					return true;
			}
		}
		return false;
	}

	// 두 Byte Array가 같은지 검증하는 메소드
	protected boolean equalBytes(byte[] b1, byte[] b2) {
		// A null on either side counts as unequal, even when both are null, so matchesIssuer fails
		// for a certificate lacking either key identifier.
		if (b1 == null)
			return false;
		if (b2 == null)
			return false;
		if (b1.length != b2.length)
			return false;

		for (int j = 0; j < b1.length; j++) {
			if (b1[j] != b2[j])
				return false;
		}
		return true;
	}

	// 인증서 기본구속조건 검증을 수행하는 메소드
	protected boolean checkBasicConstraints(X509CertificateObject x509CertificateObject){
		// A negative value marks a non-CA certificate and fails; otherwise pathLength keeps the
		// smaller of itself and the certificate's limit, e.g. 1000 and a limit of 1 gives 1.
		int j = x509CertificateObject.getBasicConstraints();
		if (j < 0){
			return false;
		}

		if (j < this.pathLength){
			this.pathLength = j;
		}
		return true;
	}

	// 인증서 Key 사용도 검증을 수행하는 메소드
	protected boolean checkKeyUsage(X509CertificateObject x509CertificateObject, int flag){
		// Indices follow X509Certificate.getKeyUsage: 0 digitalSignature, 1 nonRepudiation, 2
		// keyEncipherment. Key management needs 2, signing needs 0, time-stamping needs 0 and 1;
		// any other flag, including KCE_ALLUSAGE_CERT, returns false.
		if (flag == KCE_KM_CERT)
			return hasKeyUsage(x509CertificateObject, 2);

		if (flag == KCE_SN_CERT)
			return hasKeyUsage(x509CertificateObject, 0);

		if (flag == KCE_TSA_CERT)
			return hasKeyUsage(x509CertificateObject, 0) && hasKeyUsage(x509CertificateObject, 1);

		return false;
	}

	// 인증서 정책 검증을 수행 하는 메소드
	protected boolean checkCertificatePolicies(X509CertificateObject x509CertificateObject){
		if (x509CertificateObject == null)
			return false;

		// Only when getExtensionCritial returns true for certificatePolicies are the policies
		// matched and folded into expandedPolicies; otherwise the certificate passes unchanged.
		if (x509CertificateObject.getExtensionCritial(PKIX1Implicit88.id_ce_certificatePolicies)) {
			String[] arrayOfString = x509CertificateObject.getPolicy();
			if (!matchPolicy(arrayOfString, false, this.initialPolicies, this.anyPolicyAllowed))
				return false;
			if (!updatePolicies(this.expandedPolicies, this.pending, arrayOfString, false))
				return false;
		}
		return true;
	}

	// 인증서가 특정 Key 사용도를 지원하는지 검증하는 메소드
	protected boolean hasKeyUsage(X509CertificateObject x509CertificateObject, int keyUsage){
		// A certificate with no key-usage array carries no restriction and passes; an index past
		// the array end throws.
		boolean[] k = x509CertificateObject.getKeyUsage();
		if (k == null)
			return true;
		return k[keyUsage];
	}

	// 정책 구속조건에 따라 requireExplicitPolicy, inhibitPolicyMapping 값을 갱신하는 메소드
	protected void processPolicyConstraints(X509CertificateObject x509CertificateObject, int cert){
		// Index 0 adjusts requireExplicitPolicy and index 1 adjusts inhibitPolicyMapping, each
		// offset by the current position and kept only when smaller. Example: at position 2 with a
		// value of 0 and a threshold of 3, requireExplicitPolicy becomes 2.
		int[] policyConstraints = x509CertificateObject.getPolicyConstraints();
		if (policyConstraints == null)
			return;

		if (policyConstraints[0] + cert < this.requireExplicitPolicy) {
			this.requireExplicitPolicy = policyConstraints[0] + cert;
		}

		if (policyConstraints[1] + cert < this.inhibitPolicyMapping){
			this.inhibitPolicyMapping = policyConstraints[1] + cert;
		}
	}

	// LDAP 채널을 닫고 슬롯을 비우는 메소드 (첫 빈 슬롯에서 멈춘다)
	public void closeDirContexts(){
		// Stops at the first empty slot, which ends the contiguous run built by storeContext; each
		// closed slot is cleared so it can be refilled.
		for (int i = 0; i < MAX_CONTEXTS; i++) {
			if (this.ldapContexts[i] == null)
				return;
			LDAPUtil.closeLDAP(this.ldapContexts[i]);
			this.ldapContexts[i] = null;
		}
	}

	// 인증서가 보유한 정책 Set이 검증 테이블이 요구하는 정책 Set과 상응하는지 검증하는 메소드(Certificate 파라메터가 List)
	protected boolean matchPolicyList(Vector vpolicy, boolean noInitialPolicies, Vector initialPolicies, boolean policyList){
		// Same rule as matchPolicy but for a Vector of certificate policies; a null
		// initialPolicies with both switches off yields false.
		if (noInitialPolicies || policyList)
			return true;

		if (vpolicy == null)
			return false;

		if (initialPolicies != null) {
			for (int j = 0; j < vpolicy.size(); j++) {
				String str = (String) vpolicy.get(j);
				for (int i = 0; i < initialPolicies.size(); i++) {
					if (str.equals((String) initialPolicies.get(i)))
						return true;
				}
			}
		}
		return false;
	}

	// KeyUsage 비트 Set이 모두 KeyUsage 사용도와 일치하는지 검증하는 메소드
	protected boolean checkKeyUsageBits(boolean[] cert_usage, int[] usage){
		// Every requested index must be set in cert_usage; an empty request returns true, and an
		// index beyond cert_usage throws.
		for (int i = 0; i < usage.length; i++) {
			if (!cert_usage[usage[i]])
				return false;
		}
		return true;
	}

	// LDAP URL에 해당하는 저장된 LDAP 채널을 찾는 메소드
	protected DirContext findContext(String lpadurl){
		// Returns the first slot whose context LDAPUtil.compareLDAPUrl matches to the URL, so
		// chain building and CRL fetching reuse one connection per directory.
		if (this.ldapContexts == null)
			return null;

		for (int i = 0; i < this.ldapContexts.length; i++) {
			if (LDAPUtil.compareLDAPUrl(this.ldapContexts[i], lpadurl))
				return this.ldapContexts[i];
		}
		return null;
	}

	// 로컬 DB에서 CRL 정보를 가져오는 메소드
	public CRL getLocalCRL(String crlPath, String crlDirName, boolean isCerts) {
		try {
			String crlFileName = decodeString("");

			// The directory name must be a single path segment, so the lookup stays one level
			// below crlPath.
			if (!isPathComponent(crlDirName))
				return null;

			if (!new File(crlPath, crlDirName).isDirectory())
				return null;

			// isCerts, which validateLink passes as isCA, picks the alternate file name;
			// setLocalCRL and isLocalCRL make the same choice, so all three agree on where a CA or
			// user CRL lives.
			if (isCerts)
				crlFileName = decodeString("");

			File localFile = new File(crlPath + "" + crlDirName, crlFileName);
			if (!localFile.isFile())
				return null;

			FileInputStream localFileInputStream = new FileInputStream(localFile);
			byte[] arrayOfByte = new byte[localFileInputStream.available()];
			localFileInputStream.read(arrayOfByte, 0, arrayOfByte.length);
			localFileInputStream.close();
			// CertificateFactory.getInstance takes a type and a provider name; the result is cast
			// to X509CRLObject, and a failed cast lands in the catch and yields null.
			X509CRLObject localX509CRLObject = (X509CRLObject)CertificateFactory.getInstance(decodeString(""),
					decodeString(""))
					.generateCRL(new ByteArrayInputStream(arrayOfByte));

			// A CRL for which checkValidity reports false is returned as absent, which sends
			// validateLink back to LDAP.
			if (localX509CRLObject.checkValidity(new Date()))
				return localX509CRLObject;
			return null;
		}
		catch (Exception e) {
			// Any failure is printed to standard output and reported as a missing CRL.
			System.out.println(decodeString("") + e.toString());
			return null;
		}
	}

	// 로컬 DB에서 인증서 정보를 가져오는 메소드
	public Certificate getLocalCert(String certDir, String certName){
		try{
			if (certDir == null){
				return null;
			}

			if (!isPathComponent(certName)){
				return null;
			}

			// The certificate lives in a subdirectory named certName under certDir, the layout
			// setLocalCert writes.
			if (!new File(certDir, certName).isDirectory()){
				return null;
			}

			File localFile = new File(certDir + "" + certName, decodeString(""));

			if (!localFile.isFile()){
				return null;
			}

			FileInputStream localFileInputStream = new FileInputStream(localFile);
			byte[] arrayOfByte = new byte[localFileInputStream.available()];
			localFileInputStream.read(arrayOfByte, 0, arrayOfByte.length);
			localFileInputStream.close();

			X509CertificateObject localX509CertificateObject = (X509CertificateObject)CertificateFactory
					.getInstance(decodeString(""), decodeString(""))
					.generateCertificate(new ByteArrayInputStream(arrayOfByte));

			// checkValidity throws for an expired or not-yet-valid certificate, which the catch
			// turns into null, so buildChainWithLocal ignores the stale entry and fetches from
			// LDAP.
			localX509CertificateObject.checkValidity(new Date());

			return localX509CertificateObject;
		} catch (Exception localException) {
			System.out.println(decodeString("") + localException.toString());
			return null;
		}
	}

	// 인증경로를 따라가며 최상위(Root) 인증서를 찾는 메소드
	public Certificate getRootCert(Certificate subCert){
		DirContext ctx = null;

		if (subCert == null)
			return null;

		X509Certificate localX509Certificate1 = (X509Certificate) subCert;
		String issuerDN = localX509Certificate1.getIssuerDN().getName();
		String subDN = localX509Certificate1.getSubjectDN().getName();

		try{
			// Walks upward until a certificate's issuer and subject DN are equal; each pass
			// replaces the current certificate with its issuer.
			while (!issuerDN.equals(subDN)) {
				X509Certificate localX509Certificate2 = null;
				boolean res = this.isLocalCert(this.localDir, issuerDN);

				if (localX509Certificate2 != null) {
					if (!res && this.localDir != null && isPathComponent(issuerDN)) {
						if (!this.setLocalCert(this.localDir + "" + issuerDN, localX509Certificate2))
							throw new Exception(decodeString(""));
					}
					localX509Certificate1 = localX509Certificate2;
					issuerDN = localX509Certificate1.getIssuerDN().getName();
					subDN = localX509Certificate1.getSubjectDN().getName();
					localX509Certificate1.getBasicConstraints();
					continue;
				}

				// An issuer cached under localDir is loaded first; if loading fails, the LDAP path
				// below runs instead.
				if (res) {
					localX509Certificate2 = (X509Certificate) getLocalCert(this.localDir, issuerDN);
					if (localX509Certificate2 != null)
						localX509Certificate1 = localX509Certificate2;
				}

				// 로컬에 없으면 LDAP에서 상위 인증서를 가져온다
				if (!res || localX509Certificate2 == null) {
					// The directory comes from the distribution point of the current certificate,
					// not of the issuer; no distribution point ends the walk with null.
					String[] locationPoint = LDAPUtil.divisionFromLPADUrl(((X509CertificateObject) localX509Certificate1).getDistributionPoint(), this.urlMappings);
					if (locationPoint == null)
						return null;
					ctx = findContext(locationPoint[0]);

					if (ctx == null){
						ctx = LDAPUtil.createLDAP(locationPoint[0], this.ldapUser, this.ldapPassword);
						storeContext(ctx);
					}

					if (ctx == null)
						return null;

					X509Certificate[] localX509Certificate = LDAPUtil.findCertificatesFromLDAP(ctx, issuerDN);

					if (localX509Certificate == null) {
						throw new Exception(decodeString(""));
					}

					// Takes the first non-null entry the directory returned.
					int k = 0;
					while (k < localX509Certificate.length && localX509Certificate[k] == null) {
						k++;
					}
					localX509Certificate1 = localX509Certificate[k];

					// The fetched issuer is cached under localDir so a later walk finds it
					// locally.
					if (this.localDir != null && isPathComponent(issuerDN)) {
						if (!this.setLocalCert(this.localDir + "" + issuerDN, localX509Certificate[k]))
							throw new Exception(decodeString(""));
					}
				}

				issuerDN = localX509Certificate1.getIssuerDN().getName();
				subDN = localX509Certificate1.getSubjectDN().getName();
				localX509Certificate1.getBasicConstraints();
			}
			return localX509Certificate1;
		}
		catch (Exception exception) {
			// Any failure prints and yields null, so callers cannot tell a missing issuer from a
			// directory error.
			System.out.println(decodeString("") + exception.toString());
			return null;
		}
	}

	// 정책 Set을 인증서 정책으로 교체하거나 인증서 정책과 일치하는 정책만 남기는 메소드
	protected boolean updatePolicies(Vector expandedPolicies, boolean pending, String[] mappedPolicies, boolean policyList){
		Vector localVector = new Vector();

		// With either argument null nothing changes.
		if ((expandedPolicies == null) || (mappedPolicies == null)) {
			return true;
		}

		// When pending, the set is replaced outright by the certificate's policies.
		if (pending) {
			expandedPolicies.removeAllElements();
			for (int i = 0; i < mappedPolicies.length; i++) {
				expandedPolicies.addElement(mappedPolicies[i]);
			}
			return true;
		}

		// Otherwise the set becomes the intersection, e.g. {A, B} against [B, C] leaves {B}.
		for (int i = 0; i < expandedPolicies.size(); i++) {
			String str = (String) expandedPolicies.get(i);
			for (int k = 0; k < mappedPolicies.length; k++) {
				if (str.equals(mappedPolicies[k])) {
					localVector.addElement(mappedPolicies[k]);
				}
			}
		}
		expandedPolicies.removeAllElements();
		expandedPolicies.addAll(localVector);
		// Every path returns true, so checkCertificatePolicies can fail only through matchPolicy.
		return true;
	}

	// 인증서 발급자 DN과 일치하는가의 여부를 알려주는 메소드
	protected boolean matchesIssuer(X509CertificateObject newCert, X509CertificateObject subCert){
		// newCert is the issued certificate and subCert its candidate issuer, as validateLink
		// passes them; the DN link and the authority-to-subject key identifier link must both
		// hold.
		String subDN = subCert.getSubjectDN().getName();
		String issuerDN = newCert.getIssuerDN().getName();

		if (!subDN.equals(issuerDN))
			return false;

		return equalBytes(newCert.getAuthorityKeyIdentifier(), subCert.getSubjectKeyIdentifier());
	}

	// 인증서에 설정된 Key 사용도를 검증하는 메소드
	protected boolean checkExtKeyUsage(X509CertificateObject x509CertificateObject){
		// Each recognized extended key usage names the key-usage indices it requires; the
		// certificate passes when every index for at least one of its recognized purposes is set.
		// Example: serverAuth needs 0, 2 and 4, so a certificate with only digitalSignature and
		// keyEncipherment fails that purpose.
		int[] usage_server = { 0, 2, 4 };
		int[] usage_client = { 0, 4 };
		int[] usage_codesign = { 0 };
		int[] usage_EmailProtection = { 0, 1, 2, 4 };
		int[] usage_TimeStamp = { 0, 1 };

		boolean result = false;
		ObjectID[] EKU = (ObjectID[]) x509CertificateObject.getExtKeyUsage();
		boolean[] KeyUsage = x509CertificateObject.getKeyUsage();

		if (flagCounter != 0)
			AsymKeyParameter.controlFlag = !AsymKeyParameter.controlFlag;

		// Purposes outside these five are skipped, so a certificate listing only other purposes
		// returns false.
		for (int j = 0; j < EKU.length; j++){
			int[] required;
			if (((ObjectIdentifier) EKU[j]).equalTo(PKIX1Implicit88.id_kp_serverAuth)){
				required = usage_server;
			}
			else if (((ObjectIdentifier) EKU[j]).equalTo(PKIX1Implicit88.id_kp_clientAuth)){
				required = usage_client;
			}
			else if (((ObjectIdentifier) EKU[j]).equalTo(PKIX1Implicit88.id_kp_codeSigning)){
				required = usage_codesign;
			}
			else if (((ObjectIdentifier) EKU[j]).equalTo(PKIX1Implicit88.id_kp_emailProtection)){
				required = usage_EmailProtection;
			}
			else if (((ObjectIdentifier) EKU[j]).equalTo(PKIX1Implicit88.id_kp_timeStamping)){
				required = usage_TimeStamp;
			}
			else
				continue;

			// 하나의 확장 Key 사용도라도 Key 사용도 비트를 모두 만족하면 통과
			if (checkKeyUsageBits(KeyUsage, required))
				return true;
		}

		return result;
	}

	// 로컬 DB에 CRL 파일이 존재하는지 확인하는 메소드
	public boolean isLocalCRL(String crlPath, String crlDirName, boolean isCerts){
		try{
			String crlFileName = decodeString("");

			if (!isPathComponent(crlDirName))
				return false;

			if (!new File(crlPath, crlDirName).isDirectory())
				return false;

			// Uses the same directory rule and file-name choice as getLocalCRL but only tests that
			// the file exists, without reading it or checking its validity.
			if (isCerts)
				crlFileName = decodeString("");

			File localFile = new File(crlPath + "" + crlDirName, crlFileName);

			return localFile.isFile();
		}
		catch(Exception ex){
			System.out.println(decodeString("") + ex.toString());
			return false;
		}
	}

	// 로컬 DB에 인증서 정보가 존재하는가의 여부를 확인하는 메소드
	public boolean isLocalCert(String certDir, String certName){
		try {
			if (certDir == null) {
				return false;
			}

			if (!isPathComponent(certName)) {
				return false;
			}

			if (!new File(certDir, certName).isDirectory()) {
				return false;
			}

			// Existence only: a present but expired certificate still reports true, and
			// getLocalCert rejects it later.
			File localFile = new File(certDir + "" + certName, decodeString(""));

			return localFile.isFile();
		} catch (Exception ex) {
			System.out.println(decodeString("") + ex.toString());
			return false;
		}
	}

	// CRL 로컬 저장 여부를 설정하는 메소드
	public void isLocalSaveCRL(boolean bool){
		// When false, validateLink neither reads nor saves local CRL files, though a non-null
		// localDir still sends CRL fetching through the branch that would save them.
		this.localSaveCRL = bool;
	}

	/**
	 * Returns true for every certificate; validateLink throws when this returns false, so an
	 * override can add per-certificate checks.
	 */
	protected boolean checkCertificate(X509CertificateObject x509CertificateObject) {
		return true;
	}

	// List에서 인증서 발급자 DN과 해당되는 인증서의 DN과 동일한 인증서를 찾아서 리턴해주는 메소드
	private X509CertificateObject findIssuer(String subDN, X509CertificateObject[] certSet){
		// Matches only on subject DN against the given issuer DN and returns the first hit; key
		// identifiers are compared later by validateLink.
		for (int j = 0; j < certSet.length; j++) {
			if (subDN.equals(certSet[j].getSubjectDN().getName()))
				return certSet[j];
		}
		return null;
	}

	// 이름이 로컬 DB 경로 아래의 단일 경로 구성요소로만 쓰일 수 있는지 확인하는 메소드
	private static boolean isPathComponent(String name){
		// Rejects null, any forward or backward slash, the platform separator and the dot entries,
		// so a DN or CRL name joined to the base directory stays one segment below it.
		return name != null
				&& name.indexOf('/') < 0
				&& name.indexOf('\\') < 0
				&& name.indexOf(File.separatorChar) < 0
				&& !name.equals(".")
				&& !name.equals("..");
	}

	// Active Directory LDAP의 접속 시 검증해야 하는 Domain과 password를 설정하는 메소드
	public void setADLdapInfo(String user, String password){
		// The pair goes into every LDAPUtil.createLDAP call this instance makes, for chain
		// building and CRL fetching alike.
		this.ldapUser = user;
		this.ldapPassword = password;
	}

	// 인증경로를 만드는 메소드
	protected Object buildChain(X509CertificateObject x509CertificateObject, boolean isCrossCert){
		Vector localVector = new Vector();
		DirContext ctx = null;

		if (x509CertificateObject == null){
			return null;
		}

		// The returned Vector holds issuers only, nearest first; the starting certificate is not
		// included.
		X509Certificate localX509Certificate1 = x509CertificateObject;
		String issuerDN = x509CertificateObject.getIssuerDN().getName();
		String subDN = x509CertificateObject.getSubjectDN().getName();
		try{
			int certDepth = 0;
			while(true){
				// 자체 서명 인증서에 도달하거나, isCrossCert이면 한 단계까지만 찾는다
				if (issuerDN.equals(subDN) || (isCrossCert && certDepth == 1)){
					return localVector;
				}

				// Each step asks the directory named by the current certificate's distribution
				// point for certificates stored under the issuer DN.
				String[] locationPoint = LDAPUtil.divisionFromLPADUrl(((X509CertificateObject)localX509Certificate1).getDistributionPoint(), this.urlMappings);

				if (locationPoint == null)
					return null;
				ctx = findContext(locationPoint[0]);

				if (ctx == null){
					ctx = LDAPUtil.createLDAP(locationPoint[0], this.ldapUser, this.ldapPassword);
					storeContext(ctx);
				}

				if (ctx == null) {
					return null;
				}

				X509Certificate[] localX509Certificate = LDAPUtil.findCertificatesFromLDAP(ctx, issuerDN);

				if (localX509Certificate == null){
					throw new Exception(decodeString(""));
				}

				int cnt;
				// Only the first non-null result is kept, so other certificates under the same DN
				// are not tried.
				for (cnt = 0; cnt < localX509Certificate.length; cnt++){
					if (localX509Certificate[cnt] != null){
						localVector.addElement(localX509Certificate[cnt]);
						break;
					}
				}

				if (localVector.size() == 0){
					throw new Exception(decodeString(""));
				}

				localX509Certificate1 = localX509Certificate[cnt];
				issuerDN = localX509Certificate1.getIssuerDN().getName();
				subDN = localX509Certificate1.getSubjectDN().getName();

				// certDepth counts added issuers, which the cross-certificate stop compares with
				// 1.
				certDepth++;
			}
		}
		catch(Exception exception){
			System.out.println(decodeString("") + exception.toString());
			return null;
		}
	}

	// 주어진 인증서 Set과 LDAP에서 인증경로를 만드는 메소드
	protected Object buildChainFromArray(X509CertificateObject[] certSet, boolean isCrossCert){
		Vector localVector = new Vector();
		DirContext ctx = null;

		if (certSet[0] == null){
			return null;
		}

		X509Certificate localX509CertificateObject1 = certSet[0];
		String issuerDN = certSet[0].getIssuerDN().getName();
		String subDN = certSet[0].getSubjectDN().getName();
		try{
			int k = 0;
			while (true){
				// certSet[0] is the certificate to validate; the whole set is searched for each
				// issuer before any directory lookup.
				if (issuerDN.equals(subDN) || (isCrossCert && k == 1)){
					return localVector;
				}

				// A supplied issuer is used without contacting LDAP, and the climb continues from
				// it.
				X509CertificateObject localX509CertificateObject2 = findIssuer(issuerDN, certSet);

				if (localX509CertificateObject2 != null){
					localVector.addElement(localX509CertificateObject2);
					localX509CertificateObject1 = localX509CertificateObject2;
					issuerDN = localX509CertificateObject1.getIssuerDN().getName();
					subDN = localX509CertificateObject1.getSubjectDN().getName();

					k++;
					continue;
				}

				// Only when the set has no issuer does the directory from the current
				// certificate's distribution point get queried.
				String[] locationPoint = LDAPUtil.divisionFromLPADUrl(((X509CertificateObject)localX509CertificateObject1).getDistributionPoint(), this.urlMappings);

				if (locationPoint == null)
					return null;
				ctx = findContext(locationPoint[0]);

				if (ctx == null){
					ctx = LDAPUtil.createLDAP(locationPoint[0], this.ldapUser, this.ldapPassword);
					storeContext(ctx);
				}

				if (ctx == null) {
					return null;
				}

				X509Certificate[] localX509Certificate = LDAPUtil.findCertificatesFromLDAP(ctx, issuerDN);

				if (localX509Certificate == null){
					throw new Exception(decodeString(""));
				}

				int i1;
				for (i1 = 0; i1 < localX509Certificate.length; i1++){
					if (localX509Certificate[i1] != null){
						localVector.addElement(localX509Certificate[i1]);
						break;
					}
				}

				if (localVector.size() == 0){
					throw new Exception(decodeString(""));
				}

				localX509CertificateObject1 = localX509Certificate[i1];
				issuerDN = localX509CertificateObject1.getIssuerDN().getName();
				subDN = localX509CertificateObject1.getSubjectDN().getName();

				k++;
			}
		}
		catch(Exception exception){
			System.out.println(decodeString("") + exception.toString());
			return null;
		}
	}

	// 주어진 인증서 Set, 로컬 DB, LDAP 순으로 상위 인증서를 찾아 인증경로를 만드는 메소드
	protected Object buildChainWithLocal(X509CertificateObject[] certSet, boolean isCrossCert){
		Vector localVector = new Vector();
		DirContext ctx = null;
		String localDN = null;

		if (certSet[0] == null){
			return null;
		}

		X509Certificate localX509Certificate2 = certSet[0];
		String issuerDN = certSet[0].getIssuerDN().getName();
		String subDN = certSet[0].getSubjectDN().getName();

		try{
			int j = 0;
			while (true) {
				// Lookup order for each step is the supplied set by issuer DN, then the local
				// store, then LDAP; issuers are added nearest first and the Vector ends at a
				// self-signed certificate unless isCrossCert stops after one.
				if (issuerDN.equals(subDN) || (isCrossCert && j == 1)) {
					return localVector;
				}

				// 매핑 테이블에 발급자 DN에 대한 로컬 이름이 있으면 사용한다
				if (this.urlMappings != null) {
					// The mapping table doubles as a DN-to-name map here: a hit replaces the
					// issuer DN as local folder name and LDAP search name for this step only.
					String mappedDN = (String) this.urlMappings.get(issuerDN);
					if (mappedDN != null)
						localDN = mappedDN;
				}

				X509Certificate newCert = findIssuer(issuerDN, certSet);
				String certName = (localDN != null) ? localDN : issuerDN;
				boolean bool = isLocalCert(this.localDir, certName);

				if (newCert != null) {
					// A supplied issuer missing from the local store is saved there; a failed save
					// aborts the whole build with null.
					if (!bool && this.localDir != null && isPathComponent(certName)) {
						if (!this.setLocalCert(this.localDir + "" + certName, newCert)){
							throw new Exception(decodeString(""));
						}
					}

					localVector.addElement(newCert);
					localX509Certificate2 = newCert;
					issuerDN = localX509Certificate2.getIssuerDN().getName();
					subDN = localX509Certificate2.getSubjectDN().getName();
					localX509Certificate2.getBasicConstraints();

					localDN = null;
					j++;
					continue;
				}

				// A cached issuer that getLocalCert rejects, for example because it expired, falls
				// through to LDAP.
				if (bool) {
					newCert = (X509Certificate) getLocalCert(this.localDir, certName);
					if (newCert != null) {
						localVector.addElement(newCert);
						localX509Certificate2 = newCert;
					}
				}

				// 로컬에 없으면 LDAP에서 상위 인증서를 가져온다
				if (!bool || newCert == null) {
					// The directory comes from the distribution point of the certificate being
					// climbed from.
					String[] str = LDAPUtil.divisionFromLPADUrl(((X509CertificateObject)localX509Certificate2).getDistributionPoint(), this.urlMappings);

					if (str == null)
						return null;
					ctx = findContext(str[0]);

					if (ctx == null){
						ctx = LDAPUtil.createLDAP(str[0], this.ldapUser, this.ldapPassword);
						storeContext(ctx);
					}

					if (ctx == null) {
						return null;
					}

					// Searches by certName, so a mapped name replaces the DN in the directory
					// query too.
					X509Certificate[] localX509Certificate = LDAPUtil.findCertificatesFromLDAP(ctx, certName);

					if (localX509Certificate == null){
						throw new Exception(decodeString(""));
					}

					int a1;
					for (a1 = 0; a1 < localX509Certificate.length; a1++){
						if (localX509Certificate[a1] != null){
							localVector.addElement(localX509Certificate[a1]);
							break;
						}
					}

					if (localVector.size() == 0){
						throw new Exception(decodeString(""));
					}

					localX509Certificate2 = localX509Certificate[a1];

					// The LDAP result is cached for later builds when localDir is set and the name
					// is a single segment.
					if (this.localDir != null && isPathComponent(certName)) {
						if (!this.setLocalCert(this.localDir + "" + certName, localX509Certificate[a1])){
							throw new Exception(decodeString(""));
						}
					}
				}

				issuerDN = localX509Certificate2.getIssuerDN().getName();
				subDN = localX509Certificate2.getSubjectDN().getName();
				localX509Certificate2.getBasicConstraints();

				// Clearing localDN keeps one step's mapping from carrying into the next issuer.
				localDN = null;
				j++;
			}
		}
		catch (Exception localException) {
			// Failures print and return null, which validateCertificateFromLDAP turns into false
			// and validateCertificateFromLDAP2 into a ValidateException.
			System.out.println(decodeString("") + localException.toString());
			return null;
		}
	}

	// 초기 정책 Set을 설정하는 메소드
	public boolean setInitialPolicy(String initialPolicies, boolean initialAny){
		// initialPolicies stays null whenever any policy is allowed; matchPolicy's switch then
		// accepts everything.
		this.initialPolicies = null;
		this.anyPolicyAllowed = initialAny;

		if (initialAny)
			return true;

		this.initialPolicies = new Vector();
		StringTokenizer localStringTokenizer = new StringTokenizer(initialPolicies, "");

		// Each token becomes one initial policy string, compared exactly by matchPolicy.
		while (localStringTokenizer.hasMoreTokens()) {
			this.initialPolicies.addElement(localStringTokenizer.nextToken());
		}

		return true;
	}

	// 로컬 DB에 CRL 정보를 저장하는 메소드
	public boolean setLocalCRL(String crlDir, CRL crl, boolean isCerts){
		try{
			String crlFileName = decodeString("");

			File localFile = new File(crlDir);

			// Only the last directory level is created, so the parent must already exist; an
			// existing directory is reused.
			if (!localFile.isDirectory() && !localFile.mkdir())
				return false;

			byte[] crlbyte = ((X509CRLObject)crl).getEncoded();

			// isCerts picks the same alternate name that getLocalCRL reads back.
			if (isCerts){
				crlFileName = decodeString("");
			}

			// The path is the plain concatenation of crlDir and the file name, and an existing
			// file is overwritten.
			FileOutputStream fileOutputStream = new FileOutputStream(crlDir + crlFileName);

			fileOutputStream.write(crlbyte, 0, crlbyte.length);

			fileOutputStream.close();
			return true;
		}
		catch(Exception ex){
			System.out.println(decodeString("") + ex.toString());
			return false;
		}
	}

	// 로컬 DB에 인증서를 저장하는 메소드
	public boolean setLocalCert(String certDir, Certificate cert){
		try {
			if (certDir == null) {
				return false;
			}

			File localFile = new File(certDir);

			// As in setLocalCRL, only one level is created and the parent must already exist.
			if (!localFile.isDirectory() && !localFile.mkdir())
				return false;

			// The encoded form is stored, which getLocalCert parses back through
			// CertificateFactory.
			byte[] certByte = cert.getEncoded();

			FileOutputStream fileOutputStream = new FileOutputStream(certDir + decodeString(""));

			fileOutputStream.write(certByte, 0, certByte.length);
			fileOutputStream.close();

			return true;
		}
		catch (Exception ex) {
			System.out.println(decodeString("") + ex.toString());
			return false;
		}
	}

	// 검증 속성을 설정하는 메소드
	public void setValidateOption(boolean isVerifySign, int crlCheckMode){
		// Takes effect on the next validation; the path and policy counters are reset only when
		// verifySignature is true.
		this.verifySignature = isVerifySign;
		this.crlCheckMode = crlCheckMode;
	}

	// LDAP로부터 인증서 검증경로를 이용하여 인증서를 검증하는 메소드
	public boolean validateCertificateFromLDAP(Certificate[] subCertset, int certificateUsage)
			throws ValidateException, NamingException{
		// Any element that is not an X509CertificateObject returns false before any lookup.
		X509CertificateObject[] subCertSet = new X509CertificateObject[subCertset.length];

		for (int j = 0; j < subCertset.length; j++) {
			if (!(subCertset[j] instanceof X509CertificateObject))
				return false;
			subCertSet[j] = (X509CertificateObject) subCertset[j];
		}

		Vector chain;
		// With signatures checked, the full path to a self-signed certificate is built and
		// per-validation state is reset: pathLength to MAX_PATH_LENGTH, both policy thresholds to
		// chain length plus one, and pending cleared so updatePolicies intersects.
		if (this.verifySignature) {
			chain = (Vector) buildChainWithLocal(subCertSet, false);

			if (chain == null)
				return false;

			this.chainLength = chain.size();
			this.pathLength = MAX_PATH_LENGTH;

			this.requireExplicitPolicy = (this.chainLength + 1);
			this.inhibitPolicyMapping = (this.chainLength + 1);
			this.pending = false;
		}
		else {
			// Without signature checks only the nearest issuer is fetched and the counters keep
			// their earlier values; with the constructor default of 0, an end entity checked at
			// position 2 gets the explicit-policy check because 0 <= 2.
			chain = (Vector) buildChainWithLocal(subCertSet, true);

			if (chain == null)
				return false;
		}

		if (this.verifySignature) {
			X509CertificateObject enc = (X509CertificateObject) chain.lastElement();
			X509CertificateObject subCert = (X509CertificateObject) chain.lastElement();

			// The root is first checked against itself at position 1, so its own signature, CRL
			// and key identifiers must agree.
			if (!validateLink(enc, subCert, certificateUsage, 1))
				return false;

			// Walks from the root down: with chain [intermediate, root], k=1 checks the
			// intermediate against the root at position 2.
			for (int k = chain.size() - 1; k > 0; k--) {
				enc = (X509CertificateObject) chain.get(k - 1);
				subCert = (X509CertificateObject) chain.get(k);
				if (!validateLink(enc, subCert, certificateUsage, chain.size() - k + 1))
					return false;
			}
		}

		// The end-entity certificate is checked last against the nearest issuer, at position chain
		// size plus one, e.g. 3 for a two-certificate chain.
		if (!validateLink(subCertSet[0], (X509CertificateObject) chain.firstElement(), certificateUsage, chain.size() + 1))
			return false;

		// Contexts are closed only on success; after a false return or an exception they stay
		// pooled for the next call.
		closeDirContexts();
		return true;
	}

	// LDAP로부터 인증서 검증경로를 이용하여 인증서를 검증하는 메소드
	public boolean validateCertificateFromLDAP2(Certificate[] subCertset, int certificateUsage)
			throws ValidateException, NamingException{
		// Same flow as validateCertificateFromLDAP, but each failure that method reports as false
		// is raised here as a ValidateException.
		X509CertificateObject[] subCertSet = new X509CertificateObject[subCertset.length];

		for (int j = 0; j < subCertset.length; j++){
			if (!(subCertset[j] instanceof X509CertificateObject))
				throw new ValidateException(decodeString(""));

			subCertSet[j] = (X509CertificateObject) subCertset[j];
		}

		Vector chainBuffer;
		if (this.verifySignature)
		{
			chainBuffer = (Vector) buildChainWithLocal(subCertSet, false);

			if (chainBuffer == null)
				throw new ValidateException(decodeString(""));

			this.chainLength = chainBuffer.size();
			this.pathLength = MAX_PATH_LENGTH;

			this.requireExplicitPolicy = (this.chainLength + 1);
			this.inhibitPolicyMapping = (this.chainLength + 1);

			this.pending = false;
		}
		else {
			chainBuffer = (Vector) buildChainWithLocal(subCertSet, true);

			if (chainBuffer == null)
				throw new ValidateException(decodeString(""));
		}

		if (this.verifySignature)
		{
			X509CertificateObject enc = (X509CertificateObject) chainBuffer.lastElement();
			X509CertificateObject subCert = (X509CertificateObject) chainBuffer.lastElement();

			if (!validateLink(enc, subCert, certificateUsage, 1))
				throw new ValidateException(decodeString(""));

			for (int vsize = chainBuffer.size() - 1; vsize > 0; vsize--) {
				enc = (X509CertificateObject) chainBuffer.get(vsize - 1);
				subCert = (X509CertificateObject) chainBuffer.get(vsize);

				if (!validateLink(enc, subCert, certificateUsage, chainBuffer.size() - vsize + 1))
					throw new ValidateException(decodeString(""));
			}
		}

		if (!validateLink(subCertSet[0], (X509CertificateObject) chainBuffer.firstElement(), certificateUsage, chainBuffer.size() + 1))
			throw new ValidateException(decodeString(""));

		closeDirContexts();
		return true;
	}

	// 인증서의 발급자와 검증경로를 따라가면서 인증서를 검증하는 메소드
	protected boolean validateLink(X509CertificateObject subCert, X509CertificateObject newCert, int count, int certVersion)
			throws ValidateException, NamingException{
		// subCert is the certificate under test and newCert its issuer; count is the KCE_ usage
		// flag and certVersion the position from the root, which drives the path and policy
		// thresholds.
		DirContext ctx = null;
		CRL localCRL = null;
		boolean isCA = false;
		boolean selfIssued = false;
		int subExtSize = 0;

		try
		{
			// Self-issued is decided by DN equality alone.
			if (subCert.getIssuerDN().getName().equals(subCert.getSubjectDN().getName()))
				selfIssued = true;

			if (subCert.getBasicConstraints() >= 0)
				isCA = true;

			String[] locationPoint = LDAPUtil.divisionFromLPADUrl(subCert.getDistributionPoint(), this.urlMappings);

			// Only a self-issued certificate may lack a distribution point, and such a certificate
			// returns true before signature, validity, revocation and extension checks.
			if (locationPoint == null && !selfIssued)
				throw new ValidateException(decodeString(""));

			// 배포지점이 없는 자체 발급 인증서는 통과
			if (locationPoint == null)
				return true;

			// In USER_CRL_ONLY mode CA certificates skip CRL retrieval, leaving localCRL null,
			// which the revocation step below accounts for.
			boolean checkCrl = this.crlCheckMode == KCV_CHECK_FULL_CRL
					|| (this.crlCheckMode == KCV_CHECK_USER_CRL_ONLY && !isCA);

			if (checkCrl) {
				ctx = this.findContext(locationPoint[0]);

				// localCrlCheck records whether a cached CRL file exists, so no directory
				// connection is opened when the cache can answer.
				boolean localCrlCheck = false;
				if (this.localSaveCRL)
					localCrlCheck = isLocalCRL(this.localDir, locationPoint[1], isCA);

				if (ctx == null && (!localCrlCheck || this.localDir == null)) {
					ctx = LDAPUtil.createLDAP(locationPoint[0], this.ldapUser, this.ldapPassword);
					storeContext(ctx);
				}

				if (ctx == null && (!localCrlCheck || this.localDir == null))
					throw new ValidateException(decodeString(""));

				X509CRL[] allX509crl;
				// Without a local store the CRL always comes from LDAP.
				if (this.localDir == null) {
					allX509crl = LDAPUtil.findCRLFromLDAP(ctx, locationPoint[1], isCA);
				}
				else {
					X509CRL localX509CRL = null;
					// A cached CRL is tried first; one that fails checkValidity counts as missing
					// and LDAP is asked instead.
					if (this.localSaveCRL)
						localX509CRL = (X509CRL) getLocalCRL(this.localDir, locationPoint[1], isCA);

					if (localX509CRL == null) {
						if (ctx == null) {
							ctx = LDAPUtil.createLDAP(locationPoint[0], this.ldapUser, this.ldapPassword);
							storeContext(ctx);
						}

						allX509crl = LDAPUtil.findCRLFromLDAP(ctx, locationPoint[1], isCA);

						if (allX509crl == null)
							throw new ValidateException(decodeString(""));

						// 유효한 CRL을 로컬 DB에 저장한다
						for (int j = 0; j < allX509crl.length; j++) {
							if (!((X509CRLObject) allX509crl[j]).checkValidity(new Date()))
								continue;
							// Saving stops at the first valid CRL that is written, or at once when
							// saving is off or the name is not a single path segment; invalid CRLs
							// are skipped.
							if (!this.localSaveCRL || !isPathComponent(locationPoint[1]))
								break;
							if (setLocalCRL(this.localDir + "" + locationPoint[1], allX509crl[j], isCA))
								break;
						}
					}
					else {
						allX509crl = new X509CRL[1];
						allX509crl[0] = localX509CRL;
					}
				}

				if (allX509crl == null)
					throw new ValidateException(decodeString(""));

				// The first currently valid CRL is used for revocation; if none is valid the link
				// fails.
				boolean found = false;
				for (int j = 0; j < allX509crl.length; j++) {
					if (((X509CRLObject) allX509crl[j]).checkValidity(new Date())) {
						localCRL = allX509crl[j];
						found = true;
						break;
					}
				}

				if (!found)
					throw new ValidateException(decodeString(""));

				// The CRL must verify under the same issuer key as the certificate; the second
				// argument is the signature provider name.
				if (this.verifySignature)
					((X509CRL) localCRL).verify(newCert.getPublicKey(), decodeString(""));
			}

			if (this.verifySignature)
				subCert.verify(newCert.getPublicKey(), decodeString(""));

			// checkValidity() uses the current time and throws outside the validity period; the
			// general catch below converts that to ValidateException.
			subCert.checkValidity();

			// Revocation follows the mode: USER_CRL_ONLY checks only non-CA certificates, FULL
			// checks all, and any other mode skips the check.
			if (this.crlCheckMode == KCV_CHECK_USER_CRL_ONLY) {
				if (!isCA && localCRL.isRevoked(subCert))
					throw new ValidateException(decodeString(""));
			}
			else if (this.crlCheckMode == KCV_CHECK_FULL_CRL && localCRL.isRevoked(subCert)) {
				throw new ValidateException(decodeString(""));
			}

			if (this.verifySignature && !matchesIssuer(subCert, newCert))
				throw new ValidateException(decodeString(""));

			if (!checkCertificate(subCert))
				throw new ValidateException(decodeString(""));

			// subExtSize starts at the number of critical extensions and drops by one for each
			// critical extension handled below; the link passes only at exactly 0, so an unhandled
			// critical extension makes the method return false.
			HashSet criticalExtensionOIDs = (HashSet) subCert.getCriticalExtensionOIDs();
			if (criticalExtensionOIDs != null)
				subExtSize = criticalExtensionOIDs.size();

			// End-entity certificates need a matching policy once the explicit-policy threshold is
			// reached; with a two-certificate chain the threshold is 3 and the end entity at
			// position 3 is checked.
			if (!isCA && this.requireExplicitPolicy <= certVersion) {
				if (!checkPolicy(subCert))
					throw new ValidateException(decodeString(""));
			}

			// Policy mappings keep expanding the policy sets while the position is below the
			// inhibit threshold.
			if (this.inhibitPolicyMapping > certVersion)
				this.processPolicyMappings(subCert);

			if (subCert.getPolicy() != null) {
				if (!checkCertificatePolicies(subCert))
					throw new ValidateException(decodeString(""));
				if (subCert.getExtensionCritial(PKIX1Implicit88.id_ce_certificatePolicies))
					subExtSize--;
			}

			// pathLength counts CA certificates still allowed: MAX_PATH_LENGTH means no limit seen
			// yet and is not decremented; once a CA sets a limit, each later CA spends one.
			// Example: a root limit of 1 sets 1, the next CA lowers it to 0, and a third CA would
			// reach -1 and fail.
			if (isCA) {
				if (this.pathLength < MAX_PATH_LENGTH) {
					this.pathLength--;
					if (this.pathLength < 0)
						throw new ValidateException(decodeString(""));
				}

				if (!checkBasicConstraints(subCert))
					return false;

				if (subCert.getExtensionCritial(PKIX1Implicit88.id_ce_basicConstraints))
					subExtSize--;

				// A critical key-usage extension on a CA must include index 5, keyCertSign.
				if (subCert.getExtensionCritial(PKIX1Implicit88.id_ce_keyUsage)) {
					if (!hasKeyUsage(subCert, 5))
						throw new ValidateException(decodeString(""));
					subExtSize--;
				}

				if (!acceptCertificate(subCert))
					throw new ValidateException(decodeString(""));

				if (subCert.getExtensionCritial(PKIX1Implicit88.id_ce_nameConstraints))
					subExtSize--;

				// The CA's policy constraints may lower both thresholds for the certificates below
				// it.
				this.processPolicyConstraints(subCert, certVersion);

				if (subCert.getExtensionCritial(PKIX1Implicit88.id_ce_policyConstraints))
					subExtSize--;

				if (subCert.getExtensionCritial(PKIX1Implicit88.id_ce_policyMappings))
					subExtSize--;
			}
			else if (count != KCE_ALLUSAGE_CERT) {
				// Non-CA certificates must carry the key usage for the requested flag;
				// KCE_ALLUSAGE_CERT skips this.
				if (!checkKeyUsage(subCert, count))
					throw new ValidateException(decodeString(""));
			}

			// The CA branch already counted a critical key usage, so this only counts it for
			// non-CA certificates.
			if (!isCA && subCert.getExtensionCritial(PKIX1Implicit88.id_ce_keyUsage))
				subExtSize--;

			// The extended-key-usage cross-check runs only when both extensions are critical and a
			// key-usage array exists, which keeps checkExtKeyUsage from seeing a null array.
			if (subCert.getExtensionCritial(PKIX1Implicit88.id_ce_extKeyUsage)
					&& subCert.getKeyUsage() != null
					&& subCert.getExtensionCritial(PKIX1Implicit88.id_ce_keyUsage)) {
				if (!checkExtKeyUsage(subCert))
					throw new ValidateException(decodeString(""));
			}

			if (subCert.getExtensionCritial(PKIX1Implicit88.id_ce_extKeyUsage))
				subExtSize--;

			if (subExtSize == 0)
				return true;
			return false;
		}
		catch (ValidateException vlException)
		{
			// ValidateException and NamingException are rethrown with only their message; anything
			// else, such as a failed signature or validity check, becomes a ValidateException
			// carrying its toString text.
			throw new ValidateException(vlException.getMessage());
		}
		catch (NamingException namingException)
		{
			throw new NamingException(namingException.getMessage());
		}
		catch (Exception exception)
		{
			throw new ValidateException(decodeString("") + exception.toString());
		}
	}

	// 문자열의 각 문자를 위치에 따른 키 값과 XOR하여 복원하는 메소드
	private static String decodeString(String paramString)
	{
		// Each character is XORed with one of five constants picked by its index modulo 5; XOR is
		// its own inverse, so applying the method twice returns the input.
		char[] arrayOfChar = paramString.toCharArray();
		int j = arrayOfChar.length;
		int k = 0;
		// 길이가 1이면 첫 문자는 범위 확인 없이 처리한다
		boolean checkBounds = j != 1;

		while (true) {
			// The loop ends once every position has been XORed exactly once.
			if (checkBounds && k >= j)
				return new String(arrayOfChar);
			checkBounds = true;

			int key;
			switch (k % 5) {
				case 0:
					key = 22;
					break;
				case 1:
					key = 53;
					break;
				case 2:
					key = 78;
					break;
				case 3:
					key = 38;
					break;
				default:
					key = 89;
					break;
			}
			arrayOfChar[k] = (char) (arrayOfChar[k] ^ key);
			k++;
		}
	}

}
