package unnamed;

/** Deep copies of match tables: each match is copied, so the copies can be changed alone. */
public class MatchCopies {

    public static Match[] copyMatches(Match[] matches) {
        Match[] copy = new Match[matches.length];
        for (int i = 0; i < matches.length; ++i) {
            copy[i] = matches[i] == null ? null : matches[i].copy();
        }
        return copy;
    }

    public static Match[][] copySlots(Match[][] slots) {
        Match[][] copy = new Match[slots.length][];
        for (int i = 0; i < slots.length; ++i) {
            copy[i] = slots[i] == null ? null : copyMatches(slots[i]);
        }
        return copy;
    }
}
