package com.Talvilin.Syntax;

// A position in the document that moves with the text inserted or removed before it.
class DocPosition {
	private int position;

	public DocPosition(final int position) {

		this.position = position;
	}

	public int getPosition() {

		return this.position;
	}

	public int adjustPosition(final int adjustment) {

		this.position += adjustment;
		return this.position;
	}
}
