/*
 * Represents a grid position, given as a row and column, that carries two numeric keys used for
 * ranking. compareValue puts the larger primaryKey first and breaks ties on secondaryKey, and
 * getWeight exposes primaryKey. toString, describe and getKey all return the same text: row and
 * column joined by a separator that is built once when the class loads.
 */
package unnamed;

public class GridCell implements GridElement {

    int row;

    int column;

    double secondaryKey;

    double primaryKey;

    StringBuffer buffer;

    private final Grid grid;

    /**
     * The copy has the same position and keys, but the constructor gives it a new empty buffer, so
     * buffer contents are not carried over.
     */
    public GridCell copy() {
        final GridCell cell = new GridCell(grid, row, column);
        cell.setSecondaryKey(secondaryKey);
        cell.setPrimaryKey(primaryKey);
        return cell;
    }

    public String toString() {
        return "" + row + separator + column;
    }

    public GridCell(final Grid grid, final int row, final int column) {
        this.grid = grid;
        buffer = new StringBuffer();
        this.row = row;
        this.column = column;
    }

    public String describe() {
        return toString();
    }

    public void setSecondaryKey(final double secondaryKey) {
        this.secondaryKey = secondaryKey;
    }

    public double getSecondaryKey() {
        return secondaryKey;
    }

    public void setPrimaryKey(final double primaryKey) {
        this.primaryKey = primaryKey;
    }

    public double getPrimaryKey() {
        return primaryKey;
    }

    /**
     * Sorts in descending order. With this.primaryKey 2.0 and other 5.0 it returns 1, so this cell
     * ranks after the other. Equal primary keys fall through to secondaryKey, and the result is 0
     * only when both keys match. A NaN key fails both tests and falls through to the next check.
     */
    public int compareValue(final Object obj) {
        final GridCell other = (GridCell) obj;
        if (primaryKey < other.getPrimaryKey()) {
            return 1;
        } else if (primaryKey > other.getPrimaryKey()) {
            return -1;
        } else if (secondaryKey < other.getSecondaryKey()) {
            return 1;
        } else if (secondaryKey > other.getSecondaryKey()) {
            return -1;
        }
        return 0;
    }

    /** Names the move: the same key in two teams' grids is the same move. */
    public String getKey() {
        return toString();
    }

    public double getWeight() {
        return primaryKey;
    }

    /**
     * Compares position only, so cells with different keys at the same row and column still match.
     */
    public boolean sameCell(final GridCell c) {
        return c.getRow() == row && c.getColumn() == column;
    }

    public int getColumn() {
        return column;
    }

    public void setColumn(final int column) {
        this.column = column;
    }

    public int getRow() {
        return row;
    }

    public void setRow(final int row) {
        this.row = row;
    }

    /**
     * Starts empty and is overwritten by the static block below. Java runs static initializers in
     * textual order, so moving that block above this line would let this initializer undo it.
     */
    private static String separator = "";

    // Decodes the separator text with a repeating five-value XOR key
    private static void decodeSeparator() {
        final char content[] = "IPEB".toCharArray();
        for (int i = 0; i < content.length; i++) {
            final int key;
            switch (i % 5) {
                case 0:
                    key = 105;
                    break;
                case 1:
                    key = 125;
                    break;
                case 2:
                    key = 123;
                    break;
                case 3:
                    key = 98;
                    break;
                default:
                    key = 105;
                    break;
            }
            content[i] = (char) (content[i] ^ key);
        }

        GridCell.separator = new String(content).intern();
    }

    static {
        decodeSeparator();
    }
}
