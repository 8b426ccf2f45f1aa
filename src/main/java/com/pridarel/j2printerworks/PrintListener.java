/*
 * Forwards the preview's print action to PrintPreviewDialog.invokePrint for the dialog it was
 * built with.
 */
package com.pridarel.j2printerworks;

import java.awt.event.ActionEvent;

/**
 * Prints the previewed document.
 */
class PrintListener extends PreviewListener {

  PrintListener(PrintPreviewDialog dialog) {
    super(dialog);
  }

  public void actionPerformed(ActionEvent e) {
    PrintPreviewDialog.invokePrint(dialog);
  }
}
