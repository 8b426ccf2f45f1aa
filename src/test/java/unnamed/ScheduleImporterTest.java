/*
 * Checks ScheduleImporter. It turns busy times, grouped by a name, into courts whose availability
 * holds each day's free ranges by weekday. ScheduleXmlBuilder writes a court as XML, which is
 * parsed back with DOM into lines of the form "weekday interval" for comparison. The last case
 * drives the import panel: a timer picks the file in its file chooser, and the court model and the
 * written file are then checked.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Window;
import java.io.StringReader;
import java.io.StringWriter;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.Timer;
import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import net.n3.nanoxml.XMLWriter;

/** Busy times per group turned into each court's free ranges by weekday, written as XML. */
@ExtendWith(OnEventThread.class)
class ScheduleImporterTest {

	/**
	 * JUnit makes a new instance for each test, so each test gets a fresh importer; busy passes it
	 * to every item it makes.
	 */
	private final ScheduleImporter importer = new ScheduleImporter();

	/** A busy time in March 2024 from the start day and time to the end day and time, as the reader makes it. */
	private LabeledItem busy(String group, int day, int sh, int sm, int endDay, int eh, int em) {
		// Month index 2 is March, for both the start day and the end day.
		return new LabeledItem(importer, group, new TimeSpan(importer, sh, sm, eh, em, 2, day, 2, endDay));
	}

	/** The court's XML as the importer saves it, read back as "weekday interval" lines. */
	private static List<String> written(Court court) throws Exception {
		StringWriter out = new StringWriter();
		new XMLWriter(out).write(new ScheduleXmlBuilder().toXml(court));
		Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new InputSource(new StringReader(out.toString()))).getDocumentElement();
		// The root element's name attribute is the court's name.
		assertEquals(court.getName(), root.getAttribute("name"));
		List<String> lines = new ArrayList<String>();
		NodeList constraints = root.getElementsByTagName("Constraint");
		for (int i = 0; i < constraints.getLength(); i++) {
			Element c = (Element) constraints.item(i);
			NodeList intervals = c.getElementsByTagName("DayInterval");
			for (int j = 0; j < intervals.getLength(); j++) {
				Element d = (Element) intervals.item(j);
				// One integer per FIELDS name; interval formats them the way the expected strings
				// read, such as 3/4-3/4 00:00-09:59.
				int[] v = new int[ScheduleXmlBuilder.FIELDS.length];
				for (int f = 0; f < v.length; f++)
					v[f] = Integer.parseInt(d.getAttribute(ScheduleXmlBuilder.FIELDS[f]));
				// The Constraint's day attribute comes first, so a Monday range reads "1 3/4-3/4
				// 00:00-09:59".
				lines.add(c.getAttribute("day") + " " + ScheduleXmlBuilder.interval(v));
			}
		}
		return lines;
	}

	@Test
	void twoCourtsGetTheirFreeRangesByWeekdayAsXml() throws Exception {
		// 4 March 2024 is a Monday, so the weekday numbers run 1 for Monday to 6 for Saturday.
		importer.year = 2024;
		// Mon 4 March: two entries; Tue 5 to Wed 6: overnight; Fri 8: one entry; Thu 7: none
		Vector hall = new Vector(Arrays.asList(busy("Hall", 8, 8, 0, 8, 9, 30), busy("Hall", 4, 15, 0, 4, 17, 0),
				busy("Hall", 5, 22, 0, 6, 2, 0), busy("Hall", 4, 10, 0, 4, 12, 0)));
		// Mon 4 March: one entry inside another; Sat 9: busy from midnight
		Vector field = new Vector(Arrays.asList(busy("Field", 4, 9, 0, 4, 17, 0), busy("Field", 4, 12, 0, 4, 13, 0),
				busy("Field", 9, 0, 0, 9, 6, 0)));

		// Hall's Monday entries come unsorted; busy 10:00-12:00 and 15:00-17:00 leave 00:00-09:59,
		// 12:00-14:59 and 17:00-23:59. The overnight entry splits over Tuesday and Wednesday.
		// Thursday has no entries and is free all day. Lines run from the first busy date to the
		// last.
		assertEquals(Arrays.asList("1 3/4-3/4 00:00-09:59", "1 3/4-3/4 12:00-14:59", "1 3/4-3/4 17:00-23:59",
				"2 3/5-3/5 00:00-21:59", "3 3/6-3/6 02:00-23:59", "4 3/7-3/7 00:00-23:59", "5 3/8-3/8 00:00-07:59",
				"5 3/8-3/8 09:31-23:59"), written(importer.toCourt(hall)));
		// Field's 12:00-13:00 lies inside 09:00-17:00 and adds no range; Saturday is busy from
		// midnight, so it gets no range before 06:00.
		assertEquals(Arrays.asList("1 3/4-3/4 00:00-08:59", "1 3/4-3/4 17:00-23:59", "2 3/5-3/5 00:00-23:59",
				"3 3/6-3/6 00:00-23:59", "4 3/7-3/7 00:00-23:59", "5 3/8-3/8 00:00-23:59", "6 3/9-3/9 06:00-23:59"),
				written(importer.toCourt(field)));
	}

	@Test
	void aDayBusyUntilMidnightGetsNoClosingRange() {
		Vector day = new Vector(Arrays.asList(busy("Hall", 4, 10, 0, 4, 11, 59), busy("Hall", 4, 20, 0, 4, 23, 59)));
		// A busy time ending at 23:59 leaves no free range after it.
		assertEquals("[3/4-3/4 00:00-09:59, 3/4-3/4 12:00-19:59]", importer.toDayRanges(day).toString());
	}

	@Test
	void theImportWindowReadsTheChosenFileIntoCourtFilesAndTheDataTab(@TempDir Path tmp) throws Exception {
		// The model is closed in finally, so its window goes even when an assertion fails.
		AppModel model = TestWindows.open();
		try {
			model.open(tmp.toFile());
			// The formats must match the file's lines for the dates and times to parse.
			ProfileSettings formats = EditorController.settingsFor(model.getCurrent());
			formats.setDateFormat("yyyy-MM-dd");
			formats.setTimeFormat("HH:mm");
			Path busy = tmp.resolve("busy");
			// A tab works as a separator like a space. The line with an unreadable date and the
			// line with no times give no busy time: Hall's result holds no 08:00-09:00 entry.
			Files.write(busy, Arrays.asList("2024-03-04 at Hall busy 10:00 12:00", "2024-03-04\tat Hall busy 15:00 17:00",
					"someday at Hall busy 08:00 09:00", "2024-03-04 at Hall", "2024-03-05 at Field busy 00:00 06:00"));
			// handleAction waits in a modal file chooser, and this Timer's action runs on the
			// event thread meanwhile, finds the showing dialog holding a JFileChooser and approves
			// the file.
			Timer chooser = new Timer(50, e -> {
				for (Window w : Window.getWindows())
					if (w instanceof JDialog d && d.isShowing() && d.getContentPane().getComponentCount() > 0
							&& d.getContentPane().getComponent(0) instanceof JFileChooser c) {
						c.setSelectedFile(busy.toFile());
						c.approveSelection();
					}
			});
			chooser.start();
			new ScheduleImportPanel(model).handleAction();
			// Stopped so it fires no more once the import returns.
			chooser.stop();

			Court hall = (Court) model.getCourts().get("Hall");
			// Constraint 1 is Monday, by the weekday numbers used above.
			assertEquals("[3/4-3/4 00:00-09:59, 3/4-3/4 12:00-14:59, 3/4-3/4 17:00-23:59]",
					Arrays.asList(hall.getAvailability().getConstraint(1).getIntervals()).toString());
			StringWriter out = new StringWriter();
			new XMLWriter(out).write(new ScheduleXmlBuilder().toXml(hall));
			// The importer saves each court as a file named after it, with the same XML.
			assertEquals(out.toString(), Files.readString(tmp.resolve("Hall")));
			// Field has only the Tuesday entry, busy until 06:00.
			assertEquals(Arrays.asList("2 3/5-3/5 06:00-23:59"), written((Court) model.getCourts().get("Field")));
		} finally {
			TestWindows.close(model);
		}
	}
}
