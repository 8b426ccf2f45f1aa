/*
 * Keeps a DatePanel's end date after its start date. On each start selection change it hands the
 * first selected start date to the panel as a Calendar, sets the end model's minimum to the
 * following day, and moves the end picker to that day when end equals start.
 */
package unnamed;

import com.quasavik.component.date.event.DateSelectionAdapter;
import com.quasavik.component.date.event.DateSelectionEvent;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

class DateSelectionHandler extends DateSelectionAdapter
{

    public void dateSelectionChanged(DateSelectionEvent event)
    {
        Calendar calendar = Calendar.getInstance();
        // Only the first selected date counts, and an empty selection throws here.
        Date date = DatePanel.getStartPicker(owner).getDateSelectionModel().getSelectedDates()[0];
        calendar.setTime(date);
        owner.setDate(calendar);
        GregorianCalendar dayAfter = new GregorianCalendar();
        dayAfter.setTime(date);
        dayAfter.add(Calendar.DATE, 1);
        DatePanel.getEndModel(owner).setMinimumAllowed(dayAfter.getTime());
        if(DatePanel.getEndModel(owner).getSelectedDates()[0].equals(DatePanel.getStartModel(owner).getSelectedDates()[0]))
        {
            DatePanel.getEndPicker(owner).setSelectedDate(dayAfter.getTime());
        }
    }

    DateSelectionHandler(DatePanel panel)
    {
        owner = panel;
    }

    private final DatePanel owner;
}
