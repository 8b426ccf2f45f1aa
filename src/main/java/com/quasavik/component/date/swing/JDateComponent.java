/*
 * Wraps a DateSelectionModel for the date components. Selection reads and writes go to the model,
 * while selection listeners are also kept in the component's own listener list, so that
 * setDateSelectionModel can move them to a replacement model. The component's time zone is pushed
 * into its Calendar and into the model whenever the zone or the model changes. Action listeners
 * are held here, and fireActionEvent fires them with the component's action command.
 */
package com.quasavik.component.date.swing;

import com.quasavik.component.date.DateSelectionModel;
import com.quasavik.component.date.DefaultDateSelectionModel;
import com.quasavik.component.date.event.DateSelectionListener;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

/**
 * Base of the date components: holds the date selection model, the time zone
 * and the action listeners.
 */
public abstract class JDateComponent extends JComponent {

	public static boolean enabled;
	public static boolean flowFlag;

	public static final String SELECTION_MODEL_PROPERTY = "dateSelectionModel";
	public static final String TIME_ZONE_PROPERTY = "timeZone";

	private DateSelectionModel dateSelectionModel;
	private TimeZone timeZone = TimeZone.getDefault();
	/**
	 * Built from the default zone; setTimeZone keeps it in step afterwards.
	 */
	private Calendar calendar = Calendar.getInstance(timeZone);
	private String actionCommand;

	protected JDateComponent() {
		dateSelectionModel = new DefaultDateSelectionModel();
	}

	/**
	 * Creates a UI delegate of the given class for this component.
	 */
	protected ComponentUI createUI(Class uiClass) {
		try {
			// Uses the class's no-argument constructor, and any reflective failure is rethrown as
			// an IllegalStateException.
			return (ComponentUI) uiClass.getDeclaredConstructor().newInstance();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	public DateSelectionModel getDateSelectionModel() {
		return dateSelectionModel;
	}

	/**
	 * Replaces the selection model; listeners registered through this component move to the new model.
	 */
	public void setDateSelectionModel(DateSelectionModel model) {
		DateSelectionModel old = dateSelectionModel;
		// Only listeners added through this component are moved; ones added directly to the old
		// model stay there.
		DateSelectionListener[] listeners = listenerList.getListeners(DateSelectionListener.class);
		for (int i = 0; i < listeners.length; i++) {
			old.removeDateSelectionListener(listeners[i]);
			model.addDateSelectionListener(listeners[i]);
		}
		dateSelectionModel = model;
		// The new model takes this component's zone before property listeners hear of the swap.
		model.setTimeZone(timeZone);
		firePropertyChange(SELECTION_MODEL_PROPERTY, old, model);
	}

	public DateSelectionModel.SelectionMode getSelectionMode() {
		return dateSelectionModel.getSelectionMode();
	}

	public boolean isEmptySelectionAllowed() {
		return dateSelectionModel.isEmptySelectionAllowed();
	}

	/**
	 * Returns the first selected date, or null when nothing is selected.
	 */
	public Date getSelectedDate() {
		Date[] dates = dateSelectionModel.getSelectedDates();
		// With several dates selected, only the model's first one is returned.
		return dates.length == 0 ? null : dates[0];
	}

	/**
	 * Selects the given date alone; null clears the selection.
	 */
	public void setSelectedDate(Date date) {
		if (date == null) {
			dateSelectionModel.removeAllDates();
		} else {
			dateSelectionModel.setDateSelectionIterval(date, date);
		}
	}

	public Date[] getSelectedDates() {
		return dateSelectionModel.getSelectedDates();
	}

	public void setSelectedDates(Date[] dates) {
		dateSelectionModel.setSelectedDates(dates);
	}

	public void addDateSelectionListener(DateSelectionListener listener) {
		// Recorded here as well as in the model, so a later model swap can carry it over.
		listenerList.add(DateSelectionListener.class, listener);
		dateSelectionModel.addDateSelectionListener(listener);
	}

	public void removeDateSelectionListener(DateSelectionListener listener) {
		listenerList.remove(DateSelectionListener.class, listener);
		dateSelectionModel.removeDateSelectionListener(listener);
	}

	public TimeZone getTimeZone() {
		return timeZone;
	}

	public void setTimeZone(TimeZone timeZone) {
		TimeZone old = this.timeZone;
		this.timeZone = timeZone;
		// The calendar and the model follow the new zone before the property change is fired.
		calendar.setTimeZone(timeZone);
		dateSelectionModel.setTimeZone(timeZone);
		firePropertyChange(TIME_ZONE_PROPERTY, old, timeZone);
	}

	/**
	 * Returns the component's calendar, in its time zone; callers may change it.
	 */
	public Calendar getCalendar() {
		return calendar;
	}

	public void addActionListener(ActionListener l) {
		listenerList.add(ActionListener.class, l);
	}

	public void removeActionListener(ActionListener l) {
		listenerList.remove(ActionListener.class, l);
	}

	public String getActionCommand() {
		return actionCommand;
	}

	public void setActionCommand(String actionCommand) {
		this.actionCommand = actionCommand;
	}

	public void fireActionEvent() {
		ActionListener[] listeners = listenerList.getListeners(ActionListener.class);
		ActionEvent event = null;
		// Last-added listeners hear first. The event is built only when there is at least one
		// listener, and that one instance is shared by all of them.
		for (int i = listeners.length - 1; i >= 0; i--) {
			if (event == null) {
				event = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, actionCommand);
			}
			listeners[i].actionPerformed(event);
		}
	}

	/**
	 * Selects today on the date component that is the source of the event and shows its month.
	 */
	public static class SelectTodayAction extends AbstractAction {

		public void actionPerformed(ActionEvent e) {
			// The event source must be a JDateComponent for this cast.
			JDateComponent component = (JDateComponent) e.getSource();
			Calendar calendar = component.getCalendar();
			// This moves the component's own calendar to now, so today carries the current time of
			// day as well as the date.
			calendar.setTimeInMillis(System.currentTimeMillis());
			Date today = calendar.getTime();
			component.setSelectedDate(today);
			// JMonthView is tested first, so such a component scrolls to today rather than only
			// switching month. A plain JMonth gets the calendar's zero-based month and its year.
			if (component instanceof JMonthView) {
				((JMonthView) component).scrollDateToVisible(today);
			} else if (component instanceof JMonth) {
				((JMonth) component).setMonth(calendar.get(Calendar.MONTH), calendar.get(Calendar.YEAR));
			}
		}
	}
}
