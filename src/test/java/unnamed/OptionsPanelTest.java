/*
 * Drives OptionsPanel's buttons and NumericPanel's field, and checks that each click or typed
 * value lands in the shared AppContext singleton that the schedule run reads. The switch enables
 * two of the boxes but does not clear their stored values. The start hour is taken from the field
 * only while the text parses to an hour of the day.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.KeyEvent;

import javax.swing.JTextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** The program's options and the default start hour, as the schedule generators read them. */
class OptionsPanelTest {

	/**
	 * Every option the tests click goes back to off, and the start time goes back to 10:00, so the
	 * next test starts from the same state. The "10" expected before any valid apply relies on
	 * this reset.
	 */
	@AfterEach
	void resetOptions() {
		AppContext c = AppContext.getInstance();
		c.setEnabled(false);
		c.setCompactMode(false);
		c.setTeamCourts(false);
		c.setContinuousRotation(false);
		c.setSkipByePairs(false);
		c.setDefaultStartTime("10", "00");
	}

	@Test
	void eachBoxSetsItsOptionAndTheSwitchEnablesTheFirstTwo() {
		OptionsPanel p = new OptionsPanel(null);
		// The switch is still off after the reset, so the first box starts disabled.
		assertFalse(OptionsPanel.getFirstTarget(p).isEnabled());
		OptionsPanel.getToggle(p).doClick();
		assertTrue(AppContext.getInstance().isReady());
		assertTrue(OptionsPanel.getFirstTarget(p).isEnabled());
		assertTrue(OptionsPanel.getSecondTarget(p).isEnabled());

		OptionsPanel.getFirstTarget(p).doClick();
		OptionsPanel.getSecondTarget(p).doClick();
		OptionsPanel.getRotationBox(p).doClick();
		OptionsPanel.getSkipByesBox(p).doClick();
		AppContext c = AppContext.getInstance();
		assertTrue(c.isCompactMode() && c.usesTeamCourts() && c.isContinuousRotation() && c.skipByePairs());

		OptionsPanel.getRotationBox(p).doClick();
		assertFalse(c.isContinuousRotation());
		// Switching off disables the boxes but keeps their values: team courts stay on, as the
		// fresh panel below shows.
		OptionsPanel.getToggle(p).doClick();
		assertFalse(c.isReady());
		assertFalse(OptionsPanel.getSecondTarget(p).isEnabled());
		// a panel opened now shows the options as they are
		assertTrue(OptionsPanel.getSecondTarget(new OptionsPanel(null)).isSelected());
	}

	@Test
	void teamCourtsSetHereKeepEveryMatchOnItsFirstTeamsCourtInTheNextSchedule() throws Exception {
		OptionsPanel p = new OptionsPanel(null);
		// With the switch on and team courts still off, some matches are placed away from the
		// first team's court. Ticking the second box brings that count to zero.
		OptionsPanel.getToggle(p).doClick();
		assertTrue(awayMatches() > 0);
		OptionsPanel.getSecondTarget(p).doClick();
		assertEquals(0, awayMatches());
	}

	/** The matches of a round robin of five teams on two courts not played on the first team's court. */
	private static int awayMatches() throws Exception {
		// Five teams on two courts in format 0. The runner gets the tournament through a supplier
		// and ignores its output. execute() fills the matches that the loop reads.
		Tournament t = ScheduleFixtures.tournament(5, 2);
		t.setFormat(0);
		new ScheduleRunner(() -> t, s -> { }).execute();
		int away = 0;
		for (Match m : ScheduleFixtures.flat(t.getMatches()))
			if (m.getCourt() != m.getFirstTeam().getCourt())
				away++;
		return away;
	}

	/**
	 * setText fires no key events, so each listener is called directly with a KEY_RELEASED event
	 * whose char is the text's last. The text must not be empty, or charAt throws.
	 */
	private static void type(JTextField f, String text) {
		f.setText(text);
		KeyEvent e = new KeyEvent(f, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_UNDEFINED, text.charAt(text.length() - 1));
		for (java.awt.event.KeyListener l : f.getKeyListeners())
			l.keyReleased(e);
	}

	@Test
	void theStartHourIsTakenOnlyWhileItIsAnHourOfTheDay() {
		NumericPanel p = new NumericPanel();
		JTextField f = NumericPanel.getTextField(p);
		// 25 is past the last hour, so Apply is disabled and clicking it leaves the hour at the
		// reset "10".
		type(f, "25");
		assertFalse(NumericPanel.getApplyButton(p).isEnabled());
		NumericPanel.getApplyButton(p).doClick();
		assertEquals("10", AppContext.getInstance().getDefaultStartTime()[0]);
		// "8x" does not parse, so the panel keeps its last parsed value, 25.
		type(f, "8x");
		assertEquals(25, p.getCurrentValue());
		type(f, "8");
		assertTrue(NumericPanel.getApplyButton(p).isEnabled());
		NumericPanel.getApplyButton(p).doClick();
		assertEquals("8", AppContext.getInstance().getDefaultStartTime()[0]);
		// Only the hour changes, and the minutes keep the reset "00".
		assertEquals("00", AppContext.getInstance().getDefaultStartTime()[1]);
		type(f, "7");
		// postActionEvent runs the field's action listeners as Enter would, and this also applies
		// the hour.
		f.postActionEvent();
		assertEquals("7", AppContext.getInstance().getDefaultStartTime()[0]);
	}
}
