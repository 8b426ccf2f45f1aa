package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Vector;

import org.junit.jupiter.api.Test;

class MatchDialogTest {

	@Test
	void aResultEnteredInTheMatchPanelMovesTheWinnerOn() {
		Tournament t = Fixtures.tournament(4, 2);
		t.setFormat(3);
		BracketBuilder builder = new BracketBuilder(t, true);
		builder.setSlots(Fixtures.slots(8));
		Vector v = builder.buildBracket();
		Match[] m = (Match[]) v.toArray(new Match[v.size()]);
		t.setMatches(new Match[][] { m });
		long start = m[0].getSlot().getMillis();

		DialogHolder holder = new DialogHolder(null, m[0], new Plan("1", m), false, new Vector());
		holder.firstScore.setText("1");
		holder.secondScore.setText("3");
		holder.save();
		assertEquals(3, m[0].getSecondScore());
		assertEquals(start, m[0].getSlot().getMillis());
		assertEquals(m[0].getSecondTeam().getName(), m[2].getFirstTeam().getName());
	}

	@Test
	void theCheckShowsAClashWithBothMatches() {
		Tournament t = Fixtures.tournament(4, 2);
		CalendarValue at = new CalendarValue(2027, 2, 1, 10, 0);
		t.setMatches(new Match[][] { { Fixtures.match(t, "T1", "T2", "C1", at, 0), Fixtures.match(t, "T3", "T4", "C1", at.copy(), 1) } });
		CheckPanel panel = new CheckPanel(t, () -> { });
		panel.check();
		String text = panel.report.getText();
		assertTrue(text.startsWith("C1") && text.contains("T1 - T2") && text.contains("T3 - T4"), text);
	}
}
