/*
 * Closes the popup on any mouse press on a component that installListeners attached this listener
 * to.
 */
package com.quasavik.component.date.swing.plaf.basic;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class DatePopupMouseListener extends MouseAdapter
{
    private final DatePopup popup;

    DatePopupMouseListener(DatePopup popup)
    {
        super();
        this.popup = popup;
    }

    public void mousePressed(MouseEvent e)
    {
        popup.hidePopup();
    }
}
