/*
 * Checks the MessageLogger singleton: a warning reaches listeners still registered, and a listener
 * removed before the write receives nothing. A source whose type mask allows only errors has its
 * info messages dropped and its errors delivered. Each test removes its listeners in finally, so
 * the shared logger is left without them even when a write throws.
 */
package gov.nasa.gsfc.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class MessageLoggerTest {

    @Test
    void messagesReachRegisteredListenersOnly() {
        MessageLogger logger = MessageLogger.getInstance();
        List<MessageLogEvent> kept = new ArrayList<>();
        List<MessageLogEvent> removed = new ArrayList<>();
        MessageLogListener keptListener = kept::add;
        MessageLogListener removedListener = removed::add;
        logger.addMessageLogListener(keptListener);
        logger.addMessageLogListener(removedListener);
        logger.removeMessageLogListener(removedListener);
        try {
            logger.writeWarning(this, "m");
        } finally {
            logger.removeMessageLogListener(keptListener);
        }
        assertEquals(1, kept.size());
        assertEquals(MessageLogger.WARNING, kept.get(0).getType());
        assertEquals("m", kept.get(0).getMessage());
        assertTrue(removed.isEmpty());
    }

    @Test
    void sourceTypeMaskFiltersMessages() {
        MessageLogger logger = MessageLogger.getInstance();
        List<MessageLogEvent> events = new ArrayList<>();
        MessageLogListener listener = events::add;
        // The source's mask admits only ERROR messages.
        MessageSource errorsOnly = () -> MessageLogger.ERROR;
        logger.addMessageLogListener(listener);
        try {
            logger.writeInfo(errorsOnly, "dropped");
            logger.writeError(errorsOnly, "kept");
        } finally {
            logger.removeMessageLogListener(listener);
        }
        assertEquals(1, events.size());
        assertEquals(MessageLogger.ERROR, events.get(0).getType());
    }
}
