/*
 * Logs messages by type bit to the console, an appended log file and registered listeners, and
 * optionally shows a Swing dialog. Every public write path funnels into write(int, Object, String,
 * boolean), which filters by a type mask, prefixes the text by type, then fans out to the enabled
 * outputs. Listeners live in an array that is replaced on each add or remove rather than changed
 * in place. One shared instance comes from getInstance(), whose constructor opens the log file at
 * once because file output starts enabled.
 */
package gov.nasa.gsfc.util;

import javax.swing.JOptionPane;

public class MessageLogger  {

    /**
     * Built once during static initialization, before any instance exists; the instance field
     * dateFormat reads messages[14], so this array must be filled before the constructor runs.
     */
    private static String[] messages = new String[] {
            xorToString(xorToChars("")),
            xorToString(xorToChars("")), xorToString(xorToChars("")),
            xorToString(xorToChars("")), xorToString(xorToChars("")),
            xorToString(xorToChars("")),
            xorToString(xorToChars("")),
            xorToString(xorToChars("")), xorToString(xorToChars("")),
            xorToString(xorToChars("")), xorToString(xorToChars("")),
            xorToString(xorToChars("")), xorToString(xorToChars("")), xorToString(xorToChars("")),
            xorToString(xorToChars("")),
            xorToString(xorToChars(""))
    };


    /**
     * Fixed when the class loads; openOutputFile both checks and opens this exact path.
     */
    public static final String logFilePath =
            com.quanevia.BundleManager.getSplendidCity_DataDirectoryPath() + xorToString(xorToChars(""));

    /**
     * Each type is a distinct bit, so masks can combine them; ALL is 0x1F, or 31.
     */
    static public final int INFO = 0x01;
    static public final int VERBOSE_INFO = 0x02;
    static public final int WARNING = 0x04;
    static public final int ERROR = 0x08;
    static public final int DEBUG = 0x10;

    static public final int ALL = INFO | VERBOSE_INFO | WARNING | ERROR | DEBUG;
    static public final int NONE = 0;

    /**
     * Static, so it changes stack tracing for every instance, not only the one it is called
     * through.
     */
    static public void setTraceErrors(boolean traceErrors) {
        MessageLogger.traceErrors = traceErrors;
    }

    public void writeInfo(Object sourceObject, String message) {
        write(INFO, sourceObject, message, false);
    }

    public void writeVerboseInfo(Object sourceObject, String message) {
        write(VERBOSE_INFO, sourceObject, message, false);
    }

    public void writeWarning(Object sourceObject, String message) {
        write(WARNING, sourceObject, message, false);
    }

    public void writeWarning(Object sourceObject, String message, boolean showDialog) {
        write(WARNING, sourceObject, message, showDialog);
    }


    public void writeError(Object sourceObject, String message, Throwable error) {
        writeError(sourceObject, message, false, error);
    }

    public void writeError(Object sourceObject, String message) {
        writeError(sourceObject, message, false, null);
    }

    /**
     * Unlike the overload that takes a boolean only, this writes the given error's trace whenever
     * one is passed, whatever traceErrors holds.
     */
    public void writeError(Object sourceObject, String message, boolean showDialog, Throwable error) {
        write(ERROR, sourceObject, message, showDialog);
        if (error != null) {
            writeStackTrace(ERROR, error);
        }
    }

    /**
     * Here the trace is of the current call site and is written only while traceErrors is set.
     */
    public void writeError(Object sourceObject, String message,
                           final boolean showDialog) {
        write(ERROR, sourceObject, message, showDialog);
        if (traceErrors) {
            writeStackTrace(ERROR);
        }
    }

    public void writeStackTrace(int type) {
        // A new Throwable records the stack at this point, so the logger's own frames appear at
        // its top.
        writeStackTrace(type, new Throwable(messages[11]));
    }

    public static void writeStackTrace() {
        getInstance().writeStackTrace(DEBUG, new Throwable(messages[11]));
    }

    public void writeStackTrace(final int type, Throwable t) {
        // A null throwable is replaced so a trace of the current call site is still written.
        if (t == null) {
            t = new Throwable();
        }
        java.io.StringWriter strWriter = new java.io.StringWriter();
        java.io.PrintWriter writer = new java.io.PrintWriter(strWriter);
        t.printStackTrace(writer);
        // The empty source string is a String, so createString uses it as the prefix and no class
        // name is added.
        write(type, "", strWriter.toString());
    }


    public void writeDebug(Object sourceObject, String message) {
        write(DEBUG, sourceObject, message, false);
    }

    public void writeDebug(Object sourceObject, String message, boolean showDialog) {
        write(DEBUG, sourceObject, message, showDialog);
    }

    public void write(int type, Object sourceObject, String message) {
        write(type, sourceObject, message, false);
    }

    public void write(int type, Object sourceObject, String message, boolean showDialog) {
        // A source that implements MessageSource supplies its own mask in place of the global one.
        // For example, a mask of WARNING|ERROR (0x0C) with type INFO (0x01) gives 0, and nothing
        // is written or dispatched.
        int allTypes = (sourceObject instanceof MessageSource)
                ? ((MessageSource) sourceObject).getMessageLogTypes()
                : globalMessageLogTypes;

        if ((allTypes & type) == 0) return;

        String str;
        String dlgTitle;
        int dlgType = JOptionPane.INFORMATION_MESSAGE;

        // Only exact single-bit values are matched; INFO, VERBOSE_INFO and any combined value take
        // the default branch with no prefix.
        switch (type) {
            case WARNING:
                str = messages[4] + createString(sourceObject, message);
                dlgTitle = messages[6];
                dlgType = JOptionPane.WARNING_MESSAGE;
                break;
            case ERROR:
                str = messages[8] + createString(sourceObject, message);
                dlgTitle = messages[3];
                dlgType = JOptionPane.ERROR_MESSAGE;
                break;
            case DEBUG:
                str = messages[9] + createString(sourceObject, message);
                dlgTitle = messages[5];
                break;
            default:
                str = createString(sourceObject, message);
                dlgTitle = messages[7];
        }

        if (writeToConsole) {
            System.out.println(str);
        }

        if (writeToFile) {
            writeToFile(str);
        }

        // Listeners get the raw message, not the prefixed string written to the console and file.
        dispatchWriteEvent(type, sourceObject, message);
        if (showDialog) {
            // The dialog is parented to the source only when it is an AWT Component; otherwise
            // null is passed.
            JOptionPane.showMessageDialog(
                    (sourceObject instanceof java.awt.Component) ? (java.awt.Component) sourceObject : null,
                    message, dlgTitle, dlgType);
        }
    }

    public int getGlobalMessageLogTypes() {
        return globalMessageLogTypes;
    }

    public void setGlobalMessageLogTypes(final int types) {
        globalMessageLogTypes = types;
    }

    public boolean isWriteToConsole() {
        return writeToConsole;
    }

    public void setWriteToConsole(boolean write) {
        writeToConsole = write;
    }

    public boolean isWriteToFile() {
        return writeToFile;
    }

    public void setWriteToFile(boolean write) {
        int scratch = scratchCount;
        boolean wasWriting = writeToFile;
        writeToFile = write;
        // Only a real change of state acts, so enabling twice does not open a second writer.
        if (!wasWriting && writeToFile) {
            openOutputFile();
        } else if (wasWriting && !writeToFile) {
            fileWriter.close();
            fileWriter = null;
            // Logged after writeToFile is false, so this note reaches the console and listeners
            // but not the closed file.
            writeInfo(this, messages[10]);
        }
    }

    public synchronized void addMessageLogListener(MessageLogListener listener) {
        int scratch = scratchCount;
        MessageLogListener[] newListeners;
        // The current array is never changed; a larger copy is built and swapped in, so a dispatch
        // already looping over the old array is not disturbed. A listener that is already present
        // is not added twice.
        if (listeners != null) {
            for (int i = 0; i < listeners.length; i++) {
                if (listeners[i] == listener)
                    return;
                if (scratch != 0) {
                    break;
                }
            }

            int len = listeners.length;
            newListeners = new MessageLogListener[len + 1];
            System.arraycopy(listeners, 0, newListeners, 0, len);
            if (scratch != 0)
                newListeners = new MessageLogListener[1];
        } else
            newListeners = new MessageLogListener[1];
        newListeners[newListeners.length - 1] = listener;
        listeners = newListeners;

    }

    public synchronized void removeMessageLogListener(MessageLogListener listener) {
        int scratch = scratchCount;
        if (listeners == null) return;

        // Count the listeners that remain after removal.
        int length = listeners.length;
        for (int i = 0; i < listeners.length; i++) {
            if (listeners[i] == listener) {
                length--;
            }
            if (scratch != 0) {
                break;
            }
        }
        // Removing the last listener sets the array to null, which dispatchWriteEvent treats as
        // having no listeners.
        if (length == 0) {
            listeners = null;
            return;
        }
        // Otherwise copy all listeners except the one to remove.
        int newIdx = 0;
        MessageLogListener[] newListeners = new MessageLogListener[length];
        for (int i = 0; i < listeners.length; i++) {
            if (listeners[i] != listener) {
                newListeners[newIdx++] = listeners[i];
            }
            if (scratch != 0) {
                break;
            }
        }
        listeners = newListeners;
    }


    public static MessageLogger getInstance() {
        // Double-checked locking; it relies on instance being volatile so other threads see a
        // fully built logger.
        if (instance == null) {
            synchronized (MessageLogger.class) {
                if (instance == null) {
                    instance = new MessageLogger();
                }
            }
        }
        return instance;
    }


    protected void dispatchWriteEvent(int type, Object sourceObject, String msg) {
        if (listeners == null) return;
        MessageLogEvent event = new MessageLogEvent(this, sourceObject, type, msg);
        // Copied into a local so that one array is used for the whole loop even if a listener is
        // added or removed meanwhile.
        MessageLogListener[] listeners = this.listeners;

        for (int i = 0; i < listeners.length; i++) {
            listeners[i].messageLogged(event);
        }
    }

    protected void openOutputFile() {
        try {
            // A security manager that refuses write access turns file output off before any open
            // is tried.
            if (System.getSecurityManager() != null)
                System.getSecurityManager().checkWrite(logFilePath);
        } catch (SecurityException e) {
            fileWriter = null;
            writeToFile = false;
            // writeToFile is already false here, so this warning cannot call back into file
            // writing.
            writeWarning(this, messages[0] + e.toString());
            return;
        }

        try {
            // The second argument opens the file for appending, so entries from earlier runs are
            // kept.
            fileWriter = new java.io.PrintWriter(new java.io.FileWriter(logFilePath, true));
        } catch (java.io.IOException e) {
            fileWriter = null;
            writeToFile = false;
            writeError(this, messages[2]
                    + logFilePath + messages[1]
                    + e.toString());
        }
    }

    protected String createString(Object sourceObject, String message) {
        // With no source the message is returned unchanged; a String source is used as it is; any
        // other source gives its simple class name, so an object of class com.x.Foo yields the
        // prefix "Foo".
        if (sourceObject == null) return message;

        String str;
        if (sourceObject instanceof String) {
            str = (String) sourceObject;
        } else {
            str = sourceObject.getClass().getName();
            int pos = str.lastIndexOf('.');
            if (pos >= 0) {
                str = str.substring(pos + 1);
            }
        }

        return str + messages[13] + message;
    }

    protected synchronized void writeToFile(String str) {
        if (fileWriter != null) {
            String dateStr;
            dateStr = dateFormat.format(new java.util.Date());
            // Each line gets the current time from dateFormat and is flushed at once, so entries
            // reach the file even if it is never closed.
            fileWriter.println(dateStr + messages[12] + str);
            fileWriter.flush();
        }
    }


    protected MessageLogger() {
        globalMessageLogTypes = ALL;
        // Field initializers run before this body, so writeToFile is already true here and the
        // file is opened during construction.
        if (writeToFile) {
            openOutputFile();
        }
    }


    protected int globalMessageLogTypes = 0;
    protected boolean writeToConsole = true;
    protected boolean writeToFile = true;
    protected MessageLogListener[] listeners = null;
    protected java.io.PrintWriter fileWriter = null;
    protected java.text.SimpleDateFormat dateFormat = new java.text.SimpleDateFormat(messages[14]);

    protected static volatile MessageLogger instance = null;
    private static boolean traceErrors = false;

    public static int scratchCount;

    private static char[] xorToChars(String x) {
        char[] wor = x.toCharArray();
        if (wor.length == 1) {
            wor[0] ^= 0x7a;
        }
        return wor;
    }

    /**
     * Applies a repeating five-value XOR by position in the array and interns the result; it
     * changes the given array in place.
     */
    private static String xorToString(char[] zor) {
        for (int i = 0; i < zor.length; i++) {
            switch (i % 5) {
                case 0:
                    zor[i] ^= 0x4b;
                    break;
                case 1:
                    zor[i] ^= 0x72;
                    break;
                case 2:
                    zor[i] ^= 0x6c;
                    break;
                case 3:
                    zor[i] ^= 0x25;
                    break;
                default:
                    zor[i] ^= 0x7a;
            }
        }
        return new String(zor).intern();
    }

}
