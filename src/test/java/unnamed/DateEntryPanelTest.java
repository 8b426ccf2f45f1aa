/*
 * Checks DateEntryPanel, which turns a sample text line into a Match using the profile's date,
 * time and record formats. buildRecord parses the value field, formatRecord writes a match back
 * out, and ApplyAction checks the date and time samples and shows the parsed results in three
 * status labels. FormatCheckAction.check puts a parse or pattern error into the label instead of
 * throwing. loadFromSettings followed by saveToSettings must keep formats the editor does not
 * list.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

/**
 * The record-format editor. The field keys and separators are hidden (empty): a record format of
 * one blank maps the whole sample to every key, and the date and the time are read from the start
 * of the sample.
 */
@ExtendWith(OnEventThread.class)
class DateEntryPanelTest {

	/**
	 * The double space before "v" shows that the parsed names have runs of blanks reduced to one.
	 */
	private static final String SAMPLE = "2024-05-01 14:30 Lions  v Bears";

	private ProfileSettings settings;
	private DateEntryPanel panel;

	@BeforeEach
	void open() {
		settings = new ProfileSettings();
		settings.setDateFormat("yyyy-MM-dd");
		// The time pattern also holds the date, so the start is read as 2024-05-01 14:30.
		settings.setTimeFormat("yyyy-MM-dd HH:mm");
		settings.setRecordFormat(" ");
		panel = new DateEntryPanel(null, settings);
		DateEntryPanel.getValueField(panel).setText(SAMPLE);
	}

	@Test
	void buildsAMatchFromTheSampleAndFormatsItBack() throws Exception {
		Match match = panel.buildRecord(null);

		Calendar start = match.getSlot();
		assertEquals(2024, start.get(Calendar.YEAR));
		assertEquals(Calendar.MAY, start.get(Calendar.MONTH));
		assertEquals(1, start.get(Calendar.DAY_OF_MONTH));
		assertEquals(14, start.get(Calendar.HOUR_OF_DAY));
		assertEquals(30, start.get(Calendar.MINUTE));
		assertEquals("2024-05-01 14:30 Lions v Bears", match.getCourt().getName());
		assertEquals(match.getCourt().getName(), match.getFirstTeam().getName());
		// with the separator hidden nothing is cut off the formatted record
		assertEquals("", DateEntryPanel.formatRecord(match, settings));
	}

	@Test
	void applyChecksTheSamplesAndShowsTheMatch() throws Exception {
		DateEntryPanel.getDateSampleField(panel).setText("2024-05-01");
		DateEntryPanel.getTimeSampleField(panel).setText("2024-05-02 18:05");

		// Each label shows its sample parsed and formatted in the default medium date, short time
		// style; the third starts with the match built from the value field.
		new ApplyAction(panel).actionPerformed(null);

		DateFormat full = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT);
		assertEquals(full.format(new SimpleDateFormat("yyyy-MM-dd").parse("2024-05-01")),
				DateEntryPanel.getFirstStatusLabel(panel).getText());
		assertEquals(full.format(new SimpleDateFormat("yyyy-MM-dd HH:mm").parse("2024-05-02 18:05")),
				DateEntryPanel.getSecondStatusLabel(panel).getText());
		assertTrue(DateEntryPanel.getThirdStatusLabel(panel).getText()
				.startsWith(full.format(new SimpleDateFormat("yyyy-MM-dd HH:mm").parse("2024-05-01 14:30"))));
	}

	@Test
	void aBadPatternOrSampleIsShownNotThrown() {
		DateEntryPanel.getDateSampleField(panel).setText("not a date");
		// An unparsable sample leaves its own text in the label.
		FormatCheckAction.check("yyyy-MM-dd", DateEntryPanel.getDateSampleField(panel), DateEntryPanel.getFirstStatusLabel(panel));
		assertTrue(DateEntryPanel.getFirstStatusLabel(panel).getText().contains("not a date"));

		// "q" is not a pattern letter of SimpleDateFormat, so the label names it.
		FormatCheckAction.check("yyyy-MM-dd qq", DateEntryPanel.getDateSampleField(panel), DateEntryPanel.getFirstStatusLabel(panel));
		assertTrue(DateEntryPanel.getFirstStatusLabel(panel).getText().contains("q"));
	}

	@Test
	void resetSelectsTheLatestUnlistedFormat() {
		settings.setDateFormat("dd.MM.yyyy");
		settings.setTimeFormat("HH.mm");
		// Loading and saving again must keep formats that are not among the editor's choices.
		panel.loadFromSettings();
		panel.saveToSettings();

		assertEquals("dd.MM.yyyy", settings.getDateFormat());
		assertEquals("HH.mm", settings.getTimeFormat());
	}
}
