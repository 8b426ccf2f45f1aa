package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.SwingUtilities;

class DeferredAction extends AbstractAction
{
	private final ControlPanel owner;
	
	DeferredAction(final ControlPanel controlPanel, final String string, final Icon icon)
	{
		super(string, icon);
		this.owner = controlPanel;
	}
	
	@Override
	public void actionPerformed(final ActionEvent actionEvent)
	{
		SwingUtilities.invokeLater(new Task(this));
	}
	
	static ControlPanel getOwner(final DeferredAction deferredAction)
	{
		return deferredAction.owner;
	}
}
