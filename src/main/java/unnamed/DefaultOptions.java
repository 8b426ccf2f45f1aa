package unnamed;

import java.util.Vector;

/** A tag of a match (its options, or a note with a text), with the court it belongs to and its aliases. */
public class DefaultOptions {
    /** The key an entry gets when none is given. */
    public static final String DEFAULT_KEY = "DEFAULT_KEY";
    private String name;
    private String text;
    private Court court;
    private final Vector<AliasEntry> entries = new Vector<AliasEntry>();

    public static String defaultKey() {
        return DEFAULT_KEY;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public Court getCourt() {
        return court;
    }

    public void setCourt(Court court) {
        this.court = court;
    }

    /** Adds an alias of the tag. */
    public void setAlias(AliasEntry alias) {
        entries.addElement(alias);
    }

    public Vector<AliasEntry> getEntries() {
        return entries;
    }
}
