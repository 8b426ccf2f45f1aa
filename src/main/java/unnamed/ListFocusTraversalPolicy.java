/*
 * Moves keyboard focus through a fixed list of components in list order and wraps at both ends.
 * The list is copied at construction, so later edits to the caller's Vector do not change the
 * order. The focusCycleRoot argument is ignored.
 */
package unnamed;

import java.awt.Component;
import java.awt.Container;
import java.awt.FocusTraversalPolicy;
import java.util.Vector;

public class ListFocusTraversalPolicy extends FocusTraversalPolicy {

    Vector components;

    public ListFocusTraversalPolicy(final Vector componentList) {
        super();
        components = new Vector(componentList.size());
        components.addAll(componentList);
    }

    public Component getComponentAfter(final Container focusCycleRoot, final Component aComponent) {
        // With three components, index 2 wraps to 0. A component not in the list gives indexOf -1,
        // so focus goes to the first entry. An empty list makes the modulo throw
        // ArithmeticException.
        final int idx = (components.indexOf(aComponent) + 1) % components.size();
        return (Component) components.get(idx);
    }

    public Component getComponentBefore(final Container focusCycleRoot, final Component aComponent) {
        int idx = components.indexOf(aComponent) - 1;
        // Covers both the first entry and an unknown component (-1 - 1 = -2); either way focus
        // goes to the last entry.
        if (idx < 0) {
            idx = components.size() - 1;
        }
        return (Component) components.get(idx);
    }

    public Component getDefaultComponent(final Container focusCycleRoot) {
        return (Component) components.get(0);
    }

    public Component getLastComponent(final Container focusCycleRoot) {
        return (Component) components.lastElement();
    }

    public Component getFirstComponent(final Container focusCycleRoot) {
        return (Component) components.get(0);
    }
}
