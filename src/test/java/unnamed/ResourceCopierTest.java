/*
 * Copies a classpath help file into a directory that does not exist yet. It then checks that the
 * copy matches the resource line for line.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ResourceCopierTest {

	@Test
	void copiesAResourceLineByLineIntoANewDirectory(@TempDir Path dir) throws Exception {
		String target = new File(dir.toFile(), "help").getPath();
		new ResourceCopier().copyResource(target, "/help/", "map.jhm");
		String expected = new String(ResourceCopier.class.getResourceAsStream("/help/map.jhm").readAllBytes(), "UTF-8");
		String copied = Files.readString(new File(target, "map.jhm").toPath());
		// CRLF in the resource is turned into LF, and strip ignores any trailing newline the
		// line-by-line copy adds or drops.
		assertEquals(expected.replace("\r\n", "\n").strip(), copied.strip());
	}
}
