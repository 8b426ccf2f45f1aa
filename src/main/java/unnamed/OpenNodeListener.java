/*
 * Opens the tree's selected node in a new window. On action it reads the last selected node from
 * the model's tree, looks up that node's data, builds an EditorController from data, model and
 * node, and shows it in a new JFrame with a translated title and an icon loaded from the given
 * URL, centred through WindowUtil. If no node is selected, nothing happens.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.tree.DefaultMutableTreeNode;

class OpenNodeListener implements ActionListener {

    /**
     * Icon image source; it is loaded again for each window opened.
     */
    private final URL url;
    private final ProjectMenuBar owner;
    /**
     * Decoded once at class load, then passed through Flags.translate to give the window title.
     */
    private static final String titleKey = decode("");

    OpenNodeListener(ProjectMenuBar owner, URL url) {
        this.owner = owner;
        this.url = url;
    }

    // Decodes text kept in XOR-encoded form.
    private static String decode(String text) {
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            // The key cycles by position modulo five; index 9 gives 9 % 5 = 4, the default case,
            // so key 2.
            switch (i % 5) {
                case 0:
                    key = 24;
                    break;
                case 1:
                    key = 56;
                    break;
                case 2:
                    key = 124;
                    break;
                case 3:
                    key = 79;
                    break;
                default:
                    key = 2;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    public void actionPerformed(ActionEvent ae) {

        final AppModel model = ProjectMenuBar.getModel(owner);
        DefaultMutableTreeNode node = (DefaultMutableTreeNode)model.getTree().getLastSelectedPathComponent();
        // With no selection this is null, and the action returns before any window is built.
        if (node == null) return;
        NodeData data = model.getData( node );
        // Each action creates a separate frame, so repeated use opens several windows, even for
        // the same node.
        JFrame frame = new JFrame();
        EditorController mgr = new EditorController(data, model, node);
        frame.getContentPane().add( mgr );
        frame.setTitle(Flags.translate(titleKey));
        frame.setIconImage(new ImageIcon( url).getImage());
        // pack runs before centring and showing, so the frame already has its preferred size when
        // it is placed.
        frame.pack();
        WindowUtil.center(frame);
        frame.setVisible( true );

    }

}
