/*
 * Holds a list of matches and detects clashes between them. Two matches clash when they share a
 * team, a court, or a link reported by LinkFinder, ChainFinder or PairMatcher, and their time
 * ranges also overlap. markGrid and markConflicts flag team clashes within each row of a grid.
 * solve walks every ordered pair and charges each newly found link against the tournaments
 * involved. reportLinks writes the links for one match to an OutputSink. The finders and two
 * DateCache calendars are static and shared by every instance, and setting Flags.singlePass cuts
 * each loop short after its first pass.
 */
package unnamed;

import java.util.GregorianCalendar;
import java.util.Vector;

public class SegmentCollection {

    /**
     * Matches in insertion order; solve, reportLinks and hasOverlapWith read them by index and
     * cast each element to Match.
     */
    private Vector segments = new Vector();
    /**
     * Shared by every instance and reached by conflicts through the lazy getters; solve and
     * reportLinks declare local finders with the same names, which hide these.
     */
    private static LinkFinder linkFinder = new LinkFinder();
    private static ChainFinder chainFinder = new ChainFinder();
    private static PairMatcher pairMatcher = new PairMatcher();
    /**
     * Typed as DateCache but used in timesOverlap as a GregorianCalendar, so DateCache extends it.
     */
    private static DateCache calendarOne = new DateCache();
    private static DateCache calendarTwo = new DateCache();

    /**
     * True when either match has IGNORED_TEAM as one of its two team names, compared with equals.
     * conflicts uses this to exempt such matches from every clash test.
     */
    public boolean touchesSpecial(Match a, Match b) {

        boolean check = false;

        if (a.getFirstTeam().getName().equals(Labels.IGNORED_TEAM) || a.getSecondTeam().getName().equals(Labels.IGNORED_TEAM)) {
            check = true;
        }

        if (b.getFirstTeam().getName().equals(Labels.IGNORED_TEAM) || b.getSecondTeam().getName().equals(Labels.IGNORED_TEAM)) {
            check = true;
        }

        return (check);
    }

    /**
     * Appends the grid row by row, left to right. With Flags.singlePass set, both loops stop after
     * one pass, so only data[0][0] is added, and nothing is added if the first row is empty.
     */
    public void addGrid(Match[][] data) {

        boolean quitFlag = Flags.singlePass;

        for (int i = 0; i < data.length; i++) {
            for (int j = 0; j < data[i].length; j++) {
                this.segments.addElement(data[i][j]);
                if (quitFlag) {
                    break;
                }
            }

            if (quitFlag) {
                break;
            }
        }
    }

    public void addPiece(Match newBox) {
        this.segments.addElement(newBox);
    }

    /**
     * Clears every cell's conflict flag before marking, so flags left over from an earlier grid do
     * not survive.
     */
    public void markGrid(Match[][] data) {

        boolean quitFlag = Flags.singlePass;

        for (int i = 0; i < data.length; i++) {
            for (int j = 0; j < data[i].length; j++) {
                data[i][j].setConflict(false);
                if (quitFlag) {
                    break;
                }
            }

            if (quitFlag) {
                break;
            }
        }

        // Each row is passed separately, so two matches in different rows are never flagged
        // against each other here.
        for (int j = 0; j < data.length; j++) {
            markConflicts(data[j]);
            if (quitFlag) {
                break;
            }
        }
    }

    /**
     * Flags both matches of any pair in the row that share a team name in either position; courts,
     * times and the finders play no part here. Flags are only ever set to true, so callers clear
     * them first, as markGrid does. Each pair is seen twice, once in each order, which sets the
     * same flags.
     */
    public void markConflicts(Match[] data) {

        boolean quitFlag = Flags.singlePass;

        for (int a = 0; a < data.length; a++) {
            Match boxA = data[a];
            String a1 = boxA.getFirstTeam().getName();
            String a2 = boxA.getSecondTeam().getName();

            for (int b = 0; b < data.length; b++) {
                // Self-comparison is skipped, because a match always shares its own team names.
                // With singlePass set, the skip is off and the loops stop after a=0, b=0, so only
                // the first match is compared with itself and gets flagged.
                if (!(a == b && quitFlag == false)) {

                    if (a1.equals(data[b].getFirstTeam().getName())
                            || a1.equals(data[b].getSecondTeam().getName())
                            || a2.equals(data[b].getFirstTeam().getName())
                            || a2.equals(data[b].getSecondTeam().getName())) {
                        boxA.setConflict(true);
                        data[b].setConflict(true);
                    }
                }
                if (quitFlag) {
                    break;
                }

            }

            if (quitFlag) {
                break;
            }
        }
    }

    /**
     * Always returns the empty string; its results are the score deductions and report text left
     * on each match's Tournament. Duplicate links are suppressed only through the local links
     * vector, so each call starts afresh and charges the same links again.
     */
    public String solve() {

        boolean quitFlag = Flags.singlePass;
        Vector links = new Vector();

        // These local finders hide the static ones. conflicts still runs the static ones on each
        // pair before these are checked.
        LinkFinder linkFinder = new LinkFinder();
        ChainFinder chainFinder = new ChainFinder();
        PairMatcher pairMatcher = new PairMatcher();

        // Clears the checked flag on every match before pairing. Each (i, j) visit clears both
        // matches, so a match is cleared many times over, but the end state is the same.
        for (int i = 0; i < this.segments.size(); i++) {
            Match first = (Match) this.segments.elementAt(i);

            for (int j = 0; j < this.segments.size(); j++) {
                Match op = (Match) this.segments.elementAt(j);
                setPairFlag(first, op, false);

                if (quitFlag) {
                    break;
                }
            }

            if (quitFlag) {
                break;
            }
        }

        for (int i = 0; i < this.segments.size(); i++) {
            Match first = (Match) this.segments.elementAt(i);
            Team teamA = first.getFirstTeam();
            Team teamB = first.getSecondTeam();
            Court courtA = first.getCourt();

            for (int j = 0; j < this.segments.size(); j++) {
                // Visits every ordered pair of distinct positions, so a clashing pair is examined
                // as (i, j) and again as (j, i). Whether the second visit adds links depends on
                // Link.equals as used in containsLink.
                if (!(i == j && quitFlag == false)) {

                    Match second = (Match) this.segments.elementAt(j);

                    // A null entry stops the whole pass at once, leaving the deductions already
                    // made in place.
                    if (second == null) {
                        return ("");
                    }

                    Team teamC = second.getFirstTeam();
                    Team teamD = second.getSecondTeam();
                    Court courtB = second.getCourt();

                    // conflicts already returns false for IGNORED_TEAM matches, so those never
                    // reach the charging steps below.
                    if (conflicts(first, second) && timesOverlap(first, second)) {

                        // Each new link costs 2 points to the second match's tournament and, when
                        // the two tournaments differ, 2 more to the first. For example, a team
                        // shared by matches in tournaments T1 and T2 takes 2 from each and adds
                        // its description to both reports. Within one tournament it takes 2 once
                        // and is reported once.
                        if (teamC.getName().equals(teamA.getName()) || teamC.getName().equals(teamB.getName())) {
                            Link ln = new Link(teamC, second, first);
                            if (!containsLink(links, ln)) {
                                first.getTournament().getReport().append(ln.getDescription());
                                links.addElement(ln);
                                second.getTournament().setScore(second.getTournament().getScore() - 2);
                                if (!second.getTournament().equals(first.getTournament())) {
                                    first.getTournament().setScore(first.getTournament().getScore() - 2);
                                    second.getTournament().getReport().append(ln.getDescription());
                                }
                            }
                        }

                        if (teamD.getName().equals(teamA.getName()) || teamD.getName().equals(teamB.getName())) {
                            Link ln = new Link(teamD, second, first);
                            if (!containsLink(links, ln)) {
                                first.getTournament().getReport().append(ln.getDescription());
                                links.addElement(ln);
                                second.getTournament().setScore(second.getTournament().getScore() - 2);
                                if (!second.getTournament().equals(first.getTournament())) {
                                    first.getTournament().setScore(first.getTournament().getScore() - 2);
                                    second.getTournament().getReport().append(ln.getDescription());
                                }
                            }
                        }

                        // Courts clash by name equality, not by object identity.
                        if (courtB.getName().equals(courtA.getName())) {
                            Link c = new Link(courtB, second, first);
                            if (!containsLink(links, c)) {
                                first.getTournament().getReport().append(c.getDescription());
                                links.addElement(c);
                                second.getTournament().setScore(second.getTournament().getScore() - 2);
                                if (!second.getTournament().equals(first.getTournament())) {
                                    first.getTournament().setScore(first.getTournament().getScore() - 2);
                                    second.getTournament().getReport().append(c.getDescription());
                                }
                            }
                        }

                        // Each finder is checked on the pair and its links are read back before
                        // the next finder runs. Links already recorded in this pass are skipped
                        // and cost nothing.
                        linkFinder.check(first, second);
                        if (linkFinder.hasLinks()) {
                            Link[] sublinks = linkFinder.getLinks();
                            for (int k = 0; k < sublinks.length; k++) {
                                if (!containsLink(links, sublinks[k])) {
                                    first.getTournament().getReport().append(sublinks[k].getDescription());
                                    links.addElement(sublinks[k]);
                                    second.getTournament().setScore(second.getTournament().getScore() - 2);
                                    if (!second.getTournament().equals(first.getTournament())) {
                                        first.getTournament().setScore(first.getTournament().getScore() - 2);
                                        second.getTournament().getReport().append(sublinks[k].getDescription());
                                    }
                                }
                                if (quitFlag) {
                                    break;
                                }
                            }
                        }

                        chainFinder.check(first, second);
                        if (chainFinder.hasLinks()) {
                            Link[] sublinks = chainFinder.getLinks();
                            for (int k = 0; k < sublinks.length; k++) {
                                if (!containsLink(links, sublinks[k])) {
                                    first.getTournament().getReport().append(sublinks[k].getDescription());
                                    links.addElement(sublinks[k]);
                                    second.getTournament().setScore(second.getTournament().getScore() - 2);
                                    if (!second.getTournament().equals(first.getTournament())) {
                                        first.getTournament().setScore(first.getTournament().getScore() - 2);
                                        second.getTournament().getReport().append(sublinks[k].getDescription());
                                    }
                                }
                                if (quitFlag) {
                                    break;
                                }
                            }
                        }


                        pairMatcher.check(first, second);
                        if (pairMatcher.hasLinks()) {
                            Link[] sublinks = pairMatcher.getLinks();
                            for (int k = 0; k < sublinks.length; k++) {
                                if (!containsLink(links, sublinks[k])) {
                                    first.getTournament().getReport().append(sublinks[k].getDescription());
                                    links.addElement(sublinks[k]);
                                    second.getTournament().setScore(second.getTournament().getScore() - 2);
                                    if (!second.getTournament().equals(first.getTournament())) {
                                        first.getTournament().setScore(first.getTournament().getScore() - 2);
                                        second.getTournament().getReport().append(sublinks[k].getDescription());
                                    }
                                }
                                if (quitFlag) {
                                    break;
                                }
                            }
                        }



                        // Marks both matches as checked only when they clash in resources and
                        // time; other pairs stay as the reset left them.
                        setPairFlag(first, second, true);

                    }
                }
                if (quitFlag) {
                    break;
                }
            }

            if (quitFlag) {
                break;
            }
        }

        return ("");
    }

    public void setPairFlag(Match a, Match b, boolean cond) {

        a.setChecked(cond);
        b.setChecked(cond);

    }

    /**
     * True as soon as any stored match, other than one with the same id, clashes with the given
     * match in resources and time. An empty collection gives false, and with singlePass only the
     * first stored match is tested.
     */
    public boolean hasOverlapWith(Match match) {

        boolean quitFlag = Flags.singlePass;
        boolean val = false;

        for (int i = 0; i < this.segments.size(); i++) {

            Match compareTo = (Match) this.segments.elementAt(i);
            if (overlapsOther(match, compareTo)) {
                val = true;
                break;
            }
            if (quitFlag) {
                break;
            }
        }
        return (val);
    }

    /**
     * Matches count as the same when their ids are equal, so a separate object carrying a stored
     * match's id is not compared against that match.
     */
    public boolean overlapsOther(Match compareFrom, Match compareTo) {

        boolean val = false;

        if (!compareFrom.getId().equals(compareTo.getId())) {
            if (conflicts(compareFrom, compareTo) && timesOverlap(compareFrom, compareTo)) {
                val = true;
            }
        }
        return (val);
    }

    public Vector getSegments() {
        return (this.segments);
    }

    /**
     * Linear scan using Link.equals. It keeps scanning after a hit rather than returning early,
     * and an empty vector gives false. With singlePass only the first element is compared.
     */
    public boolean containsLink(Vector v, Link toFind) {
        boolean quitFlag = Flags.singlePass;
        boolean found = false;
        for (int z = 0; z < v.size(); z++) {
            if (toFind.equals((Link) v.elementAt(z))) {
                found = true;
            }
            if (quitFlag) {
                break;
            }
        }
        return (found);
    }

    /**
     * Writes each distinct link between a and the stored matches to sink using Link.toString
     * rather than getDescription, and leaves scores and reports untouched; it always returns the
     * empty string. Duplicates are suppressed only within this call.
     */
    public String reportLinks(Match a, OutputSink sink) {

        boolean quitFlag = Flags.singlePass;
        Team teamA = a.getFirstTeam();
        Team teamB = a.getSecondTeam();
        Court courtA = a.getCourt();
        Vector links = new Vector();

        LinkFinder linkFinder = new LinkFinder();
        ChainFinder chainFinder = new ChainFinder();
        PairMatcher pairMatcher = new PairMatcher();

        for (int i = 0; i < this.segments.size(); i++) {
            Match b = (Match) this.segments.elementAt(i);

            // A null entry ends the report early, keeping whatever was already written to sink.
            if (b == null) {
                return ("");
            }

            // Stored entries with a's id are skipped, so a may itself be in the collection. With
            // singlePass the skip is off and only the first entry is examined.
            if (!(a.getId().equals(b.getId()) && quitFlag == false)) {
                Team teamC = b.getFirstTeam();
                Team teamD = b.getSecondTeam();
                Court courtB = b.getCourt();

                // Link building mirrors solve: shared team names, then shared court name, then the
                // three finders, each guarded by the same duplicate check.
                if (conflicts(a, b) && timesOverlap(a, b)) {

                    if (teamC.getName().equals(teamA.getName()) || teamC.getName().equals(teamB.getName())) {
                        Link ln = new Link(teamC, b, a);
                        if (!containsLink(links, ln)) {
                            sink.append(ln.toString());
                            links.addElement(ln);
                        }
                    }


                    if (teamD.getName().equals(teamA.getName()) || teamD.getName().equals(teamB.getName())) {
                        Link ln = new Link(teamD, b, a);
                        if (!containsLink(links, ln)) {
                            sink.append(ln.toString());
                            links.addElement(ln);
                        }
                    }


                    if (courtB.getName().equals(courtA.getName())) {
                        Link c = new Link(courtB, b, a);
                        if (!containsLink(links, c)) {
                            sink.append(c.toString());
                            links.addElement(c);
                        }
                    }



                    linkFinder.check(a, b);

                    if (linkFinder.hasLinks()) {
                        Link[] sublinks = linkFinder.getLinks();
                        for (int k = 0; k < sublinks.length; k++) {
                            if (!containsLink(links, sublinks[k])) {
                                sink.append(sublinks[k].toString());
                                links.addElement(sublinks[k]);
                            }
                            if (quitFlag) {
                                break;
                            }
                        }
                    }

                    chainFinder.check(a, b);

                    if (chainFinder.hasLinks()) {
                        Link[] sublinks = chainFinder.getLinks();
                        for (int k = 0; k < sublinks.length; k++) {
                            if (!containsLink(links, sublinks[k])) {
                                sink.append(sublinks[k].toString());
                                links.addElement(sublinks[k]);
                            }
                            if (quitFlag) {
                                break;
                            }
                        }
                    }

                    pairMatcher.check(a, b);

                    if (pairMatcher.hasLinks()) {
                        Link[] sublinks = pairMatcher.getLinks();
                        for (int k = 0; k < sublinks.length; k++) {
                            if (!containsLink(links, sublinks[k])) {
                                sink.append(sublinks[k].toString());
                                links.addElement(sublinks[k]);
                            }
                            if (quitFlag) {
                                break;
                            }
                        }
                    }


                }
            }
            if (quitFlag) {
                break;
            }


        }

        return ("");
    }

    /**
     * Returns false straight away for IGNORED_TEAM matches, before the finders run. Otherwise the
     * three shared finders are checked on the pair first, so after this call they hold the results
     * for boxA and boxB. The pair clashes on any non-exempt shared team name, an equal court name,
     * or any finder link.
     */
    public boolean conflicts(Match boxA, Match boxB) {

        boolean val = false;

        if (touchesSpecial(boxA, boxB)) {
            return (false);
        }

        LinkFinder linkFinder = this.getLinkFinder();
        linkFinder.check(boxA, boxB);

        ChainFinder chainFinder = this.getChainFinder();
        chainFinder.check(boxA, boxB);

        PairMatcher pairMatcher = this.getPairMatcher();
        pairMatcher.check(boxA, boxB);


        boolean firstRef = false;
        boolean secondRef = false;

        String a1 = boxA.getFirstTeam().getName();
        String a2 = boxA.getSecondTeam().getName();


        // Teams named with one of these prefixes never clash by name
        if (a1.startsWith(Labels.PLACEHOLDER_PREFIX) || a1.startsWith(Labels.RESERVED_PREFIX)) {
            firstRef = true;
        }

        if (a2.startsWith(Labels.PLACEHOLDER_PREFIX) || a2.startsWith(Labels.RESERVED_PREFIX)) {
            secondRef = true;
        }


        // Only boxA's names are tested for the prefixes, which is enough: a name match needs
        // identical strings, so boxB's name carries the same prefix. For example, two matches
        // naming the same placeholder-prefixed team do not clash on that name, but they still
        // clash if they share a court.
        if ((boxA.getFirstTeam().getName().equals(boxB.getFirstTeam().getName()) && !firstRef)
                || (boxA.getFirstTeam().getName().equals(boxB.getSecondTeam().getName()) && !firstRef)
                || (boxA.getSecondTeam().getName().equals(boxB.getFirstTeam().getName()) && !secondRef)
                || (boxA.getSecondTeam().getName().equals(boxB.getSecondTeam().getName()) && !secondRef)
                || (boxA.getCourt().getName().equals(boxB.getCourt().getName()))
                || (linkFinder.hasLinks())
                || (chainFinder.hasLinks())
                || (pairMatcher.hasLinks())) {
            val = true;
        }

        return (val);
    }

    /**
     * Returns false when either match has no tournament. End times come from Match.getEndTime,
     * which is passed each tournament's hours and minutes as offsets.
     */
    public boolean timesOverlap(Match boxA, Match boxB) {

        Tournament tA = boxA.getTournament();
        Tournament tB = boxB.getTournament();
        if (tA == null || tB == null) {
            return (false);
        }

        GregorianCalendar calendar = this.getCalendarOne();
        GregorianCalendar compare = this.getCalendarTwo();
        calendar.setTime(boxA.getSlot().getTime());
        compare.setTime(boxB.getSlot().getTime());

        int[] offsetsA = new int[2];
        offsetsA[1] = tA.getMinutes();
        offsetsA[0] = tA.getHours();

        int[] offsetsB = new int[2];
        offsetsB[1] = tB.getMinutes();
        offsetsB[0] = tB.getHours();

        long timeA = boxA.getStartTime();
        long timeB = boxB.getStartTime();

        long timeC = boxA.getEndTime(offsetsA);
        long timeD = boxB.getEndTime(offsetsB);

        // The two time ranges overlap if they share an end point or one reaches into the other
        if (timeA == timeB) {
            return (true);
        }
        if (timeC == timeD) {
            return (true);
        }
        if (timeA > timeB && timeA < timeD) {
            return (true);
        }
        if (timeC > timeB && timeC < timeD) {
            return (true);
        }
        if (timeB > timeA && timeB < timeC) {
            return (true);
        }
        if (timeD > timeA && timeD < timeC) {
            return (true);
        }
        // These two catch one range containing the other, such as B from 10:15 to 10:45 inside A
        // from 10 to 11.
        if (timeA <= timeB && timeC >= timeD) {
            return (true);
        }
        if (timeB <= timeA && timeD >= timeC) {
            return (true);
        }

        return (false);
    }

    /**
     * Recreates the shared finder if the static field is null; the other four getters follow the
     * same lazy pattern.
     */
    public LinkFinder getLinkFinder() {
        if (SegmentCollection.linkFinder == null) {
            SegmentCollection.linkFinder = new LinkFinder();
        }
        return SegmentCollection.linkFinder;
    }

    public ChainFinder getChainFinder() {
        if (SegmentCollection.chainFinder == null) {
            SegmentCollection.chainFinder = new ChainFinder();
        }
        return SegmentCollection.chainFinder;
    }

    public PairMatcher getPairMatcher() {
        if (SegmentCollection.pairMatcher == null) {
            SegmentCollection.pairMatcher = new PairMatcher();
        }
        return SegmentCollection.pairMatcher;
    }

    public DateCache getCalendarOne() {
        if (SegmentCollection.calendarOne == null) {
            SegmentCollection.calendarOne = new DateCache();
        }
        return SegmentCollection.calendarOne;
    }

    public DateCache getCalendarTwo() {
        if (SegmentCollection.calendarTwo == null) {
            SegmentCollection.calendarTwo = new DateCache();
        }
        return SegmentCollection.calendarTwo;
    }
}
