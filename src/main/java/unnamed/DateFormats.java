package unnamed;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

/** Formats and text clean-up shared by the importers and the date displays. */
public class DateFormats {

    /** How a date is shown in lists. */
    public static final SimpleDateFormat display = (SimpleDateFormat) DateFormat.getDateInstance(DateFormat.MEDIUM);

    /** Trims a name or key read from a file and joins its inner white space to single blanks. */
    public static String normalize(String text) {
        return text.trim().replaceAll("\\s+", " ");
    }

    /** Turns a name into a file name: characters a file system may refuse become '_'. */
    public static String toFileName(String name) {
        return normalize(name).replaceAll("[^\\p{L}\\p{N}._-]", "_");
    }

    /** The weekday's full name. */
    public static SimpleDateFormat getFormat() {
        return new SimpleDateFormat("EEEE");
    }
}
