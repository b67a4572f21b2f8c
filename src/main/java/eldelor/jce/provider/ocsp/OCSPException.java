/*
 * Checked exception for OCSP building failures that may keep its cause, plus a static flag read by
 * other classes here.
 */
package eldelor.jce.provider.ocsp;

public class OCSPException extends Exception
{
    Exception innerException;
    // shared runtime state flag
    static boolean bcon;

    public OCSPException(String msg, Exception e)
    {
        super(msg);
        innerException = e;
    }

    public OCSPException(String s)
    {
        super(s);
    }

    public Exception getInnerException()
    {
        return innerException;
    }
}
