/*
 * Checks ScheduleView as a table of matches: it is empty until generate schedules the tournament
 * and then lists one row per match, with round number, time, court and first team. The second case
 * sets a Monday start hour through the hours panel and checks that the first match starts then.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class ScheduleViewTest {

    @Test
    void generateListsTheMatchesByRoundWithTimeAndCourt() {
        Tournament t = ScheduleFixtures.tournament(5, 2);
        ScheduleView view = new ScheduleView(t);
        assertEquals(0, view.getRowCount());
        view.generate();
        // Five teams give 10 pairings and so 10 rows.
        assertEquals(10, view.getRowCount());
        // Columns: 0 is the round number from 1, 2 the time, 3 the court, 4 the first team.
        assertEquals(1, view.getValueAt(0, 0));
        assertEquals(t.getMatches()[0][0].getSlot().toTimeString(), view.getValueAt(0, 2));
        assertEquals("C1", view.getValueAt(0, 3));
        assertEquals("C2", view.getValueAt(1, 3));
        assertEquals(t.getMatches()[0][0].getFirstTeam().getName(), view.getValueAt(0, 4));
    }

    @Test
    void generateStartsEachDateAtItsWeekdayStartHour() {
        Tournament t = ScheduleFixtures.tournament(4, 1);
        PanelRefresher hours = new PanelRefresher(t, null);
        PanelRefresher.getDayCombo(hours).setSelectedIndex(java.util.Calendar.MONDAY);
        // 1 March 2027 is a Monday, so setting a Monday start of 14 moves the first date's start.
        PanelRefresher.getTextField(hours).setText("14");
        new WeekdayApplyListener(hours).actionPerformed(null);
        // The weekday value is applied first, then the panel as a whole.
        new ApplyListener(hours).actionPerformed(null);
        new ScheduleView(t).generate();
        assertEquals(14, t.getMatches()[0][0].getSlot().get(java.util.Calendar.HOUR_OF_DAY));
    }
}
