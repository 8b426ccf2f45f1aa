/*
 * Covers the popup window and sends every mouse and motion event to one DatePopupMouseHandler,
 * which forwards them to the month view beneath. The pressed component, the pressed point and the
 * click-armed flag are state that the handler keeps here between events.
 */
package com.quasavik.component.date.swing.plaf.basic;

import java.awt.Component;
import java.awt.Point;

import javax.swing.JComponent;
import javax.swing.JWindow;

class DatePopupGlassPane extends JComponent
{
    private DatePopupMouseHandler mouseHandler;
    private JWindow      window;
    boolean clickArmed;
    final DatePopup    owner;
    Component pressedComponent;
    Point   pressedPoint;
    
    public DatePopupGlassPane(DatePopup owner, JWindow popupWindow)
    {
        super();
        this.mouseHandler = new DatePopupMouseHandler(this);
        this.clickArmed = false;
        this.owner = owner;
        this.addMouseListener(this.mouseHandler);
        this.addMouseMotionListener(this.mouseHandler);
        this.window = popupWindow;
    }
}
