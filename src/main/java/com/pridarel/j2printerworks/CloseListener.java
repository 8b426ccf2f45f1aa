/*
 * Handles a close action by passing its dialog to PrintPreviewDialog.invokeClose.
 */
package com.pridarel.j2printerworks;

import java.awt.event.ActionEvent;

/**
 * Closes the preview.
 */
class CloseListener extends PreviewListener {

  CloseListener(PrintPreviewDialog dialog) {
    super(dialog);
  }

  public void actionPerformed(ActionEvent e) {
    PrintPreviewDialog.invokeClose(dialog);
  }
}
