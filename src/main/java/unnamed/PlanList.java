package unnamed;

import java.util.Vector;

import javax.swing.AbstractListModel;

/** The matches a results list shows, each with its place; a match's line is made when it is shown. */
class PlanList extends AbstractListModel {

	private final Vector plans = new Vector();

	PlanList(Vector matches) {
		for (int i = 0; i < matches.size(); i++)
			plans.addElement(new IndexedPlan(this, i, (Match) matches.elementAt(i)));
	}

	public int getSize() {
		return plans.size();
	}

	public Object getElementAt(int index) {
		Match m = planAt(index).plan;
		return ResultDialog.nameOf(m.getFirstTeam()) + "  " + StatusPanel.resultOf(m) + "  " + ResultDialog.nameOf(m.getSecondTeam());
	}

	IndexedPlan planAt(int index) {
		return (IndexedPlan) plans.elementAt(index);
	}

	/** Shows a match's line again, after the match changed. */
	void changed(IndexedPlan plan) {
		fireContentsChanged(this, plan.index, plan.index);
	}
}
