package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

/** Opens a file handed over by the desktop, once the timer of FileOpenHandler fires. */
class DelayedOpenAction implements ActionListener {

	private final FileOpenHandler owner;
	private final File file;

	DelayedOpenAction(FileOpenHandler owner, File file) {
		this.owner = owner;
		this.file = file;
	}

	public void actionPerformed(ActionEvent e) {
		FileOpenHandler.getOwner(owner).open(file);
	}
}
