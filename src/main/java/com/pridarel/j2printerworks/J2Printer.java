package com.pridarel.j2printerworks;

import com.lowagie.text.Document;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfTemplate;
import com.lowagie.text.pdf.PdfWriter;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.awt.image.ImageProducer;
import java.awt.print.Book;
import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.beans.Beans;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.util.Vector;

import javax.imageio.ImageIO;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToolBar;
import javax.swing.RootPaneContainer;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;

/**
 * J2Printer adds print, print preview, page setup and export to HTML/JPEG
 * and PDF to any Java application, with headers, footers, margins
 * and n-up settings.
 * 
 * @see         Pageable
 * @see         J2Pageable
 * @see         PrintablePageableAdapter
 * @see         PrintPreviewDialog
 */
public class J2Printer extends JComponent {

  public final static int PREVIEW_CLOSE_ON_PRINT = 1;
  public final static int HEADER_STYLE_NONE = 0;
  public final static int FOOTER_STYLE_NONE = 0;
  public final static int HEADER_STYLE_PLAIN = 1;
  public final static int HEADER_STYLE_BOLD = 2;
  public final static int ALIGN_LEFT = 0;
  public final static int ALIGN_CENTER = 1;
  public final static int ALIGN_RIGHT = 2;
  public final static int PAGE_NUMBER_NONE = 0;
  public final static int STYLE_UNSET = -1;
  public final static int ORIENTATION_LANDSCAPE = 1;
  public final static int NUP_UNSET = -1;
  public final static int NUP_ONE_PER_SHEET = 1;
  public final static int ALIGN_TOP = 0;
  public final static int ALIGN_MIDDLE = 1;
  public final static int ALIGN_BOTTOM = 2;
  /**
   * 72 points per inch.
   */
  public final static int POINTS_PER_INCH = 72;
  public final static int COPIES_UNSET = -1;
  static J2Printer currentPrinter = null;
  private transient Image designTimeImage;
  private Vector pageables = new Vector();
  private Vector pageableList = new Vector();
  private String printJobName;
  private int numberOfCopies;
  private boolean printDialogUsed;
  private boolean separatePrintThread;
  private boolean printingUnderway = false;
  private boolean printDialogResponse = true;
  private boolean printPreviewClosed = true;
  private Exception exception = null;
  private int pageBeingPrinted = 0;
  private int nup = 0;
  private double printPreviewScale;
  private java.awt.Dialog printPreviewPageSetupDialog;
  private int printPreviewPageNumber;
  private boolean printPreviewTwoPageDisplay;
  private int printPreviewCloseOnPrint;
  static boolean debug = false;
  protected static PrinterJob printerJob = null;
  protected static PrinterJob previewPrinterJob = null;
  private Component parentFrame = null;
  private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);
  private static String version;
  private static String releaseInfo;
  private static String companyName;
  public static boolean bootstrapEnabled;
  private static String[] obfuscatedStrings = {
    xorToString(xorChars(maskToString(maskChars("")))), xorToString(xorChars(maskToString(maskChars("")))), xorToString(xorChars(maskToString(maskChars("")))), xorToString(xorChars(maskToString(maskChars("")))), xorToString(xorChars(maskToString(maskChars("")))), xorToString(xorChars(maskToString(maskChars("")))), xorToString(xorChars(maskToString(maskChars("")))),
    xorToString(xorChars(maskToString(maskChars("")))), xorToString(xorChars(maskToString(maskChars("")))), xorToString(xorChars(maskToString(maskChars("")))), xorToString(xorChars(maskToString(maskChars("")))), xorToString(xorChars(maskToString(maskChars("")))), xorToString(xorChars(maskToString(maskChars("")))), xorToString(xorChars(maskToString(maskChars("")))),
    xorToString(xorChars(maskToString(maskChars("")))), xorToString(xorChars(maskToString(maskChars("")))), xorToString(xorChars(maskToString(maskChars("")))), xorToString(xorChars(maskToString(maskChars("")))), xorToString(xorChars(maskToString(maskChars("")))), xorToString(xorChars(maskToString(maskChars("")))), xorToString(xorChars(maskToString(maskChars("")))),
    xorToString(xorChars(maskToString(maskChars("")))), xorToString(xorChars(maskToString(maskChars("")))), xorToString(xorChars(maskToString(maskChars("")))), xorToString(xorChars(maskToString(maskChars("")))), xorToString(xorChars(maskToString(maskChars("")))), xorToString(xorChars(maskToString(maskChars("")))), xorToString(xorChars(maskToString(maskChars("")))),
    xorToString(xorChars(maskToString(maskChars("")))), xorToString(xorChars(maskToString(maskChars("")))), xorToString(xorChars(maskToString(maskChars("")))), xorToString(xorChars(maskToString(maskChars("")))), xorToString(xorChars(maskToString(maskChars("")))), xorToString(xorChars(maskToString(maskChars("")))), xorToString(xorChars(maskToString(maskChars("")))),
    xorToString(xorChars(maskToString(maskChars("")))), xorToString(xorChars(maskToString(maskChars("")))), xorToString(xorChars(maskToString(maskChars("")))), xorToString(xorChars(maskToString(maskChars("")))), xorToString(xorChars(maskToString(maskChars("")))), xorToString(xorChars(maskToString(maskChars("")))), xorToString(xorChars(maskToString(maskChars("")))),
    xorToString(xorChars(maskToString(maskChars("")))), xorToString(xorChars(maskToString(maskChars("")))), xorToString(xorChars(maskToString(maskChars("")))), xorToString(xorChars(maskToString(maskChars("")))), xorToString(xorChars(maskToString(maskChars("")))), xorToString(xorChars(maskToString(maskChars("")))), xorToString(xorChars(maskToString(maskChars("")))),
    xorToString(xorChars(maskToString(maskChars("")))), xorToString(xorChars(maskToString(maskChars("")))), xorToString(xorChars(maskToString(maskChars("")))), xorToString(xorChars(maskToString(maskChars("")))), xorToString(xorChars(maskToString(maskChars("")))), xorToString(xorChars(maskToString(maskChars("")))), xorToString(xorChars(maskToString(maskChars("")))),
    xorToString(xorChars(maskToString(maskChars("")))), xorToString(xorChars(maskToString(maskChars("")))), xorToString(xorChars(maskToString(maskChars("")))), xorToString(xorChars(maskToString(maskChars("")))), xorToString(xorChars(maskToString(maskChars("")))), xorToString(xorChars(maskToString(maskChars("")))), xorToString(xorChars(maskToString(maskChars("")))),
    xorToString(xorChars(maskToString(maskChars("")))), xorToString(xorChars(maskToString(maskChars("")))), xorToString(xorChars(maskToString(maskChars("")))), xorToString(xorChars(maskToString(maskChars("")))), xorToString(xorChars(maskToString(maskChars("")))), xorToString(xorChars(maskToString(maskChars("")))), xorToString(xorChars(maskToString(maskChars("")))),
    xorToString(xorChars(maskToString(maskChars("")))), xorToString(xorChars(maskToString(maskChars("")))), xorToString(xorChars(maskToString(maskChars("")))), xorToString(xorChars(maskToString(maskChars("")))), xorToString(xorChars(maskToString(maskChars("")))), xorToString(xorChars(maskToString(maskChars("")))), xorToString(xorChars(maskToString(maskChars("")))),
    xorToString(xorChars(maskToString(maskChars("")))), xorToString(xorChars(maskToString(maskChars("")))), xorToString(xorChars(maskToString(maskChars("")))), xorToString(xorChars(maskToString(maskChars("")))), xorToString(xorChars(maskToString(maskChars("")))), xorToString(xorChars(maskToString(maskChars("")))), xorToString(xorChars(maskToString(maskChars("")))),
    xorToString(xorChars(maskToString(maskChars("")))), xorToString(xorChars(maskToString(maskChars("")))), xorToString(xorChars(maskToString(maskChars("")))), xorToString(xorChars(maskToString(maskChars("")))), xorToString(xorChars(maskToString(maskChars("")))), xorToString(xorChars(maskToString(maskChars("")))), xorToString(xorChars(maskToString(maskChars("")))),
    xorToString(xorChars(maskToString(maskChars("")))), xorToString(xorChars(maskToString(maskChars("")))), xorToString(xorChars(maskToString(maskChars("")))), xorToString(xorChars(maskToString(maskChars("")))), xorToString(xorChars(maskToString(maskChars("")))), xorToString(xorChars(maskToString(maskChars("")))), xorToString(xorChars(maskToString(maskChars("")))),
    xorToString(xorChars(maskToString(maskChars("")))), xorToString(xorChars(maskToString(maskChars("")))), xorToString(xorChars(maskToString(maskChars("")))), xorToString(xorChars(maskToString(maskChars("")))), xorToString(xorChars(maskToString(maskChars("")))), xorToString(xorChars(maskToString(maskChars("")))), xorToString(xorChars(maskToString(maskChars("")))),
    xorToString(xorChars(maskToString(maskChars("")))), xorToString(xorChars(maskToString(maskChars("")))), xorToString(xorChars(maskToString(maskChars("")))), xorToString(xorChars(maskToString(maskChars("")))), xorToString(xorChars(maskToString(maskChars("")))), xorToString(xorChars(maskToString(maskChars("")))), xorToString(xorChars(maskToString(maskChars("")))),
    xorToString(xorChars(maskToString(maskChars("")))), xorToString(xorChars(maskToString(maskChars("")))), xorToString(xorChars(maskToString(maskChars("")))), xorToString(xorChars(maskToString(maskChars("")))), xorToString(xorChars(maskToString(maskChars("")))), xorToString(xorChars(maskToString(maskChars("")))), xorToString(xorChars(maskToString(maskChars(""))))
  };

  static {
    version = xorToString(xorChars(maskToString(maskChars(""))));
    releaseInfo = xorToString(xorChars(maskToString(maskChars(""))));
    companyName = xorToString(xorChars(maskToString(maskChars(""))));
  }

  public J2Printer() {
    this("", null);
  }

  public J2Printer(PrinterJob printerJob) {
    this("", printerJob);
  }

  public J2Printer(String param) {
    this(param, null);
  }

  /** 
   * Constructor allowing the use of a custom PrinterJob.
   */
  public J2Printer(String param, PrinterJob printerJob) {
    setPrinterJob(printerJob);
    PrinterJob pjob = getPrinterJob();
    PageFormat pf;
    pf = pjob.defaultPage();
    double w = pf.getWidth();
    double h = pf.getHeight();
    PageFormats.setPaperSize(w, h);
    PageFormats.setPaperOrientation(pf.getOrientation());
    setOrientation(pf.getOrientation());
    PageFormats.usePrinterJob(pjob);
    initialize(param, null);
  }

  J2Printer(String param, boolean verdict) {
    initialize(param, null);
    setPageable(new java.awt.print.Book());
  }

  private void initialize(String param, Pageable pageable) {
    currentPrinter = this;
    setParam(param);
    if (pageable == null) {
      clearPageable();	// initialize
      if (J2Pageable.guardFlag != 0) {
        setPageable(pageable);
      }
    } else {
      setPageable(pageable);
    }

    setSize(32, 32);	// default size of JavaBean icon
    designTimeImage = null;
    setNup(NUP_ONE_PER_SHEET);
    setStartingPageNumber(1);
    setPrintPreviewScale(1.0);
    setPrintPreviewPageSetupDialog(null);
    setPrintPreviewPageNumber(1);
    setPrintPreviewTwoPageDisplay(false);	// one page by default
    setPrintPreviewCloseOnPrint(PREVIEW_CLOSE_ON_PRINT);
    setPrintDialogUsed(true);
    setSeparatePrintThread(true);
    setLocale(null);
  }

  /**
   * Sets param in support of PageFormats.
   */
  public void setParam(String param) {
    PageFormats.setParam(param);
  }

  /** 
   * Set the PrinterJob attribute of the J2Printer instance
   * to a PrinterJob instance; null uses a new default PrinterJob.
   */
  public void setPrinterJob(PrinterJob printerJob) {
    if (printerJob == null) {
      this.printerJob = PrinterJob.getPrinterJob();
      setNumberOfCopies(1);
      setPrintJobName(obfuscatedStrings[117]);
      if (J2Pageable.guardFlag != 0) {
        this.printerJob = printerJob;
        this.setNumberOfCopies(printerJob.getCopies());
        this.setPrintJobName(printerJob.getJobName());
      }
    } else {
      this.printerJob = printerJob;
      setNumberOfCopies(printerJob.getCopies());
      this.setPrintJobName(printerJob.getJobName());
    }
    fire(obfuscatedStrings[116]);
  }

  /** 
   * Get the PrinterJob instance attribute of the J2Printer object.
   */
  public synchronized PrinterJob getPrinterJob() {
    return printerJob;
  }

  /**
   * Merges the pages of all Pageable instances in the Vector
   * into a single Java2D native Book.
   * Note, returns a Book rather than a J2Pageable.
   */
  public Pageable mergePageables(Vector v) {
    if (v.size() == 0) {
      return new Book();
    }
    Book staticPageable = new Book();
    // traverse the list of pageable instances
    for (int i = 0; i < v.size(); i++) {
      Pageable pageableAtIndex = (Pageable) v.elementAt(i);
      int numberOfPages = pageableAtIndex.getNumberOfPages();
      // append all of the pages of the current pageable to the Book
      for (int j = 0; j < numberOfPages; j++) {
        staticPageable.append(pageableAtIndex.getPrintable(j), pageableAtIndex.getPageFormat(j));
      }
    }
    return staticPageable;
  }

  /**
   * Combines two pageable instances in a Java2D native manner.
   */
  private Pageable combinePageables(Pageable pageable1, Pageable pageable2) {
    return joinPageables(pageable1, pageable2);
  }

  /**
   * Joins two pageable instances into a single Java2D native Book.
   * If one of them has no pages, the other is returned as is.
   */
  public Pageable joinPageables(Pageable pageable1, Pageable pageable2) {
    if (pageable1.getNumberOfPages() == 0) {
      return pageable2;
    }
    if (pageable2.getNumberOfPages() == 0) {
      return pageable1;
    }
    Book staticPageable = new Book();
    int numberOfPages1 = pageable1.getNumberOfPages();
    for (int i = 0; i < numberOfPages1; i++) {
      staticPageable.append(pageable1.getPrintable(i), pageable1.getPageFormat(i));
    }
    int numberOfPages2 = pageable2.getNumberOfPages();
    for (int i = 0; i < numberOfPages2; i++) {
      staticPageable.append(pageable2.getPrintable(i), pageable2.getPageFormat(i));
    }
    return staticPageable;
  }

  /**
   * Shows the Java2D Page Setup dialog
   * for the shared page settings.
   */
  public PageFormat showPageSetupDialog() {
    return showPageSetupDialog(null);
  }

  /**
   * Shows the Java2D native Page Setup dialog
   * using a J2Pageable instance.
   */
  public PageFormat showPageSetupDialog(J2Pageable adapter) {
    setBusyCursor(getParentFrame(), true);
    PageFormat result = showPageSetup(adapter);
    setBusyCursor(getParentFrame(), false);
    return result;
  }

  /**
   * Actually displays the Java2D Page Setup dialog.
   * 
   * @param adapter J2Pageable instance, or null for the shared page settings
   * @return PageFormat setting from the Page Setup dialog
   */
  PageFormat showPageSetup(J2Pageable adapter) {
    PageFormats.usePrinterJob(getPrinterJob());
    PageFormat pageFormat = adapter == null ? PageFormats.settings.getPageFormat() : adapter.getPageFormat();
    pageFormat = getPrinterJob().pageDialog(pageFormat);
    if (adapter == null) {
      PageFormats.settings.setPageFormat(pageFormat);
      if (J2Pageable.guardFlag != 0) {
        adapter.setPageFormat(pageFormat);
      }
    } else {
      adapter.setPageFormat(pageFormat);
    }
    PageFormats.usePrinterJob(getPrinterJob());
    return pageFormat;
  }

  /**
   * Invokes the native Java2D Pageable print method.
   */
  public void print(Pageable p) {
    setPageable(p);
    print();
  }

  /**
   * Invokes the native Java2D Pageable print method .
   */
  public void print() {
    setBusyCursor(getParentFrame(), true);
    // setPrintingUnderway to handshake with parents as soon as practical
    setPrintingUnderway(true);
    PageFormats.preparePrinting();
    if (isSeparatePrintThread()) {
      printInBackground();
      if (J2Pageable.guardFlag != 0) {
        printNow();
      }
    } else {
      printNow();
    }
    setBusyCursor(getParentFrame(), false);
  }

  /** 
   * Stops a print job.
   */
  public void cancelPrinting() {
    if (printerJob != null) {
      printerJob.cancel();
    }
    if (previewPrinterJob != null) {
      previewPrinterJob.cancel();
    }
  }

  /**
   * Prints the PrintablePageableAdapter.
   * The PrintablePageableAdapter is used internally to reformat the document
   * based on the J2Printer instance settings.
   */
  void printNow() {
    // move off to lower right of screen to prevent odd onscreen behavior
    Point pt = getLocation();
    try {
      Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
      setLocation(dim.width - 1, dim.height - 1);
    } catch (Exception e) {
    }
    PrinterJob pj = getPrinterJob();
    Pageable pageable = getPageable();
    Pageable adapter = new PrintablePageableAdapter(this, pageable);
    pj.setPageable(adapter);
    pj.setJobName(getPrintJobName());
    pj.setCopies(getNumberOfCopies());
    boolean returnCode = true;
    if (getNumberOfCopies() > 0 && adapter.getNumberOfPages() > 0) {
      try {
        if (isPrintDialogUsed()) {
          synchronized (PageFormats.printLock) {
            PageFormats.usePrinterJob(pj);
            returnCode = pj.printDialog();
          }
          setPrintDialogResponse(returnCode);
          Thread.currentThread().yield();
        }
        if (returnCode) {
          synchronized (PageFormats.printLock) {
            PageFormats.usePrinterJob(pj);
            pj.print();
          }
        }
      } catch (PrinterException e) {
        setException(e);
      }
    }
    setLocation(pt);
    this.repaint();
    // setPrintingUnderway to handshake with parents as late as practical
    setPrintingUnderway(false);
    this.setPageBeingPrinted(0);
  }

  /**
   * Instantiate a thread to print the PrintablePageableAdapter in a separate thread.
   * The  PrintablePageableAdapter is used internally to reformat the document
   * based on the J2Printer instance settings.
   */
  void printInBackground() {
    // move off to lower right of screen to prevent odd onscreen behavior
    Point pt = getLocation();
    try {
      Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
      setLocation(dim.width - 1, dim.height - 1);
    } catch (Exception e) {
    }
    previewPrinterJob = getPrinterJob();
    Pageable pageable = getPageable();
    PrintablePageableAdapter adapter = new PrintablePageableAdapter(this, pageable);
    previewPrinterJob.setPageable(adapter);
    previewPrinterJob.setJobName(getPrintJobName());
    previewPrinterJob.setCopies(getNumberOfCopies());
    try {
      Thread printThread = new BackgroundPrintThread(this, previewPrinterJob, adapter);
      printThread.setPriority(Thread.MIN_PRIORITY);
      printThread.start();
    } catch (Exception e) {
      System.err.println(obfuscatedStrings[115] + e);
      e.printStackTrace();
    }
    setLocation(pt);
    this.repaint();
  }

  /**
   * Show the Print Preview dialog for the given Pageable.
   */
  public void showPrintPreviewDialog(Container parent, Pageable instance) {
    setPageable(instance);
    showPrintPreviewDialog(parent);
  }

  /**
   * Show the Print Preview dialog with the component boundaries.
   */
  public void showPrintPreviewDialog(Component c) {
    setBusyCursor(c, true);
    showPreviewDialog(c, getPageable());
    setBusyCursor(c, false);
  }

  /**
   * Show the Print Preview dialog without component boundaries.
   */
  public void showPrintPreviewDialog() {
    showPrintPreviewDialog(getParentFrame());
  }

  /**
   * Show the Print Preview dialog without component boundaries
   * for the given Pageable.
   */
  public void showPrintPreviewDialog(Pageable instance) {
    setPageable(instance);
    showPrintPreviewDialog();
  }

  /**
   * Shows the Print Preview dialog and releases it once it is closed.
   */
  private void showPreviewDialog(Component c, Pageable pageable) {
    setPrintPreviewClosed(false);
    Frame parent;
    if (c instanceof Frame) {
      parent = (Frame) c;
    } else {
      parent = (Frame) SwingUtilities.getAncestorOfClass(Frame.class, c);
    }
    if (parent == null) {
      parent = new JFrame();
    }
    PrintPreviewDialog dialog = new PrintPreviewDialog(parent, this, new PrintablePageableAdapter(this, pageable));
    dialog.setVisible(true);
    dialog.releaseImages();
    dialog.dispose();
    dialog = null;
    setPrintPreviewClosed(true);
  }

  /**
   * Return a standard PrintPreview toolbar.
   */
  public JToolBar getPrintPreviewToolBar() {
    return PrintPreviewDialog.getToolBar(this);
  }

  /**
   * Update the current print preview dialog page settings.
   * Note, this method is most useful after changing page settings
   * using other custom dialogs to conform the render of the current
   * page to the new print settings.
   */
  public void refreshPrintPreviewDialog() {
    PrintPreviewDialog.reloadCurrentPage();
  }

  /**
   * Toggle rendering print preview page setup button.
   */
  public void showPrintPreviewPageSetupButton(boolean state) {
    PrintPreviewDialog.getToolBar(this);
    PrintPreviewDialog.pageSetupButton.setVisible(state);
    PrintPreviewDialog.separator2.setVisible(state);
  }

  /** 
   * Override String used in the Print Preview dialog with a different String instance.
   * @param key String containing the String identifier
   * @param stringOverride overriding String substitution
   */
  public void setPrintPreviewString(String key, String stringOverride) {
    PrintPreviewDialog.overrideString(this, key, stringOverride);
  }

  /**
   * Get the String used in the Print Preview dialog associated with the supplied String.
   * @param key String containing the String identifier
   * @return the currently configured String
   */
  public String getPrintPreviewString(String key) {
    return PrintPreviewDialog.getString(this, key);
  }

  /**
   * Set the cursor of a root pane container to a busy cursor,
   * showing its glass pane while busy.
   */
  public static void setBusyCursor(Component frame, boolean wait) {
    if (frame != null) {
      if (frame instanceof RootPaneContainer) {
        Component glass = ((RootPaneContainer) frame).getGlassPane();
        Cursor cursor = wait ? Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR)
                : Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR);
        frame.setCursor(cursor);
        glass.setCursor(cursor);
        glass.setVisible(wait);
      }
    }
  }

  /**
   * Sets the parent frame from which relational methods
   * execute.  This frame is used to set the busy cursor.
   */
  public void setParentFrame(Component frame) {
    parentFrame = frame;
  }

  /**
   * Gets the parent frame from which relational methods
   * execute.
   */
  public Component getParentFrame() {
    return parentFrame;
  }

  /**
   * Render a BufferedImage instance of a page in a Java2D Pageable.
   * Defaults to the current Pageable instance and 100% scale.
   * 
   * @param numPage page number to render
   * @return java.awt.image.BufferedImage image
   */
  public java.awt.image.BufferedImage getPageImage(int numPage) {
    return getPageImage(numPage, 1.0, true, false);
  }

  /**
   * Renders a BufferedImage instance of a page in a Java2D Pageable
   * Defaults to the current Pageable instance.
   * 
   * @param numPage page number to render
   * @param factor image scale
   * @param framed whether the image gets a one-pixel frame round the page
   * @param reuseCache whether a cached image of the preview may be reused
   * @return java.awt.image.BufferedImage image
   */
  public java.awt.image.BufferedImage getPageImage(int numPage, double factor, boolean framed, boolean reuseCache) {
    return getPageImage(getPageable(), numPage, factor, framed, reuseCache);
  }

  /**
   * Renders a BufferedImage instance of a page in a Java2D Pageable.
   * 
   * @param pageable Java2D pageable instance
   * @param numPage page number to render
   * @param factor image scale
   * @param framed whether the image gets a one-pixel frame round the page
   * @param reuseCache whether a cached image of the preview may be reused
   * @return java.awt.image.BufferedImage image
   */
  public java.awt.image.BufferedImage getPageImage(Pageable pageable, int numPage, double factor, boolean framed, boolean reuseCache) {
    return PrintPreviewDialog.renderPage(this, pageable, numPage, factor, framed, reuseCache);
  }

  /**
   * Sets the number of page image buffers kept by the print preview.
   */
  public void setNumberOfPageImageBuffers(int count) {
    PrintPreviewDialog.setCacheSize(count);
  }

  /**
   * Sets a value indicating whether page images
   * are rendered in monochrome.
   */
  public void setPageImagesMonochrome(boolean monochrome) {
    PrintPreviewDialog.setMonochrome(monochrome);
  }

  /**
   * Saves a BufferedImage instance to the JPEG file format.
   * @param image as BufferedImage image
   * @param filename file in which to store image
   */
  public void saveImageToJPEG(BufferedImage image, String filename) {
    try (FileOutputStream out = new FileOutputStream(filename)) {
      ImageIO.write(image, "jpg", out);
    } catch (IOException e) {
      setException(e);
      e.printStackTrace();
    }
  }

  /**
   * Exports a Java2D Pageable instance to HTML files and a JPEG image per page.
   * @param dir directory to which to save HTML and image files
   * @param htmlfile name of the HTML file (and prefix to the page files)
   * @param scale scale to apply the rendered page image
   */
  public void printToHTML(String dir, String htmlfile, double scale) {
    setBusyCursor(getParentFrame(), true);
    setPrintingUnderway(true);
    PageFormats.preparePrinting();
    if (isSeparatePrintThread()) {
      Thread printThread = new HtmlExportThread(this, dir, htmlfile, scale);
      printThread.setPriority(Thread.MIN_PRIORITY);
      printThread.start();
      if (J2Pageable.guardFlag != 0) {
        exportHtmlPages(dir, htmlfile, scale);
      }
    } else {
      exportHtmlPages(dir, htmlfile, scale);
    }
    setBusyCursor(parentFrame, false);
  }

  /**
   * Continues the HTML export job.  This method is broken out so that 
   * a separate export thread can execute it.
   */
  private void exportHtmlPages(String dir, String htmlfile, double scale) {
    int t = J2Pageable.guardFlag;
    try {
      // specifying no dir uses an empty prefix
      if (dir == null || dir.equals("")) {
        dir = "";
      }
      // specifying no htmlfile uses the default name
      if (htmlfile == null || htmlfile.equals("")) {
        htmlfile = obfuscatedStrings[21];
        if (t != 0) {
          if (!htmlfile.toLowerCase().endsWith(obfuscatedStrings[20])) {
            htmlfile = htmlfile + obfuscatedStrings[20];
          }
        }
      } else {
        // add the extension if it is missing
        if (!htmlfile.toLowerCase().endsWith(obfuscatedStrings[20])) {
          htmlfile += obfuscatedStrings[20];
        }
      }
      Pageable pageable = getPageable();
      Pageable adapter = new PrintablePageableAdapter(this, pageable);
      int numPages = adapter.getNumberOfPages();
      if (numPages == 0) {
        setPrintingUnderway(false);
        this.setPageBeingPrinted(0);
        return;
      }
      // documentName is the file name without its five-character extension,
      // used as the prefix of all page files
      String documentName = htmlfile.substring(0, htmlfile.length() - 5);
      if (dir.length() > 0 && !dir.endsWith(File.separator)) {
        dir += File.separator;
      }
      // main file
      BufferedWriter cout = new BufferedWriter(new FileWriter(dir + htmlfile, false /* = overwrite*/));
      writeLine(cout, obfuscatedStrings[44]);
      writeLine(cout, obfuscatedStrings[23]);
      writeLine(cout, obfuscatedStrings[30] + documentName + obfuscatedStrings[34]);
      writeLine(cout, obfuscatedStrings[30] + documentName + obfuscatedStrings[32]);
      writeLine(cout, obfuscatedStrings[28]);
      cout.flush();
      cout.close();
      // index file with an entry for each page
      cout = new BufferedWriter(new FileWriter(dir + documentName + obfuscatedStrings[26], false /* = overwrite*/));
      writeLine(cout, obfuscatedStrings[42]);
      writeLine(cout, obfuscatedStrings[31]);
      for (int i = 1; i <= numPages; i++) {
        writeLine(cout, obfuscatedStrings[29]);
        writeLine(cout, obfuscatedStrings[37] + documentName + obfuscatedStrings[35] + i + obfuscatedStrings[33]);
        writeLine(cout, obfuscatedStrings[41] + i + obfuscatedStrings[24]);
        writeLine(cout, obfuscatedStrings[39]);
      }
      writeLine(cout, obfuscatedStrings[25]);
      cout.flush();
      cout.close();
      // for each page, write its file and save its image as a JPEG
      for (int i = 1; i <= numPages; i++) {
        cout = new BufferedWriter(new FileWriter(dir + documentName + obfuscatedStrings[35] + i + obfuscatedStrings[20], false));
        writeLine(cout, obfuscatedStrings[40] + i);
        writeLine(cout, obfuscatedStrings[19]);
        // the last page links back to the first
        int iNext = i + 1;
        if (iNext > numPages) {
          iNext = 1;
        }
        writeLine(cout, obfuscatedStrings[37] + documentName + obfuscatedStrings[35] + iNext + obfuscatedStrings[27]);
        writeLine(cout, obfuscatedStrings[38] + documentName + obfuscatedStrings[35] + i + obfuscatedStrings[36]);
        writeLine(cout, obfuscatedStrings[22]);
        cout.flush();
        cout.close();
        BufferedImage pageImage = getPageImage(adapter, i, scale, true, true);
        String imageFile = dir + documentName + obfuscatedStrings[35] + i + obfuscatedStrings[43];
        saveImageToJPEG(pageImage, imageFile);
      }
    } catch (IOException e) {
      setException(e);
    }
    // setPrintingUnderway to handshake with parents as late as practical
    setPrintingUnderway(false);
    this.setPageBeingPrinted(0);
  }

  /** 
   * Writes a line of text to a given writer.
   */
  private void writeLine(BufferedWriter cout, String line) throws IOException {
    cout.write(line);
    cout.newLine();
  }

  /**
   * Exports a Java2D Pageable instance to a PDF file.
   * @param file name of the PDF file
   */
  public void printToPDF(String file) {
    if (file == null || file.equals("")) {
      // specifying no file exports to the default name
      file = "" + obfuscatedStrings[53];
      if (J2Pageable.guardFlag != 0) {
        if (!file.toLowerCase().endsWith(obfuscatedStrings[52])) {
          file += obfuscatedStrings[52];
        }
      }
    } else {
      if (!file.toLowerCase().endsWith(obfuscatedStrings[52])) {
        file += obfuscatedStrings[52];
      }
    }
    try {
      printToPDF(new FileOutputStream(file));
    } catch (IOException e) {
      setException(e);
    }
  }

  /**
   * Exports the J2Printer instance field to PDF in memory.
   * @return byte[] representation of the PDF file contents
   */
  public byte[] printToPDF() {
    boolean separateThread = isSeparatePrintThread();
    setSeparatePrintThread(false);
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    printToPDF(bytes);
    setSeparatePrintThread(separateThread);
    return bytes.toByteArray();
  }

  /**
   * Exports a Java2D Pageable instance to PDF on the given stream.
   * @param out OutputStream receiving the PDF data
   */
  public void printToPDF(OutputStream out) {
    setBusyCursor(getParentFrame(), true);
    setPrintingUnderway(true);
    PageFormats.preparePrinting();
    if (isSeparatePrintThread()) {
      Thread printThread = new PdfExportThread(this, out);
      printThread.setPriority(Thread.MIN_PRIORITY);
      printThread.start();
      if (J2Pageable.guardFlag != 0) {
        exportPdf(out);
      }
    } else {
      exportPdf(out);
    }
    setBusyCursor(getParentFrame(), false);
  }

  /**
   * Continues the PDF export job.  This method is broken out so that 
   * a separate export thread can execute it.
   *
   * @param out OutputStream instance
   */
  private void exportPdf(OutputStream out) {
    int t = J2Pageable.guardFlag;
    Pageable pageable = getPageable();
    Pageable adapter = new PrintablePageableAdapter(this, pageable);
    try {
      // portrait
      Rectangle portraitSize = new Rectangle((float) getPaperWidth(), (float) getPaperHeight());
      // landscape
      Rectangle landscapeSize = new Rectangle((float) getPaperHeight(), (float) getPaperWidth());
      Document document = new Document();
      // use the orientation of the first page
      if (adapter.getPageFormat(0).getOrientation() == PageFormat.LANDSCAPE) {
        document.setPageSize(landscapeSize);
        if (t != 0) {
          document.setPageSize(portraitSize);
        }
      } else {
        document.setPageSize(portraitSize);
      }
      try {
        PdfWriter pdfWriter = PdfWriter.getInstance(document, out);
        document.open();
        for (int pn = 0; pn < adapter.getNumberOfPages(); pn++) {
          // get each page
          PageFormat pageFormat = adapter.getPageFormat(pn);
          Printable printable = adapter.getPrintable(pn);
          int pageWidth = (int) (pageFormat.getWidth());
          int pageHeight = (int) (pageFormat.getHeight());
          float sizeWidth = pageWidth;
          float sizeHeight = pageHeight;
          PdfContentByte canvas = pdfWriter.getDirectContent();
          PdfTemplate template = canvas.createTemplate(sizeWidth, sizeHeight);
          Graphics2D g2d = template.createGraphics(sizeWidth, sizeHeight);
          template.setWidth(sizeWidth);
          template.setHeight(sizeHeight);
          g2d.translate(pageFormat.getImageableX(), pageFormat.getImageableY());
          try {
            printable.print(g2d, pageFormat, pn);
          } catch (PrinterException e) {
            setException(e);
            e.printStackTrace();
          }
          g2d.dispose();
          canvas.addTemplate(template, 0f, 0f);
          // size the next page for its orientation
          if (pn < adapter.getNumberOfPages() - 1
                  && adapter.getPageFormat(pn + 1).getOrientation() == PageFormat.LANDSCAPE) {
            document.setPageSize(landscapeSize);
            if (t != 0) {
              document.setPageSize(portraitSize);
            }
          } else {
            document.setPageSize(portraitSize);
          }
          document.newPage();
        }
      } catch (Exception e) {
        setException(e);
      }
      document.close();
    } catch (Exception e) {
      System.err.println(obfuscatedStrings[67]);
      setException(e);
    }
    // setPrintingUnderway to handshake with parents as late as practical
    setPrintingUnderway(false);
    this.setPageBeingPrinted(0);
  }

  /**
   * Prints a PDF file with an external program.
   * 
   * @param path path of the PDF file
   */
  public void printPDFFile(String path) {
    launchViewer("" + (new File(path)).getAbsolutePath() + "", isPrintDialogUsed() ? obfuscatedStrings[95] : obfuscatedStrings[94]);
  }

  /**
   * Displays a PDF file with an external program.
   * 
   * @param path path of the PDF file
   */
  public void displayPDFFile(String path) {
    launchViewer("" + (new File(path)).getAbsolutePath() + "", obfuscatedStrings[3]);
  }

  /**
   * Starts an external program for a file; the command used
   * depends on system properties and on whether a program path exists.
   *
   * @param path file path
   * @param switchCommand switch passed in front of the file path
   */
  void launchViewer(String path, String switchCommand) {
    int t = J2Pageable.guardFlag;
    if (System.getProperty(obfuscatedStrings[107]).startsWith(obfuscatedStrings[108])) {
      try {
        if (System.getProperty(obfuscatedStrings[107]).equals(obfuscatedStrings[98])) {
          if (System.getProperty(obfuscatedStrings[99]).equals(obfuscatedStrings[102])) {
            String viewerPath = obfuscatedStrings[101];
            if (new File(viewerPath).exists()) {
              Runtime.getRuntime().exec(obfuscatedStrings[109] + viewerPath + obfuscatedStrings[105] + switchCommand + " " + path);
              if (t == 0) {
                return;
              }
            }
            Runtime.getRuntime().exec(obfuscatedStrings[104] + path);
            if (t == 0) {
              return;
            }
          }
          Runtime.getRuntime().exec(obfuscatedStrings[106] + switchCommand + " " + path);
          if (t == 0) {
            return;
          }
        }
        Runtime.getRuntime().exec(obfuscatedStrings[97] + switchCommand + " " + path);
      } catch (IOException e) {
        System.err.println(obfuscatedStrings[103]);
        setException(e);
      }
    } else {
      System.err.println(obfuscatedStrings[100]);
    }
  }

  /**
   * Loads an image from the JAR file as a java.awt.Image instance.
   * @param imageName 
   * @return Image image, or null if it cannot be loaded
   * @see Image
   * @see ImageProducer
   * @see Class#getResource
   */
  private Image loadImage(final String imageName) {
    try {
      return (createImage((ImageProducer) getClass().getResource(imageName).getContent()));
    } catch (Exception e) {
      // missing embedded icon
      return null;
    }
  }

  /**
   * Draws the JavaBean icon at design time.
   * @param g Graphics object
   */
  public synchronized void paint(final Graphics g) {
    final Graphics2D g2d = (Graphics2D) g;
    if (designTimeImage == null) {
      designTimeImage = loadImage(obfuscatedStrings[17]);
    }
    if (designTimeImage != null && Beans.isDesignTime()) {
      g2d.drawImage(designTimeImage, 0, 0, this);
    }
  }

  /**
   * Return the preferred size of the JavaBean.
   */
  public Dimension getPreferredSize() {
    return new Dimension(32, 32);
  }

  /**
   * Return the minimum size of the JavaBean.
   */
  public Dimension getMinimumSize() {
    return getPreferredSize();
  }

  /**
   * Return the maximum size of the J2Printer instance.
   */
  public Dimension getMaximumSize() {
    return getPreferredSize();
  }

  /**
   * Deep-copies a Serializable object by serializing it
   * and reading it back.
   *
   * @param  o  original object to be cloned
   */
  public static Object clone(final Object o) {
    try {
      // write out contents...
      final ByteArrayOutputStream byteOStream = new ByteArrayOutputStream();
      final ObjectOutputStream out = new ObjectOutputStream(byteOStream);
      out.writeObject(o);
      out.flush();
      final byte[] bytes = byteOStream.toByteArray();
      out.close();
      // read back in...
      final ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes));
      final Object clone = in.readObject();
      in.close();
      return (clone);
    } catch (Exception e) {
      throw new CloneException(e.toString() + obfuscatedStrings[11] + obfuscatedStrings[10] + o.toString() + obfuscatedStrings[12] + obfuscatedStrings[13]);
    }
  }

  public void setPageFormat(PageFormat pf) {
    PageFormats.settings.setPageFormat(pf);
  }

  public PageFormat getPageFormat() {
    return (PageFormats.settings.getPageFormat());
  }

  /** 
   * Create a JPanel sized to the page body.
   * 
   * @param numPage page number
   * @return JPanel of the body size
   */
  public JPanel makePagePanel(int numPage) {
    JPanel panel = new JPanel();
    int x = (int) PageFormats.settings.getBodyWidth();
    int y = (int) PageFormats.settings.getBodyHeight(numPage);
    Dimension dim = new Dimension(x, y);
    panel.setSize(dim);
    panel.setPreferredSize(dim);
    return panel;
  }

  /**
   * Get the body width for the J2Printer instance
   */
  public double getBodyWidth() {
    return PageFormats.settings.getBodyWidth();
  }

  /**
   * Get the body height of the given page for the J2Printer instance
   */
  public double getBodyHeight(int numPage) {
    return PageFormats.settings.getBodyHeight(numPage);
  }

  synchronized boolean isCrossPlatformDialogs() {
    return false;
  }

  public void setPageable(Pageable pageable) {
    clearPageable();	// remove Vector entries prior to adding the requested one
    addPageable(pageable);
  }

  /**
   * Clear all Pageable instances.
   */
  public void clearPageable() {
    pageables = new Vector();
  }

  public void addPageable(Pageable pageable) {
    pageables.addElement(pageable);
    fire(obfuscatedStrings[56]);
  }

  /**
   * Returns a single Pageable instance that combines
   * all Pageable instances in a Java2D native manner.
   */
  public synchronized Pageable getPageable() {
    Pageable pageable = getNupPageable();
    if (!PageFormats.isParamAccepted()) {
      pageable = combinePageables(pageable, new ReportPageable());
    }
    return pageable;
  }

  /**
   * Returns the merged Pageable instances,
   * laid out n-up unless one page per sheet is set.
   */
  synchronized Pageable getNupPageable() {
    Pageable pageable = mergePageables(pageables);
    if (nup != NUP_ONE_PER_SHEET) {
      pageable = new NupPageable(pageable, nup);
    }
    return pageable;
  }

  public void setDebug(boolean s) {
    J2Printer.debug = s;
    fire(obfuscatedStrings[112]);
  }

  public synchronized boolean isDebug() {
    return debug;
  }

  public void setPrintJobName(String jobName) {
    this.printJobName = jobName;
    fire(obfuscatedStrings[7]);
  }

  public synchronized String getPrintJobName() {
    return printJobName;
  }

  public void setNumberOfCopies(int n) {
    this.numberOfCopies = n;
    fire(obfuscatedStrings[46]);
  }

  public synchronized int getNumberOfCopies() {
    return numberOfCopies;
  }

  public void setPrintDialogUsed(boolean s) {
    this.printDialogUsed = s;
    fire(obfuscatedStrings[88]);
  }

  public synchronized boolean isPrintDialogUsed() {
    return printDialogUsed;
  }

  public void setSeparatePrintThread(boolean s) {
    separatePrintThread = s;
    fire(obfuscatedStrings[57]);
  }

  public synchronized boolean isSeparatePrintThread() {
    return separatePrintThread;
  }

  void setPrintingUnderway(boolean printingUnderway) {
    this.printingUnderway = printingUnderway;
    fire(obfuscatedStrings[49]);
    Thread.currentThread().yield();
  }

  public synchronized boolean isPrintingUnderway() {
    return printingUnderway;
  }

  void setPageBeingPrinted(int n) {
    this.pageBeingPrinted = n;
    fire(obfuscatedStrings[92]);
    Thread.currentThread().yield();
  }

  public synchronized int getPageBeingPrinted() {
    return pageBeingPrinted;
  }

  void setPrintDialogResponse(boolean state) {
    this.printDialogResponse = state;
    fire(obfuscatedStrings[111]);
    Thread.currentThread().yield();
  }

  public synchronized boolean isPrintDialogResponse() {
    return printDialogResponse;
  }

  void setPrintPreviewClosed(boolean state) {
    this.printPreviewClosed = state;
    fire(obfuscatedStrings[55]);
    Thread.currentThread().yield();
  }

  public synchronized boolean isPrintPreviewClosed() {
    return printPreviewClosed;
  }

  void setException(Exception e) {
    exception = e;
    if (debug) {
      e.printStackTrace();
    }
    fire(obfuscatedStrings[4]);
    Thread.currentThread().yield();
  }

  public synchronized Exception getException() {
    return exception;
  }

  public void setPrintPreviewScale(double s) {
    printPreviewScale = s;
    fire(obfuscatedStrings[45]);
  }

  public synchronized double getPrintPreviewScale() {
    return printPreviewScale;
  }

  public synchronized double getCurrentPrintPreviewScale() {
    return PrintPreviewDialog.getZoomScale();
  }

  public void setPrintPreviewPageNumber(int n) {
    printPreviewPageNumber = n;
    fire(obfuscatedStrings[110]);
  }

  public synchronized int getPrintPreviewPageNumber() {
    return printPreviewPageNumber;
  }

  public synchronized int getCurrentPrintPreviewPageNumber() {
    return PrintPreviewDialog.getCurrentPage();
  }

  public void setPrintPreviewTwoPageDisplay(boolean s) {
    printPreviewTwoPageDisplay = s;
    fire(obfuscatedStrings[0]);
  }

  public synchronized boolean isPrintPreviewTwoPageDisplay() {
    return printPreviewTwoPageDisplay;
  }

  public synchronized boolean isCurrentPrintPreviewTwoPageDisplay() {
    return PrintPreviewDialog.isTwoPageMode();
  }

  public void setPrintPreviewPageSetupDialog(java.awt.Dialog dialog) {
    printPreviewPageSetupDialog = dialog;
    fire(obfuscatedStrings[5]);
  }

  public synchronized java.awt.Dialog getPrintPreviewPageSetupDialog() {
    return printPreviewPageSetupDialog;
  }

  public void setPrintPreviewCloseOnPrint(int code) {
    printPreviewCloseOnPrint = code;
    fire(obfuscatedStrings[18]);
  }

  public synchronized int getPrintPreviewCloseOnPrint() {
    return printPreviewCloseOnPrint;
  }

  /** 
   * Sets the close-on-print code: PREVIEW_CLOSE_ON_PRINT for true, 2 for false.
   */
  public void setPrintPreviewCloseOnPrint(boolean closeOnPrint) {
    if (closeOnPrint) {	// on = close
      setPrintPreviewCloseOnPrint(PREVIEW_CLOSE_ON_PRINT);
      if (J2Pageable.guardFlag == 0) {
        return;
      }
    }
    // off = don't close
    setPrintPreviewCloseOnPrint(2);
  }

  /** 
   * Returns true unless the close-on-print code is 2.
   */
  public synchronized boolean isPrintPreviewCloseOnPrint() {
    return getPrintPreviewCloseOnPrint() != 2;
  }

  public void setStartingPageNumber(int n) {
    PageFormats.setStartingPageNumber(n);
    fire(obfuscatedStrings[6]);
  }

  public synchronized int getStartingPageNumber() {
    return PageFormats.getStartingPageNumber();
  }

  public void setNup(int n) {
    nup = n;
    fire(obfuscatedStrings[51]);
  }

  public synchronized int getNup() {
    return nup;
  }

  public void setHeaderFont(final Font headerFont) {
    setHeaderFont(PageFormat.PORTRAIT, headerFont);
    setHeaderFont(PageFormat.LANDSCAPE, headerFont);
  }

  public synchronized Font getHeaderFont() {
    return getHeaderFont(PageFormat.PORTRAIT);
  }

  public void setHeaderFont(final int portOrLand, final Font headerFont) {
    PageFormats.settings.setHeaderFont(portOrLand, headerFont);
    fire(obfuscatedStrings[48]);
  }

  public synchronized Font getHeaderFont(final int portOrLand) {
    return (PageFormats.settings.getHeaderFont(portOrLand));
  }

  public void setFooterFont(final Font footerFont) {
    setFooterFont(PageFormat.PORTRAIT, footerFont);
    setFooterFont(PageFormat.LANDSCAPE, footerFont);
  }

  public synchronized Font getFooterFont() {
    return getFooterFont(PageFormat.PORTRAIT);
  }

  public void setFooterFont(final int portOrLand, final Font footerFont) {
    PageFormats.settings.setFooterFont(portOrLand, footerFont);
    fire(obfuscatedStrings[91]);
  }

  public synchronized Font getFooterFont(final int portOrLand) {
    return (PageFormats.settings.getFooterFont(portOrLand));
  }

  public void setLeftFooter(Object footerLeft) {
    setLeftFooter(PageFormat.PORTRAIT, footerLeft);
    setLeftFooter(PageFormat.LANDSCAPE, footerLeft);
  }

  public synchronized Object getLeftFooter() {
    return getLeftFooter(PageFormat.PORTRAIT);
  }

  public void setLeftFooter(final int portOrLand, Object footerLeft) {
    PageFormats.settings.setLeftFooter(portOrLand, footerLeft);
    fire(obfuscatedStrings[118]);
  }

  public synchronized Object getLeftFooter(final int portOrLand) {
    return (PageFormats.settings.getLeftFooter(portOrLand));
  }

  public void setCenterFooter(Object footerCenter) {
    setCenterFooter(PageFormat.PORTRAIT, footerCenter);
    setCenterFooter(PageFormat.LANDSCAPE, footerCenter);
  }

  public synchronized Object getCenterFooter() {
    return getCenterFooter(PageFormat.PORTRAIT);
  }

  public void setCenterFooter(final int portOrLand, Object footerCenter) {
    PageFormats.settings.setCenterFooter(portOrLand, footerCenter);
    fire(obfuscatedStrings[50]);
  }

  public synchronized Object getCenterFooter(final int portOrLand) {
    return (PageFormats.settings.getCenterFooter(portOrLand));
  }

  public void setRightFooter(Object footerRight) {
    setRightFooter(PageFormat.PORTRAIT, footerRight);
    setRightFooter(PageFormat.LANDSCAPE, footerRight);
  }

  public synchronized Object getRightFooter() {
    return getRightFooter(PageFormat.PORTRAIT);
  }

  public void setRightFooter(final int portOrLand, Object footerRight) {
    PageFormats.settings.setRightFooter(portOrLand, footerRight);
    fire(obfuscatedStrings[113]);
  }

  public synchronized Object getRightFooter(final int portOrLand) {
    return (PageFormats.settings.getRightFooter(portOrLand));
  }

  public void setLeftHeader(Object headerLeft) {
    setLeftHeader(PageFormat.PORTRAIT, headerLeft);
    setLeftHeader(PageFormat.LANDSCAPE, headerLeft);
  }

  public synchronized Object getLeftHeader() {
    return getLeftHeader(PageFormat.PORTRAIT);
  }

  public void setLeftHeader(final int portOrLand, Object headerLeft) {
    PageFormats.settings.setLeftHeader(portOrLand, headerLeft == null ? obfuscatedStrings[77] : headerLeft);
    fire(obfuscatedStrings[76]);
  }

  public synchronized Object getLeftHeader(final int portOrLand) {
    return (PageFormats.settings.getLeftHeader(portOrLand));
  }

  public void setCenterHeader(Object headerCenter) {
    setCenterHeader(PageFormat.PORTRAIT, headerCenter);
    setCenterHeader(PageFormat.LANDSCAPE, headerCenter);
  }

  public synchronized Object getCenterHeader() {
    return getCenterHeader(PageFormat.PORTRAIT);
  }

  public void setCenterHeader(final int portOrLand, Object headerCenter) {
    PageFormats.settings.setCenterHeader(portOrLand, headerCenter == null ? "" : headerCenter);
    fire(obfuscatedStrings[9]);
  }

  public synchronized Object getCenterHeader(final int portOrLand) {
    return (PageFormats.settings.getCenterHeader(portOrLand));
  }

  public void setRightHeader(Object headerRight) {
    setRightHeader(PageFormat.PORTRAIT, headerRight);
    setRightHeader(PageFormat.LANDSCAPE, headerRight);
  }

  public synchronized Object getRightHeader() {
    return getRightHeader(PageFormat.PORTRAIT);
  }

  public void setRightHeader(final int portOrLand, Object headerRight) {
    PageFormats.settings.setRightHeader(portOrLand, headerRight == null ? obfuscatedStrings[15] : headerRight);
    fire(obfuscatedStrings[16]);
  }

  public synchronized Object getRightHeader(final int portOrLand) {
    return (PageFormats.settings.getRightHeader(portOrLand));
  }

  public void setHeaderStyle(int headerStyle) {
    setHeaderStyle(PageFormat.PORTRAIT, headerStyle);
    setHeaderStyle(PageFormat.LANDSCAPE, headerStyle);
  }

  public synchronized int getHeaderStyle() {
    return getHeaderStyle(PageFormat.PORTRAIT);
  }

  public void setHeaderStyle(int portOrLand, int headerStyle) {
    PageFormats.settings.setHeaderStyle(portOrLand, headerStyle == STYLE_UNSET ? HEADER_STYLE_BOLD : headerStyle);
    fire(obfuscatedStrings[2]);
  }

  public synchronized int getHeaderStyle(int portOrLand) {
    return (PageFormats.settings.getHeaderStyle(portOrLand));
  }

  public void setFooterStyle(int footerStyle) {
    setFooterStyle(PageFormat.PORTRAIT, footerStyle);
    setFooterStyle(PageFormat.LANDSCAPE, footerStyle);
  }

  public synchronized int getFooterStyle() {
    return getFooterStyle(PageFormat.PORTRAIT);
  }

  public void setFooterStyle(int portOrLand, int footerStyle) {
    PageFormats.settings.setFooterStyle(portOrLand, footerStyle == STYLE_UNSET ? HEADER_STYLE_BOLD : footerStyle);
    fire(obfuscatedStrings[90]);
  }

  public synchronized int getFooterStyle(int portOrLand) {
    return (PageFormats.settings.getFooterStyle(portOrLand));
  }

  /**
   * Clears ALL headers.
   */
  public void clearHeaders() {
    clearHeaders(PageFormat.PORTRAIT);
    clearHeaders(PageFormat.LANDSCAPE);
  }

  /**
   * Clears the headers of one orientation.
   */
  public void clearHeaders(int portOrLand) {
    setLeftHeader(portOrLand, "");
    setCenterHeader(portOrLand, "");
    setRightHeader(portOrLand, "");
  }

  /**
   * Clears ALL footers.
   */
  public void clearFooters() {
    clearFooters(PageFormat.PORTRAIT);
    clearFooters(PageFormat.LANDSCAPE);
  }

  /**
   * Clears the footers of one orientation.
   */
  public void clearFooters(int portOrLand) {
    setLeftFooter(portOrLand, "");
    setCenterFooter(portOrLand, "");
    setRightFooter(portOrLand, "");
  }

  public void setLeftMargin(double leftMargin) {
    PageFormats.settings.setLeftMargin(leftMargin);
    fire(obfuscatedStrings[47]);
  }

  public synchronized double getLeftMargin() {
    return PageFormats.settings.getLeftMargin();
  }

  public void setRightMargin(double rightMargin) {
    PageFormats.settings.setRightMargin(rightMargin);
    fire(obfuscatedStrings[1]);
  }

  public synchronized double getRightMargin() {
    return PageFormats.settings.getRightMargin();
  }

  public void setTopMargin(double topMargin) {
    PageFormats.settings.setTopMargin(topMargin);
    fire(obfuscatedStrings[89]);
  }

  public synchronized double getTopMargin() {
    return PageFormats.settings.getTopMargin();
  }

  public void setBottomMargin(double bottomMargin) {
    PageFormats.settings.setBottomMargin(bottomMargin);
    fire(obfuscatedStrings[14]);
  }

  public synchronized double getBottomMargin() {
    return PageFormats.settings.getBottomMargin();
  }

  public void setGapBelowHeader(double gapBelowHeader) {
    PageFormats.settings.setGapBelowHeader(gapBelowHeader);
    fire(obfuscatedStrings[114]);
  }

  public synchronized double getGapBelowHeader() {
    return PageFormats.settings.getGapBelowHeader();
  }

  public void setGapAboveFooter(double gapAboveFooter) {
    PageFormats.settings.setGapAboveFooter(gapAboveFooter);
    fire(obfuscatedStrings[54]);
  }

  public synchronized double getGapAboveFooter() {
    return PageFormats.settings.getGapAboveFooter();
  }

  public void setScale(double scale) {
    PageFormats.settings.setScale(scale);
    fire(obfuscatedStrings[96]);
  }

  public synchronized double getScale() {
    return PageFormats.settings.getScale();
  }

  public void setOrientation(int orientation) {
    PageFormats.settings.setOrientation(orientation);
    fire(obfuscatedStrings[8]);
  }

  public synchronized int getOrientation() {
    return PageFormats.settings.getOrientation();
  }

  public synchronized void setPaperSize(double paperWidth, double paperHeight) {
    PageFormats.setPaperSize(paperWidth, paperHeight);
    fire(obfuscatedStrings[93]);
  }

  public double getPaperWidth() {
    return (PageFormats.getPaperWidth());
  }

  public double getPaperHeight() {
    return (PageFormats.getPaperHeight());
  }

  public void addPropertyChangeListener(PropertyChangeListener listener) {
    changeSupport.addPropertyChangeListener(listener);
  }

  public void removePropertyChangeListener(PropertyChangeListener listener) {
    changeSupport.removePropertyChangeListener(listener);
  }

  /**
   * Fires a PropertyChange for a modified bean field,
   * with null as old and new value.
   * The name can be read as:
   * <pre>public void propertyChange(PropertyChangeEvent evt)
   * {
   * String propertyName = evt.getPropertyName();
   * }</pre>
   * @param field name of the changed field
   */
  protected void fire(String field) {
    changeSupport.firePropertyChange(field, null /*previous value*/, null /*new value*/);
  }

  public static String getVersion() {
    return version;
  }

  /**
   * Shows a frame with the version information.
   * @param args arguments passed to J2Printer on launch
   */
  public static void main(String[] args) {
    int z = J2Pageable.pdfGuardFlag;
    int t = J2Pageable.guardFlag;
    // [1] Create a JFrame to display the information.
    JFrame f = new JFrame(obfuscatedStrings[82]);
    JLabel label = new JLabel();
    label.setFont(new java.awt.Font(obfuscatedStrings[86], Font.PLAIN, 11));
    label.setForeground(Color.black);
    // [2] version text
    label.setText(obfuscatedStrings[80] + version + obfuscatedStrings[79] + obfuscatedStrings[85] + releaseInfo + obfuscatedStrings[84]
            + companyName + obfuscatedStrings[83] + companyName + obfuscatedStrings[87] + obfuscatedStrings[81]);
    label.setBorder(new EmptyBorder(10, 10, 10, 10));
    f.getContentPane().add(label);
    f.pack();
    f.setSize(225, 210);
    // [3] Display the content frame in the middle of the screen.
    Dimension frameSize = f.getSize();
    Dimension screenSize = f.getToolkit().getScreenSize();
    f.setLocation((screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);
    f.getContentPane().setBackground(Color.white);
    // [4] Show the JFrame
    f.setResizable(false);
    f.setVisible(true);
    f.addWindowListener(new WindowCloseListener());
    if (J2Printer.bootstrapEnabled) {
      t++;
      J2Pageable.guardFlag = t;
    }
  }

  /**
   * Runs the HTML export for a separate export thread.
   */
  static void exportHtmlPagesOf(J2Printer that, String dir, String htmlfile, double scale) {
    that.exportHtmlPages(dir, htmlfile, scale);
  }

  /**
   * Runs the PDF export for a separate export thread.
   */
  static void exportPdfOf(J2Printer that, OutputStream out) {
    that.exportPdf(out);
  }

  private static char[] xorChars(String s) {
    final char[] chars = s.toCharArray();
    if (chars.length == 1)
      chars[0] ^= 48;
    return chars;
  }

  private static String xorToString(final char[] chars) {
    for (int i = 0, len = chars.length; i < len; i++) {
      chars[i] ^= (i % 5 == 2) ? 88 : (i % 5 == 0) ? 41 : (i % 5 == 1) ? 41 : (i % 5 == 3) ? 115 : 48;
    }
    return String.valueOf(chars).intern();
  }

  private static char[] maskChars(String s) {
    final char[] chars = s.toCharArray();
    int length;
    if (chars.length == 0) return chars;
    do {
      length = chars.length;
      if (length >= 2) {
        return chars;
      }
    } while (length == 0);
    chars[0] ^= 42;
    return chars;
  }

  private static String maskToString(final char[] chars) {
    int i = 0;
    if (chars.length > 0) do {
      chars[i] ^= (i % 5 == 2) ? 56 : (i % 5 == 0) ? 63 : (i % 5 == 1) ? 56 : (i % 5 == 3) ? 83 : 42;
      i++;
    } while (i < chars.length);
    return String.valueOf(chars).intern();
  }
}
