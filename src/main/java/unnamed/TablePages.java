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
		double x = pf.getImageableX(), y = pf.getImageableY(), width = pf.getImageableWidth();
		int columns = model.getColumnCount();
		g.setColor(Color.black);
		g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 11));
		g.drawString(title + "  (" + (page + 1) + "/" + getNumberOfPages() + ")", (float) x, (float) (y + LINE));
		for (int c = 0; c < columns; c++)
			g.drawString(model.getColumnName(c), (float) (x + c * width / columns), (float) (y + 2 * LINE + 4));
		g.drawLine((int) x, (int) (y + 2 * LINE + 8), (int) (x + width), (int) (y + 2 * LINE + 8));
		g.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, 9));
		int first = page * rowsPerPage();
		int last = Math.min(model.getRowCount(), first + rowsPerPage());
		for (int r = first; r < last; r++)
			for (int c = 0; c < columns; c++) {
				Graphics clip = g.create((int) (x + c * width / columns), 0, (int) (width / columns) - 2, (int) pf.getHeight());
				clip.drawString(text(model.getValueAt(r, c)), 0, (int) (y + (r - first + 4) * LINE));
				clip.dispose();
			}
	}

	static String text(Object value) {
		if (value == null)
			return "";
		if (value instanceof Date)
			return DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).format((Date) value);
		return value.toString();
	}
}
