/*
 * Closes the popup whenever the window it watches is resized, moved, shown or hidden, so the popup
 * never stays at a position that no longer matches its combo.
 */
package com.quasavik.component.date.swing.plaf.basic;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class DatePopupComponentListener extends ComponentAdapter
{
    private final DatePopup popup; 

    DatePopupComponentListener(DatePopup popup)
    {
      super();
      this.popup = popup;
    }

    public void componentResized(ComponentEvent e)
    {
        popup.hidePopup();
    }

    public void componentMoved(ComponentEvent e)
    {
        popup.hidePopup();
    }

    public void componentShown(ComponentEvent e)
    {
        popup.hidePopup();
    }

    public void componentHidden(ComponentEvent e)
    {
        popup.hidePopup();
    }

}
