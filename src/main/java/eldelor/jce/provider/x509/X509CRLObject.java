/*
 * Wraps a decoded ASN.1 CertificateList and serves the JCA X509CRL API from it, reading each
 * answer from the stored structure on demand. Dates come from the thisUpdate and nextUpdate Time
 * choices through one lazily built calendar. Extension lookups scan the crlExtensions container,
 * and revocation queries scan the revokedCertificates container by serial number. Encoding and
 * signature checks share one Coder: getTBSCertList re-encodes the signed part, and verify feeds
 * those bytes to a java.security.Signature chosen through the static OID tables. Many methods
 * branch on X509CertificateObject.branchFlag, and their null and end-of-list checks run only when
 * it is zero.
 */
package eldelor.jce.provider.x509;

import com.oss.asn1.AbstractContainer;
import com.oss.asn1.AbstractData;
import com.oss.asn1.Choice;
import com.oss.asn1.Coder;
import com.oss.asn1.GeneralizedTime;
import com.oss.asn1.IA5String;
import com.oss.asn1.INTEGER;
import com.oss.asn1.OpenType;
import com.oss.asn1.PrintableString;
import com.oss.asn1.UTCTime;
import com.oss.asn1.UTF8String;
import com.oss.util.ASN1ObjidFormat;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.Principal;
import java.security.Provider;
import java.security.PublicKey;
import java.security.Security;
import java.security.Signature;
import java.security.SignatureException;
import java.security.cert.CRLException;
import java.security.cert.Certificate;
import java.security.cert.X509CRL;
import java.security.cert.X509CRLEntry;
import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Set;
import java.util.TimeZone;

import eldelor.pkix1.Pkix1;
import eldelor.pkix1.pkix1algorithms88.PKIX1Algorithms88;
import eldelor.pkix1.pkix1explicit88.AttributeTypeAndValue;
import eldelor.pkix1.pkix1explicit88.CertificateList;
import eldelor.pkix1.pkix1explicit88.Extension;
import eldelor.pkix1.pkix1explicit88.PKIX1Explicit88;
import eldelor.pkix1.pkix1explicit88.RDNSequence;
import eldelor.pkix1.pkix1explicit88.RelativeDistinguishedName;
import eldelor.pkix1.pkix1explicit88.TBSCertList$RevokedCertificates$Sequence_;
import eldelor.pkix1.pkix1explicit88.Time;
import eldelor.pkix1.pkix1implicit88.ObjectID;
import eldelor.pkix1.pkix1implicit88.PKIX1Implicit88;

/**
 * After construction the only field that changes is the lazily created calendar; the other
 * instance fields are set in a constructor and then only read.
 */
public class X509CRLObject extends X509CRL
{
    /**
     * Maps signature algorithm name strings to ObjectIDs; a put whose key is already present
     * replaces the earlier value in the Hashtable.
     */
    private static Hashtable sigAlgNames = new Hashtable();
    /**
     * Maps signature algorithm ObjectIDs to the OID strings that getSigAlgOID returns and
     * getSigAlgName appends to a provider property prefix; an algorithm missing here makes
     * getSigAlgOID return null.
     */
    private static Hashtable sigAlgOIDs;
    /**
     * Maps attribute name strings to ObjectIDs, the reverse direction of attributeLabels.
     */
    private static Hashtable attributeOids;
    /**
     * Maps attribute-type ObjectIDs to the labels getIssuerDN writes before each value; an
     * attribute whose type has no entry is left out of the issuer name.
     */
    private static Hashtable attributeLabels;
    /**
     * Maps extension OID strings to ObjectIDs for getExtensionValue, so only extensions registered
     * in the static block can be found by string.
     */
    private static Hashtable extensionOids;
    private static Hashtable extensionNames;

    /**
     * The decoded CRL that every getter reads.
     */
    private CertificateList certList;
    /**
     * Encodes for getEncoded and getTBSCertList, and decodes attribute values in getIssuerDN.
     */
    private Coder coder;

    /**
     * Created by whichever of getThisUpdate or getNextUpdate runs first, then reused by both.
     */
    private Calendar calendar = null;
    /**
     * Only used as the source of the calendar; its pattern is built through decrypt in each
     * constructor.
     */
    private SimpleDateFormat dateFormat;
    private TimeZone timeZone;
    
    static
    {
        sigAlgOIDs = new Hashtable();
        attributeOids = new Hashtable();
        attributeLabels = new Hashtable();
        extensionOids = new Hashtable();
        extensionNames = new Hashtable();
        // Zero-length contents for the ObjectID keys built further down.
        byte[] emptyBytes = new byte[]{};
        
        // Each algorithm is registered in both directions: sigAlgNames from name to ObjectID, and
        // sigAlgOIDs from ObjectID to OID string.
        sigAlgNames.put(decrypt(""), PKIX1Algorithms88.md2WithRSAEncryption);
        sigAlgNames.put(decrypt(""), PKIX1Algorithms88.md2WithRSAEncryption);
        sigAlgOIDs.put(PKIX1Algorithms88.md2WithRSAEncryption, decrypt(""));
        sigAlgOIDs.put(PKIX1Algorithms88.md2WithRSAEncryption, decrypt(""));
                
        sigAlgNames.put(decrypt(""), PKIX1Algorithms88.md5WithRSAEncryption);
        sigAlgNames.put(decrypt(""), PKIX1Algorithms88.md5WithRSAEncryption);

        sigAlgNames.put(decrypt(""), PKIX1Algorithms88.sha1WithRSAEncryption);
        sigAlgNames.put(decrypt(""), PKIX1Algorithms88.sha1WithRSAEncryption);

        sigAlgNames.put(decrypt(""), PKIX1Algorithms88.id_dsa_with_sha1);
        sigAlgNames.put(decrypt(""), PKIX1Algorithms88.id_dsa_with_sha1);

        sigAlgNames.put(decrypt(""), PKIX1Algorithms88.ecdsa_with_SHA1);
        sigAlgNames.put(decrypt(""), PKIX1Algorithms88.ecdsa_with_SHA1);

        sigAlgNames.put(decrypt(""), new ObjectID(emptyBytes));

        sigAlgOIDs.put(PKIX1Algorithms88.md5WithRSAEncryption, decrypt(""));
        sigAlgOIDs.put(PKIX1Algorithms88.md5WithRSAEncryption, decrypt(""));
                
        sigAlgOIDs.put(PKIX1Algorithms88.sha1WithRSAEncryption, decrypt(""));
        sigAlgOIDs.put(PKIX1Algorithms88.sha1WithRSAEncryption, decrypt(""));
        sigAlgOIDs.put(PKIX1Algorithms88.id_dsa_with_sha1, decrypt(""));
        sigAlgOIDs.put(PKIX1Algorithms88.id_dsa_with_sha1, decrypt(""));
        sigAlgOIDs.put(PKIX1Algorithms88.ecdsa_with_SHA1, decrypt(""));
        sigAlgOIDs.put(PKIX1Algorithms88.ecdsa_with_SHA1, decrypt(""));
                
        sigAlgOIDs.put(new ObjectID(emptyBytes), decrypt(""));
        
        // Some keys and labels here are plain literals while the rest pass through decrypt before
        // use.
        attributeOids.put("", PKIX1Explicit88.id_at_countryName);
        attributeOids.put("", PKIX1Explicit88.id_at_organizationName);
        attributeOids.put("", PKIX1Explicit88.id_at_title);
        attributeOids.put(decrypt(""), PKIX1Explicit88.id_at_organizationalUnitName);
        attributeOids.put(decrypt(""), PKIX1Explicit88.id_at_commonName);
        attributeOids.put("", PKIX1Explicit88.id_at_localityName);
        attributeOids.put(decrypt(""), PKIX1Explicit88.id_at_stateOrProvinceName);
        attributeOids.put(decrypt(""), PKIX1Explicit88.id_at_name);
        attributeOids.put(decrypt(""), PKIX1Explicit88.emailAddress);
                        
        attributeLabels.put(PKIX1Explicit88.id_at_countryName, "");
        attributeLabels.put(PKIX1Explicit88.id_at_organizationName, "");
        attributeLabels.put(PKIX1Explicit88.id_at_title, "");
        attributeLabels.put(PKIX1Explicit88.id_at_organizationalUnitName, decrypt(""));
        attributeLabels.put(PKIX1Explicit88.id_at_commonName, decrypt(""));
        attributeLabels.put(PKIX1Explicit88.id_at_localityName, "");
        attributeLabels.put(PKIX1Explicit88.id_at_stateOrProvinceName, decrypt(""));
        attributeLabels.put(PKIX1Explicit88.id_at_name, decrypt(""));
        attributeLabels.put(PKIX1Explicit88.emailAddress, decrypt(""));
        
        extensionOids.put(decrypt(""), PKIX1Implicit88.id_ce_keyUsage);
        extensionOids.put(decrypt(""), PKIX1Implicit88.id_ce_basicConstraints);
        extensionOids.put(decrypt(""), PKIX1Implicit88.netscape_cert_type);
        extensionOids.put(decrypt(""), PKIX1Implicit88.netscape_revocation_url);
        extensionOids.put(decrypt(""), PKIX1Implicit88.id_ce_certificatePolicies);
        
        extensionNames.put(PKIX1Implicit88.id_ce_keyUsage, decrypt(""));
        extensionNames.put(PKIX1Implicit88.id_ce_basicConstraints, decrypt(""));
        extensionNames.put(PKIX1Implicit88.netscape_cert_type, decrypt(""));
        extensionNames.put(PKIX1Implicit88.netscape_revocation_url, decrypt(""));
        extensionNames.put(PKIX1Implicit88.id_ce_certificatePolicies, decrypt(""));
    }

    /**
     * Takes its coder from Pkix1.getDERCoder, which then drives all encoding and the attribute
     * decoding.
     */
    public X509CRLObject(CertificateList certList)
    {
        this.dateFormat = new SimpleDateFormat(decrypt(""));
        this.timeZone = TimeZone.getTimeZone(decrypt(""));
        this.certList = certList;
        this.coder = Pkix1.getDERCoder();
    }

    /**
     * Lets the caller pick the Coder used by getEncoded, getTBSCertList and getIssuerDN.
     */
    public X509CRLObject(CertificateList certList, Coder coder)
    {
        this.dateFormat = new SimpleDateFormat(decrypt(""));
        this.timeZone = TimeZone.getTimeZone(decrypt(""));
        this.certList = certList;
        this.coder = coder;
    }

    /**
     * With the flag at zero, returns false when time is after nextUpdate; otherwise it returns
     * true unless time is before thisUpdate, so a time between the two gives true. Any exception,
     * including one from a null time or a null Time value, is caught, a message is printed, and
     * false is returned. With the flag set, the result is only whether time is after nextUpdate.
     */
    public boolean checkValidity(Date time)
    {
        int k = X509CertificateObject.branchFlag;
        try
        {
            boolean isValid = time.after(this.getNextUpdate());

            if(k == 0)
            {
                if (isValid)
                {
                    return false;
                }

                // Reached only when time is not after nextUpdate, so isValid now means the time is
                // too early.
                isValid = time.before(this.getThisUpdate());
            }

            if(k == 0)
            {
                // The negation of isValid is the in-range answer at this point.
                if (!isValid)
                {
                    return true;
                }

                return false;
            }

            return isValid;
        }
        catch (Exception e)
        {
            // The error goes to standard output instead of being thrown, so callers only see
            // false.
            System.out.println(decrypt(""));

            return false;
        }
    }

    /**
     * Gives null rather than an empty set when the CRL version value is not 1.
     */
    public Set getCriticalExtensionOIDs()
    {
        return collectExtensionOIDs(true);
    }

    /**
     * Returns the extnValue bytes of the first CRL extension whose extnID equals oid, found by a
     * linear scan. With the flag at zero, null is returned when the CRL has no extensions or none
     * matches.
     */
    public byte[] getCrlExtensionBytes(ObjectID oid)
    {
        int k = X509CertificateObject.branchFlag;
        
        byte[] eval = null;
        AbstractContainer exts = certList.getTbsCertList().getCrlExtensions();
        
        if(k == 0)
        {
            if (exts == null)
            {
                return null;
            }
        }
        

        Enumeration elements = exts.elements();
        Extension ext;

        boolean found = false;
        // with the flag set, the first element is read without checking
        boolean skipCheck = k != 0;
        
        // found ends the loop at the first match, so when an OID repeats, the earlier extension's
        // bytes are returned.
        while (!found && (skipCheck || elements.hasMoreElements()))
        {
            skipCheck = false;
            ext = (Extension)elements.nextElement();

            if (oid.equals(ext.getExtnID()))
            {
                eval = ext.getExtnValue().byteArrayValue();
                found = true;
            }
        }
        
        if(k == 0)
        {
            if (found)
            {
                return eval;
            }

            return null;
        }
        
        return eval;
    }
    
    /**
     * Encodes the whole CertificateList, signature included, into a fresh buffer; any coder
     * failure becomes a CRLException carrying only the cause's text.
     */
    public byte[] getEncoded() throws CRLException
    {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        
        try
        {
            coder.encode(certList, os);
            
            return os.toByteArray();
        }
        catch (Exception e)
        {
            throw new CRLException(e.toString());
        }
    }

    /**
     * Gathers the OID strings of extensions whose critical flag equals the argument, so the
     * critical and non-critical getters split one list. Only a stored version value of 1, which in
     * X.509 encoding means a v2 CRL, is handled; other values return null. With the flag at zero,
     * a CRL without extensions gives an empty set.
     */
    private Set collectExtensionOIDs(boolean critical)
    {
        int k = X509CertificateObject.branchFlag;
        if (((INTEGER)certList.getTbsCertList().getVersion()).intValue() == 1)
        {
            HashSet set = new HashSet();
            AbstractContainer exts = certList.getTbsCertList().getCrlExtensions();
            
            if(k == 0)
            {
                if (exts == null)
                {
                    return set;
                }
            }
            
            Enumeration it = exts.elements();
            
            // with the flag set, the first element is read without checking
            boolean skipCheck = k != 0;
            
            while (skipCheck || it.hasMoreElements())
            {
                skipCheck = false;
                Extension ext = (Extension)it.nextElement();
                
                // Entries are added only when the flag is zero; with the flag set the scan still
                // runs but the set stays empty.
                if (k == 0 && critical == ext.getCritical())
                {
                    // The set holds formatted strings, so an OID that appears twice is stored
                    // once.
                    set.add(ASN1ObjidFormat.formatOID(ext.getExtnID().byteArrayValue(), false, true));
                }
            }
            
            return set;
        }
        
        return null;
    }

    /**
     * The string is translated through extensionOids first, so an OID not registered in the static
     * block gives null even when the CRL carries that extension.
     */
    public byte[] getExtensionValue(String oid)
    {
        ObjectID id = (ObjectID)extensionOids.get(oid);

        if (id == null)
        {
            return null;
        }

        return getCrlExtensionBytes(id);
    }

    /**
     * Builds an issuer name string from the issuer RDNSequence and wraps it in an X509Principal.
     * Components are labelled through attributeLabels, separated, and either appended or put at
     * the front depending on a mode fixed during the walk; a final trim removes one character at
     * the end that received the last separator.
     */
    public Principal getIssuerDN()
    {
        int k = X509CertificateObject.branchFlag;
        StringBuffer issuerName = new StringBuffer();
        // The issuer Name is a CHOICE, and its chosen value is cast to RDNSequence.
        Enumeration relative =
            ((RDNSequence)((Choice)certList.getTbsCertList().getIssuer()).getChosenValue()).elements();
        
        // once set, attributes and separators are inserted at the front instead of appended
        boolean prepend = false;
        // Records that prepend mode has been switched on, so the prefix test below stops running
        // after it first succeeds.
        boolean prependChosen = false;
        // with the flag set, the first element is read without checking
        boolean skipCheck = k != 0;
        
        while (skipCheck || relative.hasMoreElements())
        {
            skipCheck = false;
            RelativeDistinguishedName n = (RelativeDistinguishedName)relative.nextElement();
            Enumeration attributes = n.elements();
            
            boolean skipAttrCheck = k != 0;
            
            while (skipAttrCheck || attributes.hasMoreElements()) 
            {
                skipAttrCheck = false;
                AttributeTypeAndValue atv = (AttributeTypeAndValue)attributes.nextElement();
                
                 // An attribute whose type has no label is skipped, and no separator is written
                 // for it.
                 String label = (String)attributeLabels.get(atv.getType());
                 
                 if (label != null)
                 {
                    try
                    {
                        // The value is decoded as UTF8String first. On failure the catch blocks
                        // retry as PrintableString and then IA5String, each time reading the
                        // value's encoded bytes again, and if all three fail a RuntimeException
                        // carrying the last error is thrown.
                        String value = ((UTF8String)coder.decode(new ByteArrayInputStream(
                                        ((OpenType)atv.getValue()).getEncodedValue()),
                                        (UTF8String)new UTF8String())).stringValue();
                        
                        boolean correct = prependChosen;
                        
                        if(k == 0)
                        {
                            // With the flag at zero, prepend mode is switched on the first time
                            // the text built so far starts with neither of the two lowercased
                            // prefixes; once on, it stays on for the rest of the name.
                            if (!prependChosen
                                    && !issuerName.toString().startsWith(decrypt("").toLowerCase())
                                    && !issuerName.toString().startsWith(decrypt("").toLowerCase()))
                            {
                                prepend = true;
                                prependChosen = true;
                            }

                            correct = prepend;
                        }
                        
                        // In append mode the component goes at the end; in prepend mode, or
                        // whenever the flag is set, it goes at the front, which reverses the RDN
                        // order.
                        if (!correct)
                        {
                            issuerName.append(label + "" + value);
                        }
                        
                        if (correct || k != 0)
                        {
                            issuerName.insert(0, label + "" + value);
                        }
                    }
                    catch (Exception e)
                    {
                        try
                        {
                            String value = ((PrintableString)coder.decode(new ByteArrayInputStream(
                                            ((OpenType)atv.getValue()).getEncodedValue()),
                                            (PrintableString)new PrintableString())).stringValue();
                            
                            // Same ordering rule as the UTF8String branch, applied to a
                            // PrintableString value.
                            boolean correct = prependChosen;
                            
                            if(k == 0)
                            {
                                if (!prependChosen
                                        && !issuerName.toString().startsWith(decrypt("").toLowerCase())
                                        && !issuerName.toString().startsWith(decrypt("").toLowerCase()))
                                {
                                    prepend = true;
                                    prependChosen = true;
                                }

                                correct = prepend;
                            }
                            
                            if (!correct)
                            {
                                issuerName.append(label + "" + value);
                            }
                            
                            if (correct || k != 0)
                            {
                                issuerName.insert(0, label + "" + value);
                            }
                        }
                        catch (Exception f)
                        {
                            try
                            {
                                String value = ((IA5String)coder.decode(new ByteArrayInputStream(
                                                ((OpenType)atv.getValue()).getEncodedValue()),
                                                (IA5String)new IA5String())).stringValue();
                                
                                // Same ordering rule again, applied to an IA5String value.
                                boolean correct = prependChosen;
                                
                                if(k == 0)
                                {
                                    if (!prependChosen
                                            && !issuerName.toString().startsWith(decrypt("").toLowerCase())
                                            && !issuerName.toString().startsWith(decrypt("").toLowerCase()))
                                    {
                                        prepend = true;
                                        prependChosen = true;
                                    }

                                    correct = prepend;
                                }
                                
                                if (!correct)
                                {
                                    issuerName.append(label + "" + value);
                                }
                                
                                if (correct || k != 0)
                                {
                                    issuerName.insert(0, label + "" + value);
                                }
                            }
                            catch (Exception g)
                            {
                                throw new RuntimeException(decrypt("") + g.toString());
                            }
                        }
                    }
                    
                    // The separator follows each labelled component in append mode and precedes it
                    // in prepend mode, matching where the component itself was placed.
                    if (!prepend)
                    {
                        issuerName.append("");
                    }

                    if (prepend || k != 0)
                    {
                        issuerName.insert(0, "");
                    }
                }
            }
        }
        
        // Append mode trims one character from the end, and Math.max keeps the start at zero so an
        // empty buffer does not make delete throw; prepend mode trims one character from the front
        // instead. With the flag set, the append branch trims both ends.
        if (!prepend)
        {
            issuerName.delete(Math.max(issuerName.length() - 1, 0), issuerName.length());
        
            if (k != 0)
            {
                issuerName.delete(0, 1);
            }
        }
        else
        {
            issuerName.delete(0, 1);
        }

        return new X509Principal(issuerName.toString());
    }

    /**
     * Converts whichever Time alternative is present, UTCTime or GeneralizedTime, to a Date
     * through the shared calendar.
     */
    public Date getNextUpdate()
    {
        // The calendar comes from dateFormat and gets timeZone set once; getThisUpdate makes the
        // same check, so whichever method runs first creates it.
        if (calendar == null)
        {
            calendar = dateFormat.getCalendar();
            calendar.setTimeZone(timeZone);
        }
        
        Time endTime = certList.getTbsCertList().getNextUpdate();
        
        // Any value whose UTCTime alternative is not chosen is read as GeneralizedTime.
        if (endTime.hasUtcTime()) 
        {
            return ((UTCTime)((Choice)endTime).getChosenValue()).toDate(calendar);
        }
        
        return ((GeneralizedTime)((Choice)endTime).getChosenValue()).toDate(calendar);
    }

    public Set getNonCriticalExtensionOIDs()
    {
        return collectExtensionOIDs(false);
    }

    /**
     * Compares each entry's userCertificate serial with serialNumber using BigInteger.equals, so
     * only the numeric value matters, and wraps the first match in a new X509CRLEntryObject. With
     * the flag at zero, a missing or empty list returns null without scanning.
     */
    public X509CRLEntry getRevokedCertificate(BigInteger serialNumber)
    {
        int k = X509CertificateObject.branchFlag;
        AbstractContainer revoked = certList.getTbsCertList().getRevokedCertificates();
        
        if(k == 0)
        {
            if (revoked == null || revoked.getSize() == 0)
            {
                return null;
            }
        }
        
        Enumeration it = revoked.elements();
        
        // with the flag set, the first element is read without checking
        boolean skipCheck = k != 0;
        
        while (skipCheck || it.hasMoreElements())
        {
            skipCheck = false;
            TBSCertList$RevokedCertificates$Sequence_ e =
                (TBSCertList$RevokedCertificates$Sequence_)it.nextElement();

            if (e.getUserCertificate().bigIntegerValue().equals(serialNumber))
            {
                return new X509CRLEntryObject(e);
            }
        }

        return null;
    }

    /**
     * Returns null, not an empty set, when the CRL lists no revoked certificates; otherwise it
     * returns one new X509CRLEntryObject per entry in a HashSet, so iteration order need not
     * follow the CRL.
     */
    public Set getRevokedCertificates()
    {
        int k = X509CertificateObject.branchFlag;
        AbstractContainer revoked = certList.getTbsCertList().getRevokedCertificates();
        
        if (revoked == null || revoked.getSize() == 0)
        {
            return null;
        }
        
        HashSet set = new HashSet();
        Enumeration it = revoked.elements();
        
        // with the flag set, elements are read until the enumeration fails
        while (k != 0 || it.hasMoreElements())
        {
            TBSCertList$RevokedCertificates$Sequence_ e =
                (TBSCertList$RevokedCertificates$Sequence_)it.nextElement();
        
            set.add(new X509CRLEntryObject(e));
        }

        return set;
    }

    /**
     * Looks up a provider property made of a fixed prefix plus the OID string, first in one named
     * provider. With the flag at zero and no hit there, the installed providers are tried in
     * preference order and the first non-null value wins; if none has it, the OID string itself is
     * returned. For example, if the named provider lacks the entry but the second installed
     * provider has it, the loop returns at j = 1 with that provider's value.
     */
    public String getSigAlgName()
    {
        int k = X509CertificateObject.branchFlag;
        String name = Security.getProvider(decrypt("")).getProperty(
                            decrypt("") + this.getSigAlgOID());
        
        if(k == 0)
        {
            if (name == null)
            {
                Provider[] prov = Security.getProviders();
                
                int j = 0;
                
                while (j != prov.length)
                {
                    name = prov[j].getProperty(decrypt("") + this.getSigAlgOID());
        
                    if (name != null)
                    {
                        return name;
                    }
                    j++;
                }
                
                return this.getSigAlgOID();
            }
        }

        return name;
    }

    /**
     * Reads the outer signatureAlgorithm OID and maps it through sigAlgOIDs; an unregistered OID
     * gives null.
     */
    public String getSigAlgOID()
    {
        return (String)sigAlgOIDs.get(certList.getSignatureAlgorithm().getAlgorithm());
    }

    /**
     * Returns the encoded parameters of the outer AlgorithmIdentifier, or null when it has none.
     * Encoding errors are wrapped in RuntimeException because this JCA method declares no checked
     * exception.
     */
    public byte[] getSigAlgParams()
    {
        if (certList.getSignatureAlgorithm().getParameters() != null)
        {
            try
            {
                return certList.getSignatureAlgorithm().getParameters().getEncodedValue();
            }
            catch (Exception e)
            {
                throw new RuntimeException(decrypt("") + e);
            }
        }
        
        return null;

    }

    /**
     * Returns the bytes of the outer signature BIT STRING.
     */
    public byte[] getSignature()
    {
        return certList.getSignature().byteArrayValue();
    }
    
    /**
     * Encodes only tbsCertList, the part covered by the signature, with the same coder as
     * getEncoded; verify checks the signature against exactly these bytes, so they must match what
     * the issuer signed.
     */
    public byte[] getTBSCertList() throws CRLException
    {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        
        try
        {
            coder.encode(certList.getTbsCertList(), os);
            
            return os.toByteArray();
        }
        catch (Exception e)
        {
            throw new CRLException(e.toString());
        }
    }
    
    /**
     * Works like getNextUpdate, but on the thisUpdate field.
     */
    public Date getThisUpdate()
    {
        if (calendar == null)
        {
            calendar = dateFormat.getCalendar();
            calendar.setTimeZone(timeZone);
        }
        
        Time startTime = certList.getTbsCertList().getThisUpdate();
        
        if (startTime.hasUtcTime()) 
        {
            return ((UTCTime)((Choice)startTime).getChosenValue()).toDate(calendar);
        }
        
        return ((GeneralizedTime)((Choice)startTime).getChosenValue()).toDate(calendar);
    }
    
    /**
     * Returns the version integer as stored, the same value collectExtensionOIDs compares with 1.
     */
    public int getVersion()
    {
        return ((INTEGER)certList.getTbsCertList().getVersion()).intValue();
    }
    
    /**
     * Returns true whenever at least one critical CRL extension is present, since no list of
     * supported extensions is consulted. It returns false when there are no extensions, when the
     * container is empty, or when getCriticalExtensionOIDs returns null for a version other than
     * 1.
     */
    public boolean hasUnsupportedCriticalExtension()
    {
        AbstractContainer exts = certList.getTbsCertList().getCrlExtensions();
    
        if (exts == null || exts.getSize() == 0)
        {
            return false;
        }
    
        Set critical = getCriticalExtensionOIDs();

        return critical != null && !critical.isEmpty();
    }


    /**
     * Accepts only certificates whose getType equals a fixed string and throws RuntimeException
     * otherwise. Only serial numbers are compared, not issuers. With the flag at zero, a missing
     * list gives false, and an empty list skips the scan.
     */
    public boolean isRevoked(Certificate cert)
    {
        int k = X509CertificateObject.branchFlag;
        if (!cert.getType().equals(decrypt("")))
        {
            throw new RuntimeException(decrypt(""));
        }
        
        AbstractContainer revoked = certList.getTbsCertList().getRevokedCertificates();
        
        if(k == 0)
        {
            if (revoked == null)
            {
                return false;
            }
        }
        
        int size = revoked.getSize();
        
        if (size != 0)
        {
            BigInteger    serial = ((X509Certificate)cert).getSerialNumber();
            Enumeration it = revoked.elements();
            
            while (it.hasMoreElements())
            {
                TBSCertList$RevokedCertificates$Sequence_ e =
                    (TBSCertList$RevokedCertificates$Sequence_)it.nextElement();
                
                if (e.getUserCertificate().bigIntegerValue().equals(serial))
                {
                    return true;
                }
            }
        }
        
        return false;
    }
    
    /**
     * Returns fixed text; none of the CRL's contents are included.
     */
    public String toString()
    {
        return decrypt("");
    }
    
    /**
     * Delegates to the two-argument verify with a fixed provider name.
     */
    public void verify(PublicKey key) throws CRLException, NoSuchAlgorithmException,
        InvalidKeyException, NoSuchProviderException, SignatureException
    {
        verify(key, decrypt(""));
    }

    /**
     * First rejects the CRL with a CRLException when the outer signatureAlgorithm differs from the
     * signature field inside tbsCertList. It then builds a Signature for getSigAlgName from the
     * given provider, initializes it with the key before update as the Signature API requires,
     * feeds it the re-encoded TBS bytes and checks the stored signature, throwing
     * SignatureException on a mismatch.
     */
    public void verify(PublicKey key, String sigProvider) throws CRLException,
        NoSuchAlgorithmException, InvalidKeyException, NoSuchProviderException, SignatureException
    {   
        if (!((AbstractData)certList.getSignatureAlgorithm()).equals(
            certList.getTbsCertList().getSignature()))
        {
            throw new CRLException(decrypt(""));
        }
        
        Signature sig = Signature.getInstance(getSigAlgName(), sigProvider);
            
        sig.initVerify(key);
            
        sig.update(getTBSCertList());
    
        if (!sig.verify(getSignature()))
        {
            throw new SignatureException(decrypt(""));
        }
    }
    
    /**
     * XORs each character with a key chosen by its position modulo 5 and cycling through five
     * values; for example, the character at index 7 uses 7 % 5 = 2 and so key 16. XOR undoes
     * itself, so applying the function twice gives back the input, and the length never changes.
     */
    private static String decrypt(String s) {
        char[] chr = s.toCharArray();
        int length = chr.length;
        int i = 0;

        while (i < length)
        {
            int key;
            switch (i % 5)
            {
                case 0:
                    key = 99;
                    break;
                case 1:
                    key = 5;
                    break;
                case 2:
                    key = 16;
                    break;
                case 3:
                    key = 42;
                    break;
                default:
                    key = 98;
                    break;
            }
            // The int result of the XOR is cast back to char before being stored.
            chr[i] = (char)(chr[i] ^ key);
            i++;
        }

        return new String(chr);
    }
}
