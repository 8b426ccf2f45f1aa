/*
 * Checked exception type with a no-message and a message constructor.
 */
package unnamed;

public class ConfigurationException extends Exception
{

    public ConfigurationException()
    {
    }

    public ConfigurationException(String s)
    {
        super(s);
    }
}
