package com.quasavik.component.date.swing.plaf.basic;

import javax.swing.JList;
import javax.swing.ListModel;
import javax.swing.text.Position;

/**
 * List that satisfies the combo popup interface and never matches typed prefixes.
 */
class PopupList extends JList {
    private final DateComboPopup owner;

    PopupList(DateComboPopup owner, ListModel dataModel) {
        super(dataModel);
        this.owner = owner;
    }

    @Override
    public int getNextMatch(String prefix, int startIndex, Position.Bias bias) {
        return -1;
    }
}
