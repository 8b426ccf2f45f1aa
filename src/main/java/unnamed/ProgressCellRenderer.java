/*
 * Draws table cells as a horizontal progress bar, with the bar's default 0 to 100 range and its
 * value also shown as text.
 */
package unnamed;

import java.awt.Component;

import javax.swing.JProgressBar;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

public class ProgressCellRenderer extends JProgressBar implements TableCellRenderer {

    public ProgressCellRenderer() {
        super(0);
        setBorderPainted(false);
        setStringPainted(true);
    }

    /**
     * A single bar is reused for every cell. A non-Integer value therefore keeps the value and
     * background left from the previous cell, and selection and focus are not shown.
     */
    public Component getTableCellRendererComponent(final JTable table, final Object value, final boolean selected, final boolean focus, final int row, final int column) {
        if (value instanceof Integer) {
            setBackground(table.getBackground());
            setValue((Integer) value);
        }
        return this;
    }
}
