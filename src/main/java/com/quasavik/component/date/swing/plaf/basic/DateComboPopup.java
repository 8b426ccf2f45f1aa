package com.quasavik.component.date.swing.plaf.basic;

import com.quasavik.component.date.swing.JDatePicker;
import com.quasavik.component.date.swing.JMonthView;
import com.quasavik.component.date.swing.event.PopupEvent;
import com.quasavik.component.date.swing.event.PopupListener;

import java.awt.Component;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.Date;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.SwingUtilities;
import javax.swing.event.EventListenerList;
import javax.swing.plaf.basic.ComboPopup;

/**
 * Combo box popup that shows a month view for a date picker.
 */
class DateComboPopup implements ComboPopup, JDatePicker.Popup {
    /**
     * The combo box that invoked the popup.
     */
    private JComboBox comboBox;

    /**
     * The date picker containing the combo box component.
     */
    private JDatePicker datePicker;

    /**
     * A list used to satisfy the popup interface. It will contain no elements, and is not used as part of
     * the display for this popup.
     */
    private JList list;

    /** Indicates if the popup is on display. */
    private boolean visible;

    /** Listener for popup. */
    private EventListenerList listenerList;

    /** The month view component used on the popup. */
    private JMonthView monthView;

    /**
     * The popup window displaying the month view component.
     */
    private DatePopup popupDisplay;

    /**
     * Populates the month view component.
     *
     * @param comboBox      The combo box that holds this popup.
     * @param datePicker    The date picker containing the comboBox.
     * @param monthView     The month view component for populating the popup.
     */
    public DateComboPopup(JComboBox comboBox, JDatePicker datePicker, JMonthView monthView) {
        this.comboBox = comboBox;
        this.datePicker = datePicker;
        this.monthView = monthView;

        this.popupDisplay = new DatePopup(monthView, this.datePicker);
        this.list = createList();

        this.listenerList = new EventListenerList();

        this.visible = false;
    }


    //
    // Implement JDatePicker.Popup
    //

    /**
     * {@inheritDoc}
     */
    public void addPopupListener(PopupListener listener) {
        listenerList.add(PopupListener.class, listener);
    }

    /**
     * {@inheritDoc}
     */
    public void removePopupListener(PopupListener listener) {
        listenerList.remove(PopupListener.class, listener);
    }


    //
    // Public Methods
    //

    /**
     * Get the month view component used in this popup.
     * @return The month view that is layered in this popup.
     */
    public JMonthView getMonthView() {
        return monthView;
    }

    /**
     * Creates a <code>JList</code> that is used to satisfy the popup interface. This <code>JList</code>
     * will have no elements, and will not be used as part of the display.
     */
    protected JList createList() {
        return new PopupList(this, new EmptyListModel(this));
    }

    /**
     * {@inheritDoc}
     */
    public void setVisible(boolean visible) {
        SwingUtilities.invokeLater(new PopupShowTask(this, visible));
    }

    /**
     * This method is used to cause the visibility to change on the swing event queue.
     * This method will also check to see if the calendar popup is already in the desired state. It ensures
     * that the proper events are fired.
     * @param visible The desired visibility of the popup.
     */
    private void updateVisibility(boolean visible) {

        // Exit early if no change
        if (this.visible == visible) {
            return;
        }

        this.visible = visible;

        if (this.visible == true) {
            // Fire off an event to indicate the popup is about to be visible
            firePopupWillBecomeVisible(new PopupEvent(this));

            // Since it is visible, we first perform a commited edit.
            datePicker.commitEdit();

            // Then reset the month view "today" based on current date
            monthView.getMonthModel().setToday(new Date(System.currentTimeMillis()));

            // Ensure the date is visible
            monthView.scrollDateToVisible(monthView.getSelectedDate());

            // Work out where we will be showing the popup.
            Rectangle popupBound = computePopupBounds(comboBox.getWidth() - monthView.getPreferredSize().width,
                    comboBox.getHeight(), monthView.getPreferredSize().width, monthView.getPreferredSize().height);

            // Show the popup window
            this.popupDisplay.showPopup(comboBox, popupBound.x, popupBound.y);

            // Fire off an event to indicate the popup is now visible
            fireVisibleChanged(new PopupEvent(this));
        } else {
            // Fire off an event to indicate the popup is about to become hidden
            firePopupWillBecomeInvisible(new PopupEvent(this));

            this.popupDisplay.hidePopup();

            // Repaint the combo box
            comboBox.repaint();

            // Fire off an event to indicate the popup is no longer visible
            fireVisibleChanged(new PopupEvent(this));
        }

    }

    /**
     * Indicates whether the popup is visible.
     * @return <code>true</code> when the popup is showing.
     */
    public boolean isVisible() {
        return visible;
    }

    /**
     * Causes the popup to toggle its visibility.
     */
    protected void togglePopup() {
        setVisible(!visible);
    }

    /**
     * {@inheritDoc}
     */
    public void show() {
        setVisible(true);
    }

    /**
     * {@inheritDoc}
     */
    public void hide() {
        setVisible(false);
    }


    /**
     * Computes the bounds of the popup, keeping it within the usable screen area of the combo box.
     * @param px The x coordinate the menu is attempting to get to.
     * @param py The y coordinate the menu is attempting to get to.
     * @param pw The menu's preferred width.
     * @param ph The menu's preferred height.
     * @return The bounds of the popup, relative to the combo box.
     */
    protected Rectangle computePopupBounds(int px, int py, int pw, int ph) {
        // First hunt for a GraphicsConfiguration that contains the
        // origin of the combobox.
        Point p = comboBox.getLocationOnScreen();
        GraphicsConfiguration gc = null;

        GraphicsEnvironment env = GraphicsEnvironment.getLocalGraphicsEnvironment();
        GraphicsDevice[] devices = env.getScreenDevices();

        for (int i = 0; i < devices.length; i++) {
            if (devices[i].getType() == GraphicsDevice.TYPE_RASTER_SCREEN) {
                GraphicsConfiguration dgc = devices[i].getDefaultConfiguration();

                if (dgc.getBounds().contains(p)) {
                    gc = dgc;
                    break;
                }
            }
        }

        if (gc == null) {
            // If not found, fall back to the combo box's GraphicsConfiguration.
            gc = comboBox.getGraphicsConfiguration();
        }

        Point point = new Point();

        SwingUtilities.convertPointFromScreen(point, comboBox);

        Insets insets = Toolkit.getDefaultToolkit().getScreenInsets(gc);
        Rectangle result = new Rectangle();

        Rectangle bounds = new Rectangle();

        if (gc != null) {
            bounds = gc.getBounds();
            bounds.width -= (insets.left + insets.right);
            bounds.height -= (insets.top + insets.bottom);
            bounds.x += (point.x + insets.left);
            bounds.y += (point.y + insets.top);
        } else {
            bounds = new Rectangle(point, Toolkit.getDefaultToolkit().getScreenSize());
        }

        Rectangle parentBounds = new Rectangle(px, py, pw, ph);
        if (SwingUtilities.isRectangleContainingRectangle(bounds, parentBounds)) {
            result = parentBounds;
        } else {
            result = new Rectangle(parentBounds);

            if ((parentBounds.x + parentBounds.width) > (bounds.x + bounds.width)) {
                result.x = bounds.x + bounds.width - parentBounds.width;
            } else if (parentBounds.x < bounds.x) {
                result.x = bounds.x;
            }

            if ((parentBounds.y + parentBounds.height) > (bounds.y + bounds.height)) {
                result.y = -parentBounds.height;
            }
        }

        return result;
    }

    /**
     * {@inheritDoc}
     */
    public JList getList() {
        return list;
    }

    /**
     * {@inheritDoc}
     */
    public MouseListener getMouseListener() {
        return new PopupMouseHandler(this);
    }

    /**
     * {@inheritDoc}
     */
    public MouseMotionListener getMouseMotionListener() {
        return null;
    }

    /**
     * {@inheritDoc}
     */
    public KeyListener getKeyListener() {
        return null;
    }

    /**
     * {@inheritDoc}
     */
    public void uninstallingUI() {
    }


    //
    // Popup Listeners
    //

    /**
     * Notifies listeners that the popup is about to be shown.
     */
    protected void firePopupWillBecomeVisible(PopupEvent event) {
        Object[] listeners = listenerList.getListenerList();

        for (int ii = listeners.length - 2; ii >= 0; ii -= 2) {
            if (listeners[ii] == PopupListener.class) {
                ((PopupListener) listeners[ii + 1]).popupWillBecomeVisible(event);
            }
        }
    }

    /**
     * Notifies listeners that the popup is about to be hidden.
     */
    protected void firePopupWillBecomeInvisible(PopupEvent event) {
        Object[] listeners = listenerList.getListenerList();

        for (int ii = listeners.length - 2; ii >= 0; ii -= 2) {
            if (listeners[ii] == PopupListener.class) {
                ((PopupListener) listeners[ii + 1]).popupWillBecomeInvisible(event);
            }
        }
    }

    /**
     * Notifies listeners that the visible state of the popup has changed.
     */
    protected void fireVisibleChanged(PopupEvent event) {
        Object[] listeners = listenerList.getListenerList();

        for (int ii = listeners.length - 2; ii >= 0; ii -= 2) {
            if (listeners[ii] == PopupListener.class) {
                ((PopupListener) listeners[ii + 1]).visibleChanged(event);
            }
        }
    }

    /**
     * Applies a visibility change on the event queue.
     */
    static class PopupShowTask implements Runnable {
        private final boolean visible;

        private final DateComboPopup owner;

        PopupShowTask(DateComboPopup owner, boolean visible) {
            this.owner = owner;
            this.visible = visible;
        }

        public void run() {
            owner.updateVisibility(visible);
        }
    }

    /**
     * Focuses the combo box (or its editor) and toggles the popup on a left mouse press.
     */
    static class PopupMouseHandler extends MouseAdapter {
        private final DateComboPopup owner;

        PopupMouseHandler(DateComboPopup owner) {
            this.owner = owner;
        }

        @Override
        public void mousePressed(MouseEvent e) {
            // Ignore if not left button
            if (!SwingUtilities.isLeftMouseButton(e)) {
                return;
            }

            if (!owner.comboBox.isEnabled()) {
                return;
            }

            if (owner.comboBox.isEditable()) {
                Component comp = owner.comboBox.getEditor().getEditorComponent();

                if ((!(comp instanceof JComponent)) || ((JComponent) comp).isRequestFocusEnabled()) {
                    comp.requestFocus();
                }
            } else if (owner.comboBox.isRequestFocusEnabled()) {
                owner.comboBox.requestFocus();
            }

            owner.togglePopup();
        }
    }
}
