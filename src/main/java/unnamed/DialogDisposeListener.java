/*
 * Action listener that closes the window holding a QueryEditorPanel's main panel by disposing that
 * window when the action fires.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

class DialogDisposeListener implements ActionListener
{
  private final QueryEditorPanel owner;

  DialogDisposeListener(QueryEditorPanel owner)
  {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent e)
  {
    SwingUtilities.windowForComponent(QueryEditorPanel.getMainPanel(owner)).dispose();
  }
}
