package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ListSelectionHandler implements ActionListener
{
	private final Frame2 owner;
	
	ListSelectionHandler(final Frame2 owner) {
		super();
		this.owner = owner;
	}
	
	@Override
	public void actionPerformed(final ActionEvent actionEvent) {
		if (Frame2.getList(this.owner).getSelectedIndex() == -1) {
			return;
		}
		final String selected = Frame2.getList(this.owner).getSelectedValue().toString();
		AppContext.getInstance().select(selected);
		this.owner.onSelected();
	}
}
