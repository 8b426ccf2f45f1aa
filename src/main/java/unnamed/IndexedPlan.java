/*
 * Pairs a Match with an integer index and keeps a reference to an owning PlanList.
 */
package unnamed;

public class IndexedPlan
{
	Match plan;
	int index;
	private final PlanList owner;
	
	public IndexedPlan(final PlanList owner, final int index, final Match plan)
	{
		this.owner = owner;
		this.index = index;
		this.plan = plan;
	}
}
