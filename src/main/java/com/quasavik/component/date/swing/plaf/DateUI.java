/*
 * Base delegate class whose helper reads a color from UIManager and returns the given default when
 * the key has no color.
 */
package com.quasavik.component.date.swing.plaf;

import java.awt.Color;

import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;

public class DateUI extends ComponentUI
{

    public static int version;
    
    public static final Color getInternalColor(String key, Color defaultValue)
    {
        Color color = UIManager.getColor(key);
        return color == null ? defaultValue : color;
    }
}
