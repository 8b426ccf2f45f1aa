package com.pridarel.j2printerworks;

import java.awt.print.PageFormat;
import java.awt.print.Pageable;

/**
 * A Pageable that carries its own PageFormat, so that the page setup
 * dialog can edit it instead of the shared page settings.
 */
public abstract class J2Pageable implements Pageable {

  static int guardFlag = 0;
  static int pdfGuardFlag = 0;
  static int flowFlag = 0;

  private PageFormat pageFormat;

  /**
   * Returns the page format of this pageable; the shared settings
   * until one is set.
   */
  public PageFormat getPageFormat() {
    return pageFormat == null ? PageFormats.settings.getPageFormat() : pageFormat;
  }

  public void setPageFormat(PageFormat pageFormat) {
    this.pageFormat = pageFormat;
  }
}
