package ixtatec.crypto;

/**
 * Exemption mechanism of a Cipher; this API has none, so Cipher returns null.
 */
public class ExemptionMechanism
{
}
