/*
 * Shows one tournament's schedule in a window: the table reads through a TableSorter that wraps a
 * ScheduleModel for the view chosen by index, where 0 is all rounds and n is round n. The arrow
 * buttons move index, update the label from titles and hand display a new model. Preview, print,
 * HTML and PDF all build TablePages from the sorter, so the output follows the order the table
 * shows. Print and export note the printer's stored exception before a job and compare it
 * afterwards to decide whether to show an error.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.FlowLayout;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JToggleButton;
import javax.swing.table.TableModel;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import com.pridarel.j2printerworks.J2Printer;

/**
 * The schedule of a tournament: all its matches or one round's, in a table sorted by a header
 * click; previewed, printed and exported (HTML, PDF) as the table shows it.
 */
class BrowserView extends JFrame implements Handler, Triggerable, Viewer {

	private final Tournament tournament;
	private final J2Printer printer = new J2Printer();
	private final String[] titles;
	private int index;
	private final JLabel label = new JLabel();
	private final TableSorter sorter = new TableSorter();
	private final JTable table = new JTable(sorter);
	private final JPanel tools = new JPanel(new FlowLayout(FlowLayout.LEFT));
	private final JToggleButton twoPageButton = new JToggleButton("Two pages");
	boolean twoPageDisplay;

	BrowserView(Tournament tournament) {
		super(tournament.getName());
		this.tournament = tournament;
		// A tournament without matches counts 0 rounds, so titles holds only "All rounds"; with 3
		// rounds it holds 4 titles, "All rounds" then "Round 1" to "Round 3".
		int rounds = tournament.getMatches() == null ? 0 : tournament.getMatches().length;
		titles = new String[rounds + 1];
		titles[0] = "All rounds";
		for (int i = 1; i <= rounds; i++)
			titles[i] = "Round " + i;
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		printer.setSeparatePrintThread(false);
		JButton previous = new JButton("<");
		previous.addActionListener(new PreviousItemListener(this));
		JButton next = new JButton(">");
		next.addActionListener(new DeferredActionListener(this));
		tools.add(previous);
		tools.add(label);
		tools.add(next);
		tools.add(WindowUtil.button("Print preview...", e -> preview()));
		twoPageButton.addActionListener(new TwoPageToggleListener(this));
		tools.add(twoPageButton);
		tools.add(WindowUtil.button("Print...", new TriggerAction(this)));
		tools.add(WindowUtil.button("HTML...", new ForwardingActionListener(this)));
		tools.add(WindowUtil.button("PDF...", new HandlerActionListener(this)));
		printer.setParentFrame(this);
		getGlassPane().addMouseListener(new NoOpMouseListener(this));
		sorter.attachHeaderListener(table);
		getContentPane().add(tools, BorderLayout.NORTH);
		getContentPane().add(new JScrollPane(table), BorderLayout.CENTER);
		// index starts at 0, so the window opens on the all-rounds view.
		label.setText(titles[index]);
		display(getCurrent(this));
		setSize(900, 600);
	}

	/** Opens the schedule of the tournament selected in a main window's tree. */
	static BrowserView open(AppModel model) {
		TreePath path = model.getTree().getSelectionPath();
		Object o = path == null ? null : ((DefaultMutableTreeNode) path.getLastPathComponent()).getUserObject();
		if (!(o instanceof Tournament)) {
			JOptionPane.showMessageDialog(model, "Select a tournament.");
			return null;
		}
		BrowserView view = new BrowserView((Tournament) o);
		view.setLocationRelativeTo(model);
		view.setVisible(true);
		return view;
	}

	static int getIndex(BrowserView b) {
		return b.index;
	}

	static void setIndex(BrowserView b, int index) {
		b.index = index;
	}

	static JLabel getLabel(BrowserView b) {
		return b.label;
	}

	static String[] getTitles(BrowserView b) {
		return b.titles;
	}

	/** The matches of the view now chosen: all rounds, or one round. */
	static TableModel getCurrent(BrowserView b) {
		// The view number is shifted down by one for the model: index 0 gives -1 for all rounds,
		// and index 2 ("Round 2") gives 1.
		return new ScheduleModel(b.tournament, b.index - 1);
	}

	static J2Printer getPreviewPanel(BrowserView b) {
		return b.printer;
	}

	static Container getLayoutTarget(BrowserView b) {
		return b.tools;
	}

	static JTable getTable(BrowserView b) {
		return b.table;
	}

	int previousIndex() {
		return index - 1;
	}

	/** Goes to the next view, if any. */
	void nextItem() {
		// The last view is titles.length - 1; with 3 rounds, index 3 is the end and further clicks
		// do nothing.
		if (index + 1 >= titles.length)
			return;
		index++;
		label.setText(titles[index]);
		display(getCurrent(this));
	}

	/** Shows the matches of a view in the table. */
	void display(TableModel matches) {
		sorter.setTableModel(matches);
		// The new model may bring different columns, so the table is told its whole structure
		// changed rather than just its rows.
		sorter.fireTableStructureChanged();
	}

	void relayout(Container target) {
		// The toggle is set from twoPageDisplay, so it matches the flag even when the flag was
		// changed by something other than a click.
		twoPageButton.setSelected(twoPageDisplay);
		target.revalidate();
		target.repaint();
	}

	/** The pages of the table as it is shown now. */
	TablePages pages() {
		// The page title names the tournament and the current view, for example "Spring Cup -
		// Round 2".
		return new TablePages(printer, sorter, tournament.getName() + " - " + titles[index]);
	}

	void preview() {
		printer.showPrintPreviewDialog(this, pages());
	}

	public void trigger() {
		print();
	}

	/** Exports as HTML or as PDF, by the button's caption. */
	public void handleAction(java.awt.event.ActionEvent e) {
		// Only the "HTML..." command exports HTML; any other command exports PDF.
		if ("HTML...".equals(e.getActionCommand()))
			exportHtml();
		else
			exportPdf();
	}

	void print() {
		printer.setPrintDialogUsed(true);
		// The printer keeps its last exception, so it is read before the job; without it, an old
		// failure would be reported again.
		Exception before = printer.getException();
		printer.print(pages());
		reportFailure(before);
	}

	/** Tells the user when the job just run failed: the printer holds another exception than before. */
	private void reportFailure(Exception before) {
		Exception e = printer.getException();
		// References are compared, not contents, so a new exception that reads the same as the old
		// one is still reported.
		if (e != null && e != before)
			JOptionPane.showMessageDialog(this, e.toString(), getTitle(), JOptionPane.ERROR_MESSAGE);
	}

	void exportHtml() {
		JFileChooser chooser = new JFileChooser();
		// Only a folder is chosen; the file name schedule.html is fixed in the call below.
		chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		if (chooser.showDialog(this, "Export HTML") != JFileChooser.APPROVE_OPTION)
			return;
		Exception before = printer.getException();
		printer.setPageable(pages());
		printer.printToHTML(chooser.getSelectedFile().getPath(), "schedule.html", 1.0);
		reportFailure(before);
	}

	void exportPdf() {
		JFileChooser chooser = new JFileChooser();
		// The chooser starts with schedule.pdf as the name; the user may pick another path.
		chooser.setSelectedFile(new File("schedule.pdf"));
		if (chooser.showDialog(this, "Export PDF") != JFileChooser.APPROVE_OPTION)
			return;
		Exception before = printer.getException();
		printer.setPageable(pages());
		printer.printToPDF(chooser.getSelectedFile().getPath());
		reportFailure(before);
	}
}
