/*
 * Action listener that, when the chooser's list has a selection, passes the text of the selected
 * value to the shared AppContext and then calls the chooser's onSelected.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ListSelectionHandler implements ActionListener
{
	private final TournamentChooser owner;
	
	ListSelectionHandler(final TournamentChooser owner) {
		super();
		this.owner = owner;
	}
	
	@Override
	public void actionPerformed(final ActionEvent actionEvent) {
		// Index -1 means nothing is selected; returning here also keeps getSelectedValue from
		// giving null below.
		if (TournamentChooser.getList(this.owner).getSelectedIndex() == -1) {
			return;
		}
		final String selected = TournamentChooser.getList(this.owner).getSelectedValue().toString();
		AppContext.getInstance().select(selected);
		this.owner.onSelected();
	}
}
