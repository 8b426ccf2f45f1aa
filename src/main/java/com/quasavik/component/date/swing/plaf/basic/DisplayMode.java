/*
 * Typesafe set of three display modes. The private constructor keeps these three as the only
 * instances, so modes are compared by identity.
 */
package com.quasavik.component.date.swing.plaf.basic;

class DisplayMode {
    public static final DisplayMode NUMERIC;
    public static final DisplayMode LONG_TEXT;
    public static final DisplayMode SHORT_TEXT;
    static {
        NUMERIC = new DisplayMode();
        LONG_TEXT = new DisplayMode();
        SHORT_TEXT = new DisplayMode();
    }
    
    private DisplayMode() {
    }
}
