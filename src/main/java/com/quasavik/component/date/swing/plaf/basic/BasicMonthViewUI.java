package com.quasavik.component.date.swing.plaf.basic;

import com.quasavik.component.date.event.DateSelectionListener;
import com.quasavik.component.date.swing.DateRenderer;
import com.quasavik.component.date.swing.JMonth;
import com.quasavik.component.date.swing.event.MonthModelListener;
import com.quasavik.component.date.swing.plaf.DateUI;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionListener;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.UIResource;

/**
 * Basic month view UI that shows a grid of {@link JMonth} sub months.
 *
 * @see com.quasavik.component.date.swing.plaf.basic.AbstractMonthViewUI
 */
public class BasicMonthViewUI extends AbstractMonthViewUI {

    /** Listener for todayComponent */
    protected MouseListener todayMouseListener;

    /** Listener for noneComponent */
    protected MouseListener noneMouseListener;

    /** Forwards the action events of the sub months */
    private ActionListener actionListener;

    /** Listener to date selection changes */
    private DateSelectionListener dateSelectionListener;

    /** Listener to month changes */
    private MonthModelListener monthModelListener;

    /** Months */
    protected List months;

    /** Month listeners */
    private Map monthListeners;

    /** Decoded string constants */
    private static String[] strings;

    static {
        String[] decoded = new String[5];
        decoded[0] = decode("");
        decoded[1] = decode("");
        decoded[2] = decode("");
        decoded[3] = decode("");
        decoded[4] = decode("");
        strings = decoded;
    }

    /** Reverses the XOR encoding of a string constant */
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 121;
                    break;
                case 1:
                    key = 41;
                    break;
                case 2:
                    key = 82;
                    break;
                case 3:
                    key = 105;
                    break;
                default:
                    key = 71;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    public static ComponentUI createUI(JComponent month) {
        return new BasicMonthViewUI();
    }

    /**
     * Initializes the month list and the listener map, then installs the sub
     * components.
     */
    protected void installComponents() {

        // Data structures
        monthListeners = new HashMap(); // Map <JMonth, MonthModelListener>
        months = new ArrayList();  // List of JMonth

        super.installComponents();
    }

    /** Do not create any components */
    protected JButton createPreviousYearButton() {
        return null;
    }

    /** Do not create any components */
    protected JButton createNextYearButton() {
        return null;
    }

    /** Do not create any components */
    protected JButton createPreviousMonthButton() {
        return null;
    }

    /** Do not create any components */
    protected JButton createNextMonthButton() {
        return null;
    }

    /** Do not create any components */
    protected JComponent createTodayComponent() {
        return null;
    }

    /** Do not create any components */
    protected JComponent createNoneComponent() {
        return null;
    }

    /** Creates empty JMonth components to be used for sub months */
    protected JMonth createMonth() {

        // Create an empty JMonth
        JMonth dateMonth = new JMonth() {

            public boolean isFocusTraversable() {
                return false;
            }

            public void requestFocus() {
                if (getUI() != null && (getUI() instanceof DefaultMonthUI)) {
                    ((DefaultMonthUI) getUI()).showLabelCard();
                }
                super.requestFocus();
            }

            // Disable updateUI() so the assigned UI doesn't change
            public void updateUI() {
            }
        };

        return dateMonth;
    }

    /** Replaces the UIs on sub months */
    protected void updateMonthUI() {
        replaceMonthUIs((JMonth[]) months.toArray(new JMonth[0]));
    }

    /** Replaces the UIs on JMonth objects */
    private void replaceMonthUIs(JMonth[] subMonths) {
        String monthUIClassName = (String) board.getClientProperty(strings[2]);
        if (monthUIClassName == null) {
            monthUIClassName = (String) UIManager.get(strings[3]);
        }

        try {

            // Load class
            Class monthUIClass = DefaultMonthUI.class;

            for (int i = 0; i < subMonths.length; i++) {
                JMonth subMonth = subMonths[i];
                subMonth.setUI((DateUI) monthUIClass.newInstance());
                subMonth.invalidate();
            }

            // Invalidate the entire component
            board.invalidate();
        } catch (Exception e) {
            System.err.println(strings[1] + board.getName());
            e.printStackTrace();
        }
    }

    /** Installs the listeners on the UI */
    protected void installListeners() {
        super.installListeners();


        // Listen for date changes
        if (dateSelectionListener == null) {
            dateSelectionListener = createDateSelectionListener();
            board.addDateSelectionListener(dateSelectionListener);
        }

        if (monthModelListener == null) {
            monthModelListener = createMonthModelListener();
            board.addMonthModelListener(monthModelListener);
        }

        if (todayMouseListener == null && todayComponent != null) {
            todayMouseListener = createTodayMouseListener();
            todayComponent.addMouseListener(todayMouseListener);
        }

        if (noneMouseListener == null && noneComponent != null) {
            noneMouseListener = createNoneMouseListener();
            noneComponent.addMouseListener(noneMouseListener);
        }

        if (actionListener == null) {
            actionListener = createActionListener();
        }
    }

    /**
     * Create a <code>DateSelectionListener</code> to handle changes to the dateModel. Subclasses can override this creation routine
     * to create a customized listener.
     */
    protected DateSelectionListener createDateSelectionListener() {
        return new DateSelectionHandler(this);
    }

    /**
     * Create a <code>MonthModelListener</code> to handle changes to the month model. Subclasses can override this creation routine to
     * create a customized listener.
     */
    protected MonthModelListener createMonthModelListener() {
        return new MonthModelHandler(this);
    }

    /** Creates a mouse listener to handle today button clicks */
    protected MouseListener createTodayMouseListener() {
        return new TodayMouseHandler(this);
    }

    /** Creates a mouse listener to handle none component clicks */
    protected MouseListener createNoneMouseListener() {
        return new NoneMouseHandler(this);
    }

    private ActionListener createActionListener() {
        return new ActionForwarder(this);
    }

    /** Removes components and data structures created when the UI was installed */
    protected void uninstallComponents() {
        super.uninstallComponents();
        monthListeners = null;
        for (Iterator it = months.iterator(); it.hasNext();) {
            JMonth subMonth = (JMonth) it.next();
            it.remove();
            subMonth = null;
        }
        months = null;
    }

    /** Removes listeners installed when the UI was installed */
    protected void uninstallListeners() {
        super.uninstallListeners();

        if (dateSelectionListener != null) {
            board.removeDateSelectionListener(dateSelectionListener);
            dateSelectionListener = null;
        }

        if (monthModelListener != null) {
            board.removeMonthModelListener(monthModelListener);
            monthModelListener = null;
        }

        if (todayMouseListener != null) {
            todayComponent.removeMouseListener(todayMouseListener);
            todayMouseListener = null;
        }

        if (noneMouseListener != null) {
            noneComponent.removeMouseListener(noneMouseListener);
            noneMouseListener = null;
        }

        for (Iterator it = months.iterator(); it.hasNext();) {
            JMonth subMonth = (JMonth) it.next();
            subMonth.removeMonthModelListener((MonthModelListener) monthListeners
                    .remove(subMonth));
            subMonth = null;
        }

        if (actionListener != null) {
            for (Iterator it = months.iterator(); it.hasNext();) {
                JMonth subMonth = (JMonth) it.next();
                subMonth.removeActionListener(actionListener);
            }
            actionListener = null;
        }
    }

    /** Returns the preferred dimension */
    public Dimension getPreferredSize(JComponent month) {
        // Each month component needs 240x180
        return new Dimension(240 * board.getColumns(), 180 * board.getRows());
    }

    /** Updates the dates on the months to reflect the month model */
    void syncMonthDates() {
        Calendar monthCalendar = board.getCalendar();
        int monthsCount = board.getRows() * board.getColumns();
        for (int i = 0; i < monthsCount; i++) {
            // Assign dates to sub months
            monthCalendar.set(board.getYear(), board.getMonth(), 1);
            monthCalendar.add(Calendar.MONTH, i);
            ((JMonth) months.get(i)).getMonthModel().setMonth(
                    monthCalendar.get(Calendar.MONTH),
                    monthCalendar.get(Calendar.YEAR));
        }
    }

    /** Updates the month today values based on the MonthModel's today value */
    void syncMonthToday() {
        int monthsCount = board.getRows() * board.getColumns();
        for (int i = 0; i < monthsCount; i++) {
            // Assign today to sub months
            ((JMonth) months.get(i)).getMonthModel().setToday(
                    board.getMonthModel().getToday());
        }
    }

    /** Sets the font on the sub components and sub months. */
    protected void updateFont() {
        Font font = board.getFont();
        if (font != null && (font instanceof UIResource)) {
            font = font.deriveFont(font.getStyle());
        }

        if (todayComponent != null) {
            todayComponent.setFont(font);
        }
        if (noneComponent != null) {
            noneComponent.setFont(font);
        }
        if (previousYearButton != null) {
            previousYearButton.setFont(font);
        }
        if (nextYearButton != null) {
            nextYearButton.setFont(font);
        }
        if (previousMonthButton != null) {
            previousMonthButton.setFont(font);
        }
        if (nextMonthButton != null) {
            nextMonthButton.setFont(font);
        }


        for (int i = 0; i < months.size(); i++) {
            ((JMonth) months.get(i)).setFont(font);
        }
    }

    /** Sets the locale on the sub components. */
    protected void updateLocale() {
        Locale locale = board.getLocale();
        if (todayComponent != null) {
            todayComponent.setLocale(locale);
        }
        if (noneComponent != null) {
            noneComponent.setLocale(locale);
        }

        for (int i = 0; i < months.size(); i++) {
            ((JMonth) months.get(i)).setLocale(locale);
        }
    }

    /** Sets the timeZone on all sub months */
    protected void updateTimeZone() {
        TimeZone timeZone = board.getTimeZone();
        for (int i = 0; i < months.size(); i++) {
            ((JMonth) months.get(i)).setTimeZone(timeZone);
        }
    }

    /** Enables and disables the sub components to reflect the enabled property */
    protected void updateEnabled() {
        boolean enabled = board.isEnabled();
        if (previousYearButton != null) {
            previousYearButton.setEnabled(enabled);
        }
        if (nextYearButton != null) {
            nextYearButton.setEnabled(enabled);
        }
        if (previousMonthButton != null) {
            previousMonthButton.setEnabled(enabled);
        }
        if (nextMonthButton != null) {
            nextMonthButton.setEnabled(enabled);
        }

        // Update sub months
        for (int i = 0; i < months.size(); i++) {
            ((JMonth) months.get(i)).setEnabled(enabled);
        }
    }

    protected void updateRenderer() {
        for (int i = 0; i < months.size(); i++) {
            ((JMonth) months.get(i)).setDateRenderer(board.getDateRenderer());
        }
    }
    /** Sets the monthBackground on the sub components. */
    protected void updateMonthBackground() {
        Color monthBackground = board.getMonthBackground();
        for (int i = 0; i < months.size(); i++) {
            ((JMonth) months.get(i)).setMonthBackground(monthBackground);
        }
        if (todayComponent != null) {
            todayComponent.setBackground(monthBackground);
        }
        if (noneComponent != null) {
            noneComponent.setBackground(monthBackground);
        }
        board.setBackground(monthBackground);
    }

    /** Sets the foreground on the sub components. */
    protected void updateForeground() {
        Color foreground = board.getForeground();
        for (int i = 0; i < months.size(); i++) {
            ((JMonth) months.get(i)).setForeground(foreground instanceof ColorUIResource ? new Color(foreground.getRGB()) : foreground);
        }
        if (foreground != null) {
            if (foreground instanceof ColorUIResource) {
                foreground = new Color(foreground.getRGB());
            }
        }
        if (todayComponent != null) {
            todayComponent.setForeground(foreground);
        }
        if (noneComponent != null) {
            noneComponent.setForeground(foreground);
        }
    }

    /** Sets the titleBackground on the sub components. */
    protected void updateTitleBackground() {
        int monthsCount = board.getRows() * board.getColumns();
        for (int i = 0; i < monthsCount; i++) {
            ((JMonth) months.get(i)).setTitleBackground(board
                    .getTitleBackground());
        }
    }

    /** Sets the titleForeground on the sub components. */
    protected void updateTitleForeground() {
        int monthsCount = board.getRows() * board.getColumns();
        for (int i = 0; i < monthsCount; i++) {
            ((JMonth) months.get(i)).setTitleForeground(board
                    .getTitleForeground());
        }
    }

    /** Sets the trailingForeground on the sub components. */
    protected void updateTrailingForeground() {
        int monthsCount = board.getRows() * board.getColumns();
        for (int i = 0; i < monthsCount; i++) {
            ((JMonth) months.get(i)).setTrailingForeground(board
                    .getTrailingForeground());
        }
    }

    /** Updates the grid color on the sub components. */
    protected void updateGridColor() {
        int monthsCount = board.getRows() * board.getColumns();
        for (int i = 0; i < monthsCount; i++) {
            ((JMonth) months.get(i)).setGridColor(board.getGridColor());
        }
    }

    /** Sets the weekNumbersVisible property on the sub components. */
    protected void updateWeekNumbersVisible() {
        int monthsCount = board.getRows() * board.getColumns();
        for (int i = 0; i < monthsCount; i++) {
            ((JMonth) months.get(i)).setWeekNumbersVisible(board
                    .isWeekNumbersVisible());
        }
    }

    /** Sets the weekNamesVisible property on the sub components. */
    protected void updateWeekNamesVisible() {
        int monthsCount = board.getRows() * board.getColumns();
        for (int i = 0; i < monthsCount; i++) {
            ((JMonth) months.get(i)).setWeekNamesVisible(board
                    .isWeekNamesVisible());
        }
    }

    /** Sets the horizontalLinesVisible property on the sub components. */
    protected void updateHorizontalLinesVisible() {
        int monthsCount = board.getRows() * board.getColumns();
        for (int i = 0; i < monthsCount; i++) {
            ((JMonth) months.get(i)).setHorizontalLinesVisible(board
                    .isHorizontalLinesVisible());
        }
    }

    /** Sets the verticalLinesVisible property on the sub components */
    protected void updateVerticalLinesVisible() {
        int monthsCount = board.getRows() * board.getColumns();
        for (int i = 0; i < monthsCount; i++) {
            ((JMonth) months.get(i)).setVerticalLinesVisible(board
                    .isVerticalLinesVisible());
        }
    }

    protected void updateDatesOrientation() {
        int monthsCount = board.getRows() * board.getColumns();
        for (int i = 0; i < monthsCount; i++) {
            ((JMonth) months.get(i)).setDatesOrientation(board
                    .getDatesOrientation());
        }
    }

    /** Shows or hides the today component. */
    protected void updateDisplayToday() {
        if (todayComponent != null) {
            todayComponent.setVisible(board.isStatusVisible()
                    && board.isTodayButtonVisible());
        }
    }

    /** Shows or hides the none component. */
    protected void updateNoneButtonVisible() {
        if (noneComponent != null) {
            noneComponent.setVisible(board.isStatusVisible()
                    && board.isNoneButtonVisible()
                    && board.isEmptySelectionAllowed());
        }
    }

    /** Updates the date selection model of the sub components. */
    protected void updateDateSelectionModel() {
        int monthsCount = board.getRows() * board.getColumns();
        for (int i = 0; i < monthsCount; i++) {
            ((JMonth) months.get(i)).setDateSelectionModel(board
                    .getDateSelectionModel());
        }
        // Update the none component visibility
        updateNoneButtonVisible();
    }

    /** Updates the toggleDateSelectionEnabled property on the sub components */
    protected void updateToggleDateSelectionEnabled() {
        int monthsCount = board.getRows() * board.getColumns();
        for (int i = 0; i < monthsCount; i++) {
            ((JMonth) months.get(i)).setToggleDateSelectionEnabled(board
                    .isToggleDateSelectionEnabled());
        }
    }

    /** Displays trailing dates on the last month */
    protected void updateTrailingNextEnabled() {
        if (months.size() > 0) {
            int monthsCount = board.getRows() * board.getColumns();
            ((JMonth) months.get(monthsCount - 1)).setTrailingNextEnabled(board
                    .isTrailingNextEnabled());
        }
    }

    /** Display trailing dates on the first month */
    protected void updateTrailingPreviousEnabled() {
        if (months.size() > 0) {
            ((JMonth) months.get(0)).setTrailingPreviousEnabled(board
                    .isTrailingPreviousEnabled());
        }
    }

    protected void updateWeekLabelsHighlight() {
        int monthsCount = board.getRows() * board.getColumns();
        for (int i = 0; i < monthsCount; i++) {
            ((JMonth) months.get(i)).putClientProperty(
                    strings[4], board
                            .getClientProperty(strings[4]));
        }
    }

    /** Updates the monthModel of the sub months */
    protected void updateMonthModel() {
        int monthsCount = board.getRows() * board.getColumns();
        for (int i = 0; i < monthsCount; i++) {
            ((JMonth) months.get(i)).setMonthModel(new DelegatingMonthModel(this, board.getMonthModel()));
        }
        syncMonthDates();
    }

    /** Updates the weekModel of the sub months */
    protected void updateWeekModel() {
        int monthsCount = board.getRows() * board.getColumns();
        for (int i = 0; i < monthsCount; i++) {
            ((JMonth) months.get(i)).setWeekModel(board.getWeekModel());
        }
    }

    /**
     * Removes all of the sub months from the container and then adds back
     * as many as specified by the board.getRows() * board.getColumns()
     * properties.
     */
    protected void updateRowsColumns() {

        // Remove all months
        for (int i = 0; i < months.size(); i++) {
            board.remove((JMonth) months.get(i));
        }

        // Add as many as needed
        int monthsCount = board.getRows() * board.getColumns();
        for (int i = 0; i < monthsCount; i++) {
            JMonth month = getOrCreateMonth(i);
            board.add(month, strings[0]);
            // Disable trailing dates
            month.setTrailingNextEnabled(false);
            month.setTrailingPreviousEnabled(false);
        }

        // Enable trailing dates on the first and last months
        if (months.size() > 0) {
            ((JMonth) months.get(0)).setTrailingPreviousEnabled(true);
            ((JMonth) months.get(monthsCount - 1)).setTrailingNextEnabled(true);
            // Update layout manager
            if (board.getLayout() instanceof CalendarLayout) {
                CalendarLayout layout = (CalendarLayout) board.getLayout();
                layout.setColumns(board.getColumns());
                layout.setRows(board.getRows());
            }
            // Revalidate
            board.revalidate();
        }
    }

    private JMonth getOrCreateMonth(int index) {
        JMonth dateMonth = null;
        if (months.size() <= index) {
            // Create new sub components
            while (months.size() <= index) {
                // Create sub month
                dateMonth = createMonth();
                // Today is set by the month view
                dateMonth.setAutoUpdateToday(false);

                months.add(dateMonth);
                // Configure the date month
                configureMonth(dateMonth);
                // Listen for changes
                MonthModelListener changeListener = new MonthChangeHandler(this, index);
                monthListeners.put(dateMonth, changeListener);
                dateMonth.addMonthModelListener(changeListener);
                if (actionListener == null) {
                    actionListener = createActionListener();
                }
                dateMonth.addActionListener(actionListener);

                // Assign UI
                replaceMonthUIs(new JMonth[]{dateMonth});
            }
        } else {
            dateMonth = (JMonth) months.get(index);
            // Configure the existing month
            configureMonth(dateMonth);
        }
        return dateMonth;
    }

    private void configureMonth(final JMonth month) {
        // Assign font
        Font font = board.getFont();
        if (font != null && (font instanceof UIResource)) {
            font = font.deriveFont(font.getStyle());
        }
        month.setFont(font);

        // Assign monthBackground
        Color monthBackground = board.getMonthBackground();
        if (monthBackground != null && (monthBackground instanceof UIResource)) {
            monthBackground = new Color(monthBackground.getRGB());
        }
        month.setMonthBackground(monthBackground);

        // Assign foreground
        Color foreground = board.getForeground();
        if (foreground != null && (foreground instanceof UIResource)) {
            foreground = new Color(foreground.getRGB());
        }
        month.setForeground(foreground);

        // Assign titleBackground
        Color titleBackground = board.getTitleBackground();
        if (titleBackground != null && (titleBackground instanceof UIResource)) {
            titleBackground = new Color(titleBackground.getRGB());
        }
        month.setTitleBackground(titleBackground);

        // Assign titleForeground
        Color titleForeground = board.getTitleForeground();
        if (titleForeground != null && (titleForeground instanceof UIResource)) {
            titleForeground = new Color(titleForeground.getRGB());
        }
        month.setTitleForeground(titleForeground);

        // Assign trailingForeground
        Color trailingForeground = board.getTrailingForeground();
        if (trailingForeground != null && (trailingForeground instanceof UIResource)) {
            trailingForeground = new Color(trailingForeground.getRGB());
        }
        month.setTrailingForeground(trailingForeground);

        // Assign gridColor
        Color gridColor = board.getGridColor();
        if (gridColor != null && (gridColor instanceof UIResource)) {
            gridColor = new Color(gridColor.getRGB());
        }
        month.setGridColor(gridColor);

        // Assign renderer
        DateRenderer dateRenderer = board.getDateRenderer();
        if (dateRenderer != null && (dateRenderer instanceof DateRendererUIResource)) {
            dateRenderer = ((DateRendererUIResource) dateRenderer).getDateRenderer();
        }
        month.setDateRenderer(dateRenderer);

        // Assign locale
        month.setLocale(board.getLocale());

        // Assign enabled
        month.setEnabled(board.isEnabled());

        // Assign weekNumbersVisible
        month.setWeekNumbersVisible(board.isWeekNumbersVisible());

        // Assign weekNamesVisible
        month.setWeekNamesVisible(board.isWeekNamesVisible());

        // Assign horizontalLinesVisible
        month.setHorizontalLinesVisible(board.isHorizontalLinesVisible());

        // Assign verticalLinesVisible
        month.setVerticalLinesVisible(board.isVerticalLinesVisible());

        month.putClientProperty(strings[4], board.getClientProperty(strings[4]));
        
        // Set date selection model
        month.setDateSelectionModel(board.getDateSelectionModel());

        // Set toggle date selection enabled
        month.setToggleDateSelectionEnabled(board.isToggleDateSelectionEnabled());

        // Set the week model
        month.setWeekModel(board.getWeekModel());

        // Set the month model
        month.setMonthModel(new DelegatingMonthModel(this, board.getMonthModel()));
        
        // Set the time zone
        month.setTimeZone(board.getTimeZone());
        
        // Set the orientation
        month.setDatesOrientation(board.getDatesOrientation());

        // Assign actual date
        Calendar monthCalendar = board.getCalendar();
        monthCalendar.set(board.getYear(), board.getMonth(), 1);
        monthCalendar.add(Calendar.MONTH, months.indexOf(month));
        month.getMonthModel().setMonth(monthCalendar.get(Calendar.MONTH),
                monthCalendar.get(Calendar.YEAR));
    }


}
