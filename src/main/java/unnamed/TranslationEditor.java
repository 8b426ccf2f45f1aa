/*
 * Provides a Swing window for translating the strings of a resource bundle: each key of the source
 * bundle is listed, its source text is shown, and the user's translation is kept in a
 * TranslationStore. The constructor builds the components, may open a store for a given locale,
 * and fills the key list through loadKeys and sortedKeys; filter choices go through filterList,
 * and openTranslationFile checks a chosen file line by line before replacing the store and
 * relisting. saveTranslations and uploadTranslations both turn the store into key-separator-value
 * lines via escapeValue; the first writes a file, the second posts the lines together with locale,
 * platform and version. Separate listener classes reach the frame's private state (bundle, store,
 * target locale, item lists, modified flag) through the static accessors. buildUi has to run
 * before anything touches a component, and a store must exist before loadKeys runs.
 */
package unnamed;

import gov.nasa.gsfc.util.MessageLogger;

import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.text.Collator;
import java.text.ParseException;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

/**
 * Keeps three views of the bundle's keys in step: allItems holds every item, visibleItems holds
 * the filtered subset shown in keyList, and knownKeys holds the plain key strings used to check
 * opened files. loadKeys is the only place where all three are rebuilt together.
 */
public class TranslationEditor extends JFrame {
    private JPanel mainPanel;
    private JButton openButton;
    private JComboBox filterCombo;
    private JList keyList;
    private JComboBox localeCombo;
    private JTextArea sourceArea;
    private JTextArea translationArea;
    private JLabel titleLabel;
    private JLabel keyHintLabel;
    private JLabel valueHintLabel;
    private JLabel commentHintLabel;
    private JLabel statusHintLabel;
    private JLabel listHeaderLabel;
    private JLabel translationHeaderLabel;
    private JLabel localeStatusLabel;
    private JLabel localeLabel;
    private JButton importButton;
    private JButton saveButton;
    private JButton uploadButton;
    private PatternPanel progressPanel;
    /**
     * Unsaved-edit flag. It is set from outside through setModified, read through isModified, and
     * cleared here only after a save whose PrintWriter reports no error.
     */
    private boolean modified = false;
    /**
     * Backing model of the editable filter combo; the constructor installs it, and then
     * populateFilterModel fills it once.
     */
    private DefaultComboBoxModel filterModel = new DefaultComboBoxModel();
    /**
     * Every KeyItem of the current bundle, in collated order; loadKeys rebuilds it and it is never
     * filtered.
     */
    private Vector allItems = new Vector();
    /**
     * Items shown in keyList. filterList and loadKeys clear and refill this same Vector and then
     * pass it to setListData again, so the list picks up the new contents.
     */
    private Vector visibleItems = new Vector();
    /**
     * Keys of the current bundle stored as key-to-itself and used only as a set.
     * openTranslationFile rejects a line whose key is absent, unless the table is empty, in which
     * case any key passes.
     */
    private Hashtable knownKeys = new Hashtable();
    /**
     * Filter choices compared case-insensitively in filterList; any other filter text is treated
     * as a substring search.
     */
    public static final String FILTER_UNTRANSLATED;
    public static final String FILTER_ALL;
    /**
     * Charset name passed to TranslationStore.charset when reading and writing translation files
     * and when URL-encoding the upload body.
     */
    public static final String ENCODING;
    /** The system property that points the upload elsewhere (such as the receiver in stubs/); unset or empty: the built-in address. */
    public static final String UPLOAD_URL_PROPERTY = "translation.upload.url";
    /**
     * Source-language strings. This initializer runs per instance after the static block has
     * filled STRINGS, so the base name is already set; reloadBundle replaces the bundle when
     * another locale is picked.
     */
    private ResourceBundle bundle = ResourceBundle.getBundle(TranslationEditor.STRINGS[39], Locale.getDefault());
    /**
     * Store of the edited values. It is null until the constructor gets a locale or a file is
     * opened, and loadKeys calls it without a null check.
     */
    private TranslationStore translations;
    /**
     * Target locale of the translations. While it is null, saving is refused and an upload sends
     * an empty locale name.
     */
    private Locale locale;
    /**
     * Table of fixed texts filled once by the static block. Indices are used directly all through
     * the class, so entries keep their positions.
     */
    private static String[] STRINGS;

    /**
     * Rebuilds visibleItems for one filter choice and selects the first result. Null or empty text
     * returns before clearing, so the current list stays as it is. Example: the filter "save" is
     * uppercased to "SAVE" and keeps an item whose string form is "fileSaveTitle", because that
     * uppercases to "FILESAVETITLE".
     */
    private void filterList(String filter) {
        // When StringDecoder.singlePass is set, each loop below stops after its first item and the
        // branches no longer leave the labelled block early.
        boolean singlePass = StringDecoder.singlePass;
        if (filter == null || filter.length() == 0) {
            return;
        }
        visibleItems.clear();
        // Each mode ends with break filtering, so only one of the three modes fills the list.
        filtering:
        {
            if (filter.equalsIgnoreCase(FILTER_ALL)) {
                for (int i = 0; i < allItems.size(); i++) {
                    visibleItems.addElement(allItems.elementAt(i));
                    if (singlePass) {
                        break;
                    }
                }
                if (!singlePass) {
                    break filtering;
                }
            }
            // Without a store nothing counts as translated, so every item is listed.
            if (filter.equalsIgnoreCase(FILTER_UNTRANSLATED)) {
                for (int i = 0; i < allItems.size(); i++) {
                    String string = allItems.elementAt(i).toString();
                    if (translations == null || !translations.isTranslated(string)) {
                        visibleItems.addElement(allItems.elementAt(i));
                    }
                    if (singlePass) {
                        break;
                    }
                }
                if (!singlePass) {
                    break filtering;
                }
            }
            // Fallback mode: a case-insensitive substring match of the filter text against each
            // item's string form.
            int i = 0;
            while (i < allItems.size()) {
                if (allItems.elementAt(i).toString().toUpperCase().indexOf(filter.toUpperCase()) > -1) {
                    visibleItems.addElement(allItems.elementAt(i));
                }
                i++;
                if (singlePass) {
                    break;
                }
            }
        }
        keyList.setListData(visibleItems);
        // An empty result leaves nothing selected; otherwise the first visible item becomes the
        // selection.
        if (keyList.getModel().getSize() > 0) {
            keyList.setSelectedIndex(0);
        }
    }

    /**
     * Switches the source strings to another locale's bundle and redisplays the selected key. The
     * key list is not rebuilt, so it keeps the keys loaded earlier; with no selection only the
     * bundle changes.
     */
    private void reloadBundle(Locale locale) {
        bundle = ResourceBundle.getBundle(STRINGS[39], locale);
        if (keyList.getSelectedValue() == null) return;
        showEntry(keyList.getSelectedValue().toString());
    }

    /**
     * Fills the locale combo with one LocaleItem per entry and preselects the entry whose toString
     * equals the default locale's. For example, a default of en_US picks en_US but not en. With no
     * match index 0 is chosen, and if several entries match the last one wins. The array must not
     * be empty, because JComboBox rejects index 0 on an empty model.
     */
    private void populateLocales(Locale[] localeArray) {
        boolean singlePass = StringDecoder.singlePass;
        Locale locale = Locale.getDefault();
        int selectedIndex = 0;
        LocaleItem[] localeItemArray = new LocaleItem[localeArray.length];
        int i = 0;
        while (i < localeArray.length) {
            Locale locale2 = localeArray[i];
            localeItemArray[i] = new LocaleItem(this, locale2);
            if (locale2.toString().equals(locale.toString())) {
                selectedIndex = i;
            }
            i++;
            if (singlePass) {
                break;
            }
        }
        localeCombo.setModel(new DefaultComboBoxModel(localeItemArray));
        localeCombo.setSelectedIndex(selectedIndex);
    }

    /**
     * Shows the source text and the stored translation for one key. bundle.getString throws
     * MissingResourceException for a key the current bundle lacks; without a store the translation
     * area is cleared.
     */
    private void showEntry(String key) {
        sourceArea.setText(bundle.getString(key));
        translationArea.setText(translations == null ? "" : translations.getTranslation(key));
    }

    /**
     * Rebuilds all three key collections from the current bundle in collated order and marks each
     * item with its translated state from the store. It then shows the full list, whatever text
     * the filter combo currently holds.
     */
    private void loadKeys() {
        boolean singlePass = StringDecoder.singlePass;
        String[] stringArray = sortedKeys(bundle);
        allItems.clear();
        knownKeys.clear();
        visibleItems.clear();
        for (int i = 0; i < stringArray.length; ++i) {
            KeyItem keyItem = new KeyItem(this, stringArray[i], translations.isTranslated(stringArray[i]));
            allItems.addElement(keyItem);
            knownKeys.put(stringArray[i], stringArray[i]);
            visibleItems.addElement(keyItem);
            if (singlePass) break;
        }
        keyList.setListData(visibleItems);
    }

    /**
     * Copies the bundle's keys into an array and sorts it with a US collator at PRIMARY strength,
     * which ignores case and accents. So "about", "Édit", "Zoom" sort in that order, whereas plain
     * String order puts "Zoom" first. Arrays.sort on objects is stable, so keys that are equal at
     * this strength keep their enumeration order.
     */
    private String[] sortedKeys(ResourceBundle resourceBundle) {
        boolean singlePass = StringDecoder.singlePass;
        Vector keys = new Vector();
        Enumeration enumeration = resourceBundle.getKeys();
        while (enumeration.hasMoreElements()) {
            keys.addElement(enumeration.nextElement());
            if (singlePass) {
                break;
            }
        }
        String[] stringArray = new String[keys.size()];
        int i = 0;
        while (i < stringArray.length) {
            stringArray[i] = keys.elementAt(i).toString();
            i++;
            if (singlePass) {
                break;
            }
        }
        Collator collator = Collator.getInstance(Locale.US);
        collator.setStrength(Collator.PRIMARY);
        Arrays.sort(stringArray, collator);
        return stringArray;
    }

    /**
     * Lets the user pick a translation file and checks every line before touching any state. Only
     * then does it replace the store, take the locale from the file name and reload the key list.
     * A ParseException names the file and the 1-based line that failed and leaves the current
     * store in place.
     */
    private void openTranslationFile() throws ParseException {
        boolean singlePass = StringDecoder.singlePass;
        FileDialog fileDialog = new FileDialog(this, StringDecoder.decode(STRINGS[24]), FileDialog.LOAD);
        fileDialog.setVisible(true);
        String directory = fileDialog.getDirectory();
        // FileDialog returns a null directory when the user cancels.
        if (directory == null) {
            return;
        }
        String path = directory + fileDialog.getFile();
        if (path == null || path.length() == 0) {
            return;
        }
        File file = new File(path);
        BufferedReader bufferedReader = null;
        int lineNumber = 1;
        try {
            // Lines are read with the same charset that saveTranslations writes with.
            bufferedReader = new BufferedReader(new InputStreamReader(new FileInputStream(file), TranslationStore.charset(ENCODING)));
            String line = bufferedReader.readLine();
            while (line != null) {
                if (line.indexOf(TranslationStore.SEPARATOR) == -1) {
                    throw new ParseException(STRINGS[16] + file.getName() + STRINGS[18] + lineNumber, 0);
                }
                // The limit of 2 splits only at the first separator, so a value may itself contain
                // the separator; a line with an empty key is rejected.
                String[] parts = line.split(TranslationStore.SEPARATOR, 2);
                if (parts.length == 0 || parts.length < 2 || parts[0].length() == 0) {
                    throw new ParseException(STRINGS[20] + file.getName() + STRINGS[18] + lineNumber, 0);
                }
                // Keys are checked against the current bundle only when one has been loaded; with
                // an empty knownKeys any key passes.
                if (!knownKeys.isEmpty() && !knownKeys.containsKey(parts[0])) {
                    throw new ParseException(STRINGS[23] + file.getName() + STRINGS[18] + lineNumber, 0);
                }
                line = bufferedReader.readLine();
                ++lineNumber;
                if (singlePass) break;
            }
        } catch (IOException e) {
            // Read failures are logged through MessageLogger and end the method with the store,
            // locale and list unchanged.
            MessageLogger.getInstance().writeError(null, StringDecoder.decode(STRINGS[19]), true, e);
            return;
        } finally {
            // The reader is closed on every path, including a ParseException thrown from the loop.
            try {
                if (bufferedReader != null) {
                    bufferedReader.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Reached only after the whole file has passed the checks.
        translations = new TranslationStore(path, STRINGS[22]);
        Locale locale = localeFromFileName(file.getName());
        // Outside singlePass mode, a file name that doesn't follow the pattern built by
        // saveTranslations keeps the previous locale and shows a status text instead of a locale
        // name.
        if (locale == null) {
            localeStatusLabel.setText(StringDecoder.decode(STRINGS[17]));
            if (singlePass) {
                this.locale = locale;
                localeStatusLabel.setText(StringDecoder.format(StringDecoder.decode(STRINGS[21]), this.locale.getDisplayName(this.locale)));
            }
        } else {
            this.locale = locale;
            localeStatusLabel.setText(StringDecoder.format(StringDecoder.decode(STRINGS[21]), this.locale.getDisplayName(this.locale)));
        }
        // The list is rebuilt so that each item's translated flag reflects the newly opened store.
        loadKeys();
        if (keyList.getModel().getSize() <= 0) return;
        keyList.setSelectedIndex(0);
    }

    /**
     * Writes every non-empty key and value of the store as key-separator-value lines to a file the
     * user picks. The proposed name is built from the locale so that localeFromFileName can read
     * the locale back when the file is reopened. Example: locale de_CH gives STRINGS[112] +
     * "de_CH" + STRINGS[25], and stripping that prefix and suffix returns "de_CH".
     */
    private void saveTranslations() {
        boolean singlePass = StringDecoder.singlePass;
        // Without a target locale no file name can be proposed, so the user is warned and nothing
        // is written.
        if (locale == null) {
            JOptionPane.showMessageDialog(this, StringDecoder.decode(STRINGS[113]), StringDecoder.decode(STRINGS[118]), JOptionPane.WARNING_MESSAGE);
            return;
        }
        String fileName = STRINGS[112] + locale.toString() + STRINGS[25];
        FileDialog fileDialog = new FileDialog(this, StringDecoder.decode(STRINGS[117]), FileDialog.SAVE);
        fileDialog.setFile(fileName);
        fileDialog.setVisible(true);
        String directory = fileDialog.getDirectory();
        // A null directory means the dialog was cancelled; a blank one is treated the same way.
        if (directory == null || directory.trim().length() == 0) {
            return;
        }
        String path = directory + fileDialog.getFile();
        PrintWriter printWriter = null;
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(path);
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(fileOutputStream, TranslationStore.charset(ENCODING));
            // Output passes through UnicodeEscapingWriter before reaching the charset encoder, and
            // the PrintWriter flushes on each println.
            printWriter = new PrintWriter(new UnicodeEscapingWriter(outputStreamWriter), true);
            String[] keys = translations.keys();
            for (int i = 0; i < keys.length; ++i) {
                String key = keys[i];
                String value = translations.getTranslation(key);
                // Entries with an empty key or value are skipped, so an untranslated key produces
                // no line.
                if (key != null && key.length() != 0 && value != null && value.length() != 0) {
                    // Escaping runs before trim. trim strips every character up to a space,
                    // newline and tab included, so a value ending in a line break keeps it in
                    // escaped form instead of losing it.
                    value = escapeValue(value);
                    printWriter.println(key.trim() + TranslationStore.SEPARATOR + value.trim());
                }
                if (singlePass) break;
            }
        } catch (IOException e) {
            MessageLogger.getInstance().writeError(null, StringDecoder.decode(STRINGS[115]), true, e);
        } finally {
            if (printWriter != null) {
                printWriter.close();
            }
            // PrintWriter does not throw on write errors, so checkError after close is the only
            // place a failed write shows up; modified is cleared only when it reports none.
            if (printWriter != null && printWriter.checkError()) {
                MessageLogger.getInstance().writeError(null, StringDecoder.decode(STRINGS[115]), true, new IOException(path));
            } else if (printWriter != null) {
                modified = false;
                JOptionPane.showMessageDialog(this, StringDecoder.format(StringDecoder.decode(STRINGS[114]), path), StringDecoder.decode(STRINGS[116]), JOptionPane.INFORMATION_MESSAGE);
            }
        }
    }

    /**
     * Sends the store's entries, together with locale, platform and version, as one URL-encoded
     * request body while progressPanel animates. ButtonDisableTask is queued at the start.
     * UploadDoneTask is queued both on the nothing-to-send return and at the end, whether the
     * request succeeded or failed.
     */
    private void uploadTranslations() {
        boolean singlePass = StringDecoder.singlePass;
        progressPanel.startAnimation();
        SwingUtilities.invokeLater(new ButtonDisableTask(this));
        // With no locale an empty locale name is sent.
        String localeName = "";
        if (locale != null) {
            localeName = locale.toString();
        }
        String version = "";
        version = version + AppInfo.version;
        String platform = "";
        platform = platform + Environment.getPlatform();
        // The separator between entries comes from the system property named by STRINGS[45] when
        // that name is non-empty; otherwise it is the platform line separator.
        String lineSeparator = STRINGS[45].length() > 0 ? System.getProperty(STRINGS[45]) : System.lineSeparator();
        // Without a store the key array is empty, which leads to the nothing-to-send message
        // below.
        String[] keys = translations == null ? new String[0] : translations.keys();
        StringBuffer stringBuffer = new StringBuffer();
        int i = 0;
        while (i < keys.length) {
            String key = keys[i];
            String value = translations.getTranslation(key);
            // Same selection, escaping and trimming as saveTranslations, but the lines are
            // collected in memory instead of a file.
            if (key != null && key.length() != 0 && value != null && value.length() != 0) {
                value = escapeValue(value);
                stringBuffer.append(key.trim() + TranslationStore.SEPARATOR + value.trim());
                stringBuffer.append(lineSeparator);
            }
            i++;
            if (singlePass) break;
        }
        String content = stringBuffer.toString();
        // Nothing to send: the animation stops, the buttons are restored, the user is told, and no
        // connection is opened.
        if (content == null || content.length() == 0) {
            progressPanel.stopAnimation();
            SwingUtilities.invokeLater(new UploadDoneTask(this));
            JOptionPane.showMessageDialog(this, StringDecoder.decode(STRINGS[55]), StringDecoder.decode(STRINGS[52]), JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        try {
            // The body is Unicode-escaped in memory with the same writer class used for saved
            // files; if that fails, the error is logged and the unescaped text is sent.
            StringWriter stringWriter = new StringWriter();
            UnicodeEscapingWriter unicodeEscapingWriter = new UnicodeEscapingWriter(stringWriter);
            unicodeEscapingWriter.write(content.toCharArray());
            content = stringWriter.toString();
        } catch (IOException e) {
            progressPanel.stopAnimation();
            MessageLogger.getInstance().writeError(null, STRINGS[51], false, e);
        }
        try {
            StringBuffer request = new StringBuffer();
            // The header fields end with "\n", whatever separator was chosen for the entries.
            request.append(STRINGS[49] + localeName + "\n");
            request.append(STRINGS[44] + platform + "\n");
            request.append(STRINGS[46] + version + "\n");
            request.append(STRINGS[56] + content + "\n");
            // The whole request, labels included, is URL-encoded as one string, which makes the
            // body plain ASCII. That is why the connection writer below can use the platform
            // default charset.
            String encoded = URLEncoder.encode(request.toString(), TranslationStore.charset(ENCODING));
            // A missing or empty property falls back to the built-in address in STRINGS[53].
            String uploadUrl = System.getProperty(UPLOAD_URL_PROPERTY, "");
            URL url = new URL(uploadUrl.length() > 0 ? uploadUrl : STRINGS[53]);
            URLConnection connection = url.openConnection();
            // For an HTTP address, setDoOutput(true) makes the connection send a POST carrying the
            // written body.
            connection.setDoOutput(true);
            // The writer is closed before getInputStream, which sends the request and waits for
            // the reply.
            try (OutputStreamWriter outputStreamWriter = new OutputStreamWriter(connection.getOutputStream())) {
                outputStreamWriter.write(encoded);
            }
            // Reply lines are only echoed to standard output; their content does not decide which
            // dialog is shown.
            try (BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(connection.getInputStream()))) {
                String response = null;
                while ((response = bufferedReader.readLine()) != null) {
                    System.out.println(response);
                    if (singlePass) break;
                }
            }
            progressPanel.stopAnimation();
            JOptionPane.showMessageDialog(this, StringDecoder.decode(STRINGS[48]), StringDecoder.decode(STRINGS[54]), JOptionPane.INFORMATION_MESSAGE);
        } catch (IOException e) {
            progressPanel.stopAnimation();
            JOptionPane.showMessageDialog(this, StringDecoder.decode(STRINGS[47]), StringDecoder.decode(STRINGS[50]), JOptionPane.INFORMATION_MESSAGE);
        }
        SwingUtilities.invokeLater(new UploadDoneTask(this));
    }

    /**
     * Turns line breaks and tabs into their stored escape forms so that each entry fits on one
     * line. Matches of the pattern in STRINGS[1] first become newlines, so both forms end up as
     * STRINGS[0]. replaceAll treats STRINGS[1] as a regular expression, and backslashes and dollar
     * signs in STRINGS[0] and STRINGS[2] keep their replacement meaning.
     */
    private String escapeValue(String value) {
        value = value.replaceAll(STRINGS[1], "\n");
        value = value.replaceAll("\n", STRINGS[0]);
        value = value.replaceAll("\t", STRINGS[2]);
        return value;
    }

    /**
     * Reverses the file-name pattern used by saveTranslations: a name with the expected prefix and
     * suffix yields the locale parsed from the part between them, and any other name yields null.
     */
    private Locale localeFromFileName(String fileName) {
        if (fileName.startsWith(STRINGS[112]) && fileName.endsWith(STRINGS[25])) {
            return StringDecoder.parseLocale(fileName.substring(STRINGS[112].length(), fileName.length() - STRINGS[25].length()));
        }
        return null;
    }

    /**
     * Fills the filter combo with the two fixed modes first, then preset search texts. Every entry
     * after the first two reaches filterList's substring branch, just like text typed into the
     * editable combo. The first element added to the empty model becomes its selection.
     */
    private void populateFilterModel() {
        filterModel.addElement(FILTER_ALL);
        filterModel.addElement(FILTER_UNTRANSLATED);
        filterModel.addElement(STRINGS[99]);
        filterModel.addElement(STRINGS[101]);
        filterModel.addElement(STRINGS[71]);
        filterModel.addElement(STRINGS[75]);
        filterModel.addElement(STRINGS[70]);
        filterModel.addElement(STRINGS[93]);
        filterModel.addElement(STRINGS[85]);
        filterModel.addElement(STRINGS[57]);
        filterModel.addElement(STRINGS[72]);
        filterModel.addElement(STRINGS[94]);
        filterModel.addElement(STRINGS[58]);
        filterModel.addElement(STRINGS[89]);
        filterModel.addElement(STRINGS[64]);
        filterModel.addElement(STRINGS[102]);
        filterModel.addElement(STRINGS[59]);
        filterModel.addElement(STRINGS[95]);
        filterModel.addElement(STRINGS[62]);
        filterModel.addElement(STRINGS[82]);
        filterModel.addElement(STRINGS[106]);
        filterModel.addElement(STRINGS[63]);
        filterModel.addElement(STRINGS[91]);
        filterModel.addElement(STRINGS[74]);
        filterModel.addElement(STRINGS[88]);
        filterModel.addElement(STRINGS[108]);
        filterModel.addElement(STRINGS[90]);
        filterModel.addElement(STRINGS[87]);
        filterModel.addElement(STRINGS[98]);
        filterModel.addElement(STRINGS[110]);
        filterModel.addElement(STRINGS[67]);
        filterModel.addElement(STRINGS[109]);
        filterModel.addElement(STRINGS[69]);
        filterModel.addElement(STRINGS[65]);
        filterModel.addElement(STRINGS[79]);
        filterModel.addElement(STRINGS[81]);
        filterModel.addElement(STRINGS[76]);
        filterModel.addElement(STRINGS[105]);
        filterModel.addElement(STRINGS[96]);
        filterModel.addElement(STRINGS[100]);
        filterModel.addElement(STRINGS[61]);
        filterModel.addElement(STRINGS[80]);
        filterModel.addElement(STRINGS[60]);
        filterModel.addElement(STRINGS[107]);
        filterModel.addElement(STRINGS[78]);
        filterModel.addElement(STRINGS[97]);
        filterModel.addElement(STRINGS[92]);
        filterModel.addElement(STRINGS[103]);
        filterModel.addElement(STRINGS[77]);
        filterModel.addElement(STRINGS[73]);
        filterModel.addElement(STRINGS[111]);
        filterModel.addElement(STRINGS[86]);
        filterModel.addElement(STRINGS[84]);
        filterModel.addElement(STRINGS[66]);
        filterModel.addElement(STRINGS[104]);
        filterModel.addElement(STRINGS[68]);
        filterModel.addElement(STRINGS[83]);
    }

    /**
     * Creates every component and places it with GridBagLayout; the texts set here are
     * provisional, and the constructor overwrites them. mainPanel stacks three rows: the hint
     * header, the split pane, and the button bar. Only the split pane has weighty, so it takes all
     * the extra height.
     */
    private void buildUi() {
        mainPanel = new JPanel();
        mainPanel.setLayout(new GridBagLayout());
        mainPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEmptyBorder(10, 15, 10, 15), null));
        JPanel headerPanel = new JPanel();
        headerPanel.setLayout(new GridBagLayout());
        GridBagConstraints headerConstraints = new GridBagConstraints();
        headerConstraints.gridx = 0;
        headerConstraints.gridy = 0;
        headerConstraints.weightx = 1.0;
        headerConstraints.fill = GridBagConstraints.BOTH;
        mainPanel.add(headerPanel, headerConstraints);
        headerPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEmptyBorder(0, 0, 20, 0), null));
        titleLabel = new JLabel();
        titleLabel.setFont(new Font(titleLabel.getFont().getName(), Font.BOLD, titleLabel.getFont().getSize()));
        titleLabel.setText(STRINGS[8]);
        GridBagConstraints titleConstraints = new GridBagConstraints();
        titleConstraints.gridx = 0;
        titleConstraints.gridy = 0;
        titleConstraints.weightx = 1.0;
        titleConstraints.fill = GridBagConstraints.HORIZONTAL;
        titleConstraints.insets = new Insets(0, 0, 5, 0);
        headerPanel.add(titleLabel, titleConstraints);
        keyHintLabel = new JLabel();
        keyHintLabel.setText(STRINGS[15]);
        GridBagConstraints keyHintConstraints = new GridBagConstraints();
        keyHintConstraints.gridx = 0;
        keyHintConstraints.gridy = 1;
        keyHintConstraints.weightx = 1.0;
        keyHintConstraints.fill = GridBagConstraints.HORIZONTAL;
        keyHintConstraints.insets = new Insets(0, 25, 0, 0);
        headerPanel.add(keyHintLabel, keyHintConstraints);
        valueHintLabel = new JLabel();
        valueHintLabel.setText(STRINGS[12]);
        GridBagConstraints valueHintConstraints = new GridBagConstraints();
        valueHintConstraints.gridx = 0;
        valueHintConstraints.gridy = 2;
        valueHintConstraints.weightx = 1.0;
        valueHintConstraints.fill = GridBagConstraints.HORIZONTAL;
        valueHintConstraints.insets = new Insets(0, 25, 0, 0);
        headerPanel.add(valueHintLabel, valueHintConstraints);
        commentHintLabel = new JLabel();
        commentHintLabel.setText(STRINGS[4]);
        GridBagConstraints commentHintConstraints = new GridBagConstraints();
        commentHintConstraints.gridx = 0;
        commentHintConstraints.gridy = 3;
        commentHintConstraints.weightx = 1.0;
        commentHintConstraints.fill = GridBagConstraints.HORIZONTAL;
        commentHintConstraints.insets = new Insets(0, 25, 0, 0);
        headerPanel.add(commentHintLabel, commentHintConstraints);
        statusHintLabel = new JLabel();
        statusHintLabel.setText(STRINGS[9]);
        GridBagConstraints statusHintConstraints = new GridBagConstraints();
        statusHintConstraints.gridx = 0;
        statusHintConstraints.gridy = 4;
        statusHintConstraints.weightx = 1.0;
        statusHintConstraints.fill = GridBagConstraints.HORIZONTAL;
        statusHintConstraints.insets = new Insets(0, 25, 0, 0);
        headerPanel.add(statusHintLabel, statusHintConstraints);
        // The divider starts 480 pixels from the left; the key list goes on the left side, and the
        // source and translation areas on the right.
        JSplitPane splitPane = new JSplitPane();
        splitPane.setDividerLocation(480);
        splitPane.setDividerSize(2);
        GridBagConstraints splitConstraints = new GridBagConstraints();
        splitConstraints.gridx = 0;
        splitConstraints.gridy = 1;
        splitConstraints.weightx = 1.0;
        splitConstraints.weighty = 1.0;
        splitConstraints.fill = GridBagConstraints.BOTH;
        mainPanel.add(splitPane, splitConstraints);
        JPanel leftPanel = new JPanel();
        leftPanel.setLayout(new GridBagLayout());
        splitPane.setLeftComponent(leftPanel);
        leftPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEmptyBorder(2, 2, 5, 3), null));
        JPanel listPanel = new JPanel();
        listPanel.setLayout(new GridBagLayout());
        GridBagConstraints listPanelConstraints = new GridBagConstraints();
        listPanelConstraints.gridx = 0;
        listPanelConstraints.gridy = 0;
        listPanelConstraints.weightx = 1.0;
        listPanelConstraints.weighty = 1.0;
        listPanelConstraints.fill = GridBagConstraints.BOTH;
        leftPanel.add(listPanel, listPanelConstraints);
        JScrollPane listScrollPane = new JScrollPane();
        GridBagConstraints listScrollConstraints = new GridBagConstraints();
        listScrollConstraints.gridx = 0;
        // Within the list panel, the header is row 0, the filter row 1 and the scrolling key list
        // row 2; only the list grows vertically.
        listScrollConstraints.gridy = 2;
        listScrollConstraints.weightx = 1.0;
        listScrollConstraints.weighty = 1.0;
        listScrollConstraints.fill = GridBagConstraints.BOTH;
        listScrollConstraints.insets = new Insets(5, 0, 0, 0);
        listPanel.add(listScrollPane, listScrollConstraints);
        keyList = new JList();
        listScrollPane.setViewportView(keyList);
        JPanel listHeaderPanel = new JPanel();
        listHeaderPanel.setLayout(new GridBagLayout());
        GridBagConstraints listHeaderPanelConstraints = new GridBagConstraints();
        listHeaderPanelConstraints.gridx = 0;
        listHeaderPanelConstraints.gridy = 0;
        listHeaderPanelConstraints.fill = GridBagConstraints.BOTH;
        listPanel.add(listHeaderPanel, listHeaderPanelConstraints);
        listHeaderLabel = new JLabel();
        listHeaderLabel.setText(STRINGS[14]);
        GridBagConstraints listHeaderConstraints = new GridBagConstraints();
        listHeaderConstraints.gridx = 0;
        listHeaderConstraints.gridy = 0;
        listHeaderConstraints.anchor = GridBagConstraints.WEST;
        listHeaderPanel.add(listHeaderLabel, listHeaderConstraints);
        JSeparator listSeparator = new JSeparator();
        GridBagConstraints listSeparatorConstraints = new GridBagConstraints();
        listSeparatorConstraints.gridx = 1;
        listSeparatorConstraints.gridy = 0;
        listSeparatorConstraints.weightx = 1.0;
        listSeparatorConstraints.anchor = GridBagConstraints.SOUTH;
        listSeparatorConstraints.fill = GridBagConstraints.HORIZONTAL;
        listHeaderPanel.add(listSeparator, listSeparatorConstraints);
        JPanel filterPanel = new JPanel();
        filterPanel.setLayout(new GridBagLayout());
        GridBagConstraints filterPanelConstraints = new GridBagConstraints();
        filterPanelConstraints.gridx = 0;
        filterPanelConstraints.gridy = 1;
        filterPanelConstraints.weightx = 1.0;
        filterPanelConstraints.fill = GridBagConstraints.BOTH;
        filterPanelConstraints.insets = new Insets(5, 0, 0, 0);
        listPanel.add(filterPanel, filterPanelConstraints);
        filterCombo = new JComboBox();
        // Editable, so the user can type free search text as well as pick a preset.
        filterCombo.setEditable(true);
        filterCombo.setEnabled(true);
        GridBagConstraints filterComboConstraints = new GridBagConstraints();
        filterComboConstraints.gridx = 0;
        filterComboConstraints.gridy = 0;
        filterComboConstraints.weightx = 1.0;
        filterComboConstraints.anchor = GridBagConstraints.WEST;
        filterComboConstraints.fill = GridBagConstraints.HORIZONTAL;
        filterComboConstraints.insets = new Insets(5, 0, 0, 0);
        filterPanel.add(filterCombo, filterComboConstraints);
        JPanel rightPanel = new JPanel();
        rightPanel.setLayout(new GridBagLayout());
        splitPane.setRightComponent(rightPanel);
        rightPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEmptyBorder(2, 0, 5, 2), null));
        JPanel localePanel = new JPanel();
        localePanel.setLayout(new GridBagLayout());
        // Right-side rows: header 0, locale chooser 1, source text 2, locale status 3, translation
        // 4. Source and translation share the extra height equally through weighty 0.5.
        GridBagConstraints localePanelConstraints = new GridBagConstraints();
        localePanelConstraints.gridx = 0;
        localePanelConstraints.gridy = 1;
        localePanelConstraints.weightx = 1.0;
        localePanelConstraints.fill = GridBagConstraints.BOTH;
        localePanelConstraints.insets = new Insets(5, 3, 0, 0);
        rightPanel.add(localePanel, localePanelConstraints);
        localeCombo = new JComboBox();
        GridBagConstraints localeComboConstraints = new GridBagConstraints();
        localeComboConstraints.gridx = 1;
        localeComboConstraints.gridy = 0;
        localeComboConstraints.weightx = 1.0;
        localeComboConstraints.anchor = GridBagConstraints.WEST;
        localeComboConstraints.fill = GridBagConstraints.HORIZONTAL;
        localeComboConstraints.insets = new Insets(5, 3, 2, 0);
        localePanel.add(localeCombo, localeComboConstraints);
        localeLabel = new JLabel();
        localeLabel.setText(STRINGS[11]);
        GridBagConstraints localeLabelConstraints = new GridBagConstraints();
        localeLabelConstraints.gridx = 0;
        localeLabelConstraints.gridy = 0;
        localeLabelConstraints.anchor = GridBagConstraints.WEST;
        localePanel.add(localeLabel, localeLabelConstraints);
        JScrollPane sourceScrollPane = new JScrollPane();
        sourceScrollPane.setOpaque(false);
        GridBagConstraints sourceScrollConstraints = new GridBagConstraints();
        sourceScrollConstraints.gridx = 0;
        sourceScrollConstraints.gridy = 2;
        sourceScrollConstraints.weighty = 0.5;
        sourceScrollConstraints.fill = GridBagConstraints.BOTH;
        sourceScrollConstraints.insets = new Insets(3, 3, 0, 0);
        rightPanel.add(sourceScrollPane, sourceScrollConstraints);
        sourceArea = new JTextArea();
        // Read-only: the source text comes from the bundle and is not edited here.
        sourceArea.setEditable(false);
        sourceArea.setLineWrap(true);
        sourceArea.setOpaque(false);
        sourceArea.setWrapStyleWord(true);
        sourceScrollPane.setViewportView(sourceArea);
        JScrollPane translationScrollPane = new JScrollPane();
        GridBagConstraints translationScrollConstraints = new GridBagConstraints();
        translationScrollConstraints.gridx = 0;
        translationScrollConstraints.gridy = 4;
        translationScrollConstraints.weighty = 0.5;
        translationScrollConstraints.fill = GridBagConstraints.BOTH;
        translationScrollConstraints.insets = new Insets(0, 3, 0, 0);
        rightPanel.add(translationScrollPane, translationScrollConstraints);
        translationArea = new JTextArea();
        translationArea.setLineWrap(true);
        translationArea.setWrapStyleWord(true);
        translationScrollPane.setViewportView(translationArea);
        JPanel translationHeaderPanel = new JPanel();
        translationHeaderPanel.setLayout(new GridBagLayout());
        GridBagConstraints translationHeaderPanelConstraints = new GridBagConstraints();
        translationHeaderPanelConstraints.gridx = 0;
        translationHeaderPanelConstraints.gridy = 0;
        translationHeaderPanelConstraints.fill = GridBagConstraints.BOTH;
        rightPanel.add(translationHeaderPanel, translationHeaderPanelConstraints);
        translationHeaderLabel = new JLabel();
        translationHeaderLabel.setText(STRINGS[13]);
        GridBagConstraints translationHeaderConstraints = new GridBagConstraints();
        translationHeaderConstraints.gridx = 0;
        translationHeaderConstraints.gridy = 0;
        translationHeaderConstraints.anchor = GridBagConstraints.WEST;
        translationHeaderPanel.add(translationHeaderLabel, translationHeaderConstraints);
        JSeparator translationSeparator = new JSeparator();
        GridBagConstraints translationSeparatorConstraints = new GridBagConstraints();
        translationSeparatorConstraints.gridx = 1;
        translationSeparatorConstraints.gridy = 0;
        translationSeparatorConstraints.weightx = 1.0;
        translationSeparatorConstraints.anchor = GridBagConstraints.SOUTH;
        translationSeparatorConstraints.fill = GridBagConstraints.HORIZONTAL;
        translationHeaderPanel.add(translationSeparator, translationSeparatorConstraints);
        localeStatusLabel = new JLabel();
        localeStatusLabel.setText(STRINGS[6]);
        GridBagConstraints localeStatusConstraints = new GridBagConstraints();
        localeStatusConstraints.gridx = 0;
        localeStatusConstraints.gridy = 3;
        localeStatusConstraints.fill = GridBagConstraints.HORIZONTAL;
        localeStatusConstraints.insets = new Insets(5, 3, 0, 0);
        rightPanel.add(localeStatusLabel, localeStatusConstraints);
        // Button bar columns: open 0, progress 1, spacer 2, import 3, upload 4, spacer 5, save 6.
        // The spacers' weights of 0.9 and 0.1 share the spare width, pushing import and upload
        // toward the right and save to the far edge.
        JPanel buttonPanel = new JPanel();
        buttonPanel.setLayout(new GridBagLayout());
        GridBagConstraints buttonPanelConstraints = new GridBagConstraints();
        buttonPanelConstraints.gridx = 0;
        buttonPanelConstraints.gridy = 2;
        buttonPanelConstraints.fill = GridBagConstraints.BOTH;
        buttonPanelConstraints.insets = new Insets(15, 3, 5, 3);
        mainPanel.add(buttonPanel, buttonPanelConstraints);
        openButton = new JButton();
        openButton.setText(STRINGS[7]);
        GridBagConstraints openConstraints = new GridBagConstraints();
        openConstraints.gridx = 0;
        openConstraints.gridy = 0;
        openConstraints.fill = GridBagConstraints.HORIZONTAL;
        openConstraints.insets = new Insets(0, 0, 0, 10);
        buttonPanel.add(openButton, openConstraints);
        uploadButton = new JButton();
        uploadButton.setText(STRINGS[10]);
        GridBagConstraints uploadConstraints = new GridBagConstraints();
        uploadConstraints.gridx = 4;
        uploadConstraints.gridy = 0;
        uploadConstraints.fill = GridBagConstraints.HORIZONTAL;
        uploadConstraints.insets = new Insets(0, 15, 0, 0);
        buttonPanel.add(uploadButton, uploadConstraints);
        JPanel leftSpacer = new JPanel();
        leftSpacer.setLayout(new GridBagLayout());
        GridBagConstraints leftSpacerConstraints = new GridBagConstraints();
        leftSpacerConstraints.gridx = 2;
        leftSpacerConstraints.gridy = 0;
        leftSpacerConstraints.weightx = 0.9;
        leftSpacerConstraints.fill = GridBagConstraints.BOTH;
        buttonPanel.add(leftSpacer, leftSpacerConstraints);
        progressPanel = new PatternPanel();
        GridBagConstraints progressConstraints = new GridBagConstraints();
        progressConstraints.gridx = 1;
        progressConstraints.gridy = 0;
        progressConstraints.insets = new Insets(2, 0, 0, 0);
        buttonPanel.add(progressPanel, progressConstraints);
        importButton = new JButton();
        importButton.setText(STRINGS[3]);
        GridBagConstraints importConstraints = new GridBagConstraints();
        importConstraints.gridx = 3;
        importConstraints.gridy = 0;
        importConstraints.fill = GridBagConstraints.HORIZONTAL;
        importConstraints.insets = new Insets(0, 20, 0, 0);
        buttonPanel.add(importButton, importConstraints);
        saveButton = new JButton();
        saveButton.setText(STRINGS[5]);
        GridBagConstraints saveConstraints = new GridBagConstraints();
        saveConstraints.gridx = 6;
        saveConstraints.gridy = 0;
        saveConstraints.fill = GridBagConstraints.HORIZONTAL;
        saveConstraints.insets = new Insets(0, 0, 0, 5);
        buttonPanel.add(saveButton, saveConstraints);
        JPanel rightSpacer = new JPanel();
        rightSpacer.setLayout(new GridBagLayout());
        GridBagConstraints rightSpacerConstraints = new GridBagConstraints();
        rightSpacerConstraints.gridx = 5;
        rightSpacerConstraints.gridy = 0;
        rightSpacerConstraints.weightx = 0.1;
        rightSpacerConstraints.fill = GridBagConstraints.BOTH;
        buttonPanel.add(rightSpacer, rightSpacerConstraints);
    }

    // First step of unmasking a stored string: a single character is XORed with a fixed key.
    private static char[] maskedChars(String string) {
        // Inputs of any length other than one come back unchanged. The do-while exits after one
        // pass, because its test needs length 0 while only length 1 gets this far.
        char[] chars = string.toCharArray();
        char[] current = chars;
        int length;
        char[] result;
        do {
            length = current.length;
            result = chars;
            if (length != 1) {
                return result;
            }
            chars = result;
            current = result;
        } while (length == 0);
        result = chars;
        // The XOR changes the array in place, and that same array is returned.
        current[0] ^= 0x7d;
        return result;
    }

    // Second step: XORs every character with a five-value rotating key and interns the result.
    private static String unmask(char[] chars) {
        // Each character at index i is XORed in place with the key for i mod 5; for example,
        // indices 0 and 5 use 21 and index 7 uses 84. An empty array returns an empty string at
        // once, a one-character array is XORed once, and longer arrays loop until index reaches
        // the length.
        int length = chars.length;
        int index = 0;
        int limit = length;
        char[] buffer = chars;
        int checkBounds;
        // checkBounds 0 means the next character is XORed straight away: a single character skips
        // the first bounds test, while empty and longer inputs start with it.
        if (length == 1) {
            checkBounds = 0;
        } else {
            checkBounds = 1;
        }
        while (true) {
            if (checkBounds != 0) {
                if (limit <= index) {
                    // intern makes equal results share one String instance.
                    return new String(buffer).intern();
                }
                checkBounds = 0;
                continue;
            }
            char[] target = buffer;
            int position = index;
            while (true) {
                char character = target[position];
                int key;
                switch (index % 5) {
                    case 0:
                        key = 21;
                        break;
                    case 1:
                        key = 61;
                        break;
                    case 2:
                        key = 84;
                        break;
                    case 3:
                        key = 15;
                        break;
                    default:
                        key = 125;
                        break;
                }
                target[position] = (char) (character ^ key);
                index++;
                // limit is the array length and is non-zero for any array that gets here, so
                // control returns to the bounds test after every character.
                if (limit != 0) {
                    checkBounds = 1;
                    break;
                }
                target = buffer;
                position = limit;
            }
        }
    }

    /**
     * Builds the components, then the data, then the texts and listeners, then the window; buildUi
     * comes first because every later step uses its fields. The locale and filter listeners are
     * added after their models are filled, so those setup selections fire no events. The first key
     * is selected only after KeySelectionListener is registered, so that selection does reach it.
     */
    public TranslationEditor(Locale locale, Locale[] localeArray) {
        this.buildUi();
        this.locale = locale;
        if (this.locale != null) {
            // With a locale, the store is opened from a name built the same way as saved files and
            // the key list is loaded; without one, the list stays empty until a file is opened.
            translations = new TranslationStore(STRINGS[26] + this.locale.toString() + STRINGS[25], STRINGS[36]);
            localeStatusLabel.setText(StringDecoder.format(StringDecoder.decode(STRINGS[21]), this.locale.getDisplayName(this.locale)));
            this.loadKeys();
            if (StringDecoder.singlePass) {
                localeStatusLabel.setText(StringDecoder.decode(STRINGS[40]));
            }
        } else {
            localeStatusLabel.setText(StringDecoder.decode(STRINGS[40]));
        }
        // The model is installed before it is filled, and the first element added becomes the
        // combo's selection.
        filterCombo.setModel(filterModel);
        this.populateFilterModel();
        this.populateLocales(localeArray);
        keyList.setCellRenderer(new ColoredListCellRenderer());
        titleLabel.setText(StringDecoder.decode(STRINGS[31]));
        titleLabel.setFont(titleLabel.getFont().deriveFont(Font.BOLD, 15.0f));
        keyHintLabel.setText(StringDecoder.decode(STRINGS[29]));
        valueHintLabel.setText(StringDecoder.decode(STRINGS[28]));
        commentHintLabel.setText(StringDecoder.decode(STRINGS[42]));
        statusHintLabel.setText(StringDecoder.decode(STRINGS[33]));
        listHeaderLabel.setText(StringDecoder.decode(STRINGS[38]));
        listHeaderLabel.setFont(listHeaderLabel.getFont().deriveFont(Font.BOLD, 15.0f));
        localeLabel.setText(StringDecoder.decode(STRINGS[32]));
        translationHeaderLabel.setText(StringDecoder.decode(STRINGS[27]));
        translationHeaderLabel.setFont(translationHeaderLabel.getFont().deriveFont(Font.BOLD, 15.0f));
        openButton.setText(StringDecoder.decode(STRINGS[35]));
        importButton.setText(StringDecoder.decode(STRINGS[34]));
        saveButton.setText(StringDecoder.decode(STRINGS[41]));
        uploadButton.setText(StringDecoder.decode(STRINGS[43]));
        // The panel asks for the screen size less 150 pixels in each direction, for example 1770 x
        // 930 on a 1920 x 1080 screen.
        Dimension dimension = Toolkit.getDefaultToolkit().getScreenSize();
        mainPanel.setPreferredSize(new Dimension(dimension.width - 150, dimension.height - 150));
        // The read-only source area takes the window background colour.
        sourceArea.setBackground(SystemColor.window);
        openButton.addActionListener(new OpenFileListener(this));
        localeCombo.addActionListener(new LocaleSelectionListener(this));
        filterCombo.addActionListener(new FilterSelectionListener(this));
        filterCombo.getEditor().getEditorComponent().addKeyListener(new EditorKeyListener(this));
        saveButton.addActionListener(new SaveListener(this));
        uploadButton.addActionListener(new UploadListener(this));
        importButton.addActionListener(new ImportListener(this));
        translationArea.addKeyListener(new TranslationKeyListener(this));
        keyList.addListSelectionListener(new KeySelectionListener(this));
        if (keyList.getModel().getSize() > 0) {
            keyList.setSelectedIndex(0);
        }
        this.getContentPane().add(mainPanel);
        this.setTitle(StringDecoder.decode(STRINGS[37]));
        // Closing does nothing by default; the window listener added next decides what happens on
        // close.
        this.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        this.addWindowListener(new UnsavedChangesListener(this));
        this.setIconImage(new ImageIcon(this.getClass().getResource(STRINGS[30])).getImage());
        // pack sizes the frame from the preferred sizes before centering, so the centering works
        // with the final size.
        this.pack();
        WindowUtil.center(this);
    }

    /**
     * These static accessors let the listener and task classes, which get this frame in their
     * constructors, call its private methods and read its private fields.
     */
    static void invokeUpload(TranslationEditor translationEditor) {
        translationEditor.uploadTranslations();
    }

    static JComboBox getLocaleCombo(TranslationEditor translationEditor) {
        return translationEditor.localeCombo;
    }

    static void invokeReload(TranslationEditor translationEditor, Locale locale) {
        translationEditor.reloadBundle(locale);
    }

    static JComboBox getFilterCombo(TranslationEditor translationEditor) {
        return translationEditor.filterCombo;
    }

    static void invokeFilter(TranslationEditor translationEditor, String filter) {
        translationEditor.filterList(filter);
    }

    static boolean isModified(TranslationEditor translationEditor) {
        return translationEditor.modified;
    }

    static void invokeSave(TranslationEditor translationEditor) {
        translationEditor.saveTranslations();
    }

    /**
     * A ParseException from the file checks is passed on to the caller.
     */
    static void invokeOpen(TranslationEditor translationEditor) throws ParseException {
        translationEditor.openTranslationFile();
    }

    static TranslationStore getTranslations(TranslationEditor translationEditor) {
        return translationEditor.translations;
    }

    static JList getKeyList(TranslationEditor translationEditor) {
        return translationEditor.keyList;
    }

    /**
     * Returns the value it stored, so a caller can set and test the flag in one expression.
     */
    static boolean setModified(TranslationEditor translationEditor, boolean modified) {
        translationEditor.modified = modified;
        return modified;
    }

    static JTextArea getTranslationArea(TranslationEditor translationEditor) {
        return translationEditor.translationArea;
    }

    static void invokeShow(TranslationEditor translationEditor, String key) {
        translationEditor.showEntry(key);
    }

    static JButton getOpenButton(TranslationEditor translationEditor) {
        return translationEditor.openButton;
    }

    /**
     * Returns the root panel that the constructor also adds to this frame's content pane. A Swing
     * component has only one parent, so adding it to another container removes it from this frame.
     */
    public JComponent getMainPanel() {
        return mainPanel;
    }

    static {
        // Fills the 119-entry text table and assigns each static final field exactly once, as Java
        // requires. STRINGS is set before any instance can exist, which the bundle field
        // initializer relies on.
        String[] stringArray = new String[119];
        // ENCODING goes through the same two unmask steps as the table entries.
        ENCODING = unmask(maskedChars(""));
        stringArray[0] = unmask(maskedChars(""));
        stringArray[1] = unmask(maskedChars(""));
        stringArray[2] = unmask(maskedChars(""));
        stringArray[3] = unmask(maskedChars(""));
        stringArray[4] = unmask(maskedChars(""));
        stringArray[5] = unmask(maskedChars(""));
        stringArray[6] = unmask(maskedChars(""));
        stringArray[7] = unmask(maskedChars(""));
        stringArray[8] = unmask(maskedChars(""));
        stringArray[9] = unmask(maskedChars(""));
        stringArray[10] = unmask(maskedChars(""));
        stringArray[11] = unmask(maskedChars(""));
        stringArray[12] = unmask(maskedChars(""));
        stringArray[13] = unmask(maskedChars(""));
        stringArray[14] = unmask(maskedChars(""));
        stringArray[15] = unmask(maskedChars(""));
        stringArray[16] = unmask(maskedChars(""));
        stringArray[17] = unmask(maskedChars(""));
        stringArray[18] = unmask(maskedChars(""));
        stringArray[19] = unmask(maskedChars(""));
        stringArray[20] = unmask(maskedChars(""));
        stringArray[21] = unmask(maskedChars(""));
        stringArray[22] = unmask(maskedChars(""));
        stringArray[23] = unmask(maskedChars(""));
        stringArray[24] = unmask(maskedChars(""));
        stringArray[25] = unmask(maskedChars(""));
        stringArray[26] = unmask(maskedChars(""));
        stringArray[27] = unmask(maskedChars(""));
        stringArray[28] = unmask(maskedChars(""));
        stringArray[29] = unmask(maskedChars(""));
        stringArray[30] = unmask(maskedChars(""));
        stringArray[31] = unmask(maskedChars(""));
        stringArray[32] = unmask(maskedChars(""));
        stringArray[33] = unmask(maskedChars(""));
        stringArray[34] = unmask(maskedChars(""));
        stringArray[35] = unmask(maskedChars(""));
        stringArray[36] = unmask(maskedChars(""));
        stringArray[37] = unmask(maskedChars(""));
        stringArray[38] = unmask(maskedChars(""));
        stringArray[39] = unmask(maskedChars(""));
        stringArray[40] = unmask(maskedChars(""));
        stringArray[41] = unmask(maskedChars(""));
        stringArray[42] = unmask(maskedChars(""));
        stringArray[43] = unmask(maskedChars(""));
        stringArray[44] = unmask(maskedChars(""));
        stringArray[45] = unmask(maskedChars(""));
        stringArray[46] = unmask(maskedChars(""));
        stringArray[47] = unmask(maskedChars(""));
        stringArray[48] = unmask(maskedChars(""));
        stringArray[49] = unmask(maskedChars(""));
        stringArray[50] = unmask(maskedChars(""));
        stringArray[51] = unmask(maskedChars(""));
        stringArray[52] = unmask(maskedChars(""));
        stringArray[53] = unmask(maskedChars(""));
        stringArray[54] = unmask(maskedChars(""));
        stringArray[55] = unmask(maskedChars(""));
        stringArray[56] = unmask(maskedChars(""));
        stringArray[57] = unmask(maskedChars(""));
        stringArray[58] = unmask(maskedChars(""));
        stringArray[59] = unmask(maskedChars(""));
        stringArray[60] = unmask(maskedChars(""));
        stringArray[61] = unmask(maskedChars(""));
        stringArray[62] = unmask(maskedChars(""));
        stringArray[63] = unmask(maskedChars(""));
        stringArray[64] = unmask(maskedChars(""));
        stringArray[65] = unmask(maskedChars(""));
        stringArray[66] = unmask(maskedChars(""));
        stringArray[67] = unmask(maskedChars(""));
        stringArray[68] = unmask(maskedChars(""));
        stringArray[69] = unmask(maskedChars(""));
        stringArray[70] = unmask(maskedChars(""));
        stringArray[71] = unmask(maskedChars(""));
        stringArray[72] = unmask(maskedChars(""));
        stringArray[73] = unmask(maskedChars(""));
        stringArray[74] = unmask(maskedChars(""));
        stringArray[75] = unmask(maskedChars(""));
        stringArray[76] = unmask(maskedChars(""));
        stringArray[77] = unmask(maskedChars(""));
        stringArray[78] = unmask(maskedChars(""));
        stringArray[79] = unmask(maskedChars(""));
        stringArray[80] = unmask(maskedChars(""));
        stringArray[81] = unmask(maskedChars(""));
        stringArray[82] = unmask(maskedChars(""));
        stringArray[83] = unmask(maskedChars(""));
        stringArray[84] = unmask(maskedChars(""));
        stringArray[85] = unmask(maskedChars(""));
        stringArray[86] = unmask(maskedChars(""));
        stringArray[87] = unmask(maskedChars(""));
        stringArray[88] = unmask(maskedChars(""));
        stringArray[89] = unmask(maskedChars(""));
        stringArray[90] = unmask(maskedChars(""));
        stringArray[91] = unmask(maskedChars(""));
        stringArray[92] = unmask(maskedChars(""));
        stringArray[93] = unmask(maskedChars(""));
        stringArray[94] = unmask(maskedChars(""));
        stringArray[95] = unmask(maskedChars(""));
        stringArray[96] = unmask(maskedChars(""));
        stringArray[97] = unmask(maskedChars(""));
        stringArray[98] = unmask(maskedChars(""));
        stringArray[99] = unmask(maskedChars(""));
        stringArray[100] = unmask(maskedChars(""));
        stringArray[101] = unmask(maskedChars(""));
        stringArray[102] = unmask(maskedChars(""));
        stringArray[103] = unmask(maskedChars(""));
        stringArray[104] = unmask(maskedChars(""));
        stringArray[105] = unmask(maskedChars(""));
        stringArray[106] = unmask(maskedChars(""));
        stringArray[107] = unmask(maskedChars(""));
        stringArray[108] = unmask(maskedChars(""));
        stringArray[109] = unmask(maskedChars(""));
        stringArray[110] = unmask(maskedChars(""));
        stringArray[111] = unmask(maskedChars(""));
        stringArray[112] = unmask(maskedChars(""));
        stringArray[113] = unmask(maskedChars(""));
        stringArray[114] = unmask(maskedChars(""));
        stringArray[115] = unmask(maskedChars(""));
        stringArray[116] = unmask(maskedChars(""));
        stringArray[117] = unmask(maskedChars(""));
        stringArray[118] = unmask(maskedChars(""));
        // The table is published in one assignment after every slot has been filled.
        TranslationEditor.STRINGS = stringArray;
        // The two filter names get an extra StringDecoder.decode pass that the table entries don't
        // get; some table entries are passed through StringDecoder.decode where they are used
        // instead.
        FILTER_UNTRANSLATED = StringDecoder.decode(unmask(maskedChars("")));
        FILTER_ALL = StringDecoder.decode(unmask(maskedChars("")));
    }
}
