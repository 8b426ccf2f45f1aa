/*
 * Handles an action by asking PrintPreviewDialog to show its dialog's next page.
 */
package com.pridarel.j2printerworks;

import java.awt.event.ActionEvent;

/**
 * Shows the next page.
 */
class NextPageListener extends PreviewListener {

  NextPageListener(PrintPreviewDialog dialog) {
    super(dialog);
  }

  public void actionPerformed(ActionEvent e) {
    PrintPreviewDialog.invokeNextPage(dialog);
  }
}
