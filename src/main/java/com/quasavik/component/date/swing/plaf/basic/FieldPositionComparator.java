/*
 * Orders FieldPosition spans by ascending begin index; DateTextFormatter sorts its span list with
 * it so each span follows the ones before it in the text.
 */
package com.quasavik.component.date.swing.plaf.basic;

import java.text.FieldPosition;
import java.util.Comparator;

class FieldPositionComparator implements Comparator {

    private final DateTextFormatter owner;

    FieldPositionComparator(DateTextFormatter dateTextFormatter) {
        super();
        this.owner = dateTextFormatter;
    }

    public int compare(Object o1, Object o2) {
        FieldPosition f1 = (FieldPosition) o1;
        FieldPosition f2 = (FieldPosition) o2;
        return f1.getBeginIndex() - f2.getBeginIndex();
    }
}
