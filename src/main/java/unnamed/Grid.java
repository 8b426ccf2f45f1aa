package unnamed;

import java.util.Hashtable;

/**
 * One team's positions in the rounds: how often it plays in each column against how often it
 * should (the column weights), and its moves from one column to another as cells
 * (row = column left, column = column taken) weighted by their gain, best first.
 */
public class Grid {

	private final String name;

	private final double[] weights;

	private final PairingLabel label;

	private GridCell[] cells = new GridCell[0];

	private Hashtable cellTable = new Hashtable();

	private GridCell selected;

	public Grid(Team team, double[] weights, int columns) {
		this(team.getName(), weights, new PairingLabel(columns));
	}

	private Grid(String name, double[] weights, PairingLabel label) {
		this.name = name;
		this.weights = weights;
		this.label = label;
	}

	public String getName() {
		return name;
	}

	public PairingLabel getLabel() {
		return label;
	}

	public GridCell[] getCells() {
		return cells;
	}

	public Hashtable getCellTable() {
		return cellTable;
	}

	public GridCell getSelected() {
		return selected;
	}

	public void select(GridCell cell) {
		selected = cell;
	}

	/** A copy sharing the counts, to select one of its cells. */
	public Grid copy() {
		Grid g = new Grid(name, weights, label);
		g.cells = cells;
		g.cellTable = cellTable;
		return g;
	}

	/**
	 * The gain in evenness when the team plays once less in column {@code from} and once more in
	 * column {@code to} (half the drop of its summed squared deviation); positive is better.
	 */
	public double getWeight(int from, int to) {
		return deviation(from) - deviation(to) - 1;
	}

	private double deviation(int column) {
		return label.counts[column] - weights[column];
	}

	/** Rebuilds the cells from the counts. */
	public void update() {
		Hashtable table = new Hashtable();
		java.util.Vector v = new java.util.Vector();
		for (int from = 0; from < label.counts.length; from++) {
			for (int to = 0; to < label.counts.length; to++) {
				if (from != to) {
					GridCell cell = new GridCell(this, from, to);
					cell.setPrimaryKey(getWeight(from, to));
					table.put(cell.getKey(), cell);
					v.addElement(cell);
				}
			}
		}
		cells = (GridCell[]) v.toArray(new GridCell[v.size()]);
		ArrayUtil.sort(cells);
		cellTable = table;
	}

	public String toString() {
		return name + " " + label;
	}
}
