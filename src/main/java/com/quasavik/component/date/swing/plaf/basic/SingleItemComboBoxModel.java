/*
 * Combo box model whose single element is always the current selection: getSize is 1 and
 * getElementAt returns the selected item for any index. Each setSelectedItem fires a contents
 * change for index 0, even when the item is null or unchanged.
 */
package com.quasavik.component.date.swing.plaf.basic;

import javax.swing.AbstractListModel;
import javax.swing.ComboBoxModel;

/**
 * An one-elemented combo box model.
 * <br />
 *
 */
class SingleItemComboBoxModel
    extends AbstractListModel
    implements ComboBoxModel {
    private Object selected = null;

    public SingleItemComboBoxModel() {
        super();
    }

    public void setSelectedItem(Object anItem) {
        this.selected = anItem;
        fireContentsChanged(this, 0, 0);
    }

    public Object getSelectedItem() {
        return selected;
    }

    public int getSize() {
        return 1;
    }

    public Object getElementAt(int index) {
        return selected;
    }
}
