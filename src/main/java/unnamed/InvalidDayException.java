package unnamed;

/** An interval that ends before it starts. */
public class InvalidDayException extends Exception {
}
