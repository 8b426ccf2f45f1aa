/*
 * Opens a fixed URI in the platform's default browser when an action fires, and logs a translated
 * error message if that fails. Both texts are decoded once, when the class loads: entry 1 is the
 * URI and entry 0 is the message key.
 */
package unnamed;

import gov.nasa.gsfc.util.MessageLogger;

import java.awt.Desktop;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URI;

class BrowseListener implements ActionListener {

    private final Browser owner;
    /**
     * Built once at class load; entry 0 goes through Flags.translate for the error text and entry
     * 1 is parsed as the URI.
     */
    private static final String[] texts = new String[] { decode(""), decode("") };

    BrowseListener(Browser owner) {
        this.owner = owner;
    }

    // Decodes text kept in XOR-encoded form.
    private static String decode(String text) {
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            // The key repeats every five characters by position, so index 7 uses the key for 7 % 5
            // = 2, which is 122; XOR with the same key reverses itself, so one pass both encodes
            // and decodes.
            switch (i % 5) {
                case 0:
                    key = 117;
                    break;
                case 1:
                    key = 64;
                    break;
                case 2:
                    key = 122;
                    break;
                case 3:
                    key = 99;
                    break;
                default:
                    key = 70;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        // Interning returns the pooled instance, so equal decoded texts share one String.
        return new String(chars).intern();
    }

    public void actionPerformed(ActionEvent e) {
        try{
            // A malformed URI, a platform without Desktop support or an I/O failure in browse all
            // end in the catch below.
            Desktop.getDesktop().browse(new URI(texts[1]));
        } catch(Exception ex) {            
           // The exception is handed to the shared logger together with the translated message.
           MessageLogger.getInstance().writeError(null, Flags.translate(texts[0]), false, ex);
        }
    }

}
