/*
 * Action listener that builds a SelectionDialog from the team items dialog's model, items and
 * selection, waits 50 milliseconds and then shows it.
 */
package unnamed;

import gov.nasa.gsfc.util.MessageLogger;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OpenFrameListener implements ActionListener
{
	private final TeamItemsDialog owner;
	
	OpenFrameListener(final TeamItemsDialog owner)
	{
		super();
		this.owner = owner;
	}
	
	@Override
	public void actionPerformed(final ActionEvent actionEvent)
	{
		final Frame frame = new Frame();
		frame.setSize(400, 480);
		WindowUtil.center(frame);
		final AppModel model = TeamItemsDialog.getView(this.owner).getModel().getModel();
		final SelectionDialog selectionDialog = new SelectionDialog(model, TeamItemsDialog.getItems(this.owner), TeamItemsDialog.getSelection(this.owner));
		try
		{
			// If the sleep is interrupted, the exception is logged and the dialog is still shown.
			Thread.sleep(50L);
		}
		catch (InterruptedException ex)
		{
			MessageLogger.getInstance().writeError(null, ex.getMessage(), false, ex);
		}
		selectionDialog.setVisible(true);
	}
}
