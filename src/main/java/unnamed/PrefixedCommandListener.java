/*
 * Action listener that inserts Labels.firstAlias followed by the fixed command string at the caret
 * of its FileImportController on each action.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PrefixedCommandListener implements ActionListener
{
  private final FileImportController owner;
  private static final String command = "".intern();

  PrefixedCommandListener(FileImportController owner)
  {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent e)
  {
    owner.insertAtCaret(Labels.firstAlias + command);
  }
}
