package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JTextField;

/** Empties a sample field and the status line of its check. */
class ClearAction implements ActionListener {
    private final JTextField field;
    private final JLabel status;

    ClearAction(JTextField field, JLabel status) {
        this.field = field;
        this.status = status;
    }

    public void actionPerformed(ActionEvent e) {
        field.setText("");
        status.setText("");
    }
}
