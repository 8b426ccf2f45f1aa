/*
 * Keeps a YearSpinner's year label in step with a JMonth: on each property change whose name
 * equals a name built once in the static initializer, it writes the month's current year into the
 * label.
 */
package com.quasavik.component.date.swing.plaf.basic;

import com.quasavik.component.date.swing.JMonth;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class MonthPropertyListener implements PropertyChangeListener {

    private final JMonth month;
    private final YearSpinner owner;
    
    MonthPropertyListener(YearSpinner owner, JMonth month) {
        this.owner = owner;
        this.month = month;
    }
    
    public void propertyChange(PropertyChangeEvent evt) {
        // Only events with this one property name refresh the label, and all others are ignored;
        // monthProperty is already set when any instance exists, because the static initializer
        // runs at class load.
        if (evt.getPropertyName().equals(monthProperty)) {
            owner.getYearLabel().setText(month.getYear() + "");
        }
    }

    static private String monthProperty;

    static {
        // the property name is stored XOR-scrambled with a five-value key
        char[] chars = "".toCharArray();
        // Each char is XORed with a key chosen by its index modulo 5, so indices 0, 5, 10 share
        // one key and the pattern repeats every five chars.
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 119;
                    break;
                case 1:
                    key = 110;
                    break;
                case 2:
                    key = 114;
                    break;
                case 3:
                    key = 19;
                    break;
                default:
                    key = 80;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        monthProperty = new String(chars).intern();
    }
    
}
