package unnamed;

import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;

import javax.swing.JTable;

/** Copies the selected rows of the results table to the clipboard, a line per row, cells split by tabs. */
class ProcessSelection implements Runnable {

	private final SelectionCheckTask task;
	private final int[] rows;

	ProcessSelection(SelectionCheckTask task, int[] rows) {
		this.task = task;
		this.rows = rows;
	}

	public void run() {
		JTable t = ResultDialog.tableOf(ResultHolder.dialogOf(SelectionCheckTask.getOwner(task)));
		Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection(text(t, rows)), null);
	}

	/** The rows as text: a line per row, its cells split by tabs. */
	static String text(JTable t, int[] rows) {
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < rows.length; i++) {
			for (int c = 0; c < t.getColumnCount(); c++)
				b.append(c > 0 ? "\t" : "").append(t.getValueAt(rows[i], c));
			b.append('\n');
		}
		return b.toString();
	}
}
