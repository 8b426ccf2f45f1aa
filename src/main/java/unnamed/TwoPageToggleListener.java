package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** An ActionListener for the 'two pages' toggle button */
class TwoPageToggleListener implements ActionListener {

	private final BrowserView preview;

	TwoPageToggleListener(BrowserView owner) {
		this.preview = owner;
	}

	public void actionPerformed(ActionEvent e) {
		// update the variable
		this.preview.twoPageDisplay = !this.preview.twoPageDisplay;
		// pass on to the print preview panel
		BrowserView.getPreviewPanel(this.preview).setPrintPreviewTwoPageDisplay(
				this.preview.twoPageDisplay);
		// perform layout work
		this.preview.relayout(BrowserView.getLayoutTarget(this.preview));
	}

}
