package unnamed;

/** What a TriggerAction sets off. */
interface Triggerable {

    void trigger();
}
