package unnamed;

/** A panel whose check boxes set the program's options. */
interface OptionsHost {
}
