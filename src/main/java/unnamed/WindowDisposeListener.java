/*
 * Action listener that disposes whichever window contains the DialogHolder's panel when the action
 * fires, closing that window.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

class WindowDisposeListener implements ActionListener
{
  private final DialogHolder owner;

  WindowDisposeListener(DialogHolder owner)
  {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent e)
  {
    SwingUtilities.windowForComponent(DialogHolder.getPanel(owner)).dispose();
  }
}
