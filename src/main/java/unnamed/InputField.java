package unnamed;

import java.awt.BorderLayout;
import java.awt.Toolkit;
import java.io.File;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/** Tab 0 of the main window: the tournaments of the current project, with their files. */
class InputField {

	private final AppModel window;
	private final JPanel panel = new JPanel(new BorderLayout());
	private final DefaultTableModel rows = new DefaultTableModel(new Object[] { "Tournament", "File" }, 0) {
		public boolean isCellEditable(int row, int column) {
			return false;
		}
	};
	private final JTable table = new JTable(rows);

	InputField(AppModel window) {
		this.window = window;
		panel.add(new JScrollPane(table), BorderLayout.CENTER);
	}

	JPanel getPanel() {
		return panel;
	}

	static JTable table(InputField f) {
		return f.table;
	}

	static AppModel window(InputField f) {
		return f.window;
	}

	static Toolkit toolkitOf(InputField f) {
		return f.panel.getToolkit();
	}

	/** Whether a project is current. */
	boolean isActive() {
		return window.getCurrent() != null;
	}

	/** Shows the tournaments of the current project again. */
	void refresh() {
		rows.setRowCount(0);
		if (!isActive())
			return;
		NodeData project = window.getCurrent();
		Vector tournaments = project.getTournaments();
		for (int i = 0; i < tournaments.size(); i++) {
			Tournament t = (Tournament) tournaments.elementAt(i);
			rows.addRow(new Object[] { t.getName(), WindowUtil.fileOf(t, new File(project.getPath())).getName() });
		}
	}
}
