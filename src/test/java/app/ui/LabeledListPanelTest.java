/*
 * Checks that LabeledListPanel places its button's container in the SOUTH region of its
 * BorderLayout, and that its list renders neighbouring rows with different backgrounds.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JList;

import org.junit.jupiter.api.Test;

class LabeledListPanelTest {

    @Test
    void buttonPanelSitsBelowTheStripedList() {
        LabeledListPanel panel = new LabeledListPanel("", 3, "");
        panel.addItem("a");
        panel.addItem("b");

        Component buttonPanel = panel.getButton().getParent();
        assertEquals(BorderLayout.SOUTH, ((BorderLayout) panel.getLayout()).getConstraints(buttonPanel));

        JList list = panel.getList();
        // Both rows are rendered unselected and without focus, so only the row index, 0 or 1, can
        // change the background.
        Component even = list.getCellRenderer().getListCellRendererComponent(list, "a", 0, false, false);
        java.awt.Color evenBackground = even.getBackground();
        Component odd = list.getCellRenderer().getListCellRendererComponent(list, "b", 1, false, false);
        assertNotEquals(evenBackground, odd.getBackground());
        // The two addItem calls must give exactly two model entries.
        assertEquals(2, panel.getModel().getSize());
    }
}
