/*
 * Checks the schedule table model, its printing as pages, and the schedule window's round
 * navigation and two-page preview switch. tournament() builds a schedule of rounds of six timed
 * matches on one court. The printing test wires ScheduleModel through TableSorter into TablePages
 * and prints with J2Printer into a PostScript stream, then counts the pages in that output. The
 * window test creates and drives BrowserView on the Swing event thread through its listener
 * classes, and is skipped when no display exists.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import java.awt.GraphicsEnvironment;
import java.awt.print.PrinterJob;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import javax.print.StreamPrintServiceFactory;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import com.pridarel.j2printerworks.J2Printer;

/** A tournament's schedule: printed as pages, and its window's views and two-page setting. */
class BrowserViewTest {

	/** A tournament of rounds of six matches each. */
	static Tournament tournament(int rounds) {
		Tournament t = new Tournament(new NodeData("p", "."), "T");
		Court court = new Court("C");
		t.addCourt(court);
		// Matches are numbered from 1 in round order, one hour apart from 9:00.
		Match[][] m = new Match[rounds][6];
		for (int r = 0; r < rounds; r++)
			for (int k = 0; k < 6; k++)
				m[r][k] = new Match(new Team("A" + k), new Team("B" + k), court, new CalendarValue(2027, 0, 1 + r, 9 + k, 0),
						r * 6 + k + 1, t, null);
		t.setMatches(m);
		return t;
	}

	@Test
	void scheduleOfThreePagesPrintsThreePages() throws Exception {
		J2Printer printer = new J2Printer();
		printer.setPrintDialogUsed(false);
		// With no dialog and no separate thread, print returns only after the pages are written to
		// the stream.
		printer.setSeparatePrintThread(false);
		TableSorter sorter = new TableSorter(new ScheduleModel(tournament(22), -1));
		TablePages pages = new TablePages(printer, sorter, "T");
		// 22 rounds of 6 matches give 132 rows.
		assertEquals(132, sorter.getRowCount());
		// Rounding up: with 50 rows a page, 132 rows need (132 + 49) / 50 = 3 pages.
		assertEquals((132 + pages.rowsPerPage() - 1) / pages.rowsPerPage(), pages.getNumberOfPages());
		assertTrue(pages.getNumberOfPages() >= 3);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrinterJob job = PrinterJob.getPrinterJob();
		// The first stream print service that makes PostScript writes its output into out instead
		// of to a printer.
		job.setPrintService(StreamPrintServiceFactory.lookupStreamPrintServiceFactories(null, "application/postscript")[0]
				.getPrintService(out));
		printer.setPrinterJob(job);
		printer.print(pages);
		assertEquals(null, printer.getException());
		String postscript = new String(out.toByteArray(), StandardCharsets.ISO_8859_1);
		// Splitting with limit -1 keeps empty trailing pieces, so the number of pieces less one is
		// the number of page markers, one more than the table's pages.
		assertEquals(pages.getNumberOfPages() + 1, postscript.split("%%Page: ", -1).length - 1, "and the report page");
	}

	@Test
	void aMatchWithoutResultShowsAnEmptyScore() {
		Tournament t = tournament(1);
		Fixtures.result(t.getMatches()[0][1], 2, 0);
		ScheduleModel model = new ScheduleModel(t, -1);
		// Column 6 holds the score: empty for an unplayed match, "2 : 0" once a result is entered.
		assertEquals("", model.getValueAt(0, 6));
		assertEquals("2 : 0", model.getValueAt(1, 6));
	}

	@Test
	void windowStepsThroughRoundsAndSetsTwoPages() throws Exception {
		assumeFalse(GraphicsEnvironment.isHeadless(), "needs a display");
		// The lambda cannot assign a local variable, so the view comes out through this
		// one-element array.
		BrowserView[] holder = new BrowserView[1];
		SwingUtilities.invokeAndWait(() -> holder[0] = new BrowserView(tournament(3)));
		BrowserView view = holder[0];
		SwingUtilities.invokeAndWait(() -> new DeferredActionListener(view).actionPerformed(null));
		SwingUtilities.invokeAndWait(() -> {
			assertEquals("Round 1", BrowserView.getLabel(view).getText());
			assertEquals(6, BrowserView.getTable(view).getRowCount());
			// Going back from round 1 shows all rounds, 3 × 6 = 18 rows; going back once more
			// leaves index 0.
			new PreviousItemListener(view).actionPerformed(null);
			assertEquals("All rounds", BrowserView.getLabel(view).getText());
			assertEquals(18, BrowserView.getTable(view).getRowCount());
			new PreviousItemListener(view).actionPerformed(null);
			assertEquals(0, BrowserView.getIndex(view));
			new TwoPageToggleListener(view).actionPerformed(null);
			assertTrue(BrowserView.getPreviewPanel(view).isPrintPreviewTwoPageDisplay());
			view.dispose();
		});
	}
}
