package unnamed;

import java.awt.BorderLayout;

import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

/** The project tree of the main window; the node actions are enabled while a node is selected. */
class TreePanel extends javax.swing.JPanel implements TreeSelectionListener {

	private final AppModel model;

	TreePanel(AppModel model) {
		super(new BorderLayout());
		this.model = model;
		JTree tree = model.getTree();
		tree.addTreeSelectionListener(this);
		add(new JScrollPane(tree), BorderLayout.CENTER);
	}

	static AppModel getModel(TreePanel t) {
		return t.model;
	}

	public void valueChanged(TreeSelectionEvent e) {
		if (model.getTree().getLastSelectedPathComponent() == null)
			SwingUtilities.invokeLater(new EmptySelectionRunnable(this));
		else
			model.setEnabled(true);
	}
}
