/*
 * PlainDocument that turns typing and deleting into per-field edits through a DateTextFormatter
 * mask, so the text keeps the mask's field layout. insertString and remove never change text
 * directly. They find the field at an offset with mask.positionAt, test candidate contents with
 * mask.isValid, apply them with mask.replaceText, and recurse on the remaining characters or
 * deletion length. The EditableText methods bypass this by calling the PlainDocument super
 * methods. A firing flag mutes insert events while a one-character field is reset, and an optional
 * caret follows each edit.
 */
package com.quasavik.component.date.swing.plaf.basic;

import java.text.FieldPosition;

import javax.swing.event.DocumentEvent;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Caret;
import javax.swing.text.PlainDocument;

/**
 * A pattern-driven document.
 * <br />
 *
 */
class MaskedDocument extends PlainDocument implements EditableText {
    /**
     * When false, fireInsertUpdate drops insert events; remove clears it only around a
     * one-character field reset.
     */
    private boolean firing;
    /**
     * Null when built with the one-argument constructor; insertString and remove check for that,
     * but selectRange needs a caret.
     */
    private Caret caret;
    private DateTextFormatter mask;

    /**
     * Constructs a document with a given formatter.
     */
    public MaskedDocument(Caret caret, DateTextFormatter mask) {
        this.caret = caret;
        this.firing = true;
        this.mask = mask;
    }

    public MaskedDocument(DateTextFormatter mask) {
        this(null, mask);
    }

    public void remove(int offs, int len) throws BadLocationException {
        // Recursion end: each step below handles one character and recurses with len - 1 until
        // nothing is left or the end of the text is reached.
        if (offs == getLength() || len == 0) {
            return;
        }
        if (caret != null) {
            caret.setDot(offs);
        }
        FieldPosition p = mask.positionAt(offs);
        // An offset outside every field is skipped; for example remove(2, 3) on such a position
        // continues as remove(3, 2).
        if (p == null) {
            remove(offs + 1, len - 1);
            return;
        }
        // A one-character field is reset as a whole
        if (p.getBeginIndex() == p.getEndIndex() - 1) {
            // Insert events are muted while the field is replaced by the separator text, so
            // listeners do not see the reset as typing.
            firing = false;
            mask.replaceText(p.getField(), 0,
                             mask.getSeparator(), 0, 1);
            firing = true;
            remove(offs + 1, len - 1);
            return;
        }
        // A longer field loses one character at its inner offset; the next step stays at the same
        // offs because later characters shift left, e.g. remove(5, 2) deletes twice at 5.
        mask.replaceText(p.getField(), 0, "", offs - p.getBeginIndex(), 1);
        remove(offs, len - 1);
    }

    public void insertString(int offs, String stringToInsert, AttributeSet attributes)
            throws BadLocationException {
        // Recursion end: one past the end, or no characters left; each step consumes
        // stringToInsert one character at a time.
        if (offs == getLength() + 1 || stringToInsert.length() == 0) {
            return;
        }
        if (caret != null) {
            caret.setDot(offs);
        }
        boolean error = false;
        FieldPosition p = mask.positionAt(offs, false);
        if (p != null) {
            char chr = stringToInsert.charAt(0);
            String rest = stringToInsert.substring(1);
            // An unset field is filled by the first character if the mask accepts it, and typing
            // continues after the field; otherwise the rest of the input is dropped.
            if (mask.isUnset(p.getField())) {
                if (mask.isValid(chr + "", p.getField())) {
                    mask.replaceText(p.getField(), 0, chr  + "", 0,
                                     mask.getSeparator().length());
                    insertString(p.getEndIndex(), rest, null);
                }
                return;
            }
            // Inserts chr into a copy of the field, then tries ever shorter prefixes until the
            // mask accepts one. For example, field "12" with innerOffs 1 and chr '5' gives "152";
            // if "152" fails but "15" passes, then size 2 and rightLen 1 give replaceText(field,
            // 1, "5", 1, 1).
            int innerOffs = offs - p.getBeginIndex();
            String field = new StringBuffer(getText()).substring(
                                p.getBeginIndex(), p.getEndIndex());
            StringBuffer newField = new StringBuffer(field);
            newField.insert(innerOffs, chr);
            boolean inserted = false;
            // size stops above innerOffs, so every tried prefix still contains the typed
            // character.
            for (int size = newField.length();
                 size > innerOffs && !inserted; size--) {
                try {
                    if (mask.isValid(newField.substring(0, size),
                                     p.getField())) {
                        int rightLen = newField.length() - size;
                        mask.replaceText(p.getField(), innerOffs, chr  + "",
                                         size - 1, rightLen);
                        insertString(offs + 1, rest, null);
                        inserted = true;
                    }
                } catch (Exception x) { }
            }
            if (!inserted) {
                // When no prefix fits, a chr equal to the character at the field's end index
                // closes the field: the text typed before offs becomes the field, the caret jumps
                // past that character and the rest continues after it.
                if (isMatchingChar(chr, offs)) {
                    String entered =
                        new StringBuffer(getText()).substring(
                                p.getBeginIndex(), offs);
                    if (mask.isValid(entered, p.getField())) {
                        mask.replaceText(p.getField(), 0, entered, 0,
                                         p.getEndIndex() - p.getBeginIndex());
                        if (caret != null) {
                            caret.setDot(offs + 1);
                        }
                        insertString(p.getEndIndex() + 1, rest, null);
                    }
                } else if (innerOffs != field.length()) {
                    if (mask.isValid(chr  + "", p.getField())) {
                        mask.replaceText(p.getField(), 0, chr  + "", 0,
                                         p.getEndIndex() - p.getBeginIndex());
                        insertString(p.getEndIndex(), rest, null);
                        return;
                    }
                    if (mask.nextPosition(offs) != null) {
                        if (mask.isValid(chr  + "",
                            mask.nextPosition(offs).getField())) {
                            insertString(mask.nextPosition(offs).getBeginIndex(),
                                         stringToInsert, attributes);
                            return;
                        }
                        insertString(offs, rest, null);
                    }
                } else {
                    error = true;
                }
            }
        } else {
            error = true;
        }
        // Error path: the caret and the offset move one position right and the whole input is
        // retried, ending once offs reaches getLength() + 1.
        if (error) {
            if (caret != null) {
                caret.setDot(offs + 1);
            }
            insertString(offs + 1, stringToInsert, attributes);
        }
    }

    private boolean isMatchingChar(char chr, int pos) {
        String text = getText();
        if (text != null) {
            try {
                // Compares chr with the character at the end index of the field at pos; an end
                // index past the text yields false.
                return text.charAt(mask.positionAt(pos, false).getEndIndex()) == chr;
            } catch (StringIndexOutOfBoundsException ex) {
                return false;
            }
        }
        return false;
    }

    /**
     * Only inserts are muted; remove events always reach listeners.
     */
    protected void fireInsertUpdate(DocumentEvent e){
        if (firing) {
            super.fireInsertUpdate(e);
        }
    }

    // EditableText
    public String getText() {
        try {
            return getText(0, getLength());
        } catch (Exception x) {
            // Null if the document cannot be read.
            return null;
        }
    }

    /**
     * Goes straight to PlainDocument without masking or caret moves; a BadLocationException is
     * ignored, leaving the text unchanged.
     */
    public void insertText(int offset, String text) {
        try {
            super.insertString(offset, text, null);
        } catch (Exception x) { }
    }

    public void removeText(int offset, int length) {
        try {
            super.remove(offset, length);
        } catch (Exception x) { }
    }

    /**
     * The dot is set at the end and then moved back, so the selection covers offset to offset +
     * length with the caret at its start.
     */
    public void selectRange(int offset, int length) {
        caret.setDot(offset + length);
        caret.moveDot(offset);
    }
}
