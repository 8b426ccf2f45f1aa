/*
 * Prints once on its own thread. It skips the job when there are no copies or no pages. Otherwise
 * it shows the print dialog if the printer uses one, reports the answer back to the printer, and
 * prints only when the dialog was accepted.
 */
package com.pridarel.j2printerworks;

import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

/**
 * Prints the reformatted document of a J2Printer on its own thread:
 * the print dialog first when the printer uses one, then the job.
 */
class BackgroundPrintThread extends Thread {

  private final J2Printer printer;
  private final PrinterJob job;
  private final PrintablePageableAdapter adapter;

  BackgroundPrintThread(J2Printer printer, PrinterJob job, PrintablePageableAdapter adapter) {
    this.printer = printer;
    this.job = job;
    this.adapter = adapter;
  }

  public void run() {
    try {
      if (printer.getNumberOfCopies() <= 0 || adapter.getNumberOfPages() <= 0) {
        return;
      }
      boolean accepted = true;
      if (printer.isPrintDialogUsed()) {
        // The shared lock keeps other threads from swapping the shared job between usePrinterJob
        // and the dialog or print call.
        synchronized (PageFormats.printLock) {
          PageFormats.usePrinterJob(job);
          accepted = job.printDialog();
        }
        printer.setPrintDialogResponse(accepted);
      }
      if (accepted) {
        synchronized (PageFormats.printLock) {
          PageFormats.usePrinterJob(job);
          job.print();
        }
      }
    } catch (PrinterException | RuntimeException e) {
      // Printer and runtime failures are handed to the printer instead of ending the thread with
      // an exception.
      printer.setException(e);
    } finally {
      // Runs on every path, the early return included, so the printer is not left marked as
      // printing.
      printer.setPrintingUnderway(false);
      printer.setPageBeingPrinted(0);
    }
  }
}
