package com.pridarel.j2printerworks;

import java.awt.event.ActionEvent;

/**
 * Zooms out to the next smaller preset.
 */
class ZoomPresetDownListener extends PreviewListener {

  ZoomPresetDownListener(PrintPreviewDialog dialog) {
    super(dialog);
  }

  public void actionPerformed(ActionEvent e) {
    PrintPreviewDialog.invokeZoomOut(dialog);
  }
}
