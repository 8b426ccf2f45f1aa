/*
 * Activates the data of the tree node last selected in the menu bar's model. The node's data is
 * fetched from the model and passed back to model.activate; with no selection the action returns
 * without doing anything.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.tree.DefaultMutableTreeNode;

class SelectionListener implements ActionListener {

    private final ProjectMenuBar owner;

    SelectionListener(ProjectMenuBar owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent ae) {
        final AppModel model = ProjectMenuBar.getModel(owner);
        DefaultMutableTreeNode node = (DefaultMutableTreeNode)model.getTree().getLastSelectedPathComponent();
        if (node == null) return;
        NodeData data = model.getData( node );
        model.activate(data);
    }

}
