package unnamed;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Window;
import java.util.Collections;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

/**
 * The tournaments of a main window's project by name: choose one as the one to work on, take the
 * selected ones off the list (and their names out of the window's items), show them again when they changed.
 */
class ItemListPanel extends JPanel {

	private final AppModel store;
	private final DefaultListModel names = new DefaultListModel();
	private final JList list = new JList(names);

	ItemListPanel(AppModel store) {
		super(new BorderLayout());
		this.store = store;
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		JButton choose = new JButton("Choose");
		choose.addActionListener(new SelectionActionListener(this));
		buttons.add(choose);
		buttons.add(new JButton(new OwnedAction(this, "Remove", null)));
		JButton refresh = new JButton("Refresh");
		refresh.addActionListener(new ConditionalRefreshListener(this));
		buttons.add(refresh);
		add(new JScrollPane(list), BorderLayout.CENTER);
		add(buttons, BorderLayout.SOUTH);
		refresh();
	}

	/** Opens the list of a main window's tournaments in a dialog. */
	static JDialog open(AppModel store) {
		JDialog dialog = new JDialog(store, "Items");
		dialog.getContentPane().add(new ItemListPanel(store));
		dialog.setSize(300, 400);
		dialog.setLocationRelativeTo(store);
		dialog.setVisible(true);
		return dialog;
	}

	static JList getItemList(ItemListPanel p) {
		return p.list;
	}

	static AppModel getItemStore(ItemListPanel p) {
		return p.store;
	}

	/** Whether the list no longer shows the project's tournaments. */
	static boolean isConditionMet(ItemListPanel p) {
		return !keys(p.store).equals(Collections.list(p.names.elements()));
	}

	private static Vector keys(AppModel store) {
		Vector keys = new Vector();
		NodeData project = TournamentChooser.projectOf(store);
		for (int i = 0; project != null && i < project.getTournaments().size(); i++)
			keys.addElement(project.getTournaments().elementAt(i).getName());
		Collections.sort(keys);
		return keys;
	}

	/** Shows the project's tournaments again, by name. */
	void refresh() {
		names.clear();
		Vector keys = keys(store);
		for (int i = 0; i < keys.size(); i++)
			names.addElement(keys.elementAt(i));
	}

	/** Closes the window of the list. */
	void close() {
		Window w = SwingUtilities.getWindowAncestor(this);
		if (w != null)
			w.dispose();
	}
}
