package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

class DeferredActionListener2 implements ActionListener {

    private final Frame2 owner;

    DeferredActionListener2(Frame2 owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        SwingUtilities.invokeLater(new DisposeWindowTask(this));
    }

    static Frame2 getOwner(DeferredActionListener2 listener) {
        return listener.owner;
    }
}
