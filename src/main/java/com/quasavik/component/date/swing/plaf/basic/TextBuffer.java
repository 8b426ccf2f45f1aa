package com.quasavik.component.date.swing.plaf.basic;

/**
 * A plain editable text backed by a StringBuffer.
 */
class TextBuffer implements EditableText {

    private StringBuffer buffer;

    public TextBuffer() {
        buffer = new StringBuffer();
    }

    /**
     * Insert a set of characters at some point in the document.
     */
    public void insertText(int offset, String payload) {
        buffer.insert(offset, payload);
    }

    /**
     * Remove a set of characters at some point in the document.
     */
    public void removeText(int offset, int length) {
        buffer.delete(offset, offset + length);
    }

    public String getText() {
        return buffer.toString();
    }

    public int getLength() {
        return buffer.length();
    }

    public void selectRange(int offset, int length) {
        /* selection is not tracked */
    }

}
