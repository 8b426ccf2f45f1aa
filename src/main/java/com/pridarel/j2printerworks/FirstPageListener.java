/*
 * Handles an action by asking PrintPreviewDialog to show its dialog's first page.
 */
package com.pridarel.j2printerworks;

import java.awt.event.ActionEvent;

/**
 * Shows the first page.
 */
class FirstPageListener extends PreviewListener {

  FirstPageListener(PrintPreviewDialog dialog) {
    super(dialog);
  }

  public void actionPerformed(ActionEvent e) {
    PrintPreviewDialog.invokeFirstPage(dialog);
  }
}
