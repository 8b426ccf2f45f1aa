/*
 * Routes every kind of document edit (attribute change, insertion or removal) to the owning
 * QueryEditorPanel's updateExecuteState, so all three trigger the same recheck.
 */
package unnamed;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class DocumentChangeListener implements DocumentListener {
    private final QueryEditorPanel owner;

    DocumentChangeListener(QueryEditorPanel owner){
        this.owner = owner;
    }

    public void changedUpdate(DocumentEvent documentEvent){
        owner.updateExecuteState();
    }

    public void insertUpdate(DocumentEvent documentEvent){
        owner.updateExecuteState();
    }

    public void removeUpdate(DocumentEvent documentEvent){
        owner.updateExecuteState();
    }

}
