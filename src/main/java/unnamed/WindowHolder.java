/*
 * Gives access to a WindowUtil through its single method, getWindow.
 */
package unnamed;

public interface WindowHolder {

    WindowUtil getWindow();
}
