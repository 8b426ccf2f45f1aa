/*
 * Takes each mouse event from the popup's glass pane, finds the deepest month-view component under
 * the pointer and sends it a copy of the event in that component's coordinates. A left press
 * records its component and point on the glass pane, and the matching left release goes back to
 * that pressed component. The popup closes when the press and the release hit the same date cell,
 * or when closeAfterClick sees an armed click on a day table or label. Retargeted presses run at
 * once, while the other retargeted events are queued with invokeLater through
 * DispatchMouseEventTask.
 */
package com.quasavik.component.date.swing.plaf.basic;

import com.quasavik.component.date.DateSelectionModel.SelectionMode;
import com.quasavik.component.date.swing.JMonthView;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.Date;

import javax.swing.SwingUtilities;
import javax.swing.event.MouseInputAdapter;

class DatePopupMouseHandler extends MouseInputAdapter
{
    private final DatePopupGlassPane glassPane;

    DatePopupMouseHandler(DatePopupGlassPane glassPane)
    {
        super();
        this.glassPane = glassPane;
    }

    public void mouseMoved(MouseEvent e) 
    {
        routeMouseEvent(e, false);
    }

    /**
     * A drag is forwarded when the view's selection mode is anything but single selection, so a
     * drag can sweep across cells.
     */
    public void mouseDragged(MouseEvent e) 
    {
        if (glassPane.owner.monthView instanceof JMonthView)
        {
            if(!glassPane.owner.monthView.getDateSelectionModel().getSelectionMode().equals(SelectionMode.SINGLE_SELECTION))
              routeMouseEvent(e, false);
            if (AbstractMonthUI.enabled == 0)
              return;        }
        routeMouseEvent(e, false);
    }

    public void mouseClicked(MouseEvent e)
    {
        // Only a left click arms closeAfterClick, which clears the flag again on every check.
        if (e.getButton() == MouseEvent.BUTTON1) glassPane.clickArmed = true;
        routeMouseEvent(e, false);
    }

    public void mouseEntered(MouseEvent e)
    {
        routeMouseEvent(e, false);
    }

    public void mouseExited(MouseEvent e)
    {
        routeMouseEvent(e, false);
    }

    public void mousePressed(java.awt.event.MouseEvent e) 
    {
        routeMouseEvent(e, false);
    }  

    public void mouseReleased(java.awt.event.MouseEvent e) 
    {
        routeMouseEvent(e, false);
    }  

    private void routeMouseEvent(MouseEvent originalMouseEvent, boolean firstAttempt) 
    {
        Point viewPoint = originalMouseEvent.getPoint();
        // Converts the glass-pane point into month-view coordinates and takes the deepest
        // component there. It falls back to the view itself when no component is found.
        viewPoint = SwingUtilities.convertPoint(glassPane, viewPoint, glassPane.owner.monthView);
        Component component = SwingUtilities.getDeepestComponentAt(glassPane.owner.monthView, viewPoint.x, viewPoint.y);
        component = component != null ? component : glassPane.owner.monthView;
        if (component == null) return;

        // Translate the point to coordinates relative to the component
        Point componentPoint = originalMouseEvent.getPoint();
        componentPoint = SwingUtilities.convertPoint(glassPane, componentPoint, component);

        // The press is remembered so the release goes back to the same component even after the
        // pointer has moved. This matches how Swing normally sends a release to the component that
        // got the press.
        if (originalMouseEvent.getID() == MouseEvent.MOUSE_PRESSED && originalMouseEvent.getButton() == MouseEvent.BUTTON1)
        {
            glassPane.pressedComponent = component;
            glassPane.pressedPoint = componentPoint;
            component.requestFocus();
        }

        // Both dates are looked up before the release is dispatched to the pressed component in
        // its own coordinates. Example: a press and a release on the cell for the 12th give equal
        // dates and close the popup. A press on the 12th and a release on the 15th do not close it
        // here.
        if (originalMouseEvent.getID() == MouseEvent.MOUSE_RELEASED && glassPane.pressedComponent != null && originalMouseEvent.getButton() == MouseEvent.BUTTON1)
        {
            Date pressedDate = dateAt(glassPane.pressedComponent, glassPane.pressedPoint);
            Date releasedDate = dateAt(component, componentPoint);
            Point releasePoint = SwingUtilities.convertPoint(glassPane, originalMouseEvent.getPoint(), glassPane.pressedComponent);
            glassPane.pressedComponent.dispatchEvent(new MouseEvent(glassPane.pressedComponent, originalMouseEvent.getID(), originalMouseEvent.getWhen(), originalMouseEvent.getModifiers(), releasePoint.x, releasePoint.y, originalMouseEvent.getClickCount(), originalMouseEvent.isPopupTrigger()));
            glassPane.pressedComponent = null;
            closeAfterClick(component, originalMouseEvent);
            if (pressedDate != null && releasedDate != null && pressedDate.equals(releasedDate))
              glassPane.owner.hidePopup();
            if (AbstractMonthUI.enabled == 0)
              return;        }
      
        // The copy keeps the id, time, modifiers, click count and popup-trigger flag, but uses the
        // target as its source and the target's coordinates.
        final MouseEvent retargeted = new MouseEvent(component, originalMouseEvent.getID(), originalMouseEvent.getWhen(), originalMouseEvent.getModifiers(), componentPoint.x, componentPoint.y, originalMouseEvent.getClickCount(), originalMouseEvent.isPopupTrigger());
        final DispatchMouseEventTask task = new DispatchMouseEventTask(this, component, retargeted);
        if (originalMouseEvent.getID() == MouseEvent.MOUSE_PRESSED) // the calendar takes the date on the press, before the release closes the popup
          task.run();
        else
          SwingUtilities.invokeLater(task);
    }

    /**
     * Returns the cell value when the component is a MonthTable and the point hits a cell. Any
     * other component, or a point outside the cells, gives null, which never counts as a match in
     * the release check. The value is cast to Date.
     */
    private Date dateAt(Component component, Point point)
    {
        Date result = null; 
        if (component instanceof MonthTable)
        {
          MonthTable table = (MonthTable) component;
          int r = table.rowAtPoint(point);
          int c = table.columnAtPoint(point);
          if (c != -1 && r != -1)
            result = (Date) table.getValueAt(r, c);
        }
        return result;
    }

    /**
     * Closes the popup when a click is armed and the target is a MonthTable clicked without Ctrl,
     * a DateLabel or a LocalizedLabel. With Ctrl held on the table, the popup stays open. The flag
     * is cleared on every call, so one click can close the popup at most once.
     */
    void closeAfterClick(Component component, MouseEvent event)
    {
        if ((component instanceof MonthTable && (event.getModifiers() & InputEvent.CTRL_MASK) == 0 || component instanceof DateLabel || component instanceof LocalizedLabel) && glassPane.clickArmed)
        {
            glassPane.owner.hidePopup();
        }
        glassPane.clickArmed = false;
    }
}
