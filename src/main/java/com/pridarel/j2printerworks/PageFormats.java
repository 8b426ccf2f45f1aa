package com.pridarel.j2printerworks;

import java.awt.print.PageFormat;
import java.awt.print.PrinterJob;

/**
 * Page state shared by all J2Printer instances: the paper, the page
 * settings (margins, headers, footers, scale, orientation), the printer
 * offsets, the printer job in use and the first page number.
 */
final class PageFormats {

  /** Monitor held while a printer job shows its dialog or prints. */
  static final Object printLock = new Object();

  static final PageSettings settings = new PageSettings();

  static final PrinterOffsets offsets = new PrinterOffsets();

  private static double paperWidth;
  private static double paperHeight;
  private static int paperOrientation = PageFormat.PORTRAIT;
  private static PrinterJob printerJob;
  private static String param;
  private static int startingPageNumber = 1;

  private PageFormats() {
  }

  /**
   * Sets the paper size in points, as seen in the paper orientation.
   */
  static synchronized void setPaperSize(double width, double height) {
    paperWidth = width;
    paperHeight = height;
  }

  /**
   * Sets the orientation in which the paper size is given.
   */
  static synchronized void setPaperOrientation(int orientation) {
    paperOrientation = orientation;
  }

  /**
   * Returns the width of the paper held upright, in points.
   */
  static synchronized double getPaperWidth() {
    return paperOrientation == PageFormat.PORTRAIT ? paperWidth : paperHeight;
  }

  /**
   * Returns the height of the paper held upright, in points.
   */
  static synchronized double getPaperHeight() {
    return paperOrientation == PageFormat.PORTRAIT ? paperHeight : paperWidth;
  }

  /**
   * Makes the given job the one whose defaults complete the shared settings.
   */
  static synchronized void usePrinterJob(PrinterJob job) {
    printerJob = job;
  }

  /**
   * Completes the shared settings before a job: a paper that was never
   * set takes the default page of the printer job in use.
   */
  static synchronized void preparePrinting() {
    if (paperWidth <= 0 || paperHeight <= 0) {
      PageFormat pf = printerJob != null ? printerJob.defaultPage() : new PageFormat();
      setPaperSize(pf.getWidth(), pf.getHeight());
      setPaperOrientation(pf.getOrientation());
    }
  }

  static synchronized void setParam(String value) {
    param = value;
  }

  /**
   * No param can be checked here, so none is accepted: every job
   * carries the report page after its own pages.
   */
  static synchronized boolean isParamAccepted() {
    return false;
  }

  static synchronized void setStartingPageNumber(int n) {
    startingPageNumber = n;
  }

  static synchronized int getStartingPageNumber() {
    return startingPageNumber;
  }
}
