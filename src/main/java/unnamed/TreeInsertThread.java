/*
 * Copies a project on its own thread and registers the copy in the owner's model and tree. The
 * copy and each of its tournaments get a fixed suffix on their names. Each tournament then gets a
 * tree node and an attached view, and the finished project node is appended under the root and
 * scrolled into view.
 */
package unnamed;

import java.io.File;
import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

class TreeInsertThread extends Thread {
    private final NodeData item;
    private final AppModel owner;

    /**
     * Appended to the copied project's name and to every tournament name in it.
     */
    private static String suffix = decode("");

    // decodes a string literal by XOR with a rotating five-value key
    private static String decode(String s) {
        char[] cs = s.toCharArray();
        for (int i = 0; i < cs.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 114;
                    break;
                case 1:
                    key = 44;
                    break;
                case 2:
                    key = 76;
                    break;
                case 3:
                    key = 36;
                    break;
                default:
                    key = 33;
                    break;
            }
            cs[i] = (char) (cs[i] ^ key);
        }
        return new String(cs).intern();
    }

    TreeInsertThread(AppModel owner, NodeData item) {
        this.owner = owner;
        this.item = item;
    }

    public void run() {
        NodeData parent = owner.duplicate(item);
        String projectName = parent.getName();
        projectName = projectName + suffix;
        parent.setName(projectName);
        Vector tournaments = parent.getTournaments();
        for (int i = 0; i < tournaments.size(); i++) {
            Tournament t = (Tournament) tournaments.elementAt(i);
            String tournamentName = t.getName();
            tournamentName += suffix;
            t.setName(tournamentName);
            // Each tournament is refreshed after its rename and before any tree node or view is
            // built for it.
            t.refresh();
        }
        AppModel.getProjects(owner).addElement(parent);
        DefaultMutableTreeNode projectNode = new DefaultMutableTreeNode(parent);
        Vector children = parent.getTournaments();
        DefaultMutableTreeNode child = null;
        for (int i = 0; i < children.size(); i++) {
            Tournament t = (Tournament) children.elementAt(i);
            child = owner.createNode(t);
            projectNode.add(child);
            ProjectView projectView = AppModel.getViewManager(owner).createView(t, new File(parent.getPath()));
            AppModel.getViewManager(owner).attachView(t, new File(parent.getPath()), projectView);
        }
        // Inserting at index getChildCount appends the project as the root's last child; a root
        // with three projects puts it at index 3.
        AppModel.getTreeModel(owner).insertNodeInto(projectNode, AppModel.getRootNode(owner), AppModel.getRootNode(owner).getChildCount());
        // child ends as the last tournament's node; with no tournaments it stays null and the path
        // stops at the project node instead.
        TreeNode nodes[] = AppModel.getTreeModel(owner).getPathToRoot(child != null ? child : projectNode);
        TreePath path = new TreePath(nodes);
        AppModel.getTree(owner).scrollPathToVisible(path);
    }
}
