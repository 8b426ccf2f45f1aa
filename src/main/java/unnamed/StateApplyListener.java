/*
 * Reads the selected format from the ToolPanel, applies the selection, and stores the format on
 * the controller's Tournament. For formats 0 to 8, it then turns off equality display and enabling
 * if the tournament has equality, and passes the tournament back through the controller's update.
 * Formats 0 and 2 also mark it dirty unless the panel is locked. Any other value stops after
 * setFormat. With Flags.enabled, execution runs from the chosen case through case 8. For example,
 * format 6 runs cases 6, 7 and 8, calling update three times.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * An ActionListener that applies the selected format to the model and hands
 * the model back to the controller
 */
class StateApplyListener implements ActionListener {

	private final ToolPanel handler;

	StateApplyListener(ToolPanel handler) {
		this.handler = handler;
	}

	public void actionPerformed(ActionEvent e) {
		// Read once, so the fall-through pattern is fixed for the whole event.
		boolean flow = Flags.enabled;
		// get the current model
		Tournament tournament = ToolPanel.getController(this.handler).getModel();
		// get the selected format
		int format;
		// Taken before applySelection runs, and this value is what setFormat receives.
		format = this.handler.getSelectedFormat();
		this.handler.applySelection();
		// Stored before the switch, so every case and the default see the new format.
		tournament.setFormat(format);
		// take action depending on the selected format;
		// the cases only run on into each other while the flow flag is set
		switch (format) {
		// Marked dirty only when the panel is not locked; a locked panel still gets the equality
		// reset and update.
		case 0:
			if (!ToolPanel.isLocked(this.handler)) {
				// Only cases 0 and 2 set the dirty flag.
				tournament.setDirty(true);
			}
			// turn off equality display
			if (tournament.hasEquality()) {
				// Display and enabling are both switched off together whenever equality is
				// present.
				tournament.setEqualityShown(false);
				tournament.setEqualityEnabled(false);
			}
			// return to controller (owner)
			ToolPanel.getController(this.handler).update(tournament);
			// Without the flag, format 0 ends here after a single update.
			if (!flow) {
				break;
			}
		// Unlike cases 0 and 2, this case leaves the dirty flag untouched.
		case 1:
			if (tournament.hasEquality()) {
				tournament.setEqualityShown(false);
				tournament.setEqualityEnabled(false);
			}
			ToolPanel.getController(this.handler).update(tournament);
			if (!flow) {
				break;
			}
		// Repeats case 0's lock check before resetting equality.
		case 2:
			if (!ToolPanel.isLocked(this.handler)) {
				tournament.setDirty(true);
			}
			if (tournament.hasEquality()) {
				tournament.setEqualityShown(false);
				tournament.setEqualityEnabled(false);
			}
			ToolPanel.getController(this.handler).update(tournament);
			if (!flow) {
				break;
			}
		// Cases 3 through 8 perform the same equality reset followed by an update.
		case 3:
			if (tournament.hasEquality()) {
				tournament.setEqualityShown(false);
				tournament.setEqualityEnabled(false);
			}
			ToolPanel.getController(this.handler).update(tournament);
			if (!flow) {
				break;
			}
		case 4:
			if (tournament.hasEquality()) {
				tournament.setEqualityShown(false);
				tournament.setEqualityEnabled(false);
			}
			ToolPanel.getController(this.handler).update(tournament);
			if (!flow) {
				break;
			}
		case 5:
			if (tournament.hasEquality()) {
				tournament.setEqualityShown(false);
				tournament.setEqualityEnabled(false);
			}
			ToolPanel.getController(this.handler).update(tournament);
			if (!flow) {
				break;
			}
		case 6:
			if (tournament.hasEquality()) {
				tournament.setEqualityShown(false);
				tournament.setEqualityEnabled(false);
			}
			ToolPanel.getController(this.handler).update(tournament);
			if (!flow) {
				break;
			}
		case 7:
			if (tournament.hasEquality()) {
				tournament.setEqualityShown(false);
				tournament.setEqualityEnabled(false);
			}
			ToolPanel.getController(this.handler).update(tournament);
			if (!flow) {
				break;
			}
		// The last case breaks unconditionally, so fall-through never reaches default.
		case 8:
			if (tournament.hasEquality()) {
				tournament.setEqualityShown(false);
				tournament.setEqualityEnabled(false);
			}
			ToolPanel.getController(this.handler).update(tournament);
			break;
		// Unknown formats, including negative ones, keep the setFormat result and trigger no
		// update.
		default:
			break;
		}
	}

}
