package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SaveActionListener implements ActionListener {
    private final TranslationEditor owner;

    SaveActionListener(TranslationEditor owner){
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent actionEvent){
        TranslationEditor.invokeSave(owner);
    }

}
