/*
 * Adapts a certificate already decoded into ASN.1 objects to java.security.cert.X509Certificate.
 * Each getter answers by walking the held Certificate tree or by re-encoding part of it with the
 * instance's Coder. Extension getters share one path: a static string table supplies the extension
 * ObjectID, findExtensionBytes pulls that extension's extnValue bytes, and the coder decodes them
 * into the matching ASN.1 type. Distinguished names are rendered by walking RDNs, labelling
 * recognised attribute types from a static table and trying several string decodings per value.
 * Signature checks re-encode the TBS part and pick a JCA algorithm name by OID from tables filled
 * once in the static initializer.
 */
package eldelor.jce.provider.x509;

import com.oss.asn1.AbstractBinary;
import com.oss.asn1.AbstractContainer;
import com.oss.asn1.AbstractData;
import com.oss.asn1.AbstractObjectIdentifier;
import com.oss.asn1.Choice;
import com.oss.asn1.Coder;
import com.oss.asn1.GeneralizedTime;
import com.oss.asn1.HugeInteger;
import com.oss.asn1.IA5String;
import com.oss.asn1.INTEGER;
import com.oss.asn1.ObjectIdentifier;
import com.oss.asn1.OpenType;
import com.oss.asn1.PrintableString;
import com.oss.asn1.UTCTime;
import com.oss.asn1.UTF8String;
import com.oss.asn1.UTF8String16;
import com.oss.util.ASN1ObjidFormat;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.Principal;
import java.security.Provider;
import java.security.PublicKey;
import java.security.Security;
import java.security.Signature;
import java.security.SignatureException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateNotYetValidException;
import java.security.cert.X509Certificate;
import java.security.spec.X509EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Set;
import java.util.TimeZone;

import eldelor.jce.util.HexPrint;
import eldelor.pkix1.Pkix1;
import eldelor.pkix1.idnumber88.IDNumber88;
import eldelor.pkix1.idnumber88.IdentifyData;
import eldelor.pkix1.pkix1algorithms88.PKIX1Algorithms88;
import eldelor.pkix1.pkix1explicit88.AttributeType;
import eldelor.pkix1.pkix1explicit88.AttributeTypeAndValue;
import eldelor.pkix1.pkix1explicit88.Certificate;
import eldelor.pkix1.pkix1explicit88.Extension;
import eldelor.pkix1.pkix1explicit88.Name;
import eldelor.pkix1.pkix1explicit88.PKIX1Explicit88;
import eldelor.pkix1.pkix1explicit88.RDNSequence;
import eldelor.pkix1.pkix1explicit88.RelativeDistinguishedName;
import eldelor.pkix1.pkix1explicit88.SubjectPublicKeyInfo;
import eldelor.pkix1.pkix1explicit88.TBSCertificate;
import eldelor.pkix1.pkix1explicit88.Time;
import eldelor.pkix1.pkix1implicit88.AnotherName;
import eldelor.pkix1.pkix1implicit88.AuthorityKeyIdentifier;
import eldelor.pkix1.pkix1implicit88.BasicConstraints;
import eldelor.pkix1.pkix1implicit88.CRLDistPointsSyntax;
import eldelor.pkix1.pkix1implicit88.CertificatePolicies;
import eldelor.pkix1.pkix1implicit88.DistributionPoint;
import eldelor.pkix1.pkix1implicit88.ExtKeyUsageSyntax;
import eldelor.pkix1.pkix1implicit88.GeneralName;
import eldelor.pkix1.pkix1implicit88.GeneralNames;
import eldelor.pkix1.pkix1implicit88.IssuerAltName;
import eldelor.pkix1.pkix1implicit88.KeyUsage;
import eldelor.pkix1.pkix1implicit88.ObjectID;
import eldelor.pkix1.pkix1implicit88.PKIX1Implicit88;
import eldelor.pkix1.pkix1implicit88.PolicyConstraints;
import eldelor.pkix1.pkix1implicit88.PolicyInformation;
import eldelor.pkix1.pkix1implicit88.PolicyMappings;
import eldelor.pkix1.pkix1implicit88.PolicyMappings$Sequence_;
import eldelor.pkix1.pkix1implicit88.SubjectAltName;
import eldelor.pkix1.pkix1implicit88.SubjectKeyIdentifier;

public class X509CertificateObject extends X509Certificate {

    /**
     * The decoded certificate that every getter reads. Constructors store the reference they are
     * given, and nothing in this class replaces it afterwards.
     */
    private Certificate certificate;
    /**
     * Stays null until the first call to getNotBefore or getNotAfter. That call builds it from
     * dateFormat's calendar with timeZone applied, and every later time conversion reuses it.
     */
    private Calendar calendar = null;
    /**
     * Encodes and decodes every ASN.1 value this object touches: extension bodies, names, the TBS
     * part and the whole certificate. Its encoding rules therefore decide the bytes that
     * getEncoded returns and that verify checks the signature over.
     */
    private Coder coder;
    private SimpleDateFormat dateFormat;
    private TimeZone timeZone;
    /**
     * Maps signature algorithm names to OIDs. It is filled only in the static block.
     */
    private static Hashtable sigAlgOidByName = new Hashtable();
    /**
     * Maps signature algorithm OIDs to JCA names. verify uses it to choose the Signature instance,
     * and lookups depend on the ASN.1 ObjectID equals and hashCode.
     */
    private static Hashtable sigAlgNameByOid = new Hashtable();
    /**
     * Maps attribute labels to attribute-type OIDs. The DN renderers read only the reverse table,
     * attributeLabels.
     */
    private static Hashtable attributeTypes = new Hashtable();
    /**
     * Maps attribute-type OIDs to labels. Attributes whose type is missing here are left out of
     * every rendered name.
     */
    private static Hashtable attributeLabels = new Hashtable();
    /**
     * Maps extension key strings to ObjectIDs. The typed getters and getExtensionValue can resolve
     * only the string keys registered here.
     */
    private static Hashtable extensionOids = new Hashtable();
    /**
     * Maps extension OIDs to display names. toString uses the names as labels, and
     * hasUnsupportedCriticalExtension uses the key set as the list of supported extensions.
     */
    private static Hashtable extensionNames = new Hashtable();

    // 기타 상수 선언
    private static byte[] emptyOidBytes = new byte[] {};
    /**
     * Zero-length arrays. The static block and getPublicKey use emptyOidBytes to build an
     * ObjectID, and the attribute tables use emptyBytes to build an AttributeType.
     */
    private static byte[] emptyBytes = new byte[] {};

    /**
     * Stores the given certificate and coder unchanged. The coder must be able to decode every
     * extension and string type read later, and verify succeeds only if the coder re-encodes the
     * TBS bytes exactly as they were signed.
     */
    public X509CertificateObject(Certificate certificate, Coder coder) {

        // The date pattern and the zone id both come from decryptString. Later code uses only
        // dateFormat's calendar, and only inside the validity getters.
        dateFormat = new SimpleDateFormat(decryptString(""));
        timeZone = TimeZone.getTimeZone(decryptString(""));

        this.certificate = certificate;
        this.coder = coder;
    }

    /**
     * Works like the two-argument constructor, but takes the DER coder from Pkix1, so getEncoded,
     * getTBSCertificate and the name encodings follow DER.
     */
    public X509CertificateObject(Certificate certificate) {

        dateFormat = new SimpleDateFormat(decryptString(""));
        timeZone = TimeZone.getTimeZone(decryptString(""));

        this.certificate = certificate;
        this.coder = Pkix1.getDERCoder();
    }

    /**
     * Check that the certificate is currently valid, i.e. the current time is within the
     * specified time interval.
     * 
     * @throws {@link CertificateExpiredException} if the certificate has expired.
     * @throws {@link CertificateNotYetValidException} if the certificate is not yet valid.
     */
    public void checkValidity() throws CertificateExpiredException, CertificateNotYetValidException {
        // Captures the current instant once, so both bounds are tested against the same moment.
        Date now = new Date();
        checkValidity(now);
    }

    /**
     * Check that the certificate is valid at the given date, i.e. the date is within the
     * specified time interval.
     * 
     * @throws {@link CertificateExpiredException} if the certificate has expired.
     * @throws {@link CertificateNotYetValidException} if the certificate is not yet valid.
     */
    public void checkValidity(Date date) throws CertificateExpiredException, CertificateNotYetValidException {
        // Both bounds are inclusive: a date equal to notAfter is not after it, and a date equal to
        // notBefore is not before it. With notAfter at noon on the last day, noon itself passes
        // and one millisecond later throws CertificateExpiredException.
        if (date.after(getNotAfter())) {
            throw new CertificateExpiredException(decryptString(""));
        }

        if (date.before(getNotBefore())) {
            throw new CertificateNotYetValidException(decryptString(""));
        }
    }

    /**
     * IssuerAltName과 SubjectAltName은 X.509의 Name 클레스로 정의된 값들을 둔다.
     * Name을 문자열 형식으로 변환한다.
     * 
     * @param name
     *            Name 클래스
     * @return Name을 변환한 java.security.Principal
     */
    public static Principal getAltDN(Name name, Coder theCoder) {
        // Visits every attribute of every RDN in sequence order and skips, without error, any type
        // that has no label in attributeLabels. Each kept value is decoded as UTF8String, then
        // PrintableString, then IA5String. A value that none of these accept aborts the whole call
        // with RuntimeException. getIssureAltName and getSubjectAltName both call this with the
        // instance coder.
        StringBuffer stringBuffer = new StringBuffer();
        // 속성을 앞쪽에 삽입(역순)할지 여부
        boolean reversed = false;
        // orderChecked makes the direction decision once per call. After the decision, reversed
        // stays fixed for the rest of the name.
        boolean orderChecked = false;

        // Assumes the Name choice holds an RDNSequence. Any other chosen value makes this cast
        // throw.
        RDNSequence rDNSequence = (RDNSequence) ((Choice) name).getChosenValue();

        for (Enumeration enu = rDNSequence.elements(); enu.hasMoreElements();) {
            RelativeDistinguishedName relativeDN = (RelativeDistinguishedName) enu.nextElement();
            String typeValue = null;
            String typeName = null;

            for (Enumeration enu1 = relativeDN.elements(); enu1.hasMoreElements();) {
                AttributeTypeAndValue attribute = (AttributeTypeAndValue) enu1.nextElement();
                // The label lookup uses the AttributeType itself as the Hashtable key, so it
                // relies on that class's equals and hashCode matching the entries put in the
                // static block.
                if ((typeName = (String) attributeLabels.get(attribute.getType())) != null) {
                    try {
                        UTF8String utf8String = (UTF8String) theCoder.decode(new ByteArrayInputStream(
                                ((OpenType) (attribute.getValue())).getEncodedValue()), new UTF8String());
                        typeValue = utf8String.stringValue();
                        // The direction test looks at what the buffer already holds, before this
                        // pair is added. If the buffer does not start with the lowercased prefix
                        // from decryptString, every later pair is inserted at the front instead of
                        // appended.
                        if (!orderChecked && !stringBuffer.toString().startsWith(decryptString("").toLowerCase())) {
                            reversed = true;
                            orderChecked = true;
                        }
                        // In forward mode pairs are appended. In reversed mode each pair is
                        // inserted at index 0, so RDNs A, B, C come out as C, B, A.
                        if (!reversed) {
                            stringBuffer.append(typeName + "" + typeValue);
                        }
                        else {
                            stringBuffer.insert(0, typeName + "" + typeValue);
                        }
                    }
                    catch (Exception ex) {

                        // Reached only when the UTF8String decode throws. The same value bytes are
                        // decoded again as PrintableString, with the same ordering logic.
                        try {
                            PrintableString printableString = (PrintableString) theCoder.decode(
                                    new ByteArrayInputStream(((OpenType) (attribute.getValue())).getEncodedValue()),
                                    new PrintableString());
                            typeValue = printableString.stringValue();
                            if (!orderChecked
                                    && !stringBuffer.toString().startsWith(decryptString("").toLowerCase())) {
                                reversed = true;
                                orderChecked = true;
                            }
                            if (!reversed) {
                                stringBuffer.append(typeName + "" + typeValue);
                            }
                            else {
                                stringBuffer.insert(0, typeName + "" + typeValue);
                            }
                        }
                        catch (Exception e) {

                            // Last attempt for this value. On failure the RuntimeException carries
                            // only the IA5String error text, not the earlier ones.
                            try {
                                IA5String iA5String = (IA5String) theCoder.decode(
                                        new ByteArrayInputStream(((OpenType) (attribute.getValue())).getEncodedValue()),
                                        new IA5String());
                                typeValue = iA5String.stringValue();
                                if (!orderChecked
                                        && !stringBuffer.toString().startsWith(decryptString("").toLowerCase())) {
                                    reversed = true;
                                    orderChecked = true;
                                }
                                if (!reversed) {
                                    stringBuffer.append(typeName + "" + typeValue);
                                }
                                else {
                                    stringBuffer.insert(0, typeName + "" + typeValue);
                                }
                            }
                            catch (Exception e1) {
                                throw new RuntimeException(decryptString("")+ e1.toString());
                            }
                        }
                    }
                    // A separator follows every kept pair, appended or prepended to match the
                    // direction. This leaves one extra separator at the end or at the start once
                    // the loops finish.
                    if (!reversed) {
                        stringBuffer.append("");
                    }
                    else {
                        stringBuffer.insert(0, "");
                    }
                }
            }
        }
        // 마지막에 덧붙은 구분자를 제거한다.
        if (!reversed) {
            // Removes that extra separator: the last character in forward mode, the first in
            // reversed mode. Math.max keeps the forward delete in range when nothing was written.
            stringBuffer.delete(Math.max(stringBuffer.length() - 1, 0), stringBuffer.length());
        }
        else {
            stringBuffer.delete(0, 1);
        }

        return new X509Principal(stringBuffer.toString());
    }

    /**
     * KeyIdentifier에 해당되는 id-ce-authorityKeyIdentifier로 확장규격에 속함 AuthorityKeyIdentifier 부호화되어진 확장규격으로 부터 certificateIssuer와
     * certificateSerialNumber가 생략된 keyIdentifier값 만을 리턴한다.
     * 
     * @return <code>keyIdentifier</code>
     */
    public byte[] getAuthorityKeyIdentifier() {
        // Returns only the keyIdentifier field; the issuer and serial fields are decoded and then
        // dropped. Returns null when the extension is absent. If getKeyIdentifier returns null,
        // the byteArrayValue call throws, and that error is rethrown as RuntimeException like any
        // decode error.
        byte[] keyIdentifier = null;
        // The ObjectID comes from extensionOids by string key. findExtensionBytes returns the
        // extnValue contents, which decode directly as the extension's ASN.1 type.
        byte[] octetString = findExtensionBytes((ObjectID) extensionOids.get(decryptString("")));

        // DER 형식을 AuthorityKeyIdentifier로 복호화 한다
        if (octetString != null) {
            try {
                ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(octetString);
                AuthorityKeyIdentifier authorityKeyIdentifier = (AuthorityKeyIdentifier) coder.decode(
                        byteArrayInputStream, new AuthorityKeyIdentifier());
                AbstractBinary keyIdentifierObject = (AbstractBinary)
                        authorityKeyIdentifier.getKeyIdentifier();
                keyIdentifier = keyIdentifierObject.byteArrayValue();
            }
            catch (Exception ex) {
                throw new RuntimeException(decryptString("")+ ex.toString());
            }
        }
        return keyIdentifier;
    }

    /**
     * id-ce-basicConstraints를 BasicConstraints로 디코딩한 후 CA와 pathllen 항목을 리턴한다.
     * 
     * @return BasicConstraint의 pathLenConstraint를 리턴한다.
     */
    public int getBasicConstraints() {
        byte[] basicConstraint = null;
        // Follows the X509Certificate convention. It returns -1 when the extension is missing or
        // cA is false, Integer.MAX_VALUE for a CA without pathLenConstraint, and the constraint
        // otherwise. For example, cA true with pathLen 0 returns 0.
        int length = -1;

        // id-ce-basicConstri
        basicConstraint = this.findExtensionBytes((ObjectID) extensionOids.get(decryptString("")));

        // ASN.1 별칭으로 복호한다.
        if (basicConstraint != null) {
            try {
                ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(basicConstraint);
                BasicConstraints basicConstraints = (BasicConstraints) coder.decode(byteArrayInputStream,
                        new BasicConstraints());

                // CA 여부를 확인하고 pathllen이 있으면 pathllen을 리턴한다.
                if (basicConstraints.getCA()) {
                    if (basicConstraints.hasPathLenConstraint()) {
                        // The long constraint is narrowed to int by a plain cast, which keeps only
                        // its low 32 bits.
                        length = (int) basicConstraints.getPathLenConstraint();
                        return length;
                    }
                    return Integer.MAX_VALUE;
                }
            }
            catch (Exception ex) {
                // Any decode error becomes a RuntimeException. Unlike the neighbouring getters,
                // the message here does not include the cause's text.
                throw new RuntimeException(decryptString(""));
            }
        }
        return length;
    }

    public Certificate getCertificate() {
        return this.certificate;
    }

    /**
     * 이 인증서를 복호화된 critical의 연장 문자데이터를 가져온다. 만일 인증서가 하나의 이상의 연장 형태를 가진다면 전달된 Set은 모든 이 문자열로 대표되는 연장형태를
     * 포함할 것이다. 만약 이 인증서가 확장필드를 가지지 않았다면 null값이 전달된다.
     * 
     * @return - critical의 확장된 문자열 배열
     */
    public Set getCriticalExtensionOIDs() {

        // Searches only when the stored version is 2, the v3 encoding that toString prints as 3.
        // Other versions get null without the extension list being read.
        if (this.getVersion() == 2) {
            HashSet hashset = new HashSet();

            // extersions의 결과값을 추출한다
            AbstractContainer extensions = certificate.getTbsCertificate().getExtensions();

            // extersions이 없을시 객체 null을 리턴한다
            if (extensions == null)
                return null;

            // 확장필드 목록 중 각 확장단위의 iterator를 추출한다.
            for (Enumeration enu = extensions.elements(); enu.hasMoreElements();) {
                // Each extension lands in exactly one of this set and the set from
                // getNonCriticalExtensionOIDs, formatted the same way by ASN1ObjidFormat.
                Extension extension = (Extension) enu.nextElement();
                boolean isCritical = extension.getCritical();

                // 해당 확장의 필드값이 critical일 경우 hashset에 저장한다.
                if (isCritical)
                    hashset.add(ASN1ObjidFormat.formatOID(extension.getExtnID().byteArrayValue(), false, true));
            }
            // A v3 certificate whose extensions are all non-critical returns an empty set, not
            // null. Null means the version is not 2 or the extension list is absent.
            return hashset;
        }
        return null;
    }

    // id-ce-cRLDistributionPoints
    public String getDistributionPoint() {
        // Reads only the first DistributionPoint and, inside it, only the first GeneralName; later
        // entries are ignored. Returns null when the extension is absent or either list is empty.
        String url = null;
        byte[] distPoint = this.findExtensionBytes((ObjectID) extensionOids.get(decryptString("")));

        if (distPoint != null) {
            try {
                // CRLDistributionPoints 객체 설정
                ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(distPoint);
                CRLDistPointsSyntax distributionPoint = (CRLDistPointsSyntax) coder.decode(byteArrayInputStream,
                        new CRLDistPointsSyntax());
                Enumeration enumeration = distributionPoint.elements();

                if (enumeration.hasMoreElements()) {
                    // Assumes the first point's distributionPoint is present and holds the
                    // GeneralNames form. Any other form fails the cast and becomes a
                    // RuntimeException.
                    GeneralNames generalNames = (GeneralNames) ((Choice) ((DistributionPoint) enumeration
                            .nextElement()).getDistributionPoint()).getChosenValue();
                    Enumeration enuGeneralName = generalNames.elements();
                    if (enuGeneralName.hasMoreElements()) {
                        // The first GeneralName's chosen value must be an IA5String. Any other
                        // choice fails the cast and surfaces through the catch below.
                        IA5String ia5String = (IA5String) ((GeneralName) enuGeneralName.nextElement()).getChosenValue();
                        url = ia5String.stringValue();
                    }
                }
            }
            catch (Exception ex) {
                throw new RuntimeException(decryptString("")+ ex.toString());
            }
        }
        return url;
    }

    /**
     * 인코딩된 형태의 이 Certificate Object를 반환
     * 
     * @return - 인코딩된 표현
     */
    public byte[] getEncoded() throws CertificateEncodingException {
        // Certificate객체를 인코딩한다.
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

        // Re-encodes the decoded tree on every call instead of keeping the input bytes, so the
        // result matches the original input only when the coder reproduces it. Encoder errors
        // become CertificateEncodingException with the cause's text.
        try {
            coder.encode(certificate, byteArrayOutputStream);
        }
        catch (Exception ex) {
            throw new CertificateEncodingException(ex.toString());
        }

        return byteArrayOutputStream.toByteArray();
    }

    public byte[] getEncodedIssuerDN() {
        // Encodes only the issuer Name with the instance coder. Unlike getEncoded, a failure
        // returns null instead of throwing.
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        Name name;

        try {
            name = certificate.getTbsCertificate().getIssuer();
            coder.encode(name, byteArrayOutputStream);
        }
        catch (Exception ex) {
            return null;
        }

        return byteArrayOutputStream.toByteArray();
    }

    public byte[] getEncodedSubjectDN() {
        // Same as getEncodedIssuerDN, applied to the subject Name.
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        Name name;

        try {
            name = certificate.getTbsCertificate().getSubject();
            coder.encode(name, byteArrayOutputStream);
        }
        catch (Exception ex) {
            return null;
        }

        return byteArrayOutputStream.toByteArray();
    }

    /**
     * 이 인증서의 확장 키 용도(ExtKeyUsageSyntax)에 담긴 ObjectID 배열을 반환한다.
     */
    public Object[] getExtKeyUsage() {
        // 관련 inputStream
        ByteArrayInputStream byteArrayInputStream;
        // Returns the purpose OIDs as ObjectID objects, not strings, in encoded order. Returns
        // null when the extension is absent or decoding fails; the failure is only printed to
        // standard output.
        byte[] encodedbytes;

        // id-ce-extKeyUsage 확장필드 처리
        if ((encodedbytes = findExtensionBytes((ObjectID) extensionOids.get(decryptString("")))) != null) {
            try {
                byteArrayInputStream = new ByteArrayInputStream(encodedbytes);
                ExtKeyUsageSyntax extKeyUsageSyntax = (ExtKeyUsageSyntax) coder.decode(byteArrayInputStream,
                        new ExtKeyUsageSyntax());

                // Sized by getSize, so the loop fills each slot once. Three purposes give indices
                // 0 to 2.
                ObjectID[] innermost = new ObjectID[extKeyUsageSyntax.getSize()];
                int i = 0;

                for (Enumeration enu = extKeyUsageSyntax.elements(); enu.hasMoreElements(); i++) {
                    innermost[i] = (ObjectID) enu.nextElement();
                }
                return innermost;
            }
            catch (Exception ex) {
                System.out.println(decryptString("")+ ex.toString());
            }
        }
        return null;
    }

    /**
     * Scans the extension list in order, and the first extension whose ID equals the argument
     * wins, so a duplicate later in the list is never returned. The result is the extnValue
     * contents, ready for coder.decode. Returns null when there is no list or no match.
     */
    protected byte[] findExtensionBytes(ObjectID extensionOID) {

        // 결과값을 저장한다.
        byte[] result = null;

        // 확장필드 목록을 가져온다.
        AbstractContainer abstractContainer = certificate.getTbsCertificate().getExtensions();

        // 값이 null인 경우 리턴
        if (abstractContainer == null) {
            return null;
        }

        // 확장필드 목록에서 원하는 값에 해당하는 확장필드를 찾는다.
        for (Enumeration enumeration = abstractContainer.elements(); enumeration.hasMoreElements();) {
            Extension extension = (Extension) enumeration.nextElement();

            if (extension.getExtnID().equals(extensionOID)) {
                result = ((AbstractBinary) extension.getExtnValue()).byteArrayValue();
                break;
            }
        }
        return (result != null) ? result : null;
    }

    /**
     * 이 인증서의 특정 확장필드의 critical값을 반환한다.
     * 
     * @param extensionOID
     *            확장필드에 해당하는 ObjectID
     */
    public boolean getExtensionCritial(ObjectID extensionOID) {

        // 결과값을 저장한다.
        boolean result = false;
        // 확장필드 목록을 가져온다.
        AbstractContainer abstractContainer = certificate.getTbsCertificate().getExtensions();

        // A missing list and a missing extension both give false, so false cannot distinguish an
        // absent extension from a non-critical one.
        if (abstractContainer == null) {
            return result;
        }

        // 확장필드 목록에서 원하는 값에 해당하는 확장필드를 찾는다.
        for (Enumeration enumeration = abstractContainer.elements(); enumeration.hasMoreElements();) {
            Extension extension = (Extension) enumeration.nextElement();

            // The argument is the receiver of equals here, so extensionOID must be non-null
            // whenever the certificate has extensions.
            if (extensionOID.equals(extension.getExtnID())) {
                result = extension.getCritical();
                break;
            }
        }

        return result;
    }

    /**
     * 이 인증서의 확장된 값에서 명시된 OID문자열로 표시된 ASN.1 DER 암호화된 OCTET STRING를 가져온다. 그렇다면 이것이 확장된 값이다. 만일 해당 OID 표시가
     * 이 인증서에서 없다면 null 값이 전달된다.
     * 
     * @param - OID 연장된 값의 수를 증진시키기 위한 문자열
     * @return - DER암호화된 형식을 가지는 연장 키의 옥텟스트링 혹은 아무것도 없을때 null 을 리턴한다.
     */
    public byte[] getExtensionValue(String OIDString) {
        // Accepts only the string keys registered in extensionOids; the string is never parsed as
        // an OID. OIDString must be non-null because Hashtable rejects null keys. The bytes
        // returned are the same extnValue contents that the typed getters decode.
        return this.findExtensionBytes((ObjectID) extensionOids.get(OIDString));
    }

    /**
     * certificate을 생성한 기관의 X.509 Name을 반환한다.
     * 
     * @return - 발행자의 X.509 Name
     */
    public Principal getIssuerDN() {
        // Renders the issuer like getAltDN, with two differences. The direction is decided from
        // the first kept attribute's label rather than from the buffer. Values are tried as
        // UTF8String, PrintableString and IA5String, and then read from the raw encoding as a
        // fourth fallback.
        StringBuffer stringBuffer = new StringBuffer();
        // 첫 속성 이름에 따라 속성을 앞쪽에 삽입(역순)할지 정한다.
        boolean reversed = false;
        boolean orderChecked = false;

        RDNSequence rDNSequence = (RDNSequence) ((Choice) certificate.getTbsCertificate().getIssuer())
                .getChosenValue();

        for (Enumeration enu = rDNSequence.elements(); enu.hasMoreElements();) {
            RelativeDistinguishedName relativeDN = (RelativeDistinguishedName) enu.nextElement();
            String typeValue = null;
            String typeName = null;

            for (Enumeration enu1 = relativeDN.elements(); enu1.hasMoreElements();) {
                AttributeTypeAndValue attribute = (AttributeTypeAndValue) enu1.nextElement();
                if ((typeName = (String) attributeLabels.get(attribute.getType())) != null) {
                    try {
                        UTF8String utf8String = (UTF8String) coder.decode(
                                new ByteArrayInputStream(((OpenType) (attribute.getValue())).getEncodedValue()),
                                new UTF8String());
                        typeValue = utf8String.stringValue();
                        // Reversal is decided from the first recognised label alone. It is turned
                        // on when that label does not start with the first lowercased prefix but
                        // does start with one of the other two. Later labels never change the
                        // decision.
                        if (!orderChecked) {
                            orderChecked = true;
                            if (!typeName.startsWith(decryptString("").toLowerCase())
                                    && (typeName.startsWith("".toLowerCase())
                                            || typeName.startsWith(decryptString("").toLowerCase()))) {
                                reversed = true;
                            }
                        }
                        if (!reversed) {
                            stringBuffer.append(typeName + "" + typeValue);
                        }
                        else {
                            stringBuffer.insert(0, typeName + "" + typeValue);
                        }
                    }
                    catch (Exception ex) {

                        try {
                            PrintableString printableString = (PrintableString) coder.decode(
                                    new ByteArrayInputStream(((OpenType) (attribute.getValue())).getEncodedValue()),
                                    new PrintableString());
                            typeValue = printableString.stringValue();
                            if (!orderChecked) {
                                orderChecked = true;
                                if (!typeName.startsWith(decryptString("").toLowerCase())
                                        && (typeName.startsWith("".toLowerCase())
                                                || typeName.startsWith(decryptString("").toLowerCase()))) {
                                    reversed = true;
                                }
                            }
                            if (!reversed) {
                                stringBuffer.append(typeName + "" + typeValue);
                            }
                            else {
                                stringBuffer.insert(0, typeName + "" + typeValue);
                            }
                        }
                        catch (Exception ex2) {

                            try {
                                IA5String iA5String = (IA5String) coder.decode(
                                        new ByteArrayInputStream(((OpenType) (attribute.getValue())).getEncodedValue()),
                                        new IA5String());
                                typeValue = iA5String.stringValue();
                                if (!orderChecked) {
                                    orderChecked = true;
                                    if (!typeName.startsWith(decryptString("").toLowerCase())
                                            && (typeName.startsWith("".toLowerCase())
                                                    || typeName.startsWith(decryptString("").toLowerCase()))) {
                                        reversed = true;
                                    }
                                }
                                if (!reversed) {
                                    stringBuffer.append(typeName + "" + typeValue);
                                }
                                else {
                                    stringBuffer.insert(0, typeName + "" + typeValue);
                                }
                            }
                            catch (Exception ex3) {

                                // Last resort for string types the coder would not decode. The
                                // value's own encoding is read as a tag byte, one length byte and
                                // then the content.
                                try {
                                    // String Type을 모를 경우
                                    byte[] tag = ((OpenType) (attribute.getValue())).getEncodedValue();
                                    if (tag[0] != 0x14 && tag[1] >= 0xfe) {
                                        throw new Exception(decryptString(""));
                                    }
                                    else {
                                        // Skips two bytes, assuming a single-byte length, and
                                        // decodes the rest with the platform default charset. An
                                        // encoding of 7 bytes yields text built from its last 5.
                                        typeValue = new String(tag, 2, tag.length - 2);
                                        if (!orderChecked) {
                                            orderChecked = true;
                                            if (!typeName.startsWith(decryptString("").toLowerCase())
                                                    && (typeName.startsWith("".toLowerCase())
                                                            || typeName.startsWith(decryptString("").toLowerCase()))) {
                                                reversed = true;
                                            }
                                        }
                                        if (!reversed) {
                                            stringBuffer.append(typeName + "" + typeValue);
                                        }
                                        else {
                                            stringBuffer.insert(0, typeName + "" + typeValue);
                                        }
                                    }
                                }
                                catch (Exception ex4) {
                                    // Any failure in the raw fallback aborts the whole name with
                                    // RuntimeException. This includes an encoding shorter than two
                                    // bytes, which makes the index or String constructor throw.
                                    throw new RuntimeException(decryptString("")+ ex4.toString());
                                }
                            }
                        }
                    }
                    // Adds the separator in the same direction as the pair, exactly as getAltDN
                    // does.
                    if (!reversed) {
                        stringBuffer.append("");
                    }
                    else {
                        stringBuffer.insert(0, "");
                    }
                }
            }
        }
        // 마지막에 덧붙은 구분자를 제거한다.
        if (!reversed) {
            // Trims the one extra separator left by the loop, from the end or from the front
            // depending on the direction.
            stringBuffer.delete(Math.max(stringBuffer.length() - 1, 0), stringBuffer.length());
        }
        else {
            stringBuffer.delete(0, 1);
        }

        return new X509Principal(stringBuffer.toString());
    }

    /**
     * certificate을 생성한 기관의 X.500 Name형식을 반환한다.
     * 
     * @return - certificate 발행자의 x500name
     */
    public Name getIssuerDnName() {
        // Returns the ASN.1 Name for callers that need structured access rather than the text
        // rendering produced by getIssuerDN.
        return certificate.getTbsCertificate().getIssuer();
    }

    /**
     * Unique identifiers are never read from the TBS, so this reports none.
     */
    public boolean[] getIssuerUniqueID() {
        return null;
    }

    /**
     * IssuerAltName에 해당되는 id-ce-issuer-AltName으로 확장규격에 속함 IssuerAltNames 부호화되어진 정보들을 복호화시켜
     * 첫 번째 항목이 directoryName이면 String형식의 구별명(DN)으로 변환하기
     * 
     * @return java.lang.String, 대체 인증서 발급자 이름
     */
    public String getIssureAltName() {
        // Examines only the first GeneralName and produces a result only when it is a
        // directoryName. A first entry of any other kind gives null, even if a directoryName
        // follows.
        String issuerAltName = null;
        byte[] octetString = findExtensionBytes((ObjectID) extensionOids.get(decryptString("")));

        // DER 형식을 IssuerAltName으로 복호화한다.
        if (octetString != null) {
            try {
                ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(octetString);
                IssuerAltName issuerAltNames = (IssuerAltName) coder.decode(byteArrayInputStream, new IssuerAltName());

                Enumeration enu = ((IssuerAltName) issuerAltNames).elements();
                if (enu.hasMoreElements()) {
                    GeneralName generalName = ((GeneralName) enu.nextElement());

                    if (generalName.hasDirectoryName()) {
                        Name name = (Name) ((Choice) generalName).getChosenValue();
                        // Rendering goes through getAltDN with this object's coder, so the
                        // alternative name follows getAltDN's buffer-based ordering rule and its
                        // three-decoding fallback.
                        Principal principal = X509CertificateObject.getAltDN(name, coder);

                        issuerAltName = principal.getName();
                    }
                }
            }
            catch (Exception ex) {
                throw new RuntimeException(decryptString("")+ ex.toString());
            }
        }
        return issuerAltName;
    }

    /**
     * id-ce-keyUsage를 KeyUsage로 디코딩한 후 Boolean Array형태로 리턴한다.
     * 
     * @return boolean[]
     */
    public boolean[] getKeyUsage() {
        // Returns null when the extension is absent. A decode failure becomes a RuntimeException
        // without the cause's text.
        byte[] keyUsage = this.findExtensionBytes((ObjectID) extensionOids.get(decryptString("")));

        // KeyUsage 설정
        if (keyUsage != null) {
            int keyUsageBitCount = 0;
            byte[] octetBytes = null;

            try {
                ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(keyUsage);
                KeyUsage keyUsages = (KeyUsage) coder.decode(byteArrayInputStream, new KeyUsage());
                // The array holds the BIT STRING bytes as the ASN.1 object stores them, so the
                // result length is the byte count times eight, even when the encoded bit string is
                // shorter.
                octetBytes = keyUsages.byteArrayValue();

                // bit 길이를 확인
                keyUsageBitCount = octetBytes.length * 8;
            }
            catch (Exception ex) {
                throw new RuntimeException(decryptString(""));
            }

            // bit 값 확인
            boolean result[] = new boolean[keyUsageBitCount];
            for (int i = 0; i < result.length; i++) {
                // Reads bits most significant first within each byte: i / 8 picks the byte and
                // 0x80 >>> (i % 8) picks the bit. For i = 9 that is byte 1 with mask 0x40. Two
                // bytes give 16 entries.
                result[i] = (octetBytes[i / 8] & ((0x80) >>> (i % 8))) == 0 ? false : true;
            }
            return result;
        }
        return null;
    }

    /**
     * 이 인증서의 non critical extension OID들을 Set으로 반환한다. 확장필드가 없으면 null이 전달된다.
     * 
     * @return - non critical extension OID의 세트.
     */
    public Set getNonCriticalExtensionOIDs() {

        // Mirrors getCriticalExtensionOIDs but keeps the non-critical extensions. It applies the
        // same rules: version 2 only, null for an absent list, and an empty set when every
        // extension is critical.
        if (this.getVersion() == 2) {
            HashSet hashset = new HashSet();

            // extersions의 결과값을 추출한다
            AbstractContainer extensions = certificate.getTbsCertificate().getExtensions();

            // extersions이 없을시 객체 null을 리턴한다
            if (extensions == null)
                return null;

            // 확장필드 목록 중 각 확장단위의 iterator를 추출한다.
            for (Enumeration enu = extensions.elements(); enu.hasMoreElements();) {
                Extension extension = (Extension) enu.nextElement();
                boolean isCritical = extension.getCritical();

                // 해당 확장의 필드값이 critical이 아닐 경우 hashset에 저장한다.
                if (!isCritical)
                    hashset.add(ASN1ObjidFormat.formatOID(extension.getExtnID().byteArrayValue(), false, true));
            }
            return hashset;
        }
        return null;
    }

    /**
     * 이 인증서의 유효기간의 마지막 날을 반환한다.
     * 
     * @return - 최종적으로 유효시간
     */
    public Date getNotAfter() {
        Time time;

        // The calendar is set up once, here or in getNotBefore, and then shared. Whichever runs
        // first fixes the calendar and time zone used by both.
        if (calendar == null) {
            calendar = dateFormat.getCalendar();
            calendar.setTimeZone(timeZone);
        }

        time = certificate.getTbsCertificate().getValidity().getNotAfter();
        // A validity time is a CHOICE: UTCTime when that alternative is present, otherwise
        // GeneralizedTime. Both are converted with the same calendar.
        return (time.hasUtcTime() ? ((UTCTime) ((Choice) time).getChosenValue()).toDate(calendar)
                : ((GeneralizedTime) ((Choice) time).getChosenValue()).toDate(calendar));
    }

    /**
     * 이 인증서의 유효기간의 첫 번째날을 반환한다.
     * 
     * @return - 최초 유효시간
     */
    public Date getNotBefore() {
        Time time;

        // Uses the same lazy calendar setup and CHOICE handling as getNotAfter, applied to
        // notBefore. checkValidity calls both getters for every check.
        if (calendar == null) {
            calendar = dateFormat.getCalendar();
            calendar.setTimeZone(timeZone);
        }

        time = certificate.getTbsCertificate().getValidity().getNotBefore();
        return (time.hasUtcTime() ? ((UTCTime) ((Choice) time).getChosenValue()).toDate(calendar)
                : ((GeneralizedTime) ((Choice) time).getChosenValue()).toDate(calendar));
    }

    /**
     * id-ce-certificatePolicies를 CertificatePolicies로 디코딩한 후 CertificatePolicies List 배열로 리턴한다.
     * 
     * @return CertificatePolicies List 배열
     */
    public String[] getPolicy() {
        // Returns each policyIdentifier OID as text, in encoded order, and ignores qualifiers.
        // Returns null when the extension is absent, and also null, silently, when decoding fails.
        byte[] certificatePoliciesBytes = null;

        // id-ce-certificatePolicies
        certificatePoliciesBytes = this.findExtensionBytes((ObjectID) extensionOids.get(decryptString("")));

        if (certificatePoliciesBytes != null) {
            try {
                ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(certificatePoliciesBytes);
                CertificatePolicies certificatePolicies = (CertificatePolicies) coder.decode(byteArrayInputStream,
                        new CertificatePolicies());
                // One slot per PolicyInformation: two policies give a two-element array, each
                // entry formatted by ASN1ObjidFormat.
                String[] result = new String[certificatePolicies.getSize()];

                // 각 객체값을 String으로 전환하여 저장하고, 리턴한다.
                // policyIdentifier는 object identifier
                int i = 0;
                for (Enumeration enu = certificatePolicies.elements(); enu.hasMoreElements();) {
                    PolicyInformation policyinfo = (PolicyInformation) enu.nextElement();
                    AbstractObjectIdentifier obj = (AbstractObjectIdentifier)
                            policyinfo.getPolicyIdentifier();
                    byte[] keyIdentifierBytes = obj.byteArrayValue();

                    result[i++] = ASN1ObjidFormat.formatOID(keyIdentifierBytes, false, true);
                }
                return result;
            }
            catch (Exception ex) {
                return null;
            }
        }
        return null;
    }

    /**
     * id-ce-policyConstraints를 PolicyConstraints로 디코딩하여 int[] 배열로 리턴한다.
     * 
     * @return int[] requireExplicitPolicy, inhibitPolicyMapping
     */
    public int[] getPolicyConstraints() {
        // The result is {requireExplicitPolicy, inhibitPolicyMapping}, and an absent field becomes
        // 0, the same as an explicit 0. Returns null when the extension is missing or decoding
        // fails; the failure is printed to standard output.
        byte[] policyConstraintsBytes = null;
        int[] result = null;

        // Goes through getExtensionValue, which performs the same extensionOids lookup the other
        // getters do directly.
        policyConstraintsBytes = getExtensionValue(decryptString(""));

        // id-ce-policyConstraints to PolicyConstraints으로 복호화 후 각 값들을 int[]에 저장한다.
        if (policyConstraintsBytes != null) {
            try {
                result = new int[2];
                ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(policyConstraintsBytes);
                PolicyConstraints policyConstraints = (PolicyConstraints) coder.decode(byteArrayInputStream,
                        new PolicyConstraints());
                INTEGER requiredExplicitPolicy = policyConstraints.getRequireExplicitPolicy();
                // Each present INTEGER is narrowed from long to int by a plain cast.
                result[0] = requiredExplicitPolicy != null ? (int) requiredExplicitPolicy.longValue() : 0;
                INTEGER inhibitPolicyMapping = policyConstraints.getInhibitPolicyMapping();
                result[1] = inhibitPolicyMapping != null ? (int) inhibitPolicyMapping.longValue() : 0;
            }
            catch (Exception ex) {
                System.out.println(decryptString("")+ ex.toString());
                return null;
            }
        }
        return result;
    }

    /**
     * id-ce-policyMappings를 PolicyMappings로 디코딩하여 String List 배열로 리턴한다.
     * 
     * @return String List Arry
     */
    public String[] getPolicyMappings() {
        byte[] policyMappingsBytes = null;

        // id-ce-policyMappings
        policyMappingsBytes = this.findExtensionBytes((ObjectID) extensionOids.get(decryptString("")));

        if (policyMappingsBytes != null) {
            try {
                ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(policyMappingsBytes);
                PolicyMappings policyMappings = (PolicyMappings) coder.decode(byteArrayInputStream,
                        new PolicyMappings());
                // Two slots per mapping: the issuerDomainPolicy goes at an even index and the
                // subjectDomainPolicy at the next odd one. Mappings A→B and C→D give [A, B, C, D].
                String[] result = new String[policyMappings.getSize() * 2];

                // 각 객체값을 String으로 전환하여 저장하고, 리턴한다.
                // id-ce-policyMappings는 object identifier
                int i = 0;
                for (Enumeration enu = policyMappings.elements(); enu.hasMoreElements();) {
                    PolicyMappings$Sequence_ policyMapping = (PolicyMappings$Sequence_) enu.nextElement();
                    byte[] issuerDomainPolicyBytes = ((AbstractObjectIdentifier)
                            policyMapping.getIssuerDomainPolicy()).byteArrayValue();
                    result[i++] = ASN1ObjidFormat.formatOID(issuerDomainPolicyBytes, false, true);
                    byte[] subjectDomainPolicyBytes = ((AbstractObjectIdentifier)
                            policyMapping.getSubjectDomainPolicy()).byteArrayValue();
                    result[i++] = ASN1ObjidFormat.formatOID(subjectDomainPolicyBytes, false, true);
                }
                return result;
            }
            catch (Exception ex) {
                // Decode or cast errors surface as RuntimeException carrying the cause's text; an
                // absent extension returns null.
                throw new RuntimeException(decryptString("")+ ex.toString());
            }
        }
        return null;
    }

    /**
     * 인증서 subjectPublicKeyInfo를 인코딩하여 PublicKey로 반환한다.
     * 
     * @return PublicKey
     */
    public PublicKey getPublicKey() {
        // Picks a KeyFactory from the subject key algorithm OID: RSA, DSA, or a third algorithm
        // matched by either of two ObjectIDs. Every branch re-encodes the whole
        // SubjectPublicKeyInfo and passes it on as an X509EncodedKeySpec. Any other algorithm, and
        // any failure, yields null, with failures only printed to standard output.
        PublicKey pukKey = null;
        byte[] derPublicBytes = null;
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        KeyFactory keyFactory = null;
        SubjectPublicKeyInfo subjectPublicKeyInfo = certificate.getTbsCertificate().getSubjectPublicKeyInfo();

        ObjectID objectID = null;
        // This string-built OID is used only in the third branch. If building it fails, objectID
        // stays null, and that branch first compares against the OID built from emptyOidBytes.
        try {
            objectID = new ObjectID(decryptString(""));
        }
        catch (Exception ex) {
            System.out.println(decryptString("")+ ex.toString());
        }

        if (((AbstractData) subjectPublicKeyInfo.getAlgorithm().getAlgorithm())
                .equals(PKIX1Algorithms88.rsaEncryption)) {
            try {

                // Both the algorithm name and the provider name come from decryptString. A missing
                // provider throws inside the try, which leaves the key null.
                keyFactory = KeyFactory.getInstance(decryptString(""), decryptString(""));

                // The branches share one ByteArrayOutputStream, but only one branch runs, so it
                // receives exactly one encoding.
                coder.encode(subjectPublicKeyInfo, byteArrayOutputStream);
                derPublicBytes = byteArrayOutputStream.toByteArray();

                X509EncodedKeySpec x509EncodedKeySpec = new X509EncodedKeySpec(derPublicBytes);
                pukKey = keyFactory.generatePublic(x509EncodedKeySpec);
            }
            catch (Exception ex) {
                System.out.println(decryptString("")+ ex.toString());
            }
        }
        else if (((AbstractData) subjectPublicKeyInfo.getAlgorithm().getAlgorithm())
                .equals(PKIX1Algorithms88.id_dsa)) {
            try {

                keyFactory = KeyFactory.getInstance(decryptString(""), decryptString(""));

                coder.encode(subjectPublicKeyInfo, byteArrayOutputStream);
                derPublicBytes = byteArrayOutputStream.toByteArray();

                X509EncodedKeySpec x509EncodedKeySpec = new X509EncodedKeySpec(derPublicBytes);
                pukKey = keyFactory.generatePublic(x509EncodedKeySpec);
            }
            catch (Exception ex) {
                System.out.println(decryptString("")+ ex.toString());
            }
        }
        else if (((AbstractData) subjectPublicKeyInfo.getAlgorithm().getAlgorithm()).equals(new ObjectID(
                emptyOidBytes))
                || ((AbstractData) subjectPublicKeyInfo.getAlgorithm().getAlgorithm()).equals(objectID)) {
            try {
                keyFactory = KeyFactory.getInstance(decryptString(""), decryptString(""));

                coder.encode(subjectPublicKeyInfo, byteArrayOutputStream);
                derPublicBytes = byteArrayOutputStream.toByteArray();

                X509EncodedKeySpec x509EncodedKeySpec = new X509EncodedKeySpec(derPublicBytes);
                pukKey = keyFactory.generatePublic(x509EncodedKeySpec);
            }
            catch (Exception ex) {
                System.out.println(decryptString("")+ ex.toString());
            }
        }
        return pukKey;
    }

    /**
     * SubjectAltName에 해당되는 id-ce-subjectAltName으로 확장규격에 속함 SubjectAltName 부호화되어진 정보들을 복호화시켜
     * KISA 식별정보(identifyData)의 VID 값을 추출한다.
     * 
     * @return 인코딩된 VID 값, 없으면 null
     */
    public byte[] getSANSubjectAltName() {
        // Scans the SubjectAltName entries for an otherName whose type-id equals IDNumber88's
        // identifyData OID. It returns from inside the first such otherName whether or not a value
        // is found there. The result is the still-encoded value of the first userInfo attribute
        // typed id_VID. Returns null when the extension, that otherName, userInfo or the attribute
        // is missing.
        byte[] fine = null;
        Enumeration enu = null;
        GeneralName generalName = null;

        // SubjectAltName추출
        byte[] keyBytes = findExtensionBytes((ObjectID) extensionOids.get(decryptString("")));

        if (keyBytes == null)
            return null;
        try {
            // GeneralNames 복호화
            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(keyBytes);
            SubjectAltName subjectAltName = (SubjectAltName)
                    coder.decode(byteArrayInputStream, new SubjectAltName());

            for (enu = ((SubjectAltName) subjectAltName).elements(); enu.hasMoreElements();) {
                generalName = ((GeneralName) enu.nextElement());
                if (generalName.hasOtherName()) {
                    // AnotherName에서 type-id와 value의 OID값을 추출
                    AnotherName anotherName = (AnotherName) ((Choice) generalName).getChosenValue();
                    AbstractData type = anotherName.getType_id();

                    // KISA Identify data 객체를 가져온다.
                    if (((ObjectIdentifier) type).equalTo(IDNumber88.id_kisa_identifyData)) {
                        // The otherName value is an open type, so its encoded bytes are decoded a
                        // second time as IdentifyData.
                        InputStream inputStream = anotherName.getValue().getEncodedValueAsStream();
                        IdentifyData identifyData = (IdentifyData)
                                coder.decode(inputStream, new IdentifyData());

                        // Missing userInfo ends the search with null; later GeneralNames are not
                        // tried.
                        if (!identifyData.hasUserInfo()) {
                            return fine;
                        }

                        // KISA Identify data 객체에서 VID 값을 추출한다.
                        for (Enumeration enumeration = ((AbstractContainer) identifyData.getUserInfo()).elements();
                                enumeration.hasMoreElements();) {
                            AttributeTypeAndValue attributeTypeAndValue = (AttributeTypeAndValue)
                                    enumeration.nextElement();
                            if (((ObjectIdentifier) attributeTypeAndValue.getType()).equalTo(IDNumber88.id_VID)) {
                                // Returns the attribute value's encoding as stored, without
                                // decoding it to a string.
                                return ((OpenType) attributeTypeAndValue.getValue()).getEncodedValue();
                            }
                        }
                        return fine;
                    }
                }
            }
        }
        catch (Exception ex) {
            // Any decode or cast error during the scan aborts with RuntimeException carrying the
            // cause's text.
            throw new RuntimeException(decryptString("")+ ex.toString());
        }
        return fine;
    }

    /**
     * 이 인증서를 위해 할당된 일련변호(serial number)를 가져온다. 각각의 각각의 인증서는 확인기관에서 할당된 일련번호와 같은 발행자를 가진다.
     * 
     * @return - 인증서의 일련번호
     */
    public BigInteger getSerialNumber() {
        // Assumes the serial is held as HugeInteger. Converting to BigInteger keeps serials longer
        // than 64 bits intact.
        return ((HugeInteger) certificate.getTbsCertificate().getSerialNumber()).bigIntegerValue();
    }

    /**
     * 이 인증서를 위한 서명알고리즘의 표준적 명칭을 가져온다.
     * 
     * @return - 인증서서명알고리즘
     */
    public String getSigAlgName() {
        // Looks up a property named by a decoded prefix plus the OID, first in one provider
        // fetched by a decoded name. If that yields nothing, it tries every installed provider in
        // preference order and returns the first hit. When no provider has the property, the OID
        // text itself is returned.
        String algName = Security.getProvider(decryptString(""))
                .getProperty(decryptString("")+ getSigAlgOID());
        if (algName == null) {
            Provider[] providers = Security.getProviders();
            for (int i = 0; i != providers.length; i++) {
                algName = providers[i].getProperty(decryptString("")+ getSigAlgOID());
                if (algName != null) {
                    return algName;
                }
            }
            return getSigAlgOID();
        }

        return algName;
    }

    /**
     * 이 인증서의 서명알고리즘 OID를 점 표기 문자열로 가져온다.
     * 
     * @return - 인증서의 서명알고리즘 OID
     */
    public String getSigAlgOID() {
        // Reads the outer signatureAlgorithm, not the copy inside the TBS; verify requires the two
        // to match.
        return ASN1ObjidFormat.formatOID(certificate.getSignatureAlgorithm().getAlgorithm().byteArrayValue(), false, true);
    }

    /* get signature algorithm parameters */
    public byte[] getSigAlgParams() {

        // Returns null when no parameters are present, otherwise the parameters' own encoding.
        // Encoding errors become RuntimeException.
        byte[] keyBytes = null;

        // 인자값이 있을 경우 값을 가져온다.
        if (certificate.getSignatureAlgorithm().getParameters() != null) {
            try {
                keyBytes = certificate.getSignatureAlgorithm().getParameters().getEncodedValue();
            }
            catch (Exception ex) {
                throw new RuntimeException(decryptString("")+ ex);
            }
        }

        return keyBytes;
    }

    /**
     * 이 인증서에 의해 담겨진 서명을 가져온다.
     * 
     * @return - 인증서 서명
     */
    public byte[] getSignature() {
        // Returns the signature bit string as bytes; verify passes them unchanged to
        // Signature.verify.
        return ((AbstractBinary) certificate.getSignature()).byteArrayValue();
    }

    /**
     * SubjectAltName에 해당되는 id-ce-subjectAltName으로 확장규격에 속함 SubjectAltName 부호화되어진 정보들을 복호화시켜
     * 첫 번째 항목이 directoryName이면 String형식의 구별명(DN)으로 변환하기
     * 
     * @return java.lang.String, 대체주체이름
     */
    public String getSubjectAltName() {
        // Works like getIssureAltName, applied to SubjectAltName. Only a first entry that is a
        // directoryName yields text, rendered by getAltDN; anything else gives null.
        String subjectAltName = null;

        // SubjectAltName추출
        byte[] keyBytes = findExtensionBytes((ObjectID) extensionOids.get(decryptString("")));

        if (keyBytes != null) {
            try {

                // GeneralNames 복호화
                ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(keyBytes);
                SubjectAltName subjectAltNames = (SubjectAltName)
                        coder.decode(byteArrayInputStream, new SubjectAltName());

                Enumeration enu = ((SubjectAltName) subjectAltNames).elements();
                if (enu.hasMoreElements()) {
                    GeneralName generalName = ((GeneralName) enu.nextElement());
                    if (generalName.hasDirectoryName()) {

                        // DirectoryName값을 가져온다
                        Name name = (Name) ((Choice) generalName).getChosenValue();
                        Principal principal = X509CertificateObject.getAltDN(name, coder);
                        subjectAltName = principal.getName();
                    }
                }
            }
            catch (Exception ex) {
                throw new RuntimeException(decryptString("")+ ex.toString());
            }
        }
        return subjectAltName;
    }

    /**
     * 이 인증서의 소유자 X.509 Name을 반환한다.
     * 
     * @return - user의 X.509 Name
     */
    public Principal getSubjectDN() {
        // Renders the subject with getIssuerDN's layout, ordering rule and separator trimming.
        // Values are tried as IA5String first, then PrintableString, then UTF8String16, then the
        // raw fallback that skips two bytes. The first decoding the coder accepts decides the
        // text.
        StringBuffer stringBuffer = new StringBuffer();
        // 첫 속성 이름에 따라 속성을 앞쪽에 삽입(역순)할지 정한다.
        boolean reversed = false;
        boolean orderChecked = false;
        RDNSequence rdnSequence = (RDNSequence) ((Choice) certificate.getTbsCertificate().getSubject())
                .getChosenValue();

        for (Enumeration enu = rdnSequence.elements(); enu.hasMoreElements();) {
            RelativeDistinguishedName relativeDN = (RelativeDistinguishedName) enu.nextElement();
            String typeValue = null;
            String typeName = null;
            for (Enumeration enu1 = relativeDN.elements(); enu1.hasMoreElements();) {
                AttributeTypeAndValue attribute = (AttributeTypeAndValue) enu1.nextElement();
                if ((typeName = (String) attributeLabels.get(attribute.getType())) != null) {
                    try {
                        IA5String iA5String = (IA5String) coder.decode(
                                new ByteArrayInputStream(((OpenType) (attribute.getValue())).getEncodedValue()),
                                new IA5String());
                        typeValue = iA5String.stringValue();
                        if (!orderChecked) {
                            orderChecked = true;
                            if (!typeName.startsWith(decryptString("").toLowerCase())
                                    && (typeName.startsWith("".toLowerCase())
                                            || typeName.startsWith(decryptString("").toLowerCase()))) {
                                reversed = true;
                            }
                        }
                        if (!reversed) {
                            stringBuffer.append(typeName + "" + typeValue);
                        }
                        else {
                            stringBuffer.insert(0, typeName + "" + typeValue);
                        }
                    }
                    catch (Exception ex) {
                        // Reached only when the IA5String decode throws. The same bytes are tried
                        // as PrintableString, with the same ordering logic.
                        try {
                            PrintableString printableString = (PrintableString) coder.decode(
                                    new ByteArrayInputStream(((OpenType) (attribute.getValue())).getEncodedValue()),
                                    new PrintableString());
                            typeValue = printableString.stringValue();
                            if (!orderChecked) {
                                orderChecked = true;
                                if (!typeName.startsWith(decryptString("").toLowerCase())
                                        && (typeName.startsWith("".toLowerCase())
                                                || typeName.startsWith(decryptString("").toLowerCase()))) {
                                    reversed = true;
                                }
                            }
                            if (!reversed) {
                                stringBuffer.append(typeName + "" + typeValue);
                            }
                            else {
                                stringBuffer.insert(0, typeName + "" + typeValue);
                            }
                        }
                        catch (Exception ex2) {
                            // The third attempt uses UTF8String16, not the UTF8String that the
                            // issuer renderer uses.
                            try {
                                UTF8String16 utf8String16 = (UTF8String16) coder.decode(
                                        new ByteArrayInputStream(((OpenType) (attribute.getValue())).getEncodedValue()),
                                        new UTF8String16());
                                typeValue = utf8String16.stringValue();
                                if (!orderChecked) {
                                    orderChecked = true;
                                    if (!typeName.startsWith(decryptString("").toLowerCase())
                                            && (typeName.startsWith("".toLowerCase())
                                                    || typeName.startsWith(decryptString("").toLowerCase()))) {
                                        reversed = true;
                                    }
                                }
                                if (!reversed) {
                                    stringBuffer.append(typeName + "" + typeValue);
                                }
                                else {
                                    stringBuffer.insert(0, typeName + "" + typeValue);
                                }
                            }
                            catch (Exception ex3) {
                                try {
                                    // Reads the raw encoding the same way as in getIssuerDN: it
                                    // skips a tag byte and one length byte and decodes the rest
                                    // with the default charset.
                                    byte[] tag = ((OpenType) (attribute.getValue())).getEncodedValue();
                                    if (tag[0] != 0x14 && tag[1] >= 0xfe) {
                                        throw new Exception(decryptString(""));
                                    }
                                    else {
                                        typeValue = new String(tag, 2, tag.length - 2);
                                        if (!orderChecked) {
                                            orderChecked = true;
                                            if (!typeName.startsWith(decryptString("").toLowerCase())
                                                    && (typeName.startsWith("".toLowerCase())
                                                            || typeName.startsWith(decryptString("").toLowerCase()))) {
                                                reversed = true;
                                            }
                                        }
                                        if (!reversed) {
                                            stringBuffer.append(typeName + "" + typeValue);
                                        }
                                        else {
                                            stringBuffer.insert(0, typeName + "" + typeValue);
                                        }
                                    }
                                }
                                catch (Exception ex4) {
                                    // Any failure in the raw fallback, including an encoding
                                    // shorter than two bytes, aborts the whole subject name.
                                    throw new RuntimeException(decryptString("")+ ex4.toString());
                                }
                            }
                        }
                    }
                    if (!reversed) {
                        stringBuffer.append("");
                    }
                    else {
                        stringBuffer.insert(0, "");
                    }
                }
            }
        }
        // 마지막에 덧붙은 구분자를 제거한다.
        if (!reversed) {
            // Trims the single extra separator, from the end in forward mode or from the front in
            // reversed mode.
            stringBuffer.delete(Math.max(stringBuffer.length() - 1, 0), stringBuffer.length());
        }
        else {
            stringBuffer.delete(0, 1);
        }

        return new X509Principal(stringBuffer.toString());
    }

    /**
     * id-ce-subjectKeyIdentifier를 SubjectKeyIdentifier로 디코딩한 byte 배열로 리턴한다
     * 
     * @return byte[] SubjectKeyIdentifier
     */
    public byte[] getSubjectKeyIdentifier() {
        // A SubjectKeyIdentifier is itself an octet string, so its bytes are returned as they are.
        // Returns null when the extension is absent; decode errors become RuntimeException.
        byte[] subjectKeyIdentifier = null;
        byte[] octetString = findExtensionBytes((ObjectID) extensionOids.get(decryptString("")));

        // SubjectKeyIdentifier 설정, result는 KeyIdentifier값이 저장되어 있다.
        if (octetString != null) {
            try {
                ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(octetString);
                SubjectKeyIdentifier subjectKeyIdentifiers = (SubjectKeyIdentifier) coder.decode(
                        byteArrayInputStream, new SubjectKeyIdentifier());
                subjectKeyIdentifier = ((AbstractBinary) subjectKeyIdentifiers).byteArrayValue();
            }
            catch (Exception ex) {
                throw new RuntimeException(decryptString("")+ ex.toString());
            }
        }
        return subjectKeyIdentifier;
    }

    /**
     * The subject unique identifier is never read either, so this always reports none.
     */
    public boolean[] getSubjectUniqueID() {
        return null;
    }

    /**
     * TBS(To Be Signed)를 인코딩한 형태로 리턴한다.
     * 
     * @return byte[] this.TBSCertificate 인코딩 결과물
     * @throws {@link CertificateEncodingException} 인코딩 처리 실패시 처리
     */
    public byte[] getTBSCertificate() throws CertificateEncodingException {
        // Encodes a clone of the TBS part and then calls delete() on that clone; the held
        // TBSCertificate is only read. verify checks the signature over exactly these bytes.
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        TBSCertificate tbs = null;

        // tbs인코딩을 수행한다.
        try {
            tbs = (TBSCertificate) (this.certificate.getTbsCertificate()).clone();
            coder.encode(tbs, byteArrayOutputStream);
            tbs.delete();
        }
        catch (Exception ex) {
            throw new CertificateEncodingException(ex.toString());
        }

        return byteArrayOutputStream.toByteArray();
    }

    /**
     * 이 인증서의 버전넘버(version number)를 가져온다.
     * 
     * @return - 인증서의 버전넘버
     */
    public int getVersion() {
        // Returns the stored INTEGER as it is, 2 for a v3 certificate. toString adds 1 when
        // printing, and the OID-set getters test for 2.
        return (int) ((INTEGER) certificate.getTbsCertificate().getVersion()).intValue();
    }

    /**
     * 이 인증서가 처리되지 않은 critical 기능을 가지고 있는지 없는지를 결정한다. 이 클래스가 알지 못하는 critical 확장필드가 있으면 true를 반환한다.
     * 
     * @return - 처리되지 않은 critical 확장필드가 있으면 true, 없으면 false
     */
    public boolean hasUnsupportedCriticalExtension() {
        // A critical extension counts as supported only if its OID is a key of extensionNames,
        // which holds the thirteen OIDs registered in the static block. Unknown non-critical
        // extensions never make this true, and unlike the OID-set getters this method does not
        // check the version.
        AbstractContainer extensions = certificate.getTbsCertificate().getExtensions();

        if (extensions == null) {
            return false;
        }

        for (Enumeration enu = extensions.elements(); enu.hasMoreElements();) {
            Extension extension = (Extension) enu.nextElement();

            if (extension.getCritical() && !extensionNames.containsKey(extension.getExtnID())) {
                return true;
            }
        }
        return false;
    }

    public String toString() {
        StringBuffer stringBuffer = new StringBuffer();
        // The line terminator is read from the system property whose key decryptString produces.
        String LINE_SEPARATOR = System.getProperty(decryptString(""));

        // The version is printed one higher than stored, and the serial in hexadecimal: stored
        // version 2 and serial 255 print as 3 and ff.
        stringBuffer.append(decryptString("")+ (getVersion() + 1) + LINE_SEPARATOR);
        stringBuffer.append(decryptString("")+ getSerialNumber().toString(16) + LINE_SEPARATOR);
        stringBuffer.append(decryptString("")+ getIssuerDN() + LINE_SEPARATOR);
        stringBuffer.append(decryptString("")+ getNotBefore() + LINE_SEPARATOR);
        stringBuffer.append(decryptString("")+ getNotAfter() + LINE_SEPARATOR);
        stringBuffer.append(decryptString("")+ getSubjectDN() + LINE_SEPARATOR);
        // getPublicKey may return null, and string concatenation then prints that null as text.
        stringBuffer.append(decryptString("")+ getPublicKey() + LINE_SEPARATOR);
        stringBuffer.append(decryptString("")+ getSigAlgName() + LINE_SEPARATOR);

        byte[] sig = getSignature();
        stringBuffer.append(decryptString("")
                + HexPrint.byteArrayToHexString(sig, true) + LINE_SEPARATOR);

        AbstractContainer extensions = certificate.getTbsCertificate().getExtensions();

        if (extensions != null) {
            Enumeration enumeration = extensions.elements();

            if (enumeration.hasMoreElements()) {
                stringBuffer.append(decryptString(""));
            }

            // Each extension that has a value adds its critical flag, then its registered name or,
            // failing that, its OID, then the ASN.1 object's own toString. An exception while
            // naming falls back to printing the OID alone.
            while (enumeration.hasMoreElements()) {
                Extension extension = (Extension) enumeration.nextElement();

                if (extension.getExtnValue() != null) {
                    byte[] octets = ((AbstractBinary) extension.getExtnValue()).byteArrayValue();
                    InputStream inputStream = new ByteArrayInputStream(octets);
                    stringBuffer.append(decryptString("")+ extension.getCritical()
                            + decryptString(""));

                    try {
                        String extensionName = (String) extensionNames.get(extension.getExtnID());
                        if (extensionName != null) {
                            stringBuffer.append(extensionName);
                            stringBuffer.append(decryptString("")
                                    + ((AbstractData) extension).toString() + LINE_SEPARATOR);
                        }
                        else {
                            stringBuffer.append(decryptString("")+ ((AbstractData) extension.getExtnID()).toString());
                            stringBuffer.append(decryptString("")
                                    + ((AbstractData) extension).toString() + LINE_SEPARATOR);
                        }
                    }
                    catch (Exception ex) {
                        stringBuffer.append(decryptString("")+ ((AbstractData) extension.getExtnID()).toString());
                        stringBuffer.append(decryptString("")+ LINE_SEPARATOR);
                    }

                }
                else {
                    // An extension without a value adds only a line terminator.
                    stringBuffer.append(LINE_SEPARATOR);
                }
            }
        }
        return stringBuffer.toString();
    }

    /**
     * 인증서가 받아들여진 키 검증으로 서명되어있는지 검증하고, 정확한 발행자에 의해 발행되었는지를 확인한다. 성 공적인 완료하는 것은, 오직 하나의 검증이 성공했다는 것을
     * 의미하는 것이다. 그러나 이러한 검증방법은 충분하지 못하다. 이 인증서는 여타 요소에 대한 확인을 위해 무시되어야 한다. 이것은 다른 하나의 key에 대한
     * 실패하는 오직 의도한 key를 제공하도록 명확히 설계되었다.
     * 
     * @param - key 인증서가 검증될 것의 Public key
     * @exception {@link CertificateException} - 인증서의 내용이 다른형식에서 불가능한 오류 발생할때.
     * @exception {@link NoSuchAlgorithmException} - 인증서가 기록된 알고리즘을 감지하지 못 할때 발생
     * @exception {@link InvalidKeyException} - 해당키가 이 신호를 초기화 하는데 부적당할 때 발생
     * @exception {@link NoSuchProviderException} - 제공자(provider)가 존재하지않거나 특정 provider에 대한 요구조건을 가진 상태
     * @exception {@link SignatureException} - 신호(signature)가 받아들여지지 않은상태
     */
    public void verify(PublicKey key) throws CertificateException, NoSuchAlgorithmException, InvalidKeyException,
            NoSuchProviderException, SignatureException {
        // Delegates with a provider name from decryptString. Every failure, including a bad
        // signature or an encoding error, is rethrown as InvalidKeyException with the cause's
        // text, so callers see only that exception type.
        try {
            this.verify(key, decryptString(""));
        }
        catch (Exception ex) {
            throw new InvalidKeyException(decryptString("")+ ex.toString());
        }
    }

    /**
     * 인증서가 받아들여진 key로 검증되어서 정확한 발행자에 의해 발행되었는지 없는지를 확인한다. 이 방법은 즉 key의 적절함만이 아니라, 이 인증서가 유효한 지를
     * 검증한다. 이러한 성공적인 방법의 완료는, 검증이 성공적으로 진행되었다는 것을 의미하는 것이다. 이것을 이 인증서는 다른 것들의 조사가 명확히 생략되어 있는 것들과
     * 떨어져서 살펴본다.
     * 
     * @param - key 검증될 인증서의 public key
     * @param - sigProvider 요구된 서명 provider
     * @exception {@link CertificateException} - 인증서의 내용이 다른 형식에서 불가능한 발생일때.
     * @exception {@link NoSuchAlgorithmException} - 인증서가 기록된 알고리즘을 감지하지 못 할때 발생
     * @exception {@link InvalidKeyException} - 해당 key가 이 신호를 초기화하는데 부적합 할때
     * @exception {@link NoSuchProviderException} - specified provider가 존재하지 않을때.
     * @exception {@link SignatureException} - signature가 받아들여지지 않은상태.
     */
    public void verify(PublicKey key, String sigProvider) throws CertificateException, NoSuchAlgorithmException,
            InvalidKeyException, NoSuchProviderException, SignatureException {
        Signature signature = null;

        // Refuses to verify when the outer signatureAlgorithm OID differs from the one inside the
        // TBS, throwing CertificateException before any key work.
        AbstractData objectID = (AbstractData) certificate.getSignatureAlgorithm().getAlgorithm();

        if (objectID.equals(certificate.getTbsCertificate().getSignature().getAlgorithm())) {
            try {
                // The JCA name comes from sigAlgNameByOid. If the named provider fails for any
                // reason, the default provider list is tried instead, so sigProvider acts as a
                // preference rather than a requirement.
                signature = Signature.getInstance((String) sigAlgNameByOid.get(certificate.getSignatureAlgorithm()
                        .getAlgorithm()), sigProvider);
            }
            catch (Exception ex) {
                signature = Signature.getInstance((String) sigAlgNameByOid.get(certificate.getSignatureAlgorithm()
                        .getAlgorithm()));

            }

            // The order is fixed: initVerify, then update with the re-encoded TBS, then verify
            // against getSignature. A false result is reported as InvalidKeyException, not
            // SignatureException.
            signature.initVerify(key);

            signature.update(this.getTBSCertificate());

            if (!signature.verify(this.getSignature())) {
                throw new InvalidKeyException(decryptString(""));
            }
        }
        else {
            throw new CertificateException(decryptString(""));
        }

    }

    // static block
    static {
        // Each signature algorithm is entered under two name keys that map to one OID, and its OID
        // is put twice in sigAlgNameByOid. Hashtable.put replaces the earlier value, so the second
        // name is the one verify passes to Signature.getInstance.
        sigAlgOidByName.put(decryptString(""), PKIX1Algorithms88.md2WithRSAEncryption);
        sigAlgOidByName.put(decryptString(""), PKIX1Algorithms88.md2WithRSAEncryption);
        sigAlgNameByOid.put(PKIX1Algorithms88.md2WithRSAEncryption, decryptString(""));
        sigAlgNameByOid.put(PKIX1Algorithms88.md2WithRSAEncryption, decryptString(""));

        sigAlgOidByName.put(decryptString(""), PKIX1Algorithms88.md5WithRSAEncryption);
        sigAlgOidByName.put(decryptString(""), PKIX1Algorithms88.md5WithRSAEncryption);
        sigAlgNameByOid.put(PKIX1Algorithms88.md5WithRSAEncryption, decryptString(""));
        sigAlgNameByOid.put(PKIX1Algorithms88.md5WithRSAEncryption, decryptString(""));

        sigAlgOidByName.put(decryptString(""), PKIX1Algorithms88.sha1WithRSAEncryption);
        sigAlgOidByName.put(decryptString(""), PKIX1Algorithms88.sha1WithRSAEncryption);
        sigAlgNameByOid.put(PKIX1Algorithms88.sha1WithRSAEncryption, decryptString(""));
        sigAlgNameByOid.put(PKIX1Algorithms88.sha1WithRSAEncryption, decryptString(""));

        sigAlgOidByName.put(decryptString(""), PKIX1Algorithms88.id_dsa_with_sha1);
        sigAlgOidByName.put(decryptString(""), PKIX1Algorithms88.id_dsa_with_sha1);
        sigAlgNameByOid.put(PKIX1Algorithms88.id_dsa_with_sha1, decryptString(""));
        sigAlgNameByOid.put(PKIX1Algorithms88.id_dsa_with_sha1, decryptString(""));

        sigAlgOidByName.put(decryptString(""), PKIX1Algorithms88.ecdsa_with_SHA1);
        sigAlgOidByName.put(decryptString(""), PKIX1Algorithms88.ecdsa_with_SHA1);
        sigAlgNameByOid.put(PKIX1Algorithms88.ecdsa_with_SHA1, decryptString(""));
        sigAlgNameByOid.put(PKIX1Algorithms88.ecdsa_with_SHA1, decryptString(""));

        // One more algorithm whose OID is built from emptyOidBytes, the same construction
        // getPublicKey compares against in its third branch.
        sigAlgOidByName.put(decryptString(""), new ObjectID(emptyOidBytes));
        sigAlgNameByOid.put(new ObjectID(emptyOidBytes), decryptString(""));

        // Label-to-OID entries. Because put replaces an entry with an equal key, only the last
        // value stored under any given label remains.
        attributeTypes.put("", PKIX1Explicit88.id_at_countryName);
        attributeTypes.put("", PKIX1Explicit88.id_at_organizationName);
        attributeTypes.put("", PKIX1Explicit88.id_at_title);
        attributeTypes.put(decryptString(""), PKIX1Explicit88.id_at_organizationalUnitName);
        attributeTypes.put(decryptString(""), PKIX1Explicit88.id_at_commonName);
        attributeTypes.put("", PKIX1Explicit88.id_at_localityName);
        attributeTypes.put(decryptString(""), PKIX1Explicit88.id_at_stateOrProvinceName);
        attributeTypes.put(decryptString(""), PKIX1Explicit88.id_at_name);
        attributeTypes.put(decryptString(""), PKIX1Explicit88.emailAddress);
        attributeTypes.put(decryptString(""), new AttributeType(emptyBytes));

        // Reverse map read by every DN renderer; the final entry keys an AttributeType built from
        // emptyBytes, mirroring the last attributeTypes line.
        attributeLabels.put(PKIX1Explicit88.id_at_countryName, "");
        attributeLabels.put(PKIX1Explicit88.id_at_organizationName, "");
        attributeLabels.put(PKIX1Explicit88.id_at_title, "");
        attributeLabels.put(PKIX1Explicit88.id_at_organizationalUnitName, decryptString(""));
        attributeLabels.put(PKIX1Explicit88.id_at_commonName, decryptString(""));
        attributeLabels.put(PKIX1Explicit88.id_at_localityName, "");
        attributeLabels.put(PKIX1Explicit88.id_at_stateOrProvinceName, decryptString(""));
        attributeLabels.put(PKIX1Explicit88.id_at_name, decryptString(""));
        attributeLabels.put(PKIX1Explicit88.emailAddress, decryptString(""));
        attributeLabels.put(new AttributeType(emptyBytes), decryptString(""));

        /* set X.509 extension oid string / oid / names */
        extensionOids.put(decryptString(""), PKIX1Implicit88.id_ce_keyUsage);
        // The thirteen string keys in this block are the only ones the typed extension getters and
        // getExtensionValue can resolve to an ObjectID.
        extensionOids.put(decryptString(""), PKIX1Implicit88.id_ce_basicConstraints);
        extensionOids.put(decryptString(""), PKIX1Implicit88.netscape_cert_type);
        extensionOids.put(decryptString(""), PKIX1Implicit88.netscape_revocation_url);
        extensionOids.put(decryptString(""), PKIX1Implicit88.id_ce_certificatePolicies);
        extensionOids.put(decryptString(""), PKIX1Implicit88.id_ce_cRLDistributionPoints);
        extensionOids.put(decryptString(""), PKIX1Implicit88.id_ce_subjectKeyIdentifier);
        extensionOids.put(decryptString(""), PKIX1Implicit88.id_ce_authorityKeyIdentifier);
        extensionOids.put(decryptString(""), PKIX1Implicit88.id_ce_subjectAltName);
        extensionOids.put(decryptString(""), PKIX1Implicit88.id_ce_issuerAltName);
        extensionOids.put(decryptString(""), PKIX1Implicit88.id_ce_policyMappings);
        extensionOids.put(decryptString(""), PKIX1Implicit88.id_ce_policyConstraints);
        extensionOids.put(decryptString(""), PKIX1Implicit88.id_ce_extKeyUsage);

        // The same thirteen OIDs keyed the other way. toString labels extensions with these names,
        // and hasUnsupportedCriticalExtension treats membership as support.
        extensionNames.put(PKIX1Implicit88.id_ce_keyUsage, decryptString(""));
        extensionNames.put(PKIX1Implicit88.id_ce_basicConstraints, decryptString(""));
        extensionNames.put(PKIX1Implicit88.netscape_cert_type, decryptString(""));
        extensionNames.put(PKIX1Implicit88.netscape_revocation_url, decryptString(""));
        extensionNames.put(PKIX1Implicit88.id_ce_certificatePolicies, decryptString(""));
        extensionNames.put(PKIX1Implicit88.id_ce_cRLDistributionPoints, decryptString(""));
        extensionNames.put(PKIX1Implicit88.id_ce_subjectKeyIdentifier, decryptString(""));
        extensionNames.put(PKIX1Implicit88.id_ce_authorityKeyIdentifier, decryptString(""));
        extensionNames.put(PKIX1Implicit88.id_ce_subjectAltName, decryptString(""));
        extensionNames.put(PKIX1Implicit88.id_ce_issuerAltName, decryptString(""));
        extensionNames.put(PKIX1Implicit88.id_ce_policyMappings, decryptString(""));
        extensionNames.put(PKIX1Implicit88.id_ce_policyConstraints, decryptString(""));
        extensionNames.put(PKIX1Implicit88.id_ce_extKeyUsage, decryptString(""));
    }
    static int branchFlag = 0;

    // 5개 값이 반복되는 키로 각 문자를 XOR하여 문자열을 복원한다.
    private static String decryptString(String code) {
        // XORs each character with a key picked by its position modulo 5 from 0x16, 0x37, 0x03,
        // 0x1c and 0x47. Position 7, for example, gives 7 % 5 = 2 and so uses 0x03. The output has
        // the input's length, and applying the transform twice returns the input.
        char[] charArray = code.toCharArray();
        int charArrayLength = charArray.length;
        int position = 0;
        while (position < charArrayLength) {
            int key;
            switch (position % 5) {
                case 0:
                    key = 0x16;
                    break;
                case 1:
                    key = 0x37;
                    break;
                case 2:
                    key = 0x03;
                    break;
                case 3:
                    key = 0x1c;
                    break;
                default:
                    key = 0x47;
                    break;
            }
            char currentChar = charArray[position];
            charArray[position] = (char) (currentChar ^ key);
            position++;
        }
        return new String(charArray);
    }
}
