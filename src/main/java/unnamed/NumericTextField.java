package unnamed;

/** A text field for a number, such as a port: it takes digits only. */
public class NumericTextField extends ToolkitTextField {
}
