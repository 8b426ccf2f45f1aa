/*
 * Forwards the preview's page setup action to PrintPreviewDialog.invokePageSetup for the dialog it
 * was built with.
 */
package com.pridarel.j2printerworks;

import java.awt.event.ActionEvent;

/**
 * Shows the page setup.
 */
class PageSetupListener extends PreviewListener {

  PageSetupListener(PrintPreviewDialog dialog) {
    super(dialog);
  }

  public void actionPerformed(ActionEvent e) {
    PrintPreviewDialog.invokePageSetup(dialog);
  }
}
