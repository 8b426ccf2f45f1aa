package com.quasavik.component.date.swing.plaf.basic;

import java.awt.Component;

/**
 * Owner of the component that a {@link ComboEditor} shows.
 */
interface ComboBoxHost {

	Component getEditorComponent();
}
