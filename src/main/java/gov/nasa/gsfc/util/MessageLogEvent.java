/*
 * Carries one logged message. The logger is the event source, and the object the message concerns,
 * a type code and the text are set once at construction.
 */
package gov.nasa.gsfc.util;

import java.util.EventObject;

public class MessageLogEvent extends EventObject {

    private final Object sourceObject;
    private final int type;
    private final String message;

    /**
     * EventObject rejects a null logger with IllegalArgumentException.
     */
    public MessageLogEvent(Object logger, Object sourceObject, int type, String message) {
        super(logger);
        this.sourceObject = sourceObject;
        this.type = type;
        this.message = message;
    }

    public Object getSourceObject() {
        return sourceObject;
    }

    public int getType() {
        return type;
    }

    public String getMessage() {
        return message;
    }
}
