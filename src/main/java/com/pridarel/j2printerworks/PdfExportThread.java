package com.pridarel.j2printerworks;

import java.io.OutputStream;

/**
 * Runs a PDF export of a J2Printer on its own thread.
 */
class PdfExportThread extends Thread {

  private final J2Printer printer;
  private final OutputStream out;

  PdfExportThread(J2Printer printer, OutputStream out) {
    this.printer = printer;
    this.out = out;
  }

  public void run() {
    J2Printer.exportPdfOf(printer, out);
  }
}
