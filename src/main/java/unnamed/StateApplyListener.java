package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * An ActionListener that applies the selected format to the model and hands
 * the model back to the controller
 */
class StateApplyListener implements ActionListener {

	private final ToolPanel handler;

	StateApplyListener(ToolPanel h) {
		this.handler = h;
	}

	public void actionPerformed(ActionEvent e) {
		boolean flow = Flags.enabled;
		// get the current model
		Tournament d = ToolPanel.getController(this.handler).getModel();
		// get the selected format
		int f;
		f = this.handler.getSelectedFormat();
		this.handler.applySelection();
		d.setFormat(f);
		// take action depending on the selected format;
		// the cases only run on into each other while the flow flag is set
		switch (f) {
		case 0:
			if (!ToolPanel.isLocked(this.handler)) {
				d.setDirty(true);
			}
			// turn off equality display
			if (d.hasEquality()) {
				d.setEqualityShown(false);
				d.setEqualityEnabled(false);
			}
			// return to controller (owner)
			ToolPanel.getController(this.handler).update(d);
			if (!flow) {
				break;
			}
		case 1:
			if (d.hasEquality()) {
				d.setEqualityShown(false);
				d.setEqualityEnabled(false);
			}
			ToolPanel.getController(this.handler).update(d);
			if (!flow) {
				break;
			}
		case 2:
			if (!ToolPanel.isLocked(this.handler)) {
				d.setDirty(true);
			}
			if (d.hasEquality()) {
				d.setEqualityShown(false);
				d.setEqualityEnabled(false);
			}
			ToolPanel.getController(this.handler).update(d);
			if (!flow) {
				break;
			}
		case 3:
			if (d.hasEquality()) {
				d.setEqualityShown(false);
				d.setEqualityEnabled(false);
			}
			ToolPanel.getController(this.handler).update(d);
			if (!flow) {
				break;
			}
		case 4:
			if (d.hasEquality()) {
				d.setEqualityShown(false);
				d.setEqualityEnabled(false);
			}
			ToolPanel.getController(this.handler).update(d);
			if (!flow) {
				break;
			}
		case 5:
			if (d.hasEquality()) {
				d.setEqualityShown(false);
				d.setEqualityEnabled(false);
			}
			ToolPanel.getController(this.handler).update(d);
			if (!flow) {
				break;
			}
		case 6:
			if (d.hasEquality()) {
				d.setEqualityShown(false);
				d.setEqualityEnabled(false);
			}
			ToolPanel.getController(this.handler).update(d);
			if (!flow) {
				break;
			}
		case 7:
			if (d.hasEquality()) {
				d.setEqualityShown(false);
				d.setEqualityEnabled(false);
			}
			ToolPanel.getController(this.handler).update(d);
			if (!flow) {
				break;
			}
		case 8:
			if (d.hasEquality()) {
				d.setEqualityShown(false);
				d.setEqualityEnabled(false);
			}
			ToolPanel.getController(this.handler).update(d);
			break;
		default:
			break;
		}
	}

}
