package unnamed;

/** What a PageActionListener calls on an action. */
interface Page {

    void handleAction();
}
