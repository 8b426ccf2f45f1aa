/*
 * Gives implementors a single method that reports how many items they hold.
 */
package unnamed;

public interface Countable {

    public int getCount();
}
