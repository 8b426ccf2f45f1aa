/*
 * Forwards every button action to TranslationEditor.invokeSave with the editor given at
 * construction, ignoring the event itself.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SaveListener implements ActionListener {
    private final TranslationEditor owner;

    SaveListener(TranslationEditor owner){
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent actionEvent){
        TranslationEditor.invokeSave(owner);
    }

}
