/*
 * Wraps another TableModel: cell reads and writes, column names and classes and editability go to
 * it, and the wrapper registers as its listener so every change it fires is fired again to whoever
 * watches the wrapper. A view can hold the wrapper for good while setTableModel swaps the data
 * beneath it.
 */
package unnamed;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

/** A table model that passes every call and every change on to the model it wraps. */
public class BaseTableModel extends AbstractTableModel implements TableModelListener {

	protected TableModel model;

	public TableModel getTableModel() {
		return model;
	}

	/**
	 * Unregistering from the old model first stops its later changes from reaching this wrapper's
	 * views; the new model must not be null, since a listener is added to it at once.
	 */
	public void setTableModel(TableModel tableModel) {
		if (model != null)
			model.removeTableModelListener(this);
		model = tableModel;
		model.addTableModelListener(this);
	}

	public Object getValueAt(int row, int column) {
		return model.getValueAt(row, column);
	}

	public void setValueAt(Object value, int row, int column) {
		model.setValueAt(value, row, column);
	}

	/**
	 * Only the two counts allow a missing model, returning 0, so a table can be attached before
	 * setTableModel; every other call needs a model.
	 */
	public int getRowCount() {
		return model == null ? 0 : model.getRowCount();
	}

	public int getColumnCount() {
		return model == null ? 0 : model.getColumnCount();
	}

	public String getColumnName(int column) {
		return model.getColumnName(column);
	}

	public Class getColumnClass(int column) {
		return model.getColumnClass(column);
	}

	public boolean isCellEditable(int row, int column) {
		return model.isCellEditable(row, column);
	}

	/**
	 * The event goes on unchanged, so its row and column numbers are those of the wrapped model.
	 */
	public void tableChanged(TableModelEvent e) {
		fireTableChanged(e);
	}
}
