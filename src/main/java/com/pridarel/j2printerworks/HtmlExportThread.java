package com.pridarel.j2printerworks;

/**
 * Runs an HTML export of a J2Printer on its own thread.
 */
class HtmlExportThread extends Thread {

  private final J2Printer printer;
  private final String dir;
  private final String file;
  private final double scale;

  HtmlExportThread(J2Printer printer, String dir, String file, double scale) {
    this.printer = printer;
    this.dir = dir;
    this.file = file;
    this.scale = scale;
  }

  public void run() {
    J2Printer.exportHtmlPagesOf(printer, dir, file, scale);
  }
}
