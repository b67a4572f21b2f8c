package eldelor.jce.crypto.exception;

/**
 * Thrown when decrypted data turns out to be invalid, e.g. its padding is corrupt.
 */
public class InvalidCipherTextException extends Exception
{
    public InvalidCipherTextException()
    {
    }

    public InvalidCipherTextException(String message)
    {
        super(message);
    }
}
