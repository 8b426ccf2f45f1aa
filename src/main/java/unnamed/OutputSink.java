package unnamed;

/** Collects the text of a report. */
public class OutputSink {
    private final StringBuffer text = new StringBuffer();

    public OutputSink append(String line) {
        text.append(line);
        return this;
    }

    public String toString() {
        return text.toString();
    }
}
