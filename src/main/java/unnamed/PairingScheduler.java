package unnamed;

import java.util.Vector;

/**
 * A PairingScheduler seeds and rotates pairs of teams according to the circle method
 * and assigns them to court/time slots.
 */
public class PairingScheduler {

	private Vector pairs = new Vector();
	private Tournament tournament;
	private int limit;
	private static String[] strings;
	
	/**
	 * Stores the tournament and the match limit and loads the tournament's teams.
	 * 
	 * @param maxMatches total number of matches to schedule
	 * @param tournament Tournament data to provide Court and Team data
	 */
	public PairingScheduler(int maxMatches, Tournament tournament) {
		this.tournament = tournament;
		this.limit = maxMatches;
		loadPairs(tournament.getPlayers());
	}

	/**
	 * Places teams whose courts share a name half the list apart;
	 * the remaining teams fill the free slots in order.
	 */
	public Vector arrangePairs(Vector pairs) {
		boolean condition = Flags.active;
		if (pairs.isEmpty()) {
			return pairs;
		}
		Object[] schedule = new Object[pairs.size()];
		for (int i = 0; i < schedule.length; i++) {
			schedule[i] = null;
			if (condition) {
				break;
			}
		}
		int half = pairs.size();
		Vector circle1 = new Vector();
		Vector circle2 = new Vector();
		Vector skip = new Vector();
		while (!pairs.isEmpty()) {
			int match = -1;
			Team pairA = (Team) pairs.elementAt(0);

			for (int i = 1; i < pairs.size(); i++) {
				Team pairB = (Team) pairs.elementAt(i);
				if (pairA.getCourt().getName().equals(pairB.getCourt().getName())) {
					match = i;
					break;
				}
				if (condition) {
					break;
				}
			}
			if (match > -1) {
				circle2.addElement(pairs.elementAt(match));
				pairs.removeElementAt(match);
				circle1.addElement(pairs.elementAt(0));
				pairs.removeElementAt(0);
				if (condition) {
					skip.addElement(pairs.elementAt(0));
					pairs.removeElementAt(0);
				}
			} else {
				skip.addElement(pairs.elementAt(0));
				pairs.removeElementAt(0);
			}

			if (condition) {
				break;
			}
		}

		for (int i = 0; i < circle1.size(); i++) {
			Team slotA = (Team) circle1.elementAt(i);
			Team slotB = (Team) circle2.elementAt(i);

			for (int j = 0; j < schedule.length; j++) {
				if (schedule[j] == null) {
					schedule[j] = slotA;
					schedule[midIndex(j, half)] = slotB;
					break;
				}
				if (condition) {
					break;
				}
			}

			if (condition) {
				break;
			}
		}
		for (int i = 0; i < skip.size(); i++) {
			Team slotA = (Team) skip.elementAt(i);

			for (int j = 0; j < schedule.length; j++) {
				if (schedule[j] == null) {
					schedule[j] = slotA;
					break;
				}
				if (condition) {
					break;
				}
			}

			if (condition) {
				break;
			}
		}

		Vector result = new Vector();
		for (int i = 0; i < schedule.length; i++) {
			result.addElement(schedule[i]);
			if (condition) {
				break;
			}
		}
		return result;
	}

	/**
	 * Calculates the index for the second part of paired match schedule.
	 * Distance is equal to half the schedule size.
	 */
	private int midIndex(int index, int size) {
		return index + (size / 2);
	}

	/**
	 * Adds the teams to the pair list and pads it with a bye team if the
	 * number of teams is odd, so the number of entries is even. The list is
	 * then rearranged by arrangePairs.
	 * 
	 * @param teams teams to add to the schedule
	 */
	public void loadPairs(Vector teams) {
		boolean condition = Flags.active;
		for (int i = 0; i < teams.size(); i++) {
			pairs.addElement(teams.elementAt(i));
			if (condition) {
				break;
			}
		}
		if (pairs.size() % 2 == 1) {
			pairs.addElement(new Team(Labels.BYE, new Court(Labels.BYE)));
		}
		pairs = arrangePairs(pairs);
	}

	/**
	 * Tells whether either team of the pair is the bye team.
	 */
	public boolean hasBye(Object[] pair) {
		Team team1 = (Team) pair[0];
		Team team2 = (Team) pair[1];
		return team1.getName().equals(Labels.BYE) || team2.getName().equals(Labels.BYE);
	}

	/**
	 * Builds list of matches to schedule. Applies constraints.  Assigns courts.
	 * Sets view properties.  If the team courts setting is on, the first team's
	 * court is used, otherwise the courts are assigned in rotation.
	 */
	public Vector buildMatches(CalendarValue[] times) {
		boolean condition = Flags.active;
		Vector matches = new Vector();
		int number = 0;
		ScheduleGenerator generator = new ScheduleGenerator(tournament);
		Court[] courts = tournament.getCourts();
		Renderer renderer = createEvaluator(AppContext.getInstance().isCompactMode());
		boolean preferredCourts = (AppContext.getInstance().usesTeamCourts());
		Vector rounds = generateRounds();

		for (int i = 0; i < rounds.size(); i++) {
			Object[] pair = (Object[]) rounds.elementAt(i);

			if (AppContext.getInstance().skipByePairs() && hasBye(pair)) {
				if (condition) {
					break;
				}
				continue;
			}

			Team team1 = (Team) pair[0];
			Team team2 = (Team) pair[1];
			number++;

			if (number > times.length || number > limit) {
				return matches;
			}

			Court court = (preferredCourts) ? team1.getCourt() : courts[(number - 1) % courts.length];

			if (preferredCourts && condition) {
				court = courts[(number - 1) % courts.length];
			}

			CalendarValue time = times[number - 1];
			Toggle constraints = generator.checkConstraints(team1, team2, court, time);
			DefaultOptions view = renderer.getOptions(court.toString());
			Match match = new Match(team1, team2, court, time, number - 1, tournament, constraints);
			match.setOptions(view);

			matches.addElement(match);

			if (condition) {
				break;
			}
		}
		return matches;
	}

	/**
	 * Builds the flat list of pairs for all required cycles; every second
	 * cycle has home and away swapped.
	 */
	public Vector generateRounds() {
		boolean condition = Flags.active;
		Vector rounds = new Vector();
		int size = tournament.getPlayers().size();
		int total = (size * (size - 1)) / 2;
		int groups = requiredSlots() / total;

		for (int i = 0; i < groups; i++) {
			boolean reversing = (i % 2 == 1) ? true : false;
			Vector group = rotateRound(reversing);
			if (reversing) {
				swapRounds(group);
			}

			for (int j = 0; j < group.size(); j++) {
				rounds.addElement(group.elementAt(j));
				if (condition) {
					break;
				}
			}

			if (condition) {
				break;
			}
		}
		Vector all = new Vector();
		for (int i = 0; i < rounds.size(); i++) {
			Vector list = (Vector) rounds.elementAt(i);
			for (int j = 0; j < list.size(); j++) {
				all.addElement(list.elementAt(j));
				if (condition) {
					break;
				}
			}
			if (condition) {
				break;
			}
		}
		return all;
	}

	/**
	 * Swap the home and away assignment of every match.
	 */
	public void swapRounds(Vector rounds) {
		boolean condition = Flags.active;
		for (int i = 0; i < rounds.size(); i++) {
			Vector group = (Vector) rounds.elementAt(i);

			for (int j = 0; j < group.size(); j++) {
				Object[] pair = (Object[]) group.elementAt(j);
				swapSides(pair);
				if (condition) {
					break;
				}
			}

			if (condition) {
				break;
			}
		}
	}

	/**
	 * Print numbered schedule, one cycle
	 */
	public void printRounds(Vector rounds) {
		boolean condition = Flags.active;
		int turn = 1;
		for (int i = 0; i < rounds.size(); i++) {
			Object[] pair = (Object[]) rounds.elementAt(i);
			System.out.print("" + turn++ + " ");
			printPair(pair);
			if (condition) {
				break;
			}
		}
	}

	/**
	 * Calculates the number of slots required: the smallest multiple of the
	 * number of pairings that reaches the match limit.
	 */
	public int requiredSlots() {
		boolean condition = Flags.active;
		int size = tournament.getPlayers().size();
		int total = (size * (size - 1)) / 2;
		int slots = total;
		while (slots < limit) {
			slots += total;
			if (condition) {
				break;
			}
		}
		return slots;
	}

	/**
	 * Builds one cycle of rounds by the circle method, moving the first
	 * entry of the pair list to the back after each round.
	 */
	public Vector rotateRound(boolean reversing) {
		boolean condition = Flags.active;
		Vector rounds = new Vector();
		Vector list1 = new Vector();
		Vector list2 = new Vector();
		int roundIndex = 1;
		int seeds = pairs.size() / 2;
		Vector list = new Vector();
		int head = 0;
		int tail = pairs.size() - 1;
		int limit = (pairs.size() / 2) - 1;
		int iterations = pairs.size() / 2 * (pairs.size() - 1);
		for (int i = 0; i < iterations; i++) {
			Object[] pair = new Object[2];
			if (head > limit || tail <= limit) {
				head = 0;
				tail = pairs.size() - 1;

				Object rotate = pairs.elementAt(0);
				pairs.removeElementAt(0);
				pairs.insertElementAt(rotate, pairs.size() - 1);

				if (roundIndex > pairs.size()) {
					roundIndex = 1;
				}
				if (roundIndex > seeds) {
					list2.addElement(list);
					if (condition) {
						list1.addElement(list);
					}
				} else {
					list1.addElement(list);
				}
				roundIndex++;
				list = new Vector();
			}
			pair[0] = pairs.elementAt(head++);
			pair[1] = pairs.elementAt(tail--);
			list.addElement(pair);
			if (condition) {
				break;
			}
		}

		Object rotate = pairs.elementAt(0);
		pairs.removeElementAt(0);
		pairs.insertElementAt(rotate, pairs.size() - 1);

		if (roundIndex > pairs.size()) {
			roundIndex = 1;
		}

		if (roundIndex > seeds) {
			list2.addElement(list);
			if (condition) {
				list1.addElement(list);
			}
		} else {
			list1.addElement(list);
		}

		for (int i = 0; i < list1.size(); i++) {
			if (i < list1.size() && list1.elementAt(i) != null) {
				rounds.addElement(list1.elementAt(i));
			}
			if (i < list2.size() && list2.elementAt(i) != null) {
				rounds.addElement(list2.elementAt(i));
			}
			if (condition) {
				break;
			}
		}

		// Swap the sides of the first pair in every second round
		boolean swap = false;
		for (int i = 0; i < rounds.size(); i++) {
			Vector group = (Vector) rounds.elementAt(i);
			if (swap) {
				Object[] pair = (Object[]) group.elementAt(0);
				swapSides(pair);
			}
			swap = swap == false;
			if (condition) {
				break;
			}
		}

		int cycleLen = pairs.size() - 1;
		cycleLen--;
		if (rounds.size() > 1) {
			for (int iteration = 0; iteration < rounds.size(); iteration++) {
				if (iteration == cycleLen) {
					Object node2 = rounds.elementAt(cycleLen - 1);
					rounds.setElementAt(rounds.elementAt(cycleLen), cycleLen - 1);
					rounds.setElementAt(node2, cycleLen);
					cycleLen += pairs.size() - 1;
				}
				if (condition) {
					break;
				}
			}
		}

		// Move the first round to the end
		if (rounds.size() > 1) {
			Object round = rounds.elementAt(0);
			rounds.removeElementAt(0);
			rounds.addElement(round);
			// On reversed cycles move one more round, unless the pair list has six entries
			if (reversing && pairs.size() != 6) {
				round = rounds.elementAt(0);
				rounds.removeElementAt(0);
				rounds.addElement(round);
			}
		}
		return rounds;
	}

	/**
	 * Swap home and away sides.
	 */
	public void swapSides(Object[] pair) {
		Object swap = pair[0];
		pair[0] = pair[1];
		pair[1] = swap;
	}

	/**
	 * Prints the numbered schedule to the console, with a line after each round.
	 */
	public void printSchedule(Vector rounds) {
		boolean condition = Flags.active;
		int index = 1;
		for (int i = 0; i < rounds.size(); i++) {
			Vector round = (Vector) rounds.elementAt(i);
			for (int j = 0; j < round.size(); j++) {
				Object[] pair = (Object[]) round.elementAt(j);
				System.out.print("" + index++ + " ");
				printPair(pair);
				if (condition) {
					break;
				}
			}
			System.out.println(strings[1]);
			if (condition) {
				break;
			}
		}
	}

	/**
	 * Prints a pair to the console.
	 */
	public void printPair(Object[] pair) {
		Team team1 = (Team) pair[0];
		Team team2 = (Team) pair[1];
		System.out.println("" + team1 + strings[0] + team2);
	}

	/**
	 * Creates the renderer for the tournament's ratings, compact or not.
	 */
	public Renderer createEvaluator(boolean useCompactView) {
		if (useCompactView) {
			return new CompactRenderer(tournament.getOptions());
		}
		return new ApproxStrategy(tournament.getOptions());
	}

	static Vector getPairs(PairingScheduler scheduler) {
		return scheduler.pairs;
	}
	static {
		String[] data = { "", "" };
		strings = new String[data.length];
		for (int lfsr = 0; lfsr < data.length; lfsr++) {
			StringBuffer buf = new StringBuffer();
			for (int i = 0; i < data[lfsr].length(); i++) {
				char value = data[lfsr].charAt(i);
				int mask = 0;
				switch (i % 5) {
				case 0:
					mask = '\'';
					break;
				case 1:
					mask = 'G';
					break;
				case 2:
					mask = '\b';
					break;
				case 3:
					mask = 'h';
					break;
				default:
					mask = 'H';
					break;
				}
				value = (char) (value ^ mask);
				buf.append(value);
			}
			strings[lfsr] = buf.toString().intern();
		}
	}
}
