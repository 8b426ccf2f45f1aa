package unnamed;

import javax.swing.JComponent;

/**
 * Interface for anything that holds View containing Model.
 */
public interface ViewHolder {
	public JComponent getComponent();
	public Board getModel();
}
