package com.pridarel.j2printerworks;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Disposes the window that is being closed.
 */
class WindowCloseListener extends WindowAdapter {

  public void windowClosing(WindowEvent e) {
    e.getWindow().dispose();
  }
}
