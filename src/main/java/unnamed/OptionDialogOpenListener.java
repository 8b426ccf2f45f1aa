/*
 * Opens a settings dialog built around a new DialogFrame's panel, then hands that frame to the
 * model to apply unless the dialog's result is CANCEL.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OptionDialogOpenListener
    implements ActionListener
{

    OptionDialogOpenListener(MainWindow4 window)
    {
        host = window;
    }

    public void actionPerformed(ActionEvent actionEvent)
    {
        AppModel model = MainWindow4.getModel(host);
        OptionDialog dialog = new OptionDialog(model);
        DialogFrame frame = new DialogFrame(dialog);
        dialog.getContentPane().add(frame.getPanel());
        dialog.pack();
        WindowUtil.show(dialog);
        // The result starts as CANCEL, so any close other than apply skips applying.
        if(dialog.getResult() == OptionDialog.CANCEL) {
            return;
        }
        model.applyDialog(frame);
    }

    private final MainWindow4 host;
}
