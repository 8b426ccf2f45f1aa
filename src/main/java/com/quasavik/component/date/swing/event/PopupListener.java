/*
 * Popup visibility callbacks; the date picker uses them to arm closing on selection.
 */
package com.quasavik.component.date.swing.event;

import java.util.EventListener;

public interface PopupListener extends EventListener {

	void popupWillBecomeVisible(PopupEvent e);

	void popupWillBecomeInvisible(PopupEvent e);

	void visibleChanged(PopupEvent e);
}
