package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

/** The refresh button of the matches window: shows the matches again once the click is handled. */
class RefreshPanel implements ActionListener {

	private final ContentPanel delegate;

	RefreshPanel(ContentPanel delegate) {
		this.delegate = delegate;
	}

	public void actionPerformed(ActionEvent e) {
		SwingUtilities.invokeLater(new DelegatingRunnable(this));
	}

	static ContentPanel getDelegate(RefreshPanel p) {
		return p.delegate;
	}
}
