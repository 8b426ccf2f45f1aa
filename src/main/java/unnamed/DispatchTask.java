/*
 * Runnable that reads the selected index of the mode selector and calls the matching view method
 * on the dispatcher's owner. For indices 4 and 5, advanced mode picks an extended variant of the
 * list or report.
 */
package unnamed;

class DispatchTask implements Runnable
{
	private final ActionDispatcher owner;
	
	DispatchTask(final ActionDispatcher dispatcher)
	{
		this.owner = dispatcher;
	}
	
	@Override
	public void run()
	{
		final boolean b = Flags.breakLoops;
		final boolean advanced = Environment.isAdvancedMode();
		// Index -1 means nothing is selected and does nothing while b is false; when b is true,
		// each case runs on into the cases after it.
		switch (ResultDialog.getModeSelector(ActionDispatcher.getOwner(this.owner)).getSelectedIndex())
		{
			case -1:
			{
				if (!b) {
					break;
				}
			}
			case 0:
			{
				// Index 0 resets the view before it shows the overview.
				ActionDispatcher.getOwner(this.owner).resetView();
				ActionDispatcher.getOwner(this.owner).showOverview();
				if (!b) {
					break;
				}
			}
			case 1:
			{
				ActionDispatcher.getOwner(this.owner).showDetails();
				if (!b) {
					break;
				}
			}
			case 2:
			{
				ActionDispatcher.getOwner(this.owner).showTable();
				if (!b) {
					break;
				}
			}
			case 3:
			{
				ActionDispatcher.getOwner(this.owner).showChart();
				if (!b) {
					break;
				}
			}
			case 4:
			{
				// In advanced mode, index 4 shows the extended list instead of the plain one,
				// because with b false the break skips showList.
				if (advanced)
				{
					ActionDispatcher.getOwner(this.owner).showExtendedList();
					if (!b) {
						break;
					}
				}
				ActionDispatcher.getOwner(this.owner).showList();
				if (!b) {
					break;
				}
			}
			case 5:
			{
				if (advanced)
				{
					ActionDispatcher.getOwner(this.owner).showExtendedReport();
					if (!b) {
						break;
					}
				}
				ActionDispatcher.getOwner(this.owner).showReport();
				break;
			}
		}
	}
}
