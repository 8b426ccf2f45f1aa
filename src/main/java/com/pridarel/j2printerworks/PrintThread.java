package com.pridarel.j2printerworks;

/**
 * Prints the preview's document off the event thread.
 */
class PrintThread extends Thread {

  PrintThread(PrintPreviewDialog dialog) {
    super(dialog.getTitle());
  }

  public void run() {
    PrintPreviewDialog.printer.print();
  }
}
