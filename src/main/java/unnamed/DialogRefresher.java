/*
 * Runnable that acts only when Environment.isReady() returns true: it sets the owning
 * StatusFrame's status label to a fixed text, repaints the label, updates the frame's layout and
 * packs the frame. Otherwise run does nothing.
 */
package unnamed;

class DialogRefresher
  implements Runnable
{
  private final StatusFrame owner;
  /**
   * Decoded once at class load, so every run sets the same text.
   */
  private static String statusText = decodeText("");

  DialogRefresher(StatusFrame frame) {
    this.owner = frame;
  }

  public void run() {
    if (Environment.isReady())
    {
      StatusFrame.getStatusLabel(this.owner).setText(statusText);
      StatusFrame.getStatusLabel(this.owner).repaint();

      this.owner.updateLayout();
      this.owner.pack();
    }
  }

  // XOR-decodes the string with a repeating five-value key
  private static String decodeText(String encoded) {
    char[] chars = encoded.toCharArray();
    for (int i = 0; i < chars.length; i++)
    {
      int key;
      switch (i % 5)
      {
      case 0:
        key = 21;
        break;
      case 1:
        key = 82;
        break;
      case 2:
        key = 70;
        break;
      case 3:
        key = 78;
        break;
      default:
        key = 9;
        break;
      }
      chars[i] = (char)(chars[i] ^ key);
    }
    return new String(chars).intern();
  } }
