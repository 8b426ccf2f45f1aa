package unnamed;

import java.util.Vector;

/** A team of a tournament (a topic or an account for the importers), with its home court and open times. */
public class Team implements GridElement {
    /** Matches scheduled for the team. */
    public int games;
    /** Home games among them. */
    public int balance;
    private String name;
    private Court court;
    private Availability schedule = new Availability();
    private Vector<Item> items = new Vector<Item>();
    private Vector<ConfigEntry> entries = new Vector<ConfigEntry>();
    private String key;
    private String notes;
    private Team ref = this;

    public Team(String name) {
        this.name = name;
    }

    public Team(String name, Court court) {
        this(name);
        this.court = court;
    }

    public String getName() {
        return name;
    }

    public String toString() {
        return name;
    }

    public Court getCourt() {
        return court;
    }

    public void setCourt(Court court) {
        this.court = court;
    }

    public Availability getSchedule() {
        return schedule;
    }

    public Vector<Item> getItems() {
        return items;
    }

    /** The team this one was copied from, or itself. */
    public Team getRef() {
        return ref;
    }

    /** Whether the other is this team or a copy of the same team (a knockout puts copies into later rounds). */
    public boolean sameAs(Team other) {
        return other != null && other.ref == ref;
    }

    /** A copy with its own lists (sharing the open times), which refers back to the original. */
    public Team copy() {
        Team copy = new Team(name, court);
        copy.games = games;
        copy.balance = balance;
        copy.schedule = schedule;
        copy.items = new Vector<Item>(items);
        copy.entries = new Vector<ConfigEntry>(entries);
        copy.key = key;
        copy.notes = notes;
        copy.ref = ref;
        return copy;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void assignDefaultKey() {
        key = name;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void addEntry(ConfigEntry entry) {
        entries.addElement(entry);
    }

    /** Teams sort by name. */
    public int compareValue(Object other) {
        return name.compareTo(((Team) other).name);
    }
}
