package unnamed;

import com.quasavik.component.date.event.DateSelectionAdapter;
import com.quasavik.component.date.event.DateSelectionEvent;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

class DateSelectionHandler extends DateSelectionAdapter
{

    public void dateSelectionChanged(DateSelectionEvent dateselectionevent)
    {
        Calendar calendar = Calendar.getInstance();
        Date date = DatePanel.getStartPicker(picker).getDateSelectionModel().getSelectedDates()[0];
        calendar.setTime(date);
        picker.setDate(calendar);
        GregorianCalendar gregoriancalendar = new GregorianCalendar();
        gregoriancalendar.setTime(date);
        gregoriancalendar.add(Calendar.DATE, 1);
        DatePanel.getEndModel(picker).setMinimumAllowed(gregoriancalendar.getTime());
        if(DatePanel.getEndModel(picker).getSelectedDates()[0].equals(DatePanel.getStartModel(picker).getSelectedDates()[0]))
        {
            Date date1 = gregoriancalendar.getTime();
            DatePanel.getEndPicker(picker).setSelectedDate(date1);
        }
    }

    DateSelectionHandler(DatePanel datepanel)
    {
        picker = datepanel;
    }

    private final DatePanel picker;
}
