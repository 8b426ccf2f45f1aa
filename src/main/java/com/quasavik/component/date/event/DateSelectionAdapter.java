package com.quasavik.component.date.event;

/**
 * This class implements the {@link DateSelectionListener} interface. This class is used for event 
 * listener classes that wish to piggyback on <code>DateSelectionListener</code> interface but would like
 * to do something with only some of the methods. Methods in this class are empty.
 *
 * @see DateSelectionListener
 */
public class DateSelectionAdapter implements DateSelectionListener {

    /**
     * Shared counter read and updated while events are converted to strings.
     */
    public static int flowCounter;

	/**
	 * @see DateSelectionListener#dateSelectionChanged(DateSelectionEvent)
	 */
	public void dateSelectionChanged(DateSelectionEvent e) {

	}
    /**
     * @see DateSelectionListener#selectionModeChanged(DateSelectionEvent)
     */
    public void selectionModeChanged(DateSelectionEvent e) {

    }
    /**
     * @see DateSelectionListener#disabledDatesChanged(DateSelectionEvent)
     */
    public void disabledDatesChanged(DateSelectionEvent e) {

    }

    /**
     * @see DateSelectionListener#emptySelectionAllowedChanged(DateSelectionEvent)
     */
    public void emptySelectionAllowedChanged(DateSelectionEvent e) {

    }

	/**
	 * @see DateSelectionListener#disabledDateSelectionAttempted(DateSelectionEvent)
	 */
	public void disabledDateSelectionAttempted(DateSelectionEvent e) {

	}

}
