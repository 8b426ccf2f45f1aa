/*
 * Text field that keeps the default AWT Toolkit, which package code reads through peekToolkit, and
 * uses a TextDocument built around itself as its model. getContent and setContent simply wrap
 * getText and setText.
 */
package unnamed;

import java.awt.Toolkit;

import javax.swing.JTextField;
import javax.swing.text.Document;

public class ToolkitTextField extends JTextField
{
  private Toolkit toolkit;

  public ToolkitTextField(int columns)
  {
    super(columns);
    toolkit = Toolkit.getDefaultToolkit();
  }

  public ToolkitTextField()
  {
    this(0);
  }

  public String getContent()
  {
    return getText();
  }

  public void setContent(String content)
  {
    setText(content);
  }

  /**
   * JTextField's constructor calls this method before the subclass assigns toolkit, so the field
   * is still null while the TextDocument is being created.
   */
  protected Document createDefaultModel()
  {
    return new TextDocument(this);
  }

  static Toolkit peekToolkit(ToolkitTextField textField)
  {
    return textField.toolkit;
  }
}
