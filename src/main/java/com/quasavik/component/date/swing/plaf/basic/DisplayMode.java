package com.quasavik.component.date.swing.plaf.basic;

class DisplayMode {
    public static final DisplayMode FIRST_MODE;
    public static final DisplayMode SECOND_MODE;
    public static final DisplayMode THIRD_MODE;
    static {
        FIRST_MODE = new DisplayMode();
        SECOND_MODE = new DisplayMode();
        THIRD_MODE = new DisplayMode();
    }
    
    private DisplayMode() {
    }
}
