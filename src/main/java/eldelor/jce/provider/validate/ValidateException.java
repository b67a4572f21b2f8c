/*
 * Checked exception for validation failures, with or without a message.
 */
package eldelor.jce.provider.validate;

public class ValidateException extends Exception
{

    public ValidateException(String s)
    {
        super(s);
    }

    public ValidateException()
    {
    }
}
