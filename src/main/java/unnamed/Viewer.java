package unnamed;

/** The owner of a NoOpMouseListener; the listener calls nothing on it. */
interface Viewer {
}
