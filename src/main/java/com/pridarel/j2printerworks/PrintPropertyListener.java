package com.pridarel.j2printerworks;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Waits on the preview's printer for the end of a print started from the
 * preview: then clears the busy cursor, closes the preview if the printer
 * closes it on print and the print dialog was accepted, and stops listening.
 */
class PrintPropertyListener implements PropertyChangeListener {

  private final PrintPreviewDialog dialog;

  PrintPropertyListener(PrintPreviewDialog dialog) {
    this.dialog = dialog;
  }

  public void propertyChange(PropertyChangeEvent evt) {
    J2Printer printer = PrintPreviewDialog.printer;
    if (printer.isPrintingUnderway()) {
      return;
    }
    printer.removePropertyChangeListener(this);
    PrintPreviewDialog.invokeBusyCursor(dialog, false);
    if (printer.isPrintPreviewCloseOnPrint() && printer.isPrintDialogResponse()) {
      PrintPreviewDialog.invokeClose(dialog);
    }
  }
}
