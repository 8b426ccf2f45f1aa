/*
 * Callback that receives a MessageLogEvent when a message is logged.
 */
package gov.nasa.gsfc.util;

import java.util.EventListener;

public interface MessageLogListener extends EventListener {

    void messageLogged(MessageLogEvent event);
}
