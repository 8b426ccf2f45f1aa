/*
 * Holds a named item whose ordering depends only on its integer priority.
 */
package unnamed;

public class SortableItem implements GridElement {

    public SortableItem(String title) {
        name = title;
        // A new item starts at priority 0, so two new items compare as equal.
        priority = 0;
    }

    /**
     * Returns 1, -1 or 0 by priority alone and ignores names; the argument must be a SortableItem,
     * or a ClassCastException is thrown.
     */
    public int compareValue(Object o) {
        SortableItem item = (SortableItem) o;
        if (getPriority() > item.getPriority()) {
            return 1;
        }
        if (getPriority() < item.getPriority()) {
            return -1;
        }
        return 0;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public String getName() {
        return name;
    }

    public void setName(String title) {
        name = title;
    }

    private int priority;
    private String name;
}
