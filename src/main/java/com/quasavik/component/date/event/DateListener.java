package com.quasavik.component.date.event;

import java.util.EventListener;

/**
 * Listener notified when a date model's value or one of its fields changes.
 */
public interface DateListener extends EventListener {

	void dateChanged(DateEvent e);

	void dateFieldChanged(DateEvent e);

	void dateFieldCleared(DateEvent e);
}
