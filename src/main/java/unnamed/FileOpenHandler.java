/*
 * Handles desktop requests to open files. It takes only the first file in the event and opens it
 * about a second later through a DelayedOpenAction. An empty list or a null first file does
 * nothing.
 */
package unnamed;

import java.awt.desktop.OpenFilesEvent;
import java.awt.desktop.OpenFilesHandler;

import java.awt.event.ActionListener;
import java.io.File;
import java.util.List;

import javax.swing.Timer;

class FileOpenHandler implements OpenFilesHandler {

    private final AppModel owner;

    FileOpenHandler(final AppModel owner) {
        this.owner = owner;
    }

    public void openFiles(final OpenFilesEvent ofe) {
        final List files = ofe.getFiles();
        if (files.isEmpty()) {
            return;
        }
        final File file = (File) files.get(0);
        if (file != null) {
            final ActionListener timeout = new DelayedOpenAction(this, file);
            // One-shot Swing timer: it fires once, on the event dispatch thread, after 1000 ms.
            final Timer timer = new Timer(1000, timeout);
            timer.setRepeats(false);
            timer.start();
        }
    }

    static AppModel getOwner(final FileOpenHandler handler) {
        return handler.owner;
    }
}
