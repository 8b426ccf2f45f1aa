package unnamed;

import java.util.Vector;

/** Where a board list comes from: a project with its tournaments. */
public interface ItemSource {

	Vector getTournaments();
}
