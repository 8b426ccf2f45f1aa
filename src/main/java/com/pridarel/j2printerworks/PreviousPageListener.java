/*
 * Forwards the preview's previous page action to PrintPreviewDialog.invokePreviousPage for the
 * dialog it was built with.
 */
package com.pridarel.j2printerworks;

import java.awt.event.ActionEvent;

/**
 * Shows the previous page.
 */
class PreviousPageListener extends PreviewListener {

  PreviousPageListener(PrintPreviewDialog dialog) {
    super(dialog);
  }

  public void actionPerformed(ActionEvent e) {
    PrintPreviewDialog.invokePreviousPage(dialog);
  }
}
