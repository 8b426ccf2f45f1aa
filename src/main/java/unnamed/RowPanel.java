package unnamed;

import java.awt.FlowLayout;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * One line type of a match file in the import panel: its place, its type (chosen among the panel's
 * keys), the format the type is read with, and buttons to add a line after it or to remove it.
 */
class RowPanel extends JPanel {

	/** The row was read from the kept order of line types. */
	public boolean fixed;

	private Vector rows = new Vector();
	private ImportPanel panel;
	private String[] keys = new String[0];
	private String key = "";
	private int index;
	private boolean updating;

	private final JLabel numberLabel = new JLabel();
	private final JComboBox keyCombo = new JComboBox();
	private final JTextField valueField = new JTextField(24);
	private final JButton addButton = new JButton("+");
	private final JButton removeButton = new JButton("-");

	RowPanel() {
		super(new FlowLayout(FlowLayout.LEFT));
		valueField.setEditable(false);
		add(numberLabel);
		add(keyCombo);
		add(valueField);
		add(addButton);
		add(removeButton);
		keyCombo.addActionListener(e -> chooseKey());
		addButton.addActionListener(e -> {
			panel.insertRow(index);
			relayout();
		});
		removeButton.addActionListener(e -> {
			panel.removeRow(index);
			relayout();
		});
	}

	/** Takes the chosen type into the kept order at this row's place. */
	private void chooseKey() {
		int i = keyCombo.getSelectedIndex();
		if (updating || i < 0)
			return;
		key = keys[i];
		panel.getSettings().getFieldOrder().setElementAt(key, index);
		refresh();
	}

	/** Shows the panel's rows again after one was added or removed. */
	private void relayout() {
		panel.clearPanel();
		panel.refreshRows();
		panel.layoutRows();
		panel.repaint();
	}

	public void setRows(Vector rows) {
		this.rows = rows;
	}

	public void setPanel(ImportPanel panel) {
		this.panel = panel;
	}

	public void setKeys(String[] keys) {
		this.keys = keys;
		updating = true;
		keyCombo.setModel(new DefaultComboBoxModel(keys));
		select();
		updating = false;
	}

	public void setKey(String key) {
		this.key = key;
		updating = true;
		select();
		updating = false;
	}

	/** Selects the first type equal to the row's key. */
	private void select() {
		for (int i = 0; i < keys.length; i++)
			if (keys[i].equals(key)) {
				keyCombo.setSelectedIndex(i);
				return;
			}
	}

	public void setIndex(int index) {
		this.index = index;
		numberLabel.setText((index + 1) + ".");
	}

	public void setValue(String value) {
		valueField.setText(value);
	}

	/** Shows the current format of the row's type; the last row cannot be removed. */
	public void refresh() {
		setValue(panel.settingFor(key));
		removeButton.setEnabled(rows.size() > 1);
	}
}
