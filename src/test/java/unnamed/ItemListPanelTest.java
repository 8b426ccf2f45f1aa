package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import java.awt.GraphicsEnvironment;
import java.util.prefs.Preferences;


import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

/** The item list of a main window: remove the selected items, choose one (needs a display: xvfb-run). */
@ExtendWith(OnEventThread.class)
class ItemListPanelTest {

	@Test
	void removesTheSelectedItemsAndChoosesOne() throws Exception {
		assumeFalse(GraphicsEnvironment.isHeadless());
		Preferences saved = AppModel.prefs;
		AppModel.prefs = Preferences.userRoot().node("unnamed-test-" + System.nanoTime());
		AppModel model = new AppModel();
		try {
			model.getItems().put("a", "1");
			model.getItems().put("b", "2");
			model.getItems().put("c", "3");
			ItemListPanel panel = new ItemListPanel(model);
			ItemListPanel.getItemList(panel).setSelectedIndices(new int[] { 0, 2 });
			new OwnedAction(panel, "Remove", null).actionPerformed(null);
			OnEventThread.flush();
			assertEquals(1, model.getItems().size());
			assertTrue(model.getItems().containsKey("b"));
			assertFalse(ItemListPanel.isConditionMet(panel));
			model.getItems().put("d", "4");
			assertTrue(ItemListPanel.isConditionMet(panel));
			new ConditionalRefreshListener(panel).actionPerformed(null);
			assertEquals(2, ItemListPanel.getItemList(panel).getModel().getSize());
			ItemListPanel.getItemList(panel).setSelectedIndex(1);
			new SelectionActionListener(panel).actionPerformed(null);
			assertEquals("d", AppContext.getInstance().getSelection());
		} finally {
			model.dispose();
			AppModel.prefs.removeNode();
			AppModel.prefs = saved;
		}
	}
}
