package unnamed;

/**
 * A clash: one subject (a team, a court or a person) needed by two matches at overlapping
 * times. Two links are equal when they name the same subject and the same two matches, in
 * either order.
 */
public class Link {

	private final Object subject;

	private final Match first;

	private final Match second;

	public Link(Object subject, Match first, Match second) {
		this.subject = subject;
		this.first = first;
		this.second = second;
	}

	/** One report line naming the subject and both matches. */
	public String getDescription() {
		return toString() + "\n";
	}

	public String toString() {
		return subject + ": " + describe(first) + " / " + describe(second);
	}

	private static String describe(Match m) {
		return "#" + (m.getNumber() + 1) + " " + m.getFirstTeam().getName() + " - " + m.getSecondTeam().getName()
				+ " (" + (m.getCourt() == null ? "" : m.getCourt().getName()) + ", " + m.getSlot().getTime() + ")";
	}

	public boolean equals(Object o) {
		if (!(o instanceof Link)) {
			return false;
		}
		Link l = (Link) o;
		if (subject.getClass() != l.subject.getClass() || !subject.toString().equals(l.subject.toString())) {
			return false;
		}
		return (same(first, l.first) && same(second, l.second)) || (same(first, l.second) && same(second, l.first));
	}

	private static boolean same(Match a, Match b) {
		return a.getId().equals(b.getId());
	}

	public int hashCode() {
		return subject.toString().hashCode() + first.getId().hashCode() + second.getId().hashCode();
	}
}
