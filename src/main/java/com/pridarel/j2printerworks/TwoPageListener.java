/*
 * Forwards the preview's two-page view action to PrintPreviewDialog.invokeTwoPage for the dialog
 * it was built with.
 */
package com.pridarel.j2printerworks;

import java.awt.event.ActionEvent;

/**
 * Shows two pages side by side.
 */
class TwoPageListener extends PreviewListener {

  TwoPageListener(PrintPreviewDialog dialog) {
    super(dialog);
  }

  public void actionPerformed(ActionEvent e) {
    PrintPreviewDialog.invokeTwoPage(dialog);
  }
}
