/*
 * Runnable that raises the panel model's count by one when the result stays within the model's
 * maximum, then passes the new count to the model's update method and shows it in the model's
 * count text field.
 */
package unnamed;

class CounterIncrementTask implements Runnable
{
	private final CounterPanel owner;
	
	CounterIncrementTask(final CounterPanel panel)
	{
		this.owner = panel;
	}
	
	@Override
	public void run()
	{
		// The maximum itself is allowed: with count 4 and maximum 5 the step runs, and with count
		// 5 it is skipped and nothing changes.
		if (CounterModel.getCount(CounterPanel.getModel(this.owner)) + 1 <= CounterModel.getMaximum(CounterPanel.getModel(this.owner)))
		{
			CounterModel.increment(CounterPanel.getModel(this.owner));
			CounterPanel.getModel(this.owner).update(CounterModel.getCount(CounterPanel.getModel(this.owner)));
			CounterModel.getCountField(CounterPanel.getModel(this.owner)).setText(String.valueOf(CounterModel.getCount(CounterPanel.getModel(this.owner))));
		}
	}
}
