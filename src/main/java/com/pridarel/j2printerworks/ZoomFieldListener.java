package com.pridarel.j2printerworks;

import java.awt.event.ActionEvent;

/**
 * Zooms to the percentage typed in the zoom field.
 */
class ZoomFieldListener extends PreviewListener {

  ZoomFieldListener(PrintPreviewDialog dialog) {
    super(dialog);
  }

  public void actionPerformed(ActionEvent e) {
    PrintPreviewDialog.invokeZoomField(dialog);
  }
}
