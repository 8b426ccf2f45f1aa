/*
 * Action listener that builds a new ActionRunner over the ListHolder's list and calls its execute
 * method on each action.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ExecuteRunnerListener implements ActionListener
{
  private final ListHolder owner;

  ExecuteRunnerListener(ListHolder owner)
  {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent event)
  {
    (new ActionRunner(ListHolder.getList(owner))).execute();
  }
}
