package ixtatec.crypto;

import java.security.GeneralSecurityException;

/**
 * A checked GeneralSecurityException subtype that holds an optional message and nothing else.
 */
public class ExemptionMechanismException extends GeneralSecurityException
{

    public ExemptionMechanismException(String message)
    {
        super(message);
    }

    public ExemptionMechanismException()
    {
    }
}
