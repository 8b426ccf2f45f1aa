/*
 * Supplies the month title bar: a month-name label and a year area that switches between a year
 * label and a spinner for editing the year. The year area is a panel with a CardLayout. A left
 * click on the year label builds the spinner on first use, adds it as a card and shows it. Escape,
 * or a permanent focus loss, switches back to the label card. A left click on the month label
 * builds a month popup on first use and shows it at the click point. Listeners are kept in fields
 * so that uninstallListeners can detach them.
 */
package com.quasavik.component.date.swing.plaf.basic;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Calendar;
import java.util.Date;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.UIResource;

/**
 * Default <code>MonthUI</code> implementation.
 *
 * @see BasicMonthUI
 */
public class DefaultMonthUI extends BasicMonthUI {

    /**
     * Year row with label.
     */
    private JLabel yearLabel;

    /**
     * Spinner to edit year.
     */
    private YearSpinner yearSpinner;

    /**
     * Month row with label.
     */
    private JLabel monthLabel;

    /**
     * Popup menu with months.
     */
    private JPopupMenu popupMenu;

    /**
     * Mouse listener for popup menu management.
     */
    private MouseListener monthMouseListener;

    /**
     * Keyboard listener for year editing.
     */
    private KeyListener keyListener;

    /**
     * Focus listener to change year editing.
     */
    private FocusListener focusListener;

    /**
     * Indetificator of year card.
     */
    private static final String labelCard = new String("".toCharArray()).intern();

    /**
     * Identificator of editor card.
     */
    private static final String editorCard = new String("".toCharArray()).intern();

    /**
     * Creates an UI delegate for the given component.
     *
     * @param c the component for which this UI delegate is being created
     * @return an instance of DefaultMonthUI
     */
    public static ComponentUI createUI(JComponent c) {
        // Each call returns a new delegate, so the label, spinner, popup and listener fields
        // belong to one component only.
        return new DefaultMonthUI();
    }

    /**
     * Creates label with a year.
     *
     * @return label
     */
    protected JComponent createTitleYear() {
        // String concatenation prints the year as plain digits, with no locale grouping.
        yearLabel = new JLabel(monthComponent.getYear() + "");
        yearLabel.setHorizontalAlignment(JLabel.LEFT);
        // The panel keeps this CardLayout so that showLabelCard and showEditorCard can reach it
        // through titleYearComponent.getLayout(); both methods do nothing when the layout is of
        // any other kind.
        CardLayout cardLayout = new CardLayout();
        final JPanel panel = new JPanel(cardLayout);
        // Copies the panel's font to the label and to the spinner whenever the watched property
        // changes; the null check on the spinner matters because it does not exist until the first
        // editing click.
        panel.addPropertyChangeListener(propertyName, new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                if (yearLabel != null) {
                    yearLabel.setFont(panel.getFont());
                }
                if (yearSpinner != null) {
                    yearSpinner.setFont(panel.getFont());
                }
            }
        });
        // A non-opaque panel lets the title background show through behind the year label.
        panel.setOpaque(false);

        panel.add(yearLabel, labelCard);
        // Only the label card exists at first; EditorCardListener adds the spinner card later.
        cardLayout.show(panel, labelCard);
        yearLabel.addMouseListener(new EditorCardListener(this, panel));
        return panel;
    }

    /**
     * Creates a spinner to edit year.
     *
     * @return year spinner
     */
    private YearSpinner createYearSpinner() {
        YearSpinner spinner = new YearSpinner(monthComponent);
        // Steps the year up by one and keeps the month; for example, month M of year Y becomes M
        // of Y+1 unless isMonthAllowed rejects it, in which case the view jumps to the month and
        // year of the maximum allowed date.
        spinner.setUpAction(new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                int year = monthComponent.getYear() + 1;
                int month = monthComponent.getMonth();
                if (!isMonthAllowed(monthComponent, month, year)) {
                    Calendar calendar = monthComponent.getCalendar();
                    Date maximum = monthComponent.getDateSelectionModel().getMaximumAllowed();
                    calendar.setTime(maximum);
                    monthComponent.setMonth(calendar.get(Calendar.MONTH));
                    monthComponent.setYear(calendar.get(Calendar.YEAR));
                } else {
                    monthComponent.setYear(year);
                }
            }
        });
        spinner.setDownAction(new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                // Mirror of the up action: steps the year down by one, or jumps to the month and
                // year of the minimum allowed date when M of Y-1 is rejected.
                int year = monthComponent.getYear() - 1;
                int month = monthComponent.getMonth();
                if (!isMonthAllowed(monthComponent, month, year)) {
                    Calendar calendar = monthComponent.getCalendar();
                    Date minimum = monthComponent.getDateSelectionModel().getMinimumAllowed();
                    calendar.setTime(minimum);
                    monthComponent.setMonth(calendar.get(Calendar.MONTH));
                    monthComponent.setYear(calendar.get(Calendar.YEAR));
                } else {
                    monthComponent.setYear(year);
                }
            }
        });
        // Stored in fields because uninstallListeners removes these two listeners from the spinner
        // by reference.
        keyListener = createKeyHandler();
        if (keyListener != null) {
            spinner.addKeyListener(keyListener);
        }
        focusListener = createFocusHandler();
        if (focusListener != null) {
            spinner.addFocusListener(focusListener);
        }
        return spinner;
    }

    /**
     * Creates label with a month name.
     *
     * @return label
     */
    protected JComponent createTitleMonth() {
        // getMonth is used directly as an index into the names array, so it must lie within the
        // array's bounds.
        monthLabel = new JLabel(monthComponent.getMonthModel().getMonthNames()[monthComponent.getMonth()]);
        monthLabel.setHorizontalAlignment(JLabel.RIGHT);
        return monthLabel;
    }

    /**
     * Updates text labels.
     */
    protected void updateTitle() {
        // The null checks let this run safely before the title labels have been created.
        if (monthLabel != null) {
            monthLabel.setText(monthComponent.getMonthModel().getMonthNames()[monthComponent.getMonth()]);
        }
        if (yearLabel != null) {
            yearLabel.setText(monthComponent.getYear() + "");
        }
    }

    /**
     * Installs listeners.
     *
     * @see #createMouseHandler
     */
    protected void installListeners() {
        super.installListeners();
        // The popup handler is attached only if createTitleMonth has already run; otherwise the
        // month label gets no click handling.
        if (monthLabel != null) {
            monthMouseListener = createMouseHandler();
            if (monthMouseListener != null) {
                monthLabel.addMouseListener(monthMouseListener);
            }
        }
    }

    /**
     * Creates key listener to hide year editor.
     *
     * @return key listener
     */
    private KeyListener createKeyHandler() {
        return new EscapeKeyHandler(this);
    }

    /**
     * Creates focus listener to hide year editor.
     *
     * @return focus listener
     */
    private FocusListener createFocusHandler() {
        return new FocusLostHandler(this);
    }

    /**
     * Creates mouse listener to display popup menu.
     *
     * @return mouse listener
     */
    private MouseListener createMouseHandler() {
        return new PopupMouseHandler(this);
    }

    /**
     * Uninstalls components.
     *
     * @see #uninstallComponent
     */
    protected void uninstallComponents() {
        super.uninstallComponents();
        // The popup and the spinner exist only if the user has opened them at least once.
        uninstallComponent(popupMenu);
        uninstallComponent(yearLabel);
        uninstallComponent(yearSpinner);
    }

    /**
     * Uninstalls listeners.
     */
    protected void uninstallListeners() {
        super.uninstallListeners();
        if ((monthMouseListener != null) && (monthLabel != null)) {
            monthLabel.removeMouseListener(monthMouseListener);
            monthMouseListener = null;
        }
        // The key and focus listeners live on the spinner, so they are removed only when both the
        // spinner and the listener exist; clearing the fields lets a later install start fresh.
        if ((keyListener != null) && (yearSpinner != null)) {
            yearSpinner.removeKeyListener(keyListener);
            keyListener = null;
        }
        if ((focusListener != null) && (yearSpinner != null)) {
            yearSpinner.removeFocusListener(focusListener);
            focusListener = null;
        }
    }

    /**
     * Updates text components foreground color.
     */
    protected void updateTitleForeground() {
        Color color = monthComponent.getTitleForeground();
        // Swing replaces properties that hold a UIResource when the look and feel is reinstalled,
        // so the color is copied into a plain Color to keep it; Color(int) also ignores the alpha
        // bits, so the copy is opaque.
        if (color instanceof UIResource) {
            color = new Color(color.getRGB());
        }
        if (monthLabel != null) {
            monthLabel.setForeground(color);
        }
        if (yearLabel != null) {
            yearLabel.setForeground(color);
        }
    }

    /**
     * Displays year label instead of year editor.
     */
    void showLabelCard() {
        // Does nothing unless the year area uses a CardLayout, which createTitleYear sets up.
        if (titleYearComponent != null && titleYearComponent.getLayout() instanceof CardLayout) {
            ((CardLayout) titleYearComponent.getLayout()).show(titleYearComponent, labelCard);
            if (yearSpinner != null) {
                // Stops the spinner's timers when editing ends, so the hidden editor is left
                // inactive.
                yearSpinner.stopTimers();
            }
        }
    }

    /**
     * Displays spinner with year editor instead of year label.
     */
    void showEditorCard() {
        // Only switches cards; EditorCardListener creates the spinner, adds it and gives it focus.
        if (titleYearComponent != null && titleYearComponent.getLayout() instanceof CardLayout) {
            ((CardLayout) titleYearComponent.getLayout()).show(titleYearComponent, editorCard);
        }
    }

    /**
     * Updates top panel background color.
     */
    protected void updateTitleBackground() {
        super.updateTitleBackground();
        // Uses the same UIResource copy as updateTitleForeground, so the background survives a
        // look-and-feel reinstall.
        Color color = monthComponent.getTitleBackground();
        if (color instanceof UIResource) {
            color = new Color(color.getRGB());
        }
        if (monthLabel != null) {
            titleMonthComponent.setBackground(color);
        }
        if (yearLabel != null) {
            yearLabel.setBackground(color);
        }
    }

    /**
     * Handles calendar locale.
     */
    protected void updateLocale() {
        super.updateLocale();
        // Only a popup that has already been built is updated here.
        if (popupMenu != null) {
            popupMenu.setLocale(monthComponent.getLocale());
        }
    }

    /**
     * Listens if the mouse button displays popup menu.
     * Handles left button click.
     */
    private static class PopupMouseHandler extends MouseAdapter {
        private final DefaultMonthUI monthUI;

        private PopupMouseHandler(DefaultMonthUI monthUI) {
            this.monthUI = monthUI;
        }

        public void mouseClicked(MouseEvent e) {
            showPopup(e);
        }

        private void showPopup(MouseEvent e) {
            // Focus moves to the month component on every click, even a right click or a click
            // while disabled, before the button check runs.
            monthUI.monthComponent.requestFocus();
            if ((e.getModifiers() & InputEvent.BUTTON1_MASK) != 0
                    && monthUI.monthComponent.isEnabled()) {
                // The popup is created once and then reused; it is kept in the UI field so that
                // updateLocale and uninstallComponents can reach it.
                if (monthUI.popupMenu == null) {
                    monthUI.popupMenu = new MonthPopupMenu(monthUI.monthComponent);
                }
                monthUI.popupMenu.show(e.getComponent(), e.getX(), e.getY());
            }
        }
    }

    /**
     * Handles losing focus.
     */
    private static class FocusLostHandler extends FocusAdapter {
        private final DefaultMonthUI monthUI;

        private FocusLostHandler(DefaultMonthUI monthUI) {
            this.monthUI = monthUI;
        }

        public void focusLost(FocusEvent e) {
            // Temporary losses, such as switching to another window, leave the editor open; a
            // permanent loss, including the one that Escape causes, returns to the label card.
            if (monthUI.titleYearComponent instanceof JPanel
                    && monthUI.titleYearComponent.getLayout() instanceof CardLayout
                    && !e.isTemporary()) {
                monthUI.showLabelCard();
            }
        }
    }

    /**
     * Listens for escape key and shows year label.
     */
    private static class EscapeKeyHandler extends KeyAdapter {
        private final DefaultMonthUI monthUI;

        private EscapeKeyHandler(DefaultMonthUI monthUI) {
            this.monthUI = monthUI;
        }

        public void keyReleased(KeyEvent e) {
            // Acts on key release and only moves focus to the month component; the spinner's
            // resulting focus loss triggers FocusLostHandler, which shows the label card.
            if (e.getKeyCode() == KeyEvent.VK_ESCAPE
                    && monthUI.titleYearComponent instanceof JPanel
                    && monthUI.titleYearComponent.getLayout() instanceof CardLayout) {
                monthUI.monthComponent.requestFocus();
            }
        }
    }

    /**
     * Handles left button click on the year label
     * and displays year editor card.
     */
    static class EditorCardListener extends MouseAdapter {
        private final JPanel panel;
        private final DefaultMonthUI monthUI;

        EditorCardListener(DefaultMonthUI monthUI, JPanel panel) {
            this.monthUI = monthUI;
            this.panel = panel;
        }

        public void mouseClicked(MouseEvent e) {
            if ((e.getModifiers() & InputEvent.BUTTON1_MASK) != 0
                    && monthUI.monthComponent.isEnabled()) {
                // The spinner is built and added to the panel on the first qualifying click only;
                // later clicks reuse it.
                if (monthUI.yearSpinner == null) {
                    monthUI.yearSpinner = monthUI.createYearSpinner();
                    panel.add(monthUI.yearSpinner, cardName);
                }
                monthUI.showEditorCard();
                // Focus goes to the spinner after its card is shown, so keystrokes, including
                // Escape, reach the spinner's key listener.
                monthUI.yearSpinner.requestFocus();
            }
        }

        private static String cardName = new String("".toCharArray()).intern();
    }

    private static String propertyName = new String("".toCharArray()).intern();
}
