package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.tree.DefaultMutableTreeNode;

class ShowSelectedNodeAction implements ActionListener {

	private final ProjectMenuBar panel;

	ShowSelectedNodeAction(ProjectMenuBar panel) {
		this.panel = panel;
	}

	public void actionPerformed(ActionEvent event) {
		// get the model
		AppModel model =
				ProjectMenuBar.getModel(this.panel);
		// determine the currently selected node
		DefaultMutableTreeNode node =
				(DefaultMutableTreeNode) model.getTree()
						.getLastSelectedPathComponent();
		// stop when no selection has occurred
		if (node == null) {
			return;
		}
		// show a new window containing the selection details
		NodeData d = model.getData(node);
		new NodeDetailsWindow(ProjectMenuBar.getModel(this.panel), d).setVisible(true);
	}

}
