/*
 * Action listener that inserts Labels.extraPrefix followed by the fixed command string at the
 * caret of its FileImportController on each action.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SuffixedCommandListener implements ActionListener
{
  private final FileImportController owner;
  private static final String command = "".intern();

  SuffixedCommandListener(FileImportController owner)
  {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent event)
  {
    owner.insertAtCaret(Labels.extraPrefix + command);
  }
}
