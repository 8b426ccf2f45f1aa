package unnamed;

/** An element that ArrayUtil sorts: negative, zero or positive as this comes before, with or after the other. */
public interface GridElement {

    int compareValue(Object other);
}
