package unnamed;

import java.awt.BorderLayout;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

/** A schedule table: one row per match; a double click opens the match's dialog. */
public class MatchUtil extends JPanel {

	private final PlanGroup model;

	private final JTable table;

	/** What a match dialog refreshes after it saves: this table's group and any the owner adds. */
	private final Vector callback = new Vector();

	public MatchUtil(PlanGroup model) {
		super(new BorderLayout());
		this.model = model;
		this.table = new JTable(model);
		this.callback.addElement(model);
		this.table.addMouseListener(new TableMouseAdapter(this));
		add(new JScrollPane(table), BorderLayout.CENTER);
	}

	/** Turns a match round: the second team becomes the first (home) team and the first the second. */
	public static void reverse(final Match match) {
		final Team first = match.getFirstTeam();
		match.setFirstTeam(match.getSecondTeam());
		match.setSecondTeam(first);
	}

	static JTable table(MatchUtil m) {
		return m.table;
	}

	static PlanGroup model(MatchUtil m) {
		return m.model;
	}

	static MatchUtil frames(MatchUtil m) {
		return m;
	}

	static Vector callback(MatchUtil m) {
		return m.callback;
	}

	/** The frame a match's dialog belongs to: the window holding this table. */
	JFrame frameFor(Object key) {
		java.awt.Window w = SwingUtilities.getWindowAncestor(this);
		return w instanceof JFrame ? (JFrame) w : null;
	}

	public boolean canEdit() {
		return isEnabled() && model.getRowCount() > 0;
	}

	public JPopupMenu popupMenu(MouseEvent e) {
		JPopupMenu menu = new JPopupMenu();
		JMenuItem edit = new JMenuItem("Edit");
		edit.addActionListener(new RowDialogOpener(this, e));
		menu.add(edit);
		JMenuItem deselect = new JMenuItem("Deselect");
		deselect.addActionListener(new RowDeselectListener(this, e));
		menu.add(deselect);
		return menu;
	}

	public void refresh() {
		model.fireTableDataChanged();
	}

	/** Clears every result entered in this table. */
	public void reset() {
		Match[] matches = model.getMatches();
		for (int i = 0; i < matches.length; i++) {
			matches[i].setFirstScore(-1);
			matches[i].setSecondScore(-1);
		}
		refresh();
	}

	/** Shows the matches in time order after their times changed. */
	public void update() {
		ArrayUtil.sort(model.getMatches());
		refresh();
	}
}
