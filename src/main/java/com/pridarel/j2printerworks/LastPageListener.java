/*
 * Handles an action by asking PrintPreviewDialog to show its dialog's last page.
 */
package com.pridarel.j2printerworks;

import java.awt.event.ActionEvent;

/**
 * Shows the last page.
 */
class LastPageListener extends PreviewListener {

  LastPageListener(PrintPreviewDialog dialog) {
    super(dialog);
  }

  public void actionPerformed(ActionEvent e) {
    PrintPreviewDialog.invokeLastPage(dialog);
  }
}
