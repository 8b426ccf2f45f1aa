/*
 * Saves tournaments through WindowUtil into a temporary folder, reads the folder back as a
 * project, and copies a project into a new folder. Each test checks names, settings, teams and
 * courts on the result.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Saving a project's tournaments as files and reading the project back (headless). */
class ProjectFilesTest {

	@TempDir
	Path tmp;

	/**
	 * Builds a tournament with one court, one team on it and one team without a court, three
	 * rounds and fixed time. It also adds the tournament to the project's list.
	 */
	private static Tournament tournament(NodeData project, String name) {
		Tournament t = new Tournament(project, name);
		Court court = new Court("C1");
		t.addCourt(court);
		t.addTeam(new Team("Red", court));
		t.addTeam(new Team("Blue", null));
		t.setRoundCount(3);
		t.setFixedTime(true);
		project.getTournaments().addElement(t);
		return t;
	}

	@Test
	void whatIsSavedIsReadBack() throws IOException {
		File dir = tmp.resolve("cup").toFile();
		NodeData project = new NodeData("cup", dir.getPath());
		WindowUtil util = new WindowUtil(null);
		util.save(tournament(project, "A"), dir);
		util.save(tournament(project, "B"), dir);

		// The tournaments come back in the order they were saved, A first.
		NodeData read = util.read(dir);
		assertEquals("cup", read.getName());
		assertEquals(2, read.getTournaments().size());
		Tournament a = read.getTournaments().elementAt(0);
		assertEquals("A", a.getName());
		assertEquals(3, a.getRoundCount());
		assertTrue(a.hasFixedTime());
		assertEquals(1, a.getCourts().length);
		assertEquals(2, a.getTeams().length);
		// The team's court is the tournament's own court object, not a separate copy.
		assertSame(a.getCourt("C1"), a.getTeam("Red").getCourt());
		assertEquals(null, a.getTeam("Blue").getCourt());
	}

	@Test
	void aCopyHoldsNewTournamentsInItsOwnFolder() {
		NodeData project = new NodeData("cup", tmp.resolve("cup").toString());
		Tournament a = tournament(project, "A");
		File copyDir = tmp.resolve("cup2").toFile();
		// Nothing is saved to disk first, so the copy is built from the project held in memory.
		NodeData copy = new WindowUtil(null).copy(project, copyDir);
		assertEquals(copyDir.getPath(), copy.getPath());
		Tournament c = copy.getTournaments().elementAt(0);
		assertNotSame(a, c);
		assertEquals("A", c.getName());
		assertEquals(2, c.getTeams().length);
	}

	@Test
	void aFolderThatIsNoFolderIsAnError() throws IOException {
		File file = tmp.resolve("plain").toFile();
		assertTrue(file.createNewFile());
		// A plain file given as the project folder makes read throw IOException.
		org.junit.jupiter.api.Assertions.assertThrows(IOException.class, () -> new WindowUtil(null).read(file));
	}
}
