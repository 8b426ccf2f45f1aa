package com.Talvilin.Syntax;

import java.util.Comparator;

// Orders DocPositions by their place in the document.
class DocPositionComparator implements Comparator {
	static final DocPositionComparator INSTANCE = new DocPositionComparator();

	private DocPositionComparator() {
	}

	public int compare(final Object o1, final Object o2) {

		return Integer.compare(((DocPosition) o1).getPosition(),
				((DocPosition) o2).getPosition());
	}
}
