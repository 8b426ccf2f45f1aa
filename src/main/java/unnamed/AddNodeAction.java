/*
 * Adds a new Tournament under the node selected in the project tree, saves it to that node's path
 * and shows it in the tree. The menu bar's AppModel supplies the tree, the tree model and the
 * WindowUtil used for saving. The tournament is added to the node's data list and written to disk
 * before its tree node is inserted, and the tree then scrolls so the new node is visible.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

class AddNodeAction implements ActionListener {

    private final ProjectMenuBar owner;

    AddNodeAction(ProjectMenuBar owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        AppModel model = ProjectMenuBar.getModel(owner);
        DefaultTreeModel   treeModel = model.getTreeModel();
        JTree  tree  = model.getTree();
        WindowUtil util = model.getWindowUtil();
        DefaultMutableTreeNode currentNode =
                (DefaultMutableTreeNode) tree.getLastSelectedPathComponent();
        // When nothing is selected the click does nothing, so no tournament is created or saved.
        if (currentNode == null)
            return;
        NodeData nd = model.getData(currentNode);
        // The tournament's name comes from the menu bar, which receives the label key and the
        // selected node's data.
        Tournament tournament = new Tournament(nd, owner.nameFor(labelKey, nd));
        nd.getTournaments().addElement(tournament);

        // The file is saved before the tree changes, so if saving throws, the tournament is
        // already in the node's list but has no tree node.
        util.save(tournament, new File(nd.getPath()));

        DefaultMutableTreeNode childNode = model.createNode(tournament);
        // The new node goes under whatever AppModel.parentOf returns for the selection, and it is
        // placed at the end of that node's children.
        MutableTreeNode parentNode =
                AppModel.parentOf(currentNode);
        treeModel.insertNodeInto(childNode, parentNode, parentNode
                .getChildCount());

        // make visible
        TreeNode[]              nodes = treeModel.getPathToRoot(childNode);
        TreePath                path = new TreePath(nodes);
        tree.scrollPathToVisible(path);

        // Marks the node data as expanded so that its new child is shown as open.
        nd.setExpanded(true);
    }

    /**
     * Set once by the static initializer below and passed to nameFor as the label key.
     */
    private static String labelKey;

    // XOR-unscrambles the stored key
    static {
        char[] chars = "".toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 123;
                    break;
                case 1:
                    key = 26;
                    break;
                case 2:
                    key = 110;
                    break;
                case 3:
                    key = 111;
                    break;
                default:
                    key = 26;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        labelKey = new String(chars).intern();
    }
}
