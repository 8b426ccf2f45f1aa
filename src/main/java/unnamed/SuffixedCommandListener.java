package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SuffixedCommandListener implements ActionListener
{
  private final Controller3 owner;
  private static final String command = "".intern();

  SuffixedCommandListener(Controller3 owner)
  {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent event)
  {
    owner.insertAtCaret(Labels.extraPrefix + command);
  }
}
