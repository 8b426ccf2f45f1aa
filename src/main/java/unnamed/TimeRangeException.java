package unnamed;

/** A time step or range that cannot be used. */
public class TimeRangeException extends Exception {
}
