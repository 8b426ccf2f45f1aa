/*
 * Forwards the preview's one-page view action to PrintPreviewDialog.invokeSinglePage for the
 * dialog it was built with.
 */
package com.pridarel.j2printerworks;

import java.awt.event.ActionEvent;

/**
 * Shows one page.
 */
class SinglePageListener extends PreviewListener {

  SinglePageListener(PrintPreviewDialog dialog) {
    super(dialog);
  }

  public void actionPerformed(ActionEvent e) {
    PrintPreviewDialog.invokeSinglePage(dialog);
  }
}
