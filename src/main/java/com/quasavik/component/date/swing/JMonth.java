/*
 * Holds a month's display settings as bound properties, each fired on change: colours, grid lines,
 * week names and numbers, trailing days and date orientation. It also holds a MonthModel for the
 * shown month and year, a WeekModel and a DateRenderer. Month model events are relayed through a
 * single forwarder, which re-sends them to this component's MonthModelListeners with the component
 * as source; setMonthModel moves the forwarder from the old model to the new one. A Swing timer,
 * when enabled, pushes the current date into the month model once a minute. The delegate is a
 * DefaultMonthUI, or a DefaultMonthViewUI for a JMonthView.
 */
package com.quasavik.component.date.swing;

import com.quasavik.component.date.swing.event.MonthModelEvent;
import com.quasavik.component.date.swing.event.MonthModelListener;
import com.quasavik.component.date.swing.plaf.DateUI;
import com.quasavik.component.date.swing.plaf.basic.DefaultMonthUI;
import com.quasavik.component.date.swing.plaf.basic.DefaultMonthViewUI;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;
import java.util.TimeZone;

import javax.swing.Timer;

/**
 * A component that shows the days of one month: a title with month and year, the week
 * names and numbers and the grid of days.
 */
public class JMonth extends JDateComponent {

	/**
	 * Returned by getUIClassID, but updateUI below installs a delegate directly by class instead
	 * of looking this key up.
	 */
	private static final String uiClassId = "MonthUI";

	public static final String MONTH_BACKGROUND_PROPERTY = "monthBackground";
	public static final String TITLE_BACKGROUND_PROPERTY = "titleBackground";
	public static final String TITLE_FOREGROUND_PROPERTY = "titleForeground";
	public static final String TRAILING_FOREGROUND_PROPERTY = "trailingForeground";
	public static final String GRID_COLOR_PROPERTY = "gridColor";
	public static final String WEEK_NUMBERS_VISIBLE_PROPERTY = "weekNumbersVisible";
	public static final String WEEK_NAMES_VISIBLE_PROPERTY = "weekNamesVisible";
	public static final String HORIZONTAL_LINES_VISIBLE_PROPERTY = "horizontalLinesVisible";
	public static final String VERTICAL_LINES_VISIBLE_PROPERTY = "verticalLinesVisible";
	public static final String TOGGLE_DATE_SELECTION_ENABLED_PROPERTY = "toggleDateSelectionEnabled";
	public static final String TRAILING_NEXT_ENABLED_PROPERTY = "trailingNextEnabled";
	public static final String TRAILING_PREVIOUS_ENABLED_PROPERTY = "trailingPreviousEnabled";
	public static final String DATES_ORIENTATION_PROPERTY = "datesOrientation";
	public static final String MONTH_MODEL_PROPERTY = "monthModel";
	public static final String WEEK_MODEL_PROPERTY = "weekModel";
	public static final String DATE_RENDERER_PROPERTY = "dateRenderer";

	/**
	 * Starting values of the bound colour and visibility properties; each has a setter that fires
	 * the matching property name.
	 */
	private Color monthBackground = Color.WHITE;
	private Color titleBackground = new Color(0x336699);
	private Color titleForeground = Color.WHITE;
	private Color trailingForeground = Color.GRAY;
	private Color gridColor = Color.LIGHT_GRAY;
	private boolean weekNumbersVisible = false;
	private boolean weekNamesVisible = true;
	private boolean horizontalLinesVisible = false;
	private boolean verticalLinesVisible = false;
	private boolean toggleDateSelectionEnabled = false;
	private boolean trailingNextEnabled = true;
	private boolean trailingPreviousEnabled = true;
	private int datesOrientation = 0;
	private MonthModel monthModel;
	private WeekModel weekModel;
	private DateRenderer dateRenderer;
	/**
	 * Non-null exactly while today updates are on; isAutoUpdateToday reads its presence.
	 */
	private Timer todayTimer;
	/**
	 * A single final instance, so setMonthModel can detach it from the old model it was added to.
	 */
	private final MonthModelListener monthModelForwarder = new MonthModelForwarder(this);

	public JMonth() {
		super();
		// Field initialisers run before this body, so the forwarder exists when the first month
		// model is installed.
		setMonthModel(new DefaultMonthModel());
		setWeekModel(new DefaultWeekModel());
		setDateRenderer(new DefaultDateRenderer());
		// Starts the once-a-minute today timer at construction.
		setAutoUpdateToday(true);
		setOpaque(true);
		// Runs after the models and renderer are set, so they are in place when the delegate is
		// installed.
		updateUI();
	}

	public String getUIClassID() {
		return uiClassId;
	}

	public DateUI getUI() {
		// Assumes the installed delegate is a DateUI; another ComponentUI set through JComponent's
		// setUI would fail this cast.
		return (DateUI) ui;
	}

	public void setUI(DateUI ui) {
		super.setUI(ui);
	}

	/**
	 * Installs the default delegate: the month view's for a {@link JMonthView}, the month's otherwise.
	 */
	public void updateUI() {
		// Instantiated reflectively through createUI, which turns any failure into an
		// IllegalStateException.
		setUI((DateUI) createUI(this instanceof JMonthView ? DefaultMonthViewUI.class : DefaultMonthUI.class));
	}

	public int getMonth() {
		return monthModel.getMonth();
	}

	public int getYear() {
		return monthModel.getYear();
	}

	/**
	 * Month and year live only in the month model; these accessors keep no copy.
	 */
	public void setMonth(int month) {
		monthModel.setMonth(month);
	}

	public void setYear(int year) {
		monthModel.setYear(year);
	}

	public void setMonth(int month, int year) {
		monthModel.setMonth(month, year);
	}

	public MonthModel getMonthModel() {
		return monthModel;
	}

	/**
	 * Replaces the month model; its events reach this month's listeners with this month as source.
	 */
	public void setMonthModel(MonthModel monthModel) {
		MonthModel old = this.monthModel;
		// Null only on the first call, from the constructor.
		if (old != null) {
			old.removeMonthModelListener(monthModelForwarder);
		}
		this.monthModel = monthModel;
		// The new model takes the component's current zone before the forwarder is attached.
		monthModel.setTimeZone(getTimeZone());
		monthModel.addMonthModelListener(monthModelForwarder);
		// Fired after the swap, so listeners that read getMonthModel see the new model.
		firePropertyChange(MONTH_MODEL_PROPERTY, old, monthModel);
	}

	public WeekModel getWeekModel() {
		return weekModel;
	}

	/**
	 * Unlike setMonthModel, this moves no listener and passes no zone to the week model.
	 */
	public void setWeekModel(WeekModel weekModel) {
		WeekModel old = this.weekModel;
		this.weekModel = weekModel;
		firePropertyChange(WEEK_MODEL_PROPERTY, old, weekModel);
	}

	public DateRenderer getDateRenderer() {
		return dateRenderer;
	}

	public void setDateRenderer(DateRenderer dateRenderer) {
		DateRenderer old = this.dateRenderer;
		this.dateRenderer = dateRenderer;
		firePropertyChange(DATE_RENDERER_PROPERTY, old, dateRenderer);
	}

	public void setTimeZone(TimeZone timeZone) {
		// monthModel is null until the constructor's first setMonthModel, and the check keeps a
		// call in that window from failing.
		if (monthModel != null) {
			monthModel.setTimeZone(timeZone);
		}
		// The month model changes zone first. The superclass then updates the calendar and the
		// selection model and fires the property change, so listeners see both models already
		// switched.
		super.setTimeZone(timeZone);
	}

	public boolean isDowSelectionAllowed() {
		// Day-of-week and week selection rules come from the week model.
		return weekModel.isDowSelectionAllowed();
	}

	public boolean isWeekSelectionAllowed() {
		return weekModel.isWeekSelectionAllowed();
	}

	/**
	 * When on, a timer keeps the month model's today current.
	 */
	public void setAutoUpdateToday(boolean autoUpdateToday) {
		// Turning it on twice keeps one timer, and turning it off twice does nothing, because each
		// branch checks the timer's presence.
		if (autoUpdateToday && todayTimer == null) {
			// At 60000 ms, TodayUpdater runs every minute on the Swing event thread, since a
			// javax.swing.Timer repeats by default.
			todayTimer = new Timer(60000, new TodayUpdater(this));
			todayTimer.start();
		} else if (!autoUpdateToday && todayTimer != null) {
			todayTimer.stop();
			todayTimer = null;
		}
	}

	public boolean isAutoUpdateToday() {
		return todayTimer != null;
	}

	public void addMonthModelListener(MonthModelListener l) {
		// Kept in the component's list, not the model's. The forwarder reads this list at each
		// event, so listeners survive a month model swap.
		listenerList.add(MonthModelListener.class, l);
	}

	public void removeMonthModelListener(MonthModelListener l) {
		listenerList.remove(MonthModelListener.class, l);
	}

	public Color getMonthBackground() {
		return monthBackground;
	}

	public void setMonthBackground(Color monthBackground) {
		Color old = this.monthBackground;
		this.monthBackground = monthBackground;
		// JComponent fires only when old and new values differ, so setting the same colour again
		// notifies no one; the other setters here behave the same way.
		firePropertyChange(MONTH_BACKGROUND_PROPERTY, old, monthBackground);
	}

	public Color getTitleBackground() {
		return titleBackground;
	}

	public void setTitleBackground(Color titleBackground) {
		Color old = this.titleBackground;
		this.titleBackground = titleBackground;
		firePropertyChange(TITLE_BACKGROUND_PROPERTY, old, titleBackground);
	}

	public Color getTitleForeground() {
		return titleForeground;
	}

	public void setTitleForeground(Color titleForeground) {
		Color old = this.titleForeground;
		this.titleForeground = titleForeground;
		firePropertyChange(TITLE_FOREGROUND_PROPERTY, old, titleForeground);
	}

	public Color getTrailingForeground() {
		return trailingForeground;
	}

	public void setTrailingForeground(Color trailingForeground) {
		Color old = this.trailingForeground;
		this.trailingForeground = trailingForeground;
		firePropertyChange(TRAILING_FOREGROUND_PROPERTY, old, trailingForeground);
	}

	public Color getGridColor() {
		return gridColor;
	}

	public void setGridColor(Color gridColor) {
		Color old = this.gridColor;
		this.gridColor = gridColor;
		firePropertyChange(GRID_COLOR_PROPERTY, old, gridColor);
	}

	public boolean isWeekNumbersVisible() {
		return weekNumbersVisible;
	}

	public void setWeekNumbersVisible(boolean weekNumbersVisible) {
		boolean old = this.weekNumbersVisible;
		this.weekNumbersVisible = weekNumbersVisible;
		firePropertyChange(WEEK_NUMBERS_VISIBLE_PROPERTY, old, weekNumbersVisible);
	}

	public boolean isWeekNamesVisible() {
		return weekNamesVisible;
	}

	public void setWeekNamesVisible(boolean weekNamesVisible) {
		boolean old = this.weekNamesVisible;
		this.weekNamesVisible = weekNamesVisible;
		firePropertyChange(WEEK_NAMES_VISIBLE_PROPERTY, old, weekNamesVisible);
	}

	public boolean isHorizontalLinesVisible() {
		return horizontalLinesVisible;
	}

	public void setHorizontalLinesVisible(boolean horizontalLinesVisible) {
		boolean old = this.horizontalLinesVisible;
		this.horizontalLinesVisible = horizontalLinesVisible;
		firePropertyChange(HORIZONTAL_LINES_VISIBLE_PROPERTY, old, horizontalLinesVisible);
	}

	public boolean isVerticalLinesVisible() {
		return verticalLinesVisible;
	}

	public void setVerticalLinesVisible(boolean verticalLinesVisible) {
		boolean old = this.verticalLinesVisible;
		this.verticalLinesVisible = verticalLinesVisible;
		firePropertyChange(VERTICAL_LINES_VISIBLE_PROPERTY, old, verticalLinesVisible);
	}

	public boolean isToggleDateSelectionEnabled() {
		return toggleDateSelectionEnabled;
	}

	public void setToggleDateSelectionEnabled(boolean toggleDateSelectionEnabled) {
		boolean old = this.toggleDateSelectionEnabled;
		this.toggleDateSelectionEnabled = toggleDateSelectionEnabled;
		firePropertyChange(TOGGLE_DATE_SELECTION_ENABLED_PROPERTY, old, toggleDateSelectionEnabled);
	}

	public boolean isTrailingNextEnabled() {
		return trailingNextEnabled;
	}

	public void setTrailingNextEnabled(boolean trailingNextEnabled) {
		boolean old = this.trailingNextEnabled;
		this.trailingNextEnabled = trailingNextEnabled;
		firePropertyChange(TRAILING_NEXT_ENABLED_PROPERTY, old, trailingNextEnabled);
	}

	public boolean isTrailingPreviousEnabled() {
		return trailingPreviousEnabled;
	}

	public void setTrailingPreviousEnabled(boolean trailingPreviousEnabled) {
		boolean old = this.trailingPreviousEnabled;
		this.trailingPreviousEnabled = trailingPreviousEnabled;
		firePropertyChange(TRAILING_PREVIOUS_ENABLED_PROPERTY, old, trailingPreviousEnabled);
	}

	public int getDatesOrientation() {
		return datesOrientation;
	}

	public void setDatesOrientation(int datesOrientation) {
		int old = this.datesOrientation;
		this.datesOrientation = datesOrientation;
		firePropertyChange(DATES_ORIENTATION_PROPERTY, old, datesOrientation);
	}

	/**
	 * Passes the month model's events on to the month's listeners with the month as source.
	 */
	private static class MonthModelForwarder implements MonthModelListener {

		private final JMonth month;

		MonthModelForwarder(JMonth month) {
			this.month = month;
		}

		public void monthChanged(MonthModelEvent e) {
			// Listeners are read afresh at each event, so additions and removals on the month take
			// effect at once.
			MonthModelListener[] listeners = listeners();
			// The model's own event is not passed on; a new one names the month as its source.
			MonthModelEvent event = new MonthModelEvent(month);
			// Iterating backwards notifies the most recently added listener first.
			for (int i = listeners.length - 1; i >= 0; i--) {
				listeners[i].monthChanged(event);
			}
		}

		/**
		 * Same relay as monthChanged, for month name changes.
		 */
		public void monthNamesChanged(MonthModelEvent e) {
			MonthModelListener[] listeners = listeners();
			MonthModelEvent event = new MonthModelEvent(month);
			for (int i = listeners.length - 1; i >= 0; i--) {
				listeners[i].monthNamesChanged(event);
			}
		}

		/**
		 * Same relay, for changes of today.
		 */
		public void todayChanged(MonthModelEvent e) {
			MonthModelListener[] listeners = listeners();
			MonthModelEvent event = new MonthModelEvent(month);
			for (int i = listeners.length - 1; i >= 0; i--) {
				listeners[i].todayChanged(event);
			}
		}

		private MonthModelListener[] listeners() {
			return month.listenerList.getListeners(MonthModelListener.class);
		}
	}

	/**
	 * Sets the month model's today to the current date.
	 */
	private static class TodayUpdater implements ActionListener {

		private final JMonth month;

		TodayUpdater(JMonth month) {
			this.month = month;
		}

		public void actionPerformed(ActionEvent e) {
			// Each tick hands the model the current instant, time of day included.
			month.getMonthModel().setToday(new Date());
		}
	}
}
