/*
 * Checks that FindFirstPlanTask opens a PairDialog only once the shown tournament has been
 * scheduled: no dialog before ScheduleRunner.generate, exactly one after. The owner is an
 * Environment whose hooks do nothing, so only the task's own windows are counted.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import java.awt.GraphicsEnvironment;
import java.awt.Window;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

/** Needs a display (runs under xvfb-run in CI); skipped when headless. */
@ExtendWith(OnEventThread.class)
class FindFirstPlanTaskTest {

    /**
     * Counts the showing PairDialogs and disposes them, so a later count starts again from none.
     */
    private static int pairDialogs() {
        int count = 0;
        for (Window w : Window.getWindows()) {
            if (w instanceof PairDialog && w.isShowing()) {
                count++;
                w.dispose();
            }
        }
        return count;
    }

    @Test
    void opensTheDialogOfTheFirstScheduledMatch() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless());
        // An anonymous Environment with empty hooks, which the task uses as its owner.
        Environment owner = new Environment() {
            void showTab(int index) {
            }

            void refresh() {
            }

            void activate() {
            }

            void runAction() {
            }

            void handleAction() {
            }

            void runTask() {
            }
        };
        owner.setVisible(true);
        try {
            // Four teams on two courts; before generate, the task opens no dialog.
            Tournament t = ScheduleFixtures.tournament(4, 2);
            Environment.getStore(owner).show(t);
            new FindFirstPlanTask(owner).run();
            assertEquals(0, pairDialogs());
            ScheduleRunner.generate(t);
            // The tournament is shown again after generate, before the second run of the task.
            Environment.getStore(owner).show(t);
            new FindFirstPlanTask(owner).run();
            assertEquals(1, pairDialogs());
        } finally {
            // Disposing the owner in finally runs even when an assertion fails.
            owner.dispose();
        }
    }
}
