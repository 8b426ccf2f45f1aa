/*
 * Action listener that asks its Controller to run the fixed, interned command string each time the
 * action fires.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TargetCommandListener implements ActionListener
{
  private final Controller target;
  private static final String command = "".intern();

  TargetCommandListener(Controller target)
  {
    this.target = target;
  }

  public void actionPerformed(ActionEvent e)
  {
    target.runCommand(command);
  }
}
