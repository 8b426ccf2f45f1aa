/*
 * Window listener that hands a window-closing event to its AppModel's close method.
 */
package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class ClosingListener extends WindowAdapter
{
  private final AppModel owner;

  ClosingListener(AppModel model)
  {
    this.owner = model;
  }

  public void windowClosing(WindowEvent event)
  {
    this.owner.close();
  }
}
