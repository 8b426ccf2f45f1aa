package unnamed;

/** A schedule cannot be built from the given input. */
public class ScheduleException extends Exception {

    public ScheduleException(String message) {
        super(message);
    }
}
