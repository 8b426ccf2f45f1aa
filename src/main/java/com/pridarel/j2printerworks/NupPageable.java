package com.pridarel.j2printerworks;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.awt.print.Printable;
import java.awt.print.PrinterException;

/**
 * Puts several pages of a Pageable on each sheet: a grid of
 * ceil(sqrt(n)) columns, filled left to right and top to bottom, each page
 * scaled to fit its cell and centred in it.  A sheet takes the format of
 * its first page.  Fewer than two pages per sheet means one.
 */
class NupPageable implements Pageable {

  private final Pageable source;
  private final int perSheet;
  private final int columns;
  private final int rows;

  NupPageable(Pageable source, int nup) {
    this.source = source;
    this.perSheet = Math.max(1, nup);
    this.columns = (int) Math.ceil(Math.sqrt(perSheet));
    this.rows = (perSheet + columns - 1) / columns;
  }

  public int getNumberOfPages() {
    return (source.getNumberOfPages() + perSheet - 1) / perSheet;
  }

  public PageFormat getPageFormat(int sheetIndex) {
    return source.getPageFormat(sheetIndex * perSheet);
  }

  public Printable getPrintable(final int sheetIndex) {
    return new Printable() {
      public int print(Graphics g, PageFormat pf, int index) throws PrinterException {
        return printSheet(g, pf, sheetIndex);
      }
    };
  }

  private int printSheet(Graphics g, PageFormat sheet, int sheetIndex) throws PrinterException {
    int first = sheetIndex * perSheet;
    if (sheetIndex < 0 || first >= source.getNumberOfPages()) {
      return Printable.NO_SUCH_PAGE;
    }
    double cellWidth = sheet.getWidth() / columns;
    double cellHeight = sheet.getHeight() / rows;
    int last = Math.min(first + perSheet, source.getNumberOfPages());
    for (int page = first; page < last; page++) {
      int cell = page - first;
      PageFormat pf = source.getPageFormat(page);
      double scale = Math.min(cellWidth / pf.getWidth(), cellHeight / pf.getHeight());
      double x = (cell % columns) * cellWidth + (cellWidth - pf.getWidth() * scale) / 2;
      double y = (cell / columns) * cellHeight + (cellHeight - pf.getHeight() * scale) / 2;
      Graphics2D g2 = (Graphics2D) g.create();
      try {
        g2.translate(x, y);
        g2.scale(scale, scale);
        g2.clip(new java.awt.geom.Rectangle2D.Double(0, 0, pf.getWidth(), pf.getHeight()));
        source.getPrintable(page).print(g2, pf, page);
      } finally {
        g2.dispose();
      }
    }
    return Printable.PAGE_EXISTS;
  }
}
