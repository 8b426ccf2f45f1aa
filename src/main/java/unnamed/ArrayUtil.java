package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.Vector;

/** Sorts of GridElements by their own order; equal elements keep their places. */
public class ArrayUtil {

    public static void sort(Object[] elements) {
        Arrays.sort(elements, (a, b) -> ((GridElement) a).compareValue(b));
    }

    public static void sort(Vector elements) {
        Collections.sort(elements, (a, b) -> ((GridElement) a).compareValue(b));
    }
}
