/*
 * Builds a popup menu with one item per calendar month for a JMonth, and picking an item passes
 * that month's Calendar index to the component's setMonth. Item labels come from the month model's
 * names and are refreshed when the locale is set or the model reports new names. Each item's
 * enabled state comes from BasicMonthUI.isMonthEnabled for the component's current year, and it is
 * rechecked on month, selection and disabled-date events. The handlers are static nested classes
 * that call back into the menu through an owner reference.
 */
package com.quasavik.component.date.swing.plaf.basic;

import com.quasavik.component.date.event.DateSelectionAdapter;
import com.quasavik.component.date.event.DateSelectionEvent;
import com.quasavik.component.date.swing.JMonth;
import com.quasavik.component.date.swing.event.MonthModelAdapter;
import com.quasavik.component.date.swing.event.MonthModelEvent;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Calendar;
import java.util.Locale;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

/**
 * Popup menu listing the twelve months; choosing an item sets the month of the component.
 */
class MonthPopupMenu extends JPopupMenu {
    /**
     * The twelve items are kept as fields so updateMonthNames and updateMenuEnabled can reach each
     * month directly; they stay null until the constructor creates them, so neither method may run
     * before that.
     */
    private JMenuItem january;
    private JMenuItem february;
    private JMenuItem march;
    private JMenuItem april;
    private JMenuItem may;
    private JMenuItem june;
    private JMenuItem july;
    private JMenuItem august;
    private JMenuItem september;
    private JMenuItem october;
    private JMenuItem november;
    private JMenuItem december;
    /**
     * The component whose month this menu changes, and whose year, locale, model names and events
     * drive the items.
     */
    private JMonth month;

    public MonthPopupMenu(JMonth month) {
        // Must be assigned first, because createMenuItem reads this field to work out each item's
        // starting enabled state.
        this.month = month;
        // Items start with no text; their labels are filled in by the setLocale call at the end of
        // the constructor.
        january = createMenuItem(Calendar.JANUARY);
        february = createMenuItem(Calendar.FEBRUARY);
        march = createMenuItem(Calendar.MARCH);
        april = createMenuItem(Calendar.APRIL);
        may = createMenuItem(Calendar.MAY);
        june = createMenuItem(Calendar.JUNE);
        july = createMenuItem(Calendar.JULY);
        august = createMenuItem(Calendar.AUGUST);
        september = createMenuItem(Calendar.SEPTEMBER);
        october = createMenuItem(Calendar.OCTOBER);
        november = createMenuItem(Calendar.NOVEMBER);
        december = createMenuItem(Calendar.DECEMBER);
        add(january);
        add(february);
        add(march);
        add(april);
        add(may);
        add(june);
        add(july);
        add(august);
        add(september);
        add(october);
        add(november);
        add(december);
        // Listeners are registered only after all twelve items exist, since each handler calls
        // back into methods that touch every item field.
        month.addMonthModelListener(new MonthModelHandler(this));
        month.addDateSelectionListener(new DateSelectionHandler(this));
        month.addPropertyChangeListener(new PropertyChangeHandler(this));
        // The overridden setLocale also calls updateMonthNames, so this one call both applies the
        // component's locale and gives every item its label.
        setLocale(month.getLocale());
    }

    @Override
    public boolean isFocusTraversable() {
        return false;
    }

    @Override
    public void setLocale(Locale l) {
        super.setLocale(l);
        // Labels are rebuilt on every call, even when the locale has not changed.
        updateMonthNames();
    }

    private JMenuItem createMenuItem(int monthIndex) {
        // The listener captures the zero-based Calendar index; for example, the March item is
        // bound to 2.
        JMenuItem item = new JMenuItem();
        item.addActionListener(new MonthItemListener(this, monthIndex));
        setItemEnabled(item, month, month.getYear(), monthIndex);
        return item;
    }

    private void updateMonthNames() {
        // Names are indexed by Calendar constants, JANUARY 0 through DECEMBER 11, so the array
        // needs at least twelve entries or this throws ArrayIndexOutOfBoundsException.
        String[] monthNames = month.getMonthModel().getMonthNames();
        january.setText(monthNames[Calendar.JANUARY]);
        february.setText(monthNames[Calendar.FEBRUARY]);
        march.setText(monthNames[Calendar.MARCH]);
        april.setText(monthNames[Calendar.APRIL]);
        may.setText(monthNames[Calendar.MAY]);
        june.setText(monthNames[Calendar.JUNE]);
        july.setText(monthNames[Calendar.JULY]);
        august.setText(monthNames[Calendar.AUGUST]);
        september.setText(monthNames[Calendar.SEPTEMBER]);
        october.setText(monthNames[Calendar.OCTOBER]);
        november.setText(monthNames[Calendar.NOVEMBER]);
        december.setText(monthNames[Calendar.DECEMBER]);
    }

    private void updateMenuEnabled() {
        // The year is read once, so all twelve items are judged against the same year.
        int year = month.getYear();
        setItemEnabled(january, month, year, Calendar.JANUARY);
        setItemEnabled(february, month, year, Calendar.FEBRUARY);
        setItemEnabled(march, month, year, Calendar.MARCH);
        setItemEnabled(april, month, year, Calendar.APRIL);
        setItemEnabled(may, month, year, Calendar.MAY);
        setItemEnabled(june, month, year, Calendar.JUNE);
        setItemEnabled(july, month, year, Calendar.JULY);
        setItemEnabled(august, month, year, Calendar.AUGUST);
        setItemEnabled(september, month, year, Calendar.SEPTEMBER);
        setItemEnabled(october, month, year, Calendar.OCTOBER);
        setItemEnabled(november, month, year, Calendar.NOVEMBER);
        setItemEnabled(december, month, year, Calendar.DECEMBER);
    }

    private static void setItemEnabled(JMenuItem item, JMonth month, int year, int monthIndex) {
        // Enabled state is delegated to BasicMonthUI.isMonthEnabled, which takes the month index
        // before the year, the reverse of this method's parameter order.
        item.setEnabled(BasicMonthUI.isMonthEnabled(month, monthIndex, year));
    }

    /**
     * Refreshes the menu when the displayed month or the month names change.
     */
    static class MonthModelHandler extends MonthModelAdapter {
        private final MonthPopupMenu owner;

        MonthModelHandler(MonthPopupMenu owner) {
            this.owner = owner;
        }

        /**
         * Recomputes all items, because updateMenuEnabled reads the component's year afresh on
         * each call.
         */
        public void monthChanged(MonthModelEvent e) {
            owner.updateMenuEnabled();
        }

        public void monthNamesChanged(MonthModelEvent e) {
            owner.updateMonthNames();
        }
    }

    /**
     * Refreshes the enabled state of the items when the selection or the disabled dates change.
     */
    static class DateSelectionHandler extends DateSelectionAdapter {
        private final MonthPopupMenu owner;

        DateSelectionHandler(MonthPopupMenu owner) {
            this.owner = owner;
        }

        public void dateSelectionChanged(DateSelectionEvent e) {
            // Both events lead to a full recheck of all twelve items; no single item is updated on
            // its own.
            owner.updateMenuEnabled();
        }

        public void disabledDatesChanged(DateSelectionEvent e) {
            owner.updateMenuEnabled();
        }
    }

    /**
     * Refreshes the month names when the watched property changes.
     */
    static class PropertyChangeHandler implements PropertyChangeListener {
        private final MonthPopupMenu owner;

        PropertyChangeHandler(MonthPopupMenu owner) {
            this.owner = owner;
        }

        public void propertyChange(PropertyChangeEvent evt) {
            if (evt.getPropertyName().equals("")) {
                owner.updateMonthNames();
            }
        }
    }

    /**
     * Sets the month of the component to the month of the chosen item.
     */
    static class MonthItemListener implements ActionListener {
        private final int monthIndex;
        private final MonthPopupMenu owner;

        MonthItemListener(MonthPopupMenu owner, int monthIndex) {
            this.owner = owner;
            this.monthIndex = monthIndex;
        }

        public void actionPerformed(ActionEvent e) {
            // Only sets the month; any relabelling or re-enabling of items comes through the
            // listeners registered in the constructor.
            owner.month.setMonth(monthIndex);
        }
    }
}
