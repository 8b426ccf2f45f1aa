/*
 * Reads a text file of timed entries for named groups and turns each group into a Court whose
 * weekly Availability holds the parts of each day that the entries do not cover, then writes each
 * court as XML. importFromFile parses each line into a LabeledItem and collects the items per
 * group. toCourt then processes each group in turn: it merges overlapping entries within a day,
 * cuts entries that cross midnight, moves on-the-hour ends back one minute, and takes each day's
 * uncovered ranges with toDayRanges. It pads dates lying between entries with whole-day ranges and
 * sorts everything into seven weekday Constraints in buildSchedule. The year field, overwritten by
 * every parsed line, is the shared state that gives each month/day pair its weekday.
 */
package unnamed;

import gov.nasa.gsfc.util.MessageLogger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;
import java.util.Vector;

import net.n3.nanoxml.IXMLElement;
import net.n3.nanoxml.XMLWriter;

public class ScheduleImporter
{
    /**
     * Parses the "date start" and "date end" strings built in importFromFile with the pattern in
     * strings[0]; as an instance field initializer it runs after the static initializer has filled
     * strings.
     */
    public DateFormat dateFormat = new SimpleDateFormat( strings[0] );
    // The year of the entries read, in which their weekdays fall
    public int year = Calendar.getInstance().get( Calendar.YEAR );
    // The courts made, by name, besides their files
    public Hashtable courts = new Hashtable();

    public void importFromFile( String path )
    {
        File inFile = new File( path );
        // A Hashtable to store the Vectors of related LabeledItems
        Hashtable hash = null;
        // Counts every physical line from 1, failing ones included, so reported numbers match the
        // file.
        int lineNumber = 1;
        try
        {
            BufferedReader input = new BufferedReader( new FileReader( inFile ));

            String inputLine = input.readLine();
            // Keys are trimmed group names; each value is a Vector of that group's LabeledItems in
            // file order.
            hash = new Hashtable();
            while ( inputLine != null )
            {
                // Splits on whitespace only, so fields are positional and none may contain spaces.
                StringTokenizer token = new StringTokenizer( inputLine );

                try
                {
                    // Each line needs six tokens in this order, and only date, group, start and
                    // end feed the span; a shorter line makes nextToken throw
                    // NoSuchElementException, which is caught below so that line is reported and
                    // skipped.
                    String date = token.nextToken();
                    String connector = token.nextToken();
                    String group = token.nextToken();
                    String timeInterval = token.nextToken();
                    String start = token.nextToken();
                    String end = token.nextToken();
                    // Group name is required
                    if ( group == null || group.length() == 0 )
                    {
                        throw new ConfigException( this, strings[3] );
                    }
                    group = group.trim();
                    if ( ! hash.containsKey( group ) )
                    {
                        hash.put( group, new Vector() );
                    }
                    // Create TimeSpan obj for this entry
                    Calendar tempStart = Calendar.getInstance();
                    // Date and time are rejoined with one space so a single pattern parses both
                    // ends; a ParseException skips the line.
                    tempStart.setTime( dateFormat.parse( date + " " + start ));
                    Calendar tempEnd = Calendar.getInstance();
                    tempEnd.setTime( dateFormat.parse( date + " " + end ));
                    // Each good line overwrites year, so after the loop it holds the year of the
                    // last parsed line, and every later weekday lookup uses that one year.
                    year = tempStart.get( Calendar.YEAR );
                    // An end of exactly 0:00 means the end of the same day: start 10:00 with end
                    // 0:00 becomes 10:00–23:59 instead of being pushed to the next date by the
                    // check below.
                    if ( tempEnd.get( Calendar.HOUR_OF_DAY ) == 0
                            && tempEnd.get( Calendar.MINUTE ) == 0 )
                    {
                        tempEnd.set( Calendar.HOUR_OF_DAY, 23 );
                        tempEnd.set( Calendar.MINUTE, 59 );
                    }
                    // Check to see if the end time is the next day, if so add 1 day
                    if ( tempStart.after( tempEnd ) )
                    {
                        // Example: start 22:00 with end 02:00 parses the end earlier on the same
                        // date, so the end moves to the following date; splitOvernight later cuts
                        // such a span at midnight.
                        tempEnd.add( Calendar.DATE, 1 );
                    }
                    int startHour = tempStart.get( Calendar.HOUR_OF_DAY );
                    int startMinute = tempStart.get( Calendar.MINUTE );
                    int endHour = tempEnd.get( Calendar.HOUR_OF_DAY );
                    int endMinute = tempEnd.get( Calendar.MINUTE );
                    int startMonth = tempStart.get( Calendar.MONTH );
                    int startDayOfMonth = tempStart.get( Calendar.DAY_OF_MONTH );
                    int endMonth = tempEnd.get( Calendar.MONTH );
                    int endDayOfMonth = tempEnd.get( Calendar.DAY_OF_MONTH );

                    // Months come straight from Calendar.MONTH and are zero-based; the span stores
                    // no year, which is recovered only through the year field.
                    TimeSpan span = new TimeSpan( this, startHour, startMinute,
                                endHour, endMinute, startMonth, startDayOfMonth,
                                endMonth, endDayOfMonth );
                    // Create labeled item and add it to the corresponding group
                    LabeledItem labeledItem = new LabeledItem( this, group, span );
                    Vector temp = ( Vector ) hash.get( group );
                    temp.addElement( labeledItem );
                }
                catch ( ParseException parseError )
                {
                    // Failures are per line: the message goes to standard output with the
                    // strings[2] prefix and the line number, and the loop carries on.
                    System.out.println( strings[2] + lineNumber + " " +
                            parseError.getMessage() );
                }
                catch ( ConfigException configError )
                {
                    System.out.println( strings[2] + lineNumber + " " +
                        configError.getMessage() );
                }
                catch ( NoSuchElementException fieldError )
                {
                    System.out.println( strings[2] + lineNumber + " " +
                        fieldError.getMessage() );
                }
                // Reading the next line and counting it come after the catch blocks, so a failing
                // line still advances the loop.
                inputLine = input.readLine();
                lineNumber++;
            }
            // Loop over the elements of Hashtable
            Enumeration elements = hash.elements();
            while ( elements.hasMoreElements() )
            {
                // One court per group, and a null result is skipped; Hashtable enumeration has no
                // fixed order, so courts are built and saved in an unspecified order.
                Court court = toCourt( ( Vector ) elements.nextElement() );
                if ( court != null )
                {
                    // A court whose name is already a key replaces the earlier entry.
                    courts.put( court.getName(), court );
                    saveScheduleXml( court );
                }
            }
            input.close();
        }
        catch ( Exception e )
        {
            // Any other failure, including an IOException while opening or reading, ends the
            // import; courts stored before it remain in courts.
            e.printStackTrace();
        }
    }

    // Turns one group's entries (a Vector of LabeledItems) into a court with
    // the free ranges of each weekday; null if the group has no entries
    public Court toCourt( Vector items )
    {
        // The ArrayUtil.sort call comes first because groupByDay joins only adjacent entries of
        // the same date and mergeOverlaps expects start-time order.
        ArrayUtil.sort( items );
        // Vector of LabeledItems
        Vector labeledItems = new Vector();
        // Vector of DayIntervals
        Vector dayIntervals = new Vector();
        Vector vectorsOfLabeledItems = groupByDay( items );
        // Each vector represents the values for a specific day
        for ( int i = 0; i < vectorsOfLabeledItems.size(); i++ )
        {
            Vector temp = ( Vector ) vectorsOfLabeledItems.elementAt( i );
            // If more than one item on a given day, merge overlaps
            if ( temp.size() > 1 )
            {
                // Only days with two or more entries are merged; mergeOverlaps reads element 0, so
                // it is never handed an empty vector here.
                temp = mergeOverlaps( temp );
            }
            // Splitting comes after merging; the second half of an overnight span is dated the
            // next day but stays in this sequence until the regrouping below.
            temp = splitOvernight( temp );
            for ( int j = 0; j < temp.size(); j++ )
            {
                labeledItems.addElement( temp.elementAt( j ));
            }
        }
// Now labeledItems is an array of labeledItem objects with overlapped entries and
// overnights split out
// Hour subtraction still needed
        String groupName = null;
        // Modify hour values
        for ( int i = 0; i < labeledItems.size(); i++ )
        {
            LabeledItem labeledItem = ( LabeledItem ) labeledItems.elementAt( i );
            // Every item in the vector came from one group key, so the first label names the
            // court; groupName stays null only when there are no items.
            if ( groupName == null )
            {
                groupName = labeledItem.label;
            }
            // Rounding runs after the split, so first halves ending 23:59 are untouched while ends
            // like 14:00 become the inclusive minute 13:59.
            roundEndTime( labeledItem );
        }
// These Vectors are still arranged in specific days
        Vector groups = groupByDay( labeledItems );
        for ( int i = 0; i < groups.size(); i++ )
        {
            // Each day's entries become that day's uncovered ranges, one Vector of DayIntervals
            // per date.
            dayIntervals.addElement( toDayRanges( ( Vector ) groups.elementAt( i )));
        }
        dayIntervals = fillMissingDays( dayIntervals );
        if ( groupName == null )
        {
            // An empty group gives no court; fillMissingDays has already returned an empty result
            // by then.
            return null;
        }
        return buildSchedule( dayIntervals, groupName );
    }

    // Sorts the day intervals and fills days without any interval with whole-day ranges
    public Vector fillMissingDays( Vector vectorOfVectors )
    {
        // Flattens the per-day vectors into one list before sorting.
        Vector allIntervals = new Vector();
        for ( int i = 0; i < vectorOfVectors.size(); i++ )
        {
            Vector temp = ( Vector ) vectorOfVectors.elementAt( i );
            for ( int j = 0; j < temp.size(); j++ )
            {
                allIntervals.addElement( temp.elementAt( j ));
            }
        }
        Vector filled = new Vector();
        DayInterval dayArray[] = new DayInterval[ allIntervals.size() ];
        for ( int i = 0; i < allIntervals.size(); i++ )
        {
            dayArray[i] = ( DayInterval ) allIntervals.elementAt( i );
        }
        // After sorting, adjacent array entries can be compared as consecutive dates.
        ArrayUtil.sort( dayArray );
        Calendar current = Calendar.getInstance();
        // test is cloned from current, so both share the same time-of-day fields and their
        // comparison depends on the date alone.
        Calendar test = ( Calendar ) current.clone();
        for ( int i = 0; i < dayArray.length; i++ )
        {
            DayInterval day = dayArray[i];
            filled.addElement( day );
            int month = day.getStartMonth();
            int dayOfMonth = day.getStartDay();
            current.set( Calendar.YEAR, year );
            current.set( Calendar.MONTH, month );
            current.set( Calendar.DAY_OF_MONTH, dayOfMonth );
            // Nothing is added after the last interval, and nothing before the first, so only gaps
            // between dates are padded.
            if ( i == dayArray.length - 1 )
            {
                break;
            }
            DayInterval nextDay = dayArray[i + 1];
            int nextMonth = nextDay.getStartMonth();
            int nextDayOfMonth = nextDay.getStartDay();
            test.set( Calendar.YEAR, year );
            test.set( Calendar.MONTH, nextMonth );
            test.set( Calendar.DAY_OF_MONTH, nextDayOfMonth );
            // Starts at the day after current and adds a whole-day range for each date strictly
            // before the next interval's date; intervals on day 3 and day 6 of a month add day 4
            // and day 5 as 0:00–23:59, while consecutive or repeated dates add nothing.
            current.add( Calendar.DATE, 1 );
            while ( current.before( test ) && ! current.equals( test ) )
            {
                int nextToMonth = current.get( Calendar.MONTH );
                int nextToDay = current.get( Calendar.DATE );
                // Arguments are start hour, start minute, end hour, end minute, then start month
                // and day and end month and day, as in every DayInterval built here.
                DayInterval newDay = new DayInterval( 0, 0, 23, 59, nextToMonth,
                        nextToDay, nextToMonth, nextToDay );
                filled.addElement( newDay );
                current.add( Calendar.DATE, 1 );
            }
        }
        return filled;
    }

    public void saveScheduleXml( Court court )
    {
        try
        {
            String directory = WindowUtil.getScheduleDirectory();
            // Without a configured directory nothing is written and no error is reported.
            if ( directory == null || directory.length() == 0 )
            {
                return;
            }
            String courtName = DateFormats.toFileName( court.getName() );
            // The directory string is concatenated directly, so it must end with its own
            // separator; the court name passes through DateFormats.toFileName and strings[5] is
            // appended.
            File file = new File( directory + courtName + strings[5] );
            IXMLElement xmlElement = new ScheduleXmlBuilder().toXml( court );
            PrintWriter output = new PrintWriter( new FileWriter( file ));
            XMLWriter writer = new XMLWriter( output );
            writer.write( xmlElement );
            output.close();
        }
        catch ( IOException e1 )
        {
            MessageLogger messageLogger = MessageLogger.getInstance();
            // Only IOException is caught; it is logged through MessageLogger and the caller moves
            // on to the next court.
            messageLogger.writeError( null, strings[4], false, e1 );
        }
    }

    /**
     * Sorts the intervals into weekdays like buildSchedule but writes them into an existing court,
     * replacing its constraints.
     */
    public void assignDaysTo( Vector dayIntervals, Court court )
    {
        Constraint weeklySchedule[] = new Constraint[7];
        for ( int i = 0; i < weeklySchedule.length; i++ )
        {
            weeklySchedule[i] = new Constraint();
        }
        for ( int i = 0; i < dayIntervals.size(); i++ )
        {
            DayInterval day = ( DayInterval ) dayIntervals.elementAt( i );
            int month = day.getStartMonth();
            int dayOfMonth = day.getStartDay();
            Calendar curDate = Calendar.getInstance();
            curDate.set( Calendar.YEAR, year );
            curDate.set( Calendar.MONTH, month );
            curDate.set( Calendar.DAY_OF_MONTH, dayOfMonth );
            // DAY_OF_WEEK runs from Sunday as 1 to Saturday as 7; the decrement below turns that
            // into array index 0 to 6.
            int dayOfWeek = curDate.get( Calendar.DAY_OF_WEEK );
            dayOfWeek--;
            try
            {
                // A rejected interval has its stack trace printed and is dropped; the remaining
                // intervals are still added.
                weeklySchedule[dayOfWeek].addInterval( day );
            }
            catch ( InvalidDayException e1 )
            {
                e1.printStackTrace();
            }
            catch ( OverlapException e )
            {
                e.printStackTrace();
            }
        }
        Availability availability = court.getAvailability();
        availability.setConstraints( weeklySchedule );
    }

    /**
     * Intervals from every date that shares a weekday go into the same Constraint in list order;
     * for example an interval dated on a Monday gets DAY_OF_WEEK 2 and lands at index 1.
     */
    public Court buildSchedule( Vector dayIntervals, String groupName )
    {
        // Court to return
        Court court = new Court( groupName );
        // Array of seven constraints
        Constraint weeklySchedule[] = new Constraint[7];
        for ( int i = 0; i < weeklySchedule.length; i++ )
        {
            weeklySchedule[i] = new Constraint();
        }
        // Add day intervals to the appropriate constraint
        for ( int i = 0; i < dayIntervals.size(); i++ )
        {
            DayInterval day = ( DayInterval ) dayIntervals.elementAt( i );
            int month = day.getStartMonth();
            int dayOfMonth = day.getStartDay();
            // Only year, month and day are set; the leftover time-of-day fields do not change
            // DAY_OF_WEEK.
            Calendar curDate = Calendar.getInstance();
            curDate.set( Calendar.YEAR, year );
            curDate.set( Calendar.MONTH, month );
            curDate.set( Calendar.DAY_OF_MONTH, dayOfMonth );
            // dayOfWeek will be a value in the range 1-7
            int dayOfWeek = curDate.get( Calendar.DAY_OF_WEEK );
            // dayOfWeek becomes 0-6 to correspond to Array index
            dayOfWeek--;
            try
            {
                weeklySchedule[dayOfWeek].addInterval( day );
            }
            catch ( InvalidDayException e1 )
            {
                e1.printStackTrace();
            }
            catch ( OverlapException e )
            {
                e.printStackTrace();
            }
        }
        // Load the weeklySchedule array into the court object
        Availability availability = court.getAvailability();
        // All seven constraints replace whatever the new court's Availability held.
        availability.setConstraints( weeklySchedule );
        return court;
    }

    /**
     * Same weekday sorting as buildSchedule, but the input is a vector of per-day vectors, the
     * shape toDayRanges yields, and no missing dates are padded.
     */
    public Court buildScheduleFromRanges( Vector daysOfDayVectors, String groupName )
    {
        // Court to return
        Court court = new Court( groupName );
        // Array of seven constraints - one for each day of week
        Constraint weeklySchedule[] = new Constraint[7];
        for ( int i = 0; i < weeklySchedule.length; i++ )
        {
            weeklySchedule[i] = new Constraint();
        }
        for ( int i = 0; i < daysOfDayVectors.size(); i++ )
        {
            Vector vectorOfDayIntervals = ( Vector ) daysOfDayVectors.elementAt( i );
            // Add day intervals to the appropriate constraint
            for ( int j = 0; j < vectorOfDayIntervals.size(); j++ )
            {
                DayInterval day = ( DayInterval ) vectorOfDayIntervals.elementAt( j );
                int month = day.getStartMonth();
                int dayOfMonth = day.getStartDay();
                Calendar curDate = Calendar.getInstance();
                curDate.set( Calendar.YEAR, year );
                curDate.set( Calendar.MONTH, month );
                curDate.set( Calendar.DAY_OF_MONTH, dayOfMonth );
                // dayOfWeek will be a value in the range 1-7
                int dayOfWeek = curDate.get( Calendar.DAY_OF_WEEK );
                // dayOfWeek becomes 0-6 to correspond to Array index
                dayOfWeek--;
                try
                {
                    weeklySchedule[dayOfWeek].addInterval( day );
                }
                catch ( InvalidDayException e1 )
                {
                    e1.printStackTrace();
                }
                catch ( OverlapException e )
                {
                    e.printStackTrace();
                }
            }
        }
        // Load the weeklySchedule array into the court object
        Availability availability = court.getAvailability();
        availability.setConstraints( weeklySchedule );
        return court;
    }

    /**
     * Returns the ranges of one date not covered by its items, which must share that date, be in
     * order, not overlap and have inclusive ends; items 9:00–11:59 and 14:00–15:59 give 0:00–8:59,
     * 12:00–13:59 and 16:00–23:59.
     */
    public Vector toDayRanges( Vector items )
    {
        Vector ranges = new Vector();
        // Month and day of the first item label every range produced; later items contribute only
        // hours and minutes.
        LabeledItem item = ( LabeledItem ) items.elementAt( 0 );
        TimeSpan span = item.value;
        int month = span.getStartMonth();
        int dayOfMonth = span.getStartDay();
        int startHour = span.getStartHour();
        int startMinute = span.getStartMinute();
        int endHour = span.getEndHour();
        int endMinute = span.getEndMinute();
        // cal holds the start of the next uncovered range; only its hour and minute are read, so
        // its date part does not matter.
        Calendar cal = Calendar.getInstance();
        // If the first item starts at 24:00, the next range starts one minute
        // after its end time
        Calendar temp = null;
        // Hour 24 is the marker splitOvernight gives a second half and hour 0 is plain midnight;
        // either way no range is needed before the item.
        if ( ( startHour == 24 || startHour == 0 ) && startMinute == 0 )
        {
            cal.set( Calendar.HOUR_OF_DAY, endHour );
            cal.set( Calendar.MINUTE, endMinute );
            cal.add( Calendar.MINUTE, 1 );
        }
        // First day range goes from 0:00 to the start time of the first
        // day interval in the vector
        else
        {
            cal.set( Calendar.HOUR_OF_DAY, 0 );
            cal.set( Calendar.MINUTE, 0 );
            temp = Calendar.getInstance();
            temp.set( Calendar.HOUR_OF_DAY, startHour );
            temp.set( Calendar.MINUTE, startMinute );
            // The range ends one minute before the item starts so they never share a minute: start
            // 9:00 gives 0:00–8:59.
            temp.add( Calendar.MINUTE, -1 );
            ranges.addElement( new DayInterval( cal.get( Calendar.HOUR_OF_DAY ),
                    cal.get( Calendar.MINUTE ), temp.get( Calendar.HOUR_OF_DAY ),
                    temp.get( Calendar.MINUTE ), month, dayOfMonth, month, dayOfMonth ));
// If this is the only element, close the day up to 23:59
            cal.set( Calendar.HOUR_OF_DAY, endHour );
            cal.set( Calendar.MINUTE, endMinute );
            // The next range begins one minute after the inclusive end: end 11:59 gives 12:00.
            cal.add( Calendar.MINUTE, 1 );
            // A lone item closes the day here; the final check below then fails because temp is
            // set and there is one item, so the closing range is not added twice.
            if ( items.size() == 1 && ( endHour != 23 || endMinute != 59 ))
            {
                ranges.addElement( new DayInterval( cal.get( Calendar.HOUR_OF_DAY ),
                        cal.get( Calendar.MINUTE ), 23, 59, month, dayOfMonth, month,
                        dayOfMonth ));
            }
        }
        for ( int i = 1; i < items.size(); i++ )
        {
            item = ( LabeledItem ) items.elementAt( i );
            span = item.value;
            startHour = span.getStartHour();
            startMinute = span.getStartMinute();
            endHour = span.getEndHour();
            endMinute = span.getEndMinute();
            // temp is null here only when the first item started at midnight or the previous pass
            // went through this branch.
            if ( temp == null )
            {
                temp = Calendar.getInstance();
                temp.set( Calendar.HOUR_OF_DAY, startHour );
                temp.set( Calendar.MINUTE, startMinute );
                temp.add( Calendar.MINUTE, -1 );

                ranges.addElement( new DayInterval( cal.get( Calendar.HOUR_OF_DAY ),
                        cal.get( Calendar.MINUTE ), temp.get( Calendar.HOUR_OF_DAY ),
                        temp.get( Calendar.MINUTE ), month, dayOfMonth, month, dayOfMonth ));
                // An item reaching 23:59 leaves nothing uncovered after it, so the ranges are
                // returned at once.
                if ( endHour == 23 && endMinute == 59 )
                {
                    return ranges;
                }
                cal.set( Calendar.HOUR_OF_DAY, endHour );
                cal.set( Calendar.MINUTE, endMinute );
                cal.add( Calendar.MINUTE, 1 );
                // Resetting temp sends the next item through this branch again.
                temp = null;
            }
            else
            {
                temp = Calendar.getInstance();
                temp.set( Calendar.HOUR_OF_DAY, startHour );
                temp.set( Calendar.MINUTE, startMinute );
                temp.add( Calendar.MINUTE, -1 );

                ranges.addElement( new DayInterval( cal.get( Calendar.HOUR_OF_DAY ),
                        cal.get( Calendar.MINUTE ), temp.get( Calendar.HOUR_OF_DAY ),
                        temp.get( Calendar.MINUTE ), month, dayOfMonth, month, dayOfMonth ));
                cal.set( Calendar.HOUR_OF_DAY, endHour );
                cal.set( Calendar.MINUTE, endMinute );
                cal.add( Calendar.MINUTE, 1 );
            }
        }
// Close the day with a range up to 23:59
        if ( ( temp == null || items.size() > 1 ) && ( endHour != 23 || endMinute != 59 ))
        {
            // Runs when the first item began at midnight or there were several items, and the last
            // end is not 23:59; a lone item 24:00–01:59 yields 2:00–23:59.
            ranges.addElement( new DayInterval( cal.get( Calendar.HOUR_OF_DAY ),
                    cal.get( Calendar.MINUTE ), 23, 59, month, dayOfMonth, month, dayOfMonth ));
        }
        return ranges;
    }

    // Moves an end time on a full hour back by one minute
    public void roundEndTime( LabeledItem item )
    {
        // A 14:00 end becomes 13:59, so toDayRanges' one-minute step starts the next range at
        // exactly 14:00; ends off the hour stay unchanged, and the dates are copied as they are
        // into the replacement span.
        TimeSpan span = item.value;
        // If end time is HH:00, subtract one from end minute
        if ( span.getEndMinute() == 0 )
        {
            Calendar cal = Calendar.getInstance();
            cal.set( Calendar.HOUR_OF_DAY, span.getEndHour() );
            cal.set( Calendar.MINUTE, span.getEndMinute() );
            cal.add( Calendar.MINUTE, -1 );
            TimeSpan newSpan = new TimeSpan( this, span.getStartHour(), span.getStartMinute(),
                    cal.get( Calendar.HOUR_OF_DAY ), cal.get( Calendar.MINUTE ), span.getStartMonth(),
                    span.getStartDay(), span.getEndMonth(), span.getEndDay() );
            item.setValue( newSpan );
        }
    }

    // Groups an array of LabeledItems by their days
    public Vector groupByDay( Vector items )
    {
        // Groups runs of adjacent items with equal month and day: dates 3, 3, 4, 3 in one month
        // give three groups, the last day 3 separate from the first two.
        Vector result = new Vector();
        // Return if list is empty
        if ( items.size() <= 0 )
        {
            return result;
        }
        LabeledItem temp = ( LabeledItem ) items.elementAt( 0 );
        int currentDay = temp.value.getStartDay();
        int currentMonth = temp.value.getStartMonth();
        Vector dayItems = new Vector();
        dayItems.addElement( temp );
        for ( int i = 1; i < items.size(); i++ )
        {
            temp = ( LabeledItem ) items.elementAt( i );
            if ( currentDay == temp.value.getStartDay() && currentMonth == temp.value.getStartMonth() )
            {
                dayItems.addElement( temp );
            }
            else
            {
                result.addElement( dayItems );
                currentDay = temp.value.getStartDay();
                currentMonth = temp.value.getStartMonth();
                dayItems = new Vector();
                dayItems.addElement( temp );
            }
        }
        result.addElement( dayItems );
        return result;
    }

    // Flattens an array of LabeledItem grouped by day
    public Vector flattenGroups( Vector nestedGroups )
    {
        // Concatenates the groups in order, undoing groupByDay.
        Vector result = new Vector();
        for ( int i = 0; i < nestedGroups.size(); i++ )
        {
            Vector temp = ( Vector ) nestedGroups.elementAt( i );
            for ( int j = 0; j < temp.size(); j++ )
            {
                result.addElement( temp.elementAt( j ));
            }
        }
        return result;
    }

    // Checks to see if a LabeledItem vector is an overnight and splits it
    // out into two vectors
    public Vector splitOvernight( Vector items )
    {
        Vector result = new Vector();
        for ( int i = 0; i < items.size(); i++ )
        {
            LabeledItem item = ( LabeledItem ) items.elementAt( i );
            TimeSpan span = item.value;
            Calendar date = Calendar.getInstance();
            // dateEnd is cloned from date, so year and time agree and only the month and day set
            // below decide whether the span crosses a date.
            Calendar dateEnd = ( Calendar ) date.clone();
            date.set( Calendar.MONTH, span.getStartMonth() );
            date.set( Calendar.DAY_OF_MONTH, span.getStartDay() );
            dateEnd.set( Calendar.MONTH, span.getEndMonth() );
            dateEnd.set( Calendar.DAY_OF_MONTH, span.getEndDay() );
            // Example: 22:00 on day 3 to 01:59 on day 4 becomes 22:00–23:59 on day 3 and
            // 24:00–01:59 on day 4.
            if ( dateEnd.after( date ) )
            {
                // First half of the overnight
                TimeSpan newSpan1 = new TimeSpan( this, span.getStartHour(), span.getStartMinute(), 23, 59,
                        span.getStartMonth(), span.getStartDay(), span.getStartMonth(), span.getStartDay() );
                // Second half of the overnight
                TimeSpan newSpan2 = new TimeSpan( this, 24, 0, span.getEndHour(), span.getEndMinute(),
                        span.getEndMonth(), span.getEndDay(), span.getEndMonth(), span.getEndDay() );
                result.addElement( new LabeledItem( this, item.label, newSpan1 ));
                result.addElement( new LabeledItem( this, item.label, newSpan2 ));
            }
            else
            {
                // Items starting and ending on the same date pass through unchanged.
                result.addElement( item );
            }
        }
        return result;
    }

    // Merges overlapped grouped entries
    // Assumes that array is of entries for the same day using sorted
    // start times
    public Vector mergeOverlaps( Vector items )
    {
        // Sweeps the items while item1 accumulates merged spans; the vector must be non-empty
        // because element 0 is read unconditionally.
        Vector result = new Vector();
        LabeledItem item1 = ( LabeledItem ) items.elementAt( 0 );
        TimeSpan span1 = item1.value;
        for ( int i = 1; i < items.size(); i++ )
        {
            LabeledItem item2 = ( LabeledItem ) items.elementAt( i );
            TimeSpan span2 = item2.value;
            if ( span1.overlaps( span2 ) )
            {
                // The merged item keeps item1's start and takes the later end, and is then
                // compared with the next item.
                item1 = mergeEntries( item1, item2 );
                span1 = item1.value;
            }
            else
            {
                result.addElement( item1 );
                item1 = item2;
                span1 = span2;
            }
        }
        // The last accumulated item is added here, so the result always holds at least one item.
        result.addElement( item1 );
        return result;
    }

    // Merges two entries into one from the start of the first to the later end
    public LabeledItem mergeEntries( LabeledItem first, LabeledItem second )
    {
        String label = first.label;
        TimeSpan span1 = first.value;
        TimeSpan span2 = second.value;
        // Each end is compared as one minute count, endDate() scaled by 1440 minutes per day plus
        // endMinuteOfDay(), in long arithmetic.
        if ( span2.endDate() * 1440L + span2.endMinuteOfDay() < span1.endDate() * 1440L + span1.endMinuteOfDay() )
        {
            // If the second span ends first, as 10:00–11:00 inside 9:00–12:00, the first span's
            // end is kept and the merge gives 9:00–12:00.
            span2 = span1;
        }
        int startHour = span1.getStartHour();
        int startMinute = span1.getStartMinute();
        int endHour = span2.getEndHour();
        int endMinute = span2.getEndMinute();
        int startMonth = span1.getStartMonth();
        int startDate = span1.getStartDay();
        int endMonth = span2.getEndMonth();
        int endDate = span2.getEndDay();
        TimeSpan newSpan = new TimeSpan( this, startHour, startMinute, endHour,
            endMinute, startMonth, startDate, endMonth, endDate );
        // The label comes from the first item; both come from the same group.
        return new LabeledItem( this, label, newSpan );
    }


    /**
     * Filled once by the static initializer: index 0 is the date pattern, 2 prefixes line errors,
     * 3 is the missing-group message, 4 the log message and 5 the file suffix.
     */
    private static String[] strings;

    /**
     * Runs once when the class loads, before any instance field initializer, which is why
     * dateFormat can read strings[0].
     */
    static
    {
        String[] decodedStrings = new String[6];
        char[] chars;

        chars = "".toCharArray();
        for ( int i = 0; i < chars.length; i++ )
        {
            // Each character is XORed with a key that cycles through five values by position i %
            // 5; the same loop builds all six entries.
            chars[i] ^= i % 5 == 0 ? 41 : ( i % 5 == 1 ? 70 : ( i % 5 == 2 ?
                80 : ( i % 5 == 3 ? 14 : 76 )));
        }
        decodedStrings[0] = new String( chars ).intern();

        chars = "".toCharArray();
        for ( int i = 0; i < chars.length; i++ )
        {
            chars[i] ^= i % 5 == 0 ? 41 : ( i % 5 == 1 ? 70 : ( i % 5 == 2 ?
                80 : ( i % 5 == 3 ? 14 : 76 )));
        }
        decodedStrings[1] = new String( chars ).intern();

        chars = "".toCharArray();
        for ( int i = 0; i < chars.length; i++ )
        {
            chars[i] ^= i % 5 == 0 ? 41 : ( i % 5 == 1 ? 70 : ( i % 5 == 2 ?
                80 : ( i % 5 == 3 ? 14 : 76 )));
        }
        decodedStrings[2] = new String( chars ).intern();

        chars = "".toCharArray();
        for ( int i = 0; i < chars.length; i++ )
        {
            chars[i] ^= i % 5 == 0 ? 41 : ( i % 5 == 1 ? 70 : ( i % 5 == 2 ?
                80 : ( i % 5 == 3 ? 14 : 76 )));
        }
        decodedStrings[3] = new String( chars ).intern();

        chars = "".toCharArray();
        for ( int i = 0; i < chars.length; i++ )
        {
            chars[i] ^= i % 5 == 0 ? 41 : ( i % 5 == 1 ? 70 : ( i % 5 == 2 ?
                80 : ( i % 5 == 3 ? 14 : 76 )));
        }
        decodedStrings[4] = new String( chars ).intern();

        chars = "".toCharArray();
        for ( int i = 0; i < chars.length; i++ )
        {
            chars[i] ^= i % 5 == 0 ? 41 : ( i % 5 == 1 ? 70 : ( i % 5 == 2 ?
                80 : ( i % 5 == 3 ? 14 : 76 )));
        }
        decodedStrings[5] = new String( chars ).intern();

        // The table is published only after all six entries are built.
        strings = decodedStrings;
    }

}
