package unnamed;

/** An interval overlaps one that a weekday already holds. */
public class OverlapException extends Exception {
}
