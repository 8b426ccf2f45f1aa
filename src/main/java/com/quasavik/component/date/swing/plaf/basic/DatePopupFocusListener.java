/*
 * Closes the popup when a component outside it gains focus. owner is cleared first, so hidePopup
 * leaves the focus where the user put it.
 */
package com.quasavik.component.date.swing.plaf.basic;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class DatePopupFocusListener extends FocusAdapter
{
    private final DatePopup popup; 
    
    DatePopupFocusListener(DatePopup popup)
    {
      super();
      this.popup = popup;
    }
    
    public void focusGained(FocusEvent e)
    {
        popup.owner = null;
        popup.hidePopup();
    }
    
    public void focusLost(FocusEvent e)
    {
    }
}
