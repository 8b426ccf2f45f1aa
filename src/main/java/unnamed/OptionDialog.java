package unnamed;

import javax.swing.JDialog;

/** The modal dialog that holds the settings table (DialogFrame); its result tells whether to apply. */
class OptionDialog extends JDialog {

	static final int APPLY = 0;
	static final int CANCEL = 1;

	private final AppModel model;
	private int result = CANCEL;

	OptionDialog(AppModel model) {
		super(model, "Settings", true);
		this.model = model;
	}

	AppModel getModel() {
		return model;
	}

	/** APPLY after the apply button, CANCEL when the dialog closed otherwise. */
	int getResult() {
		return result;
	}

	void setResult(int result) {
		this.result = result;
	}
}
