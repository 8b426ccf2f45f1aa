package unnamed;

import java.util.Vector;

/** The messages a tournament's scheduling left for the user. */
public class MessageLog {
    private final Vector<String> messages = new Vector<String>();

    public void addMessage(String message) {
        messages.addElement(message);
    }

    public Vector<String> getMessages() {
        return messages;
    }
}
