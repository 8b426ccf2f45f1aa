/*
 * Action listener that reads the currently selected row index from the TableHolder's table and
 * hands it to the holder's row handler through selectRow.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RowSelectListener implements ActionListener
{
  private final TableHolder owner;

  RowSelectListener(TableHolder owner)
  {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent event)
  {
    (TableHolder.getRowHandler(owner)).selectRow((TableHolder.getTable(owner)).getSelectedRow());
  }
}
