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
	private WeakReference a;

	// Positions where the lexer is in its initial state.
	private TreeSet b = new TreeSet(DocPositionComparator.a);

	// Positions collected during the current recoloring.
	private HashSet c = new HashSet();

	// Queued recolor events.
	private volatile LinkedList d = new LinkedList();

	// Lock for the event queue.
	private Object e = new Object();

	public Colorer(final HighlightedDocument document) {

		final int flag = HighlightedDocument.A;
		this.a = new WeakReference(document);
		if (flag != 0) {
		}
	}

	// Offset of changes made before the current token.
	private volatile int f = 0;

	// End of the last colored token, or -1 when idle.
	private volatile int g = -1;

	public void color(final int startPos, final int length) {
		// Verschoebt Positionen

		final int pos = startPos;
		final int shiftAmount = length;

		if (pos < this.g) {
			// Geaenderter Text vor einem Token
			if (this.g < pos - shiftAmount) {
				this.f -= (this.g - pos);
				if (HighlightedDocument.A != 0) {
					this.f += shiftAmount;
				}
			} else {
				this.f += shiftAmount;
			}
		}

		synchronized (this.e) {
			if (this.d.isEmpty()) {
				this.d.add(new Colorer$RecolorEvent(pos, length));
			} else {
				final Colorer$RecolorEvent lastEvent = (Colorer$RecolorEvent) this.d
						.getLast();
				if (length < 0 && lastEvent.b < 0) {
					// Event ist string-removing
					if (pos == lastEvent.a) {
						lastEvent.b += length;
						return;
					}
				} else if ((length >= 0) && (lastEvent.b >= 0)) {
					// Event ist string adding
					if (pos == (lastEvent.a + lastEvent.b)) {
						// Neuer Block direkt hinter dem letzten Block
						lastEvent.b += length;
						return;
					} else if (lastEvent.a == (pos + length)) {
						// Neuer Block vor dem Text-bereich des letzten Blockes
						// Merge
						lastEvent.a = pos;
						lastEvent.b += length;
						return;
					}
				}
				this.d.add(new Colorer$RecolorEvent(pos, length));

			}
			this.e.notifyAll();
		}
	}

	public void run() {

		final int flag = HighlightedDocument.A;
		Colorer$RecolorEvent recolorEvent = null;

		while (this.a.get() != null) {
			try {
				synchronized (this.e) {
					while (this.d.isEmpty()
							&& this.a.get() != null) {
						this.e.wait(1000);
						if (flag != 0) {
							break;
						}
					}
					if (this.d.isEmpty()) {
						break;
					}
					recolorEvent = (Colorer$RecolorEvent) this.d.removeFirst();
				}
				this.processEvent(recolorEvent.a, recolorEvent.b);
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
		final HighlightedDocument document = (HighlightedDocument) this.a
				.get();
		if (document == null) {
			return;
		}

		final AttributeSet globalStyle = document.getGlobalStyle();
		final Lexer syntaxLexer = document.getSyntaxLexer();
		final DocumentReader documentReader = document.getDocumentReader();
		final Object documentLock = document.getDocumentLock();

		if (globalStyle != null) {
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
			syntaxStartPosition = (DocPosition) (this.b
					.headSet(startPosition)).last();
		} catch (final NoSuchElementException e) {
			syntaxStartPosition = new DocPosition(0);
		}

		// Removes the positions inside the removed text.
		if (length < 0) {
			final Iterator it = this.b.subSet(startPosition, endPosition)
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
		for (final Iterator it = this.b.tailSet(startPosition)
				.iterator(); it.hasNext();) {
			final DocPosition position = (DocPosition) it.next();

			position.adjustPosition(length);
			if (flag != 0) {
				break;
			}
		}

		// Recolor from the syntax start position on.
		final Iterator updateIterator = this.b.tailSet(
				syntaxStartPosition).iterator();

		DocPosition poss = null;
		if (updateIterator.hasNext()) {
			poss = (DocPosition) updateIterator.next();
		}

		try {
			Token token = null;
			boolean finished = false;
			syntaxEndPosition = syntaxStartPosition;
			synchronized (documentLock) {
				syntaxLexer.reset(documentReader, 0, syntaxStartPosition
						.getPosition(), 0);
				documentReader.seek(syntaxStartPosition.getPosition());
				token = syntaxLexer.getNextToken();
			}
			this.c.add(syntaxStartPosition);

			while (!finished && token != null) {
				synchronized (documentLock) {
					if (token.getCharEnd() <= document.getLength()) {
						final AttributeSet tokenStyle = TokenStyles.getStyle(token
								.getDescription());
						document.setCharacterAttributes(token.getCharBegin()
								+ this.f, token.getCharEnd()
								- token.getCharBegin(), tokenStyle, true);
						syntaxEndPosition = new DocPosition(token.getCharEnd());

					}
					this.g = token.getCharEnd() + this.f;
				}
				if (token.getState() == 0) {
					// Lexer is ready
					while (poss != null
							&& poss.getPosition() <= token.getCharEnd()) {
						if (poss.getPosition() == token.getCharEnd()
								&& poss.getPosition() >= endPosition
										.getPosition()) {
							finished = true;
							poss = null;
						} else if (updateIterator.hasNext()) {
							poss = (DocPosition) updateIterator.next();
							if (flag != 0) {
								poss = null;
							}
						} else {
							poss = null;
						}
					}
					this.c.add(syntaxEndPosition);
				}

				synchronized (documentLock) {
					token = syntaxLexer.getNextToken();
				}
				if (flag != 0) {
					break;
				}
			}

			// Remove all positions between start and end
			final Iterator it1 = this.b.subSet(syntaxStartPosition,
					syntaxEndPosition).iterator();
			while (it1.hasNext()) {
				it1.next();
				it1.remove();
				if (flag != 0) {
					break;
				}
			}

			// Remove all positions beyond the document end
			for (final Iterator it2 = this.b.tailSet(
					new DocPosition(document.getLength())).iterator(); it2
					.hasNext();) {
				it2.next();
				it2.remove();
				if (flag != 0) {
					break;
				}
			}
			this.b.addAll(this.c);
			this.c.clear();
		} catch (final IOException e) {
		}
		synchronized (documentLock) {
			this.g = -1;
			this.f = 0;
		}
	}
}
