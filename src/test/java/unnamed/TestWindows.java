package unnamed;

import java.awt.Component;
import java.awt.Container;
import java.util.prefs.Preferences;

import javax.swing.AbstractButton;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

/** A main window on its own preferences for the dialogs' display tests, and their buttons by caption. */
class TestWindows {

	private static Preferences saved;

	/** A main window, registered, with its projects kept in a throw-away preferences node. */
	static AppModel open() {
		saved = AppModel.prefs;
		AppModel.prefs = Preferences.userRoot().node("unnamed-test-" + System.nanoTime());
		AppModel model = new AppModel();
		AppController.getInstance(true).getFrames().addFrame(model);
		return model;
	}

	static void close(AppModel model) throws Exception {
		AppController.getInstance(true).getFrames().removeFrame(model);
		model.dispose();
		AppModel.prefs.removeNode();
		AppModel.prefs = saved;
	}

	/** Shows the project's tournaments in the tree and selects the one at that index. */
	static void select(AppModel model, NodeData project, int index) {
		model.refreshTree();
		model.getTree().setSelectionPath(
				new TreePath(((DefaultMutableTreeNode) AppModel.findNode(project).getChildAt(index)).getPath()));
	}

	static AbstractButton button(Container c, String text) {
		for (Component child : c.getComponents()) {
			if (child instanceof AbstractButton && text.equals(((AbstractButton) child).getText()))
				return (AbstractButton) child;
			if (child instanceof Container) {
				AbstractButton b = button((Container) child, text);
				if (b != null)
					return b;
			}
		}
		return null;
	}
}
