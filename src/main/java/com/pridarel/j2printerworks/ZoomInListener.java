package com.pridarel.j2printerworks;

import java.awt.event.ActionEvent;

/**
 * Shows the page setup (the toolbar's zoomInButton is its page setup button).
 */
class ZoomInListener extends PreviewListener {

  ZoomInListener(PrintPreviewDialog dialog) {
    super(dialog);
  }

  public void actionPerformed(ActionEvent e) {
    PrintPreviewDialog.invokePageSetup(dialog);
  }
}
