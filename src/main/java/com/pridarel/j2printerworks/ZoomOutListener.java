package com.pridarel.j2printerworks;

import java.awt.event.ActionEvent;

/**
 * Closes the preview (the toolbar's zoomOutButton is its close button).
 */
class ZoomOutListener extends PreviewListener {

  ZoomOutListener(PrintPreviewDialog dialog) {
    super(dialog);
  }

  public void actionPerformed(ActionEvent e) {
    PrintPreviewDialog.invokeClose(dialog);
  }
}
