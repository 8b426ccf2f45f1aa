package unnamed;

/** A schedule table's matches, as the table's mouse handlers see them. */
public class Plan extends PlanGroup {

	public Plan(String name, Match[] matches) {
		super(name, matches);
	}
}
