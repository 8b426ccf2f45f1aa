/*
 * Recolors a HighlightedDocument on a background thread after edits. The editor reports each
 * insertion or removal through color, which merges it into the tail of a queue guarded by
 * eventLock and wakes run. run takes one event at a time and hands it to processEvent, which
 * relexes from the last recorded lexer-initial position before the change until the lexer matches
 * an old position again. Between events, initialPositions keeps those restart points, while
 * changeOffset and lastTokenEnd let edits made during a recolor shift the offsets still being
 * styled. The caller must start the thread, and run ends once the weakly held document is
 * collected.
 */
package com.Talvilin.Syntax;

import com.Talvilin.Syntax.Lexer.Lexer;
import com.Talvilin.Syntax.Lexer.Token;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.NoSuchElementException;
import java.util.TreeSet;

import javax.swing.text.AttributeSet;

class Colorer extends Thread {
	// The document being colored.
	private WeakReference documentReference;

	// Positions where the lexer is in its initial state.
	private TreeSet initialPositions = new TreeSet(DocPositionComparator.INSTANCE);

	// Positions collected during the current recoloring.
	private HashSet newPositions = new HashSet();

	// Queued recolor events.
	private volatile LinkedList events = new LinkedList();

	// Lock for the event queue.
	private Object eventLock = new Object();

	public Colorer(final HighlightedDocument document) {

		final int flag = HighlightedDocument.A;
		// A weak reference lets the document be collected while this thread is still alive; run
		// polls it to know when to stop.
		this.documentReference = new WeakReference(document);
		if (flag != 0) {
		}
	}

	// Offset of changes made before the current token.
	private volatile int changeOffset = 0;

	// End of the last colored token, or -1 when idle.
	private volatile int lastTokenEnd = -1;

	public void color(final int pos, final int length) {
		// Verschoebt Positionen

		if (pos < this.lastTokenEnd) {
			// Geaenderter Text vor einem Token
			if (this.lastTokenEnd < pos - length) {
				this.changeOffset -= (this.lastTokenEnd - pos);
				if (HighlightedDocument.A != 0) {
					this.changeOffset += length;
				}
			} else {
				this.changeOffset += length;
			}
		}

		synchronized (this.eventLock) {
			if (this.events.isEmpty()) {
				this.events.add(new RecolorEvent(pos, length));
			} else {
				final RecolorEvent lastEvent = (RecolorEvent) this.events
						.getLast();
				// Merges with the last queued event where possible. A delete at the same place,
				// e.g. (10,-3) followed by color(10,-2), becomes (10,-5). Typing at the end, e.g.
				// (10,3) followed by color(13,2), becomes (10,5). Typing just before, e.g. (12,3)
				// followed by color(10,2), becomes (10,5).
				if (length < 0 && lastEvent.adjustment < 0) {
					// Event ist string-removing
					if (pos == lastEvent.position) {
						lastEvent.adjustment += length;
						return;
					}
				} else if ((length >= 0) && (lastEvent.adjustment >= 0)) {
					// Event ist string adding
					if (pos == (lastEvent.position + lastEvent.adjustment)) {
						// Neuer Block direkt hinter dem letzten Block
						lastEvent.adjustment += length;
						return;
					} else if (lastEvent.position == (pos + length)) {
						// Neuer Block vor dem Text-bereich des letzten Blockes
						// Merge
						lastEvent.position = pos;
						lastEvent.adjustment += length;
						return;
					}
				}
				this.events.add(new RecolorEvent(pos, length));

			}
			// Only a newly queued event wakes run; merges return early because their event is
			// already queued.
			this.eventLock.notifyAll();
		}
	}

	public void run() {

		final int flag = HighlightedDocument.A;
		RecolorEvent recolorEvent = null;

		while (this.documentReference.get() != null) {
			try {
				synchronized (this.eventLock) {
					while (this.events.isEmpty()
							&& this.documentReference.get() != null) {
						// The one-second timeout makes the loop recheck the weak reference even
						// when no edits arrive.
						this.eventLock.wait(1000);
						if (flag != 0) {
							break;
						}
					}
					if (this.events.isEmpty()) {
						break;
					}
					recolorEvent = (RecolorEvent) this.events.removeFirst();
				}
				this.processEvent(recolorEvent.position, recolorEvent.adjustment);
				// While this thread sleeps, further calls to color can merge into the events still
				// queued.
				Thread.sleep(100);
				continue;
			} catch (final InterruptedException e) {
				if (flag == 0) {
					continue;
				}
			}
			break;
		}
	}

	private void processEvent(final int start, final int length) {

		final int flag = HighlightedDocument.A;
		final HighlightedDocument document = (HighlightedDocument) this.documentReference
				.get();
		if (document == null) {
			return;
		}

		final AttributeSet globalStyle = document.getGlobalStyle();
		final Lexer syntaxLexer = document.getSyntaxLexer();
		final DocumentReader documentReader = document.getDocumentReader();
		final Object documentLock = document.getDocumentLock();

		if (globalStyle != null) {
			// Orders the range for removals: start 10 with length -4 styles offsets 6 through 10.
			final int begin = Math.min(start, start + length);
			final int end = Math.max(start, start + length);
			synchronized (documentLock) {
				document.setCharacterAttributes(begin, end - begin, globalStyle,
						true);
			}
			return;
		}

		final DocPosition startPosition = new DocPosition(start);
		final DocPosition endPosition = new DocPosition(start
				+ Math.abs(length));
		DocPosition syntaxStartPosition;
		DocPosition syntaxEndPosition = null;

		// The position that comes before the string lost/added
		try {
			// Takes the greatest initial position strictly before the change. An empty head set
			// throws NoSuchElementException, so lexing then starts at offset 0.
			syntaxStartPosition = (DocPosition) (this.initialPositions
					.headSet(startPosition)).last();
		} catch (final NoSuchElementException e) {
			syntaxStartPosition = new DocPosition(0);
		}

		// Removes the positions inside the removed text.
		if (length < 0) {
			// Drops the restart points inside the removed text first, so the uniform shift below
			// cannot move them before earlier entries and break the TreeSet order.
			final Iterator it = this.initialPositions.subSet(startPosition, endPosition)
					.iterator();
			while (it.hasNext()) {
				it.next();
				it.remove();
				if (flag != 0) {
					break;
				}
			}
		}

		// Shift the remaining positions.
		for (final Iterator it = this.initialPositions.tailSet(startPosition)
				.iterator(); it.hasNext();) {
			// Moves every position at or after the change by the signed length, keeping the old
			// restart points aligned with the edited text.
			final DocPosition position = (DocPosition) it.next();

			position.adjustPosition(length);
			if (flag != 0) {
				break;
			}
		}

		// Recolor from the syntax start position on.
		final Iterator updateIterator = this.initialPositions.tailSet(
				syntaxStartPosition).iterator();

		DocPosition nextPosition = null;
		if (updateIterator.hasNext()) {
			nextPosition = (DocPosition) updateIterator.next();
		}

		try {
			Token token = null;
			boolean finished = false;
			syntaxEndPosition = syntaxStartPosition;
			synchronized (documentLock) {
				// The lexer is reset and the reader repositioned under documentLock, so both read
				// the document in one consistent state.
				syntaxLexer.reset(documentReader, 0, syntaxStartPosition
						.getPosition(), 0);
				documentReader.seek(syntaxStartPosition.getPosition());
				token = syntaxLexer.getNextToken();
			}
			this.newPositions.add(syntaxStartPosition);

			while (!finished && token != null) {
				synchronized (documentLock) {
					// Tokens ending past a document that has since shrunk are not styled.
					// changeOffset maps the lexer's offsets to the current text: a token at 30
					// with an offset of 4 is styled from 34.
					if (token.getCharEnd() <= document.getLength()) {
						final AttributeSet tokenStyle = TokenStyles.getStyle(token
								.getDescription());
						document.setCharacterAttributes(token.getCharBegin()
								+ this.changeOffset, token.getCharEnd()
								- token.getCharBegin(), tokenStyle, true);
						syntaxEndPosition = new DocPosition(token.getCharEnd());

					}
					// Published for color, so later edits before this point adjust changeOffset.
					this.lastTokenEnd = token.getCharEnd() + this.changeOffset;
				}
				// Stops when a token ends in the initial state exactly on an old restart point at
				// or after the edited range. For example, with an edit covering 10 to 14 and an
				// old point at 20, a token ending at 20 finishes the pass, because the old
				// coloring from there on still holds.
				if (token.getState() == Token.INITIAL_STATE) {
					// Lexer is ready
					while (nextPosition != null
							&& nextPosition.getPosition() <= token.getCharEnd()) {
						if (nextPosition.getPosition() == token.getCharEnd()
								&& nextPosition.getPosition() >= endPosition
										.getPosition()) {
							finished = true;
							nextPosition = null;
						} else if (updateIterator.hasNext()) {
							nextPosition = (DocPosition) updateIterator.next();
							if (flag != 0) {
								nextPosition = null;
							}
						} else {
							nextPosition = null;
						}
					}
					// Records the end of the last styled token as a new restart point.
					this.newPositions.add(syntaxEndPosition);
				}

				synchronized (documentLock) {
					token = syntaxLexer.getNextToken();
				}
				if (flag != 0) {
					break;
				}
			}

			// Remove all positions between start and end
			final Iterator it1 = this.initialPositions.subSet(syntaxStartPosition,
					syntaxEndPosition).iterator();
			// Clears the old points in the relexed span, from syntaxStartPosition up to
			// syntaxEndPosition, so only newPositions describe it.
			while (it1.hasNext()) {
				it1.next();
				it1.remove();
				if (flag != 0) {
					break;
				}
			}

			// Remove all positions beyond the document end
			for (final Iterator it2 = this.initialPositions.tailSet(
					new DocPosition(document.getLength())).iterator(); it2
					.hasNext();) {
				// Removes points at or beyond the current length, since they no longer fall inside
				// the text.
				it2.next();
				it2.remove();
				if (flag != 0) {
					break;
				}
			}
			this.initialPositions.addAll(this.newPositions);
			this.newPositions.clear();
		} catch (final IOException e) {
		}
		synchronized (documentLock) {
			// Marks the colorer idle; with lastTokenEnd at -1, color stops adjusting changeOffset
			// until the next pass.
			this.lastTokenEnd = -1;
			this.changeOffset = 0;
		}
	}

	// A queued change: text added (adjustment > 0) or removed (adjustment < 0) at position.
	static class RecolorEvent {
		// Position of the change.
		int position;

		// Length of the change, negative for removed text.
		int adjustment;

		RecolorEvent(final int position, final int adjustment) {

			this.position = position;
			this.adjustment = adjustment;
		}
	}
}
