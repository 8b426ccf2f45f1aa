/*
 * Reports a size of zero and returns null for any index, so the popup's placeholder list has no
 * elements.
 */
package com.quasavik.component.date.swing.plaf.basic;

import javax.swing.AbstractListModel;

/**
 * List model without elements.
 */
class EmptyListModel extends AbstractListModel {
    private final DateComboPopup owner;

    EmptyListModel(DateComboPopup owner) {
        this.owner = owner;
    }

    public Object getElementAt(int index) {
        return null;
    }

    public int getSize() {
        return 0;
    }
}
