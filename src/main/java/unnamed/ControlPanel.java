package unnamed;

import java.awt.BorderLayout;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Tab 1 of the main window: the data tables that the importers fill, one at a time, chosen in
 * the type box (0 teams, 1 courts, 2 aliases, 3 items, 4 config entries).
 */
class ControlPanel extends JPanel {

	private final AppModel owner;
	private final JComboBox typeCombo = new JComboBox(new String[] { "Teams", "Courts", "Aliases", "Items", "Config entries" });
	private final DefaultListModel listModel = new DefaultListModel();
	private final JList list = new JList(listModel);

	ControlPanel(AppModel owner) {
		super(new BorderLayout());
		this.owner = owner;
		typeCombo.addActionListener(e -> reset());
		add(typeCombo, BorderLayout.NORTH);
		add(new JScrollPane(list), BorderLayout.CENTER);
		JButton importButton = new JButton("Import project file...");
		importButton.addActionListener(e -> new ImportThread(this).start());
		JPanel buttons = new JPanel();
		buttons.add(importButton);
		buttons.add(new JButton(new ListDialog(this, "Remove selected", null)));
		buttons.add(new JButton(new InvokeAction(this, "Refresh", null)));
		JButton filter = new JButton("Filter...");
		filter.addActionListener(e -> PanelHolder.open(this));
		buttons.add(filter);
		add(buttons, BorderLayout.SOUTH);
	}

	JComboBox getTypeCombo() {
		return typeCombo;
	}

	static JList list(ControlPanel p) {
		return p.list;
	}

	/** The panel as the remove action sees it: items() is the table the type box chooses. */
	static ControlPanel store(ControlPanel p) {
		return p;
	}

	Hashtable items() {
		return selectedMap();
	}

	static ControlPanel getView(ControlPanel p) {
		return p;
	}

	static Hashtable getTeamMap(ControlPanel p) {
		return p.owner.getTeams();
	}

	static Hashtable getCourtMap(ControlPanel p) {
		return p.owner.getCourts();
	}

	static Hashtable getAliasMap(ControlPanel p) {
		return p.owner.getAliases();
	}

	static Hashtable getItemMap(ControlPanel p) {
		return p.owner.getItems();
	}

	static ControlPanel viewOf(ControlPanel p) {
		return p;
	}

	private String filter = "";

	/** Shows only the keys that contain the text. */
	void setFilter(String text) {
		filter = text;
	}

	void refreshView() {
		reset();
	}

	/** The table the type box chooses. */
	Hashtable selectedMap() {
		switch (typeCombo.getSelectedIndex()) {
		case 1:
			return getCourtMap(this);
		case 2:
			return getAliasMap(this);
		case 3:
			return getItemMap(this);
		case 4:
			return owner.getConfigEntries();
		default:
			return getTeamMap(this);
		}
	}

	/** Shows the keys of the chosen table again, sorted. */
	void reset() {
		Vector keys = new Vector(selectedMap().keySet());
		Collections.sort(keys);
		listModel.clear();
		for (int i = 0; i < keys.size(); i++)
			if (keys.elementAt(i).toString().contains(filter))
				listModel.addElement(keys.elementAt(i));
	}
}
