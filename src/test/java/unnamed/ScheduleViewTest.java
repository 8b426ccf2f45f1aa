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
        assertEquals(10, view.getRowCount());
        assertEquals(1, view.getValueAt(0, 0));
        assertEquals(t.getMatches()[0][0].getSlot().toTimeString(), view.getValueAt(0, 2));
        assertEquals("C1", view.getValueAt(0, 3));
        assertEquals("C2", view.getValueAt(1, 3));
        assertEquals(t.getMatches()[0][0].getFirstTeam().getName(), view.getValueAt(0, 4));
    }
}
