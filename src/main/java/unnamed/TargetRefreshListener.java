/*
 * Action listener that calls refresh on its Controller each time the action fires and ignores the
 * event itself.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TargetRefreshListener implements ActionListener
{
  private final Controller target;

  TargetRefreshListener(Controller target)
  {
    this.target = target;
  }

  public void actionPerformed(ActionEvent e)
  {
    target.refresh();
  }
}
