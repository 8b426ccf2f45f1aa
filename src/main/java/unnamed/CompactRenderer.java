package unnamed;

/** Options whose court has exactly the given name. */
public class CompactRenderer extends Renderer {

    public CompactRenderer(final DefaultOptions[] options) {
        super(options);
    }

    protected boolean matches(final DefaultOptions options, final String court) {
        return court.equals(courtName(options));
    }
}
