/*
 * Prints one page of a ReportPageable: a black frame just inside the imageable area, and the
 * J2Printer version string centred horizontally a third of the way down.
 */
package com.pridarel.j2printerworks;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;

/**
 * Draws the page of a ReportPageable: a frame round the imageable area
 * with the J2Printer version centred in it.
 */
class PageRenderer implements Printable {

  private final ReportPageable pageable;
  private final int pageIndex;

  PageRenderer(ReportPageable pageable, int pageIndex) {
    this.pageable = pageable;
    this.pageIndex = pageIndex;
  }

  public int print(Graphics g, PageFormat pf, int index) {
    // Only the index given at construction is checked and the index argument is ignored, so
    // NO_SUCH_PAGE comes only when the report has fewer pages than that.
    if (pageIndex >= pageable.getNumberOfPages()) {
      return NO_SUCH_PAGE;
    }
    // Draws on a copy so the translation and font stay off the caller's Graphics; the copy is
    // disposed in finally.
    Graphics2D g2 = (Graphics2D) g.create();
    try {
      g2.translate(pf.getImageableX(), pf.getImageableY());
      int width = (int) pf.getImageableWidth();
      int height = (int) pf.getImageableHeight();
      g2.setColor(Color.black);
      // Subtracting 1 keeps the right and bottom edges inside the area.
      g2.drawRect(0, 0, width - 1, height - 1);
      g2.setFont(ReportPageable.italicFont);
      FontMetrics fm = g2.getFontMetrics();
      String version = J2Printer.getVersion();
      g2.drawString(version, (width - fm.stringWidth(version)) / 2, height / 3);
    } finally {
      g2.dispose();
    }
    return PAGE_EXISTS;
  }
}
