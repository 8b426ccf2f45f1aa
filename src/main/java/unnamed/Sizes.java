package unnamed;

import java.awt.Dimension;

/** Common component sizes. */
public class Sizes {

	/** A small square button, such as the info and help buttons. */
	public static final Dimension BUTTON = new Dimension(24, 24);
}
