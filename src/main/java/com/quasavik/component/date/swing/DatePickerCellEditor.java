/*
 * Lets a JDatePicker edit Date cells in a JTable. The constructor swaps the picker in as the
 * editor component and installs a delegate that reads and writes the picker's selected date.
 * Editing stops when Enter is pressed in the picker's text field or when its popup closes. Pending
 * text is committed before the cell value is read.
 */
package com.quasavik.component.date.swing;

import com.quasavik.component.date.swing.event.PopupEvent;
import com.quasavik.component.date.swing.event.PopupListener;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.util.Date;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.JTextField;

/**
 * <code>DatePicker</code> cell editor that can be used in <code>JTable</code>
 */
class DatePickerCellEditor extends DefaultCellEditor {

        /**
         * Constructor
         */
        public DatePickerCellEditor() {
            this(new JDatePicker());
        }

        /**
         * Constructor
         *
         * @param picker date picker
         */
        public DatePickerCellEditor(final JDatePicker picker) {
            // The superclass needs some component, so a plain text field is passed and then
            // replaced by the picker as the editor component.
            super(new JTextField());
            this.editorComponent = picker;
            // A single click on the cell starts editing.
            this.clickCountToStart = 1;
            // Replacing the inherited delegate makes every value get, set and stop request go
            // through the picker.
            delegate = new DatePickerEditorDelegate(this, picker);

            picker.getPopup().addPopupListener(new DatePickerPopupListener(this, picker));
            // The picker's first child must be a JComboBox whose editor component is a JTextField,
            // or these casts throw ClassCastException.
            JComboBox  comboBox = (JComboBox)picker.getComponent(0);
            JTextField text = (JTextField)comboBox.getEditor().getEditorComponent();
            // Enter in the text field calls the delegate's actionPerformed, which stops cell
            // editing.
            text.addActionListener(delegate);
        }

    /**
     * Editor delegate that gets / sets value for <code>DatePicker</code> component of editor.<br>
     * It commits pending edits of the picker when cell editing stops.
     */
    private static class DatePickerEditorDelegate extends DefaultCellEditor.EditorDelegate {

        private final JDatePicker picker;

        private final DatePickerCellEditor owner;

        DatePickerEditorDelegate(DatePickerCellEditor owner, JDatePicker picker) {
            // EditorDelegate is an inner class of DefaultCellEditor, so this static nested class
            // must name the enclosing editor explicitly.
            owner.super();
            this.owner = owner;
            this.picker = picker;
        }

        public Object getCellEditorValue() {
            return picker.getSelectedDate();
        }

        public void setValue(Object value) {
            picker.setSelectedDate((Date)value);
        }

        public boolean stopCellEditing() {
            // Typed text is committed first so that getCellEditorValue returns the edited date
            // rather than the last selected one.
            if (picker.isEditable()) {
            picker.commitEdit();
            }
            return super.stopCellEditing();
        }

        public void actionPerformed(ActionEvent e) {
            JComboBox  comboBox = (JComboBox)picker.getComponent(0);
            JComponent text = (JComponent)comboBox.getEditor().getEditorComponent();
            Component nextFocusable = null;

            // Inside a table, the text field's next focusable component is pointed at the table
            // while editing stops, so focus returns to the table. The previous value is restored
            // afterwards; outside a table that value is null.
            Container parent = picker.getParent();
            if (parent != null && parent instanceof JTable) {
                nextFocusable = text.getNextFocusableComponent();
                text.setNextFocusableComponent(parent);
            }
            super.actionPerformed(e);
            text.setNextFocusableComponent(nextFocusable);
        }

    }

    /**
     * Popup listener that will stop cell editing if user hides <code>DatePicker</code> popup.
     */
    private static class DatePickerPopupListener implements PopupListener {

        private final JDatePicker picker;

        private final DatePickerCellEditor owner;

        DatePickerPopupListener(DatePickerCellEditor owner, JDatePicker picker) {
            this.owner = owner;
            this.picker = picker;
        }

        public void popupWillBecomeVisible(PopupEvent e) {}

        public void popupWillBecomeInvisible(PopupEvent e) {}

        public void visibleChanged(PopupEvent e) {
            // Only a change to hidden ends editing; showing the popup does nothing.
            if (!picker.getPopup().isVisible()) {
                owner.delegate.stopCellEditing();
            }
        }

    }

}
