/*
 * Sets the border and colors of one JLabel cell in a JMonth side column so that it reads as
 * highlighted or plain. styleDay handles day-of-week rows and styleWeek handles week-number rows.
 * Both highlight only when the month's client property under the shared key is Boolean true.
 * Highlighted cells use the month's title colors, and plain cells use the month background with
 * the title background as text color.
 */
package com.quasavik.component.date.swing.plaf.basic;

import com.quasavik.component.date.swing.JMonth;
import com.quasavik.component.date.swing.WeekModel;

import javax.swing.BorderFactory;
import javax.swing.JLabel;

class CellStyler {
    private JLabel label;
    /**
     * Key for the month client property that turns highlighting on; the value is cast to Boolean,
     * and null counts as off.
     */
    private static String clientPropertyKey = unscramble("");

    public CellStyler(JLabel label) {
        super();
        this.label = label;
    }

    /**
     * Updates cell border and colors.
     */
    public void styleDay(int i, Object value, JMonth month) {
        Boolean highlight = (Boolean) month.getClientProperty(clientPropertyKey);
        // Stays -1 when the selected day of week is not in the model's dows, so no index matches
        // and every cell gets the plain style.
        int selectedIndex = -1;
        int selectedDow = month.getWeekModel().getSelectedDow();
        int[] dows = month.getWeekModel().getDows();
        // No break, so if dows holds duplicates the last matching index is the one highlighted.
        for (int j = 0; j < dows.length; j++) {
            if (selectedDow == dows[j]) {
                selectedIndex = j;
            }
        }
        if ((i == selectedIndex) && highlight != null &&
            highlight.booleanValue()) {
            label.setBorder(BorderFactory.createLineBorder(
                                month.getMonthBackground(), 0));
            label.setBackground(month.getTitleBackground());
            label.setForeground(month.getTitleForeground());
        } else {
            label.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
            label.setBackground(month.getMonthBackground());
            // Plain cells draw text in the title background color, the reverse of the highlighted
            // cell's colors.
            label.setForeground(month.getTitleBackground());
        }
    }

    /**
     * Styles a week.
     */
    public void styleWeek(int i, Object value, JMonth month) {
        Boolean highlight = (Boolean) month.getClientProperty(clientPropertyKey);
        WeekModel weeks = month.getWeekModel();
        // Highlights only when both the year and the week number match; the row value is parsed as
        // an int, so a non-numeric row text throws NumberFormatException.
        if ((month.getYear() == weeks.getSelectedYear()) &&
            (weeks.getSelectedWeek() ==
                Integer.parseInt(value.toString())) &&
            highlight != null &&
            highlight.booleanValue()) {
            label.setForeground(month.getTitleForeground());
            label.setBackground(month.getTitleBackground());
        } else {
            label.setBackground(month.getMonthBackground());
            label.setForeground(month.getTitleBackground());
        }
    }

    /**
     * Decodes an obfuscated string constant.
     */
    private static String unscramble(String encoded) {
        // XORs each character with a key that repeats every five positions, then interns the
        // result so equal strings share one instance.
        char[] buffer = encoded.toCharArray();
        for (int i = 0; i < buffer.length; i++) {
            buffer[i] ^= (i % 5) == 0 ? 123 : ((i % 5) == 1 ? 23 :
                         ((i % 5) == 2 ? 82 : ((i % 5) == 3 ? 31 : 46)));
        }
        return new String(buffer).intern();
    }
}
