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
		final boolean p = Environment.isAdvancedMode();
		switch (ResultDialog.getModeSelector(ActionDispatcher.getDialog(this.owner)).getSelectedIndex())
		{
			case -1:
			{
				if (!b) {
					break;
				}
			}
			case 0:
			{
				ActionDispatcher.getDialog(this.owner).resetView();
				ActionDispatcher.getDialog(this.owner).showOverview();
				if (!b) {
					break;
				}
			}
			case 1:
			{
				ActionDispatcher.getDialog(this.owner).showDetails();
				if (!b) {
					break;
				}
			}
			case 2:
			{
				ActionDispatcher.getDialog(this.owner).showTable();
				if (!b) {
					break;
				}
			}
			case 3:
			{
				ActionDispatcher.getDialog(this.owner).showChart();
				if (!b) {
					break;
				}
			}
			case 4:
			{
				if (p)
				{
					ActionDispatcher.getDialog(this.owner).showExtendedList();
					if (!b) {
						break;
					}
				}
				ActionDispatcher.getDialog(this.owner).showList();
				if (!b) {
					break;
				}
			}
			case 5:
			{
				if (p)
				{
					ActionDispatcher.getDialog(this.owner).showExtendedReport();
					if (!b) {
						break;
					}
				}
				ActionDispatcher.getDialog(this.owner).showReport();
				break;
			}
		}
	}
}
