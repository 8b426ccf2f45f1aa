package com.pridarel.j2printerworks;

import java.awt.event.ActionListener;

/**
 * Base of the print preview's button and field listeners: each one
 * runs one job of the preview it serves.
 */
abstract class PreviewListener implements ActionListener {

  final PrintPreviewDialog dialog;

  PreviewListener(PrintPreviewDialog dialog) {
    this.dialog = dialog;
  }
}
