/*
 * A plain holder of a project's state: the name can change but the save path cannot, and the
 * tournaments vector is created once and returned itself, so callers add and remove tournaments on
 * it directly.
 */
package unnamed;

import java.util.Vector;

/** A project: its name, the directory it is saved in, its tournaments, and its state in the tree. */
public class NodeData implements ItemSource {
    private String name;
    private final String path;
    private final Vector<Tournament> tournaments = new Vector<Tournament>();
    private boolean dirty;
    private boolean expanded;

    public NodeData(String name, String path) {
        this.name = name;
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public Vector<Tournament> getTournaments() {
        return tournaments;
    }

    public boolean isDirty() {
        return dirty;
    }

    /**
     * Not set by setName; a caller that renames marks the project dirty itself, as the details
     * window does.
     */
    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public String toString() {
        return name;
    }
}
