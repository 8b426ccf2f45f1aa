package unnamed;

import java.util.Hashtable;

/** Finds the view of a tournament. */
class ViewRegistry {

	private static final Hashtable views = new Hashtable();

	static void register(ProjectView view) {
		views.put(view.getModel().getTournament(), view);
	}

	/** The view of a tournament, or the view itself; null if none is registered. */
	static ProjectView lookup(Object o) {
		if (o instanceof ProjectView)
			return (ProjectView) o;
		return (ProjectView) views.get(o);
	}
}
