/*
 * Shows a JMonthView in a JWindow owned by the combo's window, and closes it again. showPopup
 * builds the window with a glass pane that routes mouse input to the view and copies the picker's
 * selection into the view. It then places the window at the combo's screen location plus the
 * offsets and attaches listeners to the surrounding window and its visible components. Those
 * listeners call hidePopup on outside presses, outside focus, window moves or closing. hidePopup
 * copies the view's selection back, removes every tracked listener, disposes the window and
 * returns focus to the owner. A non-null popupWindow means the popup is open.
 */
package com.quasavik.component.date.swing.plaf.basic;

import com.quasavik.component.date.DateSelectionModel;
import com.quasavik.component.date.DateSelectionModel.SelectionMode;
import com.quasavik.component.date.swing.JDatePicker;
import com.quasavik.component.date.swing.JMonth;
import com.quasavik.component.date.swing.JMonthView;

import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.ComponentListener;
import java.awt.event.FocusListener;
import java.awt.event.MouseListener;
import java.awt.event.WindowListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JWindow;
import javax.swing.event.EventListenerList;

/**
 * Popup window that shows a JMonthView for a JDatePicker and hides it when the user
 * clicks or moves the focus outside of it.
 */
class DatePopup
{
    /**
     * Every window and component that installListeners visited. removeListeners walks this list
     * and then clears it.
     */
    private List               trackedComponents;
    private WindowListener     windowListener;
    private ComponentListener  componentListener;
    private MouseListener      mouseListener;
    private FocusListener      focusListener;

    /**
     * Package-visible so the glass pane and the mouse handler can reach the view.
     */
    JMonthView        monthView; 
    /**
     * Component that gets the focus back on close. showPopup sets it, hidePopup may replace it and
     * then clears it, and the focus listener nulls it to skip the focus request.
     */
    Component          owner; 
    /**
     * Non-null only between a successful showPopup and hidePopup.
     */
    private JWindow            popupWindow;
    private EventListenerList  listenerList = new EventListenerList();
    private JDatePicker  datePicker;

    /**
     * Creates the four listeners once. installListeners and removeListeners must use these same
     * instances, because AWT removes a listener by identity.
     */
    public DatePopup(JMonthView monthView, JDatePicker datePicker)
    {
        super();
        this.trackedComponents = new ArrayList();
        this.monthView = monthView;
        this.datePicker = datePicker;
        this.componentListener = new DatePopupComponentListener(this);
        this.windowListener = new DatePopupWindowListener(this);
        this.mouseListener = new DatePopupMouseListener(this);
        this.focusListener = new DatePopupFocusListener(this);
    }

    /**
     * <code>alignLeft</code> and <code>alignTop</code> offset the popup from the combo's location on screen
     */              
    public void showPopup(JComboBox combo, int alignLeft, int alignTop)
    {
        // Returns without showing anything when the combo has no ancestor Window, because
        // createWindow then returns null.
        this.popupWindow = createWindow(combo);
        if (popupWindow == null) return;
        this.owner = combo;
        // For an editable combo, the editor component becomes the owner, so the focus returns to
        // the text editor.
        if (combo.isEditable())
        {    
          owner = combo.getEditor().getEditorComponent();
          if (AbstractMonthUI.enabled != 0)
          owner = combo;
        }
        
        // Before the popup shows, each JMonth child whose delegate is a DefaultMonthUI is switched
        // to its label card.
        for (int i = 0; i < this.monthView.getComponentCount(); i++)
        {
            Component c = this.monthView.getComponent(i);
            if (c instanceof JMonth)
            {
                JMonth month = (JMonth) c;
                if (month.getUI() != null && month.getUI() instanceof DefaultMonthUI)
                {
                    DefaultMonthUI ui = (DefaultMonthUI) month.getUI();
                    ui.showLabelCard();
                }
            }
            if (AbstractMonthUI.enabled != 0)
              break;
        }
        
        // copy the picker's selection into the month view
        copySelectionToView(monthView, datePicker);
        
        // getLocationOnScreen throws IllegalComponentStateException unless the combo is showing on
        // screen.
        Point p = combo.getLocationOnScreen();
        popupWindow.getContentPane().add(this.monthView);
        popupWindow.setLocation(p.x + alignLeft, p.y + alignTop);
        // pack sizes the window to the month view's preferred size before the window becomes
        // visible.
        popupWindow.pack();
        popupWindow.setVisible(true);
        
        // Listeners go on the combo's window and its descendants, so presses, focus or window
        // changes outside the popup close it.
        Container ancestor = findWindow(combo); 
        installListeners(ancestor, combo);
        
        datePicker.getPopup().setVisible(true);
    }

    /**
     * Chooses what to copy from the picker's selection mode. Single mode copies the one selected
     * date. Interval mode copies the anchor and the lead, so the view rebuilds the same range.
     */
    static void copySelectionToView(JMonthView monthView, JDatePicker dateComponent)
    {
        SelectionMode mode = dateComponent.getDateSelectionModel().getSelectionMode();
        if (mode == SelectionMode.SINGLE_SELECTION)  
        {
            monthView.setSelectedDate(dateComponent.getSelectedDate());
            if (AbstractMonthUI.enabled == 0)
              return;        }
        
        // set up anchor and lead dates
        if (mode == SelectionMode.INTERVAL_SELECTION)     
        {
            DateSelectionModel pickerSelection = dateComponent.getDateSelectionModel();
            monthView.getDateSelectionModel().setDateSelectionIterval(pickerSelection.getAnchorSelectionDate(), pickerSelection.getLeadSelectionDate());
            if (AbstractMonthUI.enabled == 0)
              return;        }

        // otherwise copy all selected dates from the picker to the view
        monthView.setSelectedDates(dateComponent.getDateSelectionModel().getSelectedDates());
    }

    /**
     * Works like copySelectionToView in the opposite direction and is keyed on the picker's mode.
     * The full set of dates is copied only in multiple-selection mode.
     */
    static void copySelectionToPicker(JDatePicker dateComponent, JMonthView monthView)
    {
        SelectionMode mode = dateComponent.getDateSelectionModel().getSelectionMode();
        if (mode == SelectionMode.SINGLE_SELECTION)
        {
            dateComponent.setSelectedDate(monthView.getSelectedDate());
            if (AbstractMonthUI.enabled == 0)
              return;        }

        // set up anchor and lead dates
        if (mode == SelectionMode.INTERVAL_SELECTION)
        {
            DateSelectionModel viewSelection = monthView.getDateSelectionModel();
            dateComponent.getDateSelectionModel().setDateSelectionIterval(viewSelection.getAnchorSelectionDate(), viewSelection.getLeadSelectionDate());
            if (AbstractMonthUI.enabled == 0)
              return;        }
        
        // Any mode other than single, interval or multiple copies nothing here.
        if (mode == SelectionMode.MULTIPLE_SELECTION)
          dateComponent.getDateSelectionModel().setSelectedDates(monthView.getSelectedDates());
    }

    /**
     * Walks up the parent chain and returns the first JDatePicker, the component itself included.
     * Returns null when the top is reached or the start is null.
     */
    public static JDatePicker findPicker(Component c)
    {
        if (c == null) return null;
        else if (c instanceof JDatePicker) return (JDatePicker) c;
        else return findPicker(c.getParent()); 
    }

    /*
     * Copies the view's selection back to the picker, closes the popup window
     * and returns the focus to the owner.
     */
    public void hidePopup()
    {
        // the focus goes back to the picker, or to the table that contains it
        JDatePicker picker = findPicker(owner);
        // A picker inside a JTable hands the focus to the table, and any other picker keeps it.
        // When the focus listener has nulled owner, findPicker(null) returns null and no focus is
        // requested.
        if (picker != null)
        {
            Container parent = picker.getParent();
            if (parent != null && parent instanceof JTable)
            {
                owner = parent;
                if (AbstractMonthUI.enabled != 0)
                  owner = picker;
            }
            else owner = picker;
        }
        
        // Only an open popup is torn down, so later calls from other listeners for the same event
        // do nothing.
        if (this.popupWindow != null)
        {
            copySelectionToPicker(datePicker, monthView);
            removeListeners();
            this.popupWindow.dispose();
            this.popupWindow = null;
            if (owner != null)
            {
              // Focus is requested only when the owner lacks it. The owner is then cleared, so the
              // next showPopup sets it fresh.
              if (!owner.hasFocus()) 
                owner.requestFocus();
              owner = null;
            }
            datePicker.getPopup().setVisible(false);
        }
    }

    public boolean isPopupVisible()
    {
        return this.popupWindow != null && this.popupWindow.isVisible();
    }

    /** 
     * Returns the window that contains the component, or its topmost ancestor.
     */
    private Container findWindow(Component picker)
    {
        // Starts at the parent, not at the component, and stops at the first Window or at the
        // topmost ancestor. The component must have a parent, or the loop test throws
        // NullPointerException.
        Container ancestor = picker.getParent();
        while (!(ancestor instanceof Window) && ancestor.getParent() != null)
        {
         ancestor = ancestor.getParent();
         if (AbstractMonthUI.enabled != 0)
           break;       }
        return ancestor;
    }

    /**
     * Creates the JWindow owned by the ancestor Window and installs the glass pane. The pane is
     * made visible so it receives the mouse events over the month view. When the ancestor is not a
     * Window, popupWindow is left null and null is returned.
     */
    private JWindow createWindow(Component picker)
    {
        Container ancestor = findWindow(picker); 
        if (ancestor != null && (ancestor instanceof Window))
        {
           Window parent = (Window) ancestor;
           this.popupWindow = new JWindow(parent); 
           DatePopupGlassPane glassPane = new DatePopupGlassPane(this, this.popupWindow);
           this.popupWindow.setGlassPane(glassPane);
           glassPane.setVisible(true);
           if (AbstractMonthUI.enabled != 0)
             this.popupWindow = null;  
        }
        else
        {
          this.popupWindow = null;  
        }
        return this.popupWindow;
    }

    /**
     * Adds the listeners that close the popup to the container and to its visible
     * descendants outside of the component's parent.
     */
    private void installListeners(Container container, Container component)
    {
        // Recursive walk. A Window gets the window listener and the component listener, and any
        // container holding the combo gets the mouse listener. Each visible child also outside the
        // combo's parent gets the focus listener and the mouse listener, and then its own subtree
        // is visited. Hidden children are skipped together with their subtrees.
        if (container instanceof Window) 
        {
          Window window = (Window) container;
          window.addWindowListener(this.windowListener);
          container.addComponentListener(this.componentListener);
          this.trackedComponents.add(container);
        }
        if (container.isAncestorOf(component))
        {
          container.addMouseListener(this.mouseListener); 
        }
        // The tree lock keeps the child count and the child array consistent during the loop.
        synchronized (container.getTreeLock())
        {
            int count = container.getComponentCount();
            Component[] children = container.getComponents(); 
            for (int i = 0; i < count; i++)
            {
                Component child = children[i];
                if (child.isVisible())
                {
                    // The combo's parent and all its descendants get no focus or mouse listener,
                    // so using the combo and its siblings does not close the popup. They are still
                    // tracked and their subtrees are still walked.
                    if (!component.getParent().isAncestorOf(child))
                    {
                        if (!component.getParent().equals(child))
                        {
                          child.addFocusListener(this.focusListener);
                          child.addMouseListener(this.mouseListener);
                        }
                    }
                    this.trackedComponents.add(child);
                    if (child instanceof Container)
                        installListeners((Container) child, component);
                }
                if (AbstractMonthUI.enabled != 0)
                  return;        }
        }
    }

    /**
     * Remove listeners from all components in this ui.
     */
    void removeListeners()
    {
     // Tries to remove all four listener kinds from every tracked entry. AWT ignores the removal
     // of a listener that was never added. The list is then cleared, so the next showPopup starts
     // empty.
     Iterator it = this.trackedComponents.iterator();
     while (it.hasNext())
     {
         Component component = (Component) it.next();
         if (component instanceof Window) 
         {
           Window window = (Window) component;
           window.removeWindowListener(this.windowListener);
         }
         component.removeComponentListener(this.componentListener);
         component.removeMouseListener(this.mouseListener);
         component.removeFocusListener(this.focusListener);
         if (AbstractMonthUI.enabled != 0)
           break;      }
     this.trackedComponents.clear();
    }
}
