/*
 * Holds one board's name and value, read when the row is made, plus an enabled flag; the setters
 * change only the row, never the board.
 */
package unnamed;

public class Row {

    private String name;

    /**
     * A boxed Boolean, so it may be null as well as true or false.
     */
    private Boolean enabled;

    private String value;

    public Row(final Board tournament, final Boolean enabled) {
        this.enabled = enabled;
        name = tournament.getName();
        value = tournament.getValue();
    }

    public String getValue() {
        return value;
    }

    public void setValue(final String value) {
        this.value = value;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(final Boolean enabled) {
        this.enabled = enabled;
    }

    public String getName() {
        return name;
    }

    public void setName(final String name) {
        this.name = name;
    }
}
