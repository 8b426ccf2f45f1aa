package unnamed;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;
import java.util.prefs.Preferences;

import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * The main window. It holds the project tree (root, projects as NodeData, their tournaments),
 * the tabs (tab 0 the tournaments of the current project, tab 1 the data editor) and the data
 * tables that the importers fill.
 */
public class AppModel extends MainWindow {

	/** Where the folders of the open projects are remembered between runs. */
	static Preferences prefs = Preferences.userNodeForPackage(AppModel.class);
	private static final String PROJECTS = "projects";

	private final DefaultMutableTreeNode rootNode = new DefaultMutableTreeNode();
	private final DefaultTreeModel treeModel = new DefaultTreeModel(rootNode);
	private final JTree tree = new JTree(treeModel);
	private final Vector projects = new Vector();
	private final WindowUtil viewManager = new WindowUtil(this);

	private final Hashtable teams = new Hashtable();
	private final Hashtable courts = new Hashtable();
	private final Hashtable configEntries = new Hashtable();
	private final Hashtable aliases = new Hashtable();
	private final Hashtable items = new Hashtable();
	private final Hashtable ids = new Hashtable();

	private final InputField inputField;
	private final ControlPanel controlPanel;
	private ProjectMenuBar menuBar;
	private NodeData current;

	public AppModel() {
		setTitle("Tournaments");
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		addWindowListener(new ClosingListener(this));
		treeModel.setAsksAllowsChildren(true);
		treeModel.addTreeModelListener(new TreeModelListener() {
			public void treeNodesChanged(TreeModelEvent e) {
				inputField.refresh();
			}

			public void treeNodesInserted(TreeModelEvent e) {
				storeProjects();
				inputField.refresh();
			}

			public void treeNodesRemoved(TreeModelEvent e) {
				inputField.refresh();
			}

			public void treeStructureChanged(TreeModelEvent e) {
				inputField.refresh();
			}
		});
		tree.setRootVisible(false);
		tree.setShowsRootHandles(true);
		tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
		tree.setCellRenderer(new DefaultTreeCellRenderer() {
			public Component getTreeCellRendererComponent(JTree t, Object value, boolean sel, boolean exp,
					boolean leaf, int row, boolean focus) {
				super.getTreeCellRendererComponent(t, value, sel, exp, leaf, row, focus);
				setText(nameOf(((DefaultMutableTreeNode) value).getUserObject()));
				return this;
			}
		});
		tree.addKeyListener(new KeyReleaseForwarder(this, new RefreshListener(this)));
		tree.addMouseListener(new ClickHandler(this));
		getRootPane().registerKeyboardAction(new UpdateListener(this), KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
		inputField = new InputField(this);
		controlPanel = new ControlPanel(this);
		JTabbedPane tabs = getTabs();
		tabs.addTab("Tournaments", inputField.getPanel());
		tabs.addTab("Data", controlPanel);
		JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, new TreePanel(this), tabs);
		split.setDividerLocation(220);
		getContentPane().add(split, BorderLayout.CENTER);
		menuBar = new ProjectMenuBar(this);
		setJMenuBar(menuBar.getMenuBar());
		reloadAll();
		checkInput();
		setSize(800, 500);
		WindowUtil.center(this);
	}

	private static String nameOf(Object o) {
		if (o instanceof NodeData)
			return ((NodeData) o).getName();
		if (o instanceof Tournament)
			return ((Tournament) o).getName();
		return String.valueOf(o);
	}

	// ---- tree

	JTree getTree() {
		return tree;
	}

	static JTree getTree(AppModel am) {
		return am.tree;
	}

	DefaultTreeModel getTreeModel() {
		return treeModel;
	}

	static DefaultTreeModel getTreeModel(AppModel am) {
		return am.treeModel;
	}

	static DefaultMutableTreeNode getRootNode(AppModel am) {
		return am.rootNode;
	}

	static Vector getProjects(AppModel am) {
		return am.projects;
	}

	WindowUtil getWindowUtil() {
		return viewManager;
	}

	static WindowUtil getViewManager(AppModel am) {
		return am.viewManager;
	}

	/** A tree node for a tournament. */
	DefaultMutableTreeNode createNode(Tournament t) {
		return new DefaultMutableTreeNode(t, false);
	}

	/** The project node of a node: the node itself for a project, its parent for a tournament. */
	static DefaultMutableTreeNode parentOf(DefaultMutableTreeNode node) {
		if (node.getUserObject() instanceof NodeData)
			return node;
		return (DefaultMutableTreeNode) node.getParent();
	}

	/** The project a node belongs to. */
	NodeData getData(DefaultMutableTreeNode node) {
		return (NodeData) parentOf(node).getUserObject();
	}

	/**
	 * The project node in a main window for a tree node, a project or a tournament; null if none
	 * holds it.
	 */
	static DefaultMutableTreeNode findNode(Object o) {
		if (o instanceof DefaultMutableTreeNode)
			return parentOf((DefaultMutableTreeNode) o);
		AppController.Frames frames = AppController.getInstance(true).getFrames();
		for (int i = 0; i < frames.size(); i++) {
			if (!(frames.getFrame(i) instanceof AppModel))
				continue;
			Enumeration e = ((AppModel) frames.getFrame(i)).rootNode.depthFirstEnumeration();
			while (e.hasMoreElements()) {
				DefaultMutableTreeNode node = (DefaultMutableTreeNode) e.nextElement();
				if (node.getUserObject() == o)
					return parentOf(node);
			}
		}
		return null;
	}

	/** The project node with its tournament nodes. */
	private DefaultMutableTreeNode projectNode(NodeData project) {
		DefaultMutableTreeNode node = new DefaultMutableTreeNode(project);
		Vector tournaments = project.getTournaments();
		for (int i = 0; i < tournaments.size(); i++)
			node.add(createNode((Tournament) tournaments.elementAt(i)));
		return node;
	}

	/** Shows the projects again in the tree, with every project open. */
	void refreshTree() {
		rootNode.removeAllChildren();
		for (int i = 0; i < projects.size(); i++)
			rootNode.add(projectNode((NodeData) projects.elementAt(i)));
		treeModel.reload();
		for (int i = 0; i < rootNode.getChildCount(); i++)
			tree.expandPath(new TreePath(((DefaultMutableTreeNode) rootNode.getChildAt(i)).getPath()));
	}

	// ---- projects on disk

	/** Opens the project in a folder, or in the folder of a file; makes the folder if it is missing. */
	void open(File file) {
		File dir = file.isFile() ? file.getParentFile() : file;
		dir.mkdirs();
		for (int i = 0; i < projects.size(); i++)
			if (new File(((NodeData) projects.elementAt(i)).getPath()).equals(dir)) {
				select((NodeData) projects.elementAt(i));
				return;
			}
		try {
			NodeData project = viewManager.read(dir);
			projects.addElement(project);
			DefaultMutableTreeNode node = projectNode(project);
			treeModel.insertNodeInto(node, rootNode, rootNode.getChildCount());
			tree.expandPath(new TreePath(node.getPath()));
			storeProjects();
			select(project);
		} catch (IOException ex) {
			JOptionPane.showMessageDialog(this, ex.getMessage(), null, JOptionPane.ERROR_MESSAGE);
		}
	}

	/** Selects a project in the tree and makes it the current one. */
	private void select(NodeData project) {
		tree.setSelectionPath(new TreePath(findNode(project).getPath()));
		activate(project);
	}

	/** Reads every open or remembered project again from its folder. */
	void reloadAll() {
		Vector dirs = new Vector();
		for (int i = 0; i < projects.size(); i++)
			dirs.addElement(((NodeData) projects.elementAt(i)).getPath());
		String[] stored = prefs.get(PROJECTS, "").split(File.pathSeparator);
		for (int i = 0; i < stored.length; i++)
			if (stored[i].length() > 0 && !dirs.contains(stored[i]))
				dirs.addElement(stored[i]);
		projects.removeAllElements();
		for (int i = 0; i < dirs.size(); i++) {
			File dir = new File((String) dirs.elementAt(i));
			try {
				if (dir.isDirectory())
					projects.addElement(viewManager.read(dir));
			} catch (IOException ex) {
				JOptionPane.showMessageDialog(this, ex.getMessage(), null, JOptionPane.ERROR_MESSAGE);
			}
		}
		current = null;
		refreshTree();
		refresh();
	}

	/** Remembers the folders of the open projects. */
	void storeProjects() {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < projects.size(); i++) {
			if (i > 0)
				sb.append(File.pathSeparator);
			sb.append(((NodeData) projects.elementAt(i)).getPath());
		}
		prefs.put(PROJECTS, sb.toString());
	}

	/** Saves every project's name and every tournament into its project's folder. */
	void saveAll() {
		for (int i = 0; i < projects.size(); i++) {
			NodeData project = (NodeData) projects.elementAt(i);
			viewManager.save(project);
			Vector tournaments = project.getTournaments();
			for (int j = 0; j < tournaments.size(); j++)
				viewManager.save((Tournament) tournaments.elementAt(j), new File(project.getPath()));
		}
	}

	/** Saves a tournament into the folder of the project that holds it. */
	void save(Tournament t) {
		DefaultMutableTreeNode node = findNode(t);
		if (node != null)
			viewManager.save(t, new File(((NodeData) node.getUserObject()).getPath()));
	}

	/**
	 * A copy of a project, with copies of its tournaments, in a new folder beside the project's
	 * own; the copy takes the folder's name.
	 */
	NodeData duplicate(Object item) {
		NodeData project = (NodeData) item;
		File dir = new File(project.getPath());
		File copyDir;
		int n = 2;
		do {
			copyDir = new File(dir.getParentFile(), dir.getName() + n++);
		} while (copyDir.exists());
		copyDir.mkdirs();
		return viewManager.copy(project, copyDir);
	}

	// ---- the current project and the tabs

	/** Makes a project the current one: tab 0 shows its tournaments. */
	void activate(NodeData data) {
		current = data;
		setTitle("Tournaments - " + data.getName());
		inputField.refresh();
		getTabs().setSelectedIndex(0);
	}

	void activate() {
		DefaultMutableTreeNode node = (DefaultMutableTreeNode) tree.getLastSelectedPathComponent();
		if (node != null)
			activate(getData(node));
	}

	/** The current project; null before one is activated. */
	NodeData getCurrent() {
		return current;
	}

	JTabbedPane getTabs() {
		return Environment.tabs(this);
	}

	ControlPanel getControlPanel() {
		return controlPanel;
	}

	void showTab(int index) {
		if (index == 0)
			inputField.refresh();
		else if (index == 1)
			controlPanel.reset();
	}

	void refresh() {
		inputField.refresh();
		controlPanel.reset();
		tree.repaint();
	}

	/** Empties the data tables that the importers fill. */
	void reset() {
		teams.clear();
		courts.clear();
		configEntries.clear();
		aliases.clear();
		items.clear();
		controlPanel.reset();
	}

	void rebuild() {
		menuBar = new ProjectMenuBar(this);
		setJMenuBar(menuBar.getMenuBar());
		refreshTree();
		checkInput();
		getRootPane().revalidate();
	}

	void checkInput() {
		setEnabled(tree.getLastSelectedPathComponent() != null);
	}

	/** Enables or disables the actions on the selected node; the window itself stays enabled. */
	public void setEnabled(boolean enabled) {
		if (menuBar != null)
			menuBar.setNodeActionsEnabled(enabled);
	}

	/** Saves the projects and closes the program. */
	void close() {
		quit();
	}

	void handleAction() {
		quit();
	}

	void runAction() {
		JFileChooser chooser = new JFileChooser();
		chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		if (chooser.showDialog(this, "Open") == JFileChooser.APPROVE_OPTION)
			open(chooser.getSelectedFile());
	}

	void runTask() {
		DefaultMutableTreeNode node = (DefaultMutableTreeNode) tree.getLastSelectedPathComponent();
		if (node != null)
			SwingUtilities.invokeLater(new TreeInsertThread(this, getData(node)));
	}

	void quit() {
		saveAll();
		storeProjects();
		dispose();
		System.exit(0);
	}

	// ---- the data tables

	Hashtable getTeams() {
		return teams;
	}

	Hashtable getCourts() {
		return courts;
	}

	Hashtable getConfigEntries() {
		return configEntries;
	}

	Hashtable getAliases() {
		return aliases;
	}

	Hashtable getItems() {
		return items;
	}

	/** The next number for a kind of id, from start on, each number once. */
	int nextId(int start, String kind) {
		Integer last = (Integer) ids.get(kind);
		int next = last == null ? start : Math.max(start, last.intValue() + 1);
		ids.put(kind, Integer.valueOf(next));
		return next;
	}

	/** The key under which the Teams table keeps a team that a tournament let go: the tournament's name. */
	Object keyFor(Tournament t) {
		return t.getName();
	}

	/** Puts a name into the Teams table (the Data tab) under a key, unless the table holds it. */
	void assign(String name, Object key) {
		if (!teams.containsKey(name))
			teams.put(name, key);
	}

	/** Applies the rows of the settings dialog to the tournaments it was opened on. */
	void applyDialog(DialogFrame frame) {
		DialogFrame.modelOf(frame).applyTo(frame.getTournaments());
		refresh();
	}
}
