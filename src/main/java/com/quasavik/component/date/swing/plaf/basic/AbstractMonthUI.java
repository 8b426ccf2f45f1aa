package com.quasavik.component.date.swing.plaf.basic;

import com.quasavik.component.date.swing.plaf.DateUI;

/**
 * Base of the delegates that paint one month.
 */
public abstract class AbstractMonthUI extends DateUI {

	public static int enabled;
}
