/*
 * Builds a 6x7 grid of dates for the month shown by a JMonth, padded with the end of the previous
 * month and the start of the next, and presents it as a TableModel. Orientation 0 gives week rows
 * with day-of-week names as headers. Any other orientation transposes the grid and uses week
 * numbers as headers. rebuild sizes the arrays for the current orientation, fills headers and
 * dates, then fires a structure change. refreshHeaders and refreshDates recompute only one part.
 * All date arithmetic goes through the JMonth's calendar, which is cleared before each use.
 */
package com.quasavik.component.date.swing.plaf.basic;

import com.quasavik.component.date.swing.JMonth;
import com.quasavik.component.date.swing.MonthModel;
import com.quasavik.component.date.swing.WeekModel;

import java.util.Calendar;
import java.util.Date;

import javax.swing.table.AbstractTableModel;

class MonthTableModel extends AbstractTableModel {
  private static final int WEEK_ROWS = 6;
  private static final int DAYS_PER_WEEK = 7;
  private JMonth month;
  private Date[][] dates;
  private String[] headers;
  private int orientation;
  private static String columnClassName = decode("");

  public MonthTableModel(JMonth month) {
    this.month = month;
    rebuild();
  }

  /**
   * The orientation is captured here, and later updates and the row and column counts all follow
   * this copy until the next rebuild.
   */
  public void rebuild() {
    orientation = month.getDatesOrientation();
    if (orientation == 0) {
      dates = new Date[WEEK_ROWS][];
      headers = new String[DAYS_PER_WEEK];
      for (int i = 0; i < WEEK_ROWS; i++) {
        dates[i] = new Date[DAYS_PER_WEEK];
      }
    } else {
      dates = new Date[DAYS_PER_WEEK][];
      headers = new String[WEEK_ROWS];
      for (int i = 0; i < DAYS_PER_WEEK; i++) {
        dates[i] = new Date[WEEK_ROWS];
      }
    }

    updateHeaders();
    updateDates();
    fireTableStructureChanged();
  }

  public void refreshHeaders() {
    updateHeaders();
    fireTableStructureChanged();
  }

  private void updateHeaders() {
    if (orientation == 0) {
      String[] dowNames = month.getWeekModel().getDowNames();
      // This copy requires at most seven names, or arraycopy throws.
      System.arraycopy(dowNames, 0, headers, 0, dowNames.length);
    } else {
      WeekModel weekModel = month.getWeekModel();
      // Week numbers are taken on the 1st of the month and every 7 days after it, one per grid
      // column. The calendar uses the default zone, while getWeekNumber receives the month's zone.
      Calendar calendar = Calendar.getInstance();
      calendar.set(month.getYear(), month.getMonth(), 1);
      headers = new String[WEEK_ROWS];
      for (int i = 0; i < WEEK_ROWS; i++) {
        headers[i] = "" + weekModel.getWeekNumber(calendar.getTime(), month.getTimeZone());
        calendar.add(Calendar.DATE, DAYS_PER_WEEK);
      }
    }
  }

  public void refreshDates() {
    updateDates();
    fireTableDataChanged();
  }

  private void updateDates() {
    MonthModel monthModel = month.getMonthModel();
    int month = monthModel.getMonth();
    int year = monthModel.getYear();
    // leadingDays is the position of the 1st within the week model's day order, and so the number
    // of previous-month cells in the first week.
    int leadingDays = indexOfDow(getDayOfWeek(year, month, 1));
    int daysInMonth = getDaysInMonth(year, month);

    if (orientation == 0) {
      // Starting col at leadingDays - 1 lets the pre-increment put day 1 at [0][leadingDays]. The
      // grid has 42 cells and at most 6 + 31 = 37 are used up to the end of the month, so the
      // month always fits and at least five next-month days follow.
      for (int row = 0, col = leadingDays - 1, day = 0; ; ) {
        if (++col == DAYS_PER_WEEK) {
          col = 0;
          row++;
        }
        day++;
        dates[row][col] = getDate(year, month, day);
        if (day >= daysInMonth) {
          for (day = 0; ; ) {
            if (++col == DAYS_PER_WEEK) {
              col = 0;
              row++;
            }
            day++;
            // month + 1 can be 12; a lenient Calendar rolls that over to January of the next year.
            dates[row][col] = getDate(year, month + 1, day);
            if (row == WEEK_ROWS - 1 && col == DAYS_PER_WEEK - 1) break;
          }
          int daysInPreviousMonth = getDaysInMonth(year, month - 1);
          for (int i = 0; i < leadingDays; i++) {
            // For example, with leadingDays 3 and a 30-day previous month, cells 0 to 2 get days
            // 28, 29 and 30.
            dates[0][i] = getDate(year, month - 1, daysInPreviousMonth + i - leadingDays + 1);
          }
          break;
        }
      }
    } else {
      // This is the same fill transposed: rows are days of the week and columns are weeks.
      for (int col = 0, row = leadingDays - 1, day = 0; ; ) {
        if (++row == DAYS_PER_WEEK) {
          row = 0;
          col++;
        }
        day++;
        dates[row][col] = getDate(year, month, day);
        if (day >= daysInMonth) {
          for (day = 0; ; ) {
            if (++row == DAYS_PER_WEEK) {
              row = 0;
              col++;
            }
            day++;
            dates[row][col] = getDate(year, month + 1, day);
            if (col == WEEK_ROWS - 1 && row == DAYS_PER_WEEK - 1) break;
          }
          int daysInPreviousMonth = getDaysInMonth(year, month - 1);
          for (int i = 0; i < leadingDays; i++) {
            dates[i][0] = getDate(year, month - 1, daysInPreviousMonth + i - leadingDays + 1);
          }
          break;
        }
      }
    }
  }

  /**
   * This returns the last matching position, or 0 when the day is not in the model's list.
   */
  private int indexOfDow(int dow) {
    int[] dows = month.getWeekModel().getDows();
    int ret = 0;
    for (int i = 0; i < dows.length; i++) {
      if (dows[i] == dow) ret = i;
    }
    return ret;
  }

  private int getDaysInMonth(int year, int month) {
    // this.month is needed because the month parameter hides the field.
    Calendar calendar = this.month.getCalendar();
    calendar.clear();
    calendar.set(year, month, 1);
    return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
  }

  private Date getDate(int year, int month, int day) {
    Calendar calendar = this.month.getCalendar();
    calendar.clear();
    calendar.set(year, month, day);
    return calendar.getTime();
  }

  private int getDayOfWeek(int year, int month, int day) {
    Calendar calendar = this.month.getCalendar();
    calendar.clear();
    calendar.set(year, month, day);
    return calendar.get(Calendar.DAY_OF_WEEK);
  }

  public String getColumnName(int col) {
    return headers[col];
  }

  public Class getColumnClass(int col) {
    return Date.class;
  }

  public int getRowCount() {
    return orientation == 0 ? WEEK_ROWS : DAYS_PER_WEEK;
  }

  public int getColumnCount() {
    return orientation == 0 ? DAYS_PER_WEEK : WEEK_ROWS;
  }

  public Object getValueAt(int row, int col) {
    return dates[row][col];
  }

  // XOR-decodes an obfuscated string literal with a repeating five-value mask
  private static String decode(String s) {
    char[] chars = s.toCharArray();
    for (int i = 0; i < chars.length; i++) {
      int mask;
      switch (i % 5) {
        case 0:
          mask = 64;
          break;
        case 1:
          mask = 49;
          break;
        case 2:
          mask = 105;
          break;
        case 3:
          mask = 62;
          break;
        default:
          mask = 35;
          break;
      }
      chars[i] = (char) (chars[i] ^ mask);
    }
    return new String(chars).intern();
  }
}
