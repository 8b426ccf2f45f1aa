/*
 * Action listener that forwards every action event to its ActionHandler's flush method and ignores
 * the event itself.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FlushListener implements ActionListener
{
  private final ActionHandler owner;

  FlushListener(ActionHandler owner)
  {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent e)
  {
    owner.flush();
  }
}
