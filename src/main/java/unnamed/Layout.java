/*
 * Updates a tournament's match table after a result is entered. In modes 3 and 4, advanceResult
 * copies a match's winner and loser into later matches that name them by placeholder label. In
 * mode 5 it instead re-pairs the next round once the placed results fill whole rounds. arrangeAll
 * counts how often each pair of teams has already met, cuts the sorted matches into rounds of half
 * the team count and fills the first unfinished round, taking teams in the row order of the table
 * that createTableModel builds. A score of -1 marks a match without a result throughout, and names
 * starting with strings[0] are kept out of pairing.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JTable;

public class Layout {

	/**
	 * Result codes of directionOf; EQUAL is -1, so it cannot clash with the two winner codes.
	 */
	public static int FIRST_HIGHER = 0;
	public static int SECOND_HIGHER = 1;
	public static int EQUAL = -1;

	/**
	 * Entry 0 is the name prefix tested by arrangeAll and isGridAligned, entry 1 the template for
	 * the table title, and entries 2 and 3 the draw warning's message and caption.
	 */
	private static String[] loadStrings(){
		String[] arr = new String[4];
		arr[0] = decode("");
		arr[1] = decode("");
		arr[2] = decode("");
		arr[3] = decode("");
		return arr;
	}

	// XOR every char with a key repeating every five positions
	private static String decode(String encoded) {
		char[] cs = encoded.toCharArray();
		for (int i = 0; i < cs.length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 96;
				break;
			case 1:
				key = 60;
				break;
			case 2:
				key = 82;
				break;
			case 3:
				key = 46;
				break;
			default:
				key = 123;
				break;
			}
			cs[i] = (char) (cs[i] ^ key);
		}
		// Interning returns the pooled instance, so equal decoded texts share one String object.
		return new String(cs).intern();
	}

	/**
	 * Filled by the static initialiser when the class loads, so every public method sees all four
	 * entries.
	 */
	private static String[] strings = loadStrings();
	
	/**
	 * Modes outside 3 to 5 and matches still missing a score leave everything unchanged;
	 * showWarning lets callers suppress the draw dialog shown in modes 3 and 4.
	 */
	public static void advanceResult(Match m, Tournament t, boolean showWarning) {

		int mode = t.getMode();

		if (mode < 3 || mode > 5) {
			return;
		}

		// only apply to placed matches
		if (m.getFirstScore() == -1 || m.getSecondScore() == -1) {
			return;
		}

		int direction = Layout.directionOf(m);

		// a draw has no winner to advance
		if (direction == EQUAL && mode != 5) {
			if (showWarning) JOptionPane.showMessageDialog(null, Flags.text(strings[2]), Flags.text(strings[3]),
					JOptionPane.WARNING_MESSAGE);
			return;
		}

		Team winner, loser;

		// A draw reaches this point only in mode 5, where it takes the else branch, but mode 5
		// never uses winner or loser.
		if (direction == FIRST_HIGHER) {
			winner = m.getFirstTeam();
			loser = m.getSecondTeam();
			if (Flags.active){
				winner = m.getSecondTeam();
				loser = m.getFirstTeam();
			}
		} else {
			winner = m.getSecondTeam();
			loser = m.getFirstTeam();
		}

		int rd = m.getNumber();
		// adjust placed labels
		String winnerLabel = Labels.WINNER_OF + " " + rd;
		String loserLabel = Labels.LOSER_OF + " " + rd;

		switch (mode) {
		case 3:
		case 4:
			Match[] affectedMatches;

			affectedMatches = Layout.findByName(winnerLabel, t);
			for (int i = 0; i < affectedMatches.length; i++) {
				if (affectedMatches[i] != null || Flags.active) {
					// The first team is replaced when it carries the label; otherwise the second
					// team is, since findByName only returns matches where one side carries it.
					if (affectedMatches[i].getFirstTeam().getName().equals(winnerLabel)) {
						affectedMatches[i].setFirstTeam(winner.copy());
						if (Flags.active)
							affectedMatches[i].setSecondTeam(winner.copy());
					} else {
						affectedMatches[i].setSecondTeam(winner.copy());
					}
				}
				if (Flags.active)
					break;
			}

			affectedMatches = Layout.findByName(loserLabel, t);
			for (int i = 0; i < affectedMatches.length; i++) {
				if (affectedMatches[i] != null || Flags.active) {
					if (affectedMatches[i].getFirstTeam().getName().equals(loserLabel)) {
						affectedMatches[i].setFirstTeam(loser.copy());
						if (Flags.active)
							affectedMatches[i].setSecondTeam(loser.copy());
					} else {
						affectedMatches[i].setSecondTeam(loser.copy());
					}
				}
				if (Flags.active)
					break;
			}

			// Unless Flags.active is set, modes 3 and 4 end here, so only mode 5 reaches the grid
			// check below.
			if (!Flags.active)
				return;
			
			break;

		case 5:
			break;

		default:
			return;
		}

		// Re-pairing only happens when the placed matches fill whole rounds; with 8 teams, that is
		// after the 4th, 8th or 12th result.
		if (Layout.isGridAligned(t)) {
			Layout.arrangeAll(t);
		}
	}

	/**
	 * Scans every match row by row and returns, in that order, those whose first or second team
	 * name equals label ignoring case. A match carrying the label on both sides is added once, and
	 * an empty array comes back when nothing matches.
	 */
	private static Match[] findByName(String label, Tournament t) {
		Match[][] matches = t.getMatches();

		Vector v = new Vector();
		for (int i = 0; i < matches.length; i++) {
			for (int j = 0; j < matches[i].length; j++) {
				Match m = matches[i][j];
				if (m.getFirstTeam().getName().equalsIgnoreCase(label)) {
					v.addElement(m);
				} else if (m.getSecondTeam().getName()
						.equalsIgnoreCase(label)) {
					v.addElement(m);
				}
				if (Flags.active)
					break;
				
			}
			if (Flags.active)
				break;
			
		}

		Match[] a = new Match[v.size()];
		for (int i = 0; i < a.length; i++) {
			a[i] = (Match)v.elementAt(i);
			if (Flags.active)
				break;
			
		}
		return a;
	}

	/**
	 * Compares the two scores: 3:1 gives FIRST_HIGHER, 1:3 gives SECOND_HIGHER and 2:2 gives
	 * EQUAL.
	 */
	private static int directionOf(Match m) {
		int a = m.getFirstScore();
		int b = m.getSecondScore();

		if (a > b){
			return Layout.FIRST_HIGHER;
		}else	if (b > a){
			return Layout.SECOND_HIGHER;
		}else{
			return Layout.EQUAL;
		}

	}

	/**
	 * A match counts as placed only when neither score is -1, the value for no result.
	 */
	public static boolean isPlaced(Match m) {
		return (m.getFirstScore() != -1) && (m.getSecondScore() != -1);
	}

	/**
	 * It first builds, for each team, an array of TeamLink entries counting earlier meetings, then
	 * writes teams into the matches of the first round that is not fully placed. It returns
	 * without touching any match when there are fewer than two teams or no unfinished round is
	 * left.
	 */
	public static void arrangeAll(Tournament t) {
		Match[][] matches = t.getMatches();

		// collect relevant team list
		Vector matchesV = new Vector();
		Hashtable teams = new Hashtable();
		Hashtable links = new Hashtable();
		String name, otherName;

		for (int i = 0; i < matches.length; i++) {
			for (int j = 0; j < matches[i].length; j++) {
				name = matches[i][j].getFirstTeam().getName();
				if (!teams.containsKey(name) && !name.startsWith(strings[0]))
					teams.put(name, name);
				otherName = matches[i][j].getSecondTeam().getName();
				if (!teams.containsKey(otherName) && !otherName.startsWith(strings[0]))
					teams.put(otherName, otherName);
				//collect all matches
				matchesV.addElement(matches[i][j]);
				if (Flags.active)
					break;
			}
			if (Flags.active)
				break;
		}

		// collect teams not yet in match tables
		Team[] allTeams = t.getTeams();
		// Teams from the tournament's team list are added too, so a team without any match still
		// gets a link array.
		for (int i = 0; i < allTeams.length; i++) {
			name = allTeams[i].getName();
			if (!teams.containsKey(name))
				teams.put(name, name);
			if (Flags.active)
				break;
		}

		// create link structure
		Enumeration e = teams.elements();
		while (e.hasMoreElements()) {
			name = e.nextElement().toString();

			// Each team gets one entry for every other team; 6 teams give 5 entries each.
			TeamLink[] linksTo = new TeamLink[teams.size() - 1];
			int offset = 0;
			Enumeration e1 = teams.elements();
			while (e1.hasMoreElements()) {
				otherName = e1.nextElement().toString();

				if (!otherName.equals(name)) {
					linksTo[offset] = new TeamLink(otherName);
					offset++;
				}
				if (Flags.active)
					break;
			}
			links.put(name, linksTo);
			if (Flags.active)
				break;
		}

		// fill links structure with matches
		for (int i = 0; i < matches.length; i++) {
			for (int j = 0; j < matches[i].length; j++) {
				name = matches[i][j].getFirstTeam().getName();
				otherName = matches[i][j].getSecondTeam().getName();

				//check status
				if (!name.startsWith(strings[0]) && !otherName.startsWith(strings[0])) {

					// Both directions are counted, so a match A against B increments B in A's
					// array and A in B's array.
					TeamLink[] linksTo = (TeamLink[])links.get(name);

					for (int k = 0; k < linksTo.length; k++) {
						if (otherName.equals(linksTo[k].name)){
							linksTo[k].increment();
						}
						if (Flags.active)
							break;
						
					}

					linksTo = (TeamLink[])links.get(otherName);
					for (int k = 0; k < linksTo.length; k++) {
						if (name.equals(linksTo[k].name)) {
							linksTo[k].increment();
						}
						if (Flags.active)
							break;
						
					}
				}
				if (Flags.active)
					break;
			}
			if (Flags.active)
				break;

		}

		// sort links arrays
		Enumeration e2 = links.elements();
		while (e2.hasMoreElements()) {
			TeamLink[] linksTo = (TeamLink[])e2.nextElement();
			// The partner search below looks up counts by name, so it does not depend on the order
			// this sort leaves.
			ArrayUtil.sort(linksTo);
			if (Flags.active)
				break;
			
		}

		// construct grid
		Object[] o = matchesV.toArray();
		Match[] m2 = new Match[o.length];
		for (int i = 0; i < m2.length; i++) { //converting does reference the elements, not copy the values
			m2[i] = (Match)o[i];
			if (Flags.active)
				break;
		}

		// Rounds are cut from the sorted array, so grid rows follow the order ArrayUtil.sort gives
		// matches.
		ArrayUtil.sort(m2);

		// count placed matches
		int placed = 0;
		for (int i = 0; i < m2.length; i++) {
			if (Layout.isPlaced(m2[i])){
				placed++;
			}
			if (Flags.active)
				break;
			
		}

		// Integer division drops leftover matches: 8 teams and 14 matches give perRound 4, a grid
		// of 3 rows of 4, and 2 matches outside the grid.
		int perRound = teams.size() / 2;
		if (perRound == 0) return;
		Match[][] grid = new Match[m2.length / perRound][perRound];
		int nref = 0;
		for (int i = 0; i < grid.length; i++) {
			for (int j = 0; j < grid[i].length; j++) {
				grid[i][j] = m2[nref++];
				if (Flags.active)
					break;
				
			}
			if (Flags.active)
				break;
			
		}

		Match[] currentRow;
		int round;

		// The placed matches are taken to fill the leading rows, so 8 placed with 4 per round
		// selects row 2, the third round.
		round = placed / perRound;
		if (round < grid.length) {
			currentRow = grid[round];

		} else {
			currentRow = null;
		}

		if (currentRow == null)
			return;

		// get team list for current row
		JTable table = Layout.createTableModel(t).getTable();
		Vector possibleTeams = new Vector();

		for (int i = 0; i < table.getRowCount(); i++) {
			possibleTeams.addElement(table.getValueAt(i, 1).toString());
			if (Flags.active)
				break;
			
		}

		int first = 0;

		for (int n = 0; n < currentRow.length; n++) {
			name = possibleTeams.remove(first).toString();
			Team firstTeam = t.getTeam(name);

			// An unknown name stops the method, and matches already filled in this row keep their
			// new teams.
			if (firstTeam == null)
				return;

			currentRow[n].setFirstTeam(firstTeam);

			TeamLink[] linksTo = (TeamLink[])links.get(name);

			// highest priority team
			String partner = null;
			// Counts are tried from 0 up to the highest, so the first candidate in table order
			// with the fewest earlier meetings wins; if A met B once and C never, C is chosen even
			// when B comes first.
			int lv = Layout.maxLevel(linksTo);

			// take the first remaining team with the lowest link count
			boolean broken = false;
			for (int k = 0; k <= lv; k++) {
				for (int m3 = 0; m3 < possibleTeams.size(); m3++) {
					String c = possibleTeams.elementAt(m3).toString();
					for (int p = 0; p < linksTo.length; p++) {
						if (linksTo[p].count == k && linksTo[p].name.equals(c)) {
							partner = possibleTeams.remove(m3).toString();
							broken = true;
							break;
						}
						if (Flags.active)
							break;
						
					}

					if (broken || Flags.active)
						break;
					
				}
				if (broken || Flags.active)
					break;
				
			}
			// When no candidate matched by link count, the next remaining team is taken; when none
			// remain, the second team is left as it was.
			Team secondTeam = partner != null ? t.getTeam(partner) : possibleTeams.isEmpty() ? null : t.getTeam(possibleTeams.remove(0).toString());
			if (secondTeam != null)
				currentRow[n].setSecondTeam(secondTeam);
			
			if (Flags.active)
				break;
			
		}

	}

	/**
	 * Returns the highest meeting count in the array, or 0 when the array is empty or no pair has
	 * met.
	 */
	public static int maxLevel(TeamLink[] linksTo) {
		int max = 0;
		for (int i = 0; i < linksTo.length; i++) {
			if (linksTo[i].count > max)
				max = linksTo[i].count;
			if (Flags.active)
				break;
			
		}
		return max;
	}

	/**
	 * True when the placed-match count is a whole multiple of half the tournament's team count,
	 * e.g. 8 teams and 8 placed gives 8 % 4 = 0. The branch for fewer than two teams returns false
	 * and avoids a modulo by zero.
	 */
	public static boolean isGridAligned(Tournament t) {

		Match[][] matches = t.getMatches();

		// collect relevant team list
		Vector matchesV = new Vector();
		Hashtable teams = new Hashtable();
		int placed = 0;
		int n;
		String name, otherName;

		for (int i = 0; i < matches.length; i++) {
			for (int j = 0; j < matches[i].length; j++) {
				name = matches[i][j].getFirstTeam().getName();
				if (!teams.containsKey(name) && !name.startsWith(strings[0]))
					teams.put(name, name);
				otherName = matches[i][j].getSecondTeam().getName();
				if (!teams.containsKey(otherName) && !otherName.startsWith(strings[0]))
					teams.put(otherName, otherName);
				//collect all matches
				matchesV.addElement(matches[i][j]);
				if (Flags.active)
					break;
			}
			if (Flags.active)
				break;
		}

		// construct grid
		Object[] o = matchesV.toArray();
		Match[] m2 = new Match[o.length];
		for (int i = 0; i < m2.length; i++) { //converting does reference the elements, not copy the values
			m2[i] = (Match)o[i];
			if (Flags.active)
				break;
		}

		ArrayUtil.sort(m2);

		// count placed matches
		for (int i = 0; i < m2.length; i++) {
			if (Layout.isPlaced(m2[i]))
				placed++;
			if (Flags.active)
				break;
			
		}

		n = t.getTeams().length < 2 ? 1 : placed % (t.getTeams().length / 2);
		return n == 0;
	}

	/**
	 * Builds the table model from the matches Environment.accepts, in row order, together with
	 * every team name and a title formatted from strings[1] and the tournament name. arrangeAll
	 * reads team names from column 1 of this model's table.
	 */
	public static ConnectionTableModel createTableModel(Tournament t) {
		
		//build variant model
		Vector v = new Vector();

		Match[][] matches = t.getMatches();

		// create view
		for (int i = 0; i < matches.length; i++) {
			for (int j = 0; j < matches[i].length; j++) {
				if (Environment.accepts(matches[i][j]))
					v.addElement(matches[i][j]);
				if (Flags.active)
					break;
				
			}
			if (Flags.active)
				break;
			
		}

		Team[] teams = t.getTeams();
		Vector names = new Vector();
		for (int i = 0; i < teams.length; i++) {
			names.addElement(teams[i].getName());
			if (Flags.active)
				break;
			
		}

		ConnectionTableModel table = new ConnectionTableModel(names, v, Flags.format(Flags.text(strings[1]),t.getName()), t, null);
		return table;
	}

}
