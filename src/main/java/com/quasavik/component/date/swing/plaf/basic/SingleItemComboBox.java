package com.quasavik.component.date.swing.plaf.basic;

import com.quasavik.component.util.swing.JComboBoxExt;

/**
 * <code>JComboBox</code> forced to have <code>SingleItemComboBoxModel</code>
 * and selected index equals to 1.
 * <br />
 *
 */
class SingleItemComboBox extends JComboBoxExt {
    public SingleItemComboBox() {
        setModel(new SingleItemComboBoxModel());
    }

    public void setSelectedItem(Object anObject) {
        getModel().setSelectedItem(anObject);
        fireActionEvent();
    }

    public int getSelectedIndex() {
        return 1;
    }
}
