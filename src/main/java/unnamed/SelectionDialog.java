package unnamed;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.table.AbstractTableModel;

import app.ui.LabeledListPanel;

/**
 * Lists the items a team can take; a double click on the list adds the chosen items to the
 * team's selection, each item once.
 */
class SelectionDialog extends JDialog {

	private final Source source;
	private final Rows selection;
	private final LabeledListPanel items = new LabeledListPanel("Double-click to add", true);
	private final JList list = items.getList();

	SelectionDialog(AppModel model, Source source, Rows selection) {
		super(model, "Choose items");
		this.source = source;
		this.selection = selection;
		DefaultListModel names = (DefaultListModel) list.getModel();
		Vector keys = new Vector(source.getItemsByName().keySet());
		Collections.sort(keys);
		for (int i = 0; i < keys.size(); i++)
			names.addElement(keys.elementAt(i));
		list.addMouseListener(new DoubleClickAdder(this));
		JButton close = new JButton("Close");
		close.addActionListener(e -> dispose());
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(close);
		getContentPane().add(items, BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		setSize(300, 400);
		setLocationRelativeTo(model);
	}

	static JList getList(SelectionDialog s) {
		return s.list;
	}

	static Source getSource(SelectionDialog s) {
		return s.source;
	}

	static Rows getTableModel(SelectionDialog s) {
		return s.selection;
	}

	/** The items to choose from, by the text they show (their key). */
	static class Source {
		private final Hashtable itemsByName = new Hashtable();

		/** Adds the items that have a key; a later item with a key already held is left out. */
		void addAll(Enumeration items) {
			while (items.hasMoreElements()) {
				Object o = items.nextElement();
				if (o instanceof Item && o.toString() != null && !itemsByName.containsKey(o.toString()))
					itemsByName.put(o.toString(), o);
			}
		}

		Hashtable getItemsByName() {
			return itemsByName;
		}
	}

	/** The chosen items, one row each. */
	static class Rows extends AbstractTableModel {
		private final Vector rows = new Vector();

		Vector getRows() {
			return rows;
		}

		/** Whether an item with that key is chosen. */
		boolean contains(String key) {
			for (int i = 0; i < rows.size(); i++)
				if (String.valueOf(rows.elementAt(i)).equals(key))
					return true;
			return false;
		}

		public int getRowCount() {
			return rows.size();
		}

		public int getColumnCount() {
			return 1;
		}

		public String getColumnName(int column) {
			return "Item";
		}

		public Object getValueAt(int row, int column) {
			return String.valueOf(rows.elementAt(row));
		}
	}
}
