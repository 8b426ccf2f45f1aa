/*
 * Opens a real TranslationEditor on the event thread before each test and disposes it after. The
 * tests then use the controls a user would: the filter, the key list and translation area, Save,
 * Open, Upload and closing the window. Modal dialogs block the caller, so answerFileDialog and
 * answerMessages are called before the action. Each starts a daemon watcher that polls for the
 * next showing dialog, answers or records it and closes it. The upload test starts a receiver in a
 * separate Java process and points the editor at it through a system property, which close()
 * clears.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import java.awt.Component;
import java.awt.Container;
import java.awt.FileDialog;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.ListModel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The translation editor as a user drives it; needs a display (xvfb-run in CI). */
class TranslationEditorTest {

    /** Its translations are looked for in the working directory, under the locale's name: none there. */
    private static final Locale LOCALE = new Locale("zz");

    /**
     * The directory the file dialogs are pointed at for Save and Open.
     */
    @TempDir
    Path dir;

    /**
     * Created only on the event thread; tests that reopen the editor reassign this field so
     * close() disposes the latest one.
     */
    private TranslationEditor editor;
    /**
     * Texts of the message boxes the watcher closed, in the order it saw them.
     */
    private final List<String> messages = new ArrayList<>();

    @BeforeEach
    void open() throws Exception {
        // Skips, rather than fails, every test when no display is available.
        assumeFalse(GraphicsEnvironment.isHeadless(), "needs a display");
        SwingUtilities.invokeAndWait(() -> {
            editor = new TranslationEditor(LOCALE, new Locale[] {Locale.ENGLISH, LOCALE});
            editor.setVisible(true);
        });
    }

    @AfterEach
    void close() throws Exception {
        // Removes the upload address the upload test set, so later tests start without one.
        System.clearProperty(TranslationEditor.UPLOAD_URL_PROPERTY);
        if (editor != null) {
            SwingUtilities.invokeAndWait(editor::dispose);
        }
    }

    @Test
    void theFilterKeepsKeysHoldingTheTextInAnyCase() throws Exception {
        // "OU" matches court and tournament whatever the case, and the first remaining key is
        // selected.
        SwingUtilities.invokeAndWait(() -> TranslationEditor.invokeFilter(editor, "OU"));
        assertEquals("[court, tournament]", listed());
        assertEquals("court", TranslationEditor.getKeyList(editor).getSelectedValue().toString());
        SwingUtilities.invokeAndWait(() -> TranslationEditor.invokeFilter(editor, "zzz"));
        assertEquals("[]", listed());
    }

    @Test
    void typingATranslationMarksTheKeyTranslated() throws Exception {
        // Index 3 of the unfiltered key list is court, as the lookups by key below confirm.
        KeyItem court = (KeyItem) TranslationEditor.getKeyList(editor).getModel().getElementAt(3);
        assertFalse(court.isAvailable());
        translate(3, "Spielfläche");
        assertTrue(court.isAvailable());
        assertTrue(TranslationEditor.isModified(editor));
        assertEquals("Spielfläche", TranslationEditor.getTranslations(editor).getTranslation("court"));
    }

    @Test
    void savedTranslationsOpenAgainWithTheirLetters() throws Exception {
        translate(3, "Spielfläche");
        // Armed before Save: the file dialog it opens is modal, so invokeAndWait would not return
        // until the watcher closes it.
        answerFileDialog(LOCALE.toString());
        answerMessages();
        SwingUtilities.invokeAndWait(() -> TranslationEditor.invokeSave(editor));
        assertFalse(TranslationEditor.isModified(editor));
        // The ä is stored as a backslash-u escape, so the saved line stays plain ASCII.
        assertEquals("court=Spielfl\\u00e4che", Files.readAllLines(dir.resolve("zz")).get(0));

        answerFileDialog(LOCALE.toString());
        // Reopening through the Open button reads the escape back as the letter and marks the key
        // as available again.
        SwingUtilities.invokeAndWait(() -> TranslationEditor.getOpenButton(editor).doClick());
        assertEquals("Spielfläche", TranslationEditor.getTranslations(editor).getTranslation("court"));
        assertTrue(((KeyItem) TranslationEditor.getKeyList(editor).getModel().getElementAt(3)).isAvailable());
    }

    @Test
    void aFileWithAnUnknownKeyIsReportedWithItsLine() throws Exception {
        // The second line holds a key the editor does not know.
        Files.write(dir.resolve("fr"), "court=Terrain\nno.such.key=x\n".getBytes(StandardCharsets.UTF_8));
        answerFileDialog("fr");
        answerMessages();
        SwingUtilities.invokeAndWait(() -> TranslationEditor.getOpenButton(editor).doClick());
        // One message, "fr2", names the file and the line of the unknown key, and none of the
        // file's entries is taken, not even the valid court line.
        assertEquals("[fr2]", messages.toString());
        assertFalse(TranslationEditor.getTranslations(editor).isTranslated("court"), "the file was not taken");
    }

    @Test
    void uploadSendsLocalePlatformVersionAndTranslations() throws Exception {
        // Runs the receiver source with the java launcher of the running JVM; stderr is merged so
        // one reader sees all of its output.
        Process receiver = new ProcessBuilder(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java", "stubs/UploadReceiver.java", "0").redirectErrorStream(true).start();
        try (BufferedReader out = new BufferedReader(new InputStreamReader(receiver.getInputStream(), StandardCharsets.UTF_8))) {
            // The first line the receiver prints ends with its address; the greedy pattern strips
            // everything up to the last " on ".
            String address = out.readLine().replaceFirst(".* on ", "");
            System.setProperty(TranslationEditor.UPLOAD_URL_PROPERTY, address);
            translate(3, "Spielfläche");
            answerMessages();
            // The upload is expected to send the locale, the platform, the application version and
            // the escaped translations; the watcher closes the box that follows.
            SwingUtilities.invokeAndWait(() -> TranslationEditor.invokeUpload(editor));
            StringBuilder body = new StringBuilder(); // the receiver printed the body before it answered
            // Reads only while output is ready, so the loop cannot block, and stops at the
            // end-marker line.
            for (String line = ""; out.ready() && !line.equals("--- end"); line = out.readLine()) {
                body.append(line).append('\n');
            }
            // On failure the message shows the body read and the texts of the boxes that were
            // closed.
            assertTrue(body.toString().contains("zz\n" + Environment.getPlatform() + "\n" + AppInfo.version + "\ncourt=Spielfl\\u00e4che"), body + " " + messages);
        } finally {
            receiver.destroy();
        }
        // An empty task queued after the upload's work runs only once that work is done, so the
        // Open button is checked after it is enabled again.
        SwingUtilities.invokeAndWait(() -> { });
        assertTrue(TranslationEditor.getOpenButton(editor).isEnabled());
    }

    @Test
    void anEmptyUploadStopsTheSpinnerAndGivesTheButtonBack() throws Exception {
        answerMessages();
        // With nothing translated there is nothing to upload: one message, and the Open button is
        // enabled again.
        SwingUtilities.invokeAndWait(() -> TranslationEditor.invokeUpload(editor));
        SwingUtilities.invokeAndWait(() -> { });
        assertEquals(1, messages.size());
        assertTrue(TranslationEditor.getOpenButton(editor).isEnabled());

        SwingUtilities.invokeAndWait(() -> { // started without a locale, no file opened: nothing to upload either
            editor.dispose();
            // A second empty case, with no locale and no file opened, must give a second message.
            editor = new TranslationEditor(null, new Locale[] {LOCALE});
            editor.setVisible(true);
        });
        answerMessages();
        SwingUtilities.invokeAndWait(() -> TranslationEditor.invokeUpload(editor));
        SwingUtilities.invokeAndWait(() -> { });
        assertEquals(2, messages.size());
        assertTrue(TranslationEditor.getOpenButton(editor).isEnabled());
    }

    @Test
    void closingWithUnsavedChangesAsksFirst() throws Exception {
        // With no edits, a window-closing event disposes the editor at once.
        SwingUtilities.invokeAndWait(() -> editor.dispatchEvent(new WindowEvent(editor, WindowEvent.WINDOW_CLOSING)));
        assertFalse(editor.isDisplayable(), "nothing changed: it closes");
        SwingUtilities.invokeAndWait(() -> {
            // Reassigned so that close() disposes this new window.
            editor = new TranslationEditor(LOCALE, new Locale[] {LOCALE});
            editor.setVisible(true);
        });
        translate(3, "Spielfläche");
        answerMessages();
        // Unsaved changes make closing ask first; the watcher closes the question without an
        // answer, and the editor must stay open.
        SwingUtilities.invokeAndWait(() -> editor.dispatchEvent(new WindowEvent(editor, WindowEvent.WINDOW_CLOSING)));
        assertEquals(1, messages.size());
        assertTrue(editor.isDisplayable(), "the question was not answered: it stays");
    }

    /**
     * Selects the key, sets the text and then sends a key-release event, as typing would, so
     * handlers listening for keys run.
     */
    private void translate(int index, String text) throws Exception {
        JList list = TranslationEditor.getKeyList(editor);
        JTextArea area = TranslationEditor.getTranslationArea(editor);
        SwingUtilities.invokeAndWait(() -> {
            list.setSelectedIndex(index);
            area.setText(text);
            area.dispatchEvent(new KeyEvent(area, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_A, 'a'));
        });
    }

    /**
     * The keys the list shows, in the form "[court, tournament]".
     */
    private String listed() {
        ListModel model = TranslationEditor.getKeyList(editor).getModel();
        List<String> keys = new ArrayList<>();
        for (int i = 0; i < model.getSize(); i++) {
            keys.add(model.getElementAt(i).toString());
        }
        return keys.toString();
    }

    /** Chooses the file in the next file dialog, as a user would. */
    private void answerFileDialog(String file) {
        // Polls from a watcher thread while the modal dialog blocks the test; hiding the dialog
        // after setting a directory and file makes it return with that choice.
        watch(() -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof FileDialog && w.isShowing()) {
                    FileDialog fileDialog = (FileDialog) w;
                    fileDialog.setDirectory(dir.toString() + File.separator);
                    fileDialog.setFile(file);
                    fileDialog.setVisible(false);
                    return true;
                }
            }
            return false;
        });
    }

    /** Notes and closes the next message box without an answer. */
    private void answerMessages() {
        watch(() -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing()) {
                    // Records the option pane's message and disposes the box, which leaves any
                    // question unanswered.
                    messages.add(String.valueOf(find((Container) w).getMessage()));
                    w.dispose();
                    return true;
                }
            }
            return false;
        });
    }

    private static JOptionPane find(Container container) {
        for (Component c : container.getComponents()) {
            // Searches nested containers depth first; returns null when no JOptionPane is inside.
            JOptionPane pane = c instanceof JOptionPane ? (JOptionPane) c : c instanceof Container ? find((Container) c) : null;
            if (pane != null) {
                return pane;
            }
        }
        return null;
    }

    /**
     * One poll of a watcher; it returns true once its dialog has been handled.
     */
    private interface Step {
        boolean done() throws Exception;
    }

    private static void watch(Step step) {
        Thread watcher = new Thread(() -> {
            try {
                // At most 200 polls 50 ms apart, about ten seconds, then the watcher stops.
                for (int i = 0; i < 200 && !step.done(); i++) {
                    Thread.sleep(50);
                }
            } catch (Exception e) {
                // A failure becomes an unchecked exception that ends only the watcher thread.
                throw new IllegalStateException(e);
            }
        });
        // A daemon thread, so a watcher still polling does not keep the JVM running after the
        // tests.
        watcher.setDaemon(true);
        watcher.start();
    }
}
