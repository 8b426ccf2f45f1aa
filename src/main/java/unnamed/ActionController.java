package unnamed;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.io.File;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

/**
 * The teams of the selected tournament, under the tournament's view: Items... edits the chosen
 * team's items (TeamItemsDialog), Details... shows its matches (DetailDialog), Save writes the tournament
 * into its project folder. With no tournament selected the list is empty and the buttons are off.
 */
class ActionController extends JDialog implements ActionOwner {

	private final AppModel model;
	private final Tournament tournament;
	private final File folder;
	private final ProjectView view;
	private final JList teams;

	ActionController(AppModel model) {
		super(model, "Teams");
		this.model = model;
		Vector selected = ResultDialog.selectedTournaments(model);
		tournament = selected.isEmpty() ? new Tournament(model.getCurrent(), "") : (Tournament) selected.elementAt(0);
		folder = new File(model.getCurrent() == null ? "." : model.getCurrent().getPath());
		view = model.getWindowUtil().createView(tournament, folder);
		teams = new JList(tournament.getTeams());
		teams.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		if (teams.getModel().getSize() > 0)
			teams.setSelectedIndex(0);
		JButton items = new JButton("Items...");
		items.addActionListener(new Session(this));
		JButton details = new JButton("Details...");
		details.addActionListener(new HostWindow(this));
		JButton save = new JButton("Save");
		save.addActionListener(new SaveTournamentListener(this));
		JButton close = new JButton("Close");
		close.addActionListener(new DeferredCloseListener(this));
		items.setEnabled(!selected.isEmpty());
		details.setEnabled(!selected.isEmpty());
		save.setEnabled(!selected.isEmpty());
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(items);
		buttons.add(details);
		buttons.add(save);
		buttons.add(close);
		getContentPane().add(view, BorderLayout.NORTH);
		getContentPane().add(new JScrollPane(teams), BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		addWindowListener(new FocusOnOpenAdapter(this));
		setSize(440, 420);
		setLocationRelativeTo(model);
	}

	Tournament getTournament() {
		return tournament;
	}

	/** The name of the chosen team, the title of its items' dialog. */
	static String title(ActionController ac) {
		Team team = getData(ac);
		return team == null ? "" : team.getName();
	}

	/** The items a team can take: the main window's items, then those of the tournament's teams. */
	static SelectionDialog.Source items(ActionController ac) {
		SelectionDialog.Source source = new SelectionDialog.Source();
		source.addAll(ac.model.getItems().elements());
		Team[] all = ac.tournament.getTeams();
		for (int i = 0; i < all.length; i++)
			source.addAll(all[i].getItems().elements());
		return source;
	}

	static ProjectView model(ActionController ac) {
		return ac.view;
	}

	/** The chosen team; null when none is chosen. */
	static Team getData(ActionController ac) {
		return (Team) ac.teams.getSelectedValue();
	}

	/** Whether the details open modal, as this window is. */
	static boolean getSettings(ActionController ac) {
		return ac.isModal();
	}

	static JComponent getFocusTarget(ActionController ac) {
		return ac.teams;
	}

	/** Saves the tournament into its project folder and shows it again. */
	void execute() {
		model.getWindowUtil().save(tournament, folder);
		tournament.setDirty(false);
		view.update();
		teams.setListData(tournament.getTeams());
	}
}
