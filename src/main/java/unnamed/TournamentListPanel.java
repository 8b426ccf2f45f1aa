package unnamed;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridLayout;
import java.util.Vector;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * The tournaments of the project beside the settings window: a click on one shows its
 * settings (unless the list is locked), Schedule opens its schedule, Lock keeps the window on
 * its tournament, Reload reads the project's tournaments again.
 */
class TournamentListPanel {

	private final Controller controller;
	private final DefaultMutableTreeNode project;
	private final JList list = new JList();
	private final JButton lock = new JButton();
	private final JPanel panel = new JPanel(new BorderLayout());
	private boolean locked;

	TournamentListPanel(Controller controller, DefaultMutableTreeNode project) {
		this.controller = controller;
		this.project = project;
		list.setCellRenderer(new DefaultListCellRenderer() {
			public Component getListCellRendererComponent(JList l, Object value, int index, boolean selected, boolean focus) {
				return super.getListCellRendererComponent(l, ((Tournament) value).getName(), index, selected, focus);
			}
		});
		list.addMouseListener(new ClickListener(this));
		panel.add(new JScrollPane(list), BorderLayout.CENTER);
		JPanel buttons = new JPanel(new GridLayout(0, 1));
		JButton schedule = new JButton("Schedule...");
		schedule.addMouseListener(new MouseClickAdapter(this));
		buttons.add(schedule);
		lock.addMouseListener(new MouseClickHandler(this));
		buttons.add(lock);
		JButton reload = new JButton("Reload");
		reload.addActionListener(new ReloadListener(this));
		buttons.add(reload);
		panel.add(buttons, BorderLayout.SOUTH);
		toggle(this, false);
		reload();
	}

	JPanel getPanel() {
		return panel;
	}

	/** Lists the project's tournaments again, the window's own selected. */
	void reload() {
		Vector tournaments = new Vector();
		if (project != null)
			tournaments.addAll(((NodeData) project.getUserObject()).getTournaments());
		else
			tournaments.addElement(controller.current());
		list.setListData(tournaments);
		list.setSelectedValue(controller.current(), true);
	}

	/** The tournament chosen in the list, or else the window's own. */
	static Tournament getCurrent(TournamentListPanel c) {
		Object o = c.list.getSelectedValue();
		return o instanceof Tournament ? (Tournament) o : c.controller.current();
	}

	/** Shows a tournament's settings in the window, unless the window is locked to its own. */
	static void select(TournamentListPanel c, Tournament t) {
		if (c.locked) {
			c.list.setSelectedValue(c.controller.current(), true);
			return;
		}
		AppContext.getInstance().select(t.getName());
		c.controller.show(t);
	}

	/** Opens the schedule of a tournament, which its generators make with the options set here. */
	static void apply(TournamentListPanel c, Tournament t) {
		ScheduleView.open(t, c.controller.getMainWindow());
	}

	static boolean accessState(TournamentListPanel c) {
		return c.locked;
	}

	/** Turns the lock around from the state given. */
	static void accessToggle(TournamentListPanel c, boolean state) {
		toggle(c, !state);
	}

	private static void toggle(TournamentListPanel c, boolean locked) {
		c.locked = locked;
		c.lock.setText(locked ? "Unlock" : "Lock");
	}
}
