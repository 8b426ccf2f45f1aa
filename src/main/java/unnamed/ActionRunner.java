package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.JList;
import javax.swing.SwingUtilities;

/** Opens the match dialog of a results list's selected match; the list shows the match again once the dialog closes. */
class ActionRunner {

	private final JList list;

	ActionRunner(JList list) {
		this.list = list;
	}

	void execute() {
		if (list.getSelectedIndex() < 0)
			return;
		final PlanList plans = (PlanList) list.getModel();
		final IndexedPlan plan = plans.planAt(list.getSelectedIndex());
		PairDialog dialog = new PairDialog(SwingUtilities.getWindowAncestor(list), plan.plan, null, false, new Vector());
		dialog.addWindowListener(new WindowAdapter() {
			public void windowClosed(WindowEvent e) {
				plans.changed(plan);
			}
		});
		dialog.setLocationRelativeTo(list);
		dialog.setVisible(true);
	}
}
