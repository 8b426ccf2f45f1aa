package com.quasavik.component.date.event;

import java.util.EventListener;

/**
 * Listener notified of changes in a date selection model.
 */
public interface DateSelectionListener extends EventListener {

	void dateSelectionChanged(DateSelectionEvent e);

	void selectionModeChanged(DateSelectionEvent e);

	void disabledDatesChanged(DateSelectionEvent e);

	void emptySelectionAllowedChanged(DateSelectionEvent e);

	void disabledDateSelectionAttempted(DateSelectionEvent e);
}
