/*
 * Prints each page of a source Pageable on the PageFormats paper, inside the PageSettings margins,
 * with header and footer rows around a scaled body. getPageFormat reports a whole-sheet format
 * that keeps the source page's orientation. The Printable from getPrintable calls printPage.
 * printPage draws both rows on one Graphics copy, then hands the source page a second copy that is
 * clipped, moved and scaled to the body, with a matching body-sized PageFormat.
 */
package com.pridarel.j2printerworks;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.awt.print.PrinterException;

/**
 * Lays out the pages of a Pageable on the shared paper with the J2Printer
 * settings: margins, a header row and a footer row with left, centre and
 * right items, the gaps next to them, and the body scaled and clipped
 * between them.  Each page keeps the orientation of its source page.
 * The page formats handed out cover the whole paper, so the origin of
 * the page is the corner of the paper.
 */
class PrintablePageableAdapter implements Pageable {

  private final J2Printer printer;
  private final Pageable source;

  PrintablePageableAdapter(J2Printer printer, Pageable source) {
    this.printer = printer;
    this.source = source;
  }

  public int getNumberOfPages() {
    return source.getNumberOfPages();
  }

  public PageFormat getPageFormat(int pageIndex) {
    Paper paper = new Paper();
    paper.setSize(PageFormats.getPaperWidth(), PageFormats.getPaperHeight());
    // The imageable area is the whole sheet, so printPage places the margins itself.
    paper.setImageableArea(0, 0, paper.getWidth(), paper.getHeight());
    PageFormat pf = new PageFormat();
    pf.setPaper(paper);
    pf.setOrientation(source.getPageFormat(pageIndex).getOrientation());
    return pf;
  }

  public Printable getPrintable(final int pageIndex) {
    return new Printable() {
      // The index the print system passes is ignored, and the page index captured when this
      // Printable was made is drawn instead.
      public int print(Graphics g, PageFormat pf, int index) throws PrinterException {
        return printPage(g, pf, pageIndex);
      }
    };
  }

  /**
   * Draws header, footer and body of a source page.
   */
  int printPage(Graphics g, PageFormat pf, int pageIndex) throws PrinterException {
    if (pageIndex < 0 || pageIndex >= source.getNumberOfPages()) {
      return Printable.NO_SUCH_PAGE;
    }
    if (printer.isPrintingUnderway()) {
      printer.setPageBeingPrinted(pageIndex + 1);
    }
    PageSettings settings = PageFormats.settings;
    // Any orientation other than portrait, reverse landscape included, selects the landscape
    // settings.
    int orientation = pf.getOrientation() == PageFormat.PORTRAIT ? PageFormat.PORTRAIT : PageFormat.LANDSCAPE;
    // The number shown on the page: for example, starting number 1 and index 2 print as page 3.
    int printedNumber = PageFormats.getStartingPageNumber() + pageIndex;
    double scale = settings.getScale();
    double x = settings.getLeftMargin() * J2Printer.POINTS_PER_INCH;
    double y = settings.getTopMargin() * J2Printer.POINTS_PER_INCH;
    // Body width and height are scaled here, while the header and footer spaces below are not.
    double width = settings.bodyWidth(orientation) * scale;
    double bodyHeight = settings.bodyHeight(orientation, printedNumber) * scale;
    double headerSpace = settings.headerSpace(orientation, printedNumber);
    double footerSpace = settings.footerSpace(orientation, printedNumber);

    // A separate copy, so the rows' font and colour do not reach the body's graphics.
    Graphics2D g2 = (Graphics2D) g.create();
    try {
      Font headerFont = PageSettings.styledFont(settings.getHeaderFont(orientation), settings.getHeaderStyle(orientation));
      drawRow(g2, settings.headerItems(orientation), headerFont, printedNumber,
              x, y, width, PageSettings.rowHeight(settings.headerItems(orientation), settings.getHeaderStyle(orientation),
              settings.getHeaderFont(orientation), printedNumber));
      double footerRow = PageSettings.rowHeight(settings.footerItems(orientation), settings.getFooterStyle(orientation),
              settings.getFooterFont(orientation), printedNumber);
      Font footerFont = PageSettings.styledFont(settings.getFooterFont(orientation), settings.getFooterStyle(orientation));
      // The footer row sits at the bottom of the footer space: its top is the body's end plus the
      // footer space minus the row's own height.
      drawRow(g2, settings.footerItems(orientation), footerFont, printedNumber,
              x, y + headerSpace + bodyHeight + footerSpace - footerRow, width, footerRow);
    } finally {
      g2.dispose();
    }

    Graphics2D body = (Graphics2D) g.create();
    try {
      // The clip is set before the translate and scale, so it is in page units; the source then
      // draws in unscaled units.
      body.clip(new java.awt.geom.Rectangle2D.Double(x, y + headerSpace, width, bodyHeight));
      body.translate(x, y + headerSpace);
      body.scale(scale, scale);
      Paper paper = new Paper();
      // Dividing by the scale undoes it, so the source sees a page of the unscaled body size:
      // width 234 at scale 0.5 gives 468.
      paper.setSize(width / scale, bodyHeight / scale);
      paper.setImageableArea(0, 0, width / scale, bodyHeight / scale);
      PageFormat bodyFormat = new PageFormat();
      bodyFormat.setPaper(paper);
      return source.getPrintable(pageIndex).print(body, bodyFormat, pageIndex);
    } finally {
      body.dispose();
    }
  }

  /**
   * Draws the left, centre and right items of a row of the given height.
   */
  private static void drawRow(Graphics2D g, Object[] items, Font font, int printedNumber,
          double x, double y, double width, double height) {
    if (height <= 0) {
      return;
    }
    g.setColor(java.awt.Color.black);
    g.setFont(font);
    FontMetrics fm = g.getFontMetrics();
    // One pass per alignment, using each alignment constant as an index into items.
    for (int align = J2Printer.ALIGN_LEFT; align <= J2Printer.ALIGN_RIGHT; align++) {
      Object item = items[align];
      double itemWidth;
      if (item instanceof Image) {
        itemWidth = ((Image) item).getWidth(null);
      } else {
        itemWidth = fm.stringWidth(PageSettings.itemText(item, printedNumber));
      }
      // Left items start at x, centred ones at the midpoint less half their width, and right ones
      // end at x plus width. For example, width 468 and item width 100 put the centre item at
      // x+184 and the right one at x+368.
      double left = align == J2Printer.ALIGN_LEFT ? x
              : align == J2Printer.ALIGN_CENTER ? x + (width - itemWidth) / 2 : x + width - itemWidth;
      if (item instanceof Image) {
        g.drawImage((Image) item, (int) left, (int) y, null);
      } else {
        // Text sits on a baseline one ascent below y, so its top lines up with the top of an image
        // drawn at y.
        g.drawString(PageSettings.itemText(item, printedNumber), (float) left, (float) (y + fm.getAscent()));
      }
    }
  }
}
