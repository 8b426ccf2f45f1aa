/*
 * Drives the main window's project tree through its menu items: adding tournaments, duplicating a
 * project, opening the same folder twice, and reading projects back in a new window. Before each
 * test the shared preferences are pointed at a new node with a unique name, and the window is
 * registered with the controller's frame list. After the test the window is removed and disposed,
 * the node is deleted and the old preferences are put back. Projects live in folders under a JUnit
 * temporary directory, and a test without a display is skipped before anything is changed.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import java.awt.GraphicsEnvironment;
import java.io.File;
import java.nio.file.Path;
import java.util.prefs.Preferences;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.api.extension.ExtendWith;

/** The tree operations of the main window, through its menu (needs a display: xvfb-run). */
@ExtendWith(OnEventThread.class)
class AppModelTest {

	@TempDir
	Path tmp;

	private Preferences saved;
	private AppModel model;

	@BeforeEach
	void open() throws Exception {
		assumeFalse(GraphicsEnvironment.isHeadless());
		saved = AppModel.prefs;
		// nanoTime gives each test its own preferences node, so stored projects never mix between
		// tests.
		AppModel.prefs = Preferences.userRoot().node("unnamed-test-" + System.nanoTime());
		model = new AppModel();
		AppController.getInstance(true).getFrames().addFrame(model);
	}

	@AfterEach
	void close() throws Exception {
		// Null when the headless assumption skipped the test, which left nothing to undo.
		if (model == null)
			return;
		AppController.getInstance(true).getFrames().removeFrame(model);
		model.dispose();
		AppModel.prefs.removeNode();
		AppModel.prefs = saved;
	}

	/**
	 * Searches only the direct items of each top-level menu for an exact caption; getItem gives
	 * null for separators, which are skipped, and a missing caption fails the test.
	 */
	private void click(String caption) {
		JMenuBar bar = model.getJMenuBar();
		for (int i = 0; i < bar.getMenuCount(); i++) {
			JMenu menu = bar.getMenu(i);
			for (int j = 0; j < menu.getItemCount(); j++) {
				JMenuItem item = menu.getItem(j);
				if (item != null && item.getText().equals(caption)) {
					item.doClick();
					return;
				}
			}
		}
		throw new AssertionError(caption);
	}

	/**
	 * Opens a folder under the temporary directory as a project and returns the model's current
	 * project.
	 */
	private NodeData project(String name) {
		File dir = tmp.resolve(name).toFile();
		model.open(dir);
		return model.getCurrent();
	}

	/**
	 * findNode on a tournament returns its project's node, so for a tournament the child at the
	 * tournament's index in the project list is selected instead.
	 */
	private void select(Object userObject) {
		DefaultMutableTreeNode node = AppModel.findNode(userObject);
		if (!(userObject instanceof NodeData))
			node = (DefaultMutableTreeNode) node.getChildAt(((NodeData) node.getUserObject()).getTournaments().indexOf(userObject));
		model.getTree().setSelectionPath(new TreePath(node.getPath()));
	}

	@Test
	void addPutsTournamentsUnderTheSelectedProjectAndSavesThem() {
		NodeData p = project("cup");
		click("Add tournament");
		// Selects the first tournament, so the second add shows that a tournament selection still
		// adds to its project.
		select(p.getTournaments().elementAt(0));
		click("Add tournament");

		assertEquals(2, p.getTournaments().size());
		Tournament a = p.getTournaments().elementAt(0);
		Tournament b = p.getTournaments().elementAt(1);
		assertNotEquals(a.getName(), b.getName());
		DefaultMutableTreeNode node = AppModel.findNode(p);
		assertEquals(2, node.getChildCount());
		assertSame(b, ((DefaultMutableTreeNode) node.getChildAt(1)).getUserObject());
		// The new tournament is saved as a file in the project's folder.
		assertTrue(WindowUtil.fileOf(b, new File(p.getPath())).isFile());
	}

	@Test
	void findNodeGivesTheProjectNode() {
		NodeData p = project("cup");
		click("Add tournament");
		Tournament t = p.getTournaments().elementAt(0);
		assertSame(p, AppModel.findNode(t).getUserObject());
		// A tree node under the project maps back to the project's node as well.
		assertSame(AppModel.findNode(p), AppModel.findNode(AppModel.findNode(p).getChildAt(0)));
		assertNull(AppModel.findNode(new Object()));
	}

	@Test
	void duplicateCopiesTheProjectIntoANewFolder() throws Exception {
		NodeData p = project("cup");
		click("Add tournament");
		click("Add tournament");
		select(p);
		click("Duplicate project");
		// Flushes the event queue so work the duplicate posted has run before the checks.
		OnEventThread.flush();

		assertEquals(2, AppModel.getProjects(model).size());
		NodeData copy = (NodeData) AppModel.getProjects(model).elementAt(1);
		assertNotEquals(p.getPath(), copy.getPath());
		assertEquals(2, copy.getTournaments().size());
		assertEquals(2, p.getTournaments().size());
		assertEquals(2, AppModel.getRootNode(model).getChildAt(1).getChildCount());
		// The copy's folder holds two entries, one for each tournament in this test.
		assertEquals(2, new File(copy.getPath()).list().length);
	}

	@Test
	void aNewWindowFindsTheProjectsAgain() {
		NodeData p = project("cup");
		click("Add tournament");
		click("Add tournament");
		// Writes the project list to the test's preferences node, which a new window reads back.
		model.storeProjects();
		AppModel again = new AppModel();
		try {
			assertEquals(1, AppModel.getProjects(again).size());
			NodeData read = (NodeData) AppModel.getProjects(again).elementAt(0);
			assertEquals(p.getPath(), read.getPath());
			assertEquals(2, read.getTournaments().size());
			assertEquals(2, AppModel.getRootNode(again).getChildAt(0).getChildCount());
		} finally {
			again.dispose();
		}
	}

	@Test
	void openingAnOpenProjectAddsNoSecond() {
		project("cup");
		project("cup");
		// Opening a folder that is already open adds no second project.
		assertEquals(1, AppModel.getProjects(model).size());
	}
}
