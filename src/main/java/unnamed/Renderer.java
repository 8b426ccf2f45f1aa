package unnamed;

/**
 * Finds the per-court options (tag) of a tournament for a court's name.
 */
public abstract class Renderer {

    private final DefaultOptions[] options;

    public Renderer(final DefaultOptions[] options) {
        this.options = options == null ? new DefaultOptions[0] : options;
    }

    /** Tells whether the options belong to the court of the given name. */
    protected abstract boolean matches(DefaultOptions options, String court);

    /** The first options that belong to the court, or null when none does. */
    public DefaultOptions getOptions(final String court) {
        if (court == null) {
            return null;
        }
        for (int i = 0; i < this.options.length; ++i) {
            if (this.options[i] != null && this.matches(this.options[i], court)) {
                return this.options[i];
            }
        }
        return null;
    }

    /** The name of the court the options are set for, else the options' own name. */
    protected static String courtName(final DefaultOptions options) {
        final Court court = options.getCourt();
        return court != null ? court.getName() : options.getName();
    }
}
