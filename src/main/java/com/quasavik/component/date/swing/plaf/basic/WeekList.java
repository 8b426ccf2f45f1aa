/*
 * Side column of a JMonth that lists either week numbers or day-of-week names. The choice follows
 * the month's dates orientation: 0 shows week numbers and anything else shows day names. Items
 * come from a WeekListModel, each cell is drawn by WeekCellRenderer through CellStyler, and
 * GridBorder draws a divider when the month hides its grid. A click selects the clicked day of
 * week or week in the month's WeekModel when that kind of selection is allowed. refresh rebuilds
 * the items after the month changes.
 */
package com.quasavik.component.date.swing.plaf.basic;

import com.quasavik.component.date.swing.JMonth;
import com.quasavik.component.date.swing.WeekModel;

import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;
import javax.swing.border.Border;

class WeekList extends JList {
    private JMonth month;
    private WeekListModel model;

    /**
     * Sample text whose pixel width, plus padding, fixes the width of every cell.
     */
    private static String sampleText = unscramble("");


    /**
     * Constructs a week list.
     */
    public WeekList(final JMonth month) {
        super();
        this.month = month;
        model = new WeekListModel(this.month);
        setModel(model);
        setOpaque(true);
        setCellRenderer(new WeekCellRenderer(this));
        setBorder(new GridBorder(this));
        addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                JList list = (JList) e.getSource();
                int index = list.locationToIndex(e.getPoint());
                // locationToIndex returns -1 only when there is no cell to hit, as in an empty
                // list.
                if (index == -1) {
                    return;
                }
                WeekModel weekModel = month.getWeekModel();
                int orientation = month.getDatesOrientation();
                // Orientation 1 lists days, so the row index maps into getDows(). Orientation 0
                // lists weeks, whose number is parsed back from the row text. Any other
                // orientation selects nothing.
                if (month.isDowSelectionAllowed() &&
                    orientation == 1) {
                    weekModel.setSelectedDow(month.getMonth(),
                                             weekModel.getDows()[index]);
                }
                if (month.isWeekSelectionAllowed() &&
                    orientation == 0) {
                    Object weekItem = list.getModel().getElementAt(index);
                    weekModel.setSelectedWeek(month.getYear(),
                                              Integer.parseInt(
                                                weekItem.toString()));
                }
            }
        });
    }

    public void refresh() {
        model.refresh();
    }

    public void setFont(Font font) {
        if (font != null) {
            super.setFont(font);
            // A null font is ignored, so the cell width stays as it was; otherwise the width is
            // the sample text width plus 7 pixels.
            setFixedCellWidth(getFontMetrics(font).stringWidth(sampleText) + 7);
        }
    }

    /**
     * A border drawing a vertical separator line when grid lines are hidden.
     */
    class GridBorder implements Border {
        private final WeekList owner;

        /**
         * Constructs a border.
         */
        GridBorder(WeekList owner) {
            super();
            this.owner = owner;
        }

        public void paintBorder(Component c, Graphics g,
                                int x, int y, int width, int height) {
            // Draws only when both horizontal and vertical grid lines are hidden, since otherwise
            // the month's own grid separates the column.
            if (owner.month.isHorizontalLinesVisible()
                || owner.month.isVerticalLinesVisible()) {
                return;
            }
            // Shifts to the border origin, draws a line one pixel from the right edge with 5
            // pixels kept clear at top and bottom, then shifts back so later painting is
            // unaffected.
            g.translate(x, y);
            g.setColor(owner.month.getGridColor());
            g.drawLine(width - 1, 5, width - 1, height - 5);
            g.translate(-x, -y);
        }

        public Insets getBorderInsets(Component c) {
            // The 2-pixel right inset keeps list cells from covering the divider line.
            return new Insets(0, 0, 0, 2);
        }

        public boolean isBorderOpaque() {
            return true;
        }
    }

    /**
     * A cell renderer for the list elements.
     */
    class WeekCellRenderer extends DefaultListCellRenderer {
        private CellStyler styler;
        private final WeekList owner;

        public WeekCellRenderer(WeekList owner) {
            super();
            // The renderer is itself a JLabel, so the styler changes this component, which is
            // reused for every row.
            this.styler = new CellStyler(this);
            this.owner = owner;
            setHorizontalAlignment(RIGHT);
            setOpaque(true);
        }

        public Component getListCellRendererComponent(JList list,
                                                      Object value,
                                                      int index,
                                                      boolean isSelected,
                                                      boolean cellHasFocus) {
            setText(value.toString());
            setFont(owner.month.getFont());
            // Orientation 0 styles week rows by their number; other orientations style day rows by
            // their index.
            if (owner.month.getDatesOrientation() == 0) {
                styler.styleWeek(index, value, owner.month);
                return this;
            }
            styler.styleDay(index, value, owner.month);
            return this;
        }
    }

    /**
     * Decodes an obfuscated string constant.
     */
    private static String unscramble(String encoded) {
        char[] buffer = encoded.toCharArray();
        for (int i = 0; i < buffer.length; i++) {
            buffer[i] ^= (i % 5) == 0 ? 97 : ((i % 5) == 1 ? 41 :
                         ((i % 5) == 2 ? 25 : ((i % 5) == 3 ? 6 : 24)));
        }
        return new String(buffer).intern();
    }
}
