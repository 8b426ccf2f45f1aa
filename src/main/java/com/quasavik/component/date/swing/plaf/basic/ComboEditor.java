package com.quasavik.component.date.swing.plaf.basic;

import java.awt.Component;
import java.awt.event.ActionListener;

import javax.swing.ComboBoxEditor;

/**
 * Combo box editor showing the component of its host.
 */
class ComboEditor implements ComboBoxEditor {

    private ComboBoxHost host;

    public ComboEditor(ComboBoxHost host) {
        this.host = host;
    }

    /**
     * Returns the component that should be added to the tree hierarchy for
     * this editor
     */
    public Component getEditorComponent() {
        return host.getEditorComponent();
    }

    /**
     * Set the item that should be edited. Ignored.
     */
    public void setItem(Object anObject) {
    }

    /**
     * Return the edited item
     */
    public Object getItem() {
        return null;
    }

    public void selectAll() {
    }

    public void addActionListener(ActionListener l) {
    }

    public void removeActionListener(ActionListener l) {
    }

}
