/*
 * Drives the settings window of a tournament through its listeners, as a user's typing, picking
 * and clicking would. Key releases on each count field set that count on the tournament; picking a
 * date, applying a format, toggling the tool bars and clicking in the tournament list each change
 * the tournament or the controller. The helpers call the listeners directly, with no event queue.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

/** The settings window of a tournament as a user types, picks and clicks in it. */
class SettingsTest {

	private static Tournament tournament(String name) {
		Tournament t = new Tournament(new NodeData("p", "p"), name);
		t.setDates(new CalendarValue[] { new CalendarValue(2027, Calendar.MARCH, 1), new CalendarValue(2027, Calendar.MARCH, 8) });
		return t;
	}

	/** Types text into a field as the keyboard does: each key's release after the text changed. */
	private static void type(JTextField field, String text) {
		for (char ch : text.toCharArray()) {
			// The text changes before the release, so the listener reads the new text.
			field.setText(field.getText() + ch);
			// Digits get their VK_0 to VK_9 codes; any other character gets VK_UNDEFINED.
			int code = Character.isDigit(ch) ? KeyEvent.VK_0 + (ch - '0') : KeyEvent.VK_UNDEFINED;
			release(field, code, ch);
		}
	}

	private static void release(JTextField field, int code, char ch) {
		// Arguments are source, event type, time, modifiers, key code and key character.
		KeyEvent e = new KeyEvent(field, KeyEvent.KEY_RELEASED, 0, 0, code, ch);
		for (KeyListener l : field.getKeyListeners())
			l.keyReleased(e);
	}

	private static void click(JComponent c) {
		// One click at (1, 1), with no popup trigger.
		MouseEvent e = new MouseEvent(c, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false);
		for (MouseListener l : c.getMouseListeners())
			l.mouseClicked(e);
	}

	@Test
	void eachFieldSetsItsCountAndTheTeamAndMatchCountsEmptyTheRoster() {
		Tournament t = tournament("cup");
		Settings s = Controller.getHandler(new Controller(null, t));
		for (int mode = 0; mode < Settings.CAPTIONS.length; mode++) {
			JTextField f = Settings.getField(s, mode);
			f.setText("");
			// Field mode gets 10 + mode, typed digit by digit: field 0 reads 1 and then 10, field
			// 7 reads 1 and then 17.
			type(f, String.valueOf(10 + mode));
		}
		assertEquals(10, t.getTeamCount());
		assertEquals(11, t.getMatchCount());
		assertEquals(12, t.getRoundCount());
		assertEquals(13, t.getLimit());
		assertEquals(14, t.getScore());
		assertEquals(15, t.getDraws());
		assertEquals(16, t.getLosses());
		assertEquals(17, t.getWins());

		t.getRoster().getNames().addElement("A");
		// Field 0 still holds 10, so typing 2 makes 102, and changing the team count empties the
		// roster.
		type(Settings.getField(s, 0), "2");
		assertEquals(102, t.getTeamCount());
		assertTrue(t.getRoster().getNames().isEmpty());
	}

	@Test
	void aKeyThatIsNoDigitEmptiesTheFieldAndChangesNothing() {
		Tournament t = tournament("cup");
		Settings s = Controller.getHandler(new Controller(null, t));
		JTextField rounds = Settings.getField(s, 2);
		rounds.setText("");
		type(rounds, "4");
		// A non-digit empties the field and leaves the round count at 4.
		type(rounds, "x");
		assertEquals("", rounds.getText());
		assertEquals(4, t.getRoundCount());
		// shift alone leaves the field as it is
		rounds.setText("5");
		// Releasing shift still reads the field, so the count takes the 5 set just before.
		release(rounds, KeyEvent.VK_SHIFT, KeyEvent.CHAR_UNDEFINED);
		assertEquals("5", rounds.getText());
		assertEquals(5, t.getRoundCount());
	}

	@Test
	void aPickedDateBecomesTheTournamentsAndMarksItChanged() {
		Tournament t = tournament("cup");
		Settings s = Controller.getHandler(new Controller(null, t));
		assertFalse(t.isDirty());
		// Picking 15 March on the end picker replaces the last date.
		DatePanel.getEndPicker(Settings.getDatePanel(s)).setSelectedDate(new GregorianCalendar(2027, Calendar.MARCH, 15).getTime());
		CalendarValue[] dates = t.getDates();
		assertEquals(15, dates[dates.length - 1].get(Calendar.DATE));
		assertTrue(t.isDirty());
	}

	@Test
	void theAppliedFormatIsTheTournamentsAndMarksItChangedUnlessLocked() {
		Tournament t = tournament("cup");
		Controller c = new Controller(null, t);
		ToolPanel p = Controller.getToolPanel(c);
		t.setEqualityShown(true);
		ToolPanel.getFormatBox(p).setSelectedIndex(2);
		ToolPanel.getApplyButton(p).doClick();
		// Applying format 2 sets the mode and the applied format, and marks the tournament
		// changed.
		assertEquals(2, t.getMode());
		assertEquals(2, p.getAppliedFormat());
		assertTrue(t.isDirty());

		t.setDirty(false);
		ToolPanel.getLockBox(p).setSelected(true);
		ToolPanel.getFormatBox(p).setSelectedIndex(0);
		ToolPanel.getApplyButton(p).doClick();
		// With the lock set, the format is still applied, but the tournament is not marked
		// changed.
		assertEquals(0, t.getMode());
		assertFalse(t.isDirty());
	}

	@Test
	void theToolBarBoxHidesTheToolBars() {
		Controller c = new Controller(null, tournament("cup"));
		// One click toggles the box and hides the first tool bar.
		ToolPanel.getShowBarsBox(Controller.getToolPanel(c)).doClick();
		assertFalse(c.getSettings().getToolBars()[0].isVisible());
	}

	@Test
	void aClickedTournamentIsShownUnlessTheListIsLocked() {
		Tournament first = tournament("first");
		Tournament second = tournament("second");
		second.setRoundCount(7);
		Controller c = new Controller(null, first);
		TournamentListPanel chooser = Controller.getChooser(c);
		// The list is the view of the scroll pane that is the panel's first child; the lock button
		// is the second child of its second child.
		JList list = (JList) ((javax.swing.JScrollPane) chooser.getPanel().getComponent(0)).getViewport().getView();
		list.setListData(new Object[] { first, second });

		JButton lock = (JButton) ((javax.swing.JPanel) chooser.getPanel().getComponent(1)).getComponent(1);
		click(lock);
		list.setSelectedIndex(1);
		// While locked, clicking a row leaves the shown tournament as it was.
		click(list);
		assertSame(first, c.current());

		// A second click on the lock unlocks the list.
		click(lock);
		list.setSelectedIndex(1);
		click(list);
		assertSame(second, c.current());
		// The settings field for rounds shows the new tournament's 7, and AppContext keeps the
		// selection by name.
		assertEquals("7", Settings.getField(Controller.getHandler(c), 2).getText());
		assertEquals("second", AppContext.getInstance().getSelection());
	}
}
