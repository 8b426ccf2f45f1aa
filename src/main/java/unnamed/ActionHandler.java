package unnamed;

public class ActionHandler {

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
