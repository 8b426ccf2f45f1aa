package com.quasavik.component.date.swing;

import java.awt.Component;
import java.util.Date;

/**
 * Supplies the component that paints one day cell of a month.
 */
public interface DateRenderer {

	Component getDateRendererComponent(JMonth month, Date date);
}
