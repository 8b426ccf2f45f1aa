package com.pridarel.j2printerworks;

import java.awt.Font;
import java.awt.Image;
import java.awt.font.FontRenderContext;
import java.awt.print.PageFormat;
import java.awt.print.Paper;

/**
 * The shared page settings: margins and gaps in inches, the scale of the
 * body, the orientation, and per orientation the header and footer
 * items, fonts and styles.
 * An item is drawn as an image when it is an Image, as the page number
 * when it is a Number other than PAGE_NUMBER_NONE, and as its text otherwise.
 */
class PageSettings {

  private static final FontRenderContext FRC = new FontRenderContext(null, true, true);

  private double leftMargin = 0.5;
  private double rightMargin = 0.5;
  private double topMargin = 0.5;
  private double bottomMargin = 0.5;
  private double gapBelowHeader = 0.1;
  private double gapAboveFooter = 0.1;
  private double scale = 1.0;
  private int orientation = PageFormat.PORTRAIT;

  // one slot per orientation: 0 portrait, 1 landscape
  private final Font[] headerFont = {new Font(Font.SANS_SERIF, Font.PLAIN, 10), new Font(Font.SANS_SERIF, Font.PLAIN, 10)};
  private final Font[] footerFont = {new Font(Font.SANS_SERIF, Font.PLAIN, 10), new Font(Font.SANS_SERIF, Font.PLAIN, 10)};
  private final int[] headerStyle = {J2Printer.HEADER_STYLE_BOLD, J2Printer.HEADER_STYLE_BOLD};
  private final int[] footerStyle = {J2Printer.HEADER_STYLE_PLAIN, J2Printer.HEADER_STYLE_PLAIN};
  // [slot][ALIGN_LEFT, ALIGN_CENTER, ALIGN_RIGHT]
  private final Object[][] headers = {{"", "", ""}, {"", "", ""}};
  private final Object[][] footers = {{"", "", ""}, {"", "", ""}};

  private static int slot(int portOrLand) {
    return portOrLand == PageFormat.PORTRAIT ? 0 : 1;
  }

  /**
   * Returns the shared page format: the paper, the orientation, and the
   * margins as its imageable area.
   */
  synchronized PageFormat getPageFormat() {
    double w = PageFormats.getPaperWidth();
    double h = PageFormats.getPaperHeight();
    double l = leftMargin * J2Printer.POINTS_PER_INCH;
    double r = rightMargin * J2Printer.POINTS_PER_INCH;
    double t = topMargin * J2Printer.POINTS_PER_INCH;
    double b = bottomMargin * J2Printer.POINTS_PER_INCH;
    Paper paper = new Paper();
    paper.setSize(w, h);
    if (orientation == PageFormat.PORTRAIT) {
      paper.setImageableArea(l, t, w - l - r, h - t - b);
    } else {
      // the page is the paper turned: its left edge is the paper's top
      paper.setImageableArea(t, r, w - t - b, h - l - r);
    }
    PageFormat pf = new PageFormat();
    pf.setPaper(paper);
    pf.setOrientation(orientation == PageFormat.PORTRAIT ? PageFormat.PORTRAIT : PageFormat.LANDSCAPE);
    return pf;
  }

  /**
   * Takes paper, orientation and margins from a page format.
   */
  synchronized void setPageFormat(PageFormat pf) {
    Paper paper = pf.getPaper();
    PageFormats.setPaperSize(paper.getWidth(), paper.getHeight());
    PageFormats.setPaperOrientation(PageFormat.PORTRAIT);
    orientation = pf.getOrientation();
    leftMargin = pf.getImageableX() / J2Printer.POINTS_PER_INCH;
    topMargin = pf.getImageableY() / J2Printer.POINTS_PER_INCH;
    rightMargin = (pf.getWidth() - pf.getImageableX() - pf.getImageableWidth()) / J2Printer.POINTS_PER_INCH;
    bottomMargin = (pf.getHeight() - pf.getImageableY() - pf.getImageableHeight()) / J2Printer.POINTS_PER_INCH;
  }

  synchronized double getBodyWidth() {
    return bodyWidth(orientation);
  }

  /**
   * Returns the body height of a page number in the shared orientation.
   */
  synchronized double getBodyHeight(int pageNumber) {
    return bodyHeight(orientation, PageFormats.getStartingPageNumber() + pageNumber - 1);
  }

  /**
   * Width of the body in document units (points divided by the scale).
   */
  synchronized double bodyWidth(int portOrLand) {
    double w = portOrLand == PageFormat.PORTRAIT ? PageFormats.getPaperWidth() : PageFormats.getPaperHeight();
    return (w - (leftMargin + rightMargin) * J2Printer.POINTS_PER_INCH) / scale;
  }

  /**
   * Height of the body in document units, for the printed page number.
   */
  synchronized double bodyHeight(int portOrLand, int printedNumber) {
    double h = portOrLand == PageFormat.PORTRAIT ? PageFormats.getPaperHeight() : PageFormats.getPaperWidth();
    h -= (topMargin + bottomMargin) * J2Printer.POINTS_PER_INCH;
    h -= headerSpace(portOrLand, printedNumber) + footerSpace(portOrLand, printedNumber);
    return h / scale;
  }

  /**
   * Points taken by the header and the gap below it; 0 without a header.
   */
  synchronized double headerSpace(int portOrLand, int printedNumber) {
    double row = rowHeight(headers[slot(portOrLand)], headerStyle[slot(portOrLand)], getHeaderFont(portOrLand), printedNumber);
    return row == 0 ? 0 : row + gapBelowHeader * J2Printer.POINTS_PER_INCH;
  }

  /**
   * Points taken by the footer and the gap above it; 0 without a footer.
   */
  synchronized double footerSpace(int portOrLand, int printedNumber) {
    double row = rowHeight(footers[slot(portOrLand)], footerStyle[slot(portOrLand)], getFooterFont(portOrLand), printedNumber);
    return row == 0 ? 0 : row + gapAboveFooter * J2Printer.POINTS_PER_INCH;
  }

  /**
   * Height of a header or footer row: its tallest item, 0 when the style
   * is none or every item is empty.
   */
  static double rowHeight(Object[] items, int style, Font font, int printedNumber) {
    if (style == J2Printer.HEADER_STYLE_NONE) {
      return 0;
    }
    double height = 0;
    for (int i = 0; i < items.length; i++) {
      if (items[i] instanceof Image) {
        height = Math.max(height, Math.max(0, ((Image) items[i]).getHeight(null)));
      } else if (itemText(items[i], printedNumber).length() > 0) {
        height = Math.max(height, styledFont(font, style).getLineMetrics(itemText(items[i], printedNumber), FRC).getHeight());
      }
    }
    return height;
  }

  /**
   * The text an item shows on a page.
   */
  static String itemText(Object item, int printedNumber) {
    if (item == null || item instanceof Image) {
      return "";
    }
    if (item instanceof Number) {
      return ((Number) item).intValue() == J2Printer.PAGE_NUMBER_NONE ? "" : String.valueOf(printedNumber);
    }
    return item.toString();
  }

  static Font styledFont(Font font, int style) {
    return font.deriveFont(style == J2Printer.HEADER_STYLE_BOLD ? Font.BOLD : Font.PLAIN);
  }

  synchronized Object[] headerItems(int portOrLand) {
    return headers[slot(portOrLand)].clone();
  }

  synchronized Object[] footerItems(int portOrLand) {
    return footers[slot(portOrLand)].clone();
  }

  synchronized void setHeaderFont(int portOrLand, Font font) {
    headerFont[slot(portOrLand)] = font;
  }

  synchronized Font getHeaderFont(int portOrLand) {
    return headerFont[slot(portOrLand)];
  }

  synchronized void setFooterFont(int portOrLand, Font font) {
    footerFont[slot(portOrLand)] = font;
  }

  synchronized Font getFooterFont(int portOrLand) {
    return footerFont[slot(portOrLand)];
  }

  synchronized void setLeftHeader(int portOrLand, Object item) {
    headers[slot(portOrLand)][J2Printer.ALIGN_LEFT] = item;
  }

  synchronized Object getLeftHeader(int portOrLand) {
    return headers[slot(portOrLand)][J2Printer.ALIGN_LEFT];
  }

  synchronized void setCenterHeader(int portOrLand, Object item) {
    headers[slot(portOrLand)][J2Printer.ALIGN_CENTER] = item;
  }

  synchronized Object getCenterHeader(int portOrLand) {
    return headers[slot(portOrLand)][J2Printer.ALIGN_CENTER];
  }

  synchronized void setRightHeader(int portOrLand, Object item) {
    headers[slot(portOrLand)][J2Printer.ALIGN_RIGHT] = item;
  }

  synchronized Object getRightHeader(int portOrLand) {
    return headers[slot(portOrLand)][J2Printer.ALIGN_RIGHT];
  }

  synchronized void setLeftFooter(int portOrLand, Object item) {
    footers[slot(portOrLand)][J2Printer.ALIGN_LEFT] = item;
  }

  synchronized Object getLeftFooter(int portOrLand) {
    return footers[slot(portOrLand)][J2Printer.ALIGN_LEFT];
  }

  synchronized void setCenterFooter(int portOrLand, Object item) {
    footers[slot(portOrLand)][J2Printer.ALIGN_CENTER] = item;
  }

  synchronized Object getCenterFooter(int portOrLand) {
    return footers[slot(portOrLand)][J2Printer.ALIGN_CENTER];
  }

  synchronized void setRightFooter(int portOrLand, Object item) {
    footers[slot(portOrLand)][J2Printer.ALIGN_RIGHT] = item;
  }

  synchronized Object getRightFooter(int portOrLand) {
    return footers[slot(portOrLand)][J2Printer.ALIGN_RIGHT];
  }

  synchronized void setHeaderStyle(int portOrLand, int style) {
    headerStyle[slot(portOrLand)] = style;
  }

  synchronized int getHeaderStyle(int portOrLand) {
    return headerStyle[slot(portOrLand)];
  }

  synchronized void setFooterStyle(int portOrLand, int style) {
    footerStyle[slot(portOrLand)] = style;
  }

  synchronized int getFooterStyle(int portOrLand) {
    return footerStyle[slot(portOrLand)];
  }

  synchronized void setLeftMargin(double inches) {
    leftMargin = inches;
  }

  synchronized double getLeftMargin() {
    return leftMargin;
  }

  synchronized void setRightMargin(double inches) {
    rightMargin = inches;
  }

  synchronized double getRightMargin() {
    return rightMargin;
  }

  synchronized void setTopMargin(double inches) {
    topMargin = inches;
  }

  synchronized double getTopMargin() {
    return topMargin;
  }

  synchronized void setBottomMargin(double inches) {
    bottomMargin = inches;
  }

  synchronized double getBottomMargin() {
    return bottomMargin;
  }

  synchronized void setGapBelowHeader(double inches) {
    gapBelowHeader = inches;
  }

  synchronized double getGapBelowHeader() {
    return gapBelowHeader;
  }

  synchronized void setGapAboveFooter(double inches) {
    gapAboveFooter = inches;
  }

  synchronized double getGapAboveFooter() {
    return gapAboveFooter;
  }

  synchronized void setScale(double scale) {
    this.scale = scale;
  }

  synchronized double getScale() {
    return scale;
  }

  synchronized void setOrientation(int orientation) {
    this.orientation = orientation;
  }

  synchronized int getOrientation() {
    return orientation;
  }
}
