package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;

/** Opens the query editor, which loads records from a database, in a window of its own. */
class QueryEditorAction implements ActionListener {

	private final MainWindow4 owner;

	QueryEditorAction(MainWindow4 owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		QueryEditorPanel editor = new QueryEditorPanel(null, MainWindow4.getModel(owner));
		JFrame frame = new JFrame("Import from database");
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.getContentPane().add(editor.getMainComponent());
		frame.pack();
		WindowUtil.center(frame);
		frame.setVisible(true);
	}
}
