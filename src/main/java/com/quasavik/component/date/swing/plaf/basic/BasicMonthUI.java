/*
 * Builds the delegate for a JMonth. A BorderLayout puts a title panel of two labels on top and a
 * MonthScrollPane holding the day grid in the center. installUI creates these parts, attaches four
 * listeners, then pushes the month's title text, colors and line settings into them. Month model,
 * week model and selection events lead to a title update, a header, data or row-header refresh, or
 * a repaint of the scroll pane; property changes go through PropertyChangeHandler. The week model
 * listener is registered straight on the week model and is moved by hand when that model is
 * replaced.
 */
package com.quasavik.component.date.swing.plaf.basic;

import com.quasavik.component.date.event.DateSelectionAdapter;
import com.quasavik.component.date.event.DateSelectionEvent;
import com.quasavik.component.date.event.DateSelectionListener;
import com.quasavik.component.date.swing.JDateComponent;
import com.quasavik.component.date.swing.JMonth;
import com.quasavik.component.date.swing.event.MonthModelEvent;
import com.quasavik.component.date.swing.event.MonthModelListener;
import com.quasavik.component.date.swing.event.WeekModelEvent;
import com.quasavik.component.date.swing.event.WeekModelListener;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Calendar;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.plaf.ComponentUI;

/**
 * Shows a month as a title row (month and year) above the grid of days.
 */
public class BasicMonthUI extends AbstractMonthUI {

	/**
	 * Every update method reads this field; it is null after uninstallUI.
	 */
	protected JMonth monthComponent;
	/**
	 * Labels by default. If a subclass returns another component type, updateTitle leaves its text
	 * alone.
	 */
	protected JComponent titleYearComponent;
	protected JComponent titleMonthComponent;
	protected JPanel titlePanel;
	/**
	 * Holds the day grid; most listeners end in a refresh or repaint of it.
	 */
	protected MonthScrollPane scrollPane;

	/**
	 * Kept so uninstallListeners and the week model swap remove the same instances.
	 */
	private MonthModelListener monthModelListener;
	private WeekModelListener weekModelListener;
	private DateSelectionListener dateSelectionListener;
	private PropertyChangeListener propertyChangeListener;

	public static ComponentUI createUI(JComponent c) {
		return new BasicMonthUI();
	}

	/**
	 * Listeners go on only after the parts exist, because they call into scrollPane and the
	 * titles. The update calls then apply the current properties, which fire no events at install.
	 */
	public void installUI(JComponent c) {
		monthComponent = (JMonth) c;
		installComponents();
		installListeners();
		updateTitle();
		updateTitleForeground();
		updateTitleBackground();
		updateColors();
		updateLines();
	}

	/**
	 * Listeners come off before the parts are taken out, so no event reaches a removed part.
	 */
	public void uninstallUI(JComponent c) {
		uninstallListeners();
		uninstallComponents();
		monthComponent = null;
	}

	protected void installComponents() {
		monthComponent.setLayout(new BorderLayout());
		titleMonthComponent = createTitleMonth();
		titleYearComponent = createTitleYear();
		titlePanel = new JPanel(new GridLayout(1, 2, 4, 0));
		titlePanel.setBorder(BorderFactory.createEmptyBorder(2, 4, 2, 4));
		titlePanel.add(titleMonthComponent);
		titlePanel.add(titleYearComponent);
		monthComponent.add(titlePanel, BorderLayout.NORTH);
		scrollPane = new MonthScrollPane(monthComponent);
		monthComponent.add(scrollPane, BorderLayout.CENTER);
	}

	/**
	 * Takes the titles out of the panel, then the panel and grid out of the month. Only the title
	 * fields are cleared.
	 */
	protected void uninstallComponents() {
		uninstallComponent(titleMonthComponent);
		uninstallComponent(titleYearComponent);
		uninstallComponent(titlePanel);
		uninstallComponent(scrollPane);
		titleMonthComponent = null;
		titleYearComponent = null;
	}

	/**
	 * Takes a component out of its parent.
	 */
	protected void uninstallComponent(JComponent component) {
		// A part never added, or already removed, is skipped.
		if (component != null && component.getParent() != null) {
			Container parent = component.getParent();
			parent.remove(component);
		}
	}

	protected JComponent createTitleYear() {
		// The year is shown as its plain decimal text, with no grouping separators.
		return new JLabel(monthComponent.getYear() + "");
	}

	protected JComponent createTitleMonth() {
		// getMonth is used as a zero-based index into the month names, so a value outside the
		// array throws ArrayIndexOutOfBoundsException.
		return new JLabel(monthComponent.getMonthModel().getMonthNames()[monthComponent.getMonth()]);
	}

	/**
	 * Called for month, name, locale and month model changes. Only JLabel titles are rewritten.
	 */
	protected void updateTitle() {
		if (titleMonthComponent instanceof JLabel) {
			((JLabel) titleMonthComponent).setText(monthComponent.getMonthModel().getMonthNames()[monthComponent.getMonth()]);
		}
		if (titleYearComponent instanceof JLabel) {
			((JLabel) titleYearComponent).setText(monthComponent.getYear() + "");
		}
	}

	/**
	 * Both titles share one color; a null title is skipped.
	 */
	protected void updateTitleForeground() {
		Color color = monthComponent.getTitleForeground();
		if (titleMonthComponent != null) {
			titleMonthComponent.setForeground(color);
		}
		if (titleYearComponent != null) {
			titleYearComponent.setForeground(color);
		}
	}

	/**
	 * The title background is set on the panel, not the labels; JLabel is non-opaque by default,
	 * so the panel's color shows behind the text.
	 */
	protected void updateTitleBackground() {
		if (titlePanel != null) {
			titlePanel.setBackground(monthComponent.getTitleBackground());
		}
	}

	/**
	 * Pushes the month's locale into its month model before redrawing, so the title and grid read
	 * the names in the new locale.
	 */
	protected void updateLocale() {
		monthComponent.getMonthModel().setLocale(monthComponent.getLocale());
		updateTitle();
		scrollPane.refreshAll();
	}

	/**
	 * The month component gets the month background too, so areas outside the scroll pane match
	 * the grid.
	 */
	private void updateColors() {
		scrollPane.setBackground(monthComponent.getMonthBackground());
		scrollPane.setForeground(monthComponent.getForeground());
		monthComponent.setBackground(monthComponent.getMonthBackground());
	}

	/**
	 * Applies all five line and header settings at once; the handler calls this when any one of
	 * them changes.
	 */
	private void updateLines() {
		scrollPane.setGridColor(monthComponent.getGridColor());
		scrollPane.showHorizontalLines(monthComponent.isHorizontalLinesVisible());
		scrollPane.showVerticalLines(monthComponent.isVerticalLinesVisible());
		scrollPane.showWeekNames(monthComponent.isWeekNamesVisible());
		scrollPane.showWeekNumbers(monthComponent.isWeekNumbersVisible());
	}

	/**
	 * The month model and selection listeners are added through the month component, but the week
	 * model listener goes on the current week model itself.
	 */
	protected void installListeners() {
		monthModelListener = new MonthModelListener() {
			// A new month changes both the day cells and the row header, so both are refreshed
			// along with the title.
			public void monthChanged(MonthModelEvent e) {
				updateTitle();
				scrollPane.refreshTableData();
				scrollPane.refreshRowHeader();
			}

			public void monthNamesChanged(MonthModelEvent e) {
				updateTitle();
			}

			// Handled with a repaint only; data and headers are left as they are.
			public void todayChanged(MonthModelEvent e) {
				scrollPane.repaint();
			}
		};
		monthComponent.addMonthModelListener(monthModelListener);
		weekModelListener = new WeekModelListener() {
			public void selectedWeekChanged(WeekModelEvent e) {
				scrollPane.repaint();
			}

			public void dowNamesChanged(WeekModelEvent e) {
				scrollPane.refreshTableHeader();
			}

			// The first day of the week affects the whole grid, so refreshAll is used instead of a
			// single part.
			public void dowFirstChanged(WeekModelEvent e) {
				scrollPane.refreshAll();
			}

			public void selectedDowChanged(WeekModelEvent e) {
				scrollPane.repaint();
			}

			public void weekNumbersChanged(WeekModelEvent e) {
				scrollPane.refreshRowHeader();
			}
		};
		monthComponent.getWeekModel().addWeekModelListener(weekModelListener);
		dateSelectionListener = new DateSelectionAdapter() {
			public void dateSelectionChanged(DateSelectionEvent e) {
				scrollPane.repaint();
			}

			public void disabledDatesChanged(DateSelectionEvent e) {
				scrollPane.repaint();
			}
		};
		monthComponent.addDateSelectionListener(dateSelectionListener);
		propertyChangeListener = new PropertyChangeHandler(this);
		monthComponent.addPropertyChangeListener(propertyChangeListener);
	}

	protected void uninstallListeners() {
		monthComponent.removeMonthModelListener(monthModelListener);
		// Removes the listener from the current week model, which is where the week model swap
		// last placed it.
		monthComponent.getWeekModel().removeWeekModelListener(weekModelListener);
		monthComponent.removeDateSelectionListener(dateSelectionListener);
		monthComponent.removePropertyChangeListener(propertyChangeListener);
	}

	/**
	 * A fixed preferred size, whatever the font or grid settings.
	 */
	public Dimension getPreferredSize(JComponent c) {
		return new Dimension(240, 180);
	}

	/**
	 * Whether some day of the month lies between the selection model's minimum and maximum.
	 */
	protected boolean isMonthAllowed(JMonth month, int monthIndex, int year) {
		// Overridable wrapper around the static isMonthEnabled.
		return isMonthEnabled(month, monthIndex, year);
	}

	/**
	 * Builds the month's span in the month's time zone and allows the month when that span
	 * overlaps the selection model's minimum and maximum. A null bound is open. Example: for month
	 * index 1, a maximum on the last day of month 0 puts first after the maximum, so the result is
	 * false.
	 */
	static boolean isMonthEnabled(JMonth month, int monthIndex, int year) {
		Calendar calendar = Calendar.getInstance(month.getTimeZone());
		// Clearing zeroes the time fields, so first falls exactly at midnight of day 1.
		calendar.clear();
		calendar.set(year, monthIndex, 1);
		Date first = calendar.getTime();
		calendar.add(Calendar.MONTH, 1);
		// Stepping back one millisecond keeps last inside the month. A minimum at the next month's
		// first instant therefore excludes this month.
		calendar.add(Calendar.MILLISECOND, -1);
		Date last = calendar.getTime();
		Date minimum = month.getDateSelectionModel().getMinimumAllowed();
		Date maximum = month.getDateSelectionModel().getMaximumAllowed();
		return (minimum == null || !last.before(minimum)) && (maximum == null || !first.after(maximum));
	}

	/**
	 * Brings the parts up to date with the month's properties.
	 */
	private static class PropertyChangeHandler implements PropertyChangeListener {

		private final BasicMonthUI ui;

		PropertyChangeHandler(BasicMonthUI ui) {
			this.ui = ui;
		}

		/**
		 * At most one branch runs for each event; names not listed are ignored.
		 */
		public void propertyChange(PropertyChangeEvent evt) {
			String name = evt.getPropertyName();
			if (JMonth.TITLE_BACKGROUND_PROPERTY.equals(name)) {
				ui.updateTitleBackground();
			} else if (JMonth.TITLE_FOREGROUND_PROPERTY.equals(name)) {
				ui.updateTitleForeground();
			} else if ("locale".equals(name)) {
				ui.updateLocale();
			} else if (JMonth.MONTH_BACKGROUND_PROPERTY.equals(name) || "foreground".equals(name)) {
				ui.updateColors();
			} else if ("font".equals(name)) {
				// The font goes to the grid and to both titles directly; the title panel keeps its
				// own font.
				ui.scrollPane.setFont(ui.monthComponent.getFont());
				ui.titleMonthComponent.setFont(ui.monthComponent.getFont());
				ui.titleYearComponent.setFont(ui.monthComponent.getFont());
			} else if ("enabled".equals(name)) {
				// Only the grid follows the enabled state; the title labels keep theirs.
				ui.scrollPane.setEnabled(ui.monthComponent.isEnabled());
			} else if (JMonth.GRID_COLOR_PROPERTY.equals(name)
					|| JMonth.HORIZONTAL_LINES_VISIBLE_PROPERTY.equals(name)
					|| JMonth.VERTICAL_LINES_VISIBLE_PROPERTY.equals(name)
					|| JMonth.WEEK_NAMES_VISIBLE_PROPERTY.equals(name)
					|| JMonth.WEEK_NUMBERS_VISIBLE_PROPERTY.equals(name)) {
				ui.updateLines();
			} else if (JMonth.DATES_ORIENTATION_PROPERTY.equals(name)) {
				ui.scrollPane.refreshAll();
			} else if (JMonth.MONTH_MODEL_PROPERTY.equals(name)) {
				// A new month model may hold another month, so the title, data and row header are
				// redrawn as for monthChanged.
				ui.updateTitle();
				ui.scrollPane.refreshTableData();
				ui.scrollPane.refreshRowHeader();
			} else if (JMonth.WEEK_MODEL_PROPERTY.equals(name)) {
				((com.quasavik.component.date.swing.WeekModel) evt.getOldValue()).removeWeekModelListener(ui.weekModelListener);
				// The old value is cast to WeekModel and used without a null check. The listener
				// moves to the new model before the refresh, so later week changes reach this
				// delegate.
				ui.monthComponent.getWeekModel().addWeekModelListener(ui.weekModelListener);
				ui.scrollPane.refreshAll();
			} else if (JDateComponent.SELECTION_MODEL_PROPERTY.equals(name)
					|| JMonth.DATE_RENDERER_PROPERTY.equals(name)
					|| JMonth.TRAILING_NEXT_ENABLED_PROPERTY.equals(name)
					|| JMonth.TRAILING_PREVIOUS_ENABLED_PROPERTY.equals(name)) {
				// These changes are handled by repainting alone, without rebuilding data or
				// headers.
				ui.scrollPane.repaint();
			}
		}
	}
}
