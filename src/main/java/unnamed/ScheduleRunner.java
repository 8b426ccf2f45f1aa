package unnamed;

import java.util.Calendar;
import java.util.Hashtable;
import java.util.Vector;
import java.util.function.Consumer;
import java.util.function.Supplier;

/**
 * The main window's run: generates the selected tournament's schedule in the
 * tournament's format, places every match at the first time its teams, its court
 * and their open times allow, and stores the matches by round (one round a day).
 */
public class ScheduleRunner {

    /** Round robin by the circle method (ScheduleGenerator; team courts or the courts in turn). */
    public static final int ROUND_ROBIN = 0;
    /** Round robin in rounds of fixed size, a bye taking its place (ScheduleGenerator). */
    public static final int FIXED_ROUNDS = 1;
    /** Circle method seeded by court names, every second cycle reversed (PairingScheduler). */
    public static final int PAIRINGS = 2;
    /** Knockout bracket, single elimination (BracketBuilder). */
    public static final int SINGLE_KNOCKOUT = 3;
    /** Knockout bracket, double elimination (BracketBuilder). */
    public static final int DOUBLE_KNOCKOUT = 4;
    /** Seeded first round, later rounds paired by standing (PairingGenerator). */
    public static final int SEEDED = 5;
    /** First half of the teams against the second half, with return legs (TournamentScheduler). */
    public static final int GROUPS = 6;
    /** Each team against the next one in the list (PlanBuilder). */
    public static final int PLAN = 7;

    private final Supplier<Tournament> source;
    private final Consumer<Tournament> done;

    /**
     * @param source the tournament to schedule when the run starts (null: none selected)
     * @param done   told of the tournament once its schedule is stored
     */
    public ScheduleRunner(final Supplier<Tournament> source, final Consumer<Tournament> done) {
        this.source = source;
        this.done = done;
    }

    public void execute() {
        final Tournament tournament = this.source.get();
        if (tournament == null) {
            return;
        }
        try {
            generate(tournament);
        } catch (final ScheduleException e) {
            tournament.getMessageLog().addMessage(e.getMessage());
        }
        this.done.accept(tournament);
    }

    /** Generates, places and stores the tournament's schedule; returns its rounds. */
    public static Match[][] generate(final Tournament tournament) throws ScheduleException {
        final Team[] teams = tournament.getTeams();
        if (teams.length < 2 || tournament.getCourts().length == 0 || tournament.getDates().length == 0) {
            throw new ScheduleException("");
        }
        for (int i = 0; i < teams.length; ++i) {
            teams[i].games = 0;
            teams[i].balance = 0;
        }
        final int n = teams.length;
        final int even = n + n % 2;
        final int legs = tournament.getRoundCount();
        final AppContext context = AppContext.getInstance();
        final Vector matches = new Vector();
        switch (tournament.getMode()) {
        case FIXED_ROUNDS: {
            final ScheduleGenerator generator = new ScheduleGenerator(tournament);
            generator.setTeams(teams);
            final int[] roundSizes = sizes(Math.max(legs, 1) * (even - 1) * (even / 2), even / 2);
            generator.setSlots(slots(tournament, sum(roundSizes), even / 2));
            final Match[][] rounds = context.usesTeamCourts() ? generator.generateSimpleSchedule(0, roundSizes)
                    : generator.generateCyclicSchedule(0, roundSizes);
            addAll(matches, generator.rebalanceMatches(rounds));
            break;
        }
        case PAIRINGS: {
            if (tournament.getPlayers().isEmpty()) {
                for (int i = 0; i < n; ++i) {
                    tournament.addPlayer(teams[i].getName());
                }
            }
            final int perDate = context.skipByePairs() ? n / 2 : even / 2;
            final int limit = Math.max(legs, 1) * (context.skipByePairs() ? ScheduleGenerator.binomial(n, 2) : (even - 1) * (even / 2));
            matches.addAll(new PairingScheduler(limit, tournament).buildMatches(slots(tournament, limit, perDate)));
            break;
        }
        case SINGLE_KNOCKOUT:
        case DOUBLE_KNOCKOUT: {
            final BracketBuilder builder = new BracketBuilder(tournament, tournament.getMode() == SINGLE_KNOCKOUT);
            builder.setSlots(slots(tournament, 4 * even, Math.max(n / 2, 1)));
            matches.addAll(builder.buildBracket());
            break;
        }
        case SEEDED: {
            final int rounds = legs > 0 ? legs : 32 - Integer.numberOfLeadingZeros(n - 1);
            final int count = n / 2 + (rounds - 1) * (n - n % 2) / 2;
            matches.addAll(new PairingGenerator(tournament, slots(tournament, count, n / 2)).buildPairings(teams, rounds));
            break;
        }
        case GROUPS: {
            final Hashtable home = new Hashtable();
            final Hashtable away = new Hashtable();
            for (int i = 0; i < n; ++i) {
                (i < n / 2 ? home : away).put(teams[i].getName(), teams[i]);
            }
            final int games = (legs == 0 ? 2 : legs) * home.size() * away.size();
            matches.addAll(new TournamentScheduler(tournament, slots(tournament, games, home.size())).buildSchedule(home, away, games));
            break;
        }
        case PLAN: {
            final int count = Math.max(legs, 1) * n;
            matches.addAll(new PlanBuilder(tournament, slots(tournament, count, n / 2)).createPlans(teams, count));
            break;
        }
        default: {
            final ScheduleGenerator generator = new ScheduleGenerator(tournament);
            generator.setTeams(teams);
            final int total = Math.max(legs, 1) * ScheduleGenerator.binomial(n, 2);
            final int[] roundSizes = sizes(total, n / 2);
            generator.setSlots(slots(tournament, total, n / 2));
            final Match[][] rounds = context.usesTeamCourts() ? generator.generateSchedule(total, roundSizes)
                    : generator.generateCourtSchedule(total, roundSizes);
            generator.adjustRounds(rounds);
            addAll(matches, generator.rebalanceMatches(rounds));
            break;
        }
        }
        final Match[][] rounds = byDay(place(tournament, matches));
        tournament.setMatches(rounds);
        tournament.setDirty(true);
        return rounds;
    }

    /** Moves each match (byes dropped) to the first time that clashes with no match placed before it. */
    static Vector place(final Tournament tournament, final Vector matches) {
        final ScheduleGenerator generator = new ScheduleGenerator(tournament);
        final Vector placed = new Vector();
        for (int i = 0; i < matches.size(); ++i) {
            final Match match = (Match) matches.elementAt(i);
            if (match.getCourt() == null || match.getFirstTeam().getName().equals(Labels.BYE)
                    || match.getSecondTeam().getName().equals(Labels.BYE)) {
                continue;
            }
            match.setSlot(afterSources(tournament, placed, match));
            match.setSlot(generator.findFreeSlot(placed, match));
            placed.addElement(match);
        }
        return placed;
    }

    /** The match's start, or the end of a placed match whose winner or loser it waits for, if that is later. */
    static CalendarValue afterSources(final Tournament tournament, final Vector placed, final Match match) {
        final CalendarValue start = match.getSlot().copy();
        final int[] length = {tournament.getHours(), tournament.getMinutes()};
        final String[] names = {match.getFirstTeam().getName(), match.getSecondTeam().getName()};
        for (int i = 0; i < names.length; ++i) {
            final int number = sourceNumber(names[i]);
            for (int j = 0; j < placed.size(); ++j) {
                final Match source = (Match) placed.elementAt(j);
                if (source.getNumber() == number && source.getEndTime(length) > start.getMillis()) {
                    start.setMillis(source.getEndTime(length));
                }
            }
        }
        return start;
    }

    /** The number of the match a placeholder team ("WINNER_OF n", "LOSER_OF n") stands for, else -1. */
    private static int sourceNumber(final String name) {
        final String[] prefixes = {Labels.WINNER_OF + " ", Labels.LOSER_OF + " "};
        for (int i = 0; i < prefixes.length; ++i) {
            if (name.startsWith(prefixes[i])) {
                try {
                    return Integer.parseInt(name.substring(prefixes[i].length()).trim());
                } catch (final NumberFormatException e) {
                    return -1;
                }
            }
        }
        return -1;
    }

    /** The matches in time order, one round a day. */
    static Match[][] byDay(final Vector matches) {
        final Match[] sorted = new Match[matches.size()];
        matches.copyInto(sorted);
        ArrayUtil.sort(sorted);
        final Vector rounds = new Vector();
        Vector round = null;
        for (int i = 0; i < sorted.length; ++i) {
            if (i == 0 || !sameDay(sorted[i - 1].getSlot(), sorted[i].getSlot())) {
                round = new Vector();
                rounds.addElement(round);
            }
            round.addElement(sorted[i]);
        }
        final Match[][] result = new Match[rounds.size()][];
        for (int i = 0; i < result.length; ++i) {
            final Vector day = (Vector) rounds.elementAt(i);
            result[i] = new Match[day.size()];
            day.copyInto(result[i]);
        }
        return result;
    }

    static boolean sameDay(final CalendarValue a, final CalendarValue b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * Start times for count matches, perDate a day: the tournament's dates in turn, then
     * a week after the last one, each at the day's first time of the tournament's time mode.
     */
    static CalendarValue[] slots(final Tournament tournament, final int count, final int perDate) {
        final CalendarValue[] dates = tournament.getDates();
        final TimeSlotCalculator calculator = new TimeSlotCalculator(tournament);
        final CalendarValue[] slots = new CalendarValue[count];
        for (int i = 0; i < count; ++i) {
            final int day = i / Math.max(perDate, 1);
            final CalendarValue date = dates[Math.min(day, dates.length - 1)].copy();
            date.add(Calendar.DAY_OF_MONTH, 7 * Math.max(0, day - dates.length + 1));
            calculator.setCalendar(date);
            calculator.resetTime();
            slots[i] = calculator.getCalendarCopy();
        }
        return slots;
    }

    private static int[] sizes(final int total, final int perRound) {
        final int[] sizes = new int[(total + perRound - 1) / perRound];
        for (int i = 0; i < sizes.length; ++i) {
            sizes[i] = Math.min(perRound, total - i * perRound);
        }
        return sizes;
    }

    private static int sum(final int[] values) {
        int sum = 0;
        for (int i = 0; i < values.length; ++i) {
            sum += values[i];
        }
        return sum;
    }

    private static void addAll(final Vector matches, final Match[][] rounds) {
        for (int i = 0; i < rounds.length; ++i) {
            for (int j = 0; j < rounds[i].length; ++j) {
                if (rounds[i][j] != null) {
                    matches.addElement(rounds[i][j]);
                }
            }
        }
    }
}
