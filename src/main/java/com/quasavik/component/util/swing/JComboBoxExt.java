package com.quasavik.component.util.swing;

import javax.swing.JComboBox;

/**
 * A combo box whose action event can be fired by subclasses.
 */
public class JComboBoxExt extends JComboBox {

	protected void fireActionEvent() {
		super.fireActionEvent();
	}
}
