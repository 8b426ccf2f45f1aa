/*
 * Checked exception that carries a message and keeps a reference to the ScheduleImporter it was
 * created for.
 */
package unnamed;

public class ConfigException extends Exception
{
	private final ScheduleImporter owner;
	
	public ConfigException(final ScheduleImporter importer, final String message)
    {
            super(message);
            this.owner = importer;
    }
}
