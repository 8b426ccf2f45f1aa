/*
 * Sets a column number, typed in the owner's column field, on the owner's cells: either on all of
 * them or only on those whose description names a chosen weekday. The table model then fires a
 * data change and the owner refreshes. Text that is not an integer stops the action before any
 * cell changes.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Calendar;

class WeekdayColumnListener implements ActionListener {

    private final Owner owner;

    WeekdayColumnListener(final Owner owner) {
        this.owner = owner;
    }

    public void actionPerformed(final ActionEvent e) {
        int column;
        // An empty field also throws here, so in that case nothing is refreshed either.
        try {
            column = Integer.parseInt(Owner.columnField(owner).getText());
        } catch (NumberFormatException ex) {
            return;
        }
        // An index outside 0..7 matches no case, so no cell changes, yet the table is still
        // notified and refreshed.
        final int weekday = Owner.weekdayChooser(owner).getSelectedIndex();
        // The calendar starts at the current moment; setting DAY_OF_WEEK moves it to that weekday
        // within the current week and keeps the time of day.
        final Calendar c = Calendar.getInstance();
        // index 0 applies to every cell, 1..7 only to cells of Sunday..Saturday
        switch (weekday) {
            case 0:
                for (int i = 0; i < Owner.cells(owner).length; i++) {
                    Owner.cells(owner)[i].setColumn(column);
                }
                break;
            case 1:
                for (int i = 0; i < Owner.cells(owner).length; i++) {
                    String matcher = Owner.cells(owner)[i].describe();
                    // Setting the same weekday on each pass gives the same date every time, so all
                    // cells in this case are tested against one text.
                    c.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
                    // A cell matches when the text DateFormats.getFormat() gives for that day
                    // occurs anywhere in describe(); for index 2 (Monday), a cell changes only if
                    // its description contains the formatted Monday.
                    if (matcher.indexOf(DateFormats.getFormat().format(c.getTime())) > -1) {
                        Owner.cells(owner)[i].setColumn(column);
                    }
                }
                break;
            case 2:
                for (int i = 0; i < Owner.cells(owner).length; i++) {
                    String matcher = Owner.cells(owner)[i].describe();
                    c.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
                    if (matcher.indexOf(DateFormats.getFormat().format(c.getTime())) > -1) {
                        Owner.cells(owner)[i].setColumn(column);
                    }
                }
                break;
            case 3:
                for (int i = 0; i < Owner.cells(owner).length; i++) {
                    String matcher = Owner.cells(owner)[i].describe();
                    c.set(Calendar.DAY_OF_WEEK, Calendar.TUESDAY);
                    if (matcher.indexOf(DateFormats.getFormat().format(c.getTime())) > -1) {
                        Owner.cells(owner)[i].setColumn(column);
                    }
                }
                break;
            case 4:
                for (int i = 0; i < Owner.cells(owner).length; i++) {
                    String matcher = Owner.cells(owner)[i].describe();
                    c.set(Calendar.DAY_OF_WEEK, Calendar.WEDNESDAY);
                    if (matcher.indexOf(DateFormats.getFormat().format(c.getTime())) > -1) {
                        Owner.cells(owner)[i].setColumn(column);
                    }
                }
                break;
            case 5:
                for (int i = 0; i < Owner.cells(owner).length; i++) {
                    String matcher = Owner.cells(owner)[i].describe();
                    c.set(Calendar.DAY_OF_WEEK, Calendar.THURSDAY);
                    if (matcher.indexOf(DateFormats.getFormat().format(c.getTime())) > -1) {
                        Owner.cells(owner)[i].setColumn(column);
                    }
                }
                break;
            case 6:
                for (int i = 0; i < Owner.cells(owner).length; i++) {
                    String matcher = Owner.cells(owner)[i].describe();
                    c.set(Calendar.DAY_OF_WEEK, Calendar.FRIDAY);
                    if (matcher.indexOf(DateFormats.getFormat().format(c.getTime())) > -1) {
                        Owner.cells(owner)[i].setColumn(column);
                    }
                }
                break;
            case 7:
                for (int i = 0; i < Owner.cells(owner).length; i++) {
                    String matcher = Owner.cells(owner)[i].describe();
                    c.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);
                    if (matcher.indexOf(DateFormats.getFormat().format(c.getTime())) > -1) {
                        Owner.cells(owner)[i].setColumn(column);
                    }
                }
                break;
        }
        // All cells are updated first and the table is notified afterwards, so the view redraws
        // once with every new column.
        Owner.tableModel(owner).fireTableDataChanged();
        owner.refresh();
    }
}
