package ixtatec.crypto;

import java.security.GeneralSecurityException;

/**
 * A checked GeneralSecurityException subtype that holds an optional message and nothing else.
 */
public class IllegalBlockSizeException extends GeneralSecurityException
{

    public IllegalBlockSizeException(String message)
    {
        super(message);
    }

    public IllegalBlockSizeException()
    {
    }
}
