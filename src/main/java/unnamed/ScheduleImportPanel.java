package unnamed;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.MouseEvent;
import java.text.SimpleDateFormat;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;

/**
 * Imports the busy times of groups into each group's court availability (ScheduleImporter) and
 * chooses the tournament of the current project to work on.
 */
class ScheduleImportPanel extends JPanel {

	private final AppModel model;
	private final DefaultListModel names = new DefaultListModel();
	private final JList list = new JList(names);
	private final JButton importButton = new JButton("Import");
	private final JButton chooseButton = new JButton("Choose");

	ScheduleImportPanel(AppModel model) {
		super(new BorderLayout());
		this.model = model;
		importButton.addActionListener(new DeferredImportListener(this));
		chooseButton.addActionListener(new ScheduleImportActionListener(this));
		list.addKeyListener(new RefreshKeyAdapter(this));
		list.addMouseListener(new PopupMenuMouseAdapter(this));
		list.addListSelectionListener(e -> refresh());
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(importButton);
		buttons.add(chooseButton);
		add(new JScrollPane(list), BorderLayout.CENTER);
		add(buttons, BorderLayout.SOUTH);
		Vector tournaments = model.getCurrent() == null ? new Vector() : model.getCurrent().getTournaments();
		for (int i = 0; i < tournaments.size(); i++)
			names.addElement(((Tournament) tournaments.elementAt(i)).getName());
		refresh();
	}

	/** The name of the tournament chosen in the list; null if none. */
	static String getSelection(ScheduleImportPanel p) {
		return (String) p.list.getSelectedValue();
	}

	static Component popupInvoker(ScheduleImportPanel p) {
		return p.list;
	}

	/** The list's menu: import, choose. */
	JPopupMenu popupMenu(MouseEvent e) {
		JPopupMenu menu = new JPopupMenu();
		JMenuItem importItem = new JMenuItem("Import");
		importItem.addActionListener(new ScheduleImportListener(this));
		menu.add(importItem);
		JMenuItem choose = new JMenuItem("Choose");
		choose.addActionListener(new ScheduleImportActionListener(this));
		choose.setEnabled(getSelection(this) != null);
		menu.add(choose);
		return menu;
	}

	/**
	 * Imports the busy times of a chosen file, dates and times in the project's formats; the courts go to
	 * the current project's folder and the data tab's courts.
	 */
	void handleAction() {
		JFileChooser chooser = new JFileChooser();
		if (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
			ScheduleImporter importer = new ScheduleImporter();
			ProfileSettings formats = EditorController.settingsFor(model.getCurrent());
			importer.dateFormat = new SimpleDateFormat(formats.getDateFormat() + " " + formats.getTimeFormat());
			importer.courts = model.getCourts();
			importer.importFromFile(chooser.getSelectedFile().getPath());
		}
		refresh();
	}

	/** Enables what the state allows: import with a current project, choose with a selection. */
	void refresh() {
		importButton.setEnabled(model.getCurrent() != null);
		chooseButton.setEnabled(getSelection(this) != null);
	}
}
