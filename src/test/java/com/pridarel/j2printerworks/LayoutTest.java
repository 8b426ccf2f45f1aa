/*
 * Checks where rendered pages land and how many pages a job has, by sampling pixels instead of
 * reading layout numbers. The Pages helper fills each page's imageable area with COLORS[i], so the
 * colour found at a point tells which source page was drawn there, and white means nothing was.
 * Each test gets a new J2Printer with half-inch left and top margins, and the teardown clears
 * headers and footers and puts the bold header style back. NupPageable is tested directly for grid
 * order and leftovers, while the printer is tested through its own page count and body height.
 */
package com.pridarel.j2printerworks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.awt.print.Pageable;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Where pages land: n-up grids, margins, header and footer rows, and
 * how many pages a job has.
 */
class LayoutTest {

  J2Printer printer;

  @BeforeEach
  void setUp() {
    printer = new J2Printer();
    // With these margins the body test expects the body to start at pixel 36 on both axes, which
    // is 0.5 × 72 points.
    printer.setLeftMargin(0.5);
    printer.setTopMargin(0.5);
  }

  @AfterEach
  void resetSharedSettings() {
    printer.clearHeaders();
    printer.clearFooters();
    printer.setHeaderStyle(J2Printer.HEADER_STYLE_BOLD);
  }

  /** A document whose pages are filled edge to edge. */
  private Pageable fullPages(int n) {
    // The adapter is used only for each page's format; drawing with the bare filling printable
    // keeps the adapter's header and footer out of the pages.
    PrintablePageableAdapter whole = new PrintablePageableAdapter(printer, Pages.document(printer, n));
    java.awt.print.Book book = new java.awt.print.Book();
    for (int i = 0; i < n; i++) {
      // filling colours by page index modulo COLORS.length, so pages 0 to 3 come out red, green,
      // blue and yellow.
      book.append(Pages.filling(), whole.getPageFormat(i));
    }
    return book;
  }

  @Test
  void nupFillsTheGridLeftToRightThenTopToBottom() throws Exception {
    // Four pages at four per sheet make exactly one sheet laid out as a 2 × 2 grid.
    NupPageable nup = new NupPageable(fullPages(4), 4);
    assertEquals(1, nup.getNumberOfPages());

    BufferedImage sheet = Pages.render(nup, 0);
    double w = sheet.getWidth();
    double h = sheet.getHeight();

    // Each sample is the centre of one quadrant; red, green, blue, yellow in reading order proves
    // left to right, then top to bottom.
    assertEquals(Pages.COLORS[0], Pages.at(sheet, w / 4, h / 4));
    assertEquals(Pages.COLORS[1], Pages.at(sheet, 3 * w / 4, h / 4));
    assertEquals(Pages.COLORS[2], Pages.at(sheet, w / 4, 3 * h / 4));
    assertEquals(Pages.COLORS[3], Pages.at(sheet, 3 * w / 4, 3 * h / 4));
  }

  @Test
  void nupPutsTheRemainderOnALastPartlyEmptySheet() throws Exception {
    // Four pages at three per sheet need two sheets, and the second holds only page 3.
    NupPageable nup = new NupPageable(fullPages(4), 3);
    assertEquals(2, nup.getNumberOfPages());

    BufferedImage last = Pages.render(nup, 1);

    // The leftover page takes the first cell, and the next cell keeps the white that render paints
    // before printing.
    assertEquals(Pages.COLORS[3], Pages.at(last, last.getWidth() / 4, last.getHeight() / 4));
    assertEquals(Color.white, Pages.at(last, 3 * last.getWidth() / 4, last.getHeight() / 4));
  }

  @Test
  void pageCountsFollowNupAndEndWithTheReportPageWhateverTheParam() {
    // Three body pages; every count below adds one for the report page.
    printer.setPageable(Pages.document(printer, 3));
    printer.setNup(J2Printer.NUP_UNSET);
    assertEquals(3 + 1, printer.getPageable().getNumberOfPages());
    // Zero behaves like unset: one page per sheet, so 3 + 1.
    printer.setNup(0);
    assertEquals(3 + 1, printer.getPageable().getNumberOfPages());
    // Two per sheet: three pages fit on two sheets, plus the report page.
    printer.setNup(2);
    assertEquals(2 + 1, printer.getPageable().getNumberOfPages());
    printer.setNup(J2Printer.NUP_ONE_PER_SHEET);
    // Setting a param with one page per sheet leaves the count at 3 + 1.
    printer.setParam("key");
    assertEquals(3 + 1, printer.getPageable().getNumberOfPages());
  }

  @Test
  void bodyStartsAtTheMarginsWithoutAHeaderAndBelowTheHeaderWithOne() throws Exception {
    Pageable adapter = new PrintablePageableAdapter(printer, Pages.document(printer, 1));
    BufferedImage plain = Pages.render(adapter, 0);
    // Pixel 35 is still margin and pixel 37 is already body, so the body begins at 36.
    assertEquals(Color.white, Pages.at(plain, 35, 35));
    assertEquals(Pages.COLORS[0], Pages.at(plain, 37, 37));

    printer.setLeftHeader("Round 1");
    BufferedImage headed = Pages.render(adapter, 0);

    // Scans down column 200 from the margin to the first red pixel, which is the first body row
    // under the header.
    int firstBodyRow = 36;
    while (!Pages.COLORS[0].equals(Pages.at(headed, 200, firstBodyRow))) {
      firstBodyRow++;
    }
    double headerSpace = PageFormats.settings.headerSpace(java.awt.print.PageFormat.PORTRAIT, 1);
    // One pixel of tolerance allows for rounding the header space to whole pixels.
    assertEquals(36 + headerSpace, firstBodyRow, 1.0);
    // Searches the strip between the top margin and the body for dark text pixels.
    assertTrue(hasInk(headed, 36, 36, 200, firstBodyRow), "header text above the body");
  }

  @Test
  void headerAndFooterRowsTakeSpaceOnlyWhenTheyShowSomething() {
    // Body height with no header and no footer, the reference for the steps below.
    double bare = printer.getBodyHeight(1);
    // A footer that shows no page number takes no room.
    printer.setCenterFooter(Integer.valueOf(J2Printer.PAGE_NUMBER_NONE));
    assertEquals(bare, printer.getBodyHeight(1), 1e-9);
    printer.setCenterFooter(Integer.valueOf(1));
    double withFooter = printer.getBodyHeight(1);
    assertTrue(withFooter < bare);
    printer.setLeftHeader("Round 1");
    assertTrue(printer.getBodyHeight(1) < withFooter);
    // With the header hidden, its row is given back, leaving only the footer's cost.
    printer.setHeaderStyle(J2Printer.HEADER_STYLE_NONE);
    assertEquals(withFooter, printer.getBodyHeight(1), 1e-9);
  }

  /**
   * Counts a pixel as ink only when red, green and blue are all below 128; white and every colour
   * in COLORS have a channel at 255, so only dark text qualifies. The rectangle is half open: x0
   * to x1 - 1 and y0 to y1 - 1.
   */
  private static boolean hasInk(BufferedImage image, int x0, int y0, int x1, int y1) {
    for (int y = y0; y < y1; y++) {
      for (int x = x0; x < x1; x++) {
        Color c = Pages.at(image, x, y);
        if (c.getRed() < 128 && c.getGreen() < 128 && c.getBlue() < 128) {
          return true;
        }
      }
    }
    return false;
  }
}
