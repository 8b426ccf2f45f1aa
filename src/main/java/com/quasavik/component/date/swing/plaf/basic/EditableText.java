/*
 * Minimal editing contract for a text model: insert and remove by offset, read the text and its
 * length, and select an offset-plus-length range.
 */
package com.quasavik.component.date.swing.plaf.basic;

/**
 * An editable textual representation.
 * <br />
 *
 */
interface EditableText {
    public void insertText(int offset, String content);
    public void removeText(int offset, int length);
    public String getText();
    public int getLength();
    public void selectRange(int offset, int length);
}
