package com.Talvilin.Syntax;

// A queued change for the Colorer: text added (b > 0) or removed (b < 0) at a.
class Colorer$RecolorEvent {
	// Position of the change.
	int a;

	// Length of the change, negative for removed text.
	int b;

	Colorer$RecolorEvent(final int position, final int adjustment) {

		this.a = position;
		this.b = adjustment;
	}
}
