package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

class DeferredDisposeListener implements ActionListener {

    private final Frame2 owner;

    DeferredDisposeListener(Frame2 owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        SwingUtilities.invokeLater(new DisposeWindowTask(this));
    }

    static Frame2 getOwner(DeferredDisposeListener listener) {
        return listener.owner;
    }
}
