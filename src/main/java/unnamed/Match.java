/*
 * Holds one scheduled match with its scores and marks. Each constructor call takes a fresh id from
 * a class-wide counter under a lock on the class. copy then overwrites the new id with the
 * source's and links back to the source, so a copy and its original count as the same match
 * wherever ids are compared, as in Link. Ordering uses the slot's start time, then the number. End
 * times use a length passed in by the caller, not one stored here.
 */
package unnamed;

/**
 * One match of a tournament: two teams on a court at a start time. Scores of -1
 * mean not played. Matches sort chronologically; a copy keeps the id.
 */
public class Match implements GridElement {
    /**
     * Shared by all matches and incremented before use, so the first id handed out is 1.
     */
    private static int lastId;
    private Team firstTeam;
    private Team secondTeam;
    private Court court;
    private CalendarValue slot;
    private int number;
    private final Tournament tournament;
    private Toggle state;
    private DefaultOptions options;
    private DefaultOptions note;
    /**
     * -1 on either side means the match has not been played.
     */
    private int firstScore = -1;
    private int secondScore = -1;
    private boolean conflict;
    private boolean checked;
    private boolean selected;
    private Integer id;
    /**
     * Defaults to the match itself, so an original never reports a null link.
     */
    private Match linkedMatch = this;

    public Match(Team firstTeam, Team secondTeam, Court court, CalendarValue slot, int number,
            Tournament tournament, Toggle state) {
        this.firstTeam = firstTeam;
        this.secondTeam = secondTeam;
        this.court = court;
        this.slot = slot;
        this.number = number;
        this.tournament = tournament;
        this.state = state;
        // The lock keeps two threads building matches at once from reading the same counter value.
        synchronized (Match.class) {
            this.id = Integer.valueOf(++lastId);
        }
    }

    /** A copy with its own start time and marks, standing for the same match (same id). */
    public Match copy() {
        // Slot and state get their own copies, so a copy can be moved without moving the original;
        // teams, court, options and note stay shared references.
        Match copy = new Match(firstTeam, secondTeam, court, slot.copy(), number, tournament,
                state == null ? null : state.copy());
        copy.options = options;
        copy.note = note;
        copy.firstScore = firstScore;
        copy.secondScore = secondScore;
        copy.conflict = conflict;
        copy.checked = checked;
        copy.selected = selected;
        copy.id = id;
        // Points to the direct source, so a copy of a copy links to the middle copy, not to the
        // first match.
        copy.linkedMatch = this;
        return copy;
    }

    public int compareValue(Object other) {
        Match match = (Match) other;
        // Long.compare avoids the overflow that subtracting millisecond values could cause;
        // matches with the same start time fall back to their numbers.
        int order = Long.compare(getStartTime(), match.getStartTime());
        return order != 0 ? order : Integer.compare(number, match.number);
    }

    public Team getFirstTeam() {
        return firstTeam;
    }

    public void setFirstTeam(Team team) {
        firstTeam = team;
    }

    public Team getSecondTeam() {
        return secondTeam;
    }

    public void setSecondTeam(Team team) {
        secondTeam = team;
    }

    public Court getCourt() {
        return court;
    }

    public void setCourt(Court court) {
        this.court = court;
    }

    public CalendarValue getSlot() {
        return slot;
    }

    public void setSlot(CalendarValue slot) {
        this.slot = slot;
    }

    public long getStartTime() {
        return slot.getMillis();
    }

    /** The match length {hours, minutes} in milliseconds. */
    public long getDuration(int[] length) {
        // The L suffix makes both products long; for example, {1, 30} gives 3,600,000 + 1,800,000
        // = 5,400,000 ms.
        return length[0] * 3600000L + length[1] * 60000L;
    }

    public long getEndTime(int[] length) {
        return getStartTime() + getDuration(length);
    }

    public Tournament getTournament() {
        return tournament;
    }

    /** The tournament's name, empty for a match of none. */
    public String getName() {
        return tournament == null ? "" : tournament.getName();
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public Integer getId() {
        return id;
    }

    /** The match this one was copied from, or itself. */
    public Match getLinkedMatch() {
        return linkedMatch;
    }

    public DefaultOptions getOptions() {
        return options;
    }

    public void setOptions(DefaultOptions options) {
        this.options = options;
    }

    public DefaultOptions getNote() {
        return note;
    }

    public void setNote(DefaultOptions note) {
        this.note = note;
    }

    public int getFirstScore() {
        return firstScore;
    }

    public void setFirstScore(int score) {
        firstScore = score;
    }

    public int getSecondScore() {
        return secondScore;
    }

    public void setSecondScore(int score) {
        secondScore = score;
    }

    public boolean isConflict() {
        return conflict;
    }

    public void setConflict(boolean conflict) {
        this.conflict = conflict;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
