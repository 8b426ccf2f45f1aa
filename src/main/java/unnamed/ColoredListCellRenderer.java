/*
 * Draws list cells in alternating white and light-blue rows, with one gray background for any
 * selected row. The text is red when a KeyItem reports that it is not available, and black
 * otherwise.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

public class ColoredListCellRenderer extends JLabel implements
        ListCellRenderer {

    public ColoredListCellRenderer() {
        setOpaque(true);
    }

    public Component getListCellRendererComponent(JList list, Object value,
                                                  int index, boolean isSelected, boolean cellHasFocus) {
        if (value != null) {
            setText(value.toString());
        }
        // Even indices are white and odd indices light blue, so index 0 is white and index 1 is
        // blue.
        if (index % 2 == 0) {
            setBackground(isSelected ? new Color(0xd4dada) : Color.white);
        } else {
            setBackground(isSelected ? new Color(0xd4dada)
                    : new Color(0xeef3ff));
        }
        // A null value has no KeyItem to check, so it is drawn in black.
        if (value == null) {
            setForeground(isSelected ? Color.black : Color.black);
            return this;
        }
        // Any value that is not null must be a KeyItem; any other type throws ClassCastException
        // here.
        if (!((KeyItem) value).isAvailable()) {
            setForeground(isSelected ? Color.red : Color.red);
            return this;
        }
        setForeground(isSelected ? Color.black : Color.black);
        return this;
    }
}
