/*
 * Runnable that scans the store's plan groups in order for the first group whose first match is
 * non-null. If the environment allows a dialog, it then opens a PairDialog for that match and
 * group and passes the whole group list along.
 */
package unnamed;

import java.util.Vector;

class FindFirstPlanTask implements Runnable {
    private final Environment owner;
    
    FindFirstPlanTask(final Environment owner) {
        super();
        this.owner = owner;
    }
    
    public void run() {
        final Vector groups = Environment.getStore(this.owner).getGroups();
        if (groups.isEmpty()) {
            return;
        }
        Match match = null;
        PlanGroup group = null;
        for (int i = 0; i < groups.size(); ++i) {
            group = (PlanGroup) groups.elementAt(i);
            final Match[] matches = group.getMatches();
            // Only element 0 of each group is checked, so a group whose first match is null is
            // skipped even if later matches exist.
            if (matches.length != 0) {
                final Match first = matches[0];
                if (first != null) {
                    match = first;
                    break;
                }
            }
        }
        if (match == null) {
            return;
        }
        if (!this.owner.canShowDialog()) {
            return;
        }
        // group still holds the group the match came from, because the loop breaks right after it
        // sets match.
        final PairDialog dialog = new PairDialog(this.owner, match, group, true, groups);
        dialog.setLocationRelativeTo(this.owner);
        dialog.setVisible(true);
    }
}
