package ixtatec.crypto;

import java.security.Key;

/**
 * A secret (symmetric) key of this API.
 */
public interface SecretKey extends Key
{
}
