package eldelor.jce.provider.ocsp;

/**
 * The status given with a response of KBasicOCSPRespGenerator.addResponse: null means good, any
 * status is recorded as revoked (see SingleResponseBuilder).
 */
public class KCertificateStatus
{
}
