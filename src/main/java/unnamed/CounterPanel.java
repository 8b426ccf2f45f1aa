package unnamed;

/** The listener that counts one more on the event thread, up to the counter's maximum. */
class CounterPanel extends DeferredIncrementListener {

	CounterPanel(CounterModel model) {
		super(model);
	}

	static CounterModel getModel(CounterPanel p) {
		return getOwner(p);
	}

	static Browser getBrowser(CounterPanel p) {
		return (Browser) getOwner(p);
	}
}
