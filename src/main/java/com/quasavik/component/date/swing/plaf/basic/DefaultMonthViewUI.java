package com.quasavik.component.date.swing.plaf.basic;

import com.quasavik.component.date.swing.event.MonthModelEvent;
import com.quasavik.component.date.swing.event.MonthModelListener;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicArrowButton;

public class DefaultMonthViewUI extends BasicMonthViewUI {

    public static ComponentUI createUI(JComponent c) {
        return new DefaultMonthViewUI();
    }

    /**
     * Consturcts previous month button for scrolling.
     * Keyboard actions are removed to prevent shortcuts on the button.
     */
    protected JButton createPreviousMonthButton() {
        BasicArrowButton btn = new BasicArrowButton(BasicArrowButton.WEST);
        btn.resetKeyboardActions();
        return btn;
    }

    /**
     * Consturcts next month button for scrolling.
     * Keyboard actions are removed to prevent shortcuts on the button.
     */
    protected JButton createNextMonthButton() {
        BasicArrowButton btn = new BasicArrowButton(BasicArrowButton.EAST);
        btn.resetKeyboardActions();
        return btn;
    }

    /**
     * Creates component to represent current date.
     *
     * @return date label
     */
    protected JComponent createTodayComponent() {
        return new DateLabel();
    }

    /**
     * Creates component to represent none selected.
     *
     * @return localized label.
     */
    protected JComponent createNoneComponent() {
        return new LocalizedLabel();
    }

    /**
     * Creates month model listener which updates current time component.
     *
     * @return relay month model listener
     */
    protected MonthModelListener createMonthModelListener() {
        return new MonthModelRelay(this, super.createMonthModelListener());
    }

    /**
     * Updates current time component to represent correct day.
     */
    private void refreshTodayComponent() {
        if (todayComponent != null) {
            if (todayComponent instanceof DateLabel) {
                ((DateLabel) todayComponent).updateText();
            }
        }
    }

    private static class MonthModelRelay implements MonthModelListener {
        private MonthModelListener delegate;
        private final DefaultMonthViewUI monthViewUI;

        public MonthModelRelay(DefaultMonthViewUI monthViewUI, MonthModelListener delegate) {
            this.monthViewUI = monthViewUI;
            this.delegate = delegate;
        }

        public void todayChanged(MonthModelEvent e) {
            delegate.todayChanged(e);
            monthViewUI.refreshTodayComponent();
        }

        public void monthChanged(MonthModelEvent e) {
            if (delegate != null) {
                delegate.monthChanged(e);
            }
        }

        public void monthNamesChanged(MonthModelEvent e) {
            if (delegate != null) {
                delegate.monthNamesChanged(e);
            }
        }
    }
}
