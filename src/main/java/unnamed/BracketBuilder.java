/*
 * Lays out an elimination bracket for a Tournament as a Vector of Match objects, in single or
 * double elimination. buildBracket pads the entries with BYE teams up to a power of two. Round by
 * round it pairs the first half of the field against the second half, turns real pairings into
 * matches and carries WINNER_OF and LOSER_OF placeholder teams forward. In double mode it also
 * builds a losers side and a final from those placeholders. setSlots must be called first, because
 * each match takes slots[matchNumber - 1], and results build up across calls because matches is
 * never cleared.
 */
package unnamed;

import gov.nasa.gsfc.util.MessageLogger;

import java.util.Random;
import java.util.Vector;

public class BracketBuilder
{
  /**
   * Working field list; setEntries appends a BYE to it when its size is odd, and buildBracket pads
   * it again before use.
   */
  private Vector entries;
  private Tournament tournament;
  /**
   * Output of buildBracket; only real pairings are added here, and it is never cleared, so a
   * second call appends to the first result.
   */
  private Vector matches = new Vector();
  private Random random = new Random();
  /**
   * When true, buildBracket skips the losers side, the final and the closing rematch.
   */
  private boolean singleElimination;
  /**
   * Time slots indexed by match number minus one; it must hold at least as many entries as there
   * are matches, or the index error is caught and logged in buildBracket.
   */
  private CalendarValue[] slots;
  /**
   * Decoded once at class load and used as the error text when buildBracket fails.
   */
  private static String errorMessage = decodeText("");

  public BracketBuilder(Tournament tournament, boolean singleElimination) {
    this.tournament = tournament;
    this.singleElimination = singleElimination;
  }

  public int gcd(int first, int second) {
    // Euclid's algorithm by recursion, e.g. gcd(12, 18) -> gcd(18, 12) -> gcd(12, 6) -> gcd(6, 0)
    // = 6.
    return second != 0 ? gcd(second, first % second) : first;
  }

  public int nextPowerOfTwo(int value) {
    // Steps upward one at a time until isPowerOfTwo holds, so 5 tests 5, 6 and 7 and returns 8; 0
    // and negative values climb to 1.
    if (isPowerOfTwo(value))
    {
      return value;
    }

    return nextPowerOfTwo(value + 1);
  }

  public void setSlots(CalendarValue[] slots) {
    this.slots = slots;
  }

  /**
   * Adds half the value at each halving, which for a power of two gives the match count of a
   * single-elimination field: 8 -> 4 + 2 + 1 = 7. Odd values round down, so 6 -> 3 + 1 = 4.
   */
  public int sumHalves(int value) {
    if (value == 0)
    {
      return 0;
    }

    if (value == 1)
    {
      return 0;
    }

    if (value == 2)
    {
      return 1;
    }

    return value / 2 + sumHalves(value / 2);
  }

  public boolean isPowerOfTwo(int value) {
    // Halves while the value stays even until it reaches 1, so 12 -> 6 -> 3 fails at the odd 3; 0
    // is rejected up front so the recursion ends.
    return value != 0 && (value == 1 || value % 2 == 0 && isPowerOfTwo(value / 2));
  }

  /**
   * Counts halvings down to 1, so 8 and 9 both give 3, and any value at or below 1 gives 0.
   */
  public int log2Floor(int value) {
    if (value <= 1)
    {
      return 0;
    }

    return 1 + log2Floor(value / 2);
  }

  /**
   * Stores the given Vector itself, not a copy, and appends one BYE team when its size is odd so
   * the entries always pair off.
   */
  private void setEntries(Vector entries)
  {
    this.entries = entries;

    if (this.entries.size() % 2 == 1)
    {
      this.entries.addElement(new Team(Labels.BYE, new Court(Labels.BYE)));
    }
  }

  public void setParticipants(Team[] teams) {
    // When Flags.stop is set, each loop in this class that reads it ends after one pass.
    boolean stop = Flags.stop;

    // Copies the array into a fresh Vector, so later changes to the array do not reach entries,
    // then evens it out through setEntries.
    this.entries = new Vector();

    int i = 0;

    while (i < teams.length)
    {
      this.entries.addElement(teams[i]);

      i++;

      if (stop)
      {
        break;
      }

    }

    setEntries(this.entries);
  }

  private void padParticipants(Team[] teams) {
    boolean stop = Flags.stop;

    this.entries = new Vector();

    int i = 0;

    while (i < teams.length)
    {
      this.entries.addElement(teams[i]);

      i++;

      if (stop)
      {
        break;
      }

    }

    // Byes needed to reach the next power of two: 5 teams get 3 byes for a field of 8. With 0 or 1
    // team nextPowerOfTwo yields 1, and setEntries then adds a bye to make 2.
    int missing = nextPowerOfTwo(teams.length) - teams.length;

    int k = 0;

    while (k < missing)
    {
      this.entries.addElement(new Team(Labels.BYE, new Court(Labels.BYE)));

      k++;

      if (stop)
      {
        break;
      }

    }

    setEntries(this.entries);
  }

  /**
   * Returns 2 for 2 and 5 for 3, then adds 2 for each extra entrant, so any value from 3 up gives
   * 2 * value - 1, e.g. 4 -> 7.
   */
  public int matchCount(int value) {
    if (value < 2)
    {
      return 0;
    }

    if (value == 2)
    {
      return 2;
    }

    if (value == 3)
    {
      return 5;
    }

    return 2 + matchCount(value - 1);
  }

  public int predecessor(int value) {
    if (value < 2)
    {
      return 0;
    }

    return value - 1;
  }

  public Vector buildBracket() {
    boolean stop = Flags.stop;

    int matchNumber = 0;

    ScheduleGenerator generator = new ScheduleGenerator(this.tournament);

    // Pads the existing entries when they are set, otherwise the tournament's teams, so from here
    // on the field size is a power of two of at least 2.
    padParticipants(this.entries != null ? (Team[]) this.entries.toArray(new Team[this.entries.size()]) : this.tournament.getTeams());

    int size = this.entries.size();
    // For a padded field this is log2 of size, the winners round whose sole winner becomes the
    // finalist in double mode.
    int finalRound = log2Floor(nextPowerOfTwo(size));

    Court[] courts = this.tournament.getCourts();

    Renderer renderer = createRenderer(AppContext.getInstance().isCompactMode());

    // 1 when teams do not bring their own courts; courts then rotate by match number, e.g. match 4
    // on 3 courts uses courts[0].
    int sharedCourts = !AppContext.getInstance().usesTeamCourts() ? 1 : 0;

    // Match numbers start at 1 and rise only when a match is recorded, so byes use no slot.
    matchNumber++;
    try
    {
      Vector current = new Vector();
      Vector advancing = new Vector();
      Vector finalist = new Vector();
      Vector nextLosers = new Vector();
      Vector losers = new Vector();

      int i = 0;

      while (i < this.entries.size())
      {
        current.addElement(this.entries.elementAt(i));
        i++;

        if (stop)
        {
          break;
        }

      }

      boolean single = this.singleElimination;

      // In single mode this is size - 1 (7 for 8 entrants); double mode doubles it and adds 1 (15
      // for 8). Only the losers-side test against byeBase + byeCount reads it.
      int threshold = sumHalves(size);

      if (!single)
      {
        threshold += threshold + 1;
      }

      int byeBase = 0;
      int byeCount = 0;

      // Winners rounds are log2 of size; double mode runs twice as many passes so the losers side
      // can finish, e.g. 8 entrants give 3 or 6.
      int rounds = log2Floor(size) * (single ? 1 : 2);
      int round = 1;

      while (round <= rounds)
      {
        i = 0;

        while (i < current.size() / 2)
        {
          int half = current.size() / 2;
          Team first = (Team)current.elementAt(i);
          // Pairs the first half with the second half in order, so with 8 entries index 0 meets 4,
          // 1 meets 5, and so on.
          Team second = (Team)current.elementAt(i + half);

          int hasFirst = !first.getName().equals(Labels.BYE) ? 1 : 0;
          int hasSecond = !second.getName().equals(Labels.BYE) ? 1 : 0;
          int both = (hasFirst != 0) && (hasSecond != 0) ? 1 : 0;

          Court firstCourt = first.getCourt();
          Court secondCourt = second.getCourt();
          // The court travels with the second team when it is real, otherwise with the first.
          Court carriedCourt = hasSecond != 0 ? secondCourt : firstCourt;
          Court court = sharedCourts != 0 ? courts[((matchNumber - 1) % courts.length)] : firstCourt;

          CalendarValue slot = this.slots[(matchNumber - 1)];

          Toggle toggle = generator.checkConstraints(first, second, court, slot);

          DefaultOptions options = renderer.getOptions(court.toString());

          // Built for every pairing, but added to matches only when both teams are real.
          Match match = new Match(first, second, court, slot, matchNumber, this.tournament, toggle);

          match.setOptions(options);

          advance:
          {
            if (both != 0)
            {
              this.matches.addElement(match);

              // Only a real pairing yields placeholders: the winner goes on in this bracket and
              // the loser is queued for the losers side.
              Team winner = new Team(new StringBuffer().append(Labels.WINNER_OF).append(" ").append(match.getNumber()).toString());

              winner.setCourt(carriedCourt);
              advancing.addElement(winner);

              Team loser = new Team(new StringBuffer().append(Labels.LOSER_OF).append(" ").append(match.getNumber()).toString());

              loser.setCourt(carriedCourt);
              nextLosers.addElement(loser);

              matchNumber++;

              if (!stop) {
                break advance;
              }
            }

            // Counts every pairing that lacks a real team, including one of two byes, which sends
            // nobody forward.
            byeCount++;
            // A lone real team advances without playing.
            if ((hasFirst != 0) && (hasSecond == 0)) {
              advancing.addElement(first);

              if (!stop) {
                break advance;
              }
            }

            if ((hasSecond != 0) && (hasFirst == 0))
              advancing.addElement(second);
          }
          i++;

          if (stop) {
            break;
          }
        }
        // In double mode the single survivor of the last winners round is held back as the
        // finalist instead of playing on.
        if ((!single) && (finalRound == round) && (advancing.size() == 1))
        {
          finalist.addElement(advancing.elementAt(0));
          advancing.removeElementAt(0);
        }

        i = 0;
        // Queued losers join any losers kept from before; single mode skips this, so losers stays
        // empty there.
        while ((!single) && (i < nextLosers.size())) {
          losers.addElement(nextLosers.elementAt(i));
          i++;

          if (stop)
          {
            break;
          }

        }

        nextLosers.removeAllElements();
        current.removeAllElements();

        i = 0; while (i < advancing.size()) {
          current.addElement(advancing.elementAt(i));
          i++;

          if (stop)
          {
            break;
          }

        }

        advancing.removeAllElements();

        i = 0;
        // Pairs losers two by two in order and leaves an odd last one for the step below.
        while (i < losers.size() - losers.size() % 2)
        {
          if (single)
          {
            break;
          }

          Team first = (Team)losers.elementAt(i);
          Team second = (Team)losers.elementAt(i + 1);
          Court firstCourt = first.getCourt();
          Court secondCourt = second.getCourt();
          Court court = sharedCourts != 0 ? courts[((matchNumber - 1) % courts.length)] : firstCourt;

          CalendarValue slot = this.slots[(matchNumber - 1)];

          Toggle toggle = generator.checkConstraints(first, second, court, slot);

          DefaultOptions options = renderer.getOptions(court.toString());

          Match match = new Match(first, second, court, slot, matchNumber, this.tournament, toggle);

          match.setOptions(options);
          this.matches.addElement(match);

          matchNumber++;

          Team winner = new Team(new StringBuffer().append(Labels.WINNER_OF).append(" ").append(match.getNumber()).toString());

          winner.setCourt(secondCourt);
          nextLosers.addElement(winner);

          // With byeBase fixed at 0, this also adds a LOSER_OF entry, but only when the bye count
          // equals threshold - 1.
          if (byeBase + byeCount == threshold - 1)
          {
            Team loser = new Team(new StringBuffer().append(Labels.LOSER_OF).append(" ").append(match.getNumber()).toString());

            loser.setCourt(secondCourt);
            nextLosers.addElement(loser);
          }

          i += 2;

          if (stop) {
            break;
          }
        }

        // An unpaired loser waits in nextLosers for the next round.
        if ((!single) && (losers.size() % 2 == 1) && (!losers.isEmpty()))
        {
          Object leftover = losers.lastElement();
          losers.removeElementAt(losers.size() - 1);

          nextLosers.addElement(leftover);
        }

        // A lone winners-side team left after the finalist check is moved to the losers side.
        if ((!single) && (current.size() == 1))
        {
          nextLosers.addElement(current.elementAt(0));
          current.removeAllElements();
        }

        // Checked case by case, losers is empty after this step: 0 stays 0, a single one was moved
        // above, and 2 or more are cleared, so next round it holds only what nextLosers held.
        if ((!single) && (losers.size() > 1))
        {
          losers.removeAllElements();
        }

        // Final between the winners-side finalist and the one team left on the losers side;
        // matchNumber is not raised, so appendRound below reuses it.
        if ((!single) && (nextLosers.size() == 1) && (finalist.size() == 1))
        {
          Team first = (Team)finalist.elementAt(0);
          Team second = (Team)nextLosers.elementAt(0);
          Court firstCourt = first.getCourt();
          Court court = sharedCourts != 0 ? courts[((matchNumber - 1) % courts.length)] : firstCourt;

          CalendarValue slot = this.slots[(matchNumber - 1)];

          Toggle toggle = generator.checkConstraints(first, second, court, slot);

          DefaultOptions options = renderer.getOptions(court.toString());

          Match match = new Match(first, second, court, slot, matchNumber, this.tournament, toggle);

          match.setOptions(options);
          this.matches.addElement(match);

          finalist.removeAllElements();
        }

        round++;

        if (stop)
          break;
      }
      // Double mode always ends with a rematch of the last recorded match, in the slot after the
      // one at matchNumber - 1.
      if (!single)
      {
        appendRound(matchNumber, this.matches, generator);
      }

    }
    catch (Exception exception)
    {
      // Any failure, such as too few slots or an empty court array in the modulo, is logged, and
      // the matches built so far are returned.
      MessageLogger.getInstance().writeError(null, errorMessage, exception);
    }

    return this.matches;
  }

  /**
   * Needs at least three matches. It pairs the losers of the third-last and second-last matches
   * with their courts crossed, uses slots[matches.size()] and numbers the match one past the
   * count.
   */
  public void appendFinal(Vector matches, ScheduleGenerator generator) {
    Match last = (Match)matches.elementAt(matches.size() - 2);
    Match previous = (Match)matches.elementAt(matches.size() - 3);

    Team first = new Team(new StringBuffer().append(Labels.LOSER_OF).append(" ").append(previous.getNumber()).toString());

    first.setCourt(last.getCourt());

    Team second = new Team(new StringBuffer().append(Labels.LOSER_OF).append(" ").append(last.getNumber()).toString());

    second.setCourt(previous.getCourt());

    // Shared courts use the tournament's first court; otherwise the first placeholder's court,
    // which is the court of the second-last match.
    Court court = !AppContext.getInstance().usesTeamCourts() ? this.tournament.getCourts()[0] : first.getCourt();

    DefaultOptions options = last.getOptions();

    int i = matches.size();

    CalendarValue slot = this.slots[i];

    Toggle toggle = generator.checkConstraints(first, second, court, slot);

    Match match = new Match(first, second, court, slot, i + 1, this.tournament, toggle);
    match.setOptions(options);

    matches.addElement(match);
  }

  public void shuffleEntries(Vector vector) {
    shuffle(vector, this.random);
  }

  /**
   * Repeats the last match with the sides swapped, on the same court and options, in
   * slots[slotIndex], numbered slotIndex + 1.
   */
  public void appendRound(int slotIndex, Vector matches, ScheduleGenerator generator)
  {
    CalendarValue slot = this.slots[slotIndex];

    Match last = (Match)matches.elementAt(matches.size() - 1);

    Team first = last.getSecondTeam();
    Team second = last.getFirstTeam();
    Court court = last.getCourt();

    Toggle toggle = generator.checkConstraints(first, second, court, slot);

    DefaultOptions options = last.getOptions();

    Match match = new Match(first, second, court, slot, slotIndex + 1, this.tournament, toggle);
    match.setOptions(options);

    matches.addElement(match);
  }

  /**
   * Compact mode picks CompactRenderer, otherwise ApproxStrategy, both built from the tournament's
   * options.
   */
  public Renderer createRenderer(boolean compact)
  {
    if (compact)
    {
      return new CompactRenderer(this.tournament.getOptions());
    }

    return new ApproxStrategy(this.tournament.getOptions());
  }

  /**
   * Fisher-Yates from the end: each pass swaps the element at i - 1 with the one at a random index
   * in [0, i), then shrinks i.
   */
  public void shuffle(Vector vector, Random random) {
    boolean stop = Flags.stop;
    int i = vector.size();

    while (i > 1)
    {
      Object last = vector.elementAt(i - 1);
      int j = random.nextInt(i);

      vector.setElementAt(vector.elementAt(j), i - 1);
      vector.setElementAt(last, j);
      i--;

      if (stop)
      {
        break;
      }

    }
  }

  // XOR-decodes the string with a repeating five-value key
  private static String decodeText(String encoded)
  {
    char[] chars = encoded.toCharArray();
    for (int i = 0; i < chars.length; i++)
    {
      int key;
      switch (i % 5)
      {
      case 0:
        key = 100;
        break;
      case 1:
        key = 102;
        break;
      case 2:
        key = 116;
        break;
      case 3:
        key = 102;
        break;
      default:
        key = 10;
        break;
      }
      chars[i] = (char)(chars[i] ^ key);
    }
    return new String(chars).intern();
  } }
