package unnamed;

/** The result dialog as the View menu opens it. */
class Screen4 extends ResultDialog {

	Screen4(AppModel model) {
		super(model);
	}
}
