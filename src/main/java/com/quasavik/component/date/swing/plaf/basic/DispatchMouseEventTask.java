/*
 * Delivers one retargeted mouse event to its target, then lets the handler decide whether that
 * event completed a click that should close the popup. The mouse handler runs it directly for
 * presses and through invokeLater for other events.
 */
package com.quasavik.component.date.swing.plaf.basic;

import java.awt.Component;
import java.awt.event.MouseEvent;

class DispatchMouseEventTask implements Runnable
{
    private final Component target;
    private final MouseEvent mouseEvent;
    private final DatePopupMouseHandler handler;
    
    DispatchMouseEventTask(DatePopupMouseHandler handler, Component target, MouseEvent event)
    {
     super();
     this.handler = handler;
     this.target = target;
     this.mouseEvent = event;
    }
    
    public void run()
    {
      target.dispatchEvent(mouseEvent);
      handler.closeAfterClick(target, mouseEvent);
    }
}
