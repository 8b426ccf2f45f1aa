/*
 * Holds everything one tournament of a project carries, mostly as plain fields behind getters and
 * setters that do no checks and update nothing else, so related values agree only when callers
 * keep them in line. Teams, courts and tags live in vectors searched by name, and the players
 * vector can take teams that are not in the teams list. Entries and Names give name-based views
 * onto the live teams and players vectors, so edits made through them change the tournament
 * itself. The dirty flag is raised by release and refresh and is lowered only through setDirty.
 */
package unnamed;

import java.util.Vector;

/**
 * A tournament of a project: its teams, courts, players, tags and dates, the
 * matches by round, the match length, how times step through a day, its format,
 * the conflict report with its score, and whether it needs saving.
 */
public class Tournament implements Board {
    private final NodeData project;
    private String name;
    private String value;
    private final Vector<Team> teams = new Vector<Team>();
    private final Vector<Court> courts = new Vector<Court>();
    private final Vector<Team> players = new Vector<Team>();
    private final Vector<DefaultOptions> options = new Vector<DefaultOptions>();
    private final Vector<CalendarValue> dates = new Vector<CalendarValue>();
    /**
     * Indexed by round first; null until setMatches or resize is called, and its length is not
     * tied to roundCount.
     */
    private Match[][] matches;
    private int roundCount;
    /**
     * Starts at 2 hours 30 minutes; the step fields below start at the same values but are set on
     * their own.
     */
    private int hours = 2;
    private int minutes = 30;
    private int hourStep = 2;
    private int minuteStep = 30;
    private int scheduleMode;
    private int dayPart;
    /**
     * The day bounds default to 8:00 and 22:00; the setters accept any value without checking that
     * the start lies before the end.
     */
    private int startHour = 8;
    private int startMinute;
    private int endHour = 22;
    private boolean fixedTime;
    private int fixedHour;
    private int fixedMinute;
    private boolean timeKept;
    private int slotCount;
    private final MessageLog messageLog = new MessageLog();
    /**
     * Read through getMode and written through setFormat; both names refer to this one field.
     */
    private int format;
    private boolean swapCourts;
    private boolean equalityShown;
    private boolean equalityEnabled;
    private boolean running;
    /**
     * Raised by release and refresh, and cleared only by setDirty(false); no other setter here
     * touches it.
     */
    private boolean dirty;
    private final OutputSink report = new OutputSink();
    /**
     * Stored as given by setScore; nothing here derives it from the report.
     */
    private int score;
    private int teamCount;
    private int matchCount;
    private int limit;
    private int draws;
    private int losses;
    private int wins;
    private final Roster roster = new Roster();

    /** The entries and names listed for a tournament. */
    public static class Roster {
        /**
         * Both vectors are raw and are handed out as they are, so callers add to and remove from
         * them directly; clear empties both together.
         */
        private final Vector entries = new Vector();
        private final Vector names = new Vector();

        public void clear() {
            entries.removeAllElements();
            names.removeAllElements();
        }

        public Vector getEntries() {
            return entries;
        }

        public Vector getNames() {
            return names;
        }
    }

    public Tournament(NodeData project, String name) {
        this.project = project;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Each call builds a new array, so changing that array leaves the vector alone, though the
     * Team objects in it are shared.
     */
    public Team[] getTeams() {
        return teams.toArray(new Team[teams.size()]);
    }

    public void addTeam(Team team) {
        teams.addElement(team);
    }

    /** The team of that name, or null. */
    public Team getTeam(String teamName) {
        // addTeam does not reject duplicate names, so the first team added under a name is the one
        // returned.
        for (Team team : teams) {
            if (team.getName().equals(teamName)) {
                return team;
            }
        }
        return null;
    }

    public Court[] getCourts() {
        return courts.toArray(new Court[courts.size()]);
    }

    public void addCourt(Court court) {
        courts.addElement(court);
    }

    /** The court of that name, or null. */
    public Court getCourt(String courtName) {
        for (Court court : courts) {
            if (court.getName().equals(courtName)) {
                return court;
            }
        }
        return null;
    }

    /**
     * Returns the vector itself, not a copy, so changes made through it change the tournament.
     */
    public Vector<Team> getPlayers() {
        return players;
    }

    /** Adds the team of that name (a new one if the tournament has none) to the players. */
    public void addPlayer(String playerName) {
        // An existing team is reused as the same object; otherwise a new Team joins the players
        // only, not the teams, and a name given twice is added twice.
        Team team = getTeam(playerName);
        players.addElement(team != null ? team : new Team(playerName));
    }

    public DefaultOptions[] getOptions() {
        return options.toArray(new DefaultOptions[options.size()]);
    }

    public void addOption(DefaultOptions option) {
        options.addElement(option);
    }

    /** The tag of that name, or null. */
    public DefaultOptions getOption(String optionName) {
        for (DefaultOptions option : options) {
            if (option.getName().equals(optionName)) {
                return option;
            }
        }
        return null;
    }

    public void setDates(CalendarValue[] dates) {
        // The old dates are cleared before copying, so a null array throws NullPointerException
        // with the old dates already gone.
        this.dates.removeAllElements();
        for (CalendarValue date : dates) {
            this.dates.addElement(date);
        }
    }

    public void addDate(CalendarValue date) {
        dates.addElement(date);
    }

    public CalendarValue[] getDates() {
        return dates.toArray(new CalendarValue[dates.size()]);
    }

    public Match[][] getMatches() {
        return matches;
    }

    /**
     * Keeps the caller's array itself, so later changes to that array show here, and getMatches
     * hands back the same array.
     */
    public void setMatches(Match[][] matches) {
        this.matches = matches;
    }

    public void setRoundCount(int roundCount) {
        this.roundCount = roundCount;
    }

    public int getRoundCount() {
        return roundCount;
    }

    /** Makes room for that many rounds, dropping the matches. */
    public void resize(int rounds) {
        // Every round gets an empty array, so resize(3) gives three rounds of zero matches;
        // roundCount is left unchanged and must be set with setRoundCount.
        matches = new Match[rounds][0];
    }

    public int getHours() {
        return hours;
    }

    public void setHours(int hours) {
        this.hours = hours;
    }

    public int getMinutes() {
        return minutes;
    }

    public void setMinutes(int minutes) {
        this.minutes = minutes;
    }

    public int getHourStep() {
        return hourStep;
    }

    public void setHourStep(int hourStep) {
        this.hourStep = hourStep;
    }

    public int getMinuteStep() {
        return minuteStep;
    }

    public void setMinuteStep(int minuteStep) {
        this.minuteStep = minuteStep;
    }

    public int getScheduleMode() {
        return scheduleMode;
    }

    public void setScheduleMode(int scheduleMode) {
        this.scheduleMode = scheduleMode;
    }

    public int getDayPart() {
        return dayPart;
    }

    public void setDayPart(int dayPart) {
        this.dayPart = dayPart;
    }

    public int getStartHour() {
        return startHour;
    }

    public void setStartHour(int startHour) {
        this.startHour = startHour;
    }

    public int getStartMinute() {
        return startMinute;
    }

    public void setStartMinute(int startMinute) {
        this.startMinute = startMinute;
    }

    public int getEndHour() {
        return endHour;
    }

    public void setEndHour(int endHour) {
        this.endHour = endHour;
    }

    public boolean hasFixedTime() {
        return fixedTime;
    }

    public void setFixedTime(boolean fixedTime) {
        this.fixedTime = fixedTime;
    }

    public int getFixedHour() {
        return fixedHour;
    }

    public void setFixedHour(int fixedHour) {
        this.fixedHour = fixedHour;
    }

    public int getFixedMinute() {
        return fixedMinute;
    }

    public void setFixedMinute(int fixedMinute) {
        this.fixedMinute = fixedMinute;
    }

    public boolean isTimeKept() {
        return timeKept;
    }

    public void setTimeKept(boolean timeKept) {
        this.timeKept = timeKept;
    }

    public int getSlotCount() {
        return slotCount;
    }

    public void setSlotCount(int slotCount) {
        this.slotCount = slotCount;
    }

    public MessageLog getMessageLog() {
        return messageLog;
    }

    public int getMode() {
        return format;
    }

    public void setFormat(int format) {
        this.format = format;
    }

    public boolean isSwapCourts() {
        return swapCourts;
    }

    public void setSwapCourts(boolean swapCourts) {
        this.swapCourts = swapCourts;
    }

    public boolean hasEquality() {
        // True when either of the two flags is set.
        return equalityShown || equalityEnabled;
    }

    public boolean isEqualityShown() {
        return equalityShown;
    }

    public boolean isEqualityEnabled() {
        return equalityEnabled;
    }

    public void setEqualityShown(boolean shown) {
        equalityShown = shown;
    }

    public void setEqualityEnabled(boolean enabled) {
        equalityEnabled = enabled;
    }

    public void setRunning(boolean running) {
        this.running = running;
    }

    public boolean isDirty() {
        return dirty;
    }

    /** The teams (primary) and the players (secondary) of the tournament, by name. */
    public Entries entries() {
        return new Entries();
    }

    public class Entries {
        /**
         * An inner class, so primary and secondary wrap this tournament's current vectors each
         * time they are called.
         */
        public Names primary() {
            return new Names(teams);
        }

        public Names secondary() {
            return new Names(players);
        }
    }

    /** A list of the tournament's teams, looked up by name. */
    public static class Names {
        private final Vector<Team> list;

        /**
         * Keeps the live vector, so remove edits the tournament's teams or players directly, drops
         * every entry with that name, and does not raise dirty.
         */
        Names(Vector<Team> list) {
            this.list = list;
        }

        public boolean containsKey(String name) {
            return list.stream().anyMatch(t -> t.getName().equals(name));
        }

        public void remove(String name) {
            list.removeIf(t -> t.getName().equals(name));
        }
    }

    /** Lets go of a name that is neither a team nor a player any more: the tournament has changed. */
    public void release(String name) {
        // The name is not used; calling this only marks the tournament as changed.
        dirty = true;
    }

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    /** After a change from outside (a new name): the tournament needs saving. */
    public void refresh() {
        dirty = true;
    }

    public OutputSink getReport() {
        return report;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public Roster getRoster() {
        return roster;
    }

    public int getTeamCount() {
        return teamCount;
    }

    public void setTeamCount(int teamCount) {
        this.teamCount = teamCount;
    }

    public int getMatchCount() {
        return matchCount;
    }

    public void setMatchCount(int matchCount) {
        this.matchCount = matchCount;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public int getDraws() {
        return draws;
    }

    public void setDraws(int draws) {
        this.draws = draws;
    }

    public int getLosses() {
        return losses;
    }

    public void setLosses(int losses) {
        this.losses = losses;
    }

    public int getWins() {
        return wins;
    }

    public void setWins(int wins) {
        this.wins = wins;
    }
}
