/*
 * Removes the chosen files from one of the current entry's two collections, primary or secondary,
 * depending on the list in use. A file is released and reassigned through the AppModel only when
 * the other collection does not hold it either. After the loop, the current entry is shown again,
 * once, and only if at least one file was processed.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JList;

class SelectionRemoveListener implements ActionListener {

    private final FileListPanel owner;

    private final JList list;

    SelectionRemoveListener(final FileListPanel owner, final JList list) {
        this.owner = owner;
        this.list = list;
    }

    public void actionPerformed(final ActionEvent e) {
        // Hands the clicked list to the owner before selectedList() is read below.
        FileListPanel.selectList(owner, list);
        boolean changed = false;
        final AppModel model = FileListPanel.controller(owner).getMainWindow();
        final int[] indices = owner.selectedList().getSelectedIndices();
        for (int i = indices.length - 1; i > -1; i--) {
            final String exportedFile = owner.selectedList().getModel().getElementAt(indices[i]).toString();
            if (exportedFile != null) {
                if (owner.selectedList() == FileListPanel.primaryList(owner)) {
                    FileListPanel.controller(owner).current().entries().primary().remove(exportedFile);
                    // Example: a file held in both collections and removed from the primary list
                    // stays in secondary, so it is neither released nor reassigned.
                    if (!FileListPanel.controller(owner).current().entries().secondary().containsKey(exportedFile)) {
                        FileListPanel.controller(owner).current().release(exportedFile);
                        model.assign(exportedFile, model.keyFor(FileListPanel.controller(owner).current()));
                    }
                } else {
                    FileListPanel.controller(owner).current().entries().secondary().remove(exportedFile);
                    if (!FileListPanel.controller(owner).current().entries().primary().containsKey(exportedFile)) {
                        FileListPanel.controller(owner).current().release(exportedFile);
                        model.assign(exportedFile, model.keyFor(FileListPanel.controller(owner).current()));
                    }
                }
                changed = true;
            }
        }
        if (changed) {
            FileListPanel.controller(owner).show(FileListPanel.controller(owner).current());
        }
    }
}
