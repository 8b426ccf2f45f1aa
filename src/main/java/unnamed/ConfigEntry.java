/*
 * A plain holder of a key, a value and many optional text fields, each null until set. Only key
 * and value are read back here, through their getters; the other fields are only written by their
 * setters. Court.setEntries builds one entry per table key through the no-argument constructor and
 * setName.
 */
package unnamed;

/** A keyword or role: a key with a value, and the contact details the importers read for it. */
public class ConfigEntry {
    /**
     * The identifier of the entry, set by the one-argument constructor or by setName.
     */
    private String key;
    private String value;
    /**
     * From here on, fields are written by their setters only; nothing in this class reads them.
     */
    private String registry;
    private String publisherName;
    private String address;
    private String telephone;
    private String collatorName;
    private String title;
    private String author;
    private String entry;
    private String keyword;
    private String addressLine1;
    private String addressLine2;
    private String state;
    private String zip;
    private String country;
    private String contactPhone;
    private String contactId;
    private String description;
    private String notes;

    /**
     * Leaves key and value null, so getKey returns null until setName is called.
     */
    public ConfigEntry() {
    }

    /**
     * Sets only the key; the value stays null.
     */
    public ConfigEntry(String name) {
        this.key = name;
    }

    /**
     * Replaces key and value together, even when either is null, so a later call drops the earlier
     * pair.
     */
    public void setName(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public void setRegistry(String registry) {
        this.registry = registry;
    }

    public void setPublisherName(String publisherName) {
        this.publisherName = publisherName;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setCollatorName(String collatorName) {
        this.collatorName = collatorName;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setEntry(String entry) {
        this.entry = entry;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setAddressLine1(String addressLine1) {
        this.addressLine1 = addressLine1;
    }

    public void setAddressLine2(String addressLine2) {
        this.addressLine2 = addressLine2;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }
}
