/*
 * Sizes and paints the preview panel from the dialog's static page state. It shows the current
 * page, plus the next one when two-page mode is on and the current page is below pageCount. Sizes
 * come from pageSizeFor at the current zoom. Painting uses the images the dialog has already
 * rendered and draws nothing until the current image exists.
 */
package com.pridarel.j2printerworks;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.awt.image.ImageObserver;

import javax.swing.JPanel;

/**
 * The page panel of the print preview: the current page, and in two-page
 * mode the next one beside it, on a grey ground.
 */
class Board extends JPanel {

  /**
   * Pixels of grey ground around the pages and between them.
   */
  static final int GAP = 10;

  private final PrintPreviewDialog dialog;
  private final ImageObserver observer;

  Board(PrintPreviewDialog dialog, ImageObserver observer) {
    this.dialog = dialog;
    this.observer = observer;
    setBackground(Color.gray);
  }

  public Dimension getPreferredSize() {
    Dimension page = pageSize(PrintPreviewDialog.getCurrentPage());
    int width = page.width + 2 * GAP;
    int height = page.height;
    // With two pages of 200 by 300, the width is 200 + 20 + 200 + 10 = 430 and the height is 300 +
    // 20 = 320.
    if (PrintPreviewDialog.isTwoPageMode() && PrintPreviewDialog.getCurrentPage() < dialog.pageCount) {
      Dimension next = pageSize(PrintPreviewDialog.getCurrentPage() + 1);
      width += next.width + GAP;
      height = Math.max(height, next.height);
    }
    return new Dimension(width, height + 2 * GAP);
  }

  private Dimension pageSize(int pageNumber) {
    return PrintPreviewDialog.pageSizeFor(PrintPreviewDialog.printer, dialog.pageable, pageNumber,
            PrintPreviewDialog.getZoomScale());
  }

  protected void paintComponent(Graphics g) {
    super.paintComponent(g);
    BufferedImage current = dialog.currentImage;
    if (current == null) {
      return;
    }
    int x = GAP;
    if (!PrintPreviewDialog.isTwoPageMode()) {
      // A single page is centred horizontally but never closer than GAP to the left edge.
      x = Math.max(GAP, (getWidth() - current.getWidth()) / 2);
    }
    drawPage(g, current, x);
    BufferedImage next = dialog.nextImage;
    if (PrintPreviewDialog.isTwoPageMode() && next != null && PrintPreviewDialog.getCurrentPage() < dialog.pageCount) {
      drawPage(g, next, x + current.getWidth() + GAP);
    }
  }

  private void drawPage(Graphics g, BufferedImage image, int x) {
    g.setColor(Color.darkGray);
    // A dark rectangle offset 3 pixels right and down acts as a shadow behind the page.
    g.fillRect(x + 3, GAP + 3, image.getWidth(), image.getHeight());
    g.drawImage(image, x, GAP, observer);
    g.setColor(Color.black);
    // The border lies one pixel outside the image on each side.
    g.drawRect(x - 1, GAP - 1, image.getWidth() + 1, image.getHeight() + 1);
  }
}
