package eldelor.pkix1.cryptographicmessagesyntax;

import com.oss.asn1.AbstractData;
import com.oss.asn1.Sequence;
import com.oss.metadata.ContainerInfo;
import com.oss.metadata.Fields;
import com.oss.metadata.QName;
import com.oss.metadata.SequenceFieldInfo;
import com.oss.metadata.SequenceInfo;
import com.oss.metadata.TagDecoder;
import com.oss.metadata.TagDecoderElement;
import com.oss.metadata.TagDecoders;
import com.oss.metadata.Tags;
import com.oss.metadata.TypeInfo;
import com.oss.metadata.TypeInfoRef;

/**
 * This class represents a structure of type SignedData.
 *
 */
public class SignedData extends Sequence {


    /**
     *  Constructor that allocates the component slots without
     *  assigning any component.
     */
    public SignedData() {
        mComponents = new AbstractData[6];
    }

    /**
     * Constructor that initializes the member variables from the given
     * values. Takes all fields as parameters.
     *
     * @param version
     *      Required, defined field, version of the type
     *      CMSVersion.
     *
     * @param digestAlgorithms
     *      Required, defined field, digestAlgorithms of the type
     *      DigestAlgorithmIdentifiers.
     *
     * @param encapContentInfo
     *      Required, defined field, encapContentInfo of the type
     *      EncapsulatedContentInfo.
     *
     * @param certificates
     *      Optional, defined field, certificates of the type
     *      CertificateSet.
     *
     * @param crls
     *      Optional, defined field, crls of the type
     *      CertificateRevocationLists.
     *
     * @param signerInfos
     *      Required, defined field, signerInfos of the type
     *      SignerInfos.
     *
     */
    public SignedData(CMSVersion version,
        DigestAlgorithmIdentifiers digestAlgorithms,
        EncapsulatedContentInfo encapContentInfo,
        CertificateSet certificates,
        CertificateRevocationLists crls,
        SignerInfos signerInfos) {
       mComponents = new AbstractData[6];
	   setVersion(version);
	   setDigestAlgorithms(digestAlgorithms);
	   setEncapContentInfo(encapContentInfo);
	   setCertificates(certificates);
	   setCrls(crls);
	   setSignerInfos(signerInfos);
    }

    /**
     * Constructor that initializes the member variables from the given
     * values. Takes all required fields as parameters.
     * Note that this constructor does not assign values to the optional
     * fields, which stay absent.
     *
     * @param version
     *      Required, defined field, version of the type
     *      CMSVersion.
     *
     * @param digestAlgorithms
     *      Required, defined field, digestAlgorithms of the type
     *      DigestAlgorithmIdentifiers.
     *
     * @param encapContentInfo
     *      Required, defined field, encapContentInfo of the type
     *      EncapsulatedContentInfo.
     *
     * @param signerInfos
     *      Required, defined field, signerInfos of the type
     *      SignerInfos.
     *
     */
    public SignedData(CMSVersion version,
        DigestAlgorithmIdentifiers digestAlgorithms,
        EncapsulatedContentInfo encapContentInfo,
        SignerInfos signerInfos) {
       mComponents = new AbstractData[6];
	   setVersion(version);
	   setDigestAlgorithms(digestAlgorithms);
	   setEncapContentInfo(encapContentInfo);
	   setSignerInfos(signerInfos);
    }

    /**
     * Initializes all component variables to appropriate values.
     *
     */
    @Override
    public void initComponents()
    {
        mComponents[0] = new CMSVersion();
        mComponents[1] = new DigestAlgorithmIdentifiers();
        mComponents[2] = new EncapsulatedContentInfo();
        mComponents[3] = new CertificateSet();
        mComponents[4] = new CertificateRevocationLists();
        mComponents[5] = new SignerInfos();
    }

    /**
     * Accessor for the "version" field.
     *
     * @return
     *      version of the type CMSVersion.
     *
     */
    public CMSVersion getVersion() {
        return (CMSVersion)mComponents[0];
    }

    /**
     * Sets the value of an "version" field.
     *
     * @param version
     *      version to set of the type CMSVersion.
     *
     */
    public void setVersion(CMSVersion version) {
        mComponents[0] = (AbstractData)version;
    }


    /**
     * Accessor for the "digestAlgorithms" field.
     *
     * @return
     *      digestAlgorithms of the type DigestAlgorithmIdentifiers.
     *
     */
    public DigestAlgorithmIdentifiers getDigestAlgorithms() {
        return (DigestAlgorithmIdentifiers)mComponents[1];
    }

    /**
     * Sets the value of an "digestAlgorithms" field.
     *
     * @param digestAlgorithms
     *      digestAlgorithms to set of the type
     *      DigestAlgorithmIdentifiers.
     *
     */
    public void setDigestAlgorithms(DigestAlgorithmIdentifiers digestAlgorithms) {
        mComponents[1] = (AbstractData)digestAlgorithms;
    }


    /**
     * Accessor for the "encapContentInfo" field.
     *
     * @return
     *      encapContentInfo of the type EncapsulatedContentInfo.
     *
     */
    public EncapsulatedContentInfo getEncapContentInfo() {
        return (EncapsulatedContentInfo)mComponents[2];
    }

    /**
     * Sets the value of an "encapContentInfo" field.
     *
     * @param encapContentInfo
     *      encapContentInfo to set of the type
     *      EncapsulatedContentInfo.
     *
     */
    public void setEncapContentInfo(EncapsulatedContentInfo encapContentInfo) {
        mComponents[2] = (AbstractData)encapContentInfo;
    }


    /**
     * Accessor for the "certificates" field.
     *
     * @return
     *      certificates of the type CertificateSet.
     *
     */
    public CertificateSet getCertificates() {
        return (CertificateSet)mComponents[3];
    }

    /**
     * Sets the value of an "certificates" field.
     *
     * @param certificates
     *      certificates to set of the type CertificateSet.
     *
     */
    public void setCertificates(CertificateSet certificates) {
        mComponents[3] = (AbstractData)certificates;
    }

    /**
     * Checks if optional field, "certificates" is present.
     *
     * @return
     *      Returns true if optional field "certificates" is present,
     *      false otherwise.
     *
     */
    public boolean hasCertificates() {
        return componentIsPresent(3);
    }

    /**
     * Deletes optional field, "certificates".
     *
     */
    public void deleteCertificates() {
        setComponentAbsent(3);
    }


    /**
     * Accessor for the "crls" field.
     *
     * @return
     *      crls of the type CertificateRevocationLists.
     *
     */
    public CertificateRevocationLists getCrls() {
        return (CertificateRevocationLists)mComponents[4];
    }

    /**
     * Sets the value of an "crls" field.
     *
     * @param crls
     *      crls to set of the type CertificateRevocationLists.
     *
     */
    public void setCrls(CertificateRevocationLists crls) {
        mComponents[4] = (AbstractData)crls;
    }

    /**
     * Checks if optional field, "crls" is present.
     *
     * @return
     *      Returns true if optional field "crls" is present, false
     *      otherwise.
     *
     */
    public boolean hasCrls() {
        return componentIsPresent(4);
    }

    /**
     * Deletes optional field, "crls".
     *
     */
    public void deleteCrls() {
        setComponentAbsent(4);
    }


    /**
     * Accessor for the "signerInfos" field.
     *
     * @return
     *      signerInfos of the type SignerInfos.
     *
     */
    public SignerInfos getSignerInfos() {
        return (SignerInfos)mComponents[5];
    }

    /**
     * Sets the value of an "signerInfos" field.
     *
     * @param signerInfos
     *      signerInfos to set of the type SignerInfos.
     *
     */
    public void setSignerInfos(SignerInfos signerInfos) {
        mComponents[5] = (AbstractData)signerInfos;
    }


    /**
     * Gets dynamic TypeInfo associated with this instance of its class.
     *
     * @return
     *      TypeInfo for this class.
     *
     */
    @Override
    public TypeInfo getTypeInfo() {
        return signedDataTypeInfo;
    }


	private static final SequenceInfo signedDataTypeInfo =
	new SequenceInfo(
		new Tags(
		new short[]{16}), 
		new QName(decryptString(""), 
		decryptString("")), 
		new QName(decryptString(""), 
		decryptString("")), 
		4179, 
		null, 
		new Fields(
		new SequenceFieldInfo[]{
			new SequenceFieldInfo(
			new TypeInfoRef(
			new QName(decryptString(""), 
			decryptString(""))), 
			decryptString(""), 
			0, 
			2, 
			null), 
			
			new SequenceFieldInfo(
			new TypeInfoRef(
			new QName(decryptString(""), 
			decryptString(""))), 
			decryptString(""), 
			1, 
			2, 
			null), 
			
			new SequenceFieldInfo(
			new TypeInfoRef(
			new QName(decryptString(""), 
			decryptString(""))), 
			decryptString(""), 
			2, 
			2, 
			null), 
			
			new SequenceFieldInfo(
			new TypeInfoRef(
			new ContainerInfo(
			new Tags(
			new short[]{-32768}), 
			new QName(decryptString(""), 
			decryptString("")), 
			new QName(decryptString(""), 
			decryptString("")), 
			4179, 
			null, 
			null, 
			new TypeInfoRef(
			new QName(decryptString(""), 
			decryptString(""))))), 
			decryptString(""), 
			3, 
			3, 
			null), 
			
			new SequenceFieldInfo(
			new TypeInfoRef(
			new ContainerInfo(
			new Tags(
			new short[]{-32767}), 
			new QName(decryptString(""), 
			decryptString("")), 
			new QName(decryptString(""), 
			decryptString("")), 
			4179, 
			null, 
			null, 
			new TypeInfoRef(
			new QName(decryptString(""), 
			decryptString(""))))), 
			decryptString(""), 
			4, 
			3, 
			null), 
			
			new SequenceFieldInfo(
			new TypeInfoRef(
			new QName(decryptString(""), 
			decryptString(""))), 
			decryptString(""), 
			5, 
			2, 
			null)}), 
		0, 
		new TagDecoders(
		new TagDecoder[]{
			new TagDecoder(
			new TagDecoderElement[]{
				new TagDecoderElement(
				(short)2, 
				0)}), 
				
			new TagDecoder(
			new TagDecoderElement[]{
				new TagDecoderElement(
				(short)17, 
				1)}), 
				
			new TagDecoder(
			new TagDecoderElement[]{
				new TagDecoderElement(
				(short)16, 
				2)}), 
				
			new TagDecoder(
			new TagDecoderElement[]{
				new TagDecoderElement(
				(short)-32768, 
				3), 
				
				new TagDecoderElement(
				(short)-32767, 
				4), 
				
				new TagDecoderElement(
				(short)17, 
				5)}), 
				
			new TagDecoder(
			new TagDecoderElement[]{
				new TagDecoderElement(
				(short)-32767, 
				4), 
				
				new TagDecoderElement(
				(short)17, 
				5)}), 
				
			new TagDecoder(
			new TagDecoderElement[]{
				new TagDecoderElement(
				(short)17, 
				5)})}), 
		0);

    /**
     * Gets static TypeInfo associated with this class.
     *
     * @return
     *      TypeInfo for this class.
     *
     */
    public static TypeInfo getStaticTypeInfo() {
        return signedDataTypeInfo;
    }

    /**
     * Gets a Boolean value that identifies entities, which can
     * potentially play the role of PDU.
     *
     * @return
     *      Returns true if the data type can play the role of PDU.
     *
     */
    @Override
    public boolean isPDU() {
        return true;
    }

    // Decodes an obfuscated string by XOR with a repeating five-value key.
    private static String decryptString(String s) {
        char[] array = s.toCharArray();
        int length = array.length;
        int index = 0;
        while (index < length) {
            int key;
            switch (index % 5) {
                case 0:
                    key = 11;
                    break;
                case 1:
                    key = 126;
                    break;
                case 2:
                    key = 127;
                    break;
                case 3:
                    key = 63;
                    break;
                default:
                    key = 125;
                    break;
            }
            array[index] = (char)(array[index] ^ key);
            ++index;
        }
        return new String(array);
    }
}
