package com.pridarel.j2printerworks;

import java.awt.event.ActionEvent;

/**
 * Zooms in to the next larger preset.
 */
class ZoomPresetUpListener extends PreviewListener {

  ZoomPresetUpListener(PrintPreviewDialog dialog) {
    super(dialog);
  }

  public void actionPerformed(ActionEvent e) {
    PrintPreviewDialog.invokeZoomIn(dialog);
  }
}
