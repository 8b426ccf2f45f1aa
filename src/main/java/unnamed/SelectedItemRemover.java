/*
 * Runnable that removes the entries selected in an ItemListPanel's list, deleting each one from
 * the list model and, by its string form, from the panel's item store.
 */
package unnamed;

import javax.swing.DefaultListModel;

class SelectedItemRemover implements Runnable
{
  private final OwnedAction owner;

  SelectedItemRemover(OwnedAction owner)
  {
    this.owner = owner;
  }

  public void run()
  {
	  final int removed_model_indices[] = (ItemListPanel.getItemList(OwnedAction.getOwner(owner))).getSelectedIndices();
	  // The cast requires the list's model to be a DefaultListModel; any other model type throws
	  // ClassCastException here.
	  final DefaultListModel listModel = (DefaultListModel)(ItemListPanel.getItemList(OwnedAction.getOwner(owner))).getModel();

      // JList returns the selected indices in ascending order, so walking from last to first means
      // a removal never shifts the items still to be removed. For example, selection [1, 3]
      // removes index 3 first, then index 1.
      for (int i = removed_model_indices.length-1; i>-1; i--)
      {
    	Object element = listModel.getElementAt(removed_model_indices[i]);
    	String s = element.toString();
        ItemListPanel.getItemStore(OwnedAction.getOwner(owner)).getItems().remove(s);
        listModel.removeElementAt(removed_model_indices[i]);
      }
  }
}
