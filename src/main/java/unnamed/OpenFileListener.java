package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.ParseException;

import javax.swing.JOptionPane;

/** Opens a key=value translation file; a line the editor cannot take is reported. */
class OpenFileListener implements ActionListener {
    private final TranslationEditor owner;

    OpenFileListener(TranslationEditor owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        try {
            TranslationEditor.invokeOpen(owner);
        } catch (ParseException e) {
            JOptionPane.showMessageDialog(owner, e.getMessage(), owner.getTitle(), JOptionPane.ERROR_MESSAGE);
        }
    }
}
