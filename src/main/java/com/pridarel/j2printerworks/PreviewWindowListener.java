package com.pridarel.j2printerworks;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Closes the print preview when its window is closed.
 */
class PreviewWindowListener extends WindowAdapter {

  private final PrintPreviewDialog dialog;

  PreviewWindowListener(PrintPreviewDialog dialog) {
    this.dialog = dialog;
  }

  public void windowClosing(WindowEvent e) {
    PrintPreviewDialog.invokeClose(dialog);
  }
}
