package unnamed;

/** Options whose court's name equals the given one, ignoring case and surrounding blanks. */
public class ApproxStrategy extends Renderer {

    public ApproxStrategy(final DefaultOptions[] options) {
        super(options);
    }

    protected boolean matches(final DefaultOptions options, final String court) {
        final String name = courtName(options);
        return name != null && court.trim().equalsIgnoreCase(name.trim());
    }
}
