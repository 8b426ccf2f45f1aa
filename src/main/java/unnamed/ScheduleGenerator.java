/*
 * Builds tournament match schedules from a team list, a list of start slots and the Tournament
 * settings, and offers queries and adjustments on the result. Callers first call setTeams, which
 * pads an odd list with a bye team, and then setSlots. Each generate method walks Permutation
 * pairings and picks a court for each one. It takes a start time from slots[matchIndex], rates
 * that time with checkConstraints, and, when a match duration is set, moves it to the earliest
 * time free of clashes within the current round through findEarliestSlot. The generators raise the
 * teams' games and balance counters, which rebalanceMatches later reads, and mark the settings
 * dirty; the query methods read the stored matches back from the settings.
 */
package unnamed;

import java.util.Calendar;
import java.util.Vector;

public class ScheduleGenerator {
    /**
     * Teams in pairing order; Permutation pair entries are 1-based positions into this list. It
     * starts as an empty Vector, so setTeams must be called before any generate method.
     */
    private Vector teams;
    /**
     * Start slots indexed by the running match number. The array needs an entry for every match
     * index a generator reaches, and in the cyclic and simple generators bye pairings use an index
     * too.
     */
    private CalendarValue[] slots;
    /**
     * Supplies the match duration in hours and minutes, the courts, the options and the stored
     * matches, and is marked dirty after each generation.
     */
    private Tournament settings;
    /**
     * Message for the ScheduleException thrown when setTeams receives an empty list; the static
     * initializer below assigns it once.
     */
    private static String errorText;

    static {
        // XOR-decoded with a five-value repeating key
        final char[] chars = "".toCharArray();
        for (int i = 0; i < chars.length; ++i) {
            final int key;
            switch (i % 5) {
                case 0:
                    key = 109;
                    break;
                case 1:
                    key = 112;
                    break;
                case 2:
                    key = 2;
                    break;
                case 3:
                    key = 86;
                    break;
                default:
                    key = 58;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        ScheduleGenerator.errorText = new String(chars).intern();
    }

    {
        // The instance initializer runs before each constructor body, so teams is non-null even
        // before setTeams is called.
        this.teams = new Vector();
    }

    /**
     * Keeps only the settings; teams and slots must be supplied through setTeams and setSlots
     * before generating.
     */
    public ScheduleGenerator(final Tournament settings) {
        this.settings = settings;
    }

    /**
     * Stores the caller's Vector itself, so the bye team appended for an odd count also shows up
     * in the caller's list. Example: five teams become six, giving size / 2 = 3 pairings per
     * rotation.
     */
    public void setTeams(final Vector teams) throws ScheduleException {
        if (teams.isEmpty()) {
            throw new ScheduleException(ScheduleGenerator.errorText);
        }
        this.teams = teams;
        // The generators pair all teams two by two, so the count is made even; the bye team's name
        // is what marks a pairing as a bye.
        if (teams.size() % 2 == 1) {
            teams.addElement(new Team(Labels.BYE, new Court(Labels.BYE)));
        }
    }

    /**
     * Copies the array into a fresh Vector, so the bye padding below leaves the caller's array as
     * it was.
     */
    public void setTeams(final Team[] teamArray) throws ScheduleException {
        if (teamArray.length == 0) {
            throw new ScheduleException(ScheduleGenerator.errorText);
        }
        this.teams = new Vector();
        int i = 0;
        while (i < teamArray.length) {
            this.teams.addElement(teamArray[i]);
            ++i;
            if (!Flags.flag) {
                continue;
            }
            break;
        }
        if (this.teams.size() % 2 == 1) {
            this.teams.addElement(new Team(Labels.BYE, new Court(Labels.BYE)));
        }
    }

    /**
     * The array is stored as given; the generators read slots[matchIndex], so it must be long
     * enough for every match index they produce.
     */
    public void setSlots(final CalendarValue[] slots) {
        this.slots = slots;
    }

    /**
     * Exchanges the start slots of two matches and returns them with match2 first. Both slots are
     * copied before either setSlot call, so the second assignment does not read a slot that was
     * already overwritten. Example: A at 10:00 and B at 12:00 become [B at 10:00, A at 12:00].
     */
    public Match[] swapMatchTimes(final Match match, final Match match2) {
        final Match[] swapped = new Match[2];
        final CalendarValue firstSlot = match.getSlot().copy();
        final CalendarValue secondSlot = match2.getSlot().copy();
        swapped[0] = match;
        swapped[1] = match2;
        final Match temp = swapped[0];
        swapped[0] = swapped[1];
        swapped[1] = temp;
        swapped[0].setSlot(secondSlot);
        swapped[1].setSlot(firstSlot);
        return swapped;
    }

    /**
     * Returns a row-by-row copy of pairs with the two entries of the first pair exchanged, leaving
     * the input array unchanged. pairs[0] sets the row width, so at least one row is required.
     * Example: {{1,6},{2,5}} becomes {{6,1},{2,5}}.
     */
    public int[][] swapFirstPair(final int[][] pairs) {
        final int[][] copy = new int[pairs.length][pairs[0].length];
        for (int i = 0; i < pairs.length; ++i) {
            System.arraycopy(pairs[i], 0, copy[i], 0, pairs[0].length);
            if (Flags.flag) {
                break;
            }
        }
        final int first = copy[0][0];
        copy[0][0] = copy[0][1];
        copy[0][1] = first;
        return copy;
    }

    /**
     * Rates a proposed start time against both teams' schedules and the court's availability on
     * that weekday. A null court, which byes use, returns STATE_ON at once. Otherwise the time
     * counts as available only when all three constraints accept it, and as preferred only when
     * all three prefer it; Toggle.setFlags receives both results.
     */
    public Toggle checkConstraints(final Team team, final Team opponent, final Court court, final CalendarValue calendarValue) {
        final Toggle toggle = new Toggle();
        if (court == null) {
            toggle.setValue(Toggle.STATE_ON);
            return toggle;
        }
        final Constraint[] constraints = new Constraint[3];
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so dayIndex runs from 0 to 6; a
        // Wednesday slot gives 4 - 1 = 3.
        final int dayIndex = calendarValue.get(Calendar.DAY_OF_WEEK) - 1;
        constraints[0] = team.getSchedule().getConstraint(dayIndex);
        constraints[1] = opponent.getSchedule().getConstraint(dayIndex);
        constraints[2] = court.getAvailability().getConstraint(dayIndex);
        // Each constraint receives the settings' match duration as {hours, minutes} through
        // applyLimits before it is asked about the time.
        final int[] limits = {this.settings.getHours(), this.settings.getMinutes()};
        for (int i = 0; i < constraints.length; ++i) {
            constraints[i].applyLimits(limits);
            if (Flags.flag) {
                break;
            }
        }
        toggle.setFlags(constraints[0].isAvailable(calendarValue) && constraints[1].isAvailable(calendarValue) && constraints[2].isAvailable(calendarValue), constraints[0].isPreferred(calendarValue) && constraints[1].isPreferred(calendarValue) && constraints[2].isPreferred(calendarValue));
        return toggle;
    }

    /**
     * Re-rates an existing match with its own teams, court and slot; a bye match with no court
     * gives STATE_ON.
     */
    public Toggle checkMatch(final Match match) {
        return this.checkConstraints(match.getFirstTeam(), match.getSecondTeam(), match.getCourt(), match.getSlot());
    }

    /**
     * Applies shiftMatchTimes to each round separately, so matches are only ever compared with
     * others in the same round.
     */
    public void adjustRounds(final Match[][] rounds) {
        for (int i = 0; i < rounds.length; ++i) {
            this.shiftMatchTimes(rounds[i]);
            if (Flags.flag) {
                break;
            }
        }
    }

    // Moves later matches of the same court group back when they overlap an earlier one.
    public void shiftMatchTimes(final Match[] matches) {
        int processed = 0;
        for (int i = 0; i < matches.length; ++i) {
            final int hours = this.settings.getHours();
            final int minutes = this.settings.getMinutes();
            final int[] limits = {hours, minutes};
            final Court court = matches[i].getCourt();
            // A match without a court is never compared with the matches after it.
            if (court != null || Flags.flag) {
                // Only later matches are moved, so in each overlapping pair the earlier array
                // entry keeps its time.
                for (int j = i + 1; j < matches.length; ++j) {
                    final Court court2 = matches[j].getCourt();
                    if (court2 != null || Flags.flag) {
                        // When two matches on courts of the same group overlap, the later one
                        // moves back by one match duration. For 1 h 30 min that is 3,600,000 * 1 +
                        // 60,000 * 30 = 5,400,000 ms. A moved match is later checked as i against
                        // the matches after it, so one shift can cause further shifts.
                        if (court.getGroup().equals(court2.getGroup()) && this.overlaps(matches[i], matches[j])) {
                            final CalendarValue slot = matches[j].getSlot();
                            slot.setMillis(slot.getMillis() + 3600000 * hours + 60000 * minutes);
                        }
                    }
                    if (Flags.flag) {
                        break;
                    }
                }
            }
            ++processed;
            if (Flags.flag) {
                break;
            }
        }
    }

    /**
     * Returns false when either match has no tournament; otherwise each match's end comes from
     * getEndTime with its own tournament's duration. Both comparisons are strict, so a match that
     * ends exactly when the other starts does not overlap it. Equal start times always count as an
     * overlap.
     */
    public boolean overlaps(final Match match, final Match match2) {
        final Tournament tournament = match.getTournament();
        final Tournament tournament2 = match2.getTournament();
        if (tournament != null && tournament2 != null) {
            // Both duration arrays use the layout {hours, minutes}, the same as the limits array
            // passed to applyLimits.
            final int[] duration = new int[2];
            duration[1] = tournament.getMinutes();
            duration[0] = tournament.getHours();
            final int[] duration2 = new int[2];
            duration2[1] = tournament2.getMinutes();
            duration2[0] = tournament2.getHours();
            final long startTime = match.getStartTime();
            final long startTime2 = match2.getStartTime();
            final long endTime = match.getEndTime(duration);
            final long endTime2 = match2.getEndTime(duration2);
            return startTime < endTime2 && startTime2 < endTime || startTime == startTime2;
        }
        return false;
    }

    /**
     * Round-robin generator in which each match uses the first team's own court. Every step takes
     * size / 2 pairings from the Permutation and then rotates it. Bye pairings are skipped without
     * using a slot or a match number, so the stored matches are dealt into rounds only at the end.
     * Generation stops when a positive maxMatches is reached or when every round in roundSizes is
     * full.
     */
    public Match[][] generateSchedule(final int maxMatches, final int[] roundSizes) {
        final Vector<Match> matches = new Vector<Match>();
        int matchIndex = 0;
        final int size = this.teams.size();
        int round = 0;
        int matchesInRound = 0;
        // Turns a court's text into the option set attached to each match, using the compact or
        // the approximate strategy according to the application setting.
        final Renderer tagMapper = this.createTagMapper(AppContext.getInstance().isCompactMode());
        final Permutation permutation = new Permutation(size);
        final Vector roundMatches = new Vector();
        final TimeSlotCalculator timeSlotCalculator = new TimeSlotCalculator(this.settings);
        int step = 0;
    rounds:
        while (step > -1) {
            // Unless continuous rotation is on with four or more teams, the permutation restarts
            // each time step reaches a multiple of size - 1, and step goes back to 0. With six
            // teams this happens every 5 rotations; with two teams it happens on every step. Step
            // 0 also triggers a reset on the first pass.
            if ((!AppContext.getInstance().isContinuousRotation() && step % (size - 1) == 0) || (size < 4 && step % (size - 1) == 0)) {
                permutation.reset();
                step = 0;
            }
            int[][] pairs;
            // Under the same condition, odd steps use swapFirstPair, so the order of the first
            // pairing alternates between rotations.
            if ((!AppContext.getInstance().isContinuousRotation() && step % 2 != 0) || (size < 4 && step % 2 != 0)) {
                pairs = this.swapFirstPair(permutation.getPairs());
                if (Flags.flag) {
                    pairs = permutation.getPairs();
                }
            }
            else {
                pairs = permutation.getPairs();
            }
            int k = 0;
            while (k < size / 2) {
                boolean isBye = false;
                // Pair entries are 1-based team positions, hence the - 1.
                final Team team = (Team) this.teams.elementAt(pairs[k][0] - 1);
                final Team opponent = (Team) this.teams.elementAt(pairs[k][1] - 1);
                Court court = team.getCourt();
                // A pairing with the bye team gets no court and is flagged so that it is never
                // stored.
                if (team.getName().equals(Labels.BYE) || opponent.getName().equals(Labels.BYE)) {
                    court = null;
                    isBye = true;
                }
                // This check runs before any slot is read, so once the cap is reached or round has
                // moved past the last entry of roundSizes, no further slot index is used.
                if ((maxMatches > 0 && matchIndex == maxMatches || round == roundSizes.length) && !Flags.flag) {
                    break rounds;
                }
                // matchIndex counts stored matches only, so a bye does not use up a slot. The
                // calculator is set up again for every pairing, so each pairing starts from its
                // own slot.
                timeSlotCalculator.setCalendar(this.slots[matchIndex]);
                timeSlotCalculator.resetTime();
                timeSlotCalculator.setSuppressed(false);
                final CalendarValue calendarCopy = timeSlotCalculator.getCalendarCopy();
                if (!isBye) {
                    final Toggle constraints = this.checkConstraints(team, opponent, court, calendarCopy);
                    // When the first team has no court, court is null here as well, so no options
                    // are attached and checkConstraints gives STATE_ON.
                    final DefaultOptions lookup = court == null ? null : tagMapper.getOptions(court.toString());
                    final Match match = new Match(team, opponent, court, calendarCopy, matchIndex, this.settings, constraints);
                    match.setOptions(lookup);
                    // With a zero duration the slot search is skipped and the match keeps the
                    // slot's reset time.
                    if (this.settings.getHours() > 0 || this.settings.getMinutes() > 0) {
                        match.setSlot(this.findEarliestSlot(roundMatches, match));
                    }
                    // roundMatches holds only the current round's matches, so findEarliestSlot
                    // checks for clashes within the round.
                    roundMatches.addElement(match);
                    matches.addElement(match);
                    if (!isBye) {
                        // games counts matches for both teams, while balance is raised only for
                        // the first-listed team; rebalanceMatches later compares these balance
                        // counters.
                        team.games++;
                        opponent.games++;
                        ++team.balance;
                        ++matchIndex;
                        ++matchesInRound;
                        // When the round reaches its configured size, the next match starts a new
                        // round and the clash list is cleared. For example, roundSizes {3, 3}
                        // closes round 0 once its third match is stored.
                        if (matchesInRound == roundSizes[round]) {
                            matchesInRound = 0;
                            ++round;
                            roundMatches.removeAllElements();
                        }
                    }
                }
                // Checked again right after storing a match, so the loops end without another
                // rotation once the cap is hit.
                if (maxMatches > 0 && matchIndex == maxMatches && !Flags.flag) {
                    break rounds;
                }
                ++k;
                if (Flags.flag) {
                    break;
                }
            }
            // Rotating after each full set of size / 2 pairings produces the next step's pairings.
            permutation.rotate();
            ++step;
            if (Flags.flag) {
                break;
            }
        }
        // Matches are dealt into rounds in creation order, roundSizes[r] per round. If generation
        // stopped early, the remaining entries stay null. Example: five matches with roundSizes
        // {3, 3} give rounds of 3 and 2 matches plus one null entry, which findUnbalancedMatch
        // treats as the end.
        final Match[][] result = new Match[roundSizes.length][];
        int next = 0;
        for (int r = 0; r < roundSizes.length; ++r) {
            result[r] = new Match[roundSizes[r]];
            for (int m = 0; m < roundSizes[r] && (next != matches.size() || Flags.flag); ++m) {
                result[r][m] = matches.elementAt(next++);
                if (Flags.flag) {
                    break;
                }
            }
            if (Flags.flag) {
                break;
            }
        }
        this.settings.setDirty(true);
        return result;
    }

    /**
     * Works like findEarliestSlot, except that a slot also clashes when checkMatch on the moved
     * match gives STATE_MIXED. Such slots are therefore skipped even when the round has no other
     * matches.
     */
    public CalendarValue findFreeSlot(final Vector roundMatches, final Match match) {
        final TimeSlotCalculator timeSlotCalculator = new TimeSlotCalculator(this.settings);
        final SegmentCollection set = new SegmentCollection();
        timeSlotCalculator.setCalendar(match.getSlot());
        timeSlotCalculator.setSuppressed(false);
        final Match copy = match.copy();
        // The limit is 82,800,000 ms, which is 23 hours after the first slot tried; a result at or
        // beyond it is replaced by the time obtained after resetTime.
        final long limit = copy.getSlot().getMillis() + 82800000L;
        int i = 0;
        // At most 100 advances are made; if every one clashes, the last slot reached is kept
        // unless it passes the limit.
        while (i < 100) {
            boolean clash = this.checkMatch(copy).getValue() == Toggle.STATE_MIXED;
            int j = 0;
            while (j < roundMatches.size()) {
                final Match other = (Match) roundMatches.elementAt(j);
                final boolean valid = this.checkMatch(copy).getValue() != Toggle.STATE_MIXED;
                // Both parts of the condition can be met by an invalid rating, so an invalid
                // rating alone counts as a clash; otherwise a clash needs both a conflict and an
                // overlap in time.
                if ((set.conflicts(other, copy) || !valid || Flags.flag) && (set.timesOverlap(other, copy) || !valid)) {
                    clash = true;
                }
                ++j;
                if (Flags.flag) {
                    break;
                }
            }
            if (!clash && !Flags.flag) {
                break;
            }
            // advanceCalendar moves the calculator forward, and the next pass tests that new time.
            copy.setSlot(timeSlotCalculator.advanceCalendar());
            ++i;
            if (Flags.flag) {
                break;
            }
        }
        if (copy.getSlot().getMillis() >= limit) {
            timeSlotCalculator.resetTime();
            copy.setSlot(timeSlotCalculator.getCalendarCopy());
        }
        return copy.getSlot();
    }

    /**
     * Finds the first time, from the match's current slot onward, that does not both conflict and
     * overlap with any match already placed in the round. The search moves the slot of
     * match.copy() and returns it, and the caller applies it with setSlot.
     */
    public CalendarValue findEarliestSlot(final Vector roundMatches, final Match match) {
        final TimeSlotCalculator timeSlotCalculator = new TimeSlotCalculator(this.settings);
        final SegmentCollection set = new SegmentCollection();
        timeSlotCalculator.setCalendar(match.getSlot());
        timeSlotCalculator.setSuppressed(false);
        final Match copy = match.copy();
        final long limit = copy.getSlot().getMillis() + 82800000L;
        int i = 0;
        while (i < 100) {
            // The flag starts clear on each pass, so with an empty round the first slot is
            // accepted at once.
            boolean clash = false;
            int j = 0;
            while (j < roundMatches.size()) {
                final Match other = (Match) roundMatches.elementAt(j);
                // A clash needs both a SegmentCollection conflict between the two matches and
                // overlapping times; overlapping times alone are allowed.
                if ((set.conflicts(other, copy) || Flags.flag) && set.timesOverlap(other, copy)) {
                    clash = true;
                }
                ++j;
                if (Flags.flag) {
                    break;
                }
            }
            if (!clash && !Flags.flag) {
                break;
            }
            copy.setSlot(timeSlotCalculator.advanceCalendar());
            ++i;
            if (Flags.flag) {
                break;
            }
        }
        // 82,800,000 ms is 23 hours; a slot at or past that point is replaced by the calculator's
        // time after resetTime.
        if (copy.getSlot().getMillis() >= limit) {
            timeSlotCalculator.resetTime();
            copy.setSlot(timeSlotCalculator.getCalendarCopy());
        }
        return copy.getSlot();
    }

    /**
     * Uses the same clash rule as findEarliestSlot for one fixed slot: returns true when any round
     * match both conflicts and overlaps with the given match, and false for an empty round.
     */
    public boolean hasConflict(final Vector roundMatches, final Match match) {
        boolean conflict = false;
        final SegmentCollection set = new SegmentCollection();
        for (int i = 0; i < roundMatches.size(); ++i) {
            final Match other = (Match) roundMatches.elementAt(i);
            if ((set.conflicts(other, match) || Flags.flag) && set.timesOverlap(other, match)) {
                conflict = true;
            }
            if (Flags.flag) {
                break;
            }
        }
        return conflict;
    }

    /**
     * Fills each round directly in pairing order, with courts taken in turn from the settings'
     * court list. Bye pairings are stored as well: each takes a slot, a match number and a court
     * position, but gets a null court and is left out of the clash list and the counters. At least
     * one court is needed, because the court index is taken modulo the court count.
     */
    public Match[][] generateCyclicSchedule(final int maxMatches, final int[] roundSizes) {
        int matchIndex = 0;
        final int size = this.teams.size();
        final Court[] courts = this.settings.getCourts();
        final Renderer tagMapper = this.createTagMapper(AppContext.getInstance().isCompactMode());
        int courtIndex = 0;
        final int length = courts.length;
        final Permutation permutation = new Permutation(size);
        final Match[][] result = new Match[roundSizes.length][];
        // The first set of pairings is used unswapped; swap flips on every rotation, so with
        // swapping enabled the second set is the swapped one.
        int[][] pairs = permutation.getPairs();
        int pairIndex = 0;
        int swap = 0;
        final Vector<Match> roundMatches = new Vector<Match>();
        final TimeSlotCalculator timeSlotCalculator = new TimeSlotCalculator(this.settings);
        for (int i = 0; i < roundSizes.length; ++i) {
            result[i] = new Match[roundSizes[i]];
            for (int j = 0; j < roundSizes[i]; ++j) {
                final Team team = (Team) this.teams.elementAt(pairs[pairIndex][0] - 1);
                final Team opponent = (Team) this.teams.elementAt(pairs[pairIndex][1] - 1);
                ++pairIndex;
                // The permutation rotates after every size / 2 pairings. With six teams that is
                // every third match, no matter where a round begins.
                if (pairIndex - size / 2 == 0) {
                    pairIndex = 0;
                    permutation.rotate();
                    swap = ((swap == 0) ? 1 : 0);
                    if ((!AppContext.getInstance().isContinuousRotation() && swap != 0) || (size < 4 && swap != 0)) {
                        pairs = this.swapFirstPair(permutation.getPairs());
                        if (Flags.flag) {
                            pairs = permutation.getPairs();
                        }
                    }
                    else {
                        pairs = permutation.getPairs();
                    }
                }
                // courtIndex goes back to 0 after the last court, so with three courts, matches 0,
                // 1, 2 and 3 use courts 0, 1, 2 and 0.
                Court court = courts[courtIndex % length];
                if (team.getName().equals(Labels.BYE) || opponent.getName().equals(Labels.BYE)) {
                    court = null;
                }
                timeSlotCalculator.setCalendar(this.slots[matchIndex]);
                timeSlotCalculator.resetTime();
                timeSlotCalculator.setSuppressed(false);
                final CalendarValue calendarCopy = timeSlotCalculator.getCalendarCopy();
                final Toggle constraints = this.checkConstraints(team, opponent, court, calendarCopy);
                final Match match = new Match(team, opponent, court, calendarCopy, matchIndex, this.settings, constraints);
                if (court != null) {
                    match.setOptions(tagMapper.getOptions(court.toString()));
                }
                // Bye matches, and any match when the duration is zero, keep the slot's reset
                // time.
                if (court != null && (this.settings.getHours() > 0 || this.settings.getMinutes() > 0)) {
                    match.setSlot(this.findEarliestSlot(roundMatches, match));
                }
                // Every pairing is stored here, byes included.
                result[i][j] = match;
                if (!team.getName().equals(Labels.BYE) && !opponent.getName().equals(Labels.BYE)) {
                    roundMatches.addElement(match);
                    team.games++;
                    opponent.games++;
                    ++team.balance;
                }
                ++matchIndex;
                if (++courtIndex == length) {
                    courtIndex = 0;
                }
                // Because matchIndex + 1 > maxMatches means matchIndex >= maxMatches, the current
                // round's loop ends after the maxMatches-th match (maxMatches 4 ends it when
                // matchIndex becomes 4), and that round's remaining entries stay null.
                if (maxMatches > 0 && matchIndex + 1 > maxMatches && !Flags.flag) {
                    break;
                }
                if (Flags.flag) {
                    break;
                }
            }
            // The clash list covers one round, so it is emptied at each round boundary.
            roundMatches.removeAllElements();
            if (Flags.flag) {
                break;
            }
        }
        this.settings.setDirty(true);
        return result;
    }

    /**
     * Runs the same loop as generateSchedule, but takes courts in turn from the settings' court
     * list instead of from the first team. courtIndex advances only for stored matches, so byes do
     * not use up a court. At least one court is needed for the modulo.
     */
    public Match[][] generateCourtSchedule(final int maxMatches, final int[] roundSizes) {
        final Vector<Match> matches = new Vector<Match>();
        final Court[] courts = this.settings.getCourts();
        final Renderer tagMapper = this.createTagMapper(AppContext.getInstance().isCompactMode());
        int courtIndex = 0;
        final int length = courts.length;
        int round = 0;
        int matchesInRound = 0;
        int matchIndex = 0;
        final int size = this.teams.size();
        final Permutation permutation = new Permutation(size);
        final Vector roundMatches = new Vector();
        final TimeSlotCalculator timeSlotCalculator = new TimeSlotCalculator(this.settings);
        int step = 0;
    rounds:
        while (step > -1) {
            if ((!AppContext.getInstance().isContinuousRotation() && step % (size - 1) == 0) || (size < 4 && step % (size - 1) == 0)) {
                permutation.reset();
                step = 0;
            }
            int[][] pairs;
            if ((!AppContext.getInstance().isContinuousRotation() && step % 2 != 0) || (size < 4 && step % 2 != 0)) {
                pairs = this.swapFirstPair(permutation.getPairs());
                if (Flags.flag) {
                    pairs = permutation.getPairs();
                }
            }
            else {
                pairs = permutation.getPairs();
            }
            int k = 0;
            while (k < size / 2) {
                boolean isBye = false;
                final Team team = (Team) this.teams.elementAt(pairs[k][0] - 1);
                final Team opponent = (Team) this.teams.elementAt(pairs[k][1] - 1);
                Court court = courts[courtIndex % length];
                if (team.getName().equals(Labels.BYE) || opponent.getName().equals(Labels.BYE)) {
                    court = null;
                    isBye = true;
                }
                if ((maxMatches > 0 && matchIndex == maxMatches || round == roundSizes.length) && !Flags.flag) {
                    break rounds;
                }
                timeSlotCalculator.setCalendar(this.slots[matchIndex]);
                timeSlotCalculator.resetTime();
                timeSlotCalculator.setSuppressed(false);
                final CalendarValue calendarCopy = timeSlotCalculator.getCalendarCopy();
                if (!isBye) {
                    final Toggle constraints = this.checkConstraints(team, opponent, court, calendarCopy);
                    final Match match = new Match(team, opponent, court, calendarCopy, matchIndex, this.settings, constraints);
                    if (court != null) {
                        match.setOptions(tagMapper.getOptions(court.toString()));
                    }
                    if (this.settings.getHours() > 0 || this.settings.getMinutes() > 0) {
                        match.setSlot(this.findEarliestSlot(roundMatches, match));
                    }
                    roundMatches.addElement(match);
                    matches.addElement(match);
                    if (!isBye) {
                        team.games++;
                        opponent.games++;
                        ++team.balance;
                        ++matchIndex;
                        ++matchesInRound;
                        if (matchesInRound == roundSizes[round]) {
                            matchesInRound = 0;
                            ++round;
                            roundMatches.removeAllElements();
                        }
                        ++courtIndex;
                    }
                    // Goes back to 0 after the last court, so with two courts the stored matches
                    // use courts 0, 1, 0 and 1.
                    if (courtIndex == length) {
                        courtIndex = 0;
                    }
                }
                if (maxMatches > 0 && matchIndex == maxMatches && !Flags.flag) {
                    break rounds;
                }
                ++k;
                if (Flags.flag) {
                    break;
                }
            }
            permutation.rotate();
            ++step;
            if (Flags.flag) {
                break;
            }
        }
        final Match[][] result = new Match[roundSizes.length][];
        int next = 0;
        for (int r = 0; r < roundSizes.length; ++r) {
            result[r] = new Match[roundSizes[r]];
            for (int m = 0; m < roundSizes[r] && (next != matches.size() || Flags.flag); ++m) {
                result[r][m] = matches.elementAt(next++);
                if (Flags.flag) {
                    break;
                }
            }
            if (Flags.flag) {
                break;
            }
        }
        this.settings.setDirty(true);
        return result;
    }

    /**
     * Uses the same fill order as generateCyclicSchedule, byes included, but holds each match on
     * the first team's own court.
     */
    public Match[][] generateSimpleSchedule(final int maxMatches, final int[] roundSizes) {
        int matchIndex = 0;
        final int size = this.teams.size();
        final Renderer tagMapper = this.createTagMapper(AppContext.getInstance().isCompactMode());
        final Permutation permutation = new Permutation(size);
        final Match[][] result = new Match[roundSizes.length][];
        int[][] pairs = permutation.getPairs();
        int pairIndex = 0;
        int swap = 0;
        final Vector<Match> roundMatches = new Vector<Match>();
        final TimeSlotCalculator timeSlotCalculator = new TimeSlotCalculator(this.settings);
        for (int i = 0; i < roundSizes.length; ++i) {
            result[i] = new Match[roundSizes[i]];
            for (int j = 0; j < roundSizes[i]; ++j) {
                final Team team = (Team) this.teams.elementAt(pairs[pairIndex][0] - 1);
                final Team opponent = (Team) this.teams.elementAt(pairs[pairIndex][1] - 1);
                ++pairIndex;
                if (pairIndex - size / 2 == 0) {
                    pairIndex = 0;
                    permutation.rotate();
                    swap = ((swap == 0) ? 1 : 0);
                    if ((!AppContext.getInstance().isContinuousRotation() && swap != 0) || (size < 4 && swap != 0)) {
                        pairs = this.swapFirstPair(permutation.getPairs());
                        if (Flags.flag) {
                            pairs = permutation.getPairs();
                        }
                    }
                    else {
                        pairs = permutation.getPairs();
                    }
                }
                // A first team without a court gives a null court, which skips the options and the
                // slot search and makes the rating STATE_ON.
                Court court = team.getCourt();
                if (team.getName().equals(Labels.BYE) || opponent.getName().equals(Labels.BYE)) {
                    court = null;
                }
                timeSlotCalculator.setCalendar(this.slots[matchIndex]);
                timeSlotCalculator.resetTime();
                timeSlotCalculator.setSuppressed(false);
                final CalendarValue calendarCopy = timeSlotCalculator.getCalendarCopy();
                final Toggle constraints = this.checkConstraints(team, opponent, court, calendarCopy);
                final Match match = new Match(team, opponent, court, calendarCopy, matchIndex, this.settings, constraints);
                if (court != null) {
                    match.setOptions(tagMapper.getOptions(court.toString()));
                }
                if (court != null && (this.settings.getHours() > 0 || this.settings.getMinutes() > 0)) {
                    match.setSlot(this.findEarliestSlot(roundMatches, match));
                }
                result[i][j] = match;
                if (!team.getName().equals(Labels.BYE) && !opponent.getName().equals(Labels.BYE)) {
                    roundMatches.addElement(match);
                    team.games++;
                    opponent.games++;
                    ++team.balance;
                }
                ++matchIndex;
                if (maxMatches > 0 && matchIndex + 1 > maxMatches && !Flags.flag) {
                    break;
                }
                if (Flags.flag) {
                    break;
                }
            }
            roundMatches.removeAllElements();
            if (Flags.flag) {
                return result;
            }
        }
        this.settings.setDirty(true);
        return result;
    }

    /**
     * Picks the strategy that maps a court's text to its option set; both strategies are built
     * from the settings' options.
     */
    public Renderer createTagMapper(final boolean compact) {
        if (compact) {
            return new CompactRenderer(this.settings.getOptions());
        }
        return new ApproxStrategy(this.settings.getOptions());
    }

    /**
     * Computes n choose k as n! / ((n - k)! * k!) using long factorials, then narrows the result
     * to int. Example: binomial(6, 2) = 720 / (24 * 2) = 15. A k greater than n is rejected; the
     * factorials stay exact only up to 20!.
     */
    public static int binomial(final int n, final int k) {
        if (n < k) {
            throw new IllegalArgumentException();
        }
        return (int) (factorial(n) / (factorial(n - k) * factorial(k)));
    }

    /**
     * Recursive factorial that returns 1 for 0, 1 and any negative n. Example: factorial(4) =
     * factorial(3) * 4 = 6 * 4 = 24.
     */
    public static long factorial(final int n) {
        if (n <= 1) {
            return 1;
        }
        if (n == 2) {
            return 2;
        }
        return factorial(n - 1) * n;
    }

    /**
     * Returns true when any team's name equals the bye label, which setTeams adds for odd counts.
     */
    public boolean hasBye() {
        int i = 0;
        while (i < this.teams.size()) {
            if (((Team) this.teams.elementAt(i)).getName().equals(Labels.BYE)) {
                return true;
            }
            ++i;
            if (Flags.flag) {
                break;
            }
        }
        return false;
    }

    /**
     * Exchanges the first and second team, moves the match to the new first team's court when the
     * settings ask for it, and shifts balance by one in each direction. Example: balances 3 and 1
     * become 2 and 2.
     */
    public void swapTeams(final Match match) {
        final Team teamOne = match.getFirstTeam();
        final Team teamTwo = match.getSecondTeam();
        match.setFirstTeam(teamTwo);
        if (this.settings.isSwapCourts()) {
            match.setCourt(teamTwo.getCourt());
        }
        match.setSecondTeam(teamOne);
        --teamOne.balance;
        ++teamTwo.balance;
    }

    /**
     * Runs one pass per team, and each pass swaps the first match that findUnbalancedMatch
     * returns, so there are at most teams.size() swaps. The array it received is changed in place
     * and returned.
     */
    public Match[][] rebalanceMatches(final Match[][] rounds) {
        for (int i = 0; i < this.teams.size(); ++i) {
            final Match unbalancedMatch = this.findUnbalancedMatch(rounds);
            if (unbalancedMatch != null) {
                this.swapTeams(unbalancedMatch);
            }
            if (Flags.flag) {
                break;
            }
        }
        return rounds;
    }

    /**
     * Scans the rounds in order and returns the first match whose two teams' balance counters
     * differ by exactly 2. The first null entry ends the whole scan with null.
     */
    public Match findUnbalancedMatch(final Match[][] rounds) {
        for (int i = 0; i < rounds.length; ++i) {
            for (int j = 0; j < rounds[i].length; ++j) {
                if (rounds[i][j] == null && !Flags.flag) {
                    return null;
                }
                final Team teamOne = rounds[i][j].getFirstTeam();
                final Team teamTwo = rounds[i][j].getSecondTeam();
                final int difference = teamOne.balance - teamTwo.balance;
                if (difference == 2 || difference == -2) {
                    return rounds[i][j];
                }
                if (Flags.flag) {
                    break;
                }
            }
            if (Flags.flag) {
                return null;
            }
        }
        return null;
    }

    /**
     * Collects every stored match with the team on either side, comparing by name, and returns
     * them through sortMatches. The result is an empty Vector when the settings hold no matches.
     */
    public Vector matchesForTeam(final Team team) {
        final Vector<Match> found = new Vector<Match>();
        final Match[][] matches = this.settings.getMatches();
        if (matches != null) {
            for (int i = 0; i < matches.length; ++i) {
                for (int j = 0; j < matches[i].length; ++j) {
                    if (matches[i][j] != null
                            && (matches[i][j].getFirstTeam().getName().equals(team.getName()) || matches[i][j].getSecondTeam().getName().equals(team.getName()))) {
                        found.addElement(matches[i][j]);
                    }
                    if (Flags.flag) {
                        break;
                    }
                }
                if (Flags.flag) {
                    break;
                }
            }
        }
        return this.sortMatches(found);
    }

    /**
     * Compares court names; matches without a court, such as byes, are skipped.
     */
    public Vector matchesForCourt(final Court court) {
        final Vector<Match> found = new Vector<Match>();
        final Match[][] matches = this.settings.getMatches();
        if (matches != null) {
            for (int i = 0; i < matches.length; ++i) {
                for (int j = 0; j < matches[i].length; ++j) {
                    if (matches[i][j] != null && matches[i][j].getCourt() != null && matches[i][j].getCourt().getName().equals(court.getName())) {
                        found.addElement(matches[i][j]);
                    }
                    if (Flags.flag) {
                        break;
                    }
                }
                if (Flags.flag) {
                    break;
                }
            }
        }
        return this.sortMatches(found);
    }

    /**
     * Compares option-set names; matches without options are skipped.
     */
    public Vector matchesForTag(final DefaultOptions defaultOptions) {
        final Vector<Match> found = new Vector<Match>();
        final Match[][] matches = this.settings.getMatches();
        if (matches != null) {
            for (int i = 0; i < matches.length; ++i) {
                for (int j = 0; j < matches[i].length; ++j) {
                    if (matches[i][j] != null) {
                        final DefaultOptions options = matches[i][j].getOptions();
                        if (options != null || Flags.flag) {
                            if (options.getName().equals(defaultOptions.getName())) {
                                found.addElement(matches[i][j]);
                            }
                        }
                    }
                    if (Flags.flag) {
                        break;
                    }
                }
                if (Flags.flag) {
                    break;
                }
            }
        }
        return this.sortMatches(found);
    }

    /**
     * Copies the Vector into an array, sorts the array with ArrayUtil.sort and returns a new
     * Vector in that order, so the input Vector keeps its order.
     */
    public Vector sortMatches(final Vector matches) {
        final Vector<Match> sorted = new Vector<Match>();
        final Match[] matchArray = new Match[matches.size()];
        for (int i = 0; i < matches.size(); ++i) {
            matchArray[i] = (Match) matches.elementAt(i);
            if (Flags.flag) {
                break;
            }
        }
        ArrayUtil.sort(matchArray);
        for (int j = 0; j < matchArray.length; ++j) {
            sorted.addElement(matchArray[j]);
            if (Flags.flag) {
                break;
            }
        }
        return sorted;
    }

    /**
     * Returns a new array with the courts in reverse order, so {A, B, C} gives {C, B, A}; the
     * input array is not changed.
     */
    public Court[] reverseCourts(final Court[] courts) {
        final Court[] reversed = new Court[courts.length];
        int index = 0;
        int source = courts.length - 1;
        while (source > -1) {
            reversed[index++] = courts[source];
            --source;
            if (Flags.flag) {
                break;
            }
        }
        return reversed;
    }
}
