/*
 * Keeps a date selection as a sorted set of days plus an anchor and a lead date, under a selection
 * mode, optional minimum and maximum bounds and an empty-selection rule, while subclasses decide
 * through isDisabled which days are off limits. The range operations setDateSelectionIterval,
 * addDateSelectionInterval and removeDateSelectionInterval expand a range into single days with
 * collectDatesBetween and filter them with isDateSelectable, and the lead and anchor setters build
 * on them. After each change the matching fire method notifies registered DateSelectionListeners.
 * Day comparison uses helperCalendar and day stepping uses calendar, both in the model's time
 * zone.
 */
package com.quasavik.component.date;

import com.quasavik.component.date.event.DateSelectionEvent;
import com.quasavik.component.date.event.DateSelectionListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.EventListener;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeSet;

/**
 * Base class of date selection models.
 *
 */
public abstract class AbstractDateSelectionModel
    implements DateSelectionModel {

  /**
   * Listeners in registration order; the fire methods copy it with toArray before notifying, so a
   * listener that adds or removes listeners during a callback does not disturb the current round.
   */
  private List listeners = new ArrayList();
  private DateSelectionModel.SelectionMode selectionMode;
  private Date minimumAllowed;
  private Date maximumAllowed;
  /**
   * Ordered by exact instant, so getSelectedDates returns ascending dates; two times on the same
   * day are separate entries, while isDateSelected compares by day only.
   */
  private Set selectedDates;
  /**
   * Range setters store anchor and lead in the order passed, so the anchor may be later than the
   * lead.
   */
  private Date anchorDate;
  private Date leadDate;
  private boolean emptySelectionAllowed;
  /**
   * Two calendars are needed because collectDatesBetween steps calendar through days while
   * isDateSelectable, called inside that loop, may reuse helperCalendar through isSameDay; sharing
   * one would move the loop's position.
   */
  private Calendar calendar;
  private Calendar helperCalendar;
  /**
   * Calendar.getInstance also starts in the default zone, so both calendars and this field agree
   * until setTimeZone changes all three.
   */
  private TimeZone timeZone = TimeZone.getDefault();
  /**
   * Static, so it is shared by every instance; each method copies it into a local on entry, and
   * the comments here describe the paths taken while it is false.
   */
  public static boolean flowFlag;
  private static String[] stringTable;

  static {
    final String[] stringArray = new String[2];
    final String[] encoded = { "", "" };
    // each entry is XOR-decoded; the first character is always processed
    for (int n = 0; n < encoded.length; n++) {
      final char[] buffer = encoded[n].toCharArray();
      int i = 0;
      if (buffer.length > 0) do {
        int key;
        switch (i % 5) {
          case 0:
            key = 35;
            break;
          case 1:
            key = 107;
            break;
          case 2:
            key = 106;
            break;
          case 3:
            key = 88;
            break;
          default:
            key = 39;
            break;
        }
        buffer[i] = (char) (buffer[i] ^ key);
        i++;
      } while (i < buffer.length);
      stringArray[n] = new String(buffer).intern();
    }
    stringTable = stringArray;
  }

  /**
   * Constructs an empty selection model. Empty selections will be allowed by
   * default.
   *
   * @see #setEmptySelectionAllowed
   */
  public AbstractDateSelectionModel() {
    super();
    // Multiple selection with empty selection allowed fits the starting empty set, since
    // setEmptySelectionAllowed refuses to forbid empty selection while the set is empty.
    selectionMode = SelectionMode.MULTIPLE_SELECTION;
    selectedDates = new TreeSet();
    emptySelectionAllowed = true;

    calendar = Calendar.getInstance();
    helperCalendar = Calendar.getInstance();
  }

  public void setTimeZone(final TimeZone timeZone) {
    // Runs only when the zone differs; both calendars follow so day comparison and stepping use
    // the new zone. No event fires and already selected dates are kept.
    if (!(this.timeZone.equals(timeZone))) {
      this.timeZone = timeZone;
      calendar.setTimeZone(timeZone);
      helperCalendar.setTimeZone(timeZone);
    }
  }

  public TimeZone getTimeZone() {
    return timeZone;
  }

  public boolean isDateSelectable(final Date date) {
    // A null date counts as selectable exactly when an empty selection is allowed.
    if (date == null) {
      if (isEmptySelectionAllowed()) {
        return true;
      } else {
        return false;
      }
    }
    // Bounds are checked by day, not instant: with a minimum at 10:00 on some day, 08:00 that same
    // day passes because isSameDay matches, while any time on the day before fails.
    if (minimumAllowed != null) {
      if (minimumAllowed.after(date)) {
        if (!isSameDay(minimumAllowed, date)) {
          return false;
        }
      }
    }
    if (maximumAllowed != null) {
      if (maximumAllowed.before(date)) {
        if (!isSameDay(maximumAllowed, date)) {
          return false;
        }
      }
    }
    // Only after both bounds pass does the subclass decide through isDisabled.
    return !isDisabled(date);
  }

  /**
   * This method controls which dates are disabled within the selection model.
   *
   * @param date the date
   * @return <code>true</code> if the date is disabled. Otherwise, returns
   * <code>false</code>.
   */
  public abstract boolean isDisabled(Date date);

  public boolean isDateSelected(final Date date) {
    // A linear scan matching by calendar day, so any time of day on a selected day counts as
    // selected.
    final boolean flag = flowFlag;
    for (final Iterator iter = selectedDates.iterator();
         iter.hasNext();) {
      final Date selectedDate = (Date) iter.next();
      if (isSameDay(selectedDate, date)) {
        return true;
      }
      if (flag) {
        break;
      }
    }
    return false;
  }

  public void setMinimumAllowed(final Date minimumAllowed) {
    this.minimumAllowed = minimumAllowed;
    // The new bound goes out as both ends of the event; dates already selected outside it stay
    // selected.
    fireDisabledDatesChanged(new DateSelectionEvent(this, minimumAllowed, minimumAllowed));
  }

  public void setMaximumAllowed(final Date maximumAllowed) {
    this.maximumAllowed = maximumAllowed;
    fireDisabledDatesChanged(new DateSelectionEvent(this, maximumAllowed, maximumAllowed));
  }

  public Date getMinimumAllowed() {
    return minimumAllowed;
  }

  public Date getMaximumAllowed() {
    return maximumAllowed;
  }

  /**
   * Compares year, month and day of both dates, ignoring the time of day.
   *
   * @param date  date to compare
   * @param date2 date to compare
   * @return <code>true</code> if date and date2 represent the same day.
   * Returns <code>false</code> otherwise.
   */
  private boolean isSameDay(final Date date, final Date date2) {
    // Fields are read in the model's time zone, so two instants can be the same day in one zone
    // and different days in another.
    boolean isSame = false;
    helperCalendar.setTime(date);
    final int year1 = helperCalendar.get(Calendar.YEAR);
    final int month1 = helperCalendar.get(Calendar.MONTH);
    final int day1 = helperCalendar.get(Calendar.DAY_OF_MONTH);

    helperCalendar.setTime(date2);
    final int year2 = helperCalendar.get(Calendar.YEAR);
    final int month2 = helperCalendar.get(Calendar.MONTH);
    final int day2 = helperCalendar.get(Calendar.DAY_OF_MONTH);

    if (year1 == year2) {
      if (month1 == month2) {
        if (day1 == day2) {
          isSame = true;
        }
      } // else -> false
    } // else -> false
    return isSame;
  }

  public void setSelectionMode(final SelectionMode selectionMode) {
    // The current selection is kept even if it holds more days than the new mode allows; the event
    // carries no dates.
    this.selectionMode = selectionMode;
    fireSelectionModeChanged(new DateSelectionEvent(this, null, null));
  }

  public SelectionMode getSelectionMode() {
    return selectionMode;
  }

  public void setSelectedDates(final Date[] dates) {
    final boolean flag = flowFlag;
    // A null array is ignored; an empty one goes to removeAllDates, which keeps the old anchor
    // when empty selection is forbidden.
    if (dates == null) {
      return;
    }
    if (dates.length == 0) {
      removeAllDates();
      if (!flag) {
        return;
      }
    }
    // The selection mode is not consulted: every selectable date is stored, and anchor and lead
    // both become the first selectable one. For {D1 disabled, D2, D3}, D1 fires one
    // disabled-attempt event, the set becomes {D2, D3}, and the change event carries D2 as both
    // ends.
    anchorDate = null;
    leadDate = null;
    selectedDates.clear();
    for (int i = 0;
         i < dates.length;
         i++) {
      final Date date = dates[i];
      if (isDateSelectable(date)) {
        if (anchorDate == null) {
          anchorDate = date;
        }
        if (leadDate == null) {
          leadDate = date;
        }
        selectedDates.add(date);
        if (flag) {
          fireDisabledDateSelectionAttempted(new DateSelectionEvent(this, date, date));
        }
      } else {
        fireDisabledDateSelectionAttempted(new DateSelectionEvent(this, date, date));
      }
      if (flag) {
        break;
      }
    }
    fireDateSelectionChanged(new DateSelectionEvent(this, anchorDate, leadDate));
  }

  public Date[] getSelectedDates() {
    // A fresh array in ascending order, since the set is a TreeSet.
    return (Date[]) selectedDates.toArray(new Date[0]);
  }

  public void setLeadSelectionDate(final Date date) {
    if (date == null) {
      return;
    }

    // The old anchor-to-lead range is removed, then anchor-to-new-lead is added: with anchor on
    // the 3rd and lead on the 5th in multiple selection, a new lead on the 8th removes days 3 to 5
    // and adds 3 to 8. The removal returns at once when anchor or lead is null.
    Date newAnchor = anchorDate;
    // An unselectable date fires one event and leaves selection, anchor and lead unchanged.
    if (!isDateSelectable(date)) {
      fireDisabledDateSelectionAttempted(new DateSelectionEvent(this, date, date));
      return;
    }
    // In single selection the anchor moves to the new date, so the result is that one day.
    if (getSelectionMode().equals(SelectionMode.SINGLE_SELECTION)) {
      newAnchor = date;
    }

    // remove old selection
    removeDateSelectionInterval(anchorDate, leadDate);
    // Set before the add call so the range starts at the new anchor; with no anchor outside single
    // selection, the add call returns at its null check and only leadDate changes.
    anchorDate = newAnchor;
    // add new selection
    addDateSelectionInterval(anchorDate, date);
    // restore anchor and lead, which the calls above may have changed
    anchorDate = newAnchor;
    leadDate = date;
  }

  public Date getLeadSelectionDate() {
    return leadDate;
  }

  public void setAnchorSelectionDate(final Date date) {
    if (date == null) {
      return;
    }
    if (!isDateSelectable(date)) {
      fireDisabledDateSelectionAttempted(new DateSelectionEvent(this, date, date));
      return;
    }
    // Replaces the whole selection with this one day; setDateSelectionIterval also moves the lead
    // to it.
    anchorDate = date;
    setDateSelectionIterval(anchorDate, anchorDate);
  }

  public Date getAnchorSelectionDate() {
    return anchorDate;
  }

  public void setEmptySelectionAllowed(final boolean allow)
      throws DateSelectionException {
    // Setting the current value does nothing and fires no event.
    if (emptySelectionAllowed == allow) {
      return;
    }
    // Forbidding empty selection while nothing is selected throws, so the set is non-empty
    // whenever the rule is switched on; allowing it always succeeds.
    if (allow == false && selectedDates.size() == 0) {
      throw new DateSelectionException(stringTable[1]);
    }
    emptySelectionAllowed = allow;
    fireEmptySelectionAllowedChanged(new DateSelectionEvent(this, null, null));
  }

  public boolean isEmptySelectionAllowed() {
    return emptySelectionAllowed;
  }

  public void setDateSelectionIterval(final Date begin, final Date end) {
    if (begin == null || end == null) {
      return;
    }
    // Rejected only when both ends are unselectable; with one selectable end the range proceeds,
    // collectDatesBetween filters the inner days, and the later end is added as given.
    if (!isDateSelectable(begin) && !isDateSelectable(end)) {
      fireDisabledDateSelectionAttempted(new DateSelectionEvent(this, begin, end));
      return;
    }
    selectedDates.clear();
    // Single selection keeps only end, as both anchor and lead.
    if (selectionMode.equals(SelectionMode.SINGLE_SELECTION)) {
      selectedDates.add(end);
      anchorDate = end;
      leadDate = end;
      if (flowFlag) {
        selectedDates.addAll(collectDatesBetween(begin, end));
        anchorDate = begin;
        leadDate = end;
      }
    } else {
      // Anchor and lead keep the caller's order: begin on the 12th and end on the 10th store days
      // 10 to 12 with anchor 12 and lead 10.
      selectedDates.addAll(collectDatesBetween(begin, end));
      anchorDate = begin;
      leadDate = end;
    }
    fireDateSelectionChanged(new DateSelectionEvent(this, begin, end));
  }

  public void addDateSelectionInterval(final Date begin, final Date end) {
    final boolean flag = flowFlag;
    if (begin == null || end == null) {
      return;
    }

    if (!isDateSelectable(begin) && !isDateSelectable(end)) {
      fireDisabledDateSelectionAttempted(new DateSelectionEvent(this, begin, end));
      return;
    }

    // Single and interval modes replace the selection with the range; only multiple selection
    // reaches the union below.
    if (selectionMode.equals(SelectionMode.SINGLE_SELECTION)) {
      setDateSelectionIterval(begin, end);
      if (!flag) {
        return;
      }
    }
    if (selectionMode.equals(SelectionMode.INTERVAL_SELECTION)) {
      setDateSelectionIterval(begin, end);
      if (!flag) {
        return;
      }
    }
    // TreeSet drops exact duplicates, but range days carry the earlier end's time of day, so a
    // stored date with another time on the same day stays as a second entry.
    selectedDates.addAll(collectDatesBetween(begin, end));
    anchorDate = begin;
    leadDate = end;
    fireDateSelectionChanged(new DateSelectionEvent(this, begin, end));
  }

  public void removeDateSelectionInterval(final Date begin, final Date end) {
    final boolean flag = flowFlag;
    if (begin == null || end == null) {
      return;
    }
    if (selectionMode.equals(SelectionMode.SINGLE_SELECTION)) {
      final Date oldAnchorDate = anchorDate;
      // removeAll matches exact instants, so a stored date is removed only if its time equals that
      // of the generated day.
      selectedDates.removeAll(collectDatesBetween(begin, end));
      // If days remain, the method returns with no event and anchor and lead untouched; if the set
      // empties and empty selection is forbidden, the old anchor is reselected, otherwise anchor
      // and lead are cleared and a change event fires.
      if (selectedDates.size() == 0) {
        if (!isEmptySelectionAllowed()) {
          setDateSelectionIterval(oldAnchorDate, oldAnchorDate);
          if (!flag) {
            return;
          }
        }
        anchorDate = null;
        leadDate = null;
        fireDateSelectionChanged(new DateSelectionEvent(this, begin, end));
      }
      if (!flag) {
        return;
      }
    }
    if (selectionMode.equals(SelectionMode.INTERVAL_SELECTION)) {
      // Interval selection is all or nothing: if either end is selected, removeAllDates clears the
      // whole selection; otherwise nothing happens.
      if (!isDateSelected(begin) && !isDateSelected(end)) {
        return;
      }
      removeAllDates();
      if (!flag) {
        return;
      }
    }

    // Multiple selection removes only the range days, with the same emptying rule as single
    // selection.
    final Date oldAnchorDate = anchorDate;
    selectedDates.removeAll(collectDatesBetween(begin, end));
    if (selectedDates.size() == 0) {
      if (!isEmptySelectionAllowed()) {
        setDateSelectionIterval(oldAnchorDate, oldAnchorDate);
        if (!flag) {
          return;
        }
      }
      anchorDate = null;
      leadDate = null;
      fireDateSelectionChanged(new DateSelectionEvent(this, begin, end));
      if (!flag) {
        return;
      }
    }
    // When days remain, both anchor and lead move to begin.
    leadDate = begin;
    anchorDate = begin;
    fireDateSelectionChanged(new DateSelectionEvent(this, begin, end));
  }

  public void removeAllDates() {
    final boolean flag = flowFlag;
    final Date oldAnchorDate = anchorDate;
    final Date oldLeadDate = leadDate;

    anchorDate = null;
    leadDate = null;
    selectedDates.clear();

    // If empty selection is forbidden, the old anchor stays as the only selected day and as anchor
    // and lead.
    if (!isEmptySelectionAllowed()) {
      selectedDates.add(oldAnchorDate);
      anchorDate = oldAnchorDate;
      leadDate = oldAnchorDate;
    }
    fireDateSelectionChanged(new DateSelectionEvent(this, null, null));
  }

  public synchronized void addDateSelectionListener(final DateSelectionListener listener) {
    listeners.add(listener);
  }

  public synchronized void removeDateSelectionListener(final DateSelectionListener listener) {
    listeners.remove(listener);
  }

  public EventListener[] getListeners(final Class listenerType) {
    // Only the exact DateSelectionListener class returns the listeners; any other class,
    // EventListener included, gets an empty array.
    if (listenerType.equals(DateSelectionListener.class)) {
      return (EventListener[]) listeners.toArray(new EventListener[0]);
    } else {
      return new EventListener[0];
    }
  }

  /**
   * Calls <code>dateSelectionChanged()</code> for all listeners. Make sure this
   * gets called after any data structures are updated.
   *
   * @param event a <code>DateSelectionEvent</code> object detailing the change
   * @see DateSelectionListener#dateSelectionChanged
   */
  protected void fireDateSelectionChanged(final DateSelectionEvent event) {
    final boolean flag = flowFlag;
    // Notifies from last registered to first; a listener that throws ends the loop, so listeners
    // registered before it are not called.
    final Object[] listenerArray = listeners.toArray();
    for (int i = listenerArray.length - 1;
         i >= 0;
         i--) {
      ((DateSelectionListener) listenerArray[i]).dateSelectionChanged(event);
      if (flag) {
        break;
      }
    }
  }

  /**
   * Calls <code>selectionModeChanged()</code> for all listeners. Make sure this
   * gets called after any data structures are updated.
   *
   * @param event a <code>DateSelectionEvent</code> object detailing the change
   * @see DateSelectionListener#selectionModeChanged
   */
  protected void fireSelectionModeChanged(final DateSelectionEvent event) {
    final boolean flag = flowFlag;
    final Object[] listenerArray = listeners.toArray();
    for (int i = listenerArray.length - 1;
         i >= 0;
         i--) {
      ((DateSelectionListener) listenerArray[i]).selectionModeChanged(event);
      if (flag) {
        break;
      }
    }
  }

  /**
   * Calls <code>disabledDatesChanged()</code> for all listeners. Make sure this
   * gets called after any data structures are updated.
   *
   * @param event a <code>DateSelectionEvent</code> object detailing the change
   * @see DateSelectionListener#disabledDatesChanged
   */
  protected void fireDisabledDatesChanged(final DateSelectionEvent event) {
    final boolean flag = flowFlag;
    // Fired by the bound setters, with the new bound, possibly null, as both ends.
    final Object[] listenerArray = listeners.toArray();
    for (int i = listenerArray.length - 1;
         i >= 0;
         i--) {
      ((DateSelectionListener) listenerArray[i]).disabledDatesChanged(event);
      if (flag) {
        break;
      }
    }
  }

  /**
   * Calls <code>emptySelectionAllowedChanged()</code> for all listeners. Make
   * sure this gets called after any data structures are updated.
   *
   * @param event a <code>DateSelectionEvent</code> object detailing the change
   * @see DateSelectionListener#emptySelectionAllowedChanged
   */
  protected void fireEmptySelectionAllowedChanged(final DateSelectionEvent event) {
    final boolean flag = flowFlag;
    final Object[] listenerArray = listeners.toArray();
    for (int i = listenerArray.length - 1;
         i >= 0;
         i--) {
      ((DateSelectionListener) listenerArray[i]).emptySelectionAllowedChanged(event);
      if (flag) {
        break;
      }
    }
  }

  /**
   * Calls <code>disabledDateSelectionAttempted()</code> for all listeners. Make
   * sure this gets called after any data structures are updated.
   *
   * @param event a <code>DateSelectionEvent</code> object detailing the change
   * @see DateSelectionListener#disabledDateSelectionAttempted
   */
  protected void fireDisabledDateSelectionAttempted(final DateSelectionEvent event) {
    final boolean flag = flowFlag;
    // Fired once per rejected day by collectDatesBetween and once per rejected date by
    // setSelectedDates, so a long range with many disabled days produces many calls.
    final Object[] listenerArray = listeners.toArray();
    for (int i = listenerArray.length - 1;
         i >= 0;
         i--) {
      ((DateSelectionListener) listenerArray[i]).disabledDateSelectionAttempted(event);
      if (flag) {
        break;
      }
    }
  }

  /**
   * Helper that collects the selectable dates starting from the earlier date
   * until the later one; the later date is always included.
   *
   * @param beginDate begin
   * @param endDate end
   * @return a collection
   */
  private Collection collectDatesBetween(final Date beginDate,
                                         final Date endDate) {
    final boolean flag = flowFlag;
    // The ends are ordered first, so callers may pass them either way round.
    final Date earlier = earlierDate(beginDate, endDate);
    final Date later = laterDate(beginDate, endDate);
    calendar.setTime(earlier);
    final List dates = new ArrayList();
    // The loop stops on the later date's day, so a range within one day yields only the later
    // date; each stepped day keeps the earlier date's time of day.
    while (!isSameDay(calendar.getTime(), later)) {
      if (isDateSelectable(calendar.getTime())) {
        dates.add(calendar.getTime());
        if (flag) {
          fireDisabledDateSelectionAttempted(new DateSelectionEvent(this, calendar.getTime(), calendar.getTime()));
        }
      } else {
        // Each unselectable day in between fires its own event and is left out.
        fireDisabledDateSelectionAttempted(new DateSelectionEvent(this, calendar.getTime(), calendar.getTime()));
      }
      // Rolling DAY_OF_MONTH wraps inside the month, turning 31 January into 1 January, so day 1
      // signals a wrap and the month rolls to 1 February; rolling December gives January of the
      // same year, so the year rolls too.
      calendar.roll(Calendar.DAY_OF_MONTH, true);
      if (calendar.get(Calendar.DAY_OF_MONTH) == 1) {
        calendar.roll(Calendar.MONTH, true);
        if (calendar.get(Calendar.MONTH) == 0) {
          calendar.roll(Calendar.YEAR, true);
          if (flag) {
            break;
          }
        }
      }
    }
    // add the later date
    dates.add(later);
    // The later date, appended just above, skips the selectability check and keeps its own time of
    // day.
    return dates;
  }

  /**
   * Helper method that returns the earlier date of the two given.
   *
   * @param first a date
   * @param second another date
   * @return earlier Date
   */
  private static Date earlierDate(final Date first,
                                  final Date second) {
    // For equal instants this returns second and laterDate returns first, which is the same
    // instant.
    if (first.before(second)) {
      return first;
    }
    return second;
  }

  /**
   * Helper method that returns the later date of the two given.
   *
   * @param first a date
   * @param second another date
   * @return late Date
   */
  private static Date laterDate(final Date first,
                                final Date second) {
    if (first.before(second)) {
      return second;
    }
    return first;
  }
}
