package unnamed;

/**
 * The circle method of a round robin: team 1 stays in place while the others turn
 * one place a round, so that n teams meet each other once in n - 1 rounds. An odd
 * count gets a free place, and whoever meets it sits the round out.
 */
public class Permutation {
    private final int teams;
    private final int[] circle;

    public Permutation(int teams) {
        this.teams = teams;
        this.circle = new int[teams + teams % 2];
        reset();
    }

    /** Back to the first round. */
    public void reset() {
        for (int i = 0; i < circle.length; ++i) {
            circle[i] = i + 1;
        }
    }

    /** Turns every place but the first one step on. */
    public void rotate() {
        int last = circle[circle.length - 1];
        System.arraycopy(circle, 1, circle, 2, circle.length - 2);
        circle[1] = last;
    }

    /** This round's pairs of team numbers (from 1): the first place against the last, and so on inwards. */
    public int[][] getPairs() {
        int[][] pairs = new int[teams / 2][];
        int next = 0;
        for (int i = 0; i < circle.length / 2; ++i) {
            int first = circle[i];
            int second = circle[circle.length - 1 - i];
            if (first <= teams && second <= teams) {
                pairs[next++] = new int[] {first, second};
            }
        }
        return pairs;
    }
}
