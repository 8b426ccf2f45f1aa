package unnamed;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * A court of a tournament (a topic type or a group for the importers): its open
 * times, the group of courts it shares its time with, and its entries.
 */
public class Court {
    private final String name;
    private String group;
    private Availability availability = new Availability();
    private Vector<ConfigEntry> entries = new Vector<ConfigEntry>();
    private String key;
    private String title;
    private String type;
    private String description;
    private String comment;
    private Category category = new Category();
    private int priority;
    private String attributes;

    /** A category that a court belongs to, known by its code. */
    public static class Category {
        private String code;

        public String getCode() {
            return code;
        }
    }

    public Court(String name) {
        this.name = name;
        this.group = name;
    }

    public String getName() {
        return name;
    }

    public String toString() {
        return name;
    }

    /** Courts of one group share their time: two matches there cannot overlap. */
    public String getGroup() {
        return group;
    }

    public Availability getAvailability() {
        return availability;
    }

    /** The court a match refers to: this one. */
    public Court getRef() {
        return this;
    }

    public void addEntry(ConfigEntry entry) {
        entries.addElement(entry);
    }

    public ConfigEntry[] getEntries() {
        return entries.toArray(new ConfigEntry[entries.size()]);
    }

    /** Replaces the entries by one per key of the table, holding its value. */
    public void setEntries(Hashtable table) {
        entries = new Vector<ConfigEntry>();
        for (Enumeration keys = table.keys(); keys.hasMoreElements();) {
            Object entryKey = keys.nextElement();
            ConfigEntry entry = new ConfigEntry();
            entry.setName(entryKey.toString(), table.get(entryKey).toString());
            entries.addElement(entry);
        }
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getDefaultKey() {
        return name;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public Category getCategory() {
        return category;
    }

    public void setCategoryCode(String code) {
        category = new Category();
        category.code = code;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public String getAttributes() {
        return attributes;
    }

    public void setAttributes(String attributes) {
        this.attributes = attributes;
    }
}
