/*
 * Builds a Swing panel around a JList backed by a DefaultListModel, titled either by a JLabel or
 * by a TitledBorder, in one of four layouts chosen by the constructor. Callers fill the list
 * through addItem and size it with setPrototypeText or fitToSize. Both work by setting the
 * prototype cell value and the visible row count, which JList uses to compute its preferred size.
 * The static initializer fills constants before any constructor can run, and the third and fourth
 * constructors take their prototype values from it.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListModel;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

public class LabeledListPanel extends JPanel {
	private static String[] constants;

	private JLabel label;

	private JList list;

	private ListModel model;

	private Border border;

	private JScrollPane scrollPane;

	private JButton button;

	static {
		// Runs once at class initialization, so constants is filled before the third or fourth
		// constructor reads index 2 or 0.
		final String[] strings = new String[3];
		strings[0] = decode("");
		strings[1] = decode("");
		strings[2] = decode("");
		constants = strings;
	}

	// XOR-decodes a stored string constant with a rotating five-value key.
	private static String decode(final String encoded) {
		// toCharArray gives a fresh array, so XORing in place leaves the argument untouched. The
		// key cycles with the index: position 7 uses the case 2 key, and position 10 starts over
		// at case 0.
		final char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			final int key;
			switch (i % 5) {
			case 0:
				key = 111;
				break;
			case 1:
				key = 126;
				break;
			case 2:
				key = 4;
				break;
			case 3:
				key = 72;
				break;
			default:
				key = 118;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		// Interning makes equal results share one String instance.
		return new String(chars).intern();
	}

	/**
	 * Lays the panel out as one GridBag column: row 0 holds a 5x6 spacer, row 1 holds the label
	 * anchored north-west, and row 2 holds the list's scroll pane, which fills its cell in both
	 * directions.
	 */
	public LabeledListPanel(final String label) {

		final int flag = GuiFlags.state;
		this.setLayout(new GridBagLayout());
		final GridBagConstraints gridbagConstraints = new GridBagConstraints();

		final JPanel fillPanel = new JPanel();
		fillPanel.setPreferredSize(new Dimension(5, 6));
		gridbagConstraints.gridx = 0;
		gridbagConstraints.gridy = 0;
		add(fillPanel, gridbagConstraints);

		this.label = new JLabel(label);
		this.label.setForeground(Color.black);
		gridbagConstraints.gridx = 0;
		gridbagConstraints.gridy = 1;
		gridbagConstraints.anchor = GridBagConstraints.NORTHWEST;
		add(this.label, gridbagConstraints);

		this.border = new TitledBorder(label);
		((TitledBorder) this.border).setTitleColor(Color.black);

		this.model = new DefaultListModel();
		this.list = new JList(this.model);
		this.list.setCellRenderer(new ItemCellRenderer());

		this.scrollPane = new JScrollPane(this.list);
		gridbagConstraints.gridx = 0;
		gridbagConstraints.gridy = 2;
		gridbagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridbagConstraints.fill = GridBagConstraints.BOTH;
		add(this.scrollPane, gridbagConstraints);

		if (flag != 0) {
		}
	}

    /**
     * Uses the same GridBag column as the first constructor, but the title appears only through
     * the TitledBorder set on this panel; the label is created but never added.
     */
    public LabeledListPanel(String title, boolean bool) {
        int flag = GuiFlags.state;
        setLayout(new GridBagLayout());
        GridBagConstraints constraints = new GridBagConstraints();
        JPanel fillPanel = new JPanel();
        fillPanel.setPreferredSize(new Dimension(5, 6));
        constraints.gridx = 0;
        constraints.gridy = 0;
        add(fillPanel, constraints);
        label = new JLabel(title);
        label.setForeground(Color.black);
        constraints.gridx = 0;
        constraints.gridy = 1;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        border = new TitledBorder(title);
        ((TitledBorder) (border)).setTitleColor(Color.black);
        setBorder(border);
        model = new DefaultListModel();
        list = new JList(model);
        list.setCellRenderer(new ItemCellRenderer());
        scrollPane = new JScrollPane(list);
        constraints.gridx = 0;
        constraints.gridy = 2;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.fill = GridBagConstraints.BOTH;
        add(scrollPane, constraints);
    }

	/**
	 * With a BorderLayout, the bordered listPanel goes to CENTER, because add without constraints
	 * defaults there. The rows argument sets how many rows the list asks the scroll pane to show.
	 */
	public LabeledListPanel(String label, int rows, boolean fixedPrototype) {

		this.setLayout(new BorderLayout());

		this.label = new JLabel(label);
		this.label.setForeground(Color.black);
		this.border = new TitledBorder(label);
		((TitledBorder) this.border).setTitleColor(Color.black);

		this.model = new DefaultListModel();
		this.list = new JList(this.model);
		this.list.setCellRenderer(new PrototypeCellRenderer());
		if (fixedPrototype) {
			// Bei festem Prototyp wird dieser durch den Konstruktor gesetzt.
			this.list.setPrototypeCellValue(LabeledListPanel.constants[2]);
		}
		this.list.setVisibleRowCount(rows);
		this.scrollPane = new JScrollPane(this.list);

		final JPanel listPanel = new JPanel();
		listPanel.setBorder(this.border);
		listPanel.add(this.scrollPane);

		this.add(listPanel);
	}

	/**
	 * Only this constructor creates the button and places it in SOUTH, so getButton returns null
	 * for panels built any other way.
	 */
	public LabeledListPanel(String label, int rows, String buttonLabel) {

		this.setLayout(new BorderLayout());

		this.label = new JLabel(label);
		this.label.setForeground(Color.black);
		this.border = new TitledBorder(label);
		((TitledBorder) this.border).setTitleColor(Color.black);

		this.model = new DefaultListModel();
		this.list = new JList(this.model);
		this.list.setCellRenderer(new ItemCellRenderer());
		// A prototype value makes JList size every cell from that one value instead of measuring
		// each item, so the width stays fixed whatever is added.
		this.list.setPrototypeCellValue(LabeledListPanel.constants[0]);
		this.list.setVisibleRowCount(rows);

		this.scrollPane = new JScrollPane(this.list);

		final JPanel listPanel = new JPanel();
		this.setBorder(this.border);
		listPanel.add(this.scrollPane);

		this.add(listPanel);

		final JPanel buttonPanel = new JPanel();
		this.button = new JButton(buttonLabel);
		buttonPanel.add(this.button);
		this.add(buttonPanel, BorderLayout.SOUTH);
	}

	/**
	 * Replaces any prototype set by a constructor or by fitToSize. The list's cell width and
	 * height then follow this text.
	 */
	public void setPrototypeText(final String prototypeText) {

		this.list.setPrototypeCellValue(prototypeText);
	}

	public JScrollPane getScrollPane() {

		return this.scrollPane;
	}

	/**
	 * Forwards only to the list; the panel, the scroll pane and the button keep their own enabled
	 * state.
	 */
	public void setEnabled(final boolean b) {

		this.list.setEnabled(b);
	}

	public JList getList() {

		return this.list;
	}

	public ListModel getModel() {

		return this.model;
	}

	/**
	 * Converts a pixel size into a column count and a row count from the list's current font. For
	 * example, 200x160 with a digit width of 7 and a line height of 16 gives 28 columns and 10
	 * rows. A font whose '1' has zero width makes the division throw ArithmeticException.
	 */
	public void fitToSize(final Dimension size) {

		final int flag = GuiFlags.state;
		final FontMetrics fontMetrics = this.list.getFontMetrics(this.list.getFont());

		// Bestimme geeignete Zeilenbreite.
		final int charWidth = fontMetrics.charWidth('1'); // ein durchschnittlicher
		// Zeichennennbreite.
		final int neededcolumns = size.width / charWidth;
		{
			String s = "";
			for (int i = 0; i < neededcolumns; i++) {
				s += "";
				if (flag != 0) {
					break;
				}
			}
			this.list.setPrototypeCellValue(s);
		}

		// Bestimme geeignete Zeilenanzahl.
		final int neededLines = fontMetrics.getHeight(); // Differenz zweier
		// Grundlinien im Font
		// ist ausreichend.
		final int neededrows = size.height / neededLines;
		// Integer division rounds down, so a partial line of height is dropped: 170 / 16 gives 10
		// rows.
		this.list.setVisibleRowCount(neededrows);

		// Skrollpane soll Verändungen umgehend annehmen.
		this.scrollPane.setPreferredSize(new Dimension(size.width + 5,
				size.height + 7));
	}

	public JButton getButton() {

		return this.button;
	}

	/**
	 * The cast holds because every constructor assigns a DefaultListModel to model.
	 */
	public void addItem(final Object entry) {

		((DefaultListModel) this.getModel()).addElement(entry);
	}
}
