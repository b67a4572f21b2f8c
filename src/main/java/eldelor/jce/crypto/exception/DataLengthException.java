package eldelor.jce.crypto.exception;

/**
 * Thrown when a buffer is too short for the input or output, or the input is not
 * a whole number of blocks where it must be.
 */
public class DataLengthException extends RuntimeException
{
    public DataLengthException()
    {
    }

    public DataLengthException(String message)
    {
        super(message);
    }
}
