package com.quasavik.component.date.swing.plaf.basic;

import com.quasavik.component.date.swing.DefaultMonthModel;
import com.quasavik.component.date.swing.MonthModel;

/**
 * This MonthModel implementation delegates the getMonthNames behaviour to the
 * MonthModel instance of the owning MonthViewUI.
 * 
 * @see com.quasavik.component.date.swing.MonthModel
 */
class DelegatingMonthModel extends DefaultMonthModel {

    /** MonthModel from the owner month view */
    private MonthModel monthModel;
    
    /** BasicMonthViewUI that owns this month model instance */
    private final BasicMonthViewUI owner;

    /**
     * Create a new delegating month model instance for the given owner month 
     * view and the MonthModel instance.
     * 
     * @param boardMonthModel Month model to grab month names from.
     */
    public DelegatingMonthModel(BasicMonthViewUI owner, MonthModel boardMonthModel) {
        this.owner = owner;
        this.monthModel = boardMonthModel;
    }

    public String[] getMonthNames() {
        return monthModel.getMonthNames();
    }

}
