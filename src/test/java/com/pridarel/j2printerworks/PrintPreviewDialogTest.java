/*
 * Drives the print preview of a three-page document through its buttons and text fields, checking
 * paging limits, zoom presets and clamping, one- and two-page display, and printing from the
 * preview. Navigation controls, the current page, the zoom and the printer are reached through
 * static members of PrintPreviewDialog, while the rendered images and the preview panel are read
 * from the dialog instance. Tests run on the event thread through the OnEventThread extension.
 * When there is no display, open stops at its assumption before creating any window, and close
 * sees a null preview and skips cleanup.
 */
package com.pridarel.j2printerworks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import java.awt.GraphicsEnvironment;

import javax.swing.JFrame;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

import unnamed.OnEventThread;

/**
 * The preview of a 3-page document: paging, zoom, one or two pages.
 * Needs a display (runs under xvfb-run); skipped when headless.
 */
@ExtendWith(OnEventThread.class)
class PrintPreviewDialogTest {

  JFrame frame;
  PrintPreviewDialog preview;

  @BeforeEach
  void open() {
    assumeFalse(GraphicsEnvironment.isHeadless(), "needs a display");
    J2Printer printer = new J2Printer();
    frame = new JFrame();
    preview = new PrintPreviewDialog(frame, printer,
            new PrintablePageableAdapter(printer, Pages.document(printer, 3)));
  }

  @AfterEach
  void close() {
    // Null only when the headless assumption skipped the test.
    if (preview != null) {
      // Runs the dialog's close handling before disposing it and its frame.
      PrintPreviewDialog.invokeClose(preview);
      preview.dispose();
      frame.dispose();
    }
  }

  @Test
  void pagesThroughTheDocumentWithinItsBounds() {
    // Page numbers shown by the preview count from 1.
    assertEquals(1, PrintPreviewDialog.getCurrentPage());
    assertFalse(PrintPreviewDialog.previousPageButton.isEnabled());
    PrintPreviewDialog.nextPageButton.doClick();
    assertEquals(2, PrintPreviewDialog.getCurrentPage());
    PrintPreviewDialog.lastPageButton.doClick();
    assertEquals(3, PrintPreviewDialog.getCurrentPage());
    assertFalse(PrintPreviewDialog.nextPageButton.isEnabled());
    // Asking for the next page while on the last page leaves it on page 3.
    PrintPreviewDialog.invokeNextPage(preview);
    assertEquals(3, PrintPreviewDialog.getCurrentPage());
    // Typing a number and firing the field's action jumps straight to that page.
    PrintPreviewDialog.pageField.setText("2");
    PrintPreviewDialog.pageField.postActionEvent();
    assertEquals(2, PrintPreviewDialog.getCurrentPage());
    PrintPreviewDialog.firstPageButton.doClick();
    assertEquals(1, PrintPreviewDialog.getCurrentPage());
  }

  @Test
  void zoomsThroughPresetsAndClampsTheField() {
    // One preset step up gives 1.5, and two steps down from there give 0.75.
    PrintPreviewDialog.zoomPresetUpButton.doClick();
    assertEquals(1.5, PrintPreviewDialog.getZoomScale(), 1e-9);
    PrintPreviewDialog.zoomPresetDownButton.doClick();
    PrintPreviewDialog.zoomPresetDownButton.doClick();
    assertEquals(0.75, PrintPreviewDialog.getZoomScale(), 1e-9);
    // 1000 percent is held at 4.0, the top of the range, where the preset-up button is disabled.
    PrintPreviewDialog.zoomField.setText("1000");
    PrintPreviewDialog.zoomField.postActionEvent();
    assertEquals(4.0, PrintPreviewDialog.getZoomScale(), 1e-9);
    assertFalse(PrintPreviewDialog.zoomPresetUpButton.isEnabled());
    assertEquals(PrintPreviewDialog.printer.getPaperWidth() * 4, preview.currentImage.getWidth(), 4.0, "the page is drawn in whole points");
  }

  @Test
  void pageAreaTakesTheSizeOfTwoPagesAndTheZoom() {
    // Moves to page 2 first, so two-page mode has a following page to show.
    PrintPreviewDialog.nextPageButton.doClick();
    PrintPreviewDialog.twoPageButton.doClick();
    // After each layout change the panel has been resized to its preferred size, not left at the
    // old one.
    assertEquals(preview.previewPanel.getPreferredSize(), preview.previewPanel.getSize());
    PrintPreviewDialog.zoomField.setText("400");
    PrintPreviewDialog.zoomField.postActionEvent();
    assertEquals(preview.previewPanel.getPreferredSize(), preview.previewPanel.getSize());
    // At 400 percent two pages no longer fit the window, so the scroll pane shows a horizontal
    // bar.
    assertTrue(preview.scrollPane.getHorizontalScrollBar().isVisible(), "wider than the window");
  }

  @Test
  void printsFromThePreviewAndClosesIt() throws Exception {
    // Prints to a PostScript stream service from the first lookup result that writes into memory,
    // so no real printer or print dialog is involved.
    java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
    java.awt.print.PrinterJob job = java.awt.print.PrinterJob.getPrinterJob();
    job.setPrintService(java.awt.print.PrinterJob.lookupStreamPrintServices(
            javax.print.DocFlavor.BYTE_ARRAY.POSTSCRIPT.getMimeType())[0].getPrintService(out));
    PrintPreviewDialog.printer.setPrinterJob(job);
    PrintPreviewDialog.printer.setPrintDialogUsed(false);
    PrintPreviewDialog.printer.setPageable(Pages.document(PrintPreviewDialog.printer, 3));

    // Printing closes the preview, seen as previewPanel becoming null; the loop waits up to 20
    // seconds, flushing queued event work every 20 ms.
    PrintPreviewDialog.printButton.doClick();
    long deadline = System.currentTimeMillis() + 20000;
    while (preview.previewPanel != null && System.currentTimeMillis() < deadline) {
      Thread.sleep(20);
      OnEventThread.flush();
    }

    assertEquals(null, preview.previewPanel, "closed after printing");
    String postscript = out.toString(java.nio.charset.StandardCharsets.ISO_8859_1);
    // Counts "%%Page: " markers: splitting with limit -1 keeps trailing empty parts, so the number
    // of parts minus one is the number of pages, three body pages plus the report page.
    assertEquals(3 + 1, postscript.split("%%Page: ", -1).length - 1, "and the report page");
  }

  @Test
  void switchesBetweenOneAndTwoPages() {
    assertTrue(PrintPreviewDialog.twoPageButton.isEnabled());
    PrintPreviewDialog.twoPageButton.doClick();
    assertTrue(PrintPreviewDialog.isTwoPageMode());
    assertNotNull(preview.nextImage);
    // In two-page mode its own button is disabled and the image for the following page exists.
    assertFalse(PrintPreviewDialog.twoPageButton.isEnabled());
    int twoWide = preview.previewPanel.getPreferredSize().width;
    PrintPreviewDialog.singlePageButton.doClick();
    assertFalse(PrintPreviewDialog.isTwoPageMode());
    // Going back to one page narrows the panel's preferred width.
    assertTrue(preview.previewPanel.getPreferredSize().width < twoWide);
  }
}
