/*
 * Schedules matches for a Tournament into a Vector: a first round of real teams plus later rounds
 * of placeholder teams, each match taking the next slot and, by default, the next court in
 * rotation. buildPairings numbers matches from 0 with the same counter that indexes slots, so
 * slots must be at least as long as the match count. assignSlot moves a match's linked match to
 * later times until it no longer clashes with the listed matches. isSwapNeeded, isByeGame and
 * isHigherSeed supply part of that clash test.
 */
package unnamed;

import java.util.Vector;

public class PairingGenerator
{
  private Tournament tournament;
  private CalendarValue[] slots;
  private Court[] courts;

  /**
   * Decoded once at class load: texts[1] starts each placeholder name and is the prefix isByeGame
   * tests for, and texts[0] sits before the placeholder's number.
   */
  private static String[] texts = decodeText(new String[]{"", ""});

  public PairingGenerator(Tournament tournament, CalendarValue[] slots)
  {
    this.tournament = tournament;
    this.slots = slots;
    this.courts = this.tournament.getCourts();
  }

  public Vector buildPairings(Team[] teams, int rounds)
  {
    boolean stop = Flags.stop;
    Vector pairings = new Vector();

    ScheduleGenerator generator = new ScheduleGenerator(this.tournament);
    Renderer renderer = createRenderer(AppContext.getInstance().isCompactMode());

    Team[] padded = teams;
    // An odd field gets one BYE appended in a copy, leaving the caller's array unchanged.
    if (padded.length % 2 != 0)
    {
      Team[] extended = new Team[teams.length + 1];
      int j = 0;
      while (j < padded.length)
      {
        extended[j] = padded[j];
        j++;

        if (stop) {
          break;
        }
      }
      extended[j] = new Team(Labels.BYE);
      padded = extended;
    }
    int matchIndex = 0;
    int k = 0;

    // Folds the list, so with 6 entries 0 meets 5, 1 meets 4 and 2 meets 3.
    while (k < padded.length / 2)
    {
      Court court = this.courts[(matchIndex % this.courts.length)];
      // With team courts the home team's own court replaces the rotation; k stays below half of
      // padded.length, so teams[k] is always in range.
      if (AppContext.getInstance().usesTeamCourts()) {
        court = teams[k].getCourt();
      }

      CalendarValue slot = this.slots[matchIndex];
      int m = padded.length - 1 - k;
      // Pairings with a BYE are skipped, and matchIndex rises only for recorded matches, so they
      // use no slot or court turn.
      if ((!padded[k].getName().equals(Labels.BYE)) && (
        (!padded[m].getName().equals(Labels.BYE)) || (stop)))
      {
        Toggle toggle = generator.checkConstraints(padded[k], padded[m], court, slot);
        Match match = new Match(padded[k], padded[m], court, slot, matchIndex++, this.tournament, toggle);
        match.setOptions(renderer.getOptions(court.toString()));
        pairings.addElement(match);
      }
      k++;

      if (stop)
      {
        break;
      }

    }

    int homeFirst = 1;

    // Each later round pairs placeholder numbers 1-2, 3-4 and so on, with the team count rounded
    // down to even. homeFirst flips after each pair and again after each round, so with 4 teams
    // round 1 gives (1,2),(4,3) and round 2 gives (2,1),(3,4).
    for (k = 0; k < rounds - 1; k++)
    {
      String prefix = texts[1] + (k + 1) + "";

      int count = teams.length;
      if (count % 2 != 0) {
        count--;
      }
      int n = 0;

      while (n < count)
      {
        Court court = this.courts[(matchIndex % this.courts.length)];
        CalendarValue slot = this.slots[matchIndex];

        pairing:
        {
          if (0 != homeFirst)
          {
            Team first = new Team(prefix + texts[0] + (n + 1));
            Team second = new Team(prefix + texts[0] + (n + 2));
            Toggle toggle = generator.checkConstraints(first, second, court, slot);
            Match match = new Match(first, second, court, slot, matchIndex++, this.tournament, toggle);
            match.setOptions(renderer.getOptions(court.toString()));
            pairings.addElement(match);

            if (!stop) {
              break pairing;
            }
          }

          Team first = new Team(prefix + texts[0] + (n + 2));
          Team second = new Team(prefix + texts[0] + (n + 1));
          Toggle toggle = generator.checkConstraints(first, second, court, slot);
          Match match = new Match(first, second, court, slot, matchIndex++, this.tournament, toggle);
          match.setOptions(renderer.getOptions(court.toString()));

          pairings.addElement(match);
        }
        if (0 == homeFirst) {
          homeFirst = 1;
        }
        else homeFirst = 0;
        n += 2;

        if (stop) {
          break;
        }
      }

      if (0 == homeFirst) {
        homeFirst = 1;
      }
      else homeFirst = 0;

      if (stop) {
        break;
      }
    }
    return pairings;
  }

  /**
   * The match must have a linked match, or getSlot on null throws. The calculator starts from this
   * match's slot and moves the linked match forward at most 100 times, stopping at the first time
   * with no clash against any listed match.
   */
  public CalendarValue assignSlot(Vector matches, Match match)
  {
    boolean stop = Flags.stop;
    TimeSlotCalculator calculator = new TimeSlotCalculator(this.tournament);
    SegmentCollection segments = new SegmentCollection();

    calculator.setCalendar(match.getSlot());
    calculator.setSuppressed(false);

    Match linked = match.getLinkedMatch();
    // 23 hours after the linked match's original start
    long limit = linked.getSlot().getMillis() + 82800000L;

    for (int i = 0; i < 100; i++)
    {
      int clash = 0;
      int m = 0;

      while (m < matches.size())
      {
        Match other = (Match)matches.elementAt(m);

        // A clash needs overlapping times plus either a segment conflict or isSwapNeeded.
        if (((segments.conflicts(other, linked)) || (isSwapNeeded(other, linked)) || (stop)) && 
          (segments.timesOverlap(other, linked))) {
          clash = 1;
        }
        m++;

        if (stop)
        {
          break;
        }

      }

      if ((clash == 0) && (!stop)) {
        break;
      }
      linked.setSlot(calculator.advanceCalendar());

      if (stop) {
        break;
      }
    }

    // A result 23 hours or more past the linked match's original start is replaced by the
    // calculator's reset time.
    if (linked.getSlot().getMillis() >= limit)
    {
      calculator.resetTime();
      linked.setSlot(calculator.getCalendarCopy());
    }

    return linked.getSlot();
  }

  /**
   * False when neither match passes isByeGame; when both do, isHigherSeed decides; otherwise true
   * only when the second one does.
   */
  public boolean isSwapNeeded(Match first, Match second) {
    boolean result = false;

    if ((!isByeGame(first)) && (!isByeGame(second))) {
      return result;
    }
    if ((isByeGame(first)) && (isByeGame(second))) {
      return isHigherSeed(first, second);
    }

    if (isByeGame(second)) {
      result = true;
    }
    return result;
  }

  /**
   * Compares the character at index 4 of each first team's name; a name shorter than five
   * characters throws StringIndexOutOfBoundsException.
   */
  public boolean isHigherSeed(Match first, Match second) {
    char firstSeed = first.getFirstTeam().getName().charAt(4);
    char secondSeed = second.getFirstTeam().getName().charAt(4);

    return secondSeed > firstSeed;
  }

  public boolean isByeGame(Match match)
  {
    return (match.getFirstTeam().getName().startsWith(texts[1])) || (match.getSecondTeam().getName().startsWith(texts[1]));
  }

  public Renderer createRenderer(boolean compact)
  {
    if (compact)
    {
      return new CompactRenderer(this.tournament.getOptions());
    }
    return new ApproxStrategy(this.tournament.getOptions());
  }

  // XOR-decodes each string with a repeating five-value key
  private static String[] decodeText(String[] encoded) {
    // Rewrites the array in place and returns that same array.
    for (int n = 0; n < encoded.length; n++)
    {
      char[] chars = encoded[n].toCharArray();
      for (int i = 0; i < chars.length; i++)
      {
        int key;
        switch (i % 5)
        {
        case 0:
          key = 59;
          break;
        case 1:
          key = 72;
          break;
        case 2:
          key = 53;
          break;
        case 3:
          key = 43;
          break;
        default:
          key = 12;
          break;
        }
        chars[i] = (char)(chars[i] ^ key);
      }
      encoded[n] = new String(chars).intern();
    }
    return encoded;
  } }
