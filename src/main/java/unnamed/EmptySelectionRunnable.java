/*
 * Disables the panel's model when its tree has no selected node; if a node is selected, the
 * enabled state is left as it is.
 */
package unnamed;

class EmptySelectionRunnable implements Runnable {
    private final TreePanel owner;

    EmptySelectionRunnable(TreePanel treePanel)
    {
        owner = treePanel;
    }

    public void run()
    {
        if(AppModel.getTree(TreePanel.getModel(owner)).getLastSelectedPathComponent() == null)
            TreePanel.getModel(owner).setEnabled(false);
    }
}
