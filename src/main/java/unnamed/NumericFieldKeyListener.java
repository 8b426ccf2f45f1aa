package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JTextField;

class NumericFieldKeyListener extends KeyAdapter {

    public NumericFieldKeyListener(Settings owner, int mode,
                                   JTextField textField) {
        this.owner = owner;
        this.mode = mode;
        this.textField = textField;
    }

    public void keyReleased(KeyEvent e) {
        Tournament doc = owner.controller.current();
        if (!Character.isDigit(e.getKeyChar())
                && (e.getKeyCode() != KeyEvent.VK_SHIFT)) {
            textField.setText(""); //$NON-NLS-1$
            return;
        }
        try {
            Integer.parseInt(textField.getText());
        } catch (NumberFormatException ex) {
            return; // empty or not a number (Shift released): nothing to apply
        }
        switch (mode) {
            case 0:
                doc.setTeamCount(Integer.parseInt(textField.getText()));
                doc.getRoster().clear();
                doc.getRoster().getEntries().removeAllElements();
                doc.getRoster().getNames().removeAllElements();
                doc.resize(100);
                break;
            case 1:
                doc.setMatchCount(Integer.parseInt(textField.getText()));
                doc.getRoster().clear();
                doc.getRoster().getEntries().removeAllElements();
                doc.getRoster().getNames().removeAllElements();
                doc.resize(100);
                break;
            case 2:
                doc.setRoundCount(Integer.parseInt(textField.getText()));
                break;
            case 3:
                doc.setLimit(Integer.parseInt(textField.getText()));
                break;
            case 4:
                doc.setScore(Integer.parseInt(textField.getText()));
                break;
            case 5:
                doc.setDraws(Integer.parseInt(textField.getText()));
                break;
            case 6:
                doc.setLosses(Integer.parseInt(textField.getText()));
                break;
            case 7:
                doc.setWins(Integer.parseInt(textField.getText()));
                break;
        }
        if (doc.isDirty()) {
            doc.setRunning(false);
            doc.setDirty(false);
        }
    }

    private JTextField textField;
    private int mode;
    private final Settings owner;
}
