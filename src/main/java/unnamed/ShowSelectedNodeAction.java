package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.tree.DefaultMutableTreeNode;

class ShowSelectedNodeAction implements ActionListener {

	private final ProjectMenuBar menuBar;

	ShowSelectedNodeAction(ProjectMenuBar menuBar) {
		this.menuBar = menuBar;
	}

	public void actionPerformed(ActionEvent event) {
		// get the model
		AppModel model =
				ProjectMenuBar.getModel(this.menuBar);
		// determine the currently selected node
		DefaultMutableTreeNode node =
				(DefaultMutableTreeNode) model.getTree()
						.getLastSelectedPathComponent();
		// stop when no selection has occurred
		if (node == null) {
			return;
		}
		// show a new window containing the selection details
		NodeData data = model.getData(node);
		new NodeDetailsWindow(ProjectMenuBar.getModel(this.menuBar), data).setVisible(true);
	}

}
