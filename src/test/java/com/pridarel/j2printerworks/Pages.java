package com.pridarel.j2printerworks;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.awt.print.Book;
import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.awt.print.Printable;

/**
 * Test documents: page i fills its imageable area with COLORS[i].
 */
final class Pages {

  static final Color[] COLORS = {Color.red, Color.green, Color.blue, Color.yellow, Color.magenta};

  private Pages() {
  }

  static Printable filling() {
    return (Graphics g, PageFormat pf, int i) -> {
      g.setColor(COLORS[i % COLORS.length]);
      ((Graphics2D) g).fill(new Rectangle2D.Double(pf.getImageableX(), pf.getImageableY(),
              pf.getImageableWidth(), pf.getImageableHeight()));
      return Printable.PAGE_EXISTS;
    };
  }

  /** A Book of n pages in the printer's page format. */
  static Book document(J2Printer printer, int n) {
    Book book = new Book();
    book.append(filling(), printer.getPageFormat(), n);
    return book;
  }

  /** Renders one page of a pageable on a white image the size of the page. */
  static BufferedImage render(Pageable pageable, int page) throws Exception {
    PageFormat pf = pageable.getPageFormat(page);
    BufferedImage image = new BufferedImage((int) pf.getWidth(), (int) pf.getHeight(), BufferedImage.TYPE_INT_RGB);
    Graphics2D g = image.createGraphics();
    g.setColor(Color.white);
    g.fillRect(0, 0, image.getWidth(), image.getHeight());
    pageable.getPrintable(page).print(g, pf, page);
    g.dispose();
    return image;
  }

  static Color at(BufferedImage image, double x, double y) {
    return new Color(image.getRGB((int) x, (int) y));
  }
}
