package unnamed;

import java.util.Vector;

/** The schedule the main window shows: one plan group (a table of matches) a round. */
class PlanStore {

    private final Vector groups = new Vector();

    Vector getGroups() {
        return this.groups;
    }

    /** Shows the rounds of a tournament's schedule. */
    void show(final Tournament tournament) {
        this.groups.removeAllElements();
        final Match[][] rounds = tournament.getMatches();
        for (int i = 0; rounds != null && i < rounds.length; ++i) {
            this.groups.addElement(new PlanGroup(String.valueOf(i + 1), rounds[i]));
        }
    }
}
