package gov.nasa.gsfc.util;

public interface MessageSource {

    // The message types (MessageLogger.INFO | ...) this source logs.
    int getMessageLogTypes();
}
