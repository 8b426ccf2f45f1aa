package com.quasavik.component.date.swing.plaf.basic;

import javax.swing.JScrollBar;
import javax.swing.plaf.ScrollBarUI;

/**
 * A plain scrollbar - just doing nothing.
 */
class MonthScrollBar extends JScrollBar {

    public void updateUI() {
        // ignored
    }

    public void setUI(ScrollBarUI ui) {
        // ignored
    }
}
