/*
 * Runs J2Printer's output jobs against small books built by Pages: background printing to a
 * PostScript stream, rendering one page to an image, HTML export with one JPEG per page, and PDF
 * export. Each count of pages expects one more page than the book holds, which the first test's
 * message calls the report page.
 */
package com.pridarel.j2printerworks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.awt.print.Book;
import java.awt.print.PageFormat;
import java.awt.print.PrinterJob;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

import javax.imageio.ImageIO;
import javax.print.DocFlavor;
import javax.print.StreamPrintServiceFactory;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The jobs of J2Printer: print, page image, HTML and PDF export.
 */
class J2PrinterTest {

  J2Printer printer;

  @BeforeEach
  void setUp() {
    printer = new J2Printer();
    // The print dialog is turned off so each job runs without waiting for the user.
    printer.setPrintDialogUsed(false);
  }

  @AfterEach
  void resetSharedSettings() {
    printer.clearHeaders();
    printer.clearFooters();
    printer.setStartingPageNumber(1);
  }

  @Test
  void printsEveryPageOnAStreamPrintServiceInTheBackground() throws Exception {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    // Stream print services that produce PostScript are looked up, and the first one is set to
    // write into the byte buffer.
    StreamPrintServiceFactory[] factories =
            PrinterJob.lookupStreamPrintServices(DocFlavor.BYTE_ARRAY.POSTSCRIPT.getMimeType());
    PrinterJob job = PrinterJob.getPrinterJob();
    job.setPrintService(factories[0].getPrintService(out));
    // The printer is built around this job, so the PostScript lands in out.
    J2Printer streamPrinter = new J2Printer(job);
    streamPrinter.setPrintDialogUsed(false);

    // print returns before printing finishes, so the loop polls every 20 ms for up to 20 seconds.
    streamPrinter.print(Pages.document(streamPrinter, 3));
    long deadline = System.currentTimeMillis() + 20000;
    while (streamPrinter.isPrintingUnderway() && System.currentTimeMillis() < deadline) {
      Thread.sleep(20);
    }

    assertFalse(streamPrinter.isPrintingUnderway());
    assertNull(streamPrinter.getException());
    // ISO-8859-1 maps each byte to one char, so the PostScript text can be searched as it is.
    String postscript = out.toString(StandardCharsets.ISO_8859_1);
    assertTrue(postscript.startsWith("%!PS"));
    // Splitting with limit -1 keeps trailing pieces, so the piece count is the marker count plus
    // one. Three book pages plus the report page give four markers.
    assertEquals(3 + 1, postscript.split("%%Page: ", -1).length - 1, "and the report page");
  }

  @Test
  void rendersAPageToAnImageWithAFrame() {
    printer.setPageable(Pages.document(printer, 3));

    BufferedImage image = printer.getPageImage(2);

    // The image is two pixels wider and taller than the paper, with black at the corner and the
    // page's fill colour, Pages.COLORS[1], at the centre.
    assertEquals((int) printer.getPaperWidth() + 2, image.getWidth());
    assertEquals((int) printer.getPaperHeight() + 2, image.getHeight());
    assertEquals(Pages.COLORS[1], Pages.at(image, image.getWidth() / 2, image.getHeight() / 2));
    assertEquals(Color.black, Pages.at(image, 0, 0));
  }

  @Test
  void exportsHtmlWithOneJpegPerPage(@TempDir Path dir) throws Exception {
    // Printing runs on the calling thread, so the files exist when printToHTML returns.
    printer.setSeparatePrintThread(false);
    printer.setPageable(Pages.document(printer, 3));

    printer.printToHTML(dir.toString(), "report.html", 0.5);

    assertNull(printer.getException());
    assertTrue(new File(dir.toFile(), "report.html").isFile());
    // Image files are named after the HTML file's base name plus a page number from 1, with no
    // extension. Pages 1 to 4 must exist and report5 must not.
    for (int page = 1; page <= 3 + 1; page++) {
      BufferedImage jpeg = ImageIO.read(new File(dir.toFile(), "report" + page));
      assertNotNull(jpeg, "page " + page);
      // At scale 0.5 each JPEG is half the paper width plus 2 pixels.
      assertEquals((int) (printer.getPaperWidth() * 0.5) + 2, jpeg.getWidth());
    }
    assertFalse(new File(dir.toFile(), "report5").exists());
  }

  @Test
  void exportsHtmlToTheCurrentDirectoryWhenNoDirectoryIsGiven() throws Exception {
    printer.setSeparatePrintThread(false);
    printer.setPageable(Pages.document(printer, 1));
    // An empty directory and a null directory must both write into the working directory. The
    // finally block deletes every file there starting with nodir, so neither pass leaves files
    // behind.
    for (String dir : new String[] {"", null}) {
      try {
        printer.printToHTML(dir, "nodir.html", 0.5);

        assertNull(printer.getException());
        assertTrue(new File("nodir.html").isFile(), "dir " + dir);
        assertNotNull(ImageIO.read(new File("nodir1")));
      } finally {
        for (File f : new File(".").listFiles((d, name) -> name.startsWith("nodir"))) {
          f.delete();
        }
      }
    }
  }

  @Test
  void exportsPdfPagesInTheirOwnOrientationWithHeadersAndPageNumbers() throws Exception {
    Book book = Pages.document(printer, 2);
    PageFormat landscape = printer.getPageFormat();
    landscape.setOrientation(PageFormat.LANDSCAPE);
    // The format from getPageFormat is set to landscape and used only for the appended third page.
    book.append(Pages.filling(), landscape);
    printer.setPageable(book);
    printer.setLeftHeader("Standings");
    printer.setRightFooter(Integer.valueOf(1));
    // The footer gets Integer 1 and numbering starts at 5, so the test expects 5 in the text of
    // page 1 and 7 in the text of page 3.
    printer.setStartingPageNumber(5);

    PdfReader reader = new PdfReader(printer.printToPDF());

    assertNull(printer.getException());
    // Two portrait pages, the landscape page and the report page make 4.
    assertEquals(3 + 1, reader.getNumberOfPages());
    // Page 1 must be taller than wide, and page 3, the landscape one, wider than tall.
    assertTrue(reader.getPageSize(1).getHeight() > reader.getPageSize(1).getWidth());
    assertTrue(reader.getPageSize(3).getWidth() > reader.getPageSize(3).getHeight());
    PdfTextExtractor text = new PdfTextExtractor(reader);
    assertTrue(text.getTextFromPage(1).contains("Standings"));
    assertTrue(text.getTextFromPage(1).contains("5"));
    assertTrue(text.getTextFromPage(3).contains("7"));
  }
}
