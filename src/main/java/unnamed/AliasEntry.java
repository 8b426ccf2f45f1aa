/*
 * Mutable holder of an alias's key and its descriptive text fields. Only the key is read back,
 * through getKey and toString; the other fields are write-only here.
 */
package unnamed;

/** An alias of a tag, known by its key, which people items share. Its toString is the key. */
public class AliasEntry {
    private String key;
    private String name;
    private String imprint;
    private String author;
    private String date;
    private String address;
    private String comments;
    private String addressLine1;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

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

    public void setAddress(String address) {
        this.address = address;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public void setAddressLine1(String addressLine1) {
        this.addressLine1 = addressLine1;
    }

    /**
     * Returning the key lets a list or combo box that shows entries display it. The result is null
     * until setKey is called.
     */
    public String toString() {
        return key;
    }
}
