package unnamed;

import gov.nasa.gsfc.util.MessageLogger;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OpenFrameListener implements ActionListener
{
	private final Dialog2 owner;
	
	OpenFrameListener(final Dialog2 owner)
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
		final AppModel model = Dialog2.getView(this.owner).getModel().getModel();
		final SelectionDialog selectionDialog = new SelectionDialog(model, Dialog2.getItems(this.owner), Dialog2.getSelection(this.owner));
		try
		{
			Thread.sleep(50L);
		}
		catch (InterruptedException ex)
		{
			MessageLogger.getInstance().writeError(null, ex.getMessage(), false, ex);
		}
		selectionDialog.setVisible(true);
	}
}
