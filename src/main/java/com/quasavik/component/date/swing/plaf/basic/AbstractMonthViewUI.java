/*
 * Installs on a JMonthView: installUI casts the component, puts each non-null part made by a
 * subclass into a CalendarLayout, wires listeners, then calls the grid and status hooks. Two
 * static nested listeners keep a reference back to this delegate. One pages the shown months when
 * an arrow button fires, and the other sends each property change of the view to an update hook.
 * Subclasses supply the parts and every update hook; this class keeps only the last grid size
 * built, so updateGrid can skip rebuilding when rows and columns are unchanged. uninstallUI reads
 * the board and listener fields that installUI set.
 */
package com.quasavik.component.date.swing.plaf.basic;

import com.quasavik.component.date.swing.JDateComponent;
import com.quasavik.component.date.swing.JMonth;
import com.quasavik.component.date.swing.JMonthView;
import com.quasavik.component.date.swing.plaf.DateUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Calendar;

import javax.swing.JButton;
import javax.swing.JComponent;

/**
 * Base of the month view delegates: lays out the months, the arrow buttons and the
 * status components, pages the months with the buttons and passes the view's
 * properties on through the <code>update*</code> hooks.
 */
public abstract class AbstractMonthViewUI extends DateUI {

	/**
	 * The view this delegate is installed on. It is set before installComponents adds children to
	 * it, and it is null after uninstallUI.
	 */
	protected JMonthView board;
	/**
	 * Either part may be null; addComponent then leaves it out of the layout.
	 */
	protected JComponent todayComponent;
	protected JComponent noneComponent;
	/**
	 * A null button is skipped when adding, wiring and unwiring. PagingListener tells the buttons
	 * apart by identity.
	 */
	protected JButton previousYearButton;
	protected JButton nextYearButton;
	protected JButton previousMonthButton;
	protected JButton nextMonthButton;

	/**
	 * Kept so uninstallListeners removes the same instance that was added.
	 */
	private PropertyChangeListener propertyChangeListener;
	private ActionListener pagingListener;
	/**
	 * Rows and columns of the grid last built by updateRowsColumns; both are zero until the first
	 * build.
	 */
	private int shownRows;
	private int shownColumns;

	/**
	 * The board must be set before any part is created, and the parts must exist before listeners
	 * wire the buttons. The three update calls then bring the new parts in line with the view's
	 * current settings, since no property event announces them.
	 */
	public void installUI(JComponent c) {
		board = (JMonthView) c;
		installComponents();
		installListeners();
		updateGrid();
		updateDisplayToday();
		updateNoneButtonVisible();
	}

	/**
	 * Listeners come off first, while the board and buttons are still set, because
	 * uninstallComponents clears those fields.
	 */
	public void uninstallUI(JComponent c) {
		uninstallListeners();
		uninstallComponents();
		board = null;
	}

	/**
	 * Each create method may return null, and such a part gets no slot in the layout.
	 */
	protected void installComponents() {
		CalendarLayout layout = new CalendarLayout();
		board.setLayout(layout);
		previousYearButton = createPreviousYearButton();
		nextYearButton = createNextYearButton();
		previousMonthButton = createPreviousMonthButton();
		nextMonthButton = createNextMonthButton();
		todayComponent = createTodayComponent();
		noneComponent = createNoneComponent();
		addComponent(previousYearButton, CalendarLayout.PREVIOUS_YEAR);
		addComponent(nextYearButton, CalendarLayout.NEXT_YEAR);
		addComponent(previousMonthButton, CalendarLayout.PREVIOUS_MONTH);
		addComponent(nextMonthButton, CalendarLayout.NEXT_MONTH);
		addComponent(todayComponent, CalendarLayout.TODAY);
		addComponent(noneComponent, CalendarLayout.NONE);
	}

	private void addComponent(JComponent component, String constraint) {
		if (component != null) {
			board.add(component, constraint);
		}
	}

	protected void uninstallComponents() {
		// Removes every child of the view, not only the six parts.
		board.removeAll();
		previousYearButton = null;
		nextYearButton = null;
		previousMonthButton = null;
		nextMonthButton = null;
		todayComponent = null;
		noneComponent = null;
	}

	/**
	 * pagingListener is made before the buttons are wired, so every non-null button shares one
	 * instance that uninstallListeners can later remove.
	 */
	protected void installListeners() {
		propertyChangeListener = new BoardPropertyListener(this);
		board.addPropertyChangeListener(propertyChangeListener);
		pagingListener = new PagingListener(this);
		addPaging(previousYearButton);
		addPaging(nextYearButton);
		addPaging(previousMonthButton);
		addPaging(nextMonthButton);
	}

	private void addPaging(JButton button) {
		if (button != null) {
			button.addActionListener(pagingListener);
		}
	}

	/**
	 * Removes the same pagingListener instance; a button created as null is skipped.
	 */
	protected void uninstallListeners() {
		board.removePropertyChangeListener(propertyChangeListener);
		JButton[] buttons = { previousYearButton, nextYearButton, previousMonthButton, nextMonthButton };
		for (int i = 0; i < buttons.length; i++) {
			if (buttons[i] != null) {
				buttons[i].removeActionListener(pagingListener);
			}
		}
	}

	/**
	 * Rebuilds the grid of months when the view's rows or columns differ from those shown.
	 */
	private void updateGrid() {
		// Example: with a 2 by 3 grid already built, another property event from the view leaves
		// the grid alone, while a change to 3 rows rebuilds it. While shownRows is 0, as before
		// the first build, the grid always rebuilds, even when the view reports 0 rows and 0
		// columns.
		if (shownRows != board.getRows() || shownColumns != board.getColumns() || shownRows == 0) {
			shownRows = board.getRows();
			shownColumns = board.getColumns();
			updateRowsColumns();
		}
	}

	/**
	 * Moves the first shown month by the given number of months.
	 */
	protected void scrollMonths(int delta) {
		// Clears the calendar got from the view so leftover fields such as time of day do not
		// carry into the result. Pinning day 1 keeps the month addition away from end-of-month
		// adjustment. Example: month index 11 with delta 2 gives index 1 of the next year.
		Calendar calendar = board.getCalendar();
		calendar.clear();
		calendar.set(board.getYear(), board.getMonth(), 1);
		calendar.add(Calendar.MONTH, delta);
		board.setMonth(calendar.get(Calendar.MONTH), calendar.get(Calendar.YEAR));
	}

	/**
	 * May return null to leave that button out; a non-null result is added and wired for paging.
	 */
	protected abstract JButton createPreviousYearButton();

	protected abstract JButton createNextYearButton();

	protected abstract JButton createPreviousMonthButton();

	protected abstract JButton createNextMonthButton();

	protected abstract JComponent createTodayComponent();

	protected abstract JComponent createNoneComponent();

	/**
	 * updateGrid calls this only after shownRows and shownColumns already hold the view's new
	 * size.
	 */
	protected abstract void updateRowsColumns();

	protected abstract void updateFont();

	protected abstract void updateLocale();

	protected abstract void updateTimeZone();

	protected abstract void updateEnabled();

	protected abstract void updateRenderer();

	protected abstract void updateMonthBackground();

	protected abstract void updateForeground();

	protected abstract void updateTitleBackground();

	protected abstract void updateTitleForeground();

	protected abstract void updateTrailingForeground();

	protected abstract void updateGridColor();

	protected abstract void updateWeekNumbersVisible();

	protected abstract void updateWeekNamesVisible();

	protected abstract void updateHorizontalLinesVisible();

	protected abstract void updateVerticalLinesVisible();

	protected abstract void updateDatesOrientation();

	/**
	 * Called at install and for any view property that no named hook matches.
	 */
	protected abstract void updateDisplayToday();

	protected abstract void updateNoneButtonVisible();

	protected abstract void updateDateSelectionModel();

	protected abstract void updateToggleDateSelectionEnabled();

	protected abstract void updateTrailingNextEnabled();

	protected abstract void updateTrailingPreviousEnabled();

	protected abstract void updateMonthModel();

	protected abstract void updateWeekModel();

	/**
	 * Pages the months when an arrow button is pressed: the month buttons by the view's
	 * scrolling delta, the year buttons by twelve months.
	 */
	private static class PagingListener implements ActionListener {

		private final AbstractMonthViewUI ui;

		PagingListener(AbstractMonthViewUI ui) {
			this.ui = ui;
		}

		/**
		 * Compares the source by identity with this delegate's current buttons, so an event from
		 * any other component does nothing. Example: with a scrolling delta of 3, the next-month
		 * button moves the first month from index 10 to index 1 of the next year.
		 */
		public void actionPerformed(ActionEvent e) {
			Object source = e.getSource();
			if (source == ui.previousMonthButton) {
				ui.scrollMonths(-ui.board.getScrollingDelta());
			} else if (source == ui.nextMonthButton) {
				ui.scrollMonths(ui.board.getScrollingDelta());
			} else if (source == ui.previousYearButton) {
				ui.scrollMonths(-12);
			} else if (source == ui.nextYearButton) {
				ui.scrollMonths(12);
			}
		}
	}

	/**
	 * Passes the view's property changes to the update hooks. The view's own properties
	 * (rows, columns, status, today and none buttons) bring the grid and the status row up to date.
	 */
	private static class BoardPropertyListener implements PropertyChangeListener {

		private final AbstractMonthViewUI ui;

		BoardPropertyListener(AbstractMonthViewUI ui) {
			this.ui = ui;
		}

		/**
		 * Names are tested in a fixed order, and at most one hook runs for each event.
		 */
		public void propertyChange(PropertyChangeEvent evt) {
			String name = evt.getPropertyName();
			if ("font".equals(name)) {
				ui.updateFont();
			} else if ("locale".equals(name)) {
				ui.updateLocale();
			} else if (JDateComponent.TIME_ZONE_PROPERTY.equals(name)) {
				ui.updateTimeZone();
			} else if ("enabled".equals(name)) {
				ui.updateEnabled();
			} else if (JMonth.DATE_RENDERER_PROPERTY.equals(name)) {
				ui.updateRenderer();
			} else if (JMonth.MONTH_BACKGROUND_PROPERTY.equals(name)) {
				ui.updateMonthBackground();
			} else if ("foreground".equals(name)) {
				ui.updateForeground();
			} else if (JMonth.TITLE_BACKGROUND_PROPERTY.equals(name)) {
				ui.updateTitleBackground();
			} else if (JMonth.TITLE_FOREGROUND_PROPERTY.equals(name)) {
				ui.updateTitleForeground();
			} else if (JMonth.TRAILING_FOREGROUND_PROPERTY.equals(name)) {
				ui.updateTrailingForeground();
			} else if (JMonth.GRID_COLOR_PROPERTY.equals(name)) {
				ui.updateGridColor();
			} else if (JMonth.WEEK_NUMBERS_VISIBLE_PROPERTY.equals(name)) {
				ui.updateWeekNumbersVisible();
			} else if (JMonth.WEEK_NAMES_VISIBLE_PROPERTY.equals(name)) {
				ui.updateWeekNamesVisible();
			} else if (JMonth.HORIZONTAL_LINES_VISIBLE_PROPERTY.equals(name)) {
				ui.updateHorizontalLinesVisible();
			} else if (JMonth.VERTICAL_LINES_VISIBLE_PROPERTY.equals(name)) {
				ui.updateVerticalLinesVisible();
			} else if (JMonth.DATES_ORIENTATION_PROPERTY.equals(name)) {
				ui.updateDatesOrientation();
			} else if (JDateComponent.SELECTION_MODEL_PROPERTY.equals(name)) {
				ui.updateDateSelectionModel();
			} else if (JMonth.TOGGLE_DATE_SELECTION_ENABLED_PROPERTY.equals(name)) {
				ui.updateToggleDateSelectionEnabled();
			} else if (JMonth.TRAILING_NEXT_ENABLED_PROPERTY.equals(name)) {
				ui.updateTrailingNextEnabled();
			} else if (JMonth.TRAILING_PREVIOUS_ENABLED_PROPERTY.equals(name)) {
				ui.updateTrailingPreviousEnabled();
			} else if (JMonth.MONTH_MODEL_PROPERTY.equals(name)) {
				ui.updateMonthModel();
			} else if (JMonth.WEEK_MODEL_PROPERTY.equals(name)) {
				ui.updateWeekModel();
			} else if (evt.getSource() == ui.board) {
				ui.updateGrid();
				ui.updateDisplayToday();
				ui.updateNoneButtonVisible();
			}
		}
	}
}
