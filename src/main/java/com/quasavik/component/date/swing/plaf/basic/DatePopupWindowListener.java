/*
 * Closes the popup when the window holding the combo is closing, has closed or is iconified, so
 * the popup does not stay up without its parent window.
 */
package com.quasavik.component.date.swing.plaf.basic;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class DatePopupWindowListener extends WindowAdapter
{
    private final DatePopup popup; 
    
    DatePopupWindowListener(DatePopup popup)
    {
      super();
      this.popup = popup;
    }
    
    public void windowClosing(WindowEvent e)
    {
        popup.hidePopup();
    }

    public void windowClosed(WindowEvent e)
    {
        popup.hidePopup();
    }

    public void windowIconified(WindowEvent e)
    {
        popup.hidePopup();
    }

}
