/*
 * Holds eight text values of a related subject, each filled only through its own setter, with no
 * checks on what is passed.
 */
package unnamed;

/** A related subject read by the index importer. */
public class SubjectEntry {
    /**
     * Every field starts null and keeps whatever its setter last received, including null or an
     * empty string.
     */
    private String name;
    private String imprint;
    private String author;
    private String date;
    private String note;
    private String group;
    private String scope;
    private String source;

    public void setName(String name) {
        this.name = name;
    }

    public void setImprint(String imprint) {
        this.imprint = imprint;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
