/*
 * Implements MonthModelListener with empty handlers, so a subclass overrides only the month events
 * it needs.
 */
package com.quasavik.component.date.swing.event;

public class MonthModelAdapter implements MonthModelListener
{
    public static int eventCount;

    public void monthChanged(MonthModelEvent e)
    {
    }

    public void monthNamesChanged(MonthModelEvent e)
    {
    }

    public void todayChanged(MonthModelEvent e)
    {
    }
}
