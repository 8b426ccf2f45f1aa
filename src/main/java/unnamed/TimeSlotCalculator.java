/*
 * Steps a tournament's match clock from slot to slot and resets it to a starting time, using rules
 * chosen by the tournament's schedule mode (0 to 3). The Tournament supplies the mode, steps, day
 * part, start, end and fixed times, and it receives log messages and slot-count changes.
 * AppContext supplies the default start time. setCalendar must be called before advanceCalendar,
 * resetTime or getCalendarCopy. resetTime raises the suppressed flag, which makes modes 0 to 2 of
 * advanceCalendar skip one step and then clear the flag.
 */
package unnamed;

import java.util.Calendar;

public class TimeSlotCalculator
{

    /**
     * Copies the mode and both steps from the tournament. Unlike loadSteps, it accepts zero steps
     * without a TimeRangeException.
     */
    public TimeSlotCalculator(Tournament tournament)
    {
        settings = tournament;
        loadMode();
        hourStep = settings.getHourStep();
        minuteStep = settings.getMinuteStep();
    }

    /**
     * This value lasts only until the next advanceCalendar, which reloads the mode from the
     * tournament; resetTime uses whatever mode is current.
     */
    public void setMode(int mode)
    {
        this.mode = mode;
    }

    public void setSuppressed(boolean suppressed)
    {
        this.suppressed = suppressed;
    }

    public void loadMode()
    {
        mode = settings.getScheduleMode();
    }

    /**
     * Reads both steps into locals first, so a zero step throws and leaves the current pair
     * unchanged. Negative steps pass the check.
     */
    public void loadSteps()
        throws TimeRangeException
    {
        int hourStep = settings.getHourStep();
        int minuteStep = settings.getMinuteStep();
        if(hourStep == 0 || minuteStep == 0)
            throw new TimeRangeException();
        this.hourStep = hourStep;
        this.minuteStep = minuteStep;
    }

    /**
     * Same check as loadSteps: (2, 30) is stored, while (2, 0) throws and keeps the old pair.
     */
    public void setSteps(int hourStep, int minuteStep)
        throws TimeRangeException
    {
        if(hourStep == 0 || minuteStep == 0)
        {
            throw new TimeRangeException();
        } else
        {
            this.hourStep = hourStep;
            this.minuteStep = minuteStep;
            return;
        }
    }

    public void setCalendar(CalendarValue value)
    {
        calendar = value.copy();
    }

    /**
     * Returns the field itself, unlike getCalendarCopy, so the caller's set calls act on this
     * calculator's clock.
     */
    public CalendarValue getCalendar()
    {
        return calendar;
    }

    public CalendarValue getCalendarCopy()
    {
        return calendar.copy();
    }

    /**
     * Moves the calendar on by one slot under the tournament's current mode and returns a copy of
     * the result. In modes 1 and 2, a slot past the limit hour is logged and cuts the slot count
     * by two; in mode 0 it resets the time instead. Mode values outside 0 to 3 leave the calendar
     * unchanged.
     */
    public CalendarValue advanceCalendar()
    {
        // With flowFlag false, each case stops at its break. With it true, control falls into
        // every later case, and the branches guarded by flag also run.
        boolean flag = StringDecoder.flowFlag;
        // Reloading here means any setMode value is replaced by the tournament's schedule mode
        // before use.
        loadMode();
        switch(mode)
        {
        case 0:
            // With both steps zero or negative, mode 0 neither moves the time nor clears
            // suppressed.
            if(hourStep <= 0 && minuteStep <= 0)
                break;
            if(!suppressed)
            {
                // Example: at 10:00 with steps (1, 30), the hour becomes 11 and the minute 30,
                // giving 11:30.
                int hour = calendar.get(Calendar.HOUR_OF_DAY) + hourStep;
                int minute = calendar.get(Calendar.MINUTE) + minuteStep;
                calendar.set(Calendar.HOUR_OF_DAY, hour);
                calendar.set(Calendar.MINUTE, minute);
                // An hour past 22 sends the clock back through resetTime, to the default start
                // time, or leaves it as is when the tournament keeps time.
                if(calendar.get(Calendar.HOUR_OF_DAY) > 22)
                    resetTime();
            }
            suppressed = false;
            if(!flag)
                break;

        case 1:
            int dayPart = settings.getDayPart();
            if(!suppressed)
            {
                // Day part 0 uses a noon limit and message 1; any other day part uses a 22 o'clock
                // limit and message 0.
                if(dayPart == 0)
                {
                    // The hour step is 1 unless either step is positive, in which case hourStep is
                    // used: steps (0, 15) add 0 hours and 15 minutes, while steps (0, 0) add one
                    // hour.
                    int step = 1;
                    if(hourStep > 0 || minuteStep > 0)
                        step = hourStep;
                    int hour = calendar.get(Calendar.HOUR_OF_DAY) + step;
                    int minute = calendar.get(Calendar.MINUTE) + minuteStep;
                    calendar.set(Calendar.HOUR_OF_DAY, hour);
                    calendar.set(Calendar.MINUTE, minute);
                    // Past the limit the time is not moved back; the message shows the new time,
                    // and the slot count drops by two, for example from 10 to 8.
                    if(calendar.get(Calendar.HOUR_OF_DAY) > 12)
                    {
                        settings.getMessageLog().addMessage(StringDecoder.format(StringDecoder.decode(lookupStrings[1]), calendar.toTimeString()));
                        settings.setSlotCount(settings.getSlotCount() - 2);
                    }
                }
                if(dayPart != 0 || flag)
                {
                    int step = 1;
                    if(hourStep > 0 || minuteStep > 0)
                        step = hourStep;
                    int hour = calendar.get(Calendar.HOUR_OF_DAY) + step;
                    int minute = calendar.get(Calendar.MINUTE) + minuteStep;
                    calendar.set(Calendar.HOUR_OF_DAY, hour);
                    calendar.set(Calendar.MINUTE, minute);
                    if(calendar.get(Calendar.HOUR_OF_DAY) > 22)
                    {
                        settings.getMessageLog().addMessage(StringDecoder.format(StringDecoder.decode(lookupStrings[0]), calendar.toTimeString()));
                        settings.setSlotCount(settings.getSlotCount() - 2);
                    }
                }
            }
            suppressed = false;
            if(!flag)
                break;

        case 2:
            if(!suppressed)
            {
                // Positive steps are added as given. Past the tournament's end hour, the message
                // shows the start hour, end hour and new time, and two slots are dropped.
                if(hourStep > 0 || minuteStep > 0)
                {
                    int hour = calendar.get(Calendar.HOUR_OF_DAY) + hourStep;
                    int minute = calendar.get(Calendar.MINUTE) + minuteStep;
                    calendar.set(Calendar.HOUR_OF_DAY, hour);
                    calendar.set(Calendar.MINUTE, minute);
                    if(calendar.get(Calendar.HOUR_OF_DAY) > settings.getEndHour())
                    {
                        settings.getMessageLog().addMessage(StringDecoder.format(StringDecoder.decode(lookupStrings[2]), new Integer(settings.getStartHour()), new Integer(settings.getEndHour()), calendar.toTimeString()));
                        settings.setSlotCount(settings.getSlotCount() - 2);
                    }
                }
                // With no positive step, the clock moves one hour plus minuteStep, so 14:00 with
                // steps (0, 0) becomes 15:00; the same end-hour check follows.
                if(hourStep <= 0 && minuteStep <= 0 || flag)
                {
                    int hour = calendar.get(Calendar.HOUR_OF_DAY) + 1;
                    int minute = calendar.get(Calendar.MINUTE) + minuteStep;
                    calendar.set(Calendar.HOUR_OF_DAY, hour);
                    calendar.set(Calendar.MINUTE, minute);
                    if(calendar.get(Calendar.HOUR_OF_DAY) > settings.getEndHour())
                    {
                        settings.getMessageLog().addMessage(StringDecoder.format(StringDecoder.decode(lookupStrings[2]), new Integer(settings.getStartHour()), new Integer(settings.getEndHour()), calendar.toTimeString()));
                        settings.setSlotCount(settings.getSlotCount() - 2);
                    }
                }
            }
            suppressed = false;
            if(!flag)
                break;

        case 3:
            // Mode 3 ignores the steps and suppressed. It sets the fixed time when the tournament
            // has one, and the default start time otherwise.
            if(settings.hasFixedTime())
            {
                int fixedHour = settings.getFixedHour();
                int fixedMinute = settings.getFixedMinute();
                calendar.set(Calendar.HOUR_OF_DAY, fixedHour);
                calendar.set(Calendar.MINUTE, fixedMinute);
                if(!flag)
                    break;
            }
            String hourText = AppContext.getInstance().getDefaultStartTime()[0];
            String minuteText = AppContext.getInstance().getDefaultStartTime()[1];
            hourText = hourText.length() != 0 ? hourText : "";
            minuteText = minuteText.length() != 0 ? minuteText : "";
            // Both default start entries must be decimal text; otherwise Integer.parseInt throws
            // NumberFormatException, which this method does not catch.
            int defaultHour = Integer.parseInt(hourText);
            int defaultMinute = Integer.parseInt(minuteText);
            calendar.set(Calendar.HOUR_OF_DAY, defaultHour);
            calendar.set(Calendar.MINUTE, defaultMinute);
            break;
        }
        // Returns a copy, so the caller holds this slot's time rather than the live calendar.
        return calendar.copy();
    }

    /**
     * Computes a tournament's starting time on a copy of start. Mode 0 keeps the time when the
     * tournament keeps time and otherwise uses the default start. Mode 1 uses the default start
     * for day part 0 and 12:00 otherwise. Mode 2 uses the tournament's start time. Mode 3 uses the
     * fixed time or the default start, and any other mode returns the time unchanged.
     */
    public static CalendarValue resolveTime(Tournament tournament, CalendarValue start)
    {
        boolean flag = StringDecoder.flowFlag;
        CalendarValue result = start.copy();
        String hourText = AppContext.getInstance().getDefaultStartTime()[0];
        String minuteText = AppContext.getInstance().getDefaultStartTime()[1];
        hourText = hourText.length() != 0 ? hourText : "";
        minuteText = minuteText.length() != 0 ? minuteText : "";
        // The default is parsed before the mode is checked, so a non-numeric default throws even
        // for modes that never use it.
        int defaultHour = Integer.parseInt(hourText);
        int defaultMinute = Integer.parseInt(minuteText);
        switch(tournament.getScheduleMode())
        {
        case 0:
            if(tournament.isTimeKept())
                return result;
            result.set(Calendar.HOUR_OF_DAY, defaultHour);
            result.set(Calendar.MINUTE, defaultMinute);
            if(!flag)
                return result;

        case 1:
            if(tournament.getDayPart() == 0)
            {
                result.set(Calendar.HOUR_OF_DAY, defaultHour);
                result.set(Calendar.MINUTE, defaultMinute);
                if(!flag)
                    return result;
            }
            result.set(Calendar.HOUR_OF_DAY, 12);
            result.set(Calendar.MINUTE, 0);
            if(!flag)
                return result;

        case 2:
            int startHour = tournament.getStartHour();
            int startMinute = tournament.getStartMinute();
            // A 00:00 start time counts as unset and keeps the incoming time; a start of 09:30 is
            // applied as is.
            if(startHour <= 0 && startMinute <= 0)
                return result;
            result.set(Calendar.HOUR_OF_DAY, startHour);
            result.set(Calendar.MINUTE, startMinute);
            if(!flag)
                return result;

        case 3:
            break;

        default:
            return result;
        }
        if(tournament.hasFixedTime())
        {
            result.set(Calendar.HOUR_OF_DAY, tournament.getFixedHour());
            result.set(Calendar.MINUTE, tournament.getFixedMinute());
            if(!flag)
                return result;
        }
        result.set(Calendar.HOUR_OF_DAY, defaultHour);
        result.set(Calendar.MINUTE, defaultMinute);
        return result;
    }

    /**
     * Moves the calendar to the starting time that resolveTime gives for the cached mode, without
     * reloading it, and sets suppressed so the next step in modes 0 to 2 is skipped.
     */
    public void resetTime()
    {
        boolean flag = StringDecoder.flowFlag;
        // Set before anything else, so the early returns below, and a parse exception, all leave
        // it raised.
        suppressed = true;
        String hourText = AppContext.getInstance().getDefaultStartTime()[0];
        String minuteText = AppContext.getInstance().getDefaultStartTime()[1];
        hourText = hourText.length() != 0 ? hourText : "";
        minuteText = minuteText.length() != 0 ? minuteText : "";
        int defaultHour = Integer.parseInt(hourText);
        int defaultMinute = Integer.parseInt(minuteText);
        switch(mode)
        {
        case 0:
            if(settings.isTimeKept())
                return;
            calendar.set(Calendar.HOUR_OF_DAY, defaultHour);
            calendar.set(Calendar.MINUTE, defaultMinute);
            if(!flag)
                return;

        case 1:
            if(settings.getDayPart() == 0)
            {
                calendar.set(Calendar.HOUR_OF_DAY, defaultHour);
                calendar.set(Calendar.MINUTE, defaultMinute);
                if(!flag)
                    return;
            }
            calendar.set(Calendar.HOUR_OF_DAY, 12);
            calendar.set(Calendar.MINUTE, 0);
            if(!flag)
                return;

        case 2:
            int startHour = settings.getStartHour();
            int startMinute = settings.getStartMinute();
            // Without a positive start hour or minute, the calendar keeps its current time.
            if(startHour > 0 || startMinute > 0)
            {
                calendar.set(Calendar.HOUR_OF_DAY, startHour);
                calendar.set(Calendar.MINUTE, startMinute);
                if(flag)
                    break;
            }
            return;

        case 3:
            break;

        default:
            return;
        }
        // Reached from mode 3, or by fall-through when flowFlag is true; in that case the default
        // start time then overwrites the fixed time.
        if(settings.hasFixedTime())
        {
            calendar.set(Calendar.HOUR_OF_DAY, settings.getFixedHour());
            calendar.set(Calendar.MINUTE, settings.getFixedMinute());
            if(!flag)
                return;
        }
        calendar.set(Calendar.HOUR_OF_DAY, defaultHour);
        calendar.set(Calendar.MINUTE, defaultMinute);
    }

    /**
     * Source of the mode, steps, limits and fixed time, and target of log messages and slot-count
     * changes.
     */
    private Tournament settings;
    /**
     * Null until setCalendar; advanceCalendar, resetTime and getCalendarCopy dereference it.
     */
    private CalendarValue calendar;
    private int mode;
    /**
     * Added to the hour on each advance; setSteps and loadSteps keep it and minuteStep non-zero,
     * but the constructor does not.
     */
    private int hourStep;
    private int minuteStep;
    /**
     * While true, modes 0 to 2 of advanceCalendar skip one step and then clear it.
     */
    private boolean suppressed;
    public static long pollInterval = 2L;
    /**
     * Message formats for a slot past its limit: index 0 for the 22 o'clock limit, 1 for noon, and
     * 2 for the end hour with start, end and time arguments.
     */
    private static final String lookupStrings[];

    /**
     * Fills lookupStrings once at class load; each entry runs through the same character loop with
     * the same five keys.
     */
    static 
    {
        String strings[] = new String[3];
        char chars[] = "".toCharArray();
        for(int i = 0; chars.length > i; i++)
        {
            char c = chars[i];
            int key;
            switch(i % 5)
            {
            default:
                key = 91;
                break;

            case 1:
                key = 89;
                break;

            case 2:
                key = 55;
                break;

            case 3:
                key = 121;
                break;

            case 0:
                key = 114;
                break;
            }
            chars[i] = (char)(c ^ key);
        }
        strings[0] = (new String(chars)).intern();

        chars = "".toCharArray();
        for(int i = 0; chars.length > i; i++)
        {
            char c = chars[i];
            int key;
            switch(i % 5)
            {
            default:
                key = 91;
                break;

            case 1:
                key = 89;
                break;

            case 2:
                key = 55;
                break;

            case 3:
                key = 121;
                break;

            case 0:
                key = 114;
                break;
            }
            chars[i] = (char)(c ^ key);
        }
        strings[1] = (new String(chars)).intern();

        chars = "".toCharArray();
        for(int i = 0; chars.length > i; i++)
        {
            char c = chars[i];
            int key;
            switch(i % 5)
            {
            default:
                key = 91;
                break;

            case 1:
                key = 89;
                break;

            case 2:
                key = 55;
                break;

            case 3:
                key = 121;
                break;

            case 0:
                key = 114;
                break;
            }
            chars[i] = (char)(c ^ key);
        }
        strings[2] = (new String(chars)).intern();
        lookupStrings = strings;
    }
}
