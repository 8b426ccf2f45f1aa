/*
 * Applies the number typed into a settings text field to the tournament that the controller
 * currently returns, choosing which value to set by a mode number from 0 to 7. Typing a key whose
 * char is not a digit, Shift aside, clears the field. Changing the team or match count also
 * empties the roster and calls resize(100). After any update that leaves the tournament dirty, the
 * listener stops it running and clears the dirty flag.
 */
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
        Tournament tournament = owner.controller.current();
        // Any non-digit key such as '-' or a letter clears the whole field, so a minus sign can
        // never be typed.
        if (!Character.isDigit(e.getKeyChar())
                && (e.getKeyCode() != KeyEvent.VK_SHIFT)) {
            textField.setText(""); //$NON-NLS-1$
            return;
        }
        // parseInt throws on an empty field or on a value beyond the int range, such as
        // "3000000000", and then nothing is applied.
        try {
            Integer.parseInt(textField.getText());
        } catch (NumberFormatException ex) {
            return; // empty or not a number (Shift released): nothing to apply
        }
        // A mode outside 0 to 7 matches no case, so no setter runs.
        switch (mode) {
            // Modes 0 and 1 change the shape of the roster, so all roster entries and names are
            // cleared and the tournament is resized.
            case 0:
                tournament.setTeamCount(Integer.parseInt(textField.getText()));
                tournament.getRoster().clear();
                tournament.getRoster().getEntries().removeAllElements();
                tournament.getRoster().getNames().removeAllElements();
                tournament.resize(100);
                break;
            case 1:
                tournament.setMatchCount(Integer.parseInt(textField.getText()));
                tournament.getRoster().clear();
                tournament.getRoster().getEntries().removeAllElements();
                tournament.getRoster().getNames().removeAllElements();
                tournament.resize(100);
                break;
            // Modes 2 to 7 only set one value and leave the roster as it is.
            case 2:
                tournament.setRoundCount(Integer.parseInt(textField.getText()));
                break;
            case 3:
                tournament.setLimit(Integer.parseInt(textField.getText()));
                break;
            case 4:
                tournament.setScore(Integer.parseInt(textField.getText()));
                break;
            case 5:
                tournament.setDraws(Integer.parseInt(textField.getText()));
                break;
            case 6:
                tournament.setLosses(Integer.parseInt(textField.getText()));
                break;
            case 7:
                tournament.setWins(Integer.parseInt(textField.getText()));
                break;
        }
        // A dirty tournament is marked not running, and the flag is reset so the next key starts
        // from a clean state.
        if (tournament.isDirty()) {
            tournament.setRunning(false);
            tournament.setDirty(false);
        }
    }

    private JTextField textField;
    private int mode;
    private final Settings owner;
}
