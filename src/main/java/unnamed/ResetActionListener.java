package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ResetActionListener implements ActionListener
{
	private final Controller2 owner;
	
	ResetActionListener(final Controller2 owner)
	{
		super();
		this.owner = owner;
	}
	
	@Override
	public void actionPerformed(final ActionEvent actionEvent)
	{
		Controller2.getModel(this.owner).reset();
	}
}
