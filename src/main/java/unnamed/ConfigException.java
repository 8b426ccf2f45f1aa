package unnamed;

public class ConfigException extends Exception
{
	private final ScheduleImporter owner;
	
	public ConfigException(final ScheduleImporter importer, final String string)
    {
            super(string);
            this.owner = importer;
    }
}
