package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.tree.DefaultMutableTreeNode;

class SelectionListener implements ActionListener {

    private final Controller2 owner;

    SelectionListener(Controller2 owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent ae) {
        final AppModel model = Controller2.getModel(owner);
        DefaultMutableTreeNode node = (DefaultMutableTreeNode)model.getTree().getLastSelectedPathComponent();
        if (node == null) return;
        NodeData data = model.getData( node );
        model.activate(data);
    }

}
