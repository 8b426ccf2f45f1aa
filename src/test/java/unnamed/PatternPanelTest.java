/*
 * Checks that startAnimation starts exactly one new thread, and that stopAnimation hides the panel
 * and lets that thread end within two seconds.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.util.HashSet;
import java.util.Set;

import org.junit.jupiter.api.Test;

class PatternPanelTest {

    @Test
    void stoppingEndsTheAnimationThread() throws InterruptedException {
        PatternPanel panel = new PatternPanel();
        Set<Thread> before = new HashSet<>(Thread.getAllStackTraces().keySet());
        panel.startAnimation();
        Set<Thread> started = new HashSet<>(Thread.getAllStackTraces().keySet());
        // Removing the earlier snapshot leaves every thread that appeared while startAnimation
        // ran.
        started.removeAll(before);
        panel.stopAnimation();
        assertFalse(panel.isVisible());
        for (Thread thread : started) {
            thread.join(2000);
            assertFalse(thread.isAlive(), thread.getName());
        }
        assertEquals(1, started.size());
    }
}
