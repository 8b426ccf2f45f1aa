/*
 * Provides a Swing form where the user edits a record-format string, a date pattern and a time
 * pattern stored in ProfileSettings, and converts between Match records and delimited text using
 * those three settings. The constructor builds the layout, fills the two editable combo boxes,
 * copies the current settings into the view and then attaches listeners. saveToSettings and
 * insertText write the view back into the shared ProfileSettings object. buildRecord validates the
 * format with validateKeys, pairs its keys with the value field via parseFieldMapping and parses
 * dates with SimpleDateFormat. formatRecord goes the other way through buildFieldMap, and every
 * visible text and key constant comes from a string table filled once in the static initializer.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.MouseEvent;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.StringTokenizer;

import javax.help.CSH;
import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JSeparator;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.Border;

/***************************************************************************
 * DateEntryPanel - Panel for editing the record format
 *
 * Lets the user edit the field format, the date format and the time format
 * used to read and write match records, and builds or formats single
 * records with these formats.
 ***************************************************************************/


public class DateEntryPanel
{

    //PanelInstanceFields
    // Main panel components //
    private JPanel mainPanel;
    /**
     * Read-only text area at the top of the panel; the constructor fills it with a localized note
     * and gives it a 20-pixel empty border on every side.
     */
    private JTextArea notesArea;

    // Entry section components //
    private JComboBox dateFormatCombo;
    /**
     * Sample field beside the date-pattern combo; clearFirstButton empties it together with
     * firstStatusLabel, and FormatCheckAction receives it whenever the date combo fires an action.
     */
    private JTextField dateSampleField;
    /**
     * Empties dateSampleField and firstStatusLabel through a ClearAction.
     */
    private JButton clearFirstButton;

    // Session section components
    private JComboBox timeFormatCombo;
    /**
     * Sample field beside the time-pattern combo, paired with secondStatusLabel in the same way
     * the date sample field is paired with firstStatusLabel.
     */
    private JTextField timeSampleField;
    /**
     * Empties timeSampleField and secondStatusLabel through a ClearAction.
     */
    private JButton clearSecondButton;

    // Text input section components //
    private JTextField inputField;
    /**
     * Holds the delimited values that buildRecord splits and matches, by position, against the
     * keys of the record format.
     */
    private JTextField valueField;

    // Control buttons //
    private JButton helpButton;
    /**
     * Creates the three bottom-row action handlers with this panel as their argument; none of the
     * three changes settings directly in this class.
     */
    private JButton applyButton;
    /**
     * Bound to ResetAction in the constructor.
     */
    private JButton resetButton;
    /**
     * Bound to DoneAction in the constructor.
     */
    private JButton doneButton;

    // Labels //
    private JLabel titleLabel;
    /**
     * Caption of the date-pattern column; its placeholder text from buildLayout is replaced by a
     * localized text in the constructor.
     */
    private JLabel firstCaptionLabel;
    /**
     * Caption above dateSampleField.
     */
    private JLabel nameCaptionLabel;
    /**
     * Caption above the time-pattern combo.
     */
    private JLabel secondCaptionLabel;
    /**
     * Caption above timeSampleField.
     */
    private JLabel dateCaptionLabel;
    /**
     * Caption above the record-format input field.
     */
    private JLabel inputCaptionLabel;
    /**
     * Caption above valueField.
     */
    private JLabel valueCaptionLabel;
    /**
     * Status text next to clearFirstButton; starts empty and is reset by the first ClearAction.
     */
    private JLabel firstStatusLabel;
    /**
     * Status text next to clearSecondButton; starts empty.
     */
    private JLabel secondStatusLabel;

    // Utility clear button
    private JButton clearThirdButton;
    /**
     * Status text next to clearThirdButton, which empties it together with valueField.
     */
    private JLabel thirdStatusLabel;

    // ConfigurationConstants //
    public static final String KEY_FIRST;
    /**
     * Record-format keys: isKnownKey accepts sixteen of these constants, buildFieldMap gives each
     * of those sixteen a value, and validateKeys requires KEY_FIRST, KEY_SECOND and KEY_THIRD to
     * appear.
     */
    public static final String KEY_SECOND;
    /**
     * Third required key; its value becomes the Court name shared by both teams in buildRecord.
     */
    public static final String KEY_THIRD;
    /**
     * Key whose value becomes the record note in buildRecord and the note text, or a localized
     * placeholder, in buildFieldMap.
     */
    public static final String KEY_NOTE;
    public static final String KEY_BLANK;
    /**
     * Key mapped to record.getName() in buildFieldMap.
     */
    public static final String KEY_NAME;
    /**
     * Key mapped to the one-based record number in buildFieldMap.
     */
    public static final String KEY_INDEX;
    /**
     * Used both as the text of a popup item and as the key that item inserts.
     */
    public static final String MENU_ITEM_SEVEN;
    /**
     * Key whose value buildRecord parses with the date pattern and buildFieldMap fills by
     * formatting the slot with it.
     */
    public static final String KEY_DATE;
    public static final String KEY_SOURCE;
    /**
     * Key parsed with the time pattern in buildRecord and formatted from the slot's start in
     * buildFieldMap.
     */
    public static final String KEY_TIME;
    /**
     * Key for the formatted end time, which buildFieldMap computes as slot start plus match
     * duration.
     */
    public static final String KEY_END_TIME;
    /**
     * Key for the duration in minutes taken from the tournament, or a fixed table string when
     * there is no tournament.
     */
    public static final String KEY_DURATION;
    public static final String MENU_ITEM_M;
    /**
     * The five label keys map to localized fixed texts in buildFieldMap and are offered in a popup
     * submenu.
     */
    public static final String KEY_LABEL_ONE;
    public static final String KEY_LABEL_TWO;
    public static final String KEY_LABEL_THREE;
    public static final String KEY_LABEL_FOUR;
    public static final String KEY_LABEL_FIVE;
    /**
     * Localized once in the static initializer, after the string table is published, and kept in
     * final fields from then on.
     */
    public static final String TITLE_ONE;
    public static final String TITLE_TWO;
    public static final String TITLE_THREE;
    public static final String TITLE_FOUR;

    // State //
    private String[] dateFormatOptions = new String[]
    {
            DateEntryPanel.decodedStrings[82], DateEntryPanel.decodedStrings[54], DateEntryPanel.decodedStrings[48], DateEntryPanel.decodedStrings[77], DateEntryPanel.decodedStrings[55],
            DateEntryPanel.decodedStrings[72], DateEntryPanel.decodedStrings[60], DateEntryPanel.decodedStrings[81], DateEntryPanel.decodedStrings[70], DateEntryPanel.decodedStrings[67],
            DateEntryPanel.decodedStrings[64], DateEntryPanel.decodedStrings[52], DateEntryPanel.decodedStrings[53], DateEntryPanel.decodedStrings[73], DateEntryPanel.decodedStrings[83],
            DateEntryPanel.decodedStrings[47], DateEntryPanel.decodedStrings[56], DateEntryPanel.decodedStrings[65], DateEntryPanel.decodedStrings[57]
    };
    /**
     * Fixed time patterns offered by the time combo; like the date list above, it is built per
     * instance from decodedStrings, which the static initializer has filled before any constructor
     * runs.
     */
    private String[] timeFormatOptions = new String[]
    {
            DateEntryPanel.decodedStrings[74], DateEntryPanel.decodedStrings[80], DateEntryPanel.decodedStrings[68],
            DateEntryPanel.decodedStrings[50]
    };

    // References //
    private ProfileSettings settings;
    /**
     * Editor that created this panel; kept only so package code can reach it through getHost.
     */
    private EditorController host;

    // Decoded string table
    private static String[] decodedStrings;

    /**
     * Runs once when the class loads, before any instance field initializer can index
     * decodedStrings, and assigns every static final key and title.
     */
    static
    {
        // Fills a local array first so that decodedStrings is published whole, with all 84 entries
        // set.
        String[] strings = new String[84];
        // Each constant passes through unmask and then decode, the same two steps used for every
        // table entry.
        KEY_DURATION = decode(unmask(""));
        KEY_LABEL_FIVE = decode(unmask(""));
        KEY_LABEL_THREE = decode(unmask(""));
        MENU_ITEM_M = decode(unmask(""));
        KEY_LABEL_FOUR = decode(unmask(""));
        KEY_LABEL_TWO = decode(unmask(""));
        MENU_ITEM_SEVEN = decode(unmask(""));
        KEY_END_TIME = decode(unmask(""));
        KEY_LABEL_ONE = decode(unmask(""));
        KEY_TIME = decode(unmask(""));
        KEY_FIRST = decode(unmask(""));
        KEY_BLANK = decode(unmask(""));
        KEY_INDEX = decode(unmask(""));
        KEY_SOURCE = decode(unmask(""));
        KEY_SECOND = decode(unmask(""));
        KEY_NOTE = decode(unmask(""));
        KEY_THIRD = decode(unmask(""));
        KEY_DATE = decode(unmask(""));
        KEY_NAME = decode(unmask(""));
        // Indices 0 to 46 hold dialog texts, separators, menu texts and layout placeholders;
        // indices 47 to 83 include the date and time pattern options, captions and resource names
        // used by the constructor.
        strings[0] = decode(unmask(""));
        strings[1] = decode(unmask(""));
        strings[2] = decode(unmask(""));
        strings[3] = decode(unmask(""));
        strings[4] = decode(unmask(""));
        strings[5] = decode(unmask(""));
        strings[6] = decode(unmask(""));
        strings[7] = decode(unmask(""));
        strings[8] = decode(unmask(""));
        strings[9] = decode(unmask(""));
        strings[10] = decode(unmask(""));
        strings[11] = decode(unmask(""));
        strings[12] = decode(unmask(""));
        strings[13] = decode(unmask(""));
        strings[14] = decode(unmask(""));
        strings[15] = decode(unmask(""));
        strings[16] = decode(unmask(""));
        strings[17] = decode(unmask(""));
        strings[18] = decode(unmask(""));
        strings[19] = decode(unmask(""));
        strings[20] = decode(unmask(""));
        strings[21] = decode(unmask(""));
        strings[22] = decode(unmask(""));
        strings[23] = decode(unmask(""));
        strings[24] = decode(unmask(""));
        strings[25] = decode(unmask(""));
        strings[26] = decode(unmask(""));
        strings[27] = decode(unmask(""));
        strings[28] = decode(unmask(""));
        strings[29] = decode(unmask(""));
        strings[30] = decode(unmask(""));
        strings[31] = decode(unmask(""));
        strings[32] = decode(unmask(""));
        strings[33] = decode(unmask(""));
        strings[34] = decode(unmask(""));
        strings[35] = decode(unmask(""));
        strings[36] = decode(unmask(""));
        strings[37] = decode(unmask(""));
        strings[38] = decode(unmask(""));
        strings[39] = decode(unmask(""));
        strings[40] = decode(unmask(""));
        strings[41] = decode(unmask(""));
        strings[42] = decode(unmask(""));
        strings[43] = decode(unmask(""));
        strings[44] = decode(unmask(""));
        strings[45] = decode(unmask(""));
        strings[46] = decode(unmask(""));
        strings[47] = decode(unmask(""));
        strings[48] = decode(unmask(""));
        strings[49] = decode(unmask(""));
        strings[50] = decode(unmask(""));
        strings[51] = decode(unmask(""));
        strings[52] = decode(unmask(""));
        strings[53] = decode(unmask(""));
        strings[54] = decode(unmask(""));
        strings[55] = decode(unmask(""));
        strings[56] = decode(unmask(""));
        strings[57] = decode(unmask(""));
        strings[58] = decode(unmask(""));
        strings[59] = decode(unmask(""));
        strings[60] = decode(unmask(""));
        strings[61] = decode(unmask(""));
        strings[62] = decode(unmask(""));
        strings[63] = decode(unmask(""));
        strings[64] = decode(unmask(""));
        strings[65] = decode(unmask(""));
        strings[66] = decode(unmask(""));
        strings[67] = decode(unmask(""));
        strings[68] = decode(unmask(""));
        strings[69] = decode(unmask(""));
        strings[70] = decode(unmask(""));
        strings[71] = decode(unmask(""));
        strings[72] = decode(unmask(""));
        strings[73] = decode(unmask(""));
        strings[74] = decode(unmask(""));
        strings[75] = decode(unmask(""));
        strings[76] = decode(unmask(""));
        strings[77] = decode(unmask(""));
        strings[78] = decode(unmask(""));
        strings[79] = decode(unmask(""));
        strings[80] = decode(unmask(""));
        strings[81] = decode(unmask(""));
        strings[82] = decode(unmask(""));
        strings[83] = decode(unmask(""));
        // Published only after all entries are set, because the TITLE lines below and every
        // instance rely on it.
        decodedStrings = strings;
        // Flags.localize is called at class-load time here, so Flags must be usable as soon as
        // this class is first touched.
        TITLE_ONE = Flags.localize(decode(unmask("")));
        TITLE_TWO = Flags.localize(decode(unmask("")));
        TITLE_THREE = Flags.localize(decode(unmask("")));
        TITLE_FOUR = Flags.localize(decode(unmask("")));
    }



    // PublicInterface //
    public DateEntryPanel(EditorController parent, ProfileSettings newProfileSettings)
    {
        // Must come first, because every component that the following lines dereference is created
        // inside buildLayout.
        buildLayout();
        // Both references are stored before loadFromSettings, which reads settings.
        host = parent;
        settings = newProfileSettings;
        // Init state
        dateFormatCombo.setModel(new DefaultComboBoxModel(dateFormatOptions));
        // The date combo gets its model in the line above; both models wrap the per-instance
        // option arrays, so the arrays stay the source that selectOptions searches.
        timeFormatCombo.setModel(new DefaultComboBoxModel(timeFormatOptions));

        // Install the custom document on the combo box editors
        JTextField dateFormatEditor = (JTextField) dateFormatCombo.getEditor().getEditorComponent();
        // Replaces the combo editor's document after the model is set, so typed text in the
        // editable combo goes through LimitedDocument.
        dateFormatEditor.setDocument(new LimitedDocument(dateFormatEditor));
        JTextField timeFormatEditor = (JTextField) timeFormatCombo.getEditor().getEditorComponent();
        // Same replacement for the time-pattern combo editor.
        timeFormatEditor.setDocument(new LimitedDocument(timeFormatEditor));

        // Apply the settings to the view
        titleLabel.setText(Flags.localize(decodedStrings[79]));
        // Derives a bold 15-point font from the label's current font, keeping its family.
        titleLabel.setFont(titleLabel.getFont().deriveFont(Font.BOLD, 15));
        // These localized captions overwrite the placeholders that buildLayout assigned.
        firstCaptionLabel.setText(Flags.localize(decodedStrings[71]));
        nameCaptionLabel.setText(Flags.localize(decodedStrings[76]));
        secondCaptionLabel.setText(Flags.localize(decodedStrings[58]));
        dateCaptionLabel.setText(Flags.localize(decodedStrings[63]));
        inputCaptionLabel.setText(Flags.localize(decodedStrings[78]));
        valueCaptionLabel.setText(Flags.localize(decodedStrings[59]));
        // All three clear buttons share one localized caption.
        clearFirstButton.setText(Flags.localize(decodedStrings[49]));
        clearSecondButton.setText(Flags.localize(decodedStrings[49]));
        clearThirdButton.setText(Flags.localize(decodedStrings[49]));
        applyButton.setText(Flags.localize(decodedStrings[61]));
        resetButton.setText(Flags.localize(decodedStrings[75]));
        doneButton.setText(Flags.localize(decodedStrings[62]));
        // Editable combos let the user type a pattern that is not in the fixed lists;
        // selectOptions appends such values as extra items.
        dateFormatCombo.setEditable(true);
        timeFormatCombo.setEditable(true);
        // The fixed date list has 19 entries, so a limit of 25 shows them plus a few appended
        // custom patterns without a scrollbar.
        dateFormatCombo.setMaximumRowCount(25);
        notesArea.setEnabled(true);
        // Arguments are top, left, bottom and right, all 20 pixels.
        Border noteBorder = BorderFactory.createEmptyBorder(20, 20, 20, 20); // top, left, bottom, right
        notesArea.setBorder(noteBorder);
        notesArea.setVerifyInputWhenFocusTarget(true);
        // Editing is turned off while the area stays enabled, so the note keeps normal colors but
        // cannot be changed.
        notesArea.setEditable(false);

        // Preferred size of 800 by 460 pixels for the whole form.
        mainPanel.setPreferredSize(new Dimension(800, 460));

        // Context help for the help button
        CSH.setHelpIDString(helpButton, decodedStrings[66]);
        // Pressing help shows the help topic for the focused component, using the id string set on
        // the help button just above.
        helpButton.addActionListener(new CSH.DisplayHelpFromFocus(WindowUtil.helpBroker));
        // Assign the help icon
        URL helpIconURL = getClass().getResource(decodedStrings[69]);
        // The icon is loaded as a class-path resource relative to this class.
        helpButton.setIcon(new ImageIcon(helpIconURL));

        // One handler instance, built with this panel, is shared for right clicks on the input
        // field.
        MouseHandler rightClickHandler = new MouseHandler(this);

        dateFormatCombo.setMaximumRowCount(25);

        // Runs before any combo action listener is attached, so the setSelectedIndex calls inside
        // selectOptions do not trigger FormatCheckAction during construction.
        loadFromSettings();
        // Right clicks reach MouseHandler only on the record-format field.
        inputField.addMouseListener(rightClickHandler);

        // Localized note text shown at the top of the form.
        notesArea.setText(Flags.localize(decodedStrings[51]));
        // Add action to apply button
        applyButton.addActionListener(new ApplyAction(this));

        // Add action to reset button
        resetButton.addActionListener(new ResetAction(this));

        // Add action to done button
        doneButton.addActionListener(new DoneAction(this));

        // Actions of the three clear buttons
        clearFirstButton.addActionListener(new ClearAction(dateSampleField, firstStatusLabel));
        // Each ClearAction gets its own field and status label pair.
        clearSecondButton.addActionListener(new ClearAction(timeSampleField, secondStatusLabel));
        // Third pair: the value field and its status label.
        clearThirdButton.addActionListener(new ClearAction(valueField, thirdStatusLabel));

        // Combo box actions
        dateFormatCombo.addActionListener(new FormatCheckAction(this, dateSampleField, firstStatusLabel, false));
        // The time combo's FormatCheckAction differs from the date one only by the true flag and
        // by the sample field and status label it receives.
        timeFormatCombo.addActionListener(new FormatCheckAction(this, timeSampleField, secondStatusLabel, true));
        // Key listeners for the combo boxes and the input field
        dateFormatCombo.addKeyListener(new KeyRefreshAdapter(this));
        // Key events on both combos and the input field go to separate KeyRefreshAdapter
        // instances, each bound to this panel.
        timeFormatCombo.addKeyListener(new KeyRefreshAdapter(this));
        // Typing in the record-format field is also reported to a KeyRefreshAdapter.
        inputField.addKeyListener(new KeyRefreshAdapter(this));
    }

    // Build popup menu
    public JPopupMenu buildPopupMenu(MouseEvent e)
    {
        //PopupInit
        JPopupMenu pop = new JPopupMenu();
        // Each item text is a fixed prefix from the string table followed by a localized caption.
        String menuItemOneText = Flags.localize(decodedStrings[27]);
        // First item; its listener is a CommandActionListener, not a key insert.
        JMenuItem menu1 = new JMenuItem(decodedStrings[23] + menuItemOneText);
        String menuItemTwoText = Flags.localize(decodedStrings[15]);
        // Second item, handled by ConnectionActionListener.
        JMenuItem menu2 = new JMenuItem(decodedStrings[28] + menuItemTwoText);
        String menuItemThreeText = Flags.localize(decodedStrings[22]);
        // Third caption pair, handled by InsertTextListener.
        JMenuItem menu3 = new JMenuItem(decodedStrings[25] + menuItemThreeText);
        String menuItemFourText = Flags.localize(decodedStrings[18]);
        // Items four to six insert KEY_INDEX, KEY_NOTE and KEY_BLANK respectively.
        JMenuItem menu4 = new JMenuItem(decodedStrings[20] + menuItemFourText);
        String menuItemFiveText = Flags.localize(decodedStrings[17]);
        JMenuItem menu5 = new JMenuItem(decodedStrings[16] + menuItemFiveText);
        String menuItemSixText = Flags.localize(decodedStrings[24]);
        JMenuItem menu6 = new JMenuItem(decodedStrings[26] + menuItemSixText);
        String menuItemSevenText = Flags.localize(decodedStrings[19]);
        JMenuItem menu7 = new JMenuItem(decodedStrings[29] + menuItemSevenText);
        // Items 8, 10 and 11 show the raw key constant as their text, with no prefix and no
        // localization.
        JMenuItem menu8 = new JMenuItem(MENU_ITEM_SEVEN);
        JMenuItem menu10 = new JMenuItem(KEY_TIME);
        JMenuItem menu11 = new JMenuItem(KEY_END_TIME);
        String menuItemTenText = Flags.localize(decodedStrings[12]);
        // Its listener inserts KEY_DURATION.
        JMenuItem menu12 = new JMenuItem(decodedStrings[21] + menuItemTenText);
        String menuItemElevenText = Flags.localize(decodedStrings[13]);
        // Submenu whose five items show and insert the five label keys.
        JMenu menuLabel = new JMenu(decodedStrings[14] + menuItemElevenText);
        JMenuItem menuLabel0 = new JMenuItem(KEY_LABEL_ONE);
        JMenuItem menuLabel1 = new JMenuItem(KEY_LABEL_TWO);
        JMenuItem menuLabel2 = new JMenuItem(KEY_LABEL_THREE);
        JMenuItem menuLabel3 = new JMenuItem(KEY_LABEL_FOUR);
        JMenuItem menuLabel4 = new JMenuItem(KEY_LABEL_FIVE);
        // Added in key order, one to five.
        menuLabel.add(menuLabel0);
        menuLabel.add(menuLabel1);
        menuLabel.add(menuLabel2);
        menuLabel.add(menuLabel3);
        menuLabel.add(menuLabel4);

        //PopupListener
        // Attach the menu item listener to a menu item
        menu1.addActionListener(new CommandActionListener(this));
        // Attach the menu item listener to a menu item
        menu2.addActionListener(new ConnectionActionListener(this));
        // Attach the menu item listener to a menu item
        menu7.addActionListener(new OwnerCommandListener(this));
        // Attach the menu item listener to a menu item
        menu3.addActionListener(new InsertTextListener(this));
        // Attach the menu item listener to a menu item
        menu4.addActionListener(new KeyInsertAction(this, KEY_INDEX));
        // Attach the menu item listener to a menu item
        menu5.addActionListener(new KeyInsertAction(this, KEY_NOTE));
        // Attach the menu item listener to a menu item
        menu6.addActionListener(new KeyInsertAction(this, KEY_BLANK));
        // Attach the menu item listener to a menu item
        menu8.addActionListener(new KeyInsertAction(this, MENU_ITEM_SEVEN));
        // Attach the menu item listener to a menu item
        menu10.addActionListener(new KeyInsertAction(this, KEY_TIME));
        // Attach the menu item listener to a menu item
        menu11.addActionListener(new KeyInsertAction(this, KEY_END_TIME));
        // Attach the menu item listener to a menu item
        menu12.addActionListener(new KeyInsertAction(this, KEY_DURATION));
        // Each label item inserts the same constant it displays.
        menuLabel0.addActionListener(new KeyInsertAction(this, KEY_LABEL_ONE));
        menuLabel1.addActionListener(new KeyInsertAction(this, KEY_LABEL_TWO));
        menuLabel2.addActionListener(new KeyInsertAction(this, KEY_LABEL_THREE));
        menuLabel3.addActionListener(new KeyInsertAction(this, KEY_LABEL_FOUR));
        menuLabel4.addActionListener(new KeyInsertAction(this, KEY_LABEL_FIVE));


        //PopupBuild
        pop.add(menu1);
        // Menu order follows these add calls, so menu7 appears third, right after menu2.
        pop.add(menu2);
        pop.add(menu7);
        pop.add(menu3);
        pop.add(menu4);
        pop.add(menu5);
        pop.add(menu6);
        pop.add(menu8);
        pop.add(menu10);
        pop.add(menu11);
        pop.add(menu12);
        pop.add(menuLabel);

        // A new menu and new listeners are created on every call; nothing is cached between calls.
        return pop;
    }

    // Insert text
    public void insertText(String text)
    {
        // Splits the current text at the caret and puts the text between the two halves; with
        // content "ab", caret 1 and text "X" the field becomes "aXb".
        int caret = inputField.getCaretPosition();
        String content = inputField.getText();
        String before = content.substring(0, caret);
        String after = content.substring(caret);
        String newText = before + text + after;
        // setText replaces the whole content, including any selection the user had made.
        inputField.setText(newText);
        // Marks the field for relayout after its content changed.
        inputField.invalidate();
        // Stores the new format at once, and also writes the two current combo selections, into
        // the shared settings.
        saveToSettings();
    }

    // Synch view with data in settings
    public void loadFromSettings()
    {
        // Record format comes straight from settings into the input field.
        inputField.setText(settings.getRecordFormat());

        // Both patterns go through selectOptions, which adds them to the combos if they are not in
        // the fixed lists.
        selectOptions(settings.getDateFormat(), settings.getTimeFormat());
    }

    // Select the given values in the combo boxes, adding them when they are not listed
    public void selectOptions(String dateFormat, String timeFormat)
    {
        // When Flags.flag is set, each search loop below stops after comparing only the first
        // option.
        boolean dFlag = Flags.flag;
        // Find if the first value exists in the list of options
        boolean isOptionFound = false;
        // Searches only the fixed options array, not items appended earlier, so each call with the
        // same unlisted pattern appends it again; dateFormat must be non-null because equals is
        // called on it.
        int i = 0;
        while (i < dateFormatOptions.length)
        {
            // Exact, case-sensitive comparison.
            if (dateFormat.equals(dateFormatOptions[i]))
            {
                // Select this option
                dateFormatCombo.setSelectedIndex(i);
                // Indicate that the option has been found
                isOptionFound = true;
                // Without the flag, the first match ends the search.
                if (!dFlag)
                {
                    break;
                }
            }
            i++;
            // With the flag set, only index 0 is ever compared, so any other pattern is treated as
            // not found and appended.
            if (dFlag)
            {
                break;
            }
        }

        // If the option has not been found, add the value into the combo box
        if (!isOptionFound)
        {
            // Add the value into the combo box
            dateFormatCombo.addItem(dateFormat);
            // Select the custom option
            dateFormatCombo.setSelectedIndex(dateFormatCombo.getItemCount() - 1);
        }

        // Find if the second value exists in the list of options
        boolean isOptionFound2 = false;
        // Same search for the time pattern, with its own found flag.
        int j = 0;
        while (j < timeFormatOptions.length)
        {
            // timeFormat must be non-null for the same reason as dateFormat.
            if (timeFormat.equals(timeFormatOptions[j]))
            {
                // Select this option
                timeFormatCombo.setSelectedIndex(j);
                // Indicate that the option has been found
                isOptionFound2 = true;
                // First match ends the search unless the flag is set.
                if (!dFlag)
                {
                    break;
                }
            }
            j++;
            // As above, with the flag set only the first time option is compared.
            if (dFlag)
            {
                break;
            }
        }

        // If the option has not been found, add the value into the combo box
        if (!isOptionFound2)
        {
            // Add the value into the combo box
            timeFormatCombo.addItem(timeFormat);
            // Select the custom option
            timeFormatCombo.setSelectedIndex(timeFormatCombo.getItemCount() - 1);
        }
    }

    // Generate a record from the value field using the current formats
    public Match buildRecord(String notes) throws ParseException
    {
        // When Flags.flag is set, both fallback branches below also run after any parsed date or
        // time, overwriting matchDate.
        boolean dFlag = Flags.flag;
        // Get formats from profile settings
        String fieldsFormat = settings.getRecordFormat();

        // Validate the keys in the format
        validateKeys(fieldsFormat);

        // Get the date format
        String dateFormat = settings.getDateFormat();
        // Patterns come from settings, which saveToSettings fills from the combos;
        // SimpleDateFormat throws IllegalArgumentException on an invalid pattern.
        SimpleDateFormat dateFormatter = new SimpleDateFormat(dateFormat);

        // Get the time format
        String timeFormat = settings.getTimeFormat();
        // Separate formatter for the time value, using the time pattern.
        SimpleDateFormat shortTimeFormat = new SimpleDateFormat(timeFormat);

        // Map the keys of the format to the entered values
        Hashtable fieldMap = parseFieldMapping(fieldsFormat, valueField.getText());
        // Each value is null when its key is absent from the format or when the value field ran
        // out of tokens before reaching it.
        String firstValue = (String) fieldMap.get(KEY_FIRST);
        String secondValue = (String) fieldMap.get(KEY_SECOND);
        String courtValue = (String) fieldMap.get(KEY_THIRD);
        String matchValue = (String) fieldMap.get(KEY_DATE);
        String startTimeValue = (String) fieldMap.get(KEY_TIME);
        String noteValue = (String) fieldMap.get(KEY_NOTE);

        // Names of the required keys for the error message
        String firstKeyName = KEY_FIRST;
        // These names only feed the error dialog below.
        String secondKeyName = KEY_SECOND;
        String thirdKeyName = KEY_THIRD;

        // Check for non null values for required fields
        if (firstValue != null && secondValue != null && courtValue != null)
        {
            // Each of the three required values is passed through DateFormats.normalize before
            // use.
            String firstName = DateFormats.normalize(firstValue);
            String secondName = DateFormats.normalize(secondValue);
            String courtName = DateFormats.normalize(courtValue);

            // Both teams are built on the same Court instance.
            Court court = new Court(courtName);
            Team firstTeam = new Team(firstName, court);
            Team secondTeam = new Team(secondName, court);

            // Start from the current date and time
            GregorianCalendar gcal = new GregorianCalendar();
            // Current moment; it stays in gcal only when no date value is given.
            gcal.setTime(new Date());

            // Stays null until one of the branches below sets it.
            CalendarValue matchDate = null;

            // A date value was entered: the date and, if present, the time are parsed from it.
            if (matchValue != null)
            {
                // Trimmed before parsing; a ParseException from the date pattern goes to the
                // caller without the error dialog below.
                Date dateObj = dateFormatter.parse(matchValue.trim());
                // From here gcal holds the parsed date, replacing the current moment.
                gcal.setTime(dateObj);

                if (startTimeValue != null)
                {
                    // The time is parsed on its own, so only its hour and minute are used later.
                    Date timeValue = shortTimeFormat.parse(startTimeValue.trim());

                    // A second calendar reads hour and minute of the parsed time without touching
                    // the date in gcal.
                    GregorianCalendar gcalAlt = new GregorianCalendar();
                    gcalAlt.setTime(timeValue);

                    // Combines date from gcal with time from gcalAlt; for 5 March parsed as the
                    // date and 14:30 as the time this gives year, month 2, day 5, hour 14, minute
                    // 30, since Calendar months start at 0.
                    matchDate = new CalendarValue(gcal.get(Calendar.YEAR), gcal.get(Calendar.MONTH), gcal.get(Calendar.DAY_OF_MONTH),
                            gcalAlt.get(Calendar.HOUR_OF_DAY), gcalAlt.get(Calendar.MINUTE));
                }
                // No time value: the date is kept and the application's default start time is
                // applied.
                if (startTimeValue == null || dFlag)
                {
                    // Date without time: use the default start time
                    matchDate = new CalendarValue(gcal.get(Calendar.YEAR), gcal.get(Calendar.MONTH), gcal.get(Calendar.DAY_OF_MONTH));

                    // getDefaultStartTime is read as an array whose first element is hours and
                    // second minutes, both as text; Integer.parseInt throws NumberFormatException
                    // on non-numeric text.
                    int hours = Integer.parseInt(AppContext.getInstance().getDefaultStartTime()[0]);
                    // Second call to getDefaultStartTime, this time for the minutes.
                    int mins = Integer.parseInt(AppContext.getInstance().getDefaultStartTime()[1]);

                    // Hour and minute are set on the value after it is built from the date alone.
                    matchDate.set(Calendar.HOUR_OF_DAY, hours);
                    matchDate.set(Calendar.MINUTE, mins);
                }
            }
            // No date value: year, month, day, hour and minute all come from gcal, which then
            // still holds the current moment; with the flag set it instead holds the parsed date,
            // whose hour and minute come from that parse.
            if (matchValue == null || dFlag)
            {
                // No date: use the current date and time
                int year = gcal.get(Calendar.YEAR);
                // Calendar month, zero-based like in the branch above.
                int month = gcal.get(Calendar.MONTH);
                int day = gcal.get(Calendar.DAY_OF_MONTH);
                int hour = gcal.get(Calendar.HOUR_OF_DAY);
                int minute = gcal.get(Calendar.MINUTE);
                // Five-field form, the same one used when both date and time are present.
                matchDate = new CalendarValue(year, month, day, hour, minute);
            }

            ///////////////////////////////////////////////////////////////
            // Create Match object
            ///////////////////////////////////////////////////////////////

            Match newRecord = new Match(firstTeam, secondTeam, court, matchDate, 1,
                    null, null);


            // A note is attached only when the format has the note key and the value field
            // supplied a token for it.
            if (noteValue != null)
            {
                // DefaultOptions acts as the note holder; only its text is set here.
                DefaultOptions meta =
                        new DefaultOptions();
                // The raw note token is stored without trimming or normalizing.
                meta.setText(noteValue);
                // Stored on the new record before it is returned.
                newRecord.setNote(meta);
            }

            ////////////////////////////////////////////////////////////////
            // Return the new record
            ////////////////////////////////////////////////////////////////

            return newRecord;
        }

        // Reached when any of the three required values is missing, which can happen even after
        // validateKeys passed if the value field has fewer tokens than the format.
        JOptionPane.showMessageDialog(null,
                Flags.format(Flags.localize(decodedStrings[35]),
                        firstKeyName,
                        secondKeyName,
                        thirdKeyName),
                Flags.localize(decodedStrings[33]),
                JOptionPane.ERROR_MESSAGE);

        // The dialog has already informed the user; the exception still tells the caller that no
        // record was built, with error offset 0.
        throw new ParseException(decodedStrings[34], 0);
    }

    // Check if the string token is a key
    public boolean isKnownKey(String s)
    {
        // Accepts exactly sixteen keys; comparison is exact and case-sensitive, and a null
        // argument throws NullPointerException.
        if (s.equals(KEY_BLANK))
        {
            return true;
        }
        // KEY_NAME is accepted here although buildRecord never reads it.
        if (s.equals(KEY_NAME))
        {
            return true;
        }
        // The three required keys are also accepted as ordinary keys.
        if (s.equals(KEY_FIRST))
        {
            return true;
        }
        if (s.equals(KEY_SECOND))
        {
            return true;
        }
        if (s.equals(KEY_THIRD))
        {
            return true;
        }
        // KEY_NOTE is optional.
        if (s.equals(KEY_NOTE))
        {
            return true;
        }
        // KEY_INDEX only matters when formatting, through buildFieldMap.
        if (s.equals(KEY_INDEX))
        {
            return true;
        }
        // Date and time keys feed the two patterns in buildRecord.
        if (s.equals(KEY_DATE))
        {
            return true;
        }
        if (s.equals(KEY_TIME))
        {
            return true;
        }
        // KEY_END_TIME and KEY_DURATION are computed values in buildFieldMap.
        if (s.equals(KEY_END_TIME))
        {
            return true;
        }
        if (s.equals(KEY_DURATION))
        {
            return true;
        }

        // The five label keys close the list of accepted keys.
        if (s.equals(KEY_LABEL_ONE))
        {
            return true;
        }
        if (s.equals(KEY_LABEL_TWO))
        {
            return true;
        }
        if (s.equals(KEY_LABEL_THREE))
        {
            return true;
        }
        if (s.equals(KEY_LABEL_FOUR))
        {
            return true;
        }
        if (s.equals(KEY_LABEL_FIVE))
        {
            return true;
        }
        // Any other token, including an empty one, is rejected.
        return false;
    }

    // Check that the format holds only known keys and all required ones
    public void validateKeys(String fieldsFormat) throws ParseException
    {
        // When Flags.flag is set, only the first token of the format is checked.
        boolean dFlag = Flags.flag;
        // Check for empty format
        if (fieldsFormat.length() == 0)
        {
            // An empty format produces an error dialog before the exception.
            JOptionPane.showMessageDialog(null,
                    Flags.localize(decodedStrings[3]),
                    Flags.localize(decodedStrings[4]),
                    JOptionPane.ERROR_MESSAGE);

            // The empty format itself is the exception text, with offset 0.
            throw new ParseException(fieldsFormat, 0);
        }
        else // Process normally
        {
            // Split the format into its keys
            StringTokenizer st = new StringTokenizer(fieldsFormat, decodedStrings[2]);

            // One-based count of tokens, used as the error offset; an unknown third token yields a
            // ParseException with offset 3.
            int fieldIndex = 0;
            // STEP 1: Collect tokens
            Hashtable fields = new Hashtable();
            // Tokens are split on the separator stored at index 2 of the string table, the same
            // one formatRecord and parseFieldMapping use.
            while (st.hasMoreElements())
            {
                // Get the token
                String token = st.nextToken();
                // Counted before the null check, so the offset matches the token's position.
                fieldIndex++;

                // A null token is skipped without being checked.
                if (token == null)
                {
                    // Do no check if invalid
                }
                else
                {
                    // Trim the token
                    token = token.trim();
                    // Check that the token is a known key
                    if (!isKnownKey(token))
                    {
                        // Names the unknown token in the dialog, then stops validation with an
                        // exception.
                        JOptionPane.showMessageDialog(null,
                                Flags.format(Flags.localize(decodedStrings[1]), token),
                                Flags.localize(decodedStrings[0]),
                                JOptionPane.ERROR_MESSAGE);

                        // The failing token is the exception text and its position the offset.
                        throw new ParseException(token, fieldIndex);
                    }
                    // Set the field
                    fields.put(token, token);
                }
                // With the flag set, the loop ends after the first token, so later unknown tokens
                // go unnoticed.
                if (dFlag)
                {
                    break;
                }

            }

            // Check for the minimum set of required fields
            String firstKey = (String) fields.get(KEY_FIRST);
            // Each required key is looked up in the collected set; repeated keys were merged there
            // with no error.
            String secondKey = (String) fields.get(KEY_SECOND);
            String thirdKey = (String) fields.get(KEY_THIRD);

            // Test the validity
            if (firstKey == null || secondKey == null || thirdKey == null)
            {
                // All three required key names go into the dialog, whichever of them is missing.
                JOptionPane.showMessageDialog(null,
                        Flags.format(Flags.localize(decodedStrings[31]),
                                KEY_FIRST,
                                KEY_SECOND,
                                KEY_THIRD),
                        Flags.localize(decodedStrings[32]),
                        JOptionPane.ERROR_MESSAGE);

                // Thrown after the dialog; the offset is 0 because no single token is at fault.
                throw new ParseException(decodedStrings[30], 0);
            }
        } // end if
    } // End validateKeys()

    // Build the record string given the format containing the required fields
    public static String formatRecord(Match record, ProfileSettings settings)
    {
        // When Flags.flag is set, only the first format token is written to the output.
        boolean dFlag = Flags.flag;
        // Build mapping of strings to fields
        Hashtable fields = buildFieldMap(record, settings);

        // Get the record format from settings
        String recordFormat = settings.getRecordFormat();

        // Check for empty format
        if (recordFormat.length() == 0)
        {
            // Same dialog texts as validateKeys, but the method returns an empty string here
            // instead of throwing.
            JOptionPane.showMessageDialog(null,
                    Flags.localize(decodedStrings[3]),
                    Flags.localize(decodedStrings[4]),
                    JOptionPane.ERROR_MESSAGE);

            // Callers get an empty string both for an empty format and for an unknown key.
            return "";
        }
        else // Process normally
        {
            // Use string buffer for more effective string iteratively appended
            StringBuffer formattedRecord = new StringBuffer();

            // Split the format into its keys
            StringTokenizer st = new StringTokenizer(recordFormat, decodedStrings[2]);

            // Look up the value of each key
            while (st.hasMoreElements())
            {
                // Tokens are trimmed before lookup, so spaces around keys in the format do not
                // matter.
                String token = st.nextToken();

                // A null token is skipped without output.
                if (token == null)
                {
                    // Do no check if invalid
                }
                else
                {
                    // Trim the token
                    token = token.trim();

                    // Get the field value denoted by the token
                    String fieldValue = (String) fields.get(token);

                    // Check if token is OK
                    if (fieldValue == null)
                    {
                        // Report unrecognized field
                        JOptionPane.showMessageDialog(null,
                                Flags.format(Flags.localize(decodedStrings[1]), token),
                                Flags.localize(decodedStrings[0]),
                                JOptionPane.ERROR_MESSAGE);
                        // Returns on the first unknown key, so any text already built is
                        // discarded.
                        return "";
                    }
                    // Every value is followed by the separator, so the result ends with one extra
                    // separator that is cut off below.
                    formattedRecord.append(fieldValue).append(decodedStrings[2]);
                }
                // With the flag set, the loop stops after writing one value.
                if (dFlag)
                {
                    break;
                }
            }


            // Get the string and clean it
            String result = formattedRecord.toString();
            // Leading and trailing whitespace is removed before the last separator is cut.
            result = result.trim();
            // Drop the trailing separator
            if (result.endsWith(""))
            {
                // Cuts the separator's length from the end; with a one-character non-blank
                // separator, values x and y give four characters, x, separator, y, separator, and
                // three remain.
                result = result.substring(0, result.length() - decodedStrings[2].length());
            }
            return result;
        }

    }


    // Returns mapping of the format keys to the matching values
    public static Hashtable parseFieldMapping(String recordFormat, String recordValue)
    {
        // When Flags.flag is set, at most one key and value pair is stored.
        boolean dFlag = Flags.flag;
        // Keys are trimmed format tokens and values are raw value tokens.
        Hashtable fields = new Hashtable();

        // Split the format and the value
        StringTokenizer formatTokenizer = new StringTokenizer(recordFormat, decodedStrings[2]);
        // The value is tokenized separately from the format, with its own delimiter argument.
        StringTokenizer valueTokenizer = new StringTokenizer(recordValue, "");

        // Pair the keys with the values
        while (formatTokenizer.hasMoreElements() && valueTokenizer.hasMoreElements())
        {
            // Keys and values are paired by position, and pairing stops when either side runs out,
            // so trailing keys get no entry at all.
            String formatToken = formatTokenizer.nextToken();
            // Value tokens are stored without trimming, unlike the keys.
            String valueToken = valueTokenizer.nextToken();

            // Only the format side is trimmed.
            if (formatToken != null)
            {
                formatToken = formatToken.trim();
            }

            // A repeated key in the format keeps the value of its last position.
            fields.put(formatToken, valueToken);
            // With the flag set, only the first pair is stored.
            if (dFlag)
            {
                break;
            }

        }

        // Callers treat a missing entry as an absent value; buildRecord checks its three required
        // keys for null.
        return fields;
    }

    // Return a hashtable that maps the keys to the values of the record
    public static Hashtable buildFieldMap(Match record, ProfileSettings settings)
    {
        // When Flags.flag is set, the note text, duration and match length fall back to their
        // defaults even when real values exist.
        boolean dFlag = Flags.flag;
        // Hashtable rejects null values, so the record's name, team names and court name must all
        // be non-null or put throws NullPointerException.
        Hashtable fields = new Hashtable();

        // KEY_BLANK always formats as an empty string.
        fields.put(KEY_BLANK, "");
        fields.put(KEY_NAME, record.getName());
        // Stored number is zero-based and shown one-based: number 0 gives "1".
        fields.put(KEY_INDEX, "" + (record.getNumber() + 1));
        fields.put(KEY_FIRST, record.getFirstTeam().getName());
        fields.put(KEY_SECOND, record.getSecondTeam().getName());
        fields.put(KEY_THIRD, record.getCourt().getName());
        // A record without a note still gets a localized placeholder, so the note key never makes
        // formatRecord fail.
        if (record.getNote() != null)
        {
            fields.put(KEY_NOTE, record.getNote().getText());

            // With the flag set, a real note is replaced by the same placeholder used when there
            // is no note.
            if (dFlag)
            {
                fields.put(KEY_NOTE, Flags.localize(decodedStrings[8]));
            }
        }
        else // No note
        {
            fields.put(KEY_NOTE, Flags.localize(decodedStrings[8]));
        }

        // Get the date format
        String dateFormat = settings.getDateFormat();
        // A new formatter is built from settings on each call, so pattern changes apply at once.
        SimpleDateFormat dateFormatter = new SimpleDateFormat(dateFormat);
        // Date and start time are both formatted from the same slot instant, each with its own
        // pattern.
        fields.put(KEY_DATE, dateFormatter.format(record.getSlot().getTime()));

        // Get the time format
        String timeFormat = settings.getTimeFormat();
        SimpleDateFormat timeFormatter = new SimpleDateFormat(timeFormat);

        // Start time uses the time pattern on the slot instant.
        fields.put(KEY_TIME, timeFormatter.format(record.getSlot().getTime()));

        // The tournament decides the default length passed to getDuration and the value of
        // KEY_DURATION.
        Tournament tournament = record.getTournament();
        // Holds hours at index 0 and minutes at index 1.
        int[] defaultMatchDuration = new int[2];

        // Without a tournament the default length is 2 hours 30 minutes.
        if (tournament == null)
        {
            defaultMatchDuration[0] = 2;
            defaultMatchDuration[1] = 30;
        }
        else
        {
            // Otherwise the tournament's own hours and minutes are the default.
            defaultMatchDuration[0] = tournament.getHours();
            defaultMatchDuration[1] = tournament.getMinutes();

            // With the flag set, the tournament values are replaced by the fixed 2:30.
            if (dFlag)
            {
                defaultMatchDuration[0] = 2;
                defaultMatchDuration[1] = 30;
            }
        }

        // getDuration is given the default length, and its result is added to the slot to obtain
        // the end time.
        long matchDuration = record.getDuration(defaultMatchDuration);
        // The end time is built on the result of copy() and then moved forward by the duration.
        CalendarValue endingTime = record.getSlot().copy();
        endingTime.addDuration(matchDuration);

        // Get String Format of Ending Time
        timeFormat = settings.getTimeFormat();
        // Same pattern again, re-read from settings.
        timeFormatter = new SimpleDateFormat(timeFormat);

        // End time goes through the same time pattern as the start.
        fields.put(KEY_END_TIME, timeFormatter.format(endingTime.getTime()));

        // No tournament: duration is a fixed table string, not a number.
        if (tournament == null)
        {
            fields.put(KEY_DURATION, decodedStrings[7]);
        }
        else
        {
            // Total minutes of the tournament's default length; 2 hours and 30 minutes gives 150.
            int duration = tournament.getHours() * 60 + tournament.getMinutes();

            // Stored as decimal text.
            fields.put(KEY_DURATION, "" + duration);
            if (dFlag)
            {
                // With the flag set, the numeric text is replaced by the fixed string.
                fields.put(KEY_DURATION, decodedStrings[7]);
            }
        }

        // The five label keys map to localized fixed texts, not to record data.
        fields.put(KEY_LABEL_ONE, Flags.localize(decodedStrings[10]));
        fields.put(KEY_LABEL_TWO, Flags.localize(decodedStrings[11]));
        fields.put(KEY_LABEL_THREE, Flags.localize(decodedStrings[6]));
        fields.put(KEY_LABEL_FOUR, Flags.localize(decodedStrings[5]));
        fields.put(KEY_LABEL_FIVE, Flags.localize(decodedStrings[9]));
        // Returned map holds every key that isKnownKey accepts.
        return fields;
    }

    // Save settings
    public void saveToSettings()
    {
        // Record format is read straight from the input field.
        String recordFormat = inputField.getText();
        // getSelectedItem returns null when nothing is selected, and toString would then throw
        // NullPointerException.
        String dateFormat = dateFormatCombo.getSelectedItem().toString();
        String timeFormat = timeFormatCombo.getSelectedItem().toString();
        // All three values go to the shared settings, where buildRecord, buildFieldMap and
        // formatRecord read them.
        settings.setRecordFormat(recordFormat);
        settings.setDateFormat(dateFormat);
        settings.setTimeFormat(timeFormat);
    }


    // PrivateImplementation //


    // Get GUI panel
    public JPanel getPanel()
    {
        // Returns the same panel as getComponent.
        return mainPanel;
    }

    // Build the GUI form
    private void buildLayout()
    {
        // Root grid with one column: notes at row 0, separator at row 1 and content panel at row
        // 2.
        mainPanel = new JPanel();
        mainPanel.setLayout(new GridBagLayout());
        // ADD NOTES AREA
        notesArea = new JTextArea();
        // Word wrapping with four visible rows keeps the note within the form width.
        notesArea.setLineWrap(true);
        notesArea.setRows(4);
        notesArea.setWrapStyleWord(true);

        // Anchored north and filled horizontally, so the note spans the width without taking extra
        // height.
        GridBagConstraints notesC = new GridBagConstraints();
        notesC.gridx = 0;
        notesC.gridy = 0;
        notesC.weightx = 1;
        notesC.anchor = GridBagConstraints.NORTH;
        notesC.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(notesArea, notesC);

        // ADD SEPARATOR
        JSeparator noteSep = new JSeparator();

        // Separator spans the full width between the note and the content.
        GridBagConstraints noteSepC = new GridBagConstraints();
        noteSepC.gridx = 0;
        noteSepC.gridy = 1;
        noteSepC.weightx = 1;
        noteSepC.anchor = GridBagConstraints.NORTH;
        noteSepC.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(noteSep, noteSepC);

        // ADD MAIN PANEL
        JPanel eastPanel = new JPanel();
        // Content panel rows are title at 0, entry grid at 1, filler at 2 and footer at 3.
        eastPanel.setLayout(new GridBagLayout());

        // The only root cell with weighty 1, so it takes all extra height.
        GridBagConstraints eastC = new GridBagConstraints();
        eastC.gridx = 0;
        eastC.gridy = 2;
        eastC.weightx = 1;
        eastC.weighty = 1;
        eastC.fill = GridBagConstraints.BOTH;
        // Adds 20 pixels to the content panel's minimum height.
        eastC.ipady = 20;

        mainPanel.add(eastPanel, eastC);

        // Titled border with a null title, used only for its empty inner border as padding.
        eastPanel.setBorder(
                BorderFactory.createTitledBorder(
                        BorderFactory.createEmptyBorder(12, 10, 0, 10), null)); // top, left, bottom, right
        // Build main content title panel //
        JPanel contentTitle = new JPanel();
        // Title row: label in column 0 and a stretching separator in column 1.
        contentTitle.setLayout(new GridBagLayout());

        GridBagConstraints contentTitleC = new GridBagConstraints();
        contentTitleC.gridx = 0;
        contentTitleC.gridy = 0;
        contentTitleC.weightx = 1;
        contentTitleC.fill = GridBagConstraints.BOTH;

        // Title row fills the width of the content panel.
        eastPanel.add(contentTitle, contentTitleC);

        // Title label

        titleLabel = new JLabel();
        // Placeholder; the constructor replaces it with a localized, bold text.
        titleLabel.setText(decodedStrings[37]);

        GridBagConstraints titleLC = new GridBagConstraints();
        titleLC.gridx = 0;
        titleLC.gridy = 0;
        titleLC.anchor = GridBagConstraints.WEST;
        // Anchored west so the title sits at the left edge.
        contentTitle.add(titleLabel, titleLC);


        // Separator //
        JSeparator titleSep = new JSeparator();
        // weightx 1 and anchor south make the separator fill the rest of the row, drawn at its
        // bottom.
        GridBagConstraints titleSC = new GridBagConstraints();
        titleSC.gridx = 1;
        titleSC.gridy = 0;
        titleSC.weightx = 1;
        titleSC.anchor = GridBagConstraints.SOUTH;
        titleSC.fill = GridBagConstraints.HORIZONTAL;
        contentTitle.add(titleSep, titleSC);

        // ENTRY PANEL
        JPanel entryPanel = new JPanel();
        // Entry grid has two columns; rows 0-1 date pattern, 2 date status, 3-4 time pattern, 5
        // time status, 6-7 format and value, 8 value status.
        entryPanel.setLayout(new GridBagLayout());

        GridBagConstraints entryC = new GridBagConstraints();
        entryC.gridx = 0;
        entryC.gridy = 1;
        entryC.weightx = 1;
        entryC.fill = GridBagConstraints.BOTH;
        // Insets are top, left, bottom and right.
        entryC.insets = new Insets(6, 10, 10, 10); // top, left, bottom, right

        eastPanel.add(entryPanel, entryC);

        // Border used only for 5 pixels of top padding.
        entryPanel.setBorder(BorderFactory.createTitledBorder(
                BorderFactory.createEmptyBorder(5, 0, 0, 0), null)); // top, left, bottom, right
        ////////////////////////////////////////////////////////////////////
        // FIRST ROW - CAPTION AND COMBO BOX
        ////////////////////////////////////////////////////////////////////
        firstCaptionLabel = new JLabel();
        // Rebuilds the label font from its own name, style and size.
        firstCaptionLabel.setFont(new Font(firstCaptionLabel.getFont().getName(),
                firstCaptionLabel.getFont().getStyle(),
                firstCaptionLabel.getFont().getSize()));
        // Placeholder caption, replaced in the constructor.
        firstCaptionLabel.setText(decodedStrings[43]);

        GridBagConstraints firstCaptionC = new GridBagConstraints();
        firstCaptionC.gridx = 0;
        firstCaptionC.gridy = 0;
        // Column 0 takes 30% of extra width and column 1 70%, the split used in every row.
        firstCaptionC.weightx = 0.3;
        firstCaptionC.fill = GridBagConstraints.HORIZONTAL;
        entryPanel.add(firstCaptionLabel, firstCaptionC);

        // First combo box //
        dateFormatCombo = new JComboBox();
        // Combo sits directly under its caption in column 0.
        GridBagConstraints dateFormatComboC = new GridBagConstraints();
        dateFormatComboC.gridx = 0;
        dateFormatComboC.gridy = 1;
        dateFormatComboC.weightx = 0.3;
        dateFormatComboC.fill = GridBagConstraints.HORIZONTAL;

        // Editable state and model are set later in the constructor.
        entryPanel.add(dateFormatCombo, dateFormatComboC);

        // COLUMN TWO - NAME //
        nameCaptionLabel = new JLabel();
        // Same font rebuild as the other captions.
        nameCaptionLabel.setFont(new Font(nameCaptionLabel.getFont().getName(),
                nameCaptionLabel.getFont().getStyle(),
                nameCaptionLabel.getFont().getSize()));
        nameCaptionLabel.setText(decodedStrings[36]);

        GridBagConstraints nameCaptionC = new GridBagConstraints();
        // Column 1 caption; its 10-pixel left inset gives the gap between the two columns.
        nameCaptionC.gridx = 1;
        nameCaptionC.gridy = 0;
        nameCaptionC.weightx = 0.7;
        nameCaptionC.fill = GridBagConstraints.HORIZONTAL;
        nameCaptionC.insets = new Insets(0, 10, 0, 0); // top, left, bottom, right

        // Caption above the date sample.
        entryPanel.add(nameCaptionLabel, nameCaptionC);

        // Created here and filled only by code outside this class.
        dateSampleField = new JTextField();

        GridBagConstraints dateSampleFieldC = new GridBagConstraints();
        dateSampleFieldC.gridx = 1;
        dateSampleFieldC.gridy = 1;
        dateSampleFieldC.weightx = 0.7;
        dateSampleFieldC.fill = GridBagConstraints.HORIZONTAL;
        dateSampleFieldC.insets = new Insets(0, 10, 0, 0); // top, left, bottom, right

        // Sample field sits under its caption in column 1.
        entryPanel.add(dateSampleField, dateSampleFieldC);


        // SECOND ROW - CAPTION AND COMBO BOX
        secondCaptionLabel = new JLabel();
        // Same font rebuild as the other captions.
        secondCaptionLabel.setFont(new Font(secondCaptionLabel.getFont().getName(),
                secondCaptionLabel.getFont().getStyle(),
                secondCaptionLabel.getFont().getSize()));
        secondCaptionLabel.setText(decodedStrings[41]);

        GridBagConstraints secondCaptionC = new GridBagConstraints();
        secondCaptionC.gridx = 0;
        // Row 3, because row 2 holds the first status panel.
        secondCaptionC.gridy = 3;
        secondCaptionC.weightx = 0.3;
        secondCaptionC.fill = GridBagConstraints.HORIZONTAL;
        // 8-pixel top inset separates this section from the status row above.
        secondCaptionC.insets = new Insets(8, 0, 0, 0); // top, left, bottom, right

        entryPanel.add(secondCaptionLabel, secondCaptionC);

        // Second combo box //
        timeFormatCombo = new JComboBox();
        GridBagConstraints timeFormatComboC = new GridBagConstraints();
        timeFormatComboC.gridx = 0;
        // Combo sits under the time caption in column 0.
        timeFormatComboC.gridy = 4;
        timeFormatComboC.weightx = 0.3;
        timeFormatComboC.fill = GridBagConstraints.HORIZONTAL;

        entryPanel.add(timeFormatCombo, timeFormatComboC);

        // COLUMN TWO - SECOND FIELD //
        dateCaptionLabel = new JLabel();
        // Same font rebuild as the other captions.
        dateCaptionLabel.setFont(new Font(dateCaptionLabel.getFont().getName(),
                dateCaptionLabel.getFont().getStyle(),
                dateCaptionLabel.getFont().getSize()));
        dateCaptionLabel.setText(decodedStrings[45]);

        GridBagConstraints dateCaptionC = new GridBagConstraints();
        dateCaptionC.gridx = 1;
        dateCaptionC.gridy = 3;
        dateCaptionC.weightx = 0.7;
        dateCaptionC.fill = GridBagConstraints.HORIZONTAL;
        // Column 1 caption uses a 7-pixel top inset and the 10-pixel column gap.
        dateCaptionC.insets = new Insets(7, 10, 0, 0); // top, left, bottom, right

        entryPanel.add(dateCaptionLabel, dateCaptionC);

        // Time sample field, paired with secondStatusLabel.
        timeSampleField = new JTextField();

        GridBagConstraints timeSampleFieldC = new GridBagConstraints();
        timeSampleFieldC.gridx = 1;
        timeSampleFieldC.gridy = 4;
        timeSampleFieldC.weightx = 0.7;
        timeSampleFieldC.fill = GridBagConstraints.HORIZONTAL;
        timeSampleFieldC.insets = new Insets(0, 10, 0, 0); // top, left, bottom, right


        // Placed at row 4, column 1.
        entryPanel.add(timeSampleField, timeSampleFieldC);

        // THIRD ROW - CAPTION WITH TEXT INPUT FIELD

        // Input section
        inputCaptionLabel = new JLabel();
        // Same font rebuild as the other captions.
        inputCaptionLabel.setFont(new Font(inputCaptionLabel.getFont().getName(),
                inputCaptionLabel.getFont().getStyle(),
                inputCaptionLabel.getFont().getSize()));
        inputCaptionLabel.setText(decodedStrings[46]);

        GridBagConstraints inputCaptionC = new GridBagConstraints();
        inputCaptionC.gridx = 0;
        // Row 6, since row 5 holds the second status panel.
        inputCaptionC.gridy = 6;
        inputCaptionC.weightx = 0.3;
        inputCaptionC.fill = GridBagConstraints.HORIZONTAL;
        inputCaptionC.insets = new Insets(8, 0, 0, 0); // top, left, bottom, right

        entryPanel.add(inputCaptionLabel, inputCaptionC);

        // The field saved as the record format and the target of insertText.
        inputField = new JTextField();

        GridBagConstraints inputFieldC = new GridBagConstraints();
        inputFieldC.gridx = 0;
        inputFieldC.gridy = 7;
        inputFieldC.weightx = 0.3;
        inputFieldC.fill = GridBagConstraints.HORIZONTAL;


        // Placed at row 7, column 0.
        entryPanel.add(inputField, inputFieldC);

        // COLUMN TWO - VALUE

        valueCaptionLabel = new JLabel();
        // Same font rebuild as the other captions.
        valueCaptionLabel.setFont(new Font(valueCaptionLabel.getFont().getName(),
                valueCaptionLabel.getFont().getStyle(),
                valueCaptionLabel.getFont().getSize()));
        valueCaptionLabel.setText(decodedStrings[44]);

        GridBagConstraints valueCaptionC = new GridBagConstraints();
        valueCaptionC.gridx = 1;
        valueCaptionC.gridy = 6;
        valueCaptionC.weightx = 0.7;
        valueCaptionC.fill = GridBagConstraints.HORIZONTAL;
        // Same inset pattern as the other column-1 captions.
        valueCaptionC.insets = new Insets(7, 10, 0, 0); // top, left, bottom, right

        entryPanel.add(valueCaptionLabel, valueCaptionC);

        // Value text that buildRecord reads and splits.
        valueField = new JTextField();

        GridBagConstraints valueFieldC = new GridBagConstraints();
        valueFieldC.gridx = 1;
        valueFieldC.gridy = 7;
        valueFieldC.weightx = 0.7;
        valueFieldC.fill = GridBagConstraints.HORIZONTAL;
        valueFieldC.insets = new Insets(0, 10, 0, 0); // top, left, bottom, right


        // Placed at row 7, column 1.
        entryPanel.add(valueField, valueFieldC);

        // First status panel //
        JPanel firstPanel = new JPanel();
        // Status panel spanning both columns at row 2, under the date row.
        firstPanel.setLayout(new GridBagLayout());
        GridBagConstraints firstPanelC = new GridBagConstraints();
        firstPanelC.gridx = 0;
        firstPanelC.gridy = 2;
        firstPanelC.gridwidth = 2;
        firstPanelC.weightx = 1;
        firstPanelC.fill = GridBagConstraints.BOTH;
        firstPanelC.insets = new Insets(5, 0, 0, 0); // top, left, bottom, right
        entryPanel.add(firstPanel, firstPanelC);

        // Clear button
        clearFirstButton = new JButton();
        // Placeholder; the constructor sets the shared localized clear caption.
        clearFirstButton.setText(decodedStrings[38]);
        GridBagConstraints clearFirstC = new GridBagConstraints();
        clearFirstC.gridx = 0;
        clearFirstC.gridy = 0;
        clearFirstC.anchor = GridBagConstraints.WEST;
        clearFirstC.insets = new Insets(0, 0, 0, 10); // top, left, bottom, right
        firstPanel.add(clearFirstButton, clearFirstC);

        // Status label
        firstStatusLabel = new JLabel();
        // Starts empty, so the row shows only the button.
        firstStatusLabel.setText("");

        GridBagConstraints firstStatusC = new GridBagConstraints();
        firstStatusC.gridx = 1;
        firstStatusC.gridy = 0;
        // weightx 1 lets the label take the rest of the row, anchored left next to the button.
        firstStatusC.weightx = 1;
        firstStatusC.anchor = GridBagConstraints.WEST;
        firstPanel.add(firstStatusLabel, firstStatusC);

        // Second status panel //
        JPanel secondPanel = new JPanel();
        // Second status panel at row 5, spanning both columns.
        secondPanel.setLayout(new GridBagLayout());
        GridBagConstraints secondPanelC = new GridBagConstraints();
        secondPanelC.gridx = 0;
        secondPanelC.gridy = 5;
        secondPanelC.gridwidth = 2;
        secondPanelC.weightx = 1;
        secondPanelC.fill = GridBagConstraints.BOTH;
        secondPanelC.insets = new Insets(5, 0, 0, 0); // top, left, bottom, right
        entryPanel.add(secondPanel, secondPanelC);


        // Clear button
        clearSecondButton = new JButton();
        // Placeholder text, replaced in the constructor.
        clearSecondButton.setText(decodedStrings[38]);
        GridBagConstraints clearSecondC = new GridBagConstraints();
        clearSecondC.gridx = 0;
        clearSecondC.gridy = 0;
        clearSecondC.anchor = GridBagConstraints.WEST;
        clearSecondC.insets = new Insets(0, 0, 0, 10); // top, left, bottom, right
        secondPanel.add(clearSecondButton, clearSecondC);

        // Status label
        secondStatusLabel = new JLabel();
        // Starts empty.
        secondStatusLabel.setText("");

        GridBagConstraints secondStatusC = new GridBagConstraints();
        secondStatusC.gridx = 1;
        secondStatusC.gridy = 0;
        secondStatusC.weightx = 1;
        // Anchored west, next to the second clear button.
        secondStatusC.anchor = GridBagConstraints.WEST;
        secondPanel.add(secondStatusLabel, secondStatusC);


        // Third panel with buttons //
        JPanel thirdPanel = new JPanel();
        // Third status panel at row 8, under the value row.
        thirdPanel.setLayout(new GridBagLayout());
        GridBagConstraints thirdPanelC = new GridBagConstraints();
        thirdPanelC.gridx = 0;
        thirdPanelC.gridy = 8;
        thirdPanelC.gridwidth = 2;
        thirdPanelC.weightx = 1;
        thirdPanelC.fill = GridBagConstraints.BOTH;
        thirdPanelC.insets = new Insets(5, 0, 0, 0); // top, left, bottom, right
        entryPanel.add(thirdPanel, thirdPanelC);

        // Clear button
        clearThirdButton = new JButton();
        // Placeholder text, replaced in the constructor.
        clearThirdButton.setText(decodedStrings[38]);
        GridBagConstraints clearThirdC = new GridBagConstraints();
        clearThirdC.gridx = 0;
        clearThirdC.gridy = 0;
        clearThirdC.anchor = GridBagConstraints.WEST;
        clearThirdC.insets = new Insets(0, 0, 0, 10); // top, left, bottom, right
        thirdPanel.add(clearThirdButton, clearThirdC);

        // Status label
        thirdStatusLabel = new JLabel();
        // Starts empty.
        thirdStatusLabel.setText("");

        GridBagConstraints thirdStatusC = new GridBagConstraints();
        thirdStatusC.gridx = 1;
        thirdStatusC.gridy = 0;
        thirdStatusC.weightx = 1;
        thirdStatusC.anchor = GridBagConstraints.WEST;
        // Label sits right of the third clear button.
        thirdPanel.add(thirdStatusLabel, thirdStatusC);


        // CONTENT FILLER PANEL
        JPanel contentFiller = new JPanel();
        // Empty filler at row 2 with weighty 1 takes the spare height, keeping the entry grid at
        // the top and the footer at the bottom.
        contentFiller.setLayout(new GridBagLayout());

        GridBagConstraints fillerC = new GridBagConstraints();
        fillerC.gridx = 0;
        fillerC.gridy = 2;
        fillerC.weightx = 1;
        fillerC.weighty = 1;
        fillerC.fill = GridBagConstraints.BOTH;

        eastPanel.add(contentFiller, fillerC);

        // FOOTER PANEL

        JPanel footerPanel = new JPanel();
        // Footer columns are help at 0, reset at 1, spacer at 2, apply at 3 and done at 4.
        footerPanel.setLayout(new GridBagLayout());

        GridBagConstraints footerC = new GridBagConstraints();
        footerC.gridx = 0;
        footerC.gridy = 3;
        footerC.weightx = 1;
        footerC.fill = GridBagConstraints.BOTH;
        footerC.insets = new Insets(0, 15, 20, 15); // top, left, bottom, right

        eastPanel.add(footerPanel, footerC);

        // Add the help button to the layout
        helpButton = new HelpIconButton();
        // No text, so the button shows only the icon the constructor sets.
        helpButton.setText("");

        GridBagConstraints helpC = new GridBagConstraints();
        helpC.gridx = 0;
        helpC.gridy = 0;
        helpC.fill = GridBagConstraints.HORIZONTAL;

        // Small 3-pixel left inset for the help button.
        helpC.insets = new Insets(0, 3, 0, 0); // top, left, bottom, right

        footerPanel.add(helpButton, helpC);

        // Add the done button to the layout
        doneButton = new JButton();
        doneButton.setText(decodedStrings[40]);

        GridBagConstraints doneC = new GridBagConstraints();
        // Done is the rightmost column.
        doneC.gridx = 4;
        doneC.gridy = 0;
        doneC.fill = GridBagConstraints.HORIZONTAL;

        // 50-pixel gap to its left, 3 on its right.
        doneC.insets = new Insets(0, 50, 0, 3); // top, left, bottom, right
        footerPanel.add(doneButton, doneC);

        // Add the apply button to the layout
        applyButton = new JButton();
        // Placeholder text, replaced in the constructor.
        applyButton.setText(decodedStrings[42]);

        GridBagConstraints applyC = new GridBagConstraints();
        applyC.gridx = 3;
        applyC.gridy = 0;
        applyC.fill = GridBagConstraints.HORIZONTAL;

        // 30-pixel gap between apply and the spacer.
        applyC.insets = new Insets(0, 30, 0, 0); // top, left, bottom, right
        footerPanel.add(applyButton, applyC);


        // Add the Reset button to the layout
        resetButton = new JButton();
        // Placeholder text, replaced in the constructor.
        resetButton.setText(decodedStrings[39]);

        GridBagConstraints resetC = new GridBagConstraints();
        resetC.gridx = 1;
        resetC.gridy = 0;
        resetC.fill = GridBagConstraints.HORIZONTAL;
        // Reset sits 50 pixels right of the help button.
        resetC.insets = new Insets(0, 50, 0, 0); // top, left, bottom, right

        footerPanel.add(resetButton, resetC);

        // Panel to fill the space between the reset and apply buttons
        JPanel spacerPanel = new JPanel();
        // weightx 1 lets the spacer take all spare width, pushing apply and done to the right.
        spacerPanel.setLayout(new GridBagLayout());

        GridBagConstraints spacerC = new GridBagConstraints();
        spacerC.gridx = 2;
        spacerC.gridy = 0;
        spacerC.weightx = 1;
        spacerC.fill = GridBagConstraints.BOTH;

        footerPanel.add(spacerPanel, spacerC);
    }

    // Get reference panel
    public JComponent getComponent()
    {
        // Same panel as getPanel, typed as JComponent.
        return mainPanel;
    }


    /**
     * Static package-level accessors let same-package code that holds a panel reach its private
     * fields.
     */
    static JTextField getInputField(DateEntryPanel panel)
    {
        return panel.inputField;
    }

    /**
     * Returns the shared settings object itself.
     */
    static ProfileSettings getSettings(DateEntryPanel panel)
    {
        return panel.settings;
    }

    /**
     * Same panel that getPanel returns.
     */
    static JPanel getMainPanel(DateEntryPanel panel)
    {
        return panel.mainPanel;
    }

    /**
     * The editor given to the constructor.
     */
    static EditorController getHost(DateEntryPanel panel)
    {
        return panel.host;
    }

    /**
     * Accessor for the date sample field.
     */
    static JTextField getDateSampleField(DateEntryPanel panel)
    {
        return panel.dateSampleField;
    }

    /**
     * Accessor for the first status label.
     */
    static JLabel getFirstStatusLabel(DateEntryPanel panel)
    {
        return panel.firstStatusLabel;
    }

    /**
     * Accessor for the time sample field.
     */
    static JTextField getTimeSampleField(DateEntryPanel panel)
    {
        return panel.timeSampleField;
    }

    /**
     * Accessor for the second status label.
     */
    static JLabel getSecondStatusLabel(DateEntryPanel panel)
    {
        return panel.secondStatusLabel;
    }

    /**
     * Accessor for the value field.
     */
    static JTextField getValueField(DateEntryPanel panel)
    {
        return panel.valueField;
    }

    /**
     * Accessor for the third status label.
     */
    static JLabel getThirdStatusLabel(DateEntryPanel panel)
    {
        return panel.thirdStatusLabel;
    }

    // First step of the string decoding
    private static char[] unmask(String text)
    {
        // Works on the character array of its argument; arrays of any length other than one are
        // returned at once, unchanged.
        char[] chars = text.toCharArray();
        char[] current = chars;
        int length;
        char[] result;
        do
        {
            length = current.length;
            result = chars;
            // The first pass returns for every length except one, so the loop never repeats.
            if (length != 1)
            {
                return result;
            }
            chars = result;
            current = result;
        } while (length == 0);
        result = chars;
        // A one-character array leaves the loop and has its lowest bit flipped: character code 98
        // becomes 99.
        current[0] ^= 1;
        return result;
    }

    // Second step of the string decoding
    private static String decode(char[] chars)
    {
        // XORs each character in place with a mask picked by its position modulo 5 and interns the
        // result, so equal outputs share one String instance.
        int length = chars.length;
        int index = 0;
        int limit = length;
        char[] buffer = chars;
        int done;
        // A one-character array starts with done at 0 and goes straight to the XOR step; longer or
        // empty arrays first pass the end check.
        if (length == 1)
        {
            done = 0;
        }
        else
        {
            done = 1;
        }
        while (true)
        {
            if (done != 0)
            {
                // Ends once every position has been processed; an empty array returns at once.
                if (limit <= index)
                {
                    return new String(buffer).intern();
                }
                // Clearing done sends control to the XOR step for the current index.
                done = 0;
                continue;
            }
            char[] target = buffer;
            int position = index;
            while (true)
            {
                char ch = target[position];
                int mask;
                // Masks repeat every five positions; position 7 gives 7 % 5 = 2 and uses 91.
                switch (index % 5)
                {
                    case 0:
                        mask = 108;
                        break;
                    case 1:
                        mask = 27;
                        break;
                    case 2:
                        mask = 91;
                        break;
                    case 3:
                        mask = 95;
                        break;
                    default:
                        mask = 1;
                        break;
                }
                // Writes back into the same array, so the input array is changed.
                target[position] = (char) (ch ^ mask);
                // Moves to the next position before the end check.
                index++;
                if (limit != 0)
                {
                    // Sets done so the outer loop checks the end before the next character.
                    done = 1;
                    break;
                }
                target = buffer;
                position = limit;
            }
        }
    }
}
