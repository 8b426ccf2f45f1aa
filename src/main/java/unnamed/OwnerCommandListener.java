/*
 * Action listener that passes the fixed, interned command string to the DateEntryPanel's
 * insertText on each action.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OwnerCommandListener implements ActionListener
{
  private final DateEntryPanel owner;
  private static final String command = "".intern();

  OwnerCommandListener(DateEntryPanel owner)
  {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent e)
  {
    owner.insertText(command);
  }
}
