/*
 * Builds and drives a form that imports a delimited text file into the index tables of an
 * application model. The user picks a file, a record kind in typeCombo and a separator in
 * subtypeCombo, and types one tag per column in keywordsField, helped by a popup of tags for that
 * kind. importIndexFile runs the loader for the kind's index. The loader reads line by line;
 * parseLine fills a template from each line and passes it to the parser for the same index, which
 * adds to or reuses the model's tables, then blanks the template. Labels come from string tables
 * filled at class load.
 */
package unnamed;

import gov.nasa.gsfc.util.MessageLogger;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.MouseEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.text.ParseException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.help.CSH;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

// FileImportController: handles the events.
public class FileImportController {


    // static labels
    private JLabel titleLabel;
    private JLabel keyTypeLabel;
    private JLabel subtypeLabel;
    private JLabel nameLabel;
    private JLabel footerLabel;

    // text fields and buttons
    private JTextField keywordsField;
    /**
     * Holds the path of the file to import; importIndexFile reads it, and updateButtonStates needs
     * it non-empty before enabling the add button.
     */
    private JTextField fileField;
    private JButton addButton;
    private JButton loadButton;
    private JButton helpButton;
    private JButton resetButton;
    private JButton browseButton;

    // combo box items
    private String typeNames[];
    /**
     * Separator names added to subtypeCombo in this order, so each name's position is the index
     * that currentSeparator switches on.
     */
    private String subtypeNames[];

    // the combo boxes themselves
    private JComboBox typeCombo;
    /**
     * Its selected index picks the field separator: 1 is a tab, 2 a space, and any other index
     * gives an empty separator.
     */
    private JComboBox subtypeCombo;

    // main panel
    private JPanel mainPanel;
    /**
     * Panel to show again when restoreParentPanel runs; it may be null, in which case that method
     * does nothing.
     */
    private JPanel parentPanel;

    /**
     * Model whose team, court, config-entry, alias and item tables the parse methods fill, and
     * whose control panel and tabs importIndexFile switches after a successful import.
     */
    private AppModel indexModel;

    /** Texts appended to the tag names in the popup menu items. */
    public static String suffix0;
    public static String suffix1;
    public static String suffix2;
    public static String suffix3;
    public static String suffix4;
    public static String suffix5;
    public static String suffix6;
    public static String suffix7;
    public static String suffix8;
    public static String suffix9;
    public static String suffix10;
    public static String suffix11;
    public static String suffix12;
    public static String suffix13;
    public static String suffix14;
    public static String suffix15;
    public static String suffix16;
    public static String suffix17;
    public static String suffix18;
    public static String suffix19;
    public static String suffix20;
    public static String suffix21;
    public static String suffix22;
    public static String suffix23;
    public static String suffix24;
    public static String suffix25;
    public static String suffix26;
    public static String suffix27;
    public static String suffix28;
    public static String suffix29;
    public static String suffix30;
    public static String suffix31;
    public static String suffix32;
    public static String suffix33;
    public static String suffix34;

    /**
     * String table read by position throughout the class for button and label texts, messages,
     * resource names and default values. Each entry passes through decodeStringChars and then
     * decodeString when the class loads. It is declared before the static block, so it is filled
     * before the suffix fields are set.
     */
    private static String[] encodedStrings = new String[] {
        decodeString(decodeStringChars("")),
        decodeString(decodeStringChars("")),
        decodeString(decodeStringChars("")),
        decodeString(decodeStringChars("")),
        decodeString(decodeStringChars("")),
        decodeString(decodeStringChars("")),
        decodeString(decodeStringChars("")),
        decodeString(decodeStringChars("")),
        decodeString(decodeStringChars("")),
        decodeString(decodeStringChars("")),
        decodeString(decodeStringChars("")),
        decodeString(decodeStringChars("")),
        decodeString(decodeStringChars("")),
        decodeString(decodeStringChars("")),
        decodeString(decodeStringChars("")),
        decodeString(decodeStringChars("")),
        decodeString(decodeStringChars("")),
        decodeString(decodeStringChars("")),
        decodeString(decodeStringChars("")),
        decodeString(decodeStringChars("")),
        decodeString(decodeStringChars("")),
        decodeString(decodeStringChars("")),
        decodeString(decodeStringChars("")),
        decodeString(decodeStringChars("")),
        decodeString(decodeStringChars("")),
        decodeString(decodeStringChars("")),
        decodeString(decodeStringChars("")),
        decodeString(decodeStringChars("")),
        decodeString(decodeStringChars("")),
        decodeString(decodeStringChars("")),
        decodeString(decodeStringChars("")),
        decodeString(decodeStringChars("")),
        decodeString(decodeStringChars("")),
        decodeString(decodeStringChars("")),
        decodeString(decodeStringChars("")),
        decodeString(decodeStringChars("")),
        decodeString(decodeStringChars("")),
        decodeString(decodeStringChars("")),
        decodeString(decodeStringChars("")),
        decodeString(decodeStringChars("")),
        decodeString(decodeStringChars("")),
        decodeString(decodeStringChars("")),
        decodeString(decodeStringChars("")),
        decodeString(decodeStringChars("")),
        decodeString(decodeStringChars("")),
        decodeString(decodeStringChars("")),
        decodeString(decodeStringChars("")),
        decodeString(decodeStringChars("")),
        decodeString(decodeStringChars("")), };

    static {
        // Each suffix goes through the same two decoding steps plus Flags.decode. The menu
        // builders append these suffixes to tag names, and class loading sets them before any menu
        // can be built.
        suffix0 = Flags.decode(decodeString(decodeStringChars("")));
        suffix1 = Flags.decode(decodeString(decodeStringChars("")));
        suffix2 = Flags.decode(decodeString(decodeStringChars("")));
        suffix3 = Flags.decode(decodeString(decodeStringChars("")));
        suffix4 = Flags.decode(decodeString(decodeStringChars("")));
        suffix5 = Flags.decode(decodeString(decodeStringChars("")));
        suffix6 = Flags.decode(decodeString(decodeStringChars("")));
        suffix7 = Flags.decode(decodeString(decodeStringChars("")));
        suffix8 = Flags.decode(decodeString(decodeStringChars("")));
        suffix9 = Flags.decode(decodeString(decodeStringChars("")));
        suffix10 = Flags.decode(decodeString(decodeStringChars("")));
        suffix11 = Flags.decode(decodeString(decodeStringChars("")));
        suffix12 = Flags.decode(decodeString(decodeStringChars("")));
        suffix13 = Flags.decode(decodeString(decodeStringChars("")));
        suffix14 = Flags.decode(decodeString(decodeStringChars("")));
        suffix15 = Flags.decode(decodeString(decodeStringChars("")));
        suffix16 = Flags.decode(decodeString(decodeStringChars("")));
        suffix17 = Flags.decode(decodeString(decodeStringChars("")));
        suffix18 = Flags.decode(decodeString(decodeStringChars("")));
        suffix19 = Flags.decode(decodeString(decodeStringChars("")));
        suffix20 = Flags.decode(decodeString(decodeStringChars("")));
        suffix21 = Flags.decode(decodeString(decodeStringChars("")));
        suffix22 = Flags.decode(decodeString(decodeStringChars("")));
        suffix23 = Flags.decode(decodeString(decodeStringChars("")));
        suffix24 = Flags.decode(decodeString(decodeStringChars("")));
        suffix25 = Flags.decode(decodeString(decodeStringChars("")));
        suffix26 = Flags.decode(decodeString(decodeStringChars("")));
        suffix27 = Flags.decode(decodeString(decodeStringChars("")));
        suffix28 = Flags.decode(decodeString(decodeStringChars("")));
        suffix29 = Flags.decode(decodeString(decodeStringChars("")));
        suffix30 = Flags.decode(decodeString(decodeStringChars("")));
        suffix31 = Flags.decode(decodeString(decodeStringChars("")));
        suffix32 = Flags.decode(decodeString(decodeStringChars("")));
        suffix33 = Flags.decode(decodeString(decodeStringChars("")));
        suffix34 = Flags.decode(decodeString(decodeStringChars("")));
        
    }

    /**
     * Create a new Controller that handles the dataflow for UI events.
     * 
     * @param parentPanel the panel to return to when this dialog finishes.
     * @param model the application model that is managing the index files.
     */
    public FileImportController(JPanel parentPanel, AppModel model) {

        // Type names in the order the type box shows them. That position is the index
        // createContextMenu, parseLine and importIndexFile switch on, so reordering this array
        // changes which menu, loader and parser a choice gets.
        typeNames = new String[] { 
            Flags.decode(encodedStrings[33]), Flags.decode(encodedStrings[37]),
            Flags.decode(encodedStrings[35]), Flags.decode(encodedStrings[30]), 
            Flags.decode(encodedStrings[42]) 
        };
        // Unlike the type names, these entries go into the box without passing through
        // Flags.decode.
        subtypeNames = new String[] {
            encodedStrings[28], encodedStrings[27],
            encodedStrings[25], encodedStrings[29], 
            encodedStrings[41] 
        };

        // Creates every component used below. The component fields are null until it runs, so all
        // setup that touches them must come after this call.
        initComponents();

        this.parentPanel = parentPanel;
        this.indexModel = model;

        // Replaces the texts that initComponents gave these buttons with Flags.decode versions.
        addButton.setText(Flags.decode(encodedStrings[31]));
        loadButton.setText(Flags.decode(encodedStrings[24]));
        resetButton.setText(Flags.decode(encodedStrings[34]));
        browseButton.setText(Flags.decode(encodedStrings[23]));

        // The icon is loaded from a class-path resource whose name comes from the string table.
        // CSH ties a help ID to the button, and a click shows help for the component with focus
        // through the shared help broker.
        helpButton.setIcon(new ImageIcon(getClass().getResource(encodedStrings[26])));
        CSH.setHelpIDString(helpButton, encodedStrings[36]);
        helpButton.addActionListener(new CSH.DisplayHelpFromFocus(WindowUtil.helpBroker));

        titleLabel.setFont(titleLabel.getFont().deriveFont(Font.BOLD, 15));
        titleLabel.setText(Flags.decode(encodedStrings[22]));
        keyTypeLabel.setText(Flags.decode(encodedStrings[40]));
        subtypeLabel.setText(Flags.decode(encodedStrings[39]));
        nameLabel.setText(Flags.decode(encodedStrings[32]));
        footerLabel.setText(Flags.decode(encodedStrings[38]));

        // populate the combo boxes
        for (int i = 0; i < typeNames.length; i++) {
            typeCombo.addItem(new StringBuffer(typeNames[i])); // distinct items: a combo selects the first equal one
        }

        // Subtype items are wrapped the same way, so their indexes stay distinct even if two names
        // are equal.
        for (int i = 0; i < subtypeNames.length; i++) {
            subtypeCombo.addItem(new StringBuffer(subtypeNames[i]));
        }

        // allow only one field to be edited.
        fileField.setEditable(false);
        // The path field takes no typing, so its text changes only through code calling setText.
        // Non-opaque, it shows the panel's background.
        fileField.setOpaque(false);

        loadButton.addActionListener(new LoadButtonListener(this));
        browseButton.addActionListener(new BrowseButtonListener(this));
        resetButton.addActionListener(new RunActionListener(this));

        addButton.addActionListener(new AddButtonListener(this));

        keywordsField.getDocument().addDocumentListener(new ButtonStateListener(this));
        fileField.getDocument().addDocumentListener(new ButtonStateListener(this));

        PopupMouseAdapter adapter = new PopupMouseAdapter(this);

        typeCombo.addItemListener(new ButtonStateListener(this));

        keywordsField.addMouseListener(adapter);
        // Runs once at the end, so the add button starts in the state that the empty fields call
        // for: disabled.
        updateButtonStates();
    }

    /**
     * Puts the parent panel back into the frame in place of the main panel.
     * Does nothing when there is no parent panel.
     */
    public void restoreParentPanel() {

        // Without a parent panel there is nothing to swap back, so the frame is left unchanged.
        if (parentPanel == null) {
            return;
        }

        // Casts the window holding the main panel to JFrame, so the panel must be shown inside a
        // JFrame. The main panel is removed before the parent is added; the frame then repaints
        // and packs to the parent's size.
        JFrame frame = (JFrame) SwingUtilities.windowForComponent(mainPanel);
        frame.remove(mainPanel);
        frame.getContentPane().add(parentPanel);
        frame.repaint();
        frame.pack();
    }

    /**
     * Returns the menu to be displayed for the index type selected in the type box. Returns null
     * if no popup menu is available.
     */
    public JPopupMenu createContextMenu(MouseEvent e) {

        JPopupMenu menu = null;

        // The selected type index picks the tag menu: 0 gives entry tags, 1 topic tags, 2 alias
        // tags, 3 subject tags and 4 keyword tags. No selection (-1), or any other index, returns
        // null. The mouse event is passed on, but the builders do not read it.
        switch (typeCombo.getSelectedIndex()) {

            case 1: // see also
                menu = buildSeeAlsoMenu(e);

                break;

            case 0: // entry
                menu = buildEntryMenu(e);

                break;

            case 3: // related
                menu = buildRelatedMenu(e);

                break;

            case 2: // subentry
                menu = buildSubEntryMenu(e);

                break;

            case 4: // aliases
                menu = buildAliasMenu(e);

                break;

            default:
        }

        return menu;
    }

    /**
     * Inserts the given string into the keywords field at the current cursor position.
     */
    public void insertAtCaret(String string) {

        // Splices the text in at the caret: with "ab" and the caret at 1, inserting "<x>" gives
        // "a<x>b". The caret lies between 0 and the text length, so both substrings are in range.
        int position = keywordsField.getCaretPosition();
        String keywords = keywordsField.getText();
        String result = keywords.substring(0, position) + string + 
                    keywords.substring(position);
        // Setting the whole text replaces the document content, which notifies the document
        // listeners attached in the constructor.
        keywordsField.setText(result);
        keywordsField.invalidate();
    }

    /**
     * Updates the default and enable states of the menu and buttons.
     */
    public void updateButtonStates() {

        // Add is enabled only when both the path and the tag list hold at least one character; a
        // tag list of only spaces counts as filled.
        if ((fileField.getText().length() == 0) || (keywordsField.getText().length() == 0)) {
            addButton.setEnabled(false);
        } else {
            addButton.setEnabled(true);
        }
    }

    // popup menu of the column tags for entry files
    public JPopupMenu buildEntryMenu(MouseEvent e) {

        JPopupMenu menu = new JPopupMenu();
        // Each item shows the tag name, a space and the suffix belonging to that tag.
        JMenuItem firstItem = new JMenuItem(Labels.firstPart + " " + "" + suffix0 + "");
        JMenuItem primaryTopicItem = new JMenuItem(Labels.primaryTopic + " " + "" + suffix1 + "");
        JMenuItem typeNameItem = new JMenuItem(Labels.typeName + " " + "" + suffix3 + "");
        JMenuItem topicsItem = new JMenuItem(Labels.topics + " " + "" + suffix4 + "");
        JMenuItem secondaryItem = new JMenuItem(Labels.secondaryPart + " " + "" + suffix6 + "");
        JMenuItem skipItem = new JMenuItem(Labels.skipTag + " " + "" + suffix33 + "");
        JMenuItem blankItem = new JMenuItem(Labels.blankTag + " " + "" + suffix34 + "");

        // Most items insert their own tag name through a TagInserter; the type-name and blank
        // items use other listener classes instead.
        skipItem.addActionListener(new TagInserter(this, Labels.skipTag));
        blankItem.addActionListener(new FirstPrefixActionListener(this));        
        firstItem.addActionListener(new TagInserter(this, Labels.firstPart));
        primaryTopicItem.addActionListener(new TagInserter(this, Labels.primaryTopic));
        typeNameItem.addActionListener(new FirstPrefixListener(this));
        topicsItem.addActionListener(new TagInserter(this, Labels.topics));
        secondaryItem.addActionListener(new TagInserter(this, Labels.secondaryPart));
        // Menu order comes from these add calls, not from the order in which the listeners were
        // attached.
        menu.add(firstItem);
        menu.add(primaryTopicItem);
        menu.add(typeNameItem);
        menu.add(topicsItem);
        menu.add(secondaryItem);
        menu.add(skipItem);
        menu.add(blankItem);

        return menu;
    }

    // returns an entry template
    public Hashtable createEntryTemplate() {

        // Holds the keys the entry parser reads. The topics value is a Vector, so parseLine
        // appends every column tagged topics instead of keeping only the last: the tags "first
        // topics topics" put two keywords into one entry.
        Hashtable table = new Hashtable();
        table.put(Labels.firstPart, ""); 
        table.put(Labels.primaryTopic , ""); 
        table.put(Labels.primaryTopic , "");
        table.put(Labels.typeName , ""); 
        table.put(Labels.topics , new Vector()); 
        table.put(Labels.secondaryPart , ""); 

        return table;
    }

    // parse the given template as an entry
    public Team parseSeeAlso(Hashtable template) throws ParseException {

        // The default type name from the string table is used when the line gives none. It is also
        // the only name under which a missing type is created as SequencedName(1); any other
        // missing name gets a plain Court.
        String firstPart = "";
        String typeName = encodedStrings[8];
        String secondaryPart = "";

        // accumulate
        Object obj = template.get(Labels.topics);
        // A template without a topics key gets an empty list, so the keyword loop below does
        // nothing.
        Vector topics = null;

        if (obj != null) {
            topics = (Vector) obj;
        } else {
            topics = new Vector();
        }

        obj = template.get(Labels.primaryTopic);

        // The primary topic is required. A missing key throws with offset 0, and the loader turns
        // this into an error dialog for the current line.
        if (obj == null) {
            throw new ParseException(encodedStrings[9], 0); // error, required field
        }

        // The value is normalized through DateFormats before the emptiness test, so a value that
        // normalizes to nothing is refused as well.
        String primaryTopic = DateFormats.normalize(obj.toString());

        if (primaryTopic.length() == 0) {
            throw new ParseException(encodedStrings[9], 0); // error, required field
        }

        obj = template.get(Labels.firstPart);

        if (obj != null) {
            firstPart = obj.toString();
        }

        obj = template.get(Labels.typeName);

        // An empty type column counts as absent and keeps the default name.
        if ((obj != null) && (obj.toString().length() != 0)) {
            typeName = obj.toString();
        }

        obj = template.get(Labels.secondaryPart);

        if (obj != null) {
            secondaryPart = obj.toString();
        }

        // The parser writes straight into the model's live tables with nothing staged, so rows
        // parsed before a later failure stay in the model.
        Hashtable entries = indexModel.getTeams();
        Hashtable types = indexModel.getCourts();
        Hashtable keywords = indexModel.getConfigEntries();
        Court type = null;

        // make sure the right types exist.
        if (typeName.equals(encodedStrings[8])) {
            // Each type is created once and then shared: the first line naming it stores it, and
            // later lines get that same object back from the table.
            if (!types.containsKey(typeName)) {
                type = new SequencedName(1);
                types.put(typeName, type);
            } else {
                type = (Court) types.get(typeName);
            }
        } else {
            if (!types.containsKey(typeName)) {
                type = new Court(typeName);
                types.put(typeName, type);
            } else {
                type = (Court) types.get(typeName);
            }
        }

        // A fresh Team is built on every call, even when its name is already in the table.
        Team entry = new Team(primaryTopic, type);

        // remember the first topic.
        if (firstPart.length() != 0) {
            // An explicit first part becomes the key; otherwise the team picks its default key
            // itself.
            entry.setKey(firstPart);
        } else {
            entry.assignDefaultKey();
        }

        entry.setNotes(secondaryPart);

        // add the keywords to the entry
        for (int k = 0; k < topics.size(); k++) {
            String keyword = topics.elementAt(k).toString();

            // Blank keyword columns are skipped. Each keyword is created once and shared by every
            // entry that lists it.
            if (keyword.length() != 0) {
                ConfigEntry keywordEntry = null;

                if (!keywords.containsKey(keyword)) {
                    keywordEntry = new ConfigEntry(keyword);
                    keywords.put(keyword, keywordEntry);
                } else {
                    keywordEntry = (ConfigEntry) keywords.get(keyword);
                }

                entry.addEntry(keywordEntry);
            }
        }

        // The first line with a given primary topic wins. A later duplicate is returned but not
        // stored, although the types and keywords it named have already been added to their
        // tables.
        if (!entries.containsKey(primaryTopic)) {
            entries.put(primaryTopic, entry);
        }

        return entry;
    }

    // popup menu of the column tags for topic files
    public JPopupMenu buildSeeAlsoMenu(MouseEvent e) {

        JPopupMenu menu = new JPopupMenu();
        // Topic tags use the same start, topics and secondary tags as entries, with a topic-type
        // tag in place of the type name; every item here uses a TagInserter.
        JMenuItem startItem = new JMenuItem(Labels.firstPart + " " + "" + suffix0 + "");
        JMenuItem primaryTopicItem = new JMenuItem(Labels.primaryTopic + " " + "" + suffix2 + "");
        JMenuItem topicsItem = new JMenuItem(Labels.topics + " " + "" + suffix5 + "");
        JMenuItem typeItem = new JMenuItem(Labels.topicType + " " + "" + suffix7 + "");
        JMenuItem secondaryItem = new JMenuItem(Labels.secondaryPart + " " + "" + suffix6 + "");
        JMenuItem skipItem = new JMenuItem(Labels.skipTag + " " + "" + suffix33 + "");
        JMenuItem blankItem = new JMenuItem(Labels.blankTag + " " + "" + suffix34 + "");

        primaryTopicItem.addActionListener(new TagInserter(this, Labels.primaryTopic));
        startItem.addActionListener(new TagInserter(this, Labels.firstPart));
        topicsItem.addActionListener(new TagInserter(this, Labels.topics));
        secondaryItem.addActionListener(new TagInserter(this, Labels.secondaryPart));
        typeItem.addActionListener(new TagInserter(this, Labels.topicType));
        skipItem.addActionListener(new TagInserter(this, Labels.skipTag));
        blankItem.addActionListener(new TagInserter(this, Labels.blankTag));
        menu.add(startItem);
        menu.add(primaryTopicItem);
        menu.add(typeItem);
        menu.add(topicsItem);
        menu.add(secondaryItem);
        menu.add(skipItem);
        menu.add(blankItem);

        return menu;
    }

    // returns a term template
    public Hashtable createTopicTemplate() {

        // Holds the keys the topic parser reads; topics is again a Vector that collects every
        // column tagged with it.
        Hashtable table = new Hashtable();
        table.put(Labels.firstPart, ""); 
        table.put(Labels.primaryTopic , ""); 
        table.put(Labels.topics , new Vector()); 
        table.put(Labels.topicType , ""); 
        table.put(Labels.secondaryPart , ""); 

        return table;
    }

    // parse the given template as a term
    public Court parseTopic(Hashtable template) throws ParseException {

        String firstPart = "";
        // Unlike entries, an absent topic type stays empty rather than taking a default.
        String typeName = "";
        String secondaryPart = "";

        // accumulate
        Object obj = template.get(Labels.topics);
        Vector topics = null;

        if (obj != null) {
            topics = (Vector) obj;
        } else {
            topics = new Vector();
        }

        obj = template.get(Labels.primaryTopic);

        if (obj == null) {
            throw new ParseException(encodedStrings[48], 0); // error, required field
        }

        String primaryTopic = DateFormats.normalize(obj.toString());

        if (primaryTopic.length() == 0) {
            throw new ParseException(encodedStrings[48], 0); // error, required field
        }

        obj = template.get(Labels.firstPart);

        if (obj != null) {
            firstPart = obj.toString();
        }

        obj = template.get(Labels.topicType);

        if ((obj != null) && (obj.toString().length() != 0)) {
            typeName = obj.toString();
        }

        obj = template.get(Labels.secondaryPart);

        if (obj != null) {
            secondaryPart = obj.toString();
        }

        Hashtable types = indexModel.getCourts();
        Hashtable keywords = indexModel.getConfigEntries();
        // Each line builds a new Court named after its primary topic. The type column becomes that
        // court's type string; it does not link to another court.
        Court type = new Court(primaryTopic); 

        // add the keywords to the entry
        for (int k = 0; k < topics.size(); k++) {
            String keyword = topics.elementAt(k).toString();

            if (keyword.length() != 0) {
                ConfigEntry keywordEntry = null;

                if (!keywords.containsKey(keyword)) {
                    keywordEntry = new ConfigEntry(keyword);
                    keywords.put(keyword, keywordEntry);
                } else {
                    keywordEntry = (ConfigEntry) keywords.get(keyword);
                }

                type.addEntry(keywordEntry);
            }
        }

        // The default key is asked for only when the line has no first part, and only after the
        // keywords have been added.
        if (firstPart.length() == 0) {
            firstPart = type.getDefaultKey();
        }

        type.setKey(firstPart);
        type.setType(typeName);
        type.setDescription(secondaryPart);

        // The first line wins for each primary topic, as for entries; keywords from a losing
        // duplicate remain in the keyword table.
        if (!types.containsKey(primaryTopic)) {
            types.put(primaryTopic, type);
        }

        return type;
    }

    // popup menu of the column tags for alias files
    public JPopupMenu buildSubEntryMenu(MouseEvent e) {

        // Alias tags. The first and last alias items carry no suffix, and the first-alias and
        // publisher items use listener classes other than TagInserter.
        JPopupMenu menu = new JPopupMenu();
        JMenuItem startItem = new JMenuItem(Labels.firstPart + " " + "" + suffix0 + "");
        JMenuItem firstAliasItem = new JMenuItem(Labels.firstAlias);
        JMenuItem lastAliasItem = new JMenuItem(Labels.lastAlias);
        JMenuItem dateItem = new JMenuItem(Labels.date + " " + "" + suffix8 + "");
        JMenuItem placeItem = new JMenuItem(Labels.place + " " + "" + suffix9 + "");
        JMenuItem publisherItem = new JMenuItem(Labels.publisher + " " + "" + suffix10 + "");
        JMenuItem labelItem = new JMenuItem(Labels.label + " " + "" + suffix11 + "");
        JMenuItem titleItem = new JMenuItem(Labels.title + " " + "" + suffix12 + "");
        JMenuItem authorItem = new JMenuItem(Labels.author + " " + "" + suffix14 + "");
        JMenuItem skipItem = new JMenuItem(Labels.skipTag + " " + "" + suffix33 + "");
        JMenuItem blankItem = new JMenuItem(Labels.blankTag + " " + "" + suffix34 + "");

        skipItem.addActionListener(new TagInserter(this, Labels.skipTag));
        blankItem.addActionListener(new TagInserter(this, Labels.blankTag));
        firstAliasItem.addActionListener(new PrefixedCommandListener(this));
        lastAliasItem.addActionListener(new TagInserter(this, Labels.lastAlias));
        startItem.addActionListener(new TagInserter(this, Labels.firstPart));
        dateItem.addActionListener(new TagInserter(this, Labels.date));
        placeItem.addActionListener(new TagInserter(this, Labels.place));
        publisherItem.addActionListener(new CommandForwardListener(this));
        labelItem.addActionListener(new TagInserter(this, Labels.label));
        titleItem.addActionListener(new TagInserter(this, Labels.title));
        authorItem.addActionListener(new TagInserter(this, Labels.author));
        menu.add(startItem);
        menu.add(firstAliasItem);
        menu.add(lastAliasItem);
        menu.add(placeItem);
        menu.add(publisherItem);
        menu.add(labelItem);
        menu.add(titleItem);
        menu.add(authorItem);
        menu.add(dateItem);
        menu.add(skipItem);
        menu.add(blankItem);

        return menu;
    }

    // returns an alias template
    public Hashtable createAliasTemplate() {

        // Every alias key holds a plain string, so no key collects several columns.
        Hashtable table = new Hashtable();
        table.put(Labels.firstPart, ""); 
        table.put(Labels.firstAlias, ""); 
        table.put(Labels.lastAlias , "");
        table.put(Labels.date , ""); 
        table.put(Labels.place , "");
        table.put(Labels.publisher, ""); 
        table.put(Labels.label , ""); 
        table.put(Labels.title , "");
        table.put(Labels.author , ""); 

        return table;
    }

    // parse the alias from a template
    public AliasEntry parseAlias(Hashtable template) throws ParseException {

        String firstPart = "";
        String firstAlias = "";
        String lastAlias = "";
        String date = "";
        String place = "";
        String publisher = "";
        String label = "";
        String title = "";
        String author = "";

        // accumulate
        Object obj = template.get(Labels.firstAlias);

        if (obj != null) {
            firstAlias = obj.toString();
        }

        obj = template.get(Labels.lastAlias);

        if (obj != null) {
            lastAlias = obj.toString();
        }

        // At least one name part is required; a line with both parts empty throws and ends the
        // import of the file.
        if ((firstAlias.length() == 0) && (lastAlias.length() == 0)) {
            throw new ParseException(encodedStrings[5], 0);
        }

        AliasEntry alias = new AliasEntry();
        String primaryAlias = "";

        // Builds the stored name: first "Ann" with an empty last gives "Ann", and first "Ann" with
        // last "Lee" gives "Ann Lee".
        if (firstAlias.length() == 0) {
            primaryAlias = lastAlias;
        } else if (lastAlias.length() == 0) {
            primaryAlias = firstAlias;
        } else {
            primaryAlias = firstAlias +  " " + lastAlias;
        }

        alias.setName(primaryAlias);
        obj = template.get(Labels.firstPart);

        if (obj != null) {
            firstPart = obj.toString();
        }

        obj = template.get(Labels.date);

        if (obj != null) {
            date = obj.toString();
        }

        obj = template.get(Labels.place);

        if (obj != null) {
            place = obj.toString();
        }

        obj = template.get(Labels.publisher);

        if (obj != null) {
            publisher = obj.toString();
        }

        obj = template.get(Labels.label);

        if (obj != null) {
            label = obj.toString();
        }

        obj = template.get(Labels.title);

        if (obj != null) {
            title = obj.toString();
        }

        obj = template.get(Labels.author);

        if (obj != null) {
            author = obj.toString();
        }

        // The imprint starts with the place, then adds publisher, label and title, each with a
        // leading space when non-empty. With no place, publisher "Acme" and title "Vol 2", the
        // imprint is " Acme Vol 2", beginning with a space.
        String imprint = place;

        if (place.length() == 0) {
            imprint = "";
        }

        imprint += publisher.length() == 0 ? "" : " " + publisher;
        imprint += label.length() == 0 ? "" : " " + label;
        imprint += title.length() == 0 ? "" : " " + title;
        alias.setImprint(imprint);
        alias.setAuthor(author);
        alias.setDate(date);

        // With no first part, the key comes from DefaultOptions.defaultKey.
        if (firstPart.length() == 0) {
            firstPart = DefaultOptions.defaultKey();
        }

        alias.setKey(firstPart);

        Hashtable aliases = indexModel.getAliases();

        // Combined names are the table keys, so a second line with the same name is parsed and
        // returned but not stored.
        if (!aliases.containsKey(primaryAlias)) {
            aliases.put(primaryAlias, alias);
        }

        return alias;
    }

    // popup menu of the column tags for subject files
    public JPopupMenu buildRelatedMenu(MouseEvent e) {

        // Subject tags are the alias set plus note, group, scope and source, each inserted by its
        // own TagInserter.
        JPopupMenu menu = new JPopupMenu();
        JMenuItem startItem = new JMenuItem(Labels.firstPart + " " + "" + suffix0 + "");
        JMenuItem firstAliasItem = new JMenuItem(Labels.firstAlias);
        JMenuItem lastAliasItem = new JMenuItem(Labels.lastAlias);
        JMenuItem dateItem = new JMenuItem(Labels.date + " " + "" + suffix15 + "");
        JMenuItem placeItem = new JMenuItem(Labels.place + " " + "" + suffix16 + "");
        JMenuItem publisherItem = new JMenuItem(Labels.publisher + " " + "" + suffix17 + "");
        JMenuItem labelItem = new JMenuItem(Labels.label + " " + "" + suffix18 + "");
        JMenuItem titleItem = new JMenuItem(Labels.title + " " + "" + suffix21 + "");
        JMenuItem authorItem = new JMenuItem(Labels.author + " " + "" + suffix22 + "");
        JMenuItem noteItem = new JMenuItem(Labels.note + " " + "" + suffix23 + "");
        JMenuItem groupItem = new JMenuItem(Labels.group + " " + "" + suffix24 + "");
        JMenuItem scopeItem = new JMenuItem(Labels.scope + " " + "" + suffix19 + "");
        JMenuItem sourceItem = new JMenuItem(Labels.source + " " + "" + suffix20 + "");
        JMenuItem skipItem = new JMenuItem(Labels.skipTag + " " + "" + suffix33 + "");
        JMenuItem blankItem = new JMenuItem(Labels.blankTag + " " + "" + suffix34 + "");

        skipItem.addActionListener(new TagInserter(this, Labels.skipTag));
        blankItem.addActionListener(new TagInserter(this, Labels.blankTag));
        firstAliasItem.addActionListener(new TagInserter(this, Labels.firstAlias));
        lastAliasItem.addActionListener(new TagInserter(this, Labels.lastAlias));
        startItem.addActionListener(new TagInserter(this, Labels.firstPart));
        dateItem.addActionListener(new TagInserter(this, Labels.date));
        placeItem.addActionListener(new TagInserter(this, Labels.place));
        publisherItem.addActionListener(new TagInserter(this, Labels.publisher));
        labelItem.addActionListener(new TagInserter(this, Labels.label));
        titleItem.addActionListener(new TagInserter(this, Labels.title));
        authorItem.addActionListener(new TagInserter(this, Labels.author));
        noteItem.addActionListener(new TagInserter(this, Labels.note));
        groupItem.addActionListener(new TagInserter(this, Labels.group));
        scopeItem.addActionListener(new TagInserter(this, Labels.scope));
        sourceItem.addActionListener(new TagInserter(this, Labels.source));
        menu.add(startItem);
        menu.add(firstAliasItem);
        menu.add(lastAliasItem);
        menu.add(placeItem);
        menu.add(publisherItem);
        menu.add(labelItem);
        menu.add(titleItem);
        menu.add(authorItem);
        menu.add(dateItem);
        menu.add(noteItem);
        menu.add(groupItem);
        menu.add(scopeItem);
        menu.add(sourceItem);
        menu.add(skipItem);
        menu.add(blankItem);

        return menu;
    }

    // returns a subject template
    public Hashtable createSubjectTemplate() {

        // Alias keys plus note, group, scope and source, all holding plain strings.
        Hashtable table = new Hashtable();
        table.put(Labels.firstPart, ""); 
        table.put(Labels.firstAlias, ""); 
        table.put(Labels.lastAlias , "");
        table.put(Labels.date , ""); 
        table.put(Labels.place , "");
        table.put(Labels.publisher, ""); 
        table.put(Labels.label , ""); 
        table.put(Labels.title , "");
        table.put(Labels.author , ""); 
        table.put(Labels.note , "");
        table.put(Labels.group , ""); 
        table.put(Labels.scope , "");
        table.put(Labels.source , ""); 

        return table;
    }

    // parse the template as a subject
    public SubjectEntry parseSubject(Hashtable template) throws ParseException {

        String firstAlias = "";
        String lastAlias = "";
        String date = "";
        String place = "";
        String publisher = "";
        String label = "";
        String title = "";
        String author = "";
        String note = "";
        String group = "";
        String scope = "";
        String source = "";

        // accumulate
        Object obj = template.get(Labels.firstAlias);

        if (obj != null) {
            firstAlias = obj.toString();
        }

        obj = template.get(Labels.lastAlias);

        if (obj != null) {
            lastAlias = obj.toString();
        }

        // The name parts are required as for aliases, and they are combined the same way below.
        if ((firstAlias.length() == 0) && (lastAlias.length() == 0)) {
            throw new ParseException(encodedStrings[43], 0); // error, required field
        }

        SubjectEntry subject = new SubjectEntry();
        String primaryAlias = "";

        if (firstAlias.length() == 0) {
            primaryAlias = lastAlias;
        } else if (lastAlias.length() == 0) {
            primaryAlias = firstAlias;
        } else {
            primaryAlias = firstAlias +  " " + lastAlias;
        }

        subject.setName(primaryAlias);
        obj = template.get(Labels.firstPart);

        // the first part is read but not used for subjects
        if (obj != null) {
            obj.toString();
        }

        obj = template.get(Labels.date);

        if (obj != null) {
            date = obj.toString();
        }

        obj = template.get(Labels.place);

        if (obj != null) {
            place = obj.toString();
        }

        obj = template.get(Labels.publisher);

        if (obj != null) {
            publisher = obj.toString();
        }

        obj = template.get(Labels.label);

        if (obj != null) {
            label = obj.toString();
        }

        obj = template.get(Labels.title);

        if (obj != null) {
            title = obj.toString();
        }

        obj = template.get(Labels.author);

        if (obj != null) {
            author = obj.toString();
        }

        obj = template.get(Labels.note);

        if (obj != null) {
            note = obj.toString();
        }

        obj = template.get(Labels.group);

        if (obj != null) {
            group = obj.toString();
        }

        obj = template.get(Labels.scope);

        if (obj != null) {
            scope = obj.toString();
        }

        obj = template.get(Labels.source);

        if (obj != null) {
            source = obj.toString();
        }

        // Same imprint rule as for aliases: the place, then publisher, label and title, each with
        // a leading space when non-empty.
        String imprint = place;

        if (place.length() == 0) {
            imprint = "";
        }

        imprint += publisher.length() == 0 ? "" : " " + publisher;
        imprint += label.length() == 0 ? "" : " " + label;
        imprint += title.length() == 0 ? "" : " " + title;
        subject.setImprint(imprint);
        subject.setAuthor(author);
        subject.setDate(date);
        subject.setNote(note);
        subject.setGroup(group);
        subject.setScope(scope);
        subject.setSource(source);

        // Stored in the model's item table under the combined name; the first line with that name
        // wins.
        Hashtable subjects = indexModel.getItems();

        if (!subjects.containsKey(primaryAlias)) {
            subjects.put(primaryAlias, subject);
        }

        return subject;
    }

    // popup menu of the column tags for keyword files
    public JPopupMenu buildAliasMenu(MouseEvent e) {

        // Keyword tags are the alias tags without author, plus secondary part, collator, heading
        // and origin. The title and collator items use listener classes other than TagInserter.
        JPopupMenu menu = new JPopupMenu();
        JMenuItem startItem = new JMenuItem(Labels.firstPart + " " + "" + suffix0 + "");
        JMenuItem firstAliasItem = new JMenuItem(Labels.firstAlias);
        JMenuItem lastAliasItem = new JMenuItem(Labels.lastAlias);
        JMenuItem dateItem = new JMenuItem(Labels.date + " " + "" + suffix25 + "");
        JMenuItem placeItem = new JMenuItem(Labels.place + " " + "" + suffix26 + "");
        JMenuItem publisherItem = new JMenuItem(Labels.publisher + " " + "" + suffix27 + "");
        JMenuItem labelItem = new JMenuItem(Labels.label + " " + "" + suffix28 + "");
        JMenuItem titleItem = new JMenuItem(Labels.title + " " + "" + suffix29 + "");
        JMenuItem secondaryItem = new JMenuItem(Labels.secondaryPart + " " + "" + suffix6 + "");
        JMenuItem collatorItem = new JMenuItem(Labels.collator + " " + "" + suffix30 + "");
        JMenuItem headingItem = new JMenuItem(Labels.heading + " " + "" + suffix31 + "");
        JMenuItem originItem = new JMenuItem(Labels.origin + " " + "" + suffix32 + "");
        JMenuItem skipItem = new JMenuItem(Labels.skipTag + " " + "" + suffix33 + "");
        JMenuItem blankItem = new JMenuItem(Labels.blankTag + " " + "" + suffix34 + "");

        skipItem.addActionListener(new TagInserter(this, Labels.skipTag));
        blankItem.addActionListener(new TagInserter(this, Labels.blankTag));
        firstAliasItem.addActionListener(new TagInserter(this, Labels.firstAlias));
        lastAliasItem.addActionListener(new TagInserter(this, Labels.lastAlias));
        startItem.addActionListener(new TagInserter(this, Labels.firstPart));
        dateItem.addActionListener(new TagInserter(this, Labels.date));
        placeItem.addActionListener(new TagInserter(this, Labels.place));
        publisherItem.addActionListener(new TagInserter(this, Labels.publisher));
        labelItem.addActionListener(new TagInserter(this, Labels.label));
        titleItem.addActionListener(new ThirdPrefixActionListener(this));
        secondaryItem.addActionListener(new TagInserter(this, Labels.secondaryPart));
        collatorItem.addActionListener(new ThirdPrefixListener(this));
        headingItem.addActionListener(new TagInserter(this, Labels.heading));
        originItem.addActionListener(new TagInserter(this, Labels.origin));
        menu.add(startItem);
        menu.add(firstAliasItem);
        menu.add(lastAliasItem);
        menu.add(placeItem);
        menu.add(publisherItem);
        menu.add(labelItem);
        menu.add(titleItem);
        menu.add(collatorItem);
        menu.add(headingItem);
        menu.add(originItem);
        menu.add(dateItem);
        menu.add(secondaryItem);
        menu.add(skipItem);
        menu.add(blankItem);

        return menu;
    }

    // returns a keyword template
    public Hashtable createKeywordTemplate() {

        // Holds the keys the keyword parser reads, each a plain string.
        Hashtable table = new Hashtable();
        table.put(Labels.firstPart, ""); 
        table.put(Labels.firstAlias, ""); 
        table.put(Labels.lastAlias , "");
        table.put(Labels.date , ""); 
        table.put(Labels.place , "");
        table.put(Labels.publisher, ""); 
        table.put(Labels.label , ""); 
        table.put(Labels.title , "");
        table.put(Labels.secondaryPart , ""); 
        table.put(Labels.collator , "");
        table.put(Labels.heading , ""); 
        table.put(Labels.origin , ""); 

        return table;
    }

    // parse the template as a keyword
    public ConfigEntry parseKeyword(Hashtable template) throws ParseException {

        // Local names differ from the tags that fill them: date fills entry, place fills registry,
        // publisher fills publisherName, label fills address, title fills telephone, secondaryPart
        // fills keyword, heading fills title and origin fills author. Only collator keeps its
        // name.
        String firstAlias = "";
        String lastAlias = "";
        String publisherName = "";
        String address = "";
        String telephone = "";
        String entry = "";
        String registry = "";
        String collatorName = "";
        String title = "";
        String author = "";
        String keyword = "";

        // accumulate
        Object obj = template.get(Labels.firstAlias);

        if (obj != null) {
            firstAlias = obj.toString();
        }

        obj = template.get(Labels.lastAlias);

        if (obj != null) {
            lastAlias = obj.toString();
        }

        if ((firstAlias.length() == 0) && (lastAlias.length() == 0)) {
            throw new ParseException(encodedStrings[3], 0); // error, required field
        }

        ConfigEntry keywordEntry = new ConfigEntry();
        String primaryAlias = "";

        if (firstAlias.length() == 0) {
            primaryAlias = lastAlias;
        } else if (lastAlias.length() == 0) {
            primaryAlias = firstAlias;
        } else {
            primaryAlias = firstAlias +  " " + lastAlias;
        }

        keywordEntry.setName(primaryAlias, "");
        obj = template.get(Labels.firstPart);

        // the first part is read but not used for keywords
        if (obj != null) {
            obj.toString();
        }

        obj = template.get(Labels.date);

        if (obj != null) {
            entry = obj.toString();
        }

        obj = template.get(Labels.place);

        if (obj != null) {
            registry = obj.toString();
        }

        obj = template.get(Labels.publisher);

        if (obj != null) {
            publisherName = obj.toString();
        }

        obj = template.get(Labels.label);

        if (obj != null) {
            address = obj.toString();
        }

        obj = template.get(Labels.title);

        if (obj != null) {
            telephone = obj.toString();
        }

        obj = template.get(Labels.secondaryPart);

        if (obj != null) {
            keyword = obj.toString();
        }

        obj = template.get(Labels.collator);

        if (obj != null) {
            collatorName = obj.toString();
        }

        obj = template.get(Labels.heading);

        if (obj != null) {
            title = obj.toString();
        }

        obj = template.get(Labels.origin);

        if (obj != null) {
            author = obj.toString();
        }

        keywordEntry.setRegistry(registry);
        keywordEntry.setPublisherName(publisherName);
        keywordEntry.setAddress(address);
        keywordEntry.setTelephone(telephone);
        keywordEntry.setCollatorName(collatorName);
        keywordEntry.setTitle(title);
        keywordEntry.setAuthor(author);
        keywordEntry.setEntry(entry);
        keywordEntry.setKeyword(keyword);

        // Stored in the config-entry table, the same table the entry and topic parsers add
        // keywords to. A keyword line whose name was already created from a topics column is
        // therefore not stored.
        Hashtable keywords = indexModel.getConfigEntries();

        if (!keywords.containsKey(primaryAlias)) {
            keywords.put(primaryAlias, keywordEntry);
        }

        return keywordEntry;
    }

    // return the separator chosen in the subtype box
    public String currentSeparator() {

        String sep = "";

        // Indexes follow the subtype box order: 1 is a tab and 2 a space. Index 0, 3 or 4, or no
        // selection, gives an empty separator, which padSeparators and parseLine treat as
        // whitespace.
        switch (subtypeCombo.getSelectedIndex()) {

            case 0:
                sep = "";

                break;

            case 3:
                sep = "";

                break;

            case 1: // tab
                sep = "\t";

                break;

            case 4:
                sep = "";

                break;

            case 2: // space
                sep = " ";

                break;

            default:
        }

        return sep;
    }

    // split the list of strings returning a vector of the tokens.
    public Vector splitKeywords(String list) {

        // The tag list is split on whitespace whatever separator is chosen for the file, so a tag
        // never contains a space. "first  topics" followed by a tab and "topics" gives [first,
        // topics, topics]; a blank field gives an empty list.
        Vector result = new Vector();
        list = list.trim();

        StringTokenizer tokenizer = new StringTokenizer(list);

        while (tokenizer.hasMoreTokens()) {
            String value = tokenizer.nextToken();

            if ((value != null) && (value.length() != 0)) {
                result.addElement(value.trim());
            }
        }

        return result;
    }

    // returns whether this string contains a separator character
    public boolean containsSeparator(String line) {

        // True when the whole separator occurs in the line, or failing that, when any single
        // character of it does.
        String sep = currentSeparator();

        if (line.indexOf(sep) > -1) {
            return true;
        } 
		
		for (int i = 0; i < sep.length(); i++) {        
			if (line.indexOf(sep.charAt(i)) > -1) {
            	return true;
        	} 			
		}

          return false;
        }

    // returns the line with a leading space and a space put between two adjacent
    // separators, since the tokenizer skips the empty field between them.
    public String padSeparators(String line) {

        // Only the first character of the separator is used here; an empty separator falls back to
        // a space.
        char sep = currentSeparator().isEmpty() ? ' ' : currentSeparator().charAt(0);
        // The leading space turns a line that starts with a separator into a first token of one
        // space, so an empty first field still takes the first tag.
        StringBuffer buff = new StringBuffer(" ");
        boolean pushedSep = false;
        int len = line.length();

        for (int i = 0; i < len; i++) {
            char ch = line.charAt(i);

            // A space goes between two adjacent separators. With a tab separator, "a", tab, tab,
            // "b" becomes " a", tab, space, tab, "b", giving the tokens a, a single space and b. A
            // trailing empty field still yields no token.
            if (pushedSep && (ch == sep)) {
                buff.append(" ");
            }

            buff.append(ch);
            pushedSep = (ch == sep);
        }

        return buff.toString();
    }

    // parses one line into the template and the model; throws a parse exception if the
    // line has no separator in it
    public void parseLine(String type, String line, Vector tags, 
				 Hashtable template) 
    throws ParseException {

        // make sure we have the correct padding
        String padded = padSeparators(line);

        // create a tokenizer and check that the line has a separator
        StringTokenizer tokenizer = currentSeparator().isEmpty() ? new StringTokenizer(padded)
                : new StringTokenizer(padded, currentSeparator());
        
        if (lacksSeparator(line)) {
            throw new ParseException(encodedStrings[46], 0);
        }

        int index = 0;
        Vector collection = null;

        // Pairs tokens with tags by position and stops when either runs out. Extra columns are
        // ignored, and tags past the last token keep the blank values that clearValues left.
        while (tokenizer.hasMoreTokens() && (index < tags.size())) {
            String tag = tags.elementAt(index).toString();
            String value = tokenizer.nextToken();

            if ((tag != null) && (tag.length() != 0)) {
                tag = tag.trim();
            }

            // Trimming turns the single space that padding adds for an empty field into an empty
            // string.
            if ((value != null) && (value.length() != 0)) {
                value = value.trim();
            }

            // A tag that is not a key of the current template consumes its column and is dropped;
            // tags are matched exactly after trimming.
            if (template.containsKey(tag)) {
                Object obj = template.get(tag);

                // A Vector value gathers every column with that tag; any other value is
                // overwritten, so with a repeated plain tag the last column wins.
                if (obj instanceof Vector) {
                    collection = (Vector) obj;
                    collection.addElement(value);
                } else {
                    template.put(tag, value);
                }
            }

            index++;
        }

        // parse the data
        if (typeCombo.getSelectedIndex() == 0) {
            // The parser is chosen from the live type index, which must match the template the
            // caller built. A ParseException propagates and stops the file at this line.
            parseSeeAlso(template);
        }

        if (typeCombo.getSelectedIndex() == 1) {
            parseTopic(template);
        }

        if (typeCombo.getSelectedIndex() == 2) {
            parseAlias(template);
        }

        if (typeCombo.getSelectedIndex() == 3) {
            parseSubject(template);
        }

        if (typeCombo.getSelectedIndex() == 4) {
            parseKeyword(template);
        }

        // Reached only after a successful parse, so the next line starts from blank values.
        if (collection != null) {
            collection.removeAllElements();
        }

        // Blanks every value, including every Vector, not just the last collection touched.
        clearValues(template);
    }

    // resets all the values in the hashtable to blank entries
    public void clearValues(Hashtable table) {

        // Vectors are emptied in place, so the template keeps the same list objects; every other
        // value becomes an empty string, whatever its type was.
        for (Enumeration keys = table.keys(); keys.hasMoreElements(); ) {
            String key = keys.nextElement().toString();
            Object obj = table.get(key);

            if (obj instanceof Vector) {
                ((Vector) obj).removeAllElements();
            } else {
                table.put(key, "");
            }
        }
    }

    // loadFile the given file as an entry index file
    public boolean loadEntryFile(String path, Vector tags) {

        boolean result = true;
        // Starts at -1 and is raised after each read, so while line k (counting from 0) is parsed
        // it equals k. A failure on the third line reports 2, and a file that cannot be opened
        // reports -1.
        int lineNumber = -1;
        Hashtable template = createEntryTemplate();
        BufferedReader buff = null;

        try {
            // FileReader decodes the file with the platform default charset.
            buff = new BufferedReader(new FileReader(path));
            String line = buff.readLine();
            lineNumber++;

            while (line != null) {
                parseLine(encodedStrings[44], line, tags, template);
                line = buff.readLine();
                lineNumber++;
            }

            buff.close();
        } catch (Exception e) {
            // Any exception, including a ParseException from a line, ends the loop. The message
            // shows the line number and the exception's text, the reader is closed and false is
            // returned; rows parsed before the failure stay in the model.
            JOptionPane.showMessageDialog(null, 
			Flags.format(Flags.decode(encodedStrings[1]), 
			lineNumber, e.getMessage()), Flags.decode(encodedStrings[2]), 
			JOptionPane.ERROR_MESSAGE);

            try {
                if (buff != null)
                    buff.close();
                
            } catch (IOException ex) {
                MessageLogger.getInstance().writeError(this, ex.getMessage(), false, 
                                                       ex);
            }

            result = false;
        }

        return result;
    }

    // loadFile the given file as a term index file
    public boolean loadTopicFile(String path, Vector tags) {

        // Same flow as loadEntryFile, but with the topic template.
        boolean result = true;
        int lineNumber = -1;
        Hashtable template = createTopicTemplate();
        BufferedReader buff = null;

        try {
            buff = new BufferedReader(new FileReader(path));
            String line = buff.readLine();
            lineNumber++;

            while (line != null) {
                parseLine(encodedStrings[4], line, tags, template);
                line = buff.readLine();
                lineNumber++;
            }

            buff.close();
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, 
			Flags.format(Flags.decode(encodedStrings[1]), 
			lineNumber, e.getMessage()), Flags.decode(encodedStrings[2]), 
			JOptionPane.ERROR_MESSAGE);

            try {
                if (buff != null)
                    buff.close();
                
            } catch (IOException ex) {
                MessageLogger.getInstance().writeError(this, ex.getMessage(), false, 
                                                       ex);
            }

            result = false;
        }

        return result;
    }

    // loadFile the given file as an alias index file
    public boolean loadAliasFile(String path, Vector tags) {

        // Same flow as loadEntryFile, but with the alias template.
        boolean result = true;
        int lineNumber = -1;
        Hashtable template = createAliasTemplate();
        BufferedReader buff = null;

        try {
            buff = new BufferedReader(new FileReader(path));
            String line = buff.readLine();
            lineNumber++;

            while (line != null) {
                parseLine(encodedStrings[0], line, tags, 
			  template);
                line = buff.readLine();
                lineNumber++;
            }

            buff.close();
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, 
			Flags.format(Flags.decode(encodedStrings[1]), 
			lineNumber, e.getMessage()), Flags.decode(encodedStrings[2]), 
			JOptionPane.ERROR_MESSAGE);

            try {
                if (buff != null)
                    buff.close();
                
            } catch (IOException ex) {
                MessageLogger.getInstance().writeError(this, ex.getMessage(), false, 
                                                       ex);
            }

            result = false;
        }

        return result;
    }

    // loadFile the given file as a subject index file
    public boolean loadSubjectFile(String path, Vector tags) {

        // Same flow as loadEntryFile, but with the subject template.
        boolean result = true;
        int lineNumber = -1;
        Hashtable template = createSubjectTemplate();
        BufferedReader buff = null;

        try {
            buff = new BufferedReader(new FileReader(path));
            String line = buff.readLine();
            lineNumber++;

            while (line != null) {
                parseLine(encodedStrings[47], line, tags, 
			  template);
                line = buff.readLine();
                lineNumber++;
            }

            buff.close();
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, 
			Flags.format(Flags.decode(encodedStrings[1]), 
			lineNumber, e.getMessage()), Flags.decode(encodedStrings[2]), 
			JOptionPane.ERROR_MESSAGE);

            try {
                if (buff != null)
                    buff.close();
                
            } catch (IOException ex) {
                MessageLogger.getInstance().writeError(this, ex.getMessage(), false, 
                                                       ex);
            }

            result = false;
        }

        return result;
    }

    // loadFile the given file as a keyword index file
    public boolean loadKeywordFile(String path, Vector tags) {

        // Same flow as loadEntryFile, but with the keyword template.
        boolean result = true;
        int lineNumber = -1;
        Hashtable template = createKeywordTemplate();
        BufferedReader buff = null;

        try {
            buff = new BufferedReader(new FileReader(path));
            String line = buff.readLine();
            lineNumber++;

            while (line != null) {
                parseLine(encodedStrings[45], line, tags, 
			  template);
                line = buff.readLine();
                lineNumber++;
            }

            buff.close();
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, 
			Flags.format(Flags.decode(encodedStrings[1]), 
			lineNumber, e.getMessage()), Flags.decode(encodedStrings[2]), 
			JOptionPane.ERROR_MESSAGE);

            try {
                if (buff != null)
                    buff.close();
                
            } catch (IOException ex) {
                MessageLogger.getInstance().writeError(this, ex.getMessage(), false, 
                                                       ex);
            }

            result = false;
        }

        return result;
    }

    // import the index file of the given type
    public void importIndexFile() {

        // An empty path shows an error and returns before any loader runs.
        String path = fileField.getText();

        if ((path == null) || (path.length() == 0)) {
            JOptionPane.showMessageDialog(null, Flags.decode(encodedStrings[6]), 
            Flags.decode(encodedStrings[7]), JOptionPane.ERROR_MESSAGE);

            return;
        }

        // get the type and the column tags
        int type = typeCombo.getSelectedIndex();
        // Column tags come from the keywords field, split on whitespace.
        Vector tokens = splitKeywords(keywordsField.getText());

        // import/create the index type
        boolean result = false;

        // Picks the loader by type index. An index outside 0 to 4 leaves result false, so nothing
        // else happens and the window stays open.
        switch (type) {

            case 1: // see also
                result = loadTopicFile(path, tokens);

                break;

            case 0: // entry
                result = loadEntryFile(path, tokens);

                break;

            case 3: // related
                result = loadSubjectFile(path, tokens);

                break;

            case 2: // subentry
                result = loadAliasFile(path, tokens);

                break;

            case 4: // aliases
                result = loadKeywordFile(path, tokens);

                break;

            default:
        }

        if (result) {
            // list results of the import
            if (type != 4) {
                // For types 0 to 3, the control panel is reset, the model's second tab is selected
                // and the control panel's type box is set to the same index as the import.
                ControlPanel controlPanel = indexModel.getControlPanel();
                controlPanel.reset();
                indexModel.getTabs().setSelectedIndex(1);
                JComboBox box = controlPanel.getTypeCombo();

                switch (type) {

                    case 1: // see also
                        box.setSelectedIndex(1);

                        break;

                    case 0: // entry
                        box.setSelectedIndex(0);

                        break;

                    case 3: // related
                        box.setSelectedIndex(3);

                        break;

                    case 2: // subentry
                        box.setSelectedIndex(2);

                        break;

                    default:
                }
            }

            if (type == 4) {
                ResultDialog results = new ResultDialog(indexModel);
                // Keyword imports instead get a result dialog 100 pixels narrower than the screen
                // and 280 pixels high.
                results.setSize((int) Toolkit.getDefaultToolkit().getScreenSize().getWidth() -
                 100, 280);
                WindowUtil.center(results);
                results.setVisible(true);
            }

            // close the window of this panel
            SwingUtilities.windowForComponent(mainPanel).dispose();
        }

    }

    // returns whether the line has no separator in it
    public boolean lacksSeparator(String line) {

        // True when the whole separator string is absent from the line.
        return (line.indexOf(currentSeparator()) == -1);
    }

    // show a file chooser dialog and return the absolute pathname.
    public String chooseFile() {

        String path = "";
        JFileChooser chooser = new JFileChooser();
        // Accepts files only. The title, approve text and tooltip come from the string table, and
        // showDialog is called with no parent and a null approve text.
        chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        chooser.setDialogTitle(Flags.decode(encodedStrings[20]));
        chooser.setApproveButtonText(Flags.decode(encodedStrings[21]));
        chooser.setApproveButtonToolTipText(Flags.decode(encodedStrings[19]));

        // Returns the absolute path of the chosen file, or an empty string when the dialog is
        // cancelled or closed.
        if (chooser.showDialog(null, null) == JFileChooser.APPROVE_OPTION) {
            File file = chooser.getSelectedFile();

            if (file != null) {
                path = file.getAbsolutePath();
            }
        }

        String ret = "";

        if (path.length() != 0) {
            ret = path;
        }

        return ret;
    }

    /**
     * Lays out the form in nested GridBag panels inside mainPanel, which asks for 603 by 559
     * pixels and keeps a 30-pixel margin around its child.
     */
    private void initComponents() {

        mainPanel = new JPanel();

        //======== mainPanel ========
        {
            mainPanel.setLayout(new GridBagLayout());
            mainPanel.setPreferredSize(new Dimension(603, 559));

            //======== mainPanelChild ========
            {
                // Rows of this child: 0 title, 1 type box, 2 subtype box, 3 name label, 4 tag
                // field, 5 footer, 6 file path with browse button, 8 an empty filler, 9 buttons.
                // Row 7 holds nothing, so GridBag gives it no space.
                JPanel mainPanelChild = new JPanel();
                mainPanelChild.setLayout(new GridBagLayout());

                GridBagConstraints childConstraints = new GridBagConstraints();
                childConstraints.gridx = 0;
                childConstraints.gridy = 0;
                childConstraints.weightx = 1;
                childConstraints.weighty = 1;
                childConstraints.fill = GridBagConstraints.BOTH;
                childConstraints.insets = new Insets(30, 30, 30, 30);
                mainPanel.add(mainPanelChild, childConstraints);

                //======== fileChooserPanel ========
                {
                    JPanel fileChooserPanel = new JPanel();
                    fileChooserPanel.setLayout(new GridBagLayout());

                    GridBagConstraints constraints = new GridBagConstraints();
                    constraints.gridx = 0;
                    constraints.gridy = 6;
                    constraints.gridwidth = 2;
                    constraints.weightx = 1;
                    constraints.fill = GridBagConstraints.HORIZONTAL;
                    mainPanelChild.add(fileChooserPanel, constraints);

                    //---- fileField ----
                    fileField = new JTextField();
                    GridBagConstraints constraintsFileField = new GridBagConstraints();
                    constraintsFileField.gridx = 0;
                    constraintsFileField.gridy = 0;
                    constraintsFileField.weightx = 1;
                    constraintsFileField.fill = GridBagConstraints.HORIZONTAL;
                    fileChooserPanel.add(fileField, constraintsFileField);

                    //---- browseButton ----
                    browseButton = new JButton();
                    // Texts set here from the string table are partly replaced in the constructor.
                    browseButton.setText(encodedStrings[14]);
                    GridBagConstraints constraintsBrowseButton = new GridBagConstraints();
                    constraintsBrowseButton.gridx = 1;
                    constraintsBrowseButton.gridy = 0;
                    constraintsBrowseButton.anchor = GridBagConstraints.NORTHWEST;
                    constraintsBrowseButton.insets = new Insets(0, 4, 0, 0);
                    fileChooserPanel.add(browseButton, constraintsBrowseButton);
                }

                //---- nameLabel ----
                nameLabel = new JLabel();
                nameLabel.setText(encodedStrings[13]);
                GridBagConstraints constraintsNameLabel = new GridBagConstraints();
                constraintsNameLabel.gridx = 0;
                constraintsNameLabel.gridy = 3;
                constraintsNameLabel.anchor = GridBagConstraints.WEST;
                constraintsNameLabel.insets = new Insets(35, 0, 0, 0);
                mainPanelChild.add(nameLabel, constraintsNameLabel);

                //---- keyTypeLabel ----
                keyTypeLabel = new JLabel();
                keyTypeLabel.setText(encodedStrings[16]);
                GridBagConstraints constraintsKeyTypeLabel = new GridBagConstraints();
                constraintsKeyTypeLabel.gridx = 0;
                constraintsKeyTypeLabel.gridy = 1;
                constraintsKeyTypeLabel.anchor = GridBagConstraints.EAST;
                constraintsKeyTypeLabel.insets = new Insets(20, 0, 0, 0);
                mainPanelChild.add(keyTypeLabel, constraintsKeyTypeLabel);

                //---- typeCombo ----
                typeCombo = new JComboBox<>();
                GridBagConstraints constraintsTypeCombo = new GridBagConstraints();
                constraintsTypeCombo.gridx = 1;
                constraintsTypeCombo.gridy = 1;
                constraintsTypeCombo.weightx = 1;
                constraintsTypeCombo.fill = GridBagConstraints.HORIZONTAL;
                constraintsTypeCombo.insets = new Insets(20, 5, 0, 30);
                mainPanelChild.add(typeCombo, constraintsTypeCombo);

                //---- subtypeLabel ----
                subtypeLabel = new JLabel();
                subtypeLabel.setText(encodedStrings[17]);
                GridBagConstraints constraintsSubtypeLabel = new GridBagConstraints();
                constraintsSubtypeLabel.gridx = 0;
                constraintsSubtypeLabel.gridy = 2;
                constraintsSubtypeLabel.anchor = GridBagConstraints.EAST;
                constraintsSubtypeLabel.insets = new Insets(7, 0, 0, 0);
                mainPanelChild.add(subtypeLabel, constraintsSubtypeLabel);

                //---- subtypeCombo ----
                subtypeCombo = new JComboBox<>();
                GridBagConstraints constraintsSubtypeCombo = new GridBagConstraints();
                constraintsSubtypeCombo.gridx = 1;
                constraintsSubtypeCombo.gridy = 2;
                constraintsSubtypeCombo.weightx = 1;
                constraintsSubtypeCombo.fill = GridBagConstraints.HORIZONTAL;
                constraintsSubtypeCombo.insets = new Insets(7, 5, 0, 30);
                mainPanelChild.add(subtypeCombo, constraintsSubtypeCombo);

                //---- keywordsField ----
                keywordsField = new JTextField();
                GridBagConstraints constraintsKeywordsField = new GridBagConstraints();
                constraintsKeywordsField.gridx = 0;
                constraintsKeywordsField.gridy = 4;
                constraintsKeywordsField.gridwidth = 2;
                constraintsKeywordsField.weightx = 1;
                constraintsKeywordsField.fill = GridBagConstraints.HORIZONTAL;
                constraintsKeywordsField.insets = new Insets(2, 0, 0, 0);
                mainPanelChild.add(keywordsField, constraintsKeywordsField);

                //======== buttonPanel ========
                {
                    JPanel buttonPanel = new JPanel();
                    buttonPanel.setLayout(new GridBagLayout());

                    GridBagConstraints constraints1 = new GridBagConstraints();
                    constraints1.gridx = 0;
                    constraints1.gridy = 9;
                    constraints1.gridwidth = 2;
                    constraints1.weightx = 1;
                    constraints1.fill = GridBagConstraints.HORIZONTAL;
                    constraints1.ipadx = 10;
                    constraints1.ipady = 10;
                    constraints1.insets = new Insets(10, 0, 0, 0);
                    mainPanelChild.add(buttonPanel, constraints1);

                    //---- addButton ----
                    addButton = new JButton();
                    addButton.setText(encodedStrings[10]);
                    GridBagConstraints constraintsAddButton = new GridBagConstraints();
                    constraintsAddButton.gridx = 4;
                    constraintsAddButton.gridy = 0;
                    constraintsAddButton.anchor = GridBagConstraints.EAST;
                    constraintsAddButton.insets = new Insets(0, 10, 0, 0);
                    buttonPanel.add(addButton, constraintsAddButton);

                    //---- resetButton ----
                    resetButton = new JButton();
                    resetButton.setText(encodedStrings[18]);
                    GridBagConstraints constraintsResetButton = new GridBagConstraints();
                    constraintsResetButton.gridx = 0;
                    constraintsResetButton.gridy = 0;
                    constraintsResetButton.anchor = GridBagConstraints.WEST;
                    buttonPanel.add(resetButton, constraintsResetButton);

                    //---- helpButton ----
                    helpButton = new HelpIconButton();
                    // The help button, created just above as a HelpIconButton, gets its icon and
                    // help action in the constructor.
                    GridBagConstraints constraintsHelpButton = new GridBagConstraints();
                    constraintsHelpButton.gridx = 1;
                    constraintsHelpButton.gridy = 0;
                    constraintsHelpButton.anchor = GridBagConstraints.WEST;
                    constraintsHelpButton.insets = new Insets(0, 15, 0, 0);
                    buttonPanel.add(helpButton, constraintsHelpButton);

                    //---- loadButton ----
                    loadButton = new JButton();
                    loadButton.setText(encodedStrings[12]);
                    GridBagConstraints constraintsLoadButton = new GridBagConstraints();
                    constraintsLoadButton.gridx = 3;
                    constraintsLoadButton.gridy = 0;
                    constraintsLoadButton.anchor = GridBagConstraints.EAST;
                    buttonPanel.add(loadButton, constraintsLoadButton);

                    //======== boxPanel ========
                    JPanel boxPanel = new JPanel();
                    // An empty panel that takes all the spare width, pushing load and add to the
                    // right while reset and help stay on the left.
                    boxPanel.setLayout(new GridBagLayout());
                    GridBagConstraints constraintsBoxPanel = new GridBagConstraints();
                    constraintsBoxPanel.gridx = 2;
                    constraintsBoxPanel.gridy = 0;
                    constraintsBoxPanel.weightx = 1;
                    constraintsBoxPanel.fill = GridBagConstraints.BOTH;
                    buttonPanel.add(boxPanel, constraintsBoxPanel);
                }

                //---- footerLabel ----
                footerLabel = new JLabel();
                footerLabel.setText(encodedStrings[15]);
                GridBagConstraints constraintsFooterLabel = new GridBagConstraints();
                constraintsFooterLabel.gridx = 0;
                constraintsFooterLabel.gridy = 5;
                constraintsFooterLabel.anchor = GridBagConstraints.WEST;
                constraintsFooterLabel.insets = new Insets(10, 0, 0, 0);
                mainPanelChild.add(footerLabel, constraintsFooterLabel);

                //======== titlePanel ========
                {
                    JPanel titlePanel = new JPanel();
                    titlePanel.setLayout(new GridBagLayout());

                    GridBagConstraints constraintsTitlePanel = new GridBagConstraints();
                    constraintsTitlePanel.gridx = 0;
                    constraintsTitlePanel.gridy = 0;
                    constraintsTitlePanel.gridwidth = 2;
                    constraintsTitlePanel.fill = GridBagConstraints.BOTH;
                    constraintsTitlePanel.insets = new Insets(20, 0, 20, 0);
                    mainPanelChild.add(titlePanel, constraintsTitlePanel);

                    //---- titleLabel ----
                    titleLabel = new JLabel();
                    titleLabel.setText(encodedStrings[11]);
                    GridBagConstraints constraintsTitleLabel = new GridBagConstraints();
                    constraintsTitleLabel.gridx = 0;
                    constraintsTitleLabel.gridy = 0;
                    constraintsTitleLabel.weighty = 1;
                    constraintsTitleLabel.anchor = GridBagConstraints.WEST;
                    titlePanel.add(titleLabel, constraintsTitleLabel);

                    //---- jSeparator1 ----
                    JSeparator jSeparator1 = new JSeparator();
                    GridBagConstraints constraints2 = new GridBagConstraints();
                    constraints2.gridx = 1;
                    constraints2.gridy = 0;
                    constraints2.weightx = 1;
                    constraints2.anchor = GridBagConstraints.SOUTH;
                    constraints2.fill = GridBagConstraints.HORIZONTAL;
                    titlePanel.add(jSeparator1, constraints2);
                }

                //======== mainPanel0 ========
                JPanel mainPanel0 = new JPanel();
                // Filler with weighty 1, which keeps the rows above it at the top as the panel
                // grows.
                mainPanel0.setLayout(new GridBagLayout());
                GridBagConstraints constraintsMainPanel0 = new GridBagConstraints();
                constraintsMainPanel0.gridx = 0;
                constraintsMainPanel0.gridy = 8;
                constraintsMainPanel0.gridwidth = 2;
                constraintsMainPanel0.weighty = 1;
                constraintsMainPanel0.fill = GridBagConstraints.BOTH;
                mainPanelChild.add(mainPanel0, constraintsMainPanel0);
            }
        }
    }

    /**
     * Return the main component of this viewer.
     */
    public JComponent getComponent() {
        return mainPanel;
    }


    /**
     * Static accessors hand the live components to other classes in the package.
     */
    static JPanel getMainPanel(FileImportController controller) {
	return controller.mainPanel; 
    }

    static JTextField getFileField(FileImportController controller) {
	return controller.fileField; 
    }

    static JTextField getKeywordsField(FileImportController controller) {
	return controller.keywordsField; 
    }

    // first step of the string decoding: a one-character string gets its character flipped
    private static char[] decodeStringChars(String s)
   {
       // First step: only a one-character string has its character xored with 0x45; longer strings
       // pass through unchanged to the second step.
       char[] a = s.toCharArray();

       if(a.length == 1)
           a[0] ^= 0x45;

       return a;
   }

   // second step of the string decoding: xor with a five-value repeating key
   private static String decodeString(char[] a)
   {
       // Second step: each character is xored with a key chosen by its position modulo 5, so
       // position 7 uses the third key, 78. Xor undoes itself, so running this step twice gives
       // back the input.
       int length = a.length;
       int i = 0;

       // The guard lets a zero-length array skip the do-while, which would otherwise read index 0.
       if (length > 0) do {
           int key;

           switch (i % 5) {
           case 0:
               key = 114;
               break;

           case 1:
               key = 80;
               break;

           case 2:
               key = 78;
               break;

           case 3:
               key = 125;
               break;

           default:
               key = 69;
               break;
           }

           a[i] = (char) (a[i] ^ key);
           i++;
       } while (i < length);

       // Interning makes equal results share one String object.
       return (new String(a)).intern();
   }

}
