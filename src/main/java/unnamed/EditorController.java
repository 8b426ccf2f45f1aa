package unnamed;

import java.awt.BorderLayout;
import java.util.Hashtable;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * The editor of a project node: the record-format editor and the import of a match file, as two
 * tabs. The formats are kept per project for the time the program runs.
 */
class EditorController extends JPanel {

	private static final Hashtable settingsByProject = new Hashtable();

	private final NodeData data;
	private final AppModel model;
	private final DefaultMutableTreeNode node;
	private final ImportPanel importPanel;

	EditorController(NodeData data, AppModel model, DefaultMutableTreeNode node) {
		super(new BorderLayout());
		this.data = data;
		this.model = model;
		this.node = node;
		ProfileSettings settings = settingsFor(data);
		DateEntryPanel formatPanel = new DateEntryPanel(this, settings);
		importPanel = new ImportPanel(this, settings);
		JTabbedPane tabs = new JTabbedPane();
		tabs.addTab("Record format", formatPanel.getPanel());
		tabs.addTab("Import", importPanel);
		// the import rows show the formats as they are when the tab is chosen
		tabs.addChangeListener(e -> importPanel.refreshRows());
		add(tabs, BorderLayout.CENTER);
	}

	/** The formats of a project, made on first use. */
	static ProfileSettings settingsFor(NodeData data) {
		ProfileSettings settings = (ProfileSettings) settingsByProject.get(data);
		if (settings == null) {
			settings = new ProfileSettings();
			settingsByProject.put(data, settings);
		}
		return settings;
	}

	NodeData getNodeData() {
		return data;
	}

	AppModel getModel() {
		return model;
	}

	/** The tree node the editor was opened on. */
	Object getSelection() {
		return node;
	}
}
