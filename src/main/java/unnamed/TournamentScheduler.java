/*
 * Builds a list of matches between two groups of teams. buildSchedule copies both tables into
 * sorted arrays, and generateSchedule merges them by name and pads an odd count with a bye. It
 * then rotates a round-robin Permutation, keeping only pairings across the two groups, until a
 * game cap is reached. assignSlots then reorders those matches in a cycling pair pattern, gives
 * them consecutive time slots and appends reversed copies. All steps share the tournament, its
 * courts and the slots array set in the constructor; any slot lookup past the end of slots reuses
 * the last entry.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class TournamentScheduler {
	
	private Tournament tournament;
	
	/**
	 * Indexed by match position; slots must hold at least one entry, since every lookup falls back
	 * to slots[slots.length - 1].
	 */
	private CalendarValue [] slots;
	
	/**
	 * Cycled through by the count of kept matches unless the context says each team brings its own
	 * court.
	 */
	private Court [] courts;
	
	/**
	 * Printed by printPairs between the two names of each pair; built once when the class loads.
	 */
	private static String separator;

	static {
		char[] chars = "".toCharArray();
		int[] key = {49, 17, 73, 59, 18};
		for (int i = 0; i < chars.length; i++) {
			chars[i] ^= key[i % 5];
		}
		separator = new String(chars).intern();
	}
	
	public TournamentScheduler(Tournament tournament, CalendarValue [] slots) {
		
		this.tournament = tournament;
		
		this.slots = slots;
		
		this.courts = this.tournament.getCourts();
	}


    /**
     * Counts home teams whose name matches any away team, then returns the triangular number of
     * that count; for example, 3 shared names give 1+2+3 = 6, and no shared names or an empty
     * array give 0.
     */
    public int overlapScore( Team [] homeTeams, Team [] awayTeams ) {
    	
    	int score = 0;
    	
    	for (int i = 0; i < homeTeams.length; i++) {
        	
        	for (int j = 0; j < awayTeams.length; j++) {
            	
            	if (homeTeams[i].getName().equals(awayTeams[j].getName())) {
            	
            		score++;
            		
            		// each home team counts at most once
            		break;
            	}
            }
        }
    	
    	// triangular number of the overlap count
    	int numOverLapTeams = 0;
    	
    	for (int i = 1; i < score + 1; i++) {
    		
    		numOverLapTeams += i;
    	}
    	
		return numOverLapTeams;
	}
    
    
    /**
     * Only the table values are used, in enumeration order; the keys are ignored and both arrays
     * are sorted before scheduling.
     */
    public Vector buildSchedule(Hashtable home, Hashtable away, int maxGames) {
    	
    	Team [] homeTeams = new Team[home.size()];
    	
    	Team [] awayTeams = new Team[away.size()];
    	
    	int i = 0;
    	
    	for (Enumeration e = home.elements(); e.hasMoreElements();i++) {
        	
    		homeTeams[i] = (Team) e.nextElement();
        	
    	}
    	
    	i = 0;
    	
    	for (Enumeration e = away.elements(); e.hasMoreElements();i++) {
        	
    		awayTeams[i] = (Team) e.nextElement();
        	
    	}
    	
    	ArrayUtil.sort(homeTeams);
    	
    	ArrayUtil.sort(awayTeams);

    	return generateSchedule(homeTeams, awayTeams, maxGames);
    }
    
    
    /**
     * true selects CompactRenderer and false selects ApproxStrategy, both built from the
     * tournament options; generateSchedule asks the result for per-court match options.
     */
    public Renderer newSolver(boolean isDiff) {
        
    	return isDiff ? (Renderer) new CompactRenderer(this.tournament.getOptions()) : (Renderer) new ApproxStrategy(
				this.tournament.getOptions());
    }
    
    
    /**
     * Removes the matches it places from the given schedule vector, so callers must not reuse that
     * vector afterwards.
     */
    public Vector assignSlots( Team [] homeTeams, Team [] awayTeams, Vector schedule) {
    	
    	String [] hArray = new String[homeTeams.length];
    	
    	String [] aArray = new String[awayTeams.length];
    	
		String [][] optimalSchedule = new String[schedule.size()][2];
		
		for (int i = 0; i < hArray.length; i++){
			
			hArray[i] = homeTeams[i].getName();
		}
		
		for (int i = 0; i < aArray.length; i++){
			
			aArray[i] = awayTeams[i].getName();
		}
		
		Vector newSchedule = new Vector();
		
		String [] largerTeamArray = (hArray.length >= aArray.length) ? hArray : aArray;
		
		String [] smallerTeamArray = (largerTeamArray == hArray) ? aArray : hArray;
		
		int largerArraylength = largerTeamArray.length;
		
		int smallerArraylength = smallerTeamArray.length;
		
		int totalPairs = largerArraylength * smallerArraylength;
		
		int step = largerArraylength;
		
		// Gives the first multiple of the larger length divisible by the smaller, capped at the
		// product. Example: 3 home (A,B,C) and 2 away (X,Y) give 6, so multiple becomes 5 and the
		// loop yields AX, BY, CX, AY, BX, CY, which is every pair once.
		int multiple = findSlotCount(largerArraylength, smallerArraylength, totalPairs, step);

		// Turns the cycle length into the zero-based index of its last pair.
		multiple-=1;
		
		int j = 0;
		for (int i = 0; i < optimalSchedule.length; i++, j++) {
			
			optimalSchedule[i][0] = largerTeamArray[i % largerArraylength];
			
			optimalSchedule[i][1] = smallerTeamArray[j % smallerArraylength];
			
			// shift the second column once per full cycle so pairs do not repeat
			if (i != 0) { if (i == multiple) {

				j += 1;

				multiple += step;
			} 
			
			}
		}

		int timeSlotIdx = 0;
		
		int totalCombinations = awayTeams.length * homeTeams.length;
		
		for (int i = 0; i < optimalSchedule.length; i++) {
			
			// Stops once as many rows as there are home/away combinations have been tried, even if
			// optimalSchedule is longer.
			if (i == totalCombinations) { break; }
			
			// Finds the match in either team order, so the orientation in the grid does not have
			// to match the match's own order.
			Match match = removeMatchingPair(optimalSchedule[i], schedule);
			
			if (match != null) {
				
				CalendarValue slot = timeSlotIdx >= this.slots.length ? this.slots[this.slots.length - 1] : this.slots[ timeSlotIdx++ ];
				
				match.setSlot( slot );

				newSchedule.addElement(match);
			}
		}
		
		// Runs once for each match still left in schedule after the removals above, copying the
		// placed match at the same index with its teams reversed and the next slot.
		for (int i = 0; i < schedule.size(); i++) {

			Match copy = ((Match)newSchedule.elementAt(i)).copy();
			
			MatchUtil.reverse(copy);
			
			CalendarValue slot = timeSlotIdx >= this.slots.length ? this.slots[this.slots.length - 1] : this.slots[ timeSlotIdx++ ];
			
			copy.setSlot( slot );
			
			newSchedule.addElement(copy);
		}
		
		 
    	return newSchedule;
	}
    
    
    public void printPairs(String [][] optimalSchedule){
    
    	for (int i = 0; i < optimalSchedule.length; i++) {
		
			System.out.println(optimalSchedule[i][0] + separator + optimalSchedule[i][1]);
		}
    }
    
   
	/**
	 * Steps counter by cCounter until slotCount divides it or it reaches d; with counter =
	 * cCounter = 4, slotCount 2 and d 8, it returns 4 at once.
	 */
	public int findSlotCount(int counter, int slotCount, int d, int cCounter) {
	
		if (counter >= d) { return d; }
		
		if (!isNonInteger(counter, slotCount)) { return counter; }
		
		return findSlotCount(counter+cCounter, slotCount, d, cCounter);
	}
    
	
    /**
     * True only when the quotient has a positive fractional part; 3/2 gives 0.5 and true, 4/2
     * gives 0 and false, and negative quotients give false.
     */
    public boolean isNonInteger( double dividend, double divisor ) {
    	
    	double quotient = dividend / divisor;
    	
    	double truncect = quotient - (int)quotient;
    	
		return truncect > 0.0  && truncect < 1.0;
	}
    
    
    public void swapTeams( Match match ) {

        Team temp = match.getFirstTeam();        
        
        match.setFirstTeam( match.getSecondTeam() );
        
        match.setSecondTeam( temp );
    }

    
    /**
     * Returns the first match whose team names equal the pair in either order, after removing it
     * from schedule; returns null and leaves schedule unchanged when none matches.
     */
    public Match removeMatchingPair(String [] optimalPair, Vector schedule){
    
    	for (int i = 0; i < schedule.size(); i++) {
			
    		Match m = (Match) schedule.elementAt(i);
    		
    		String oneA = optimalPair[0], oneB =optimalPair[1], twoA = m.getFirstTeam().getName(), twoB = m.getSecondTeam().getName();
    	
    		if (oneA.equals(twoA) && oneB.equals(twoB)){
        	
    			schedule.removeElementAt(i);
        	
    			return m;
        	}
        	
        	else if (oneA.equals(twoB) && oneB.equals(twoA)){
        		
        		schedule.removeElementAt(i);
            	
        		return m;
        	}
		}
    	
    	return null;
    }
    
    
    /**
     * Returns the product if it already reaches value; otherwise it starts from twice the product
     * and adds the product until value is reached. For 3×2: value 7 gives 12, value 20 gives 24.
     * The multiple > 0 guard ends the loop for a zero product.
     */
    public int multipleAtLeast( int leftSide, int rightSide, int value ) {

        int multiple = leftSide * rightSide;
        
        if (multiple >= value) {
            
        	return multiple;
        }
        
        multiple = multiple + multiple;
        
        while (multiple < value && multiple > 0) {

            multiple += leftSide * rightSide;
        }
        
        return multiple;
	}

    /**
     * Keeps at most maxGames matches: the rotation stops at numGames kept matches, assignSlots
     * reorders them and the final loop truncates the result.
     */
    public Vector generateSchedule( Team [] homeTeams, Team [] awayTeams, int maxGames ) {
    
    	ScheduleGenerator scheduler = new ScheduleGenerator(this.tournament);
    	
    	Renderer solver = newSolver(AppContext.getInstance().isCompactMode());
    	
    	Vector schedule = new Vector();
        
        int numGames = multipleAtLeast(homeTeams.length, awayTeams.length, maxGames);
        
        Team[] teams = null;
        
        // Keyed by name, so a team listed in both groups is scheduled once, and the home entry
        // wins.
        Hashtable ht = new Hashtable();
        
        for (int i = 0; i < homeTeams.length; i++) {
        	
        	if (!ht.containsKey(homeTeams[i].getName())) {
        	
        		ht.put(homeTeams[i].getName(), homeTeams[i]);
        	}
		}
        
        for (int i = 0; i < awayTeams.length; i++) {
        	
        	if (!ht.containsKey(awayTeams[i].getName())) {
        	
        		ht.put(awayTeams[i].getName(), awayTeams[i]);
        	}
		}
        
        // pad an odd team count with a placeholder team
		if (ht.size() % 2 != 0) { ht.put(Labels.BYE, new Team(Labels.BYE)); }
		
		teams = new Team[ht.size()];
		
		int i = 0;
		
		for (Enumeration e = ht.elements(); e.hasMoreElements(); i++) {
			
			teams[i] = (Team) e.nextElement();
		}
		
		int setSize = 0;
        
        int teamCount = teams.length;
        
        Permutation permutation = new Permutation( teamCount );

        i = 0;
        
        // Leaves only through the labelled breaks once numGames matches are kept.
        roundOut: while ( i > -1 ) {
            
            // && binds tighter than ||: without continuous rotation, or with fewer than 4 teams,
            // the permutation restarts after every teamCount - 1 rounds, which is one full round
            // robin.
            if (!AppContext.getInstance().isContinuousRotation() && i % ( teamCount - 1 ) == 0 || teamCount < 4 && i % ( teamCount - 1 ) == 0) {
            
            	i = 0;
                permutation.reset();
            }

            int[][] number = null;
            
            // On odd rounds, the home and away of the first pair swap, working on a copy so the
            // permutation is untouched.
            if (!AppContext.getInstance().isContinuousRotation() && i % 2 != 0 || teamCount < 4 && i % 2 != 0) {
            	
                number = swapFirstPair(permutation.getPairs());
            }
            
            else {
            	
            	number = permutation.getPairs();
            }
            
            for (int j = 0; j < teamCount / 2; j++) {

                // Pair entries are numbered from 1, hence the -1.
                Team home = teams[number[j][0] - 1];

                Team away = teams[number[j][1] - 1];
                
                // Checked before the bye test, so a cap of 0 ends the loop before any match is
                // built.
                if (setSize == numGames) { break roundOut; }

                Court court = courts[setSize % this.courts.length];

                if (AppContext.getInstance().usesTeamCourts()) {

                    court = home.getCourt();
                }

                CalendarValue calendar = setSize >= this.slots.length ? this.slots[this.slots.length - 1] : this.slots[ setSize ];    

                // Bye pairings use no court, slot or count.
                if ( home.getName().equals(Labels.BYE) || away.getName().equals(Labels.BYE)) { continue; }
                
                Toggle strategy = scheduler.checkConstraints(home, away, court, calendar);
                
                Match m = new Match( home, away, court, calendar, setSize, this.tournament, strategy );
                
                m.setOptions( solver.getOptions( court.toString() ) );
                
                // Only pairings that cross the two groups are kept; setSize counts kept matches,
                // so it also drives court and slot choice.
                if (!isDuplicate(m, homeTeams, awayTeams)) {
                	
                	schedule.addElement(m);
                	
                	setSize++;
                }
                
                if (numGames > 0 && setSize == numGames ) { break roundOut; }
            }
            
            permutation.rotate();
            
            i++;
        }
        
        schedule = assignSlots(homeTeams, awayTeams, schedule);
        
        Vector legitSchedule = new Vector();
        
        for (int j = 0; j < maxGames && j < schedule.size(); j++) {

            legitSchedule.addElement(schedule.elementAt(j));
        }
        
        return legitSchedule;
    }
    
    
    /**
     * Moves a copy of the match forward, up to 100 steps, while any scheduled match both conflicts
     * and overlaps in time with it. If the result lands at or past the fixed millisecond limit
     * after the start, the calculator time is reset instead.
     */
    public CalendarValue findFreeSlot(Vector schedule, Match match) {
		
    	TimeSlotCalculator calc = new TimeSlotCalculator(this.tournament);
		
    	SegmentCollection collection = new SegmentCollection();

    	calc.setCalendar(match.getSlot());
    	
        calc.setSuppressed(false);

        Match copy = match.copy();
        
        long threeAm = copy.getSlot().getMillis() + 82800000L;
        
        for (int tries = 0; tries < 100; tries++) {
        	
        	boolean canTake = false;
        	
        	for (int i = 0; i < schedule.size(); i++) {
        		
        		Match m = ((Match) schedule.elementAt(i));
        		
        		if (collection.conflicts(m, copy ) && collection.timesOverlap(m, copy)) {
                	
                	canTake = true;
                }     		
			}
        	
        	if (!canTake) { break; }
        	
        	copy.setSlot(calc.advanceCalendar());
        }

        if (copy.getSlot().getMillis() >= threeAm) {
        	
            calc.resetTime();

            copy.setSlot(calc.getCalendarCopy());
        }
        
        return copy.getSlot();
	}
    
    
    /**
     * True when both teams lie in the same group and neither appears in both; for example, two
     * home-only teams give true, and a home-only team against an away-only team gives false.
     */
    public boolean isDuplicate(Match copy, Team[] homeTeams, Team[] awayTeams) {
    	
    	Team home = copy.getFirstTeam();
    	
    	Team away = copy.getSecondTeam();
    	
    	boolean homeInGroupOne = containsTeam(home, homeTeams);
    	
    	boolean homeInGroupTwo = containsTeam(home, awayTeams);
    	
    	boolean awayInGroupOne = containsTeam(away, homeTeams);
    	
    	boolean awayInGroupTwo = containsTeam(away, awayTeams);
    	
    	// a team present in both groups never makes the pairing a duplicate
    	if (homeInGroupOne && homeInGroupTwo) { return false; }
    	
    	if (awayInGroupOne && awayInGroupTwo) { return false; }

    	if ((homeInGroupOne && awayInGroupOne) || (homeInGroupTwo && awayInGroupTwo)) {
    		
    		return true;
    	}
    	
		return false;
	}


	/**
	 * Matches by name rather than identity; an empty array gives false.
	 */
	public boolean containsTeam(Team t, Team[] arr) {
		
		for (int i = 0; i < arr.length; i++) {
			
			if (t.getName().equals(arr[i].getName())) {
				return true;
			}
		}
		return false;
	}


	/**
	 * Copies each row using the first row's length, then swaps the two entries of the first row;
	 * source must have at least one row.
	 */
	public int[][] swapFirstPair(int[][] source) {

    	int[][] dest = new int [source.length][source[0].length];
    	
    	for (int i = 0; i < source.length; i++) {
        	
			System.arraycopy(source[i], 0, dest[i], 0, source[0].length);
		}

    	int temp = dest[0][0];

        dest[0][0] = dest[0][1];
        
        dest[0][1] = temp;
        
		return dest;
	}
}
