/*
 * Reacts to a date choice in the panel's end picker. It records the first selected date as the
 * panel's selected date and caps the start model so that the latest start allowed is one day
 * before that date.
 */
package unnamed;

import com.quasavik.component.date.event.DateSelectionAdapter;
import com.quasavik.component.date.event.DateSelectionEvent;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

class DateRangeSelectionListener extends DateSelectionAdapter
{
	private final DatePanel owner;
	
	DateRangeSelectionListener(final DatePanel owner)
	{
		super();
		this.owner = owner;
	}
	
	@Override
	public void dateSelectionChanged(final DateSelectionEvent dateSelectionEvent)
	{
		final Calendar selected = Calendar.getInstance();
		// Only element 0 of the selection is used, so at least one date must be selected when this
		// event arrives.
		final Date date = DatePanel.getEndPicker(this.owner).getDateSelectionModel().getSelectedDates()[0];
		selected.setTime(date);
		this.owner.setSelectedDate(selected);
		final GregorianCalendar dayBefore = new GregorianCalendar();
		dayBefore.setTime(date);
		// Calendar.DATE arithmetic rolls over month ends, so an end on the first of a month gives
		// the last day of the previous month as the start maximum.
		dayBefore.add(Calendar.DATE, -1);
		DatePanel.getStartModel(this.owner).setMaximumAllowed(dayBefore.getTime());
	}
}
