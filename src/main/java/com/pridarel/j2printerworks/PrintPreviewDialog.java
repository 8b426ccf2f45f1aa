/*
 * Shows a modal Swing preview of a Pageable's pages with a toolbar for paging, zooming, one- or
 * two-page display, page setup, printing and closing. The constructor stores the printer and
 * pageable, and initPreview fetches the shared static toolbar through getToolBar, attaches
 * listeners, clamps the start page and renders through refreshPreview. Pages are drawn by
 * renderPage and paintPage, which call each page's Printable on a scaled Graphics2D over a
 * BufferedImage reused from small rotating portrait and landscape caches. Toolbar strings come
 * from a resource bundle for the printer's locale and can be overridden per key; the toolbar is
 * rebuilt when the locale or the cross-platform flag changes. Static invokeX bridges let the
 * listener classes reach the private actions.
 */
package com.pridarel.j2printerworks;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Graphics2D;
import java.awt.IllegalComponentStateException;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.lang.reflect.Method;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.LookAndFeel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

/**
 * Most state is static, so the toolbar widgets, current page, zoom, display mode and caches are
 * shared by every instance and carry over from one dialog to the next.
 */
class PrintPreviewDialog extends JDialog {

	/**
	 * Owner frame; setBusyCursor puts the busy cursor on it as well as on this dialog.
	 */
	Frame parentFrame;
	/**
	 * Source of page count, formats and Printables; showPageSetup replaces it after the user
	 * changes the setup.
	 */
	Pageable pageable;

	/**
	 * Static, although the constructor assigns it through this, so the most recently constructed
	 * dialog's printer is the one paintPage reports a PrinterException to.
	 */
	static J2Printer printer;
	/**
	 * Most recently constructed dialog, set before initPreview runs; reloadCurrentPage acts on it,
	 * so a dialog must have been constructed before that call.
	 */
	static PrintPreviewDialog instance;

	/**
	 * Set once at class load from two prefix tests on system property values; property() returns
	 * an empty string for an empty key instead of calling System.getProperty.
	 */
	private static boolean osFlag = (property(xorToString(toXorChars(maskToString(toMaskChars(""))))).startsWith(xorToString(toXorChars(maskToString(toMaskChars(""))))) || property(xorToString(toXorChars(maskToString(toMaskChars(""))))).startsWith(xorToString(toXorChars(maskToString(toMaskChars(""))))));

	/**
	 * Slot count of each image cache; setCacheSize keeps it at least 1 and reallocates both arrays
	 * when it changes.
	 */
	static int cacheSize = 1;
	/**
	 * Images with width below height; slot 0 holds the oldest image and the last slot the newest.
	 */
	static BufferedImage[] portraitCache = new BufferedImage[cacheSize];
	/**
	 * Images whose width is at least their height, square pages included, rotated the same way as
	 * portraitCache.
	 */
	static BufferedImage[] landscapeCache = new BufferedImage[cacheSize];
	/**
	 * Picks the image type in getImageType; a cached image whose type no longer matches is
	 * replaced on its next use.
	 */
	static boolean monochrome = false;

	/**
	 * Built by buildToolBar and reused by later dialogs until the locale or crossPlatform changes
	 * or it has not been built yet.
	 */
	private static JToolBar toolBar = null;
	/**
	 * Centers the toolbar with a FlowLayout; initPreview adds it to the dialog only when the
	 * document has pages.
	 */
	static JPanel toolPanel = null;

	static JButton closeButton;
	static JButton pageSetupButton;
	static JButton firstPageButton;
	static JButton previousPageButton;
	static JButton nextPageButton;
	static JButton lastPageButton;
	static JButton zoomPresetDownButton;
	static JButton zoomPresetUpButton;
	static JButton twoPageButton;
	static JButton singlePageButton;
	static JButton printButton;

	/**
	 * Tooltip and label strings filled by loadStrings and replaced one by one through
	 * overrideString; buildToolBar reads them when it creates the widgets.
	 */
	static String previousPageTip;
	static String nextPageTip;
	static String firstPageTip;
	static String lastPageTip;
	static String zoomPresetDownTip;
	static String zoomPresetUpTip;
	static String singlePageTip;
	static String twoPageTip;

	static String dialogTitle;
	static String closeText;
	static String pageSetupText;
	static String printText;
	static String pageLabelText;
	static String ofLabelText;
	static String unusedText;

	static JTextField pageField;
	static JTextField zoomField;
	static JLabel pageLabel;
	static JLabel ofLabel;
	static JLabel pageCountLabel;
	static JSeparator separator1;
	static JSeparator separator2;
	static JSeparator separator3;
	static JSeparator separator4;
	static JSeparator separator5;

	/**
	 * Placed in scrollPane's viewport by initPreview; refreshPreview invalidates and repaints it
	 * after rendering new images.
	 */
	Board previewPanel;
	javax.swing.JScrollPane scrollPane;
	/**
	 * Image of currentPage from the last refreshPreview; released by releaseImages.
	 */
	BufferedImage currentImage;
	/**
	 * Image of the page after currentPage, rendered only in two-page mode.
	 */
	BufferedImage nextImage;

	/**
	 * Locale the strings were last loaded for; getToolBar, overrideString and getString reload
	 * when the printer's locale differs from it.
	 */
	static Locale locale = null;

	/**
	 * Number of pages in pageable; reset after page setup and used as the upper bound in setPage.
	 */
	int pageCount;
	int reserved1;
	int reserved2;

	/**
	 * Display state read by the static getters; initPreview takes its start values from the
	 * printer and the listeners change it afterwards.
	 */
	static boolean twoPageMode;
	static double zoomScale;
	static int currentPage;
	/**
	 * Chooses the look and feel buildToolBar switches to; refreshed from the printer before each
	 * rebuild check.
	 */
	private static boolean crossPlatform;

	static double getZoomScale() {
		return zoomScale;
	}

	static int getCurrentPage() {
		return currentPage;
	}

	static boolean isTwoPageMode() {
		return twoPageMode;
	}

	/**
	 * Each listener is kept in a field so disposeListeners can remove it from the static widgets,
	 * which may be reused by the next dialog.
	 */
	ActionListener closeListener;

	ActionListener pageSetupListener;

	ActionListener printListener;

	ActionListener firstPageListener;

	ActionListener previousPageListener;

	ActionListener nextPageListener;

	ActionListener lastPageListener;

	ActionListener zoomPresetDownListener;

	ActionListener zoomPresetUpListener;

	ActionListener pageFieldListener;

	ActionListener twoPageListener;

	ActionListener singlePageListener;

	ActionListener zoomFieldListener;

	/**
	 * Converts the printer offsets, given in inches, to the points paintPage draws in.
	 */
	private static final int POINTS_PER_INCH = 72;

	/**
	 * Screen size less taskbarHeight, looked up once by centerOnScreen or keepOnScreen and then
	 * kept.
	 */
	private Dimension screenSize = null;

	/**
	 * Subtracted from the screen height wherever the dialog is fitted to the screen.
	 */
	private int taskbarHeight = 32;

	/**
	 * Ascending zoom percentages; zoomOutPreset and zoomInPreset step between neighbours, and the
	 * first and last entries bound the zoom buttons' enabled state.
	 */
	int[] zoomPresets = { 25, 50, 75, 100, 150, 200, 400 };

	/**
	 * Referenced by index throughout as bundle keys, fallback texts, resource paths, key strokes
	 * and override keys; each entry is built at class load by passing its literal through
	 * toMaskChars, maskToString, toXorChars and xorToString in that order.
	 */
	private static String[] encodedStrings = {
			xorToString(toXorChars(maskToString(toMaskChars("")))),
			xorToString(toXorChars(maskToString(toMaskChars("")))),
			xorToString(toXorChars(maskToString(toMaskChars("")))),
			xorToString(toXorChars(maskToString(toMaskChars("")))),
			xorToString(toXorChars(maskToString(toMaskChars("")))),
			xorToString(toXorChars(maskToString(toMaskChars("")))),
			xorToString(toXorChars(maskToString(toMaskChars("")))),
			xorToString(toXorChars(maskToString(toMaskChars("")))),
			xorToString(toXorChars(maskToString(toMaskChars("")))),
			xorToString(toXorChars(maskToString(toMaskChars("")))),
			xorToString(toXorChars(maskToString(toMaskChars("")))),
			xorToString(toXorChars(maskToString(toMaskChars("")))),
			xorToString(toXorChars(maskToString(toMaskChars("")))),
			xorToString(toXorChars(maskToString(toMaskChars("")))),
			xorToString(toXorChars(maskToString(toMaskChars("")))),
			xorToString(toXorChars(maskToString(toMaskChars("")))),
			xorToString(toXorChars(maskToString(toMaskChars("")))),
			xorToString(toXorChars(maskToString(toMaskChars("")))),
			xorToString(toXorChars(maskToString(toMaskChars("")))),
			xorToString(toXorChars(maskToString(toMaskChars("")))),
			xorToString(toXorChars(maskToString(toMaskChars("")))),
			xorToString(toXorChars(maskToString(toMaskChars("")))),
			xorToString(toXorChars(maskToString(toMaskChars("")))),
			xorToString(toXorChars(maskToString(toMaskChars("")))),
			xorToString(toXorChars(maskToString(toMaskChars("")))),
			xorToString(toXorChars(maskToString(toMaskChars("")))),
			xorToString(toXorChars(maskToString(toMaskChars("")))),
			xorToString(toXorChars(maskToString(toMaskChars("")))),
			xorToString(toXorChars(maskToString(toMaskChars("")))),
			xorToString(toXorChars(maskToString(toMaskChars("")))),
			xorToString(toXorChars(maskToString(toMaskChars("")))),
			xorToString(toXorChars(maskToString(toMaskChars("")))),
			xorToString(toXorChars(maskToString(toMaskChars("")))),
			xorToString(toXorChars(maskToString(toMaskChars("")))),
			xorToString(toXorChars(maskToString(toMaskChars("")))),
			xorToString(toXorChars(maskToString(toMaskChars("")))),
			xorToString(toXorChars(maskToString(toMaskChars("")))),
			xorToString(toXorChars(maskToString(toMaskChars("")))),
			xorToString(toXorChars(maskToString(toMaskChars("")))),
			xorToString(toXorChars(maskToString(toMaskChars("")))),
			xorToString(toXorChars(maskToString(toMaskChars("")))),
			xorToString(toXorChars(maskToString(toMaskChars("")))),
			xorToString(toXorChars(maskToString(toMaskChars("")))),
			xorToString(toXorChars(maskToString(toMaskChars("")))),
			xorToString(toXorChars(maskToString(toMaskChars("")))),
			xorToString(toXorChars(maskToString(toMaskChars("")))),
			xorToString(toXorChars(maskToString(toMaskChars("")))),
			xorToString(toXorChars(maskToString(toMaskChars("")))),
			xorToString(toXorChars(maskToString(toMaskChars("")))),
			xorToString(toXorChars(maskToString(toMaskChars("")))),
			xorToString(toXorChars(maskToString(toMaskChars("")))),
			xorToString(toXorChars(maskToString(toMaskChars("")))),
			xorToString(toXorChars(maskToString(toMaskChars("")))),
			xorToString(toXorChars(maskToString(toMaskChars("")))),
			xorToString(toXorChars(maskToString(toMaskChars("")))),
			xorToString(toXorChars(maskToString(toMaskChars("")))),
			xorToString(toXorChars(maskToString(toMaskChars("")))),
			xorToString(toXorChars(maskToString(toMaskChars("")))),
			xorToString(toXorChars(maskToString(toMaskChars("")))),
			xorToString(toXorChars(maskToString(toMaskChars("")))),
			xorToString(toXorChars(maskToString(toMaskChars("")))),
			xorToString(toXorChars(maskToString(toMaskChars("")))),
			xorToString(toXorChars(maskToString(toMaskChars("")))),
			xorToString(toXorChars(maskToString(toMaskChars("")))),
			xorToString(toXorChars(maskToString(toMaskChars("")))),
			xorToString(toXorChars(maskToString(toMaskChars("")))),
			xorToString(toXorChars(maskToString(toMaskChars("")))) };

	static {
		// Loads the default locale's strings at class load so every string field has a value
		// before any dialog or toolbar is built.
		locale = Locale.getDefault();
		loadStrings(locale);
	}

	PrintPreviewDialog(final Frame owner, final J2Printer printer,
			final Pageable pageable) {
		// Modal dialog whose first title is the fallback title; initPreview sets the loaded
		// dialogTitle afterwards.
		super(owner, encodedStrings[25], true);
	  	
		this.printer = printer;
		this.pageable = pageable;
		this.parentFrame = owner;

	  	// Set before initPreview so reloadCurrentPage can reach this dialog as soon as rendering
	  	// starts.
	  	instance = PrintPreviewDialog.this;

		initPreview();
	}

	/**
	 * Any failure, a missing bundle or a missing key, lands in the catch, which resets every
	 * string to its fallback, including ones the bundle had already supplied.
	 */
	private static void loadStrings(Locale locale) {
		try {
			ResourceBundle bundle = ResourceBundle.getBundle(encodedStrings[11],
					locale);
			closeText = unwrapString(bundle.getString(encodedStrings[24]));
			previousPageTip = unwrapString(bundle.getString(encodedStrings[18]));
			nextPageTip = unwrapString(bundle.getString(encodedStrings[21]));
			pageSetupText = unwrapString(bundle.getString(encodedStrings[27]));
			printText = unwrapString(bundle.getString(encodedStrings[3]));
			pageLabelText = unwrapString(bundle.getString(encodedStrings[17]));
			ofLabelText = unwrapString(bundle.getString(encodedStrings[4]));
			firstPageTip = unwrapString(bundle.getString(encodedStrings[7]));
			lastPageTip = unwrapString(bundle.getString(encodedStrings[12]));
			zoomPresetDownTip = unwrapString(bundle
					.getString(encodedStrings[26]));
			zoomPresetUpTip = unwrapString(bundle.getString(encodedStrings[9]));
			singlePageTip = unwrapString(bundle.getString(encodedStrings[14]));
			twoPageTip = unwrapString(bundle.getString(encodedStrings[19]));
			dialogTitle = unwrapString(bundle.getString(encodedStrings[15]));
		}
		catch (Exception e) {
			closeText = encodedStrings[23];
			previousPageTip = encodedStrings[5];
			nextPageTip = encodedStrings[20];
			pageSetupText = encodedStrings[13];
			printText = encodedStrings[10];
			pageLabelText = encodedStrings[1];
			ofLabelText = encodedStrings[22];
			firstPageTip = encodedStrings[16];
			lastPageTip = encodedStrings[28];
			zoomPresetDownTip = encodedStrings[8];
			zoomPresetUpTip = encodedStrings[0];
			singlePageTip = encodedStrings[2];
			twoPageTip = encodedStrings[6];
			dialogTitle = encodedStrings[25];
		}
	}

	/**
	 * Removes the first and last character when the startsWith and endsWith tests on the delimiter
	 * literals pass; otherwise returns the text unchanged.
	 */
	private static String unwrapString(String text) {
		String unwrapped = text;
		if (text.startsWith("") && text.endsWith("")) {
			unwrapped = text.substring(1, text.length() - 1);
		}
		return unwrapped;
	}

	/**
	 * Switches the global look and feel while creating the widgets and restores oldLF at the end,
	 * so the new components take the switched look and feel's UI delegates; the creation steps
	 * must stay between the switch and the restore.
	 */
	private static void buildToolBar() {
		LookAndFeel oldLF = UIManager.getLookAndFeel();
		try {
			if (crossPlatform) {
				UIManager.setLookAndFeel(UIManager
						.getCrossPlatformLookAndFeelClassName());
				if (J2Pageable.flowFlag != 0) {
					UIManager
							.setLookAndFeel(UIManager
									.getSystemLookAndFeelClassName());
				}
			}
			else {
				UIManager
					.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
			}
		}
		catch (Exception e) {
			// do nothing
		}

		// Either the Windows look and feel or one whose description contains encodedStrings[65];
		// in both cases, and in cross-platform mode, the button borders are replaced by flat
		// padding further down.
		boolean windowsOrMacLaf = "Windows".equals(UIManager.getLookAndFeel().getID());
		if (!windowsOrMacLaf) {
			windowsOrMacLaf = UIManager.getLookAndFeel().toString()
					.indexOf(encodedStrings[65]) >= 0;
		}
		toolBar = new JToolBar();
		toolBar.setBorder(BorderFactory.createEmptyBorder(2, 5, 2, 5));

		// new Color from the RGB value gives a plain Color rather than the look and feel's
		// UIResource colour, so the toolbar keeps the button background after the look and feel is
		// restored.
		if (crossPlatform) {
			JButton button = new JButton();
			Color color = new Color(button.getBackground().getRGB());
			toolBar.setBackground(color);
		}

		closeButton = new JButton();
		pageSetupButton = new JButton();
		firstPageButton = new JButton();
		previousPageButton = new JButton();
		// pageLabel and ofLabel get fallback text here and are set to the loaded strings once the
		// icons are in place.
		pageLabel = new JLabel(encodedStrings[1]);
		pageField = new JTextField(encodedStrings[61]);
		ofLabel = new JLabel(encodedStrings[22]);
		pageCountLabel = new JLabel(encodedStrings[52]);
		nextPageButton = new JButton();
		lastPageButton = new JButton();
		zoomPresetDownButton = new JButton();
		zoomField = new JTextField(encodedStrings[63]);
		zoomPresetUpButton = new JButton();
		twoPageButton = new JButton();
		singlePageButton = new JButton();

		printButton = new JButton();

		// Icons come from resources beside this class, looked up by path strings from
		// encodedStrings.
		ImageIcon closeIcon = new ImageIcon(
				PrintPreviewDialog.class.getResource(encodedStrings[62]));
		ImageIcon pageSetupIcon = new ImageIcon(
				PrintPreviewDialog.class.getResource(encodedStrings[55]));
		ImageIcon firstPageIcon = new ImageIcon(
				PrintPreviewDialog.class.getResource(encodedStrings[59]));
		ImageIcon previousPageIcon = new ImageIcon(
				PrintPreviewDialog.class.getResource(encodedStrings[54]));
		ImageIcon nextPageIcon = new ImageIcon(
				PrintPreviewDialog.class.getResource(encodedStrings[66]));
		ImageIcon lastPageIcon = new ImageIcon(
				PrintPreviewDialog.class.getResource(encodedStrings[60]));
		ImageIcon zoomPresetDownIcon = new ImageIcon(
				PrintPreviewDialog.class.getResource(encodedStrings[53]));
		ImageIcon zoomPresetUpIcon = new ImageIcon(
				PrintPreviewDialog.class.getResource(encodedStrings[57]));
		ImageIcon twoPageIcon = new ImageIcon(
				PrintPreviewDialog.class.getResource(encodedStrings[56]));
		ImageIcon singlePageIcon = new ImageIcon(
				PrintPreviewDialog.class.getResource(encodedStrings[58]));

		// Close and page setup show icon and text, print shows text only, and the navigation, zoom
		// and mode buttons show icons with tooltips.
		closeButton.setIcon(closeIcon);
		closeButton.setText(closeText);
		closeButton.setToolTipText(closeText);
		pageSetupButton.setIcon(pageSetupIcon);
		pageSetupButton.setText(pageSetupText);
		pageSetupButton.setToolTipText(pageSetupText);
		firstPageButton.setIcon(firstPageIcon);
		firstPageButton.setToolTipText(firstPageTip);
		previousPageButton.setIcon(previousPageIcon);
		previousPageButton.setToolTipText(previousPageTip);
		nextPageButton.setIcon(nextPageIcon);
		nextPageButton.setToolTipText(nextPageTip);
		lastPageButton.setIcon(lastPageIcon);
		lastPageButton.setToolTipText(lastPageTip);
		zoomPresetDownButton.setIcon(zoomPresetDownIcon);
		zoomPresetDownButton.setToolTipText(zoomPresetDownTip);
		zoomPresetUpButton.setIcon(zoomPresetUpIcon);
		zoomPresetUpButton.setToolTipText(zoomPresetUpTip);
		twoPageButton.setIcon(twoPageIcon);
		twoPageButton.setToolTipText(twoPageTip);
		singlePageButton.setIcon(singlePageIcon);
		singlePageButton.setToolTipText(singlePageTip);

		printButton.setText(printText);
		printButton.setToolTipText(printText);
		pageLabel.setText(pageLabelText);
		ofLabel.setText(ofLabelText);

		// Order of the add calls fixes the left-to-right layout of the toolbar.
		toolBar.add(closeButton);
		separator1 = new JSeparator(SwingConstants.VERTICAL);
		toolBar.add(separator1);
		toolBar.add(pageSetupButton);
		separator2 = new JSeparator(SwingConstants.VERTICAL);
		toolBar.add(separator2);
		toolBar.add(firstPageButton);
		toolBar.add(previousPageButton);
		toolBar.add(pageLabel);
		toolBar.add(pageField);
		toolBar.add(ofLabel);
		toolBar.add(pageCountLabel);
		toolBar.add(nextPageButton);
		toolBar.add(lastPageButton);
		separator3 = new JSeparator(SwingConstants.VERTICAL);
		toolBar.add(separator3);
		toolBar.add(zoomPresetDownButton);
		toolBar.add(zoomField);
		toolBar.add(zoomPresetUpButton);
		separator4 = new JSeparator(SwingConstants.VERTICAL);
		toolBar.add(separator4);
		toolBar.add(twoPageButton);
		toolBar.add(singlePageButton);
		separator5 = new JSeparator(SwingConstants.VERTICAL);
		toolBar.add(separator5);
		toolBar.add(printButton);

		toolBar.setFloatable(false);
		// The method named by encodedStrings[51] is looked up by reflection, so a JToolBar without
		// it just falls into the catch and keeps its default.
		try {
			Method setMethod = toolBar.getClass()
					.getMethod(encodedStrings[51],
							new Class[] { boolean.class });
			setMethod.invoke(toolBar, new Object[] { new Boolean(true) });
		}
		catch (Exception e) {
			// method not available
		}

		// Flat 2/5 pixel padding replaces each button's border in cross-platform mode or under the
		// look and feels detected above.
		if (crossPlatform || windowsOrMacLaf) {
			closeButton.setBorder(BorderFactory.createEmptyBorder(2, 5, 2, 5));
			pageSetupButton.setBorder(BorderFactory.createEmptyBorder(2, 5, 2, 5));
			firstPageButton.setBorder(BorderFactory
					.createEmptyBorder(2, 5, 2, 5));
			previousPageButton.setBorder(BorderFactory.createEmptyBorder(2, 5,
					2, 5));
			nextPageButton.setBorder(BorderFactory
					.createEmptyBorder(2, 5, 2, 5));
			lastPageButton
					.setBorder(BorderFactory.createEmptyBorder(2, 5, 2, 5));
			zoomPresetDownButton.setBorder(BorderFactory.createEmptyBorder(2, 5,
					2, 5));
			zoomPresetUpButton.setBorder(BorderFactory.createEmptyBorder(2, 5,
					2, 5));
			twoPageButton.setBorder(BorderFactory
					.createEmptyBorder(2, 5, 2, 5));
			singlePageButton.setBorder(BorderFactory.createEmptyBorder(2, 5, 2,
					5));
			printButton.setBorder(BorderFactory.createEmptyBorder(2, 5, 2, 5));
		}

		toolPanel = new JPanel();
		toolPanel.setLayout(new FlowLayout(FlowLayout.CENTER));
		toolPanel.add(toolBar);
		toolPanel.setBackground(toolBar.getBackground());

		// Pins each icon-only button's preferred size while the switched look and feel is active,
		// so restoring oldLF afterwards does not change it.
		fixEmptyButtonSize(firstPageButton);
		fixEmptyButtonSize(previousPageButton);
		fixEmptyButtonSize(nextPageButton);
		fixEmptyButtonSize(lastPageButton);
		fixEmptyButtonSize(zoomPresetDownButton);
		fixEmptyButtonSize(zoomPresetUpButton);
		fixEmptyButtonSize(twoPageButton);
		fixEmptyButtonSize(singlePageButton);
		fixEmptyButtonSize(closeButton);
		fixEmptyButtonSize(pageSetupButton);
		fixEmptyButtonSize(printButton);

		// Restores the look and feel the application had before; failures are ignored, so widgets
		// built later could otherwise use the switched one.
		try {
			UIManager.setLookAndFeel(oldLF);
		}
		catch (Exception e) {
			// do nothing
		}
	}

	private static void fixEmptyButtonSize(JButton button) {
		if (button.getText().length() == 0) {
			button.setPreferredSize(button.getPreferredSize());
		}
	}

	/**
	 * Reloads strings and rebuilds whenever the printer's locale differs from the cached one;
	 * otherwise rebuilds only when the cross-platform flag changed or no toolbar exists yet.
	 */
	static JToolBar getToolBar(J2Printer printer) {
		Locale printerLocale = getPrinterLocale(printer);
		if (!printerLocale.equals(locale)) {
			locale = printerLocale;
			loadStrings(locale);
			crossPlatform = usesCrossPlatformDialogs(printer);
			buildToolBar();
			return toolBar;
		}

		boolean lastCrossPlatformFlag = crossPlatform;
		crossPlatform = usesCrossPlatformDialogs(printer);
		if (crossPlatform != lastCrossPlatformFlag || toolBar == null) {
			buildToolBar();
		}
		return toolBar;
	}

	/**
	 * Falls back to false when the printer query throws.
	 */
	static boolean usesCrossPlatformDialogs(J2Printer printer) {
		boolean crossPlatform = false;
		try {
			crossPlatform = printer.isCrossPlatformDialogs();
		}
		catch (Exception e) {
			// keep the default
		}
		return crossPlatform;
	}

	/**
	 * getToolBar must run first because the widgets the rest of this method configures are the
	 * static fields it creates or reuses.
	 */
	private void initPreview() {
		final JPanel panel;
		getToolBar(printer);

		currentPage = printer.getPrintPreviewPageNumber();
		twoPageMode = printer.isPrintPreviewTwoPageDisplay();
		zoomScale = printer.getPrintPreviewScale();

		setTitle(dialogTitle);

		panel = new JPanel();

		panel.setLayout(new BorderLayout());

		pageCount = pageable.getNumberOfPages();

		// A saved start page outside 1..pageCount resets to 1, not to the nearest bound: page 7 of
		// a 5-page document opens on page 1.
		if (currentPage > pageCount || currentPage < 1) {
			currentPage = 1;
		}

		boolean hasPages = pageCount > 0;

		// With no pages, neither the scroll pane nor the toolbar panel is added and the close
		// button is disabled.
		if (hasPages) {
			previewPanel = new Board(this, this);
			scrollPane = new javax.swing.JScrollPane();
			scrollPane.setVisible(true);
			scrollPane.setSize(previewPanel.getPreferredSize());
			scrollPane.getViewport().add(previewPanel);

			panel.add(scrollPane, BorderLayout.CENTER);
			panel.add(toolPanel, BorderLayout.NORTH);
		}

		closeButton.setFocusPainted(false);
		closeListener = new CloseListener(this);
		closeButton.addActionListener(closeListener);
		// Key strokes are registered WHEN_IN_FOCUSED_WINDOW, so they work while any component in
		// the dialog has focus.
		closeButton.registerKeyboardAction(closeListener, KeyStroke
				.getKeyStroke(encodedStrings[43]),
				JComponent.WHEN_IN_FOCUSED_WINDOW);
		closeButton.setEnabled(hasPages);

		pageSetupButton.setFocusPainted(false);
		pageSetupListener = new PageSetupListener(this);
		pageSetupButton.addActionListener(pageSetupListener);

		printButton.setFocusPainted(false);
		printListener = new PrintListener(this);
		printButton.addActionListener(printListener);
		printButton.registerKeyboardAction(printListener, KeyStroke
				.getKeyStroke(encodedStrings[47]),
				JComponent.WHEN_IN_FOCUSED_WINDOW);
		addWindowListener(new PreviewWindowListener(this));

		firstPageButton.setFocusPainted(false);
		firstPageListener = new FirstPageListener(this);
		firstPageButton.addActionListener(firstPageListener);
		firstPageButton.registerKeyboardAction(firstPageListener, KeyStroke
				.getKeyStroke(encodedStrings[50]),
				JComponent.WHEN_IN_FOCUSED_WINDOW);

		previousPageButton.setFocusPainted(false);
		previousPageListener = new PreviousPageListener(this);
		previousPageButton.addActionListener(previousPageListener);
		previousPageButton.registerKeyboardAction(previousPageListener,
				KeyStroke.getKeyStroke(encodedStrings[49]),
				JComponent.WHEN_IN_FOCUSED_WINDOW);

		// One column more than the page number's digits up to four: 5 pages gives 3, 250 gives 4,
		// 5000 gives 5.
		int columnCount = 1
				+ (pageCount < 100 ? 2 : pageCount < 1000 ? 3 : 4);
		pageField.setColumns(columnCount);
		pageField.setHorizontalAlignment(SwingConstants.CENTER);
		pageFieldListener = new PageFieldListener(this);
		pageField.addActionListener(pageFieldListener);

		pageCountLabel.setText(new StringBuffer().append(pageCount)
				.append("").toString());

		nextPageButton.setFocusPainted(false);
		nextPageListener = new NextPageListener(this);
		nextPageButton.addActionListener(nextPageListener);
		nextPageButton.registerKeyboardAction(nextPageListener, KeyStroke
				.getKeyStroke(encodedStrings[46]),
				JComponent.WHEN_IN_FOCUSED_WINDOW);

		lastPageButton.setFocusPainted(false);
		lastPageListener = new LastPageListener(this);
		lastPageButton.addActionListener(lastPageListener);
		lastPageButton.registerKeyboardAction(lastPageListener, KeyStroke
				.getKeyStroke(encodedStrings[44]),
				JComponent.WHEN_IN_FOCUSED_WINDOW);

		zoomPresetDownButton.setFocusPainted(false);
		zoomPresetDownListener = new ZoomPresetDownListener(this);
		zoomPresetDownButton.addActionListener(zoomPresetDownListener);

		// The cast truncates: a scale of 0.755 shows 75.
		zoomField.setText(new StringBuffer().append((int) (zoomScale * 100))
				.append("").toString());
		zoomField.setColumns(5);
		zoomField.setHorizontalAlignment(SwingConstants.CENTER);
		zoomFieldListener = new ZoomFieldListener(this);
		zoomField.addActionListener(zoomFieldListener);

		zoomPresetUpButton.setFocusPainted(false);
		zoomPresetUpListener = new ZoomPresetUpListener(this);
		zoomPresetUpButton.addActionListener(zoomPresetUpListener);

		twoPageButton.setFocusPainted(false);
		twoPageListener = new TwoPageListener(this);
		twoPageButton.addActionListener(twoPageListener);

		singlePageButton.setFocusPainted(false);
		singlePageListener = new SinglePageListener(this);
		singlePageButton.addActionListener(singlePageListener);

		// Both mode buttons start disabled for fewer than two pages; enableTwoPage and
		// enableSinglePage return early in that case and leave them so.
		twoPageButton.setEnabled(pageCount > 1);
		singlePageButton.setEnabled(pageCount > 1);

		// enableTwoPage enlarges the caches to two slots and renders both pages before the rest of
		// the setup.
		if (twoPageMode) {
			enableTwoPage();
			if (J2Pageable.flowFlag != 0) {
				enableSinglePage();
			}
		}
		else {
			enableSinglePage();
		}

		updateNavigationButtons();

		getContentPane().add(panel);

		// Renders and packs once so the dialog takes the page size, then centers it, pauses the
		// calling thread for 100 ms and renders and packs again at the final size.
		if (hasPages) {
			refreshPreview(true);
		}

		pack();
		centerOnScreen();
		onZoomChanged();
		if (hasPages) {
			try {
				Thread.currentThread().sleep(100);
			}
			catch (Exception e) {
				// do nothing
			}
			refreshPreview(true);
			// When J2Pageable.flowFlag is 0 and there are pages the method ends here, so the fixed
			// 600 by 400 size below is reached for an empty document.
			if (J2Pageable.flowFlag == 0) {
				return;
			}
		}

		setSize(600, 400);
	}

	/**
	 * Clamps the dialog to the usable screen and centers it: on a 1280 by 800 screen with 32 taken
	 * for the taskbar, a 900 by 1000 dialog becomes 900 by 768 at (190, 0).
	 */
	private void centerOnScreen() {
		if (screenSize == null) {
			screenSize = getToolkit().getScreenSize();
			screenSize.height -= taskbarHeight;
		}

		Dimension dialogSize = getSize();
		dialogSize.height = Math.min(dialogSize.height, screenSize.height);
		dialogSize.width = Math.min(dialogSize.width, screenSize.width);
		int top = (screenSize.height - dialogSize.height) / 2;
		setBounds((screenSize.width - dialogSize.width) / 2, top,
				dialogSize.width, dialogSize.height);
	}

	/**
	 * Moves a dialog that sticks out of the usable screen back inside, leaving a margin of at most
	 * 10 pixels, or less when the free space is smaller.
	 */
	private void keepOnScreen() {
		int flag = J2Pageable.flowFlag;
		if (screenSize == null) {
			screenSize = getToolkit().getScreenSize();
			screenSize.height -= taskbarHeight;
		}

		Dimension dialogSize = getSize();

		Point dialogLocation = getLocation();
		int left = dialogLocation.x;
		int top = dialogLocation.y;
		int margin = 10;
		// Half the free width, kept within 0..10: screen 1280 and dialog 1000 wide gives 140,
		// capped to 10; a dialog wider than the screen gives 0.
		int leftMargin = (screenSize.width - dialogSize.width) / 2;
		if (leftMargin < 0) {
			leftMargin = 0;
		}
		if (leftMargin > margin) {
			leftMargin = margin;
		}
		// a dialog moved in from the left edge is not checked against the right edge
		boolean checkRightEdge = true;
		if (left < 0) {
			left = 0 + leftMargin;
			if (flag == 0) {
				checkRightEdge = false;
			}
		}
		// Example: screen 1280, dialog 1000 wide at x 400 overruns by 120, so it moves to 1280 -
		// 1000 - 10 = 270.
		if (checkRightEdge && left + dialogSize.width > screenSize.width) {
			left = screenSize.width - dialogSize.width - leftMargin;
		}

		int topMargin = (screenSize.height - dialogSize.height) / 2;
		if (topMargin < 0) {
			topMargin = 0;
		}
		if (topMargin > margin) {
			topMargin = margin;
		}

		// A dialog above the top edge moves to topMargin; when J2Pageable.flowFlag is 0 it is
		// placed at once without the bottom-edge check.
		if (top < 0) {
			top = 0 + topMargin;
			if (flag == 0) {
				setBounds(left, top, dialogSize.width, dialogSize.height);
				return;
			}
		}
		if (top + dialogSize.height > screenSize.height) {
			top = screenSize.height - dialogSize.height - topMargin;
		}
		setBounds(left, top, dialogSize.width, dialogSize.height);
	}

	/**
	 * Paper size from the printer is truncated to whole points before scaling, swapped for any
	 * non-portrait format and then scaled and truncated again: 612 by 792 at 0.5 gives 306 by 396,
	 * or 396 by 306 in landscape; pageNumber is 1-based.
	 */
	private static Dimension computePageSize(J2Printer printer,
			Pageable pageable, int pageNumber, double scale) {
		int width = (int) printer.getPaperWidth();
		int height = (int) printer.getPaperHeight();

		PageFormat pageFormat = pageable.getPageFormat(pageNumber - 1);

		if (pageFormat.getOrientation() != PageFormat.PORTRAIT) {
			int swap = height;
			height = width;
			width = swap;
		}
		return new Dimension((int) (width * scale), (int) (height * scale));
	}

	/**
	 * Adds one pixel on each side for the frame when framed, so a 306 by 396 page becomes 308 by
	 * 398; with reuseCache the image comes from the caches and is the same object a later call may
	 * repaint.
	 */
	static BufferedImage renderPage(final J2Printer printer,
			final Pageable pageable, final int pageNumber, final double scale,
			final boolean framed, final boolean reuseCache) {
		Dimension pageSize = computePageSize(printer, pageable, pageNumber,
				scale);
		int frameWidth = framed ? 1 : 0;
		int imageWidth = pageSize.width + 2 * frameWidth;
		int imageHeight = pageSize.height + 2 * frameWidth;

		BufferedImage image = null;

		if (!reuseCache) {
			// Without reuseCache a new image is allocated each call; when J2Pageable.flowFlag is
			// not 0 the cached image replaces it.
			image = new BufferedImage(imageWidth, imageHeight, getImageType());
			if (J2Pageable.flowFlag != 0) {
				image = obtainCachedImage(imageWidth, imageHeight);
			}
		}
		else {
			image = obtainCachedImage(imageWidth, imageHeight);
		}
		paintPage(image, imageWidth, imageHeight, pageable, pageNumber - 1,
				scale, frameWidth);
		return image;
	}

	/**
	 * Equal sizes are a no-op; otherwise the size is kept at least 1 and both caches are
	 * reallocated, which drops every cached image.
	 */
	static void setCacheSize(final int size) {
		if (size == cacheSize) {
			return;
		}
		cacheSize = Math.max(1, size);
		portraitCache = new BufferedImage[cacheSize];
		landscapeCache = new BufferedImage[cacheSize];
	}

	// cacheSize = 3
	// 1, 2, null
	// 2, null, null
	// null, null, null

	private static void shiftCache(BufferedImage[] cache) {
		// With cacheSize 1 the loop body does not run and the single slot is just cleared.
		int flag = J2Pageable.flowFlag;
		int i = 0;
		for (boolean boolTest = (i < cacheSize - 1); boolTest;) {
			cache[i] = cache[i + 1];
			i++;
			if (flag == 0) {
				boolTest = (i < cacheSize - 1);
			}
		}
		cache[cacheSize - 1] = null;
	}

	/**
	 * Takes effect for images allocated afterwards; obtainCachedImage replaces cached images of
	 * the other type.
	 */
	static void setMonochrome(final boolean value) {
		monochrome = value;
	}

	static int getImageType() {
		return monochrome ? BufferedImage.TYPE_BYTE_GRAY
				: BufferedImage.TYPE_INT_RGB;
	}

	/**
	 * Takes the oldest image of the matching orientation, shifts the cache and appends the result
	 * as newest; with two slots, successive calls alternate between two images, which keeps
	 * currentImage and nextImage apart in two-page mode.
	 */
	private static BufferedImage obtainCachedImage(final int width,
			final int height) {
		BufferedImage result = null;

		if (width < height) {
			result = portraitCache[0];
			shiftCache(portraitCache);
			// A cached image is reused only if width, height and type all match; a reused image
			// still holds old pixels until paintPage fills it white.
			if (result == null || width != result.getWidth()
					|| height != result.getHeight()
					|| getImageType() != result.getType()) {
				result = new BufferedImage(width, height, getImageType());
			}
			portraitCache[cacheSize - 1] = result;
		}
		else {
			result = landscapeCache[0];
			shiftCache(landscapeCache);
			if (result == null || width != result.getWidth()
					|| height != result.getHeight()
					|| getImageType() != result.getType()) {
				result = new BufferedImage(width, height, getImageType());
			}
			landscapeCache[cacheSize - 1] = result;
		}
		return result;
	}

	private static void paintPage(final BufferedImage image,
			final int imageWidth, final int imageHeight, final Pageable pageable,
			final int pageIndex, final double scale, final int frameWidth) {
		// The white fill and clip use the full image size before any scaling, so the frame border
		// pixels are cleared too.
		Graphics2D g2D = image.createGraphics();
		g2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
				RenderingHints.VALUE_ANTIALIAS_ON);
		g2D.setClip(0, 0, imageWidth, imageHeight);
		g2D.setColor(Color.white);
		g2D.fillRect(0, 0, imageWidth, imageHeight);
		// Scaling comes before the translations, so the frame and offset shifts are given in page
		// points and scaled with the page.
		g2D.scale(scale, scale);
		g2D.translate(frameWidth, frameWidth);
		PageFormat pageFormat = pageable.getPageFormat(pageIndex);
		// Printer offsets in inches become points: a 0.25 inch portrait X offset moves the page 18
		// points, 9 pixels at scale 0.5; landscape pages move by the negated landscape X offset.
		if (PageFormats.offsets.isOffsetEnabled()) {
			boolean portrait = pageFormat.getOrientation() == PageFormat.PORTRAIT;
			if (portrait) {
				double sx = PageFormats.offsets.getPortraitOffsetX() * POINTS_PER_INCH;
				double sy = PageFormats.offsets.getOffsetY() * POINTS_PER_INCH;
				g2D.translate(sx, sy);
				if (J2Pageable.flowFlag != 0) {
					g2D.translate(-PageFormats.offsets.getLandscapeOffsetX()
							* POINTS_PER_INCH, PageFormats.offsets.getOffsetY()
							* POINTS_PER_INCH);
				}
			}
			else {
				g2D.translate(-PageFormats.offsets.getLandscapeOffsetX()
						* POINTS_PER_INCH, PageFormats.offsets.getOffsetY()
						* POINTS_PER_INCH);
			}
		}
		try {
			Printable printable = pageable.getPrintable(pageIndex);
			// Printable gets the 0-based index; a PrinterException goes to printer.setException
			// instead of propagating, so the preview keeps whatever was drawn before it.
			printable.print(g2D, pageFormat, pageIndex);
		}
		catch (PrinterException pe) {
			printer.setException(pe);
		}

		// Undoes the translation and scaling so the frame is drawn as a one-pixel line on the
		// image's outer edge.
		if (frameWidth == 1) {
			g2D.translate(-frameWidth, -frameWidth);
			double zoom = 1.0 / scale;
			g2D.scale(zoom, zoom);
			g2D.setColor(Color.black);
			g2D.drawRect(0, 0, imageWidth - 1, imageHeight - 1);
		}
		image.flush();
		g2D.dispose();
	}

	/**
	 * In two-page mode the second image is the next page clamped to pageCount, so on the last page
	 * both images show that page.
	 */
	private void refreshPreview(final boolean pack) {
		currentImage = renderPage(printer, pageable, currentPage, zoomScale,
				false, true);
		if (twoPageMode) {
			nextImage = renderPage(printer, pageable, Math.min(currentPage + 1,
					pageCount), zoomScale, false, true);
		}
		pageField.setText(new StringBuffer().append(currentPage).append("")
				.toString());
		previewPanel.invalidate();
		previewPanel.repaint();

		// Size and location are captured before packing so the change can be measured; an
		// unchanged size only needs validate.
		Dimension currentDialogSize = getSize();
		Point currentDialogLocation = getLocation();

		if (pack) {
			pack();
		}
		Dimension newDialogSize = getSize();
		if (newDialogSize.equals(currentDialogSize)) {
			validate();
			return;
		}

		Dimension screenSize = getToolkit().getScreenSize();
		screenSize.height -= taskbarHeight;

		if (newDialogSize.width > screenSize.width) {
			newDialogSize.width = screenSize.width;
		}

		if (newDialogSize.height > screenSize.height) {
			newDialogSize.height = screenSize.height;
		}

		// Keeps the dialog's horizontal center: widening from 800 to 1000 at x 200 moves it to x
		// 100, while y stays.
		setBounds(currentDialogLocation.x
				- (newDialogSize.width - currentDialogSize.width) / 2,
				getLocation().y, newDialogSize.width, newDialogSize.height);
		validate();

		// After validate, visible scroll bars mean the content does not fit, so the dialog grows
		// by their thickness, again clamped to the screen, and is recentered the same way.
		Dimension newSize = new Dimension(newDialogSize);
		if (scrollPane.getVerticalScrollBar().isVisible()) {
			newSize.width += scrollPane.getVerticalScrollBar().getSize().width;
		}
		if (scrollPane.getHorizontalScrollBar().isVisible()) {
			newSize.height += scrollPane.getHorizontalScrollBar().getSize().height;
		}

		if (newSize.width > screenSize.width) {
			newSize.width = screenSize.width;
		}

		if (newSize.height > screenSize.height) {
			newSize.height = screenSize.height;
		}

		if (!newSize.equals(newDialogSize)) {
			setBounds(currentDialogLocation.x
					- (newSize.width - currentDialogSize.width) / 2,
					getLocation().y, newSize.width, newSize.height);
			validate();
		}
	}

	/**
	 * Picks the largest preset below the current zoom, or the smallest preset when none is: 120
	 * gives 100, 25 and 10 give 25.
	 */
	private void zoomOutPreset() {
		int flag = J2Pageable.flowFlag;
		int current = readZoomField();
		int preset = zoomPresets[0];
		int i = 1;

		for (boolean boolTest = (i < zoomPresets.length); boolTest;) {
			if (zoomPresets[i] < current) {
				preset = zoomPresets[i];
			}
			i++;
			if (flag == 0) {
				boolTest = (i < zoomPresets.length);
			}
		}
		setZoomPercent(preset);
	}

	/**
	 * Walks down from the second-largest preset and keeps the last one above the current zoom, the
	 * smallest such: 120 gives 150; 400 or more gives 400.
	 */
	private void zoomInPreset() {
		int flag = J2Pageable.flowFlag;
		int current = readZoomField();
		int preset = zoomPresets[zoomPresets.length - 1];
		int i = zoomPresets.length - 2;

		for (boolean boolTest = (i >= 0); boolTest;) {
			if (zoomPresets[i] > current) {
				preset = zoomPresets[i];
			}
			i--;
			if (flag == 0) {
				boolTest = (i >= 0);
			}
		}
		setZoomPercent(preset);
	}

	/**
	 * Typed zoom is clamped to 1..400: 0 becomes 1 and 900 becomes 400; unreadable text keeps the
	 * current zoom through readZoomField.
	 */
	private void applyZoomField() {
		int percent = readZoomField();
		if (percent < 1) {
			percent = 1;
		}
		if (percent > 400) {
			percent = 400;
		}
		setZoomPercent(percent);
	}

	/**
	 * Rewrites the field with the applied value, re-renders, then pulls the resized dialog back on
	 * screen; the zoom buttons turn off at the ends of the preset range, 25 and 400.
	 */
	private void setZoomPercent(final int percent) {
		zoomField.setText(new StringBuffer().append(percent).append("")
				.toString());
		zoomScale = percent / 100.0;
		refreshPreview(true);
		keepOnScreen();
		zoomPresetDownButton.setEnabled(percent > zoomPresets[0]);
		zoomPresetUpButton
				.setEnabled(percent < zoomPresets[zoomPresets.length - 1]);
		onZoomChanged();
	}

	private void onZoomChanged() {
	}

	/**
	 * Removes the suffix literal when the text ends with it, then parses; a parse failure returns
	 * the current scale as a truncated percent.
	 */
	private int readZoomField() {
		String text = zoomField.getText();
		if (text.endsWith("")) {
			text = text.substring(0, text.length() - "".length());
		}
		int result = 0;
		try {
			result = Integer.parseInt(text);
		}
		catch (Exception e) {
			result = (int) (zoomScale * 100);
		}
		return result;
	}

	/**
	 * Paging steps go through setPage, which clamps, so previous on page 1 stays on page 1.
	 */
	private void previousPage() {
		setPage(currentPage - 1);
	}

	private void nextPage() {
		setPage(currentPage + 1);
	}

	private void firstPage() {
		setPage(1);
	}

	private void lastPage() {
		setPage(pageCount);
	}

	/**
	 * Unparsable text keeps currentPage; setPage then clamps, so 99 in a 12-page document shows
	 * page 12 and 0 shows page 1.
	 */
	private void gotoPageField() {
		try {
			currentPage = Integer.parseInt(pageField.getText());
		}
		catch (NumberFormatException e) {
			// keep the current page
		}
		setPage(currentPage);
	}

	/**
	 * Static entry point for other classes; it acts on the most recently constructed dialog.
	 */
	static void reloadCurrentPage() {
		instance.setPage(currentPage);
	}

	/**
	 * The lower bound is applied before the upper, so when pageCount is 0 the page ends up as 0.
	 */
	private void setPage(final int targetPage) {
		currentPage = targetPage;
		if (currentPage < 1) {
			currentPage = 1;
		}
		if (currentPage > pageCount) {
			currentPage = pageCount;
		}
		refreshPreview(true);
		updateNavigationButtons();
		pageField.setText(new StringBuffer().append(currentPage).append("")
				.toString());
		onZoomChanged();
	}

	/**
	 * All four buttons are disabled first and re-enabled per side, so a single-page document
	 * leaves them all disabled.
	 */
	private void updateNavigationButtons() {
		firstPageButton.setEnabled(false);
		lastPageButton.setEnabled(false);
		previousPageButton.setEnabled(false);
		nextPageButton.setEnabled(false);
		if (currentPage > 1) {
			firstPageButton.setEnabled(true);
			previousPageButton.setEnabled(true);
		}
		if (currentPage < pageCount) {
			lastPageButton.setEnabled(true);
			nextPageButton.setEnabled(true);
		}
	}

	/**
	 * Two slots keep the current and next images as separate objects; enableSinglePage does not
	 * shrink the caches again.
	 */
	private void enableTwoPage() {
		if (pageCount < 2) {
			return;
		}
		singlePageButton.setEnabled(true);
		twoPageButton.setEnabled(false);
		twoPageMode = true;
		setCacheSize(2);
		refreshPreview(true);
		updateNavigationButtons();
	}

	private void enableSinglePage() {
		if (pageCount < 2) {
			return;
		}
		singlePageButton.setEnabled(false);
		twoPageButton.setEnabled(true);
		twoPageMode = false;
		refreshPreview(true);
		updateNavigationButtons();
	}

	/**
	 * When getPrintPreviewCloseOnPrint returns 0 the preview closes and printing runs on this
	 * thread; otherwise a busy cursor is shown, a property listener is registered and PrintThread
	 * does the printing.
	 */
	private void printDocument() {
		if (printer.getPrintPreviewCloseOnPrint() == 0) {
			close();
			printer.print();
		}
		else {
			setBusyCursor(true);
			printer.addPropertyChangeListener(new PrintPropertyListener(this));
			new PrintThread(this).start();
		}
	}

	/**
	 * Applied to both this dialog and its owner frame.
	 */
	private void setBusyCursor(final boolean busy) {
		J2Printer.setBusyCursor(this, busy);
		J2Printer.setBusyCursor(parentFrame, busy);
	}

	/**
	 * Removes the listeners, hides the dialog and releases its images through disposeListeners.
	 */
	private void close() {
		disposeListeners();
	}

	/**
	 * After the setup dialog closes, the pageable is rebuilt from the printer and the current page
	 * is only capped: page 8 with 6 pages left shows page 6.
	 */
	private void showPageSetup() {
		setBusyCursor(true);
		if (printer.getPrintPreviewPageSetupDialog() != null) {
			printer.getPrintPreviewPageSetupDialog().setVisible(true);
			if (J2Pageable.flowFlag != 0) {
				printer.showPageSetupDialog();
			}
		}
		else {
			printer.showPageSetupDialog();
		}

		pageable = new PrintablePageableAdapter(printer, printer.getPageable());
		pageCount = pageable.getNumberOfPages();
		currentPage = Math.min(currentPage, pageCount);
		pageCountLabel.setText(new StringBuffer().append(pageCount).append("")
				.toString());
		updateNavigationButtons();
		refreshPreview(true);
		setBusyCursor(false);
	}

	/**
	 * The widgets are static and may be reused by the next dialog, so each listener this dialog
	 * added has to come off here; hiding and releasing the images follow.
	 */
	private void disposeListeners() {
		closeButton.removeActionListener(closeListener);
		pageSetupButton.removeActionListener(pageSetupListener);
		printButton.removeActionListener(printListener);

		firstPageButton.removeActionListener(firstPageListener);
		previousPageButton.removeActionListener(previousPageListener);
		nextPageButton.removeActionListener(nextPageListener);
		lastPageButton.removeActionListener(lastPageListener);
		zoomPresetDownButton.removeActionListener(zoomPresetDownListener);
		zoomPresetUpButton.removeActionListener(zoomPresetUpListener);
		pageField.removeActionListener(pageFieldListener);
		twoPageButton.removeActionListener(twoPageListener);
		singlePageButton.removeActionListener(singlePageListener);
		zoomField.removeActionListener(zoomFieldListener);
		setVisible(false);
		releaseImages();
	}

	/**
	 * Flushes and drops the shown images and every cache slot; when J2Pageable.flowFlag is 0 the
	 * preview panel and scroll pane are dropped too, and refreshPreview needs both.
	 */
	void releaseImages() {
		int flag = J2Pageable.flowFlag;
		if (currentImage != null) {
			currentImage.flush();
			currentImage = null;
		}
		if (nextImage != null) {
			nextImage.flush();
			nextImage = null;
		}
		int i = 0;
		for (boolean boolTest = (i < portraitCache.length); boolTest;) {
			if (portraitCache[i] != null) {
				portraitCache[i].flush();
				portraitCache[i] = null;
			}
			i++;
			if (flag == 0) {
				boolTest = (i < portraitCache.length);
			}
		}
		if (flag == 0) {
			int j = 0;
			for (boolean boolTest = (j < landscapeCache.length); boolTest;) {
				if (landscapeCache[j] != null) {
					landscapeCache[j].flush();
					landscapeCache[j] = null;
				}
				j++;
				if (flag == 0) {
					boolTest = (j < landscapeCache.length);
				}
			}
			previewPanel = null;
			scrollPane = null;
		}
	}

	/**
	 * A locale change reloads all strings first, discarding earlier overrides; the key is matched
	 * case-insensitively, and when J2Pageable.flowFlag is 0 a match sets one string and rebuilds.
	 * Unknown keys still rebuild, and only dialogs built afterwards show the new widgets.
	 */
	static void overrideString(J2Printer printer, String key, String value) {
		int flag = J2Pageable.flowFlag;
		Locale printerLocale = getPrinterLocale(printer);
		if (!printerLocale.equals(locale)) {
			locale = printerLocale;
			loadStrings(locale);
		}

		crossPlatform = usesCrossPlatformDialogs(printer);

		if (encodedStrings[39].equalsIgnoreCase(key)) {
			closeText = value;
			if (flag == 0) {
				buildToolBar();
				return;
			}
		}
		if (encodedStrings[35].equalsIgnoreCase(key)) {
			previousPageTip = value;
			if (flag == 0) {
				buildToolBar();
				return;
			}
		}
		if (encodedStrings[42].equalsIgnoreCase(key)) {
			nextPageTip = value;
			if (flag == 0) {
				buildToolBar();
				return;
			}
		}
		if (encodedStrings[41].equalsIgnoreCase(key)) {
			pageSetupText = value;
			if (flag == 0) {
				buildToolBar();
				return;
			}
		}
		if (encodedStrings[32].equalsIgnoreCase(key)) {
			printText = value;
			if (flag == 0) {
				buildToolBar();
				return;
			}
		}
		if (encodedStrings[38].equalsIgnoreCase(key)) {
			firstPageTip = value;
			if (flag == 0) {
				buildToolBar();
				return;
			}
		}
		if (encodedStrings[33].equalsIgnoreCase(key)) {
			lastPageTip = value;
			if (flag == 0) {
				buildToolBar();
				return;
			}
		}
		if (encodedStrings[34].equalsIgnoreCase(key)) {
			zoomPresetDownTip = value;
			if (flag == 0) {
				buildToolBar();
				return;
			}
		}
		if (encodedStrings[40].equalsIgnoreCase(key)) {
			zoomPresetUpTip = value;
			if (flag == 0) {
				buildToolBar();
				return;
			}
		}
		if (encodedStrings[36].equalsIgnoreCase(key)) {
			singlePageTip = value;
			if (flag == 0) {
				buildToolBar();
				return;
			}
		}
		if (encodedStrings[30].equalsIgnoreCase(key)) {
			twoPageTip = value;
			if (flag == 0) {
				buildToolBar();
				return;
			}
		}
		if (encodedStrings[29].equalsIgnoreCase(key)) {
			pageLabelText = value;
			if (flag == 0) {
				buildToolBar();
				return;
			}
		}
		if (encodedStrings[37].equalsIgnoreCase(key)) {
			ofLabelText = value;
			if (flag == 0) {
				buildToolBar();
				return;
			}
		}
		if (encodedStrings[31].equalsIgnoreCase(key)) {
			dialogTitle = value;
			if (J2Pageable.flowFlag == 0) {
				buildToolBar();
				return;
			}
		}

		buildToolBar();
	}

	/**
	 * Syncs locale and cross-platform state the same way as getToolBar, then returns the string
	 * for a case-insensitive key match, using the same key indices as overrideString; unknown keys
	 * give an empty string.
	 */
	static String getString(J2Printer printer, String key) {
		boolean mustRebuild = false;
		Locale printerLocale = getPrinterLocale(printer);
		if (!printerLocale.equals(locale)) {
			locale = printerLocale;
			loadStrings(locale);
			mustRebuild = true;
		}
		boolean lastCrossPlatformFlag = crossPlatform;
		crossPlatform = usesCrossPlatformDialogs(printer);
		if (mustRebuild || crossPlatform != lastCrossPlatformFlag) {
			buildToolBar();
		}

		if (encodedStrings[39].equalsIgnoreCase(key)) {
			return closeText;
		}
		if (encodedStrings[35].equalsIgnoreCase(key)) {
			return previousPageTip;
		}
		if (encodedStrings[42].equalsIgnoreCase(key)) {
			return nextPageTip;
		}
		if (encodedStrings[41].equalsIgnoreCase(key)) {
			return pageSetupText;
		}
		if (encodedStrings[32].equalsIgnoreCase(key)) {
			return printText;
		}
		if (encodedStrings[38].equalsIgnoreCase(key)) {
			return firstPageTip;
		}
		if (encodedStrings[33].equalsIgnoreCase(key)) {
			return lastPageTip;
		}
		if (encodedStrings[34].equalsIgnoreCase(key)) {
			return zoomPresetDownTip;
		}
		if (encodedStrings[40].equalsIgnoreCase(key)) {
			return zoomPresetUpTip;
		}
		if (encodedStrings[36].equalsIgnoreCase(key)) {
			return singlePageTip;
		}
		if (encodedStrings[30].equalsIgnoreCase(key)) {
			return twoPageTip;
		}
		if (encodedStrings[29].equalsIgnoreCase(key)) {
			return pageLabelText;
		}
		if (encodedStrings[37].equalsIgnoreCase(key)) {
			return ofLabelText;
		}
		if (encodedStrings[31].equalsIgnoreCase(key)) {
			return dialogTitle;
		}
		return "";
	}

	/**
	 * Falls back to the JVM default locale when the printer's getLocale throws
	 * IllegalComponentStateException.
	 */
	private static Locale getPrinterLocale(final J2Printer printer) {
		Locale printerLocale = null;
		try {
			printerLocale = printer.getLocale();
		}
		catch (IllegalComponentStateException ex) {
			printerLocale = Locale.getDefault();
		}
		return printerLocale;
	}

	/**
	 * Static bridges to the private actions for the listener classes, which receive the dialog
	 * when they are created.
	 */
	static void invokeBusyCursor(PrintPreviewDialog ppd, boolean flag) {
		ppd.setBusyCursor(flag);
	}

	static void invokePrint(PrintPreviewDialog ppd) {
		ppd.printDocument();
	}

	static void invokePageSetup(PrintPreviewDialog ppd) {
		ppd.showPageSetup();
	}

	static void invokeDisposeListeners(PrintPreviewDialog ppd) {
		ppd.disposeListeners();
	}

	static void invokeFirstPage(PrintPreviewDialog ppd) {
		ppd.firstPage();
	}

	static void invokePreviousPage(PrintPreviewDialog ppd) {
		ppd.previousPage();
	}

	static void invokeGotoPage(PrintPreviewDialog ppd) {
		ppd.gotoPageField();
	}

	static void invokeNextPage(PrintPreviewDialog ppd) {
		ppd.nextPage();
	}

	static void invokeLastPage(PrintPreviewDialog ppd) {
		ppd.lastPage();
	}

	static void invokeZoomOut(PrintPreviewDialog ppd) {
		ppd.zoomOutPreset();
	}

	static void invokeZoomField(PrintPreviewDialog ppd) {
		ppd.applyZoomField();
	}

	static void invokeZoomIn(PrintPreviewDialog ppd) {
		ppd.zoomInPreset();
	}

	static void invokeSinglePage(PrintPreviewDialog ppd) {
		ppd.enableSinglePage();
	}

	static void invokeTwoPage(PrintPreviewDialog ppd) {
		ppd.enableTwoPage();
	}

	static void invokeClose(PrintPreviewDialog ppd) {
		ppd.close();
	}

	/**
	 * Package-level access to computePageSize for other classes, with the same 1-based page
	 * number.
	 */
	static Dimension pageSizeFor(J2Printer printer, Pageable pageable, int pageNumber,
			double scale) {
		return computePageSize(printer, pageable, pageNumber, scale);
	}

	/**
	 * System.getProperty throws IllegalArgumentException for an empty key, so an empty key returns
	 * an empty string without a lookup.
	 */
	private static String property(String key) {
		return key.length() == 0 ? "" : System.getProperty(key);
	}

	/**
	 * A one-character input is XORed with a space; other lengths pass through unchanged.
	 */
	private static char[] toXorChars(String s) {
		char[] chars = s.toCharArray();
		if (chars.length == 1) {
			chars[0] ^= ' ';
		}
		return chars;
	}

	/**
	 * XORs each character with a key that repeats every five positions and interns the result.
	 */
	private static String xorToString(char[] chars) {
		int i = chars.length;
		for (int k = 0; i > k; k++) {
			chars[k] ^= (k % 5 == 0 ? '=' : k % 5 == 1 ? ' ' : k % 5 == 2 ? 'O'
					: k % 5 == 3 ? 'C' : ' ');
		}
		return new String(chars).intern();
	}

	/**
	 * Only a one-character array is changed, XORed with 7; empty arrays and arrays of two or more
	 * characters return untouched.
	 */
	private static char[] toMaskChars(String s) {
		char[] chars = s.toCharArray();
		int i;
		if (chars.length == 0) return chars;
		do {
			i = chars.length;
			if (i >= 2) {
				return chars;
			}
		} while (i == 0);
		chars[0] ^= '\007';
		return chars;
	}

	/**
	 * XORs each character with a five-position repeating key, the second pass of the chain applied
	 * to encodedStrings, and interns the result.
	 */
	private static String maskToString(char[] chars) {
		int i = chars.length;
		int k = 0;
		if (i > 0) do {
			chars[k] ^= (k % 5 == 0 ? 'y' : k % 5 == 1 ? '\n' : k % 5 == 2 ? '0' : k % 5 == 3 ? 'Y' : '\007');
			k++;
		} while (k < i);
		return new String(chars).intern();
	}
}
