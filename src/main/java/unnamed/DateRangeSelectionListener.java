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
		final Calendar instance = Calendar.getInstance();
		final Date date = DatePanel.getEndPicker(this.owner).getDateSelectionModel().getSelectedDates()[0];
		instance.setTime(date);
		this.owner.setSelectedDate(instance);
		final GregorianCalendar calendar = new GregorianCalendar();
		calendar.setTime(date);
		calendar.add(Calendar.DATE, -1);
		DatePanel.getStartModel(this.owner).setMaximumAllowed(calendar.getTime());
	}
}
