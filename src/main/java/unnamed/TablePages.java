package unnamed;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.awt.print.Printable;
import java.text.DateFormat;
import java.util.Date;

import javax.swing.table.TableModel;

import com.pridarel.j2printerworks.J2Printer;

/**
 * A table as printed pages: a title and the column names on each page, then as many rows as the
 * printer's page body holds, in the order the table shows them.
 */
class TablePages implements Pageable {

	static final int LINE = 14;
	private static final Font HEADER = new Font(Font.SANS_SERIF, Font.BOLD, 11);
	private static final Font BODY = new Font(Font.SANS_SERIF, Font.PLAIN, 9);

	private final J2Printer printer;
	private final TableModel model;
	private final String title;

	TablePages(J2Printer printer, TableModel model, String title) {
		this.printer = printer;
		this.model = model;
		this.title = title;
	}

	/** Rows on one page: the body less the title and the column names. */
	int rowsPerPage() {
		return Math.max(1, (int) (printer.getBodyHeight(0) / LINE) - 3);
	}

	public int getNumberOfPages() {
		int rows = model.getRowCount();
		return Math.max(1, (rows + rowsPerPage() - 1) / rowsPerPage());
	}

	public PageFormat getPageFormat(int page) {
		return printer.getPageFormat();
	}

	public Printable getPrintable(int page) {
		return (g, pf, index) -> {
			paintPage((Graphics2D) g, pf, page);
			return Printable.PAGE_EXISTS;
		};
	}

	private void paintPage(Graphics2D g, PageFormat pf, int page) {
		double x = pf.getImageableX(), y = pf.getImageableY();
		int columns = model.getColumnCount();
		int first = page * rowsPerPage();
		int last = Math.min(model.getRowCount(), first + rowsPerPage());
		double[] left = columnStarts(g, pf.getImageableWidth(), first, last);
		g.setColor(Color.black);
		g.setFont(HEADER);
		g.drawString(title + "  (" + (page + 1) + "/" + getNumberOfPages() + ")", (float) x, (float) (y + LINE));
		for (int c = 0; c < columns; c++)
			g.drawString(model.getColumnName(c), (float) (x + left[c]), (float) (y + 2 * LINE + 4));
		g.drawLine((int) x, (int) (y + 2 * LINE + 8), (int) (x + left[columns]), (int) (y + 2 * LINE + 8));
		g.setFont(BODY);
		for (int r = first; r < last; r++)
			for (int c = 0; c < columns; c++) {
				Graphics clip = g.create((int) (x + left[c]), 0, (int) (left[c + 1] - left[c]) - 2, (int) pf.getHeight());
				clip.drawString(text(model.getValueAt(r, c)), 0, (int) (y + (r - first + 4) * LINE));
				clip.dispose();
			}
	}

	/**
	 * Where each column starts, and the end of the last: each column as wide as its widest text on
	 * the page, all narrowed alike when they do not fit the width.
	 */
	private double[] columnStarts(Graphics2D g, double width, int first, int last) {
		int columns = model.getColumnCount();
		double[] wide = new double[columns];
		double total = 0;
		for (int c = 0; c < columns; c++) {
			wide[c] = g.getFontMetrics(HEADER).stringWidth(model.getColumnName(c));
			for (int r = first; r < last; r++)
				wide[c] = Math.max(wide[c], g.getFontMetrics(BODY).stringWidth(text(model.getValueAt(r, c))));
			wide[c] += 8;
			total += wide[c];
		}
		double scale = total > width ? width / total : 1;
		double[] left = new double[columns + 1];
		for (int c = 0; c < columns; c++)
			left[c + 1] = left[c] + wide[c] * scale;
		return left;
	}

	static String text(Object value) {
		if (value == null)
			return "";
		if (value instanceof Date)
			return DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).format((Date) value);
		return value.toString();
	}
}
