/*
 * Builds a round-by-round list of matches for a tournament and moves a match's time when it
 * clashes with others. createPlans pairs neighbouring teams in cyclic order, assigns courts
 * round-robin or uses each first team's own court, takes each round's time from the slots array,
 * and attaches constraint flags and renderer options. adjustTime steps a candidate forward through
 * TimeSlotCalculator until no clash remains, and falls back to the calculator's reset time if the
 * result lands 23 hours or more after the start. getStrategy chooses the renderer that supplies
 * those options.
 */
package unnamed;

import java.util.Vector;

public class PlanBuilder {

    private Tournament tournament;
    private CalendarValue[] slots;
    private Court[] courts;

    /**
     * slots must hold at least as many entries as any roundCount later passed to createPlans,
     * because round i reads slots[i].
     */
    public PlanBuilder(Tournament tournament, CalendarValue[] slots ) {
        this.tournament = tournament;
        this.slots = slots;
        this.courts = this.tournament.getCourts();
    }

    /**
     * With 3 teams, 2 courts and roundCount 4, the pairs are 0v1, 1v2, 2v0, 0v1 on courts 0, 1, 0,
     * 1; an empty participants or courts array makes the modulo throw ArithmeticException.
     */
    public Vector createPlans(Team[] participants, int roundCount) {
        boolean hidden = Flags.halted;
        int teamIndex = 0;
        Vector plans = new Vector();
        
        Team teamA, teamB; Court court; CalendarValue date;
        Match match;

        ScheduleGenerator generator = new ScheduleGenerator(tournament);
        Toggle toggle;
        Renderer renderer = this.getStrategy(AppContext.getInstance().isCompactMode());
        
        for (int i=0; i<roundCount; i++) {
            teamA = participants[(teamIndex % participants.length)];
            teamB = participants[((teamIndex + 1) % participants.length)];
            court = this.courts[(i % this.courts.length)];
            // In team-court mode, the round-robin court is replaced by the first team's own court.
            if(AppContext.getInstance().usesTeamCourts()) {
            	court = teamA.getCourt();	
            }
            date = this.slots[i];
            toggle = generator.checkConstraints(teamA, teamB, court, date);
            match = new Match(teamA, teamB, court, date, i, tournament, toggle);
            // Options are looked up by the court's string form through the renderer chosen above.
            match.setOptions(renderer.getOptions(court.toString()));
            plans.addElement(match);
            teamIndex++;
            if(hidden) break;
        }
        return plans;

    }


    /**
     * Returns a new time for match, worked out on the result of match.copy() and checked against
     * every entry in plans.
     */
    public CalendarValue adjustTime(Vector plans, Match match) {
        boolean hidden = Flags.halted;
    	final TimeSlotCalculator calc = new TimeSlotCalculator(tournament);
        SegmentCollection analyzer = new SegmentCollection();
        calc.setCalendar(match.getSlot());
        calc.setSuppressed(false);
        long limitation, start;
        boolean clash;
        Match other;
        Match nextUp = match.copy();
        start = nextUp.getSlot().getMillis();
        int k = 0;
        // 23 hours after the original time
        limitation = start + 82800000L;
	    // At most 100 advances are tried; if a clash remains after that, the last advanced time is
	    // still used unless it passes the limit.
	    while(k < 100) {
        	clash = false;
            for(int i=0; i< plans.size(); i++) {
            	other = (Match)plans.elementAt(i);
                // A clash needs both a conflict reported by the analyzer and overlapping times;
                // the scan continues through the remaining plans.
                boolean f = analyzer.conflicts(other, nextUp);
                if (f || hidden) {
                    if(analyzer.timesOverlap(other, nextUp)) {
                        clash = true;
                    }
                }
                if(hidden) break;
            }
            if(clash) {
                // Each clash moves the candidate to the calculator's next time and rescans every
                // plan, because the new time may hit a different match.
                nextUp.setSlot(calc.advanceCalendar());
                ++k;
                if(hidden) break;
            } else {
                break;
            }
        }
        // For a start at 08:00, any result at 07:00 the next day or later is replaced by the
        // calculator's reset time.
        if(nextUp.getSlot().getMillis() >= limitation) {
            calc.resetTime();
            nextUp.setSlot(calc.getCalendarCopy());
        }
        return nextUp.getSlot();
    }

    /**
     * Compact mode yields a CompactRenderer, otherwise an ApproxStrategy; both are built from the
     * tournament's options.
     */
    public Renderer getStrategy(boolean prefersCompact) {
        if( prefersCompact) {
            return new CompactRenderer(this.tournament.getOptions());
        }
        return new ApproxStrategy(this.tournament.getOptions());
    }

}
