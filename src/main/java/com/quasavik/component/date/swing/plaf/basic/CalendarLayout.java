/*
 * Sizes and places the parts of a month view inside its container. Components come in through
 * addLayoutComponent and are sorted by constraint: a known name keeps one component per name in a
 * map, and anything else is appended to the month list. The sizing and layout methods both measure
 * the visible named components on every call and keep no cache. The button row is as tall as its
 * tallest button, the status row as tall as its tallest part, and every month cell is as big as
 * the largest month.
 */
package com.quasavik.component.date.swing.plaf.basic;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lays out a month view: the arrow buttons on the top row, the months in a grid of
 * rows and columns below them and the status row (today and none) at the bottom.
 * Components added with a constraint other than the named ones are months.
 */
public class CalendarLayout implements LayoutManager2 {

	public static final String PREVIOUS_YEAR = "previousYear";
	public static final String PREVIOUS_MONTH = "previousMonth";
	public static final String NEXT_MONTH = "nextMonth";
	public static final String NEXT_YEAR = "nextYear";
	public static final String TODAY = "today";
	public static final String NONE = "none";

	/**
	 * Grid size used for both sizing and placement. The default is 1x1, and a value of zero makes
	 * layoutContainer fail on division.
	 */
	private int rows = 1;
	private int columns = 1;
	private final Map named = new HashMap();
	private final List months = new ArrayList();

	public void setRows(int rows) {
		this.rows = rows;
	}

	public int getRows() {
		return rows;
	}

	public void setColumns(int columns) {
		this.columns = columns;
	}

	public int getColumns() {
		return columns;
	}

	public void addLayoutComponent(Component comp, Object constraints) {
		// Anything without a known name, null included, is treated as a month, and the order of
		// adding fixes its grid cell. A second add under the same name replaces the earlier map
		// entry.
		if (constraints != null && named.containsKey(constraints) || isName(constraints)) {
			named.put(constraints, comp);
		} else {
			months.add(comp);
		}
	}

	private static boolean isName(Object constraints) {
		return PREVIOUS_YEAR.equals(constraints) || PREVIOUS_MONTH.equals(constraints) || NEXT_MONTH.equals(constraints)
				|| NEXT_YEAR.equals(constraints) || TODAY.equals(constraints) || NONE.equals(constraints);
	}

	public void addLayoutComponent(String name, Component comp) {
		addLayoutComponent(comp, name);
	}

	public void removeLayoutComponent(Component comp) {
		months.remove(comp);
		// Collection.remove drops only the first entry that maps to comp.
		named.values().remove(comp);
	}

	private Component visible(String name) {
		Component c = (Component) named.get(name);
		// A hidden component counts as absent, so it adds no height to its row and frees its slot.
		return c != null && c.isVisible() ? c : null;
	}

	/**
	 * This height is also each arrow button's width, because placeButton makes the buttons square.
	 */
	private int buttonRowHeight() {
		int h = 0;
		String[] names = { PREVIOUS_YEAR, PREVIOUS_MONTH, NEXT_MONTH, NEXT_YEAR };
		for (int i = 0; i < names.length; i++) {
			Component c = visible(names[i]);
			if (c != null) {
				h = Math.max(h, c.getPreferredSize().height);
			}
		}
		return h;
	}

	private int statusRowHeight() {
		int h = 0;
		Component today = visible(TODAY);
		Component none = visible(NONE);
		if (today != null) {
			h = Math.max(h, today.getPreferredSize().height);
		}
		if (none != null) {
			h = Math.max(h, none.getPreferredSize().height);
		}
		return h;
	}

	/**
	 * Takes the widest and the tallest month separately, so the cell can be bigger than any single
	 * month. With no months it returns 0x0.
	 */
	private Dimension monthSize() {
		int w = 0;
		int h = 0;
		for (int i = 0; i < months.size(); i++) {
			Dimension d = ((Component) months.get(i)).getPreferredSize();
			w = Math.max(w, d.width);
			h = Math.max(h, d.height);
		}
		return new Dimension(w, h);
	}

	public Dimension preferredLayoutSize(Container parent) {
		Insets insets = parent.getInsets();
		Dimension month = monthSize();
		// Example: two months of 200x150, columns 2, rows 1, a 20 px button row, a 25 px status
		// row and no insets give 400x195.
		return new Dimension(insets.left + insets.right + month.width * columns,
				insets.top + insets.bottom + buttonRowHeight() + month.height * rows + statusRowHeight());
	}

	public Dimension minimumLayoutSize(Container parent) {
		return preferredLayoutSize(parent);
	}

	public Dimension maximumLayoutSize(Container target) {
		return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
	}

	public void layoutContainer(Container parent) {
		Insets insets = parent.getInsets();
		int x = insets.left;
		int y = insets.top;
		int width = parent.getWidth() - insets.left - insets.right;
		int height = parent.getHeight() - insets.top - insets.bottom;
		int top = buttonRowHeight();
		int bottom = statusRowHeight();

		placeButton(visible(PREVIOUS_YEAR), x, y, top);
		Component previousYear = visible(PREVIOUS_YEAR);
		// Previous-month moves one button width to the right when previous-year is shown;
		// otherwise it takes the left edge.
		int left = x + (previousYear == null ? 0 : top);
		placeButton(visible(PREVIOUS_MONTH), left, y, top);
		placeButton(visible(NEXT_YEAR), x + width - top, y, top);
		Component nextYear = visible(NEXT_YEAR);
		// Example: width 400 and a 20 px button put next-year at x 380 and next-month at 360.
		// Without next-year, next-month takes 380.
		int right = x + width - (nextYear == null ? top : 2 * top);
		placeButton(visible(NEXT_MONTH), right, y, top);

		// Integer division leaves any remainder unused at the right and bottom. Example: a width
		// of 401 over 2 columns gives 200 px cells and 1 spare pixel.
		int monthWidth = width / columns;
		int monthHeight = (height - top - bottom) / rows;
		for (int i = 0; i < months.size(); i++) {
			Component month = (Component) months.get(i);
			// Months fill the grid row by row. Example: index 5 with 2 columns lands in row 2,
			// column 1.
			int row = i / columns;
			int column = i % columns;
			if (row < rows) {
				month.setBounds(x + column * monthWidth, y + top + row * monthHeight, monthWidth, monthHeight);
			} else {
				// Months beyond rows times columns get empty bounds, so they are not shown.
				month.setBounds(0, 0, 0, 0);
			}
		}

		// The status row is pinned to the bottom of the inner area, whatever height the months
		// take.
		int statusY = y + height - bottom;
		Component today = visible(TODAY);
		Component none = visible(NONE);
		if (today != null) {
			// Today takes the whole width when none is hidden, and the left half when none is
			// shown.
			today.setBounds(x, statusY, none == null ? width : width / 2, bottom);
		}
		if (none != null) {
			int noneWidth = none.getPreferredSize().width;
			none.setBounds(x + width - noneWidth, statusY, noneWidth, bottom);
		}
	}

	/**
	 * A null button, meaning absent or hidden, is skipped and keeps its old bounds.
	 */
	private static void placeButton(Component button, int x, int y, int size) {
		if (button != null) {
			button.setBounds(x, y, size, size);
		}
	}

	public float getLayoutAlignmentX(Container target) {
		return 0.5f;
	}

	public float getLayoutAlignmentY(Container target) {
		return 0.5f;
	}

	/**
	 * Nothing is cached, because every size is recomputed on each call.
	 */
	public void invalidateLayout(Container target) {
	}
}
