/*
 * Loads and initialises every compiled class under target/classes, so that a static initialiser
 * that throws or never returns fails this test. The class names come from walking that directory,
 * which must already hold the build's output.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;

/** Every class of the build loads: a static initialiser that hangs or throws fails here. */
class ClassLoadingTest {

    @Test
    void everyClassInTheBuildInitialises() throws IOException {
        Path classes = Paths.get("target", "classes");
        List<String> names;
        try (Stream<Path> files = Files.walk(classes)) {
            names = files.map(classes::relativize).map(Path::toString)
                    .filter(name -> name.endsWith(".class"))
                    .map(name -> name.substring(0, name.length() - 6).replace('/', '.'))
                    .sorted().collect(Collectors.toList());
        }
        ClassLoader loader = getClass().getClassLoader();
        for (String name : names) {
            // Passing true runs each static initialiser; after 10 seconds the run is cut off and
            // the failure names the class.
            assertTimeoutPreemptively(Duration.ofSeconds(10), () -> Class.forName(name, true, loader), name);
        }
    }
}
