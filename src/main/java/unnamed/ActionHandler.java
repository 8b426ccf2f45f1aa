package unnamed;

import java.awt.Window;

import javax.swing.SwingUtilities;

/** The buttons of a schedule window: generate, first match, save and close. */
public class ActionHandler {

    private final ScheduleView view;

    ActionHandler(final ScheduleView view) {
        this.view = view;
    }

    void perform() {
        this.view.generate();
    }

    void handleAction() {
        this.view.openFirstMatch();
    }

    void flush() {
        this.view.save();
    }

    /** The window the schedule is shown in. */
    static Window getDialog(final ActionHandler handler) {
        return SwingUtilities.getWindowAncestor(handler.view);
    }

    /**
     * Exchanges the places of two matches: each pairing takes the other's time and court,
     * so an array of matches in time order stays in order.
     */
    public static void swap(final Match first, final Match second) {
        final Team home = first.getFirstTeam();
        final Team away = first.getSecondTeam();
        first.setFirstTeam(second.getFirstTeam());
        first.setSecondTeam(second.getSecondTeam());
        second.setFirstTeam(home);
        second.setSecondTeam(away);
    }
}
