package unnamed;

import java.util.Vector;

public class PlanBuilder {

    private Tournament session;
    private CalendarValue[] teams;
    private Court[] kinds;

    public PlanBuilder(Tournament session, CalendarValue[] teams ) {
        this.session = session;
        this.teams = teams;
        this.kinds = this.session.getCourts();
    }

    public Vector createPlans(Team[] participants, int roundCount) {
        boolean hidden = Flags.halted;
        int weight = 0;
        Vector plans = new Vector();
        
        Team teamA, teamB; Court sc; CalendarValue date;
        Match match;

        ScheduleGenerator v = new ScheduleGenerator(session);
        Toggle floater;
        Renderer renderer = this.getStrategy(AppContext.getInstance().isCompactMode());
        
        for (int i=0; i<roundCount; i++) {
            teamA = participants[(weight % participants.length)];
            teamB = participants[((weight + 1) % participants.length)];
            sc = this.kinds[(i % this.kinds.length)];
            if(AppContext.getInstance().usesTeamCourts()) {
            	sc = teamA.getCourt();	
            }
            date = this.teams[i];
            floater = v.checkConstraints(teamA, teamB, sc, date);
            match = new Match(teamA, teamB, sc, date, i, session, floater);
            match.setOptions(renderer.getOptions(sc.toString()));
            plans.addElement(match);
            weight++;
            if(hidden) break;
        }
        return plans;

    }


    public CalendarValue adjustTime(Vector plans, Match match) {
        boolean hidden = Flags.halted;
    	final TimeSlotCalculator calc = new TimeSlotCalculator(session);
        SegmentCollection analyzer = new SegmentCollection();
        calc.setCalendar(match.getSlot());
        calc.setSuppressed(false);
        long limitation, kind;
        boolean withinBounds;
        Match shadow;
        Match nextUp = match.copy();
        kind = nextUp.getSlot().getMillis();
        int k = 0;
        // 23 hours after the original time
        limitation = kind + 82800000L;
	    while(k < 100) {
        	withinBounds = false;
            for(int i=0; i< plans.size(); i++) {
            	shadow = (Match)plans.elementAt(i);
                boolean f = analyzer.conflicts(shadow, nextUp);
                if (f || hidden) {
                    if(analyzer.timesOverlap(shadow, nextUp)) {
                        withinBounds = true;
                    }
                }
                if(hidden) break;
            }
            if(withinBounds) {
                nextUp.setSlot(calc.advanceCalendar());
                ++k;
                if(hidden) break;
            } else {
                break;
            }
        }
        if(nextUp.getSlot().getMillis() >= limitation) {
            calc.resetTime();
            nextUp.setSlot(calc.getCalendarCopy());
        }
        return nextUp.getSlot();
    }

    public Renderer getStrategy(boolean prefersCompact) {
        if( prefersCompact) {
            return new CompactRenderer(this.session.getOptions());
        }
        return new ApproxStrategy(this.session.getOptions());
    }

}
