package com.pridarel.j2printerworks;

import java.awt.event.ActionEvent;

/**
 * Shows the page typed in the page field.
 */
class PageFieldListener extends PreviewListener {

  PageFieldListener(PrintPreviewDialog dialog) {
    super(dialog);
  }

  public void actionPerformed(ActionEvent e) {
    PrintPreviewDialog.invokeGotoPage(dialog);
  }
}
