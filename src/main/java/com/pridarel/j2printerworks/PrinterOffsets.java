package com.pridarel.j2printerworks;

/**
 * Calibration offsets of the printer, in inches, applied to the preview
 * when enabled.
 */
class PrinterOffsets {

  boolean offsetEnabled;
  double portraitOffsetX;
  double landscapeOffsetX;
  double offsetY;

  synchronized boolean isOffsetEnabled() {
    return offsetEnabled;
  }

  synchronized double getPortraitOffsetX() {
    return portraitOffsetX;
  }

  synchronized double getLandscapeOffsetX() {
    return landscapeOffsetX;
  }

  synchronized double getOffsetY() {
    return offsetY;
  }
}
