/*
 * Serves a Swing Document's text as a Reader, starting at the offset last given to seek. Each read
 * copies up to the requested count from that offset and then advances it, so successive reads walk
 * forward through the text.
 */
package com.Talvilin.Syntax;

import java.io.IOException;
import java.io.Reader;

import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

// Reads a document's text from a position that the Colorer sets with seek.
class DocumentReader extends Reader {
	private final Document document;

	private int position = 0;

	public DocumentReader(final Document document) {

		this.document = document;
	}

	public void seek(final int n) {

		this.position = n;
	}

	public int read(final char[] cbuf, final int off, final int len)
			throws IOException {

		// Taken from the live length, so text removed after seek can leave this at zero or below,
		// which reads as end of input.
		final int available = this.document.getLength() - this.position;
		if (len == 0) {
			return 0;
		}
		if (available <= 0) {
			return -1;
		}
		final int count = Math.min(len, available);
		try {
			this.document.getText(this.position, count).getChars(0, count,
					cbuf, off);
		} catch (final BadLocationException e) {
			// Wrapped because read may throw only IOException.
			throw new IOException(e);
		}
		this.position += count;
		return count;
	}

	public void close() {
	}
}
