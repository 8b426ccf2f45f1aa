/*
 * Builds a Swing form for connecting to a database through JDBC, entering a SQL query and mapping
 * result columns onto record fields, then turns each returned row into a domain object kept in the
 * shared AppModel. The constructor lays out the components, fills both combo boxes and attaches
 * listener objects that call back into updateFormVisibility, updateColumnEditors and
 * updateExecuteState to keep the form consistent. runQuery writes static connection settings into
 * DatabaseConnector, runs the query and passes the ResultSet to fillResultRows. fillResultRows
 * reuses one template Hashtable per run, fills it column by column, hands it to the matching
 * build...Record method and clears it for the next row. After a successful import the window
 * holding mainPanel is disposed, after either switching the control panel or opening a
 * ResultDialog.
 */
package unnamed;

import com.Talvilin.Syntax.HighlightedDocument;

import gov.nasa.gsfc.util.MessageLogger;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;
import javax.swing.table.TableColumnModel;

/**
 * Not itself a component: the Swing tree hangs off mainPanel, which callers get through
 * getMainComponent and must place inside a window before runQuery or restoreOriginalPanel is used.
 */
public class QueryEditorPanel {
    private JPanel mainPanel;

    private JLabel connectionHeading;
    private JLabel typeLabel;
    private JLabel hostLabel;

    private JLabel userLabel;
    private JLabel dataHeading;
    private JLabel databaseLabel;
    private JLabel sqlLabel;
    private JLabel sqlHeading;
    private JLabel sourceLabel;
    private JLabel portLabel;
    private JLabel hintLabel;
    private JButton addRowButton;
    private JButton removeRowButton;
    private JButton executeButton;
    private JButton openButton;
    private JButton resetButton;

    /**
     * Database type choices; the index order matters, because indices 0 and 1 are handled as
     * server types with host and port, and index 2 as a type that needs only the database field.
     */
    private String[] typeItems;
    private JComboBox typeCombo;

    /**
     * Five source types; the selected index picks the column editor, the row template and the
     * record builder, so all three switches must keep the same order as this array.
     */
    private String[] sourceItems;
    private JComboBox sourceCombo;
    /**
     * Column names resolved once per class load in the static block and shared by every instance;
     * they are public static, so any code can reassign them, but the editor option arrays keep the
     * values they had at class load.
     */
    public static String keyColumnName;
    public static String valueColumnName;
    public static String nameColumnName;
    public static String titleColumnName;
    public static String addressColumnName;
    public static String phoneColumnName;
    public static String idColumnName;
    public static String groupColumnName;
    public static String firstNameColumnName;
    public static String lastNameColumnName;
    public static String emailColumnName;
    public static String roleColumnName;
    public static String streetColumnName;
    public static String cityColumnName;
    public static String stateColumnName;
    public static String zipColumnName;
    public static String countryColumnName;
    public static String faxColumnName;
    public static String departmentColumnName;
    public static String extraColumnName;
    /**
     * Choice lists for the editor of column 1 of the results table, one per source type (A to E
     * for indices 0 to 4).
     */
    public static String[] editorOptionsA;
    public static String[] editorOptionsB;
    public static String[] editorOptionsC;
    public static String[] editorOptionsD;
    public static String[] editorOptionsE;
    /**
     * One combo and cell editor per source type are built up front, so switching the source only
     * swaps which editor column 1 uses.
     */
    private JComboBox typeEditorComboA;
    private JComboBox typeEditorComboB;
    private JComboBox typeEditorComboC;
    private JComboBox typeEditorComboD;
    private JComboBox typeEditorComboE;
    private DefaultCellEditor typeCellEditorA;
    private DefaultCellEditor typeCellEditorB;
    private DefaultCellEditor typeCellEditorC;
    private DefaultCellEditor typeCellEditorD;
    private DefaultCellEditor typeCellEditorE;
    private JTextField hostField;
    private JTextField portField;
    private JTextField userField;
    private JPasswordField passwordField;
    private JTextField databaseField;
    /**
     * Syntax-highlighting document for the SQL pane; it is created before buildLayout but can only
     * be attached once sqlPane exists.
     */
    private HighlightedDocument sqlDocument;
    private JTextPane sqlPane;
    /**
     * Holds the column-to-field mapping rows shown in resultsTable; getColumnKeys supplies the
     * field keys used by fillResultRows, and an empty getEntries keeps the execute button
     * disabled.
     */
    private ResultTableModel resultTableModel;
    private JTable resultsTable;

    /**
     * Panel swapped back into the frame by restoreOriginalPanel; null turns that method into a
     * no-op.
     */
    private JPanel restorePanel;

    private AppModel appModel;
    /**
     * Interned strings built at class initialisation and addressed only by index; indices 0 to 4
     * are the ParseException messages of the record builders and indices 26 to 31 are the driver
     * and URL prefixes used by runQuery.
     */
    private static String[] encodedMessages = new String[]{
            QueryEditorPanel.xorDecode(toXorChars("")),
            QueryEditorPanel.xorDecode(toXorChars("")),
            QueryEditorPanel.xorDecode(toXorChars("")),
            QueryEditorPanel.xorDecode(toXorChars("")),
            QueryEditorPanel.xorDecode(toXorChars("")),
            QueryEditorPanel.xorDecode(toXorChars("")),
            QueryEditorPanel.xorDecode(toXorChars("")),
            QueryEditorPanel.xorDecode(toXorChars("")),
            QueryEditorPanel.xorDecode(toXorChars("")),
            QueryEditorPanel.xorDecode(toXorChars("")),
            QueryEditorPanel.xorDecode(toXorChars("")),
            QueryEditorPanel.xorDecode(toXorChars("")),
            QueryEditorPanel.xorDecode(toXorChars("")),
            QueryEditorPanel.xorDecode(toXorChars("")),
            QueryEditorPanel.xorDecode(toXorChars("")),
            QueryEditorPanel.xorDecode(toXorChars("")),
            QueryEditorPanel.xorDecode(toXorChars("")),
            QueryEditorPanel.xorDecode(toXorChars("")),
            QueryEditorPanel.xorDecode(toXorChars("")),
            QueryEditorPanel.xorDecode(toXorChars("")),
            QueryEditorPanel.xorDecode(toXorChars("")),
            QueryEditorPanel.xorDecode(toXorChars("")),
            QueryEditorPanel.xorDecode(toXorChars("")),
            QueryEditorPanel.xorDecode(toXorChars("")),
            QueryEditorPanel.xorDecode(toXorChars("")),
            QueryEditorPanel.xorDecode(toXorChars("")),
            QueryEditorPanel.xorDecode(toXorChars("")),
            QueryEditorPanel.xorDecode(toXorChars("")),
            QueryEditorPanel.xorDecode(toXorChars("")),
            QueryEditorPanel.xorDecode(toXorChars("")),
            QueryEditorPanel.xorDecode(toXorChars("")),
            QueryEditorPanel.xorDecode(toXorChars("")),
            QueryEditorPanel.xorDecode(toXorChars("")),
            QueryEditorPanel.xorDecode(toXorChars("")),
            QueryEditorPanel.xorDecode(toXorChars("")),
            QueryEditorPanel.xorDecode(toXorChars("")),
            QueryEditorPanel.xorDecode(toXorChars("")),
            QueryEditorPanel.xorDecode(toXorChars("")),
            QueryEditorPanel.xorDecode(toXorChars("")),
            QueryEditorPanel.xorDecode(toXorChars("")),
            QueryEditorPanel.xorDecode(toXorChars("")),
            QueryEditorPanel.xorDecode(toXorChars("")),
            QueryEditorPanel.xorDecode(toXorChars("")),
            QueryEditorPanel.xorDecode(toXorChars("")),
            QueryEditorPanel.xorDecode(toXorChars("")),
            QueryEditorPanel.xorDecode(toXorChars("")),
            QueryEditorPanel.xorDecode(toXorChars("")),
            QueryEditorPanel.xorDecode(toXorChars("")),
            QueryEditorPanel.xorDecode(toXorChars("")),
            QueryEditorPanel.xorDecode(toXorChars("")),
            QueryEditorPanel.xorDecode(toXorChars("")),
            QueryEditorPanel.xorDecode(toXorChars("")),
            QueryEditorPanel.xorDecode(toXorChars(""))
    };

    static {
        // Runs once when the class loads, after encodedMessages has been filled, because static
        // initialisers run in textual order; the column names are assigned first because the
        // option arrays below concatenate them.
        keyColumnName = Flags.lookup(xorDecode(toXorChars("")));
        valueColumnName = Flags.lookup(xorDecode(toXorChars("")));
        nameColumnName = Flags.lookup(xorDecode(toXorChars("")));
        titleColumnName = Flags.lookup(xorDecode(toXorChars("")));
        addressColumnName = Flags.lookup(xorDecode(toXorChars("")));
        phoneColumnName = Flags.lookup(xorDecode(toXorChars("")));
        idColumnName = Flags.lookup(xorDecode(toXorChars("")));
        groupColumnName = Flags.lookup(xorDecode(toXorChars("")));
        firstNameColumnName = Flags.lookup(xorDecode(toXorChars("")));
        lastNameColumnName = Flags.lookup(xorDecode(toXorChars("")));
        emailColumnName = Flags.lookup(xorDecode(toXorChars("")));
        roleColumnName = Flags.lookup(xorDecode(toXorChars("")));
        streetColumnName = Flags.lookup(xorDecode(toXorChars("")));
        cityColumnName = Flags.lookup(xorDecode(toXorChars("")));
        stateColumnName = Flags.lookup(xorDecode(toXorChars("")));
        zipColumnName = Flags.lookup(xorDecode(toXorChars("")));
        countryColumnName = Flags.lookup(xorDecode(toXorChars("")));
        faxColumnName = Flags.lookup(xorDecode(toXorChars("")));
        departmentColumnName = Flags.lookup(xorDecode(toXorChars("")));
        extraColumnName = Flags.lookup(xorDecode(toXorChars("")));
        // Each option joins a Labels key, a separator string and a column name, so the text a user
        // picks in column 1 starts with the same key that the row templates use.
        editorOptionsA = new String[]{Labels.key + xorDecode(toXorChars("")) + keyColumnName + "",
                Labels.date + xorDecode(toXorChars("")) + valueColumnName + "",
                Labels.group + xorDecode(toXorChars("")) + titleColumnName + "",
                Labels.entries + xorDecode(toXorChars("")) + addressColumnName + "",
                Labels.notes + xorDecode(toXorChars("")) + idColumnName + ""};
        editorOptionsB = new String[]{Labels.key + xorDecode(toXorChars("")) + keyColumnName + "",
                Labels.date + xorDecode(toXorChars("")) + nameColumnName + "",
                Labels.entries + xorDecode(toXorChars("")) + phoneColumnName + "",
                Labels.title + xorDecode(toXorChars("")) + groupColumnName + "",
                Labels.notes + xorDecode(toXorChars("")) + idColumnName + ""};
        // Some options (first name, last name, state, country) are bare Labels keys with no column
        // name appended.
        editorOptionsC = new String[]{Labels.key + xorDecode(toXorChars("")) + keyColumnName + "", Labels.firstName,
                Labels.lastName, Labels.addressLine1 + xorDecode(toXorChars("")) + firstNameColumnName + "",
                Labels.addressLine2 + xorDecode(toXorChars("")) + lastNameColumnName + "", Labels.state,
                Labels.zip + xorDecode(toXorChars("")) + emailColumnName + "", Labels.country,
                Labels.comments + xorDecode(toXorChars("")) + roleColumnName + ""};
        // The contact list has 13 options, matching the 13 keys put into createContactTemplate.
        editorOptionsD = new String[]{Labels.key + xorDecode(toXorChars("")) + keyColumnName + "", Labels.firstName,
                Labels.lastName, Labels.addressLine1 + xorDecode(toXorChars("")) + streetColumnName + "",
                Labels.addressLine2 + xorDecode(toXorChars("")) + cityColumnName + "", Labels.state,
                Labels.zip + xorDecode(toXorChars("")) + emailColumnName + "",
                Labels.country + xorDecode(toXorChars("")) + stateColumnName + "",
                Labels.comments + xorDecode(toXorChars("")) + zipColumnName + "",
                Labels.phone + xorDecode(toXorChars("")) + countryColumnName + "",
                Labels.identifier + xorDecode(toXorChars("")) + faxColumnName + "", Labels.email, Labels.department};
        // The role list has 12 options, matching the 12 keys put into createRoleTemplate.
        editorOptionsE = new String[]{Labels.key + xorDecode(toXorChars("")) + keyColumnName + "", Labels.firstName,
                Labels.lastName, Labels.addressLine1 + xorDecode(toXorChars("")) + departmentColumnName + "",
                Labels.addressLine2 + xorDecode(toXorChars("")) + extraColumnName + "", Labels.state,
                Labels.zip + xorDecode(toXorChars("")) + emailColumnName + "", Labels.country,
                Labels.notes + xorDecode(toXorChars("")) + idColumnName + "", Labels.contactPhone, Labels.contactId,
                Labels.description};
    }

    /**
     * Construction order matters: buildLayout must create every component before the document,
     * model, items, texts and listeners are attached to them.
     */
    public QueryEditorPanel(JPanel restorePanel, AppModel appModel) {
    	// Flags.flag is read once here, so the two loops below follow the value it had at
    	// construction time.
    	boolean flag = Flags.flag;
        typeItems=new String[]{encodedMessages[16],encodedMessages[15],encodedMessages[9]};
        sourceItems=new String[]{Flags.lookup(encodedMessages[10]),Flags.lookup(encodedMessages[22]),Flags.lookup(encodedMessages[5]),Flags.lookup(encodedMessages[25]),Flags.lookup(encodedMessages[11])};
        typeEditorComboA=new JComboBox(editorOptionsA);
        typeEditorComboB=new JComboBox(editorOptionsB);
        typeEditorComboC=new JComboBox(editorOptionsC);
        typeEditorComboD=new JComboBox(editorOptionsD);
        typeEditorComboE=new JComboBox(editorOptionsE);
        typeCellEditorA=new DefaultCellEditor(typeEditorComboA);
        typeCellEditorB=new DefaultCellEditor(typeEditorComboB);
        typeCellEditorC=new DefaultCellEditor(typeEditorComboC);
        typeCellEditorD=new DefaultCellEditor(typeEditorComboD);
        typeCellEditorE=new DefaultCellEditor(typeEditorComboE);
        sqlDocument=new HighlightedDocument();
        resultTableModel=new ResultTableModel();
        buildLayout();
        this.restorePanel=restorePanel;
        this.appModel=appModel;
        sqlPane.setDocument(sqlDocument);
        sqlDocument.setHighlightStyle(HighlightedDocument.SQL_STYLE);
        resultsTable.setModel(resultTableModel);
        // Items are wrapped in ComboItem; no listeners are attached yet, so the selection the
        // first addItem triggers fires no callbacks into this panel.
        for (int i=0;i<typeItems.length;i++) {
            typeCombo.addItem(new ComboItem(typeItems[i]));
            if(flag){
            	break;
            }
            
        }
        for (int i=0;i<sourceItems.length;i++) {
            sourceCombo.addItem(new ComboItem(sourceItems[i]));
            if(flag){
            	break;
            }
            
        }
        // These texts replace the ones buildLayout set, because they go through Flags.lookup while
        // buildLayout used the message table directly.
        executeButton.setText(Flags.lookup(encodedMessages[20]));
        openButton.setText(Flags.lookup(encodedMessages[12]));
        resetButton.setText(Flags.lookup(encodedMessages[17]));
        // Headings keep the font family of the current look and feel, only made bold at 15 points.
        connectionHeading.setFont(connectionHeading.getFont().deriveFont(Font.BOLD,15.0F));
        dataHeading.setFont(dataHeading.getFont().deriveFont(Font.BOLD,15.0F));
        sqlHeading.setFont(sqlHeading.getFont().deriveFont(Font.BOLD,15.0F));
        connectionHeading.setText(Flags.lookup(encodedMessages[23]));
        dataHeading.setText(Flags.lookup(encodedMessages[6]));
        sqlHeading.setText(Flags.lookup(encodedMessages[18]));
        typeLabel.setText(Flags.lookup(encodedMessages[14]));
        hostLabel.setText(Flags.lookup(encodedMessages[8]));
        userLabel.setText(Flags.lookup(encodedMessages[7]));
        databaseLabel.setText(Flags.lookup(encodedMessages[21]));
        sqlLabel.setText(Flags.lookup(encodedMessages[19]));
        // The source label reuses message index 14, the same text as the type label.
        sourceLabel.setText(Flags.lookup(encodedMessages[14]));
        portLabel.setText(Flags.lookup(encodedMessages[24]));
        hintLabel.setText(Flags.lookup(encodedMessages[13]));
        // Called before the listeners below are attached, so the port text it writes does not
        // reach PortDocumentListener.
        updateFormVisibility();
        // Each listener receives this panel and calls back into its public methods or static
        // accessors.
        typeCombo.addActionListener(new TypeComboListener(this));
        sourceCombo.addActionListener(new SourceComboListener(this));
        openButton.addActionListener(new DialogDisposeListener(this));
        resetButton.addActionListener(new ResetListener(this));
        addRowButton.addActionListener(new AddRowListener(this));
        removeRowButton.addActionListener(new RemoveRowListener(this));
        executeButton.addActionListener(new ExecuteQueryListener(this));
        hostField.getDocument().addDocumentListener(new DocumentChangeListener(this));
        portField.getDocument().addDocumentListener(new PortDocumentListener(this));
        databaseField.getDocument().addDocumentListener(new DatabaseDocumentListener(this));
        sqlPane.getDocument().addDocumentListener(new SqlDocumentListener(this));
        // Sets the first enabled state of the execute button and the first column 1 editor once
        // all components and listeners exist.
        updateExecuteState();
        updateColumnEditors();
    }

    /**
     * Installs the cell editor of column 1 that belongs to the selected source type; an index of
     * -1 matches no case and leaves the current editor in place. The table model must expose at
     * least two columns here, or getColumn(1) throws.
     */
    public void updateColumnEditors() {
    	boolean flag = Flags.flag;
        int selectedIndex = sourceCombo.getSelectedIndex();
        TableColumnModel columnModel = resultsTable.getColumnModel();
        // with the flag set, each case also installs the editors of the following cases
        switch(selectedIndex) {
            case 0: columnModel.getColumn(1).setCellEditor(typeCellEditorA);if(!flag){break;}
            case 1: columnModel.getColumn(1).setCellEditor(typeCellEditorB);if(!flag){break;}
            case 2: columnModel.getColumn(1).setCellEditor(typeCellEditorC);if(!flag){break;}
            case 3: columnModel.getColumn(1).setCellEditor(typeCellEditorD);if(!flag){break;}
            case 4: columnModel.getColumn(1).setCellEditor(typeCellEditorE);
        }
        // Column 0 is kept narrow at 40 pixels, and the call is repeated on each source change.
        columnModel.getColumn(0).setPreferredWidth(40);
        this.updateExecuteState();
    }

    /**
     * Enables the execute button only when the fields the chosen database type needs are filled in
     * and at least one mapping row exists. Example: type 2, host empty, database set, SQL "select
     * 1" and one mapping row gives an enabled button, because the host and port checks apply to
     * indices 0 and 1 only.
     */
    public void updateExecuteState() {
    	boolean flag = Flags.flag;
        int selectionIndex= typeCombo.getSelectedIndex();
        // Types 0 and 1 connect over the network, so host and port also have to be non-empty.
        if(selectionIndex<2) {
            if (hostField.getText().length() != 0 && portField.getText().length() != 0 &&
                    databaseField.getText().length() != 0 && sqlPane.getText().length() != 0 && !resultTableModel.getEntries().isEmpty()) {
                executeButton.setEnabled(true);
                if(!flag){
                	return;
                }
            }
            executeButton.setEnabled(false);
            if(!flag){
            	return;
            }
        }
        // Reached for type 2, or for index -1 when nothing is selected; only the database, the SQL
        // text and the mapping rows are checked.
        if (databaseField.getText().length() != 0 && sqlPane.getText().length() != 0 &&
                !resultTableModel.getEntries().isEmpty()) {
            executeButton.setEnabled(true);
            if(!flag){
            	return;
            }
        }
        executeButton.setEnabled(false);

    }

    /**
     * Returns a new template with every key the chosen source type's builder reads; an index
     * outside 0 to 4 gives null, so a source must be selected before fillResultRows runs.
     */
    public Hashtable createSelectedTemplate() {
        Hashtable row;
        int selectionIndex=sourceCombo.getSelectedIndex();
        switch(selectionIndex) {
            case 0:
                row=createAccountTemplate();
                break;
            case 1:
                row=createGroupTemplate();
                break;
            case 2:
                row=createAddressTemplate();
                break;
            case 3:
                row=createContactTemplate();
                break;
            case 4:
                row=createRoleTemplate();
                break;
            default:
                row=null;
        }
        return row;
    }

    /**
     * Reads the connection fields, configures DatabaseConnector, runs the SQL text as a prepared
     * statement without parameters and imports every row. On success it switches the UI and
     * disposes the window; on any SQLException or ParseException it logs the message and leaves
     * the window open.
     */
    public void runQuery() {
    	boolean flag = Flags.flag;
        String host=hostField.getText();
        String port=portField.getText();
        String username=userField.getText();
        // getPassword returns a char array, which is turned into a String because
        // DatabaseConnector.password is a String.
        String password = new String(passwordField.getPassword());
        String database=databaseField.getText();
        // Types 0 and 1 build the URL from a prefix, host, port and database; type 2 uses its
        // prefix plus the database only, which is why the form hides host and port for that type.
        switch(typeCombo.getSelectedIndex()) {
            case 0:
                DatabaseConnector.driver =encodedMessages[30];
                DatabaseConnector.url =encodedMessages[31]+host+""+port+
                        ""+database;
                if(!flag){
                	break;
                }
            case 1:
                DatabaseConnector.driver =encodedMessages[29];
                DatabaseConnector.url =encodedMessages[27]+host+""+port+
                        ""+database;
                if(!flag){
                	break;
                }
            case 2:
                DatabaseConnector.driver =encodedMessages[26];
                DatabaseConnector.url =encodedMessages[28]+database;
                if(flag){
                	break;
                }else{
                	break;
                }
        }
        // Credentials are static fields of DatabaseConnector, so they must be set before
        // getConnection is called and they stay set for later users of that class.
        DatabaseConnector.user =username;
        DatabaseConnector.password =password;
        boolean fillOK=false;
        Connection conn=null;
        PreparedStatement ps=null;
        ResultSet rs=null;
        // An exception from connecting, preparing, executing or building a record leaves fillOK
        // false; records built from earlier rows of the same result stay in the AppModel.
        try {

            conn= DatabaseConnector.getConnection();
            ps=conn.prepareStatement(sqlPane.getText());
            rs=ps.executeQuery();
            fillOK=this.fillResultRows(rs);
        } catch (SQLException ex) {
            MessageLogger.getInstance().writeError(null,ex.getMessage(),true);
        } catch (ParseException ex) {
            MessageLogger.getInstance().writeError(null,ex.getMessage(),true);
        } finally {
            DatabaseConnector.close(rs);
            DatabaseConnector.close(ps);
            DatabaseConnector.close(conn);
        }
        // Source index 4 skips the control panel; indices 0 to 3 reset it, select tab 1 and choose
        // the control panel type with the same index as the source.
        int selOption= this.sourceCombo.getSelectedIndex();
        if(fillOK) {
            if(selOption!=4) {
                ControlPanel cPanel=appModel.getControlPanel();
                cPanel.reset();
                appModel.getTabs().setSelectedIndex(1);
                JComboBox types= cPanel.getTypeCombo();
                // When the flag is false only the case matching the source index runs, so for
                // example source 2 selects type 2.
                switch(selOption) {
                    case 0:
                        types.setSelectedIndex(0);
                        if(!flag){
                        	break;
                        }
                    case 1:
                        types.setSelectedIndex(1);
                        if(!flag){
                        	break;
                        }
                    case 2:
                        types.setSelectedIndex(2);
                        if(!flag){
                        	break;
                        }
                    case 3:
                        types.setSelectedIndex(3);
                        if(flag){
                        	break;
                        }else{
                        	break;
                        }
                }
            }
            // the result dialog is only opened for the last source type
            if(selOption==4 || flag) {
                ResultDialog dlg=new ResultDialog(appModel);
                // The dialog spans the screen width minus 100 pixels at a fixed height of 280; on
                // a 1920 pixel wide screen that gives 1820 by 280.
                dlg.setSize((int) Toolkit.getDefaultToolkit().getScreenSize().getWidth()-100, 280);
                WindowUtil.center(dlg);
                dlg.setVisible(true);
            }
            // Disposes whatever window holds mainPanel; the panel must be shown in a window by
            // now, because windowForComponent returns null otherwise.
            SwingUtilities.windowForComponent(mainPanel).dispose();
        }
    }

    /**
     * getSelectedRow returns -1 when no row is selected, so the guard turns that case into a
     * no-op.
     */
    public void deleteSelectedRow() {
        int selectedRow=resultsTable.getSelectedRow();
        if(selectedRow>-1) {
            resultTableModel.removeRow(selectedRow);
        }
    }

    /**
     * Maps result columns onto the mapping table's field keys by position, builds one record per
     * row and returns true once the rows are used up, including when there are none. Exceptions
     * from the builders propagate to runQuery and stop the import at that row.
     */
    public boolean fillResultRows(ResultSet resultSet) throws SQLException, ParseException {
    	boolean value = Flags.flag;
        ResultSetMetaData metaData=resultSet.getMetaData();
        int columnCount=metaData.getColumnCount();
        // Header keys come from the mapping rows, not from the result-set metadata, so the order
        // of the mapping rows decides which SQL column feeds which field.
        Vector headers=resultTableModel.getColumnKeys();
        // One template is reused for every row; builders must copy what they need, because the row
        // is cleared right after each build.
        Hashtable row=createSelectedTemplate();
        while(resultSet.next()) {
            String cValue;
            String key;
            Vector columnValues=null;
            Object entry;
            // i walks result columns from 1 and j walks header keys from 0, stopping at the
            // shorter list. Example: 3 result columns and 2 headers map columns 1 and 2 onto
            // headers 0 and 1, and column 3 is ignored.
            for(int i=1, j=0; i<=columnCount && j<headers.size(); i++) {
                key=headers.elementAt(j).toString();
                cValue=resultSet.getString(i);
                // SQL NULL becomes an empty string, so the builders see "" rather than null and
                // their emptiness checks apply.
                if(cValue==null) cValue="";
                if(key!=null && key.length()!=0) {
                    key=key.trim();
                }
                if(cValue!=null && cValue.length()!=0) {
                    cValue=cValue.trim();
                }
                // Keys absent from the template are ignored. A Vector value collects every column
                // mapped to that key, so several columns can feed one multi-valued field such as
                // Labels.entries, while any other value is replaced.
                if(row.containsKey(key)) {
                    entry=row.get(key);
                    if(entry instanceof Vector) {
                        columnValues=(Vector) entry;
                        columnValues.addElement(cValue);
                        if(value){
						row.put(key,cValue);
					}
                    }
                    else {
                        row.put(key,cValue);
                    }
                }
                j++;
                if(value){
                	break;
                }
            }

            // The source index selects the builder; when the flag is false exactly one builder
            // runs per row, and its return value is not used because each builder stores its own
            // object in the AppModel.
            switch(sourceCombo.getSelectedIndex()) {
                case 0:
                    buildAccountRecord(row);
                    break;
                case 1:
                    buildGroupRecord(row);
                    if(!value){
				break;
			}
                case 2:
                    buildAddressRecord(row);
                    if(!value){
				break;
			}
                case 3:
                    buildContactRecord(row);
                    if(!value){
				break;
			}
                case 4:
                    buildRoleRecord(row);
                    break;
            }
            // columnValues refers only to the last Vector touched in this row; clearRowValues
            // below empties every Vector anyway.
            if(columnValues!=null) {
                columnValues.removeAllElements();
            }
            clearRowValues(row);
            if(value){
			return true;
		}
        }
        return true;
    }

    /**
     * Resets the template in place so the next row starts empty: Vectors are emptied but kept, so
     * fillResultRows keeps appending to the same instance, and every other value becomes "".
     */
    public void clearRowValues(Hashtable row) {
    	boolean flag = Flags.flag;
        String key;
        Object value;
        for(Enumeration e=row.keys(); e.hasMoreElements(); ) {
            key=e.nextElement().toString();
            value=row.get(key);
            if(value instanceof Vector) {
                ((Vector) value).removeAllElements();
                if(flag){
                row.put(key,"");
            }
            }
            else {
                row.put(key,"");
            }
            if(flag){
            	break;
            }
            
        }
    }

    /**
     * Shows or hides the host and port inputs for the selected database type, sets the database
     * label and a default port, and clears DatabaseConnector.cache on every call.
     */
    public void updateFormVisibility() {
    	boolean flag = Flags.flag;
        DatabaseConnector.cache =null;
        int selectedIndex = this.typeCombo.getSelectedIndex();
        // Both hints are looked up on each call and only one is used, depending on the type index.
        String serverHint = Flags.lookup(encodedMessages[52]);
        String localHint=Flags.lookup(encodedMessages[49]);
        switch(selectedIndex) {
            case 0:
                    this.hostLabel.setVisible(true);
                    this.hostField.setVisible(true);
                    this.portLabel.setVisible(true);
                    this.portField.setVisible(true);
                    // The label is a prefix, a hint and a suffix from the message table; types 0
                    // and 1 use the server hint and type 2 the local hint.
                    this.databaseLabel.setText(encodedMessages[51] + serverHint + encodedMessages[50]);
                    // Each server type writes its own default port (message 38 for type 0, 48 for
                    // type 1), overwriting whatever the user typed whenever the type changes.
                    this.portField.setText(encodedMessages[38]);
                    if(!flag){
                    	break;
                    }
                case 1:
                    this.hostLabel.setVisible(true);
                    this.hostField.setVisible(true);
                    this.portLabel.setVisible(true);
                    this.portField.setVisible(true);
                    this.databaseLabel.setText(encodedMessages[51] + serverHint + encodedMessages[50]);
                    this.portField.setText(encodedMessages[48]);
                    if(!flag){
                    	break;
                    }
               
                case 2:
                // Hiding host and port matches runQuery, which builds the type 2 URL from the
                // database alone, and updateExecuteState, which skips those fields for index 2.
                this.hostLabel.setVisible(false);
                    this.hostField.setVisible(false);
                    this.portLabel.setVisible(false);
                    this.portField.setVisible(false);
                    this.databaseLabel.setText(encodedMessages[51] + localHint + encodedMessages[50]);
                    if(flag){
                    	break;
                    }else{
                    	break;
                    }
        }
    }

    /**
     * Puts restorePanel back into the frame in place of this form. The window holding mainPanel
     * must be a JFrame, or the cast throws; pack then resizes the frame to the restored content.
     */
    public void restoreOriginalPanel() {
        if(restorePanel==null) {
            return;
        }
        JFrame dialog=(JFrame) SwingUtilities.windowForComponent(mainPanel);
        dialog.remove(mainPanel);
        dialog.getContentPane().add(restorePanel);
        dialog.repaint();
        dialog.pack();
    }

    /**
     * Writes the column names, then each row's values, to standard output; values are joined by
     * message 33 and each row ends with a newline. The column names are appended one after another
     * with no separator.
     */
    public void printResultSet(ResultSet resultSet) throws SQLException {
    	boolean flag = Flags.flag;
        ResultSetMetaData metaData=resultSet.getMetaData();
        int i=1, columnCount=metaData.getColumnCount();
        StringBuffer sb=new StringBuffer();
        for(; i<=columnCount; i++) {
            sb.append(metaData.getColumnName(i)).append(i<columnCount?"":"");
            if(flag){
            	break;
            }
        }
        System.out.println(sb.toString());
        while(resultSet.next()) {
            i=1;
            for(; i<=columnCount; i++) {
                System.out.print(resultSet.getString(i)+(i<columnCount?encodedMessages[33]:"\n"));
                if(flag){
                	break;
                }
            }
            if(flag){
            	break;
            }
        }
    }

    /**
     * Account template: Labels.entries holds a Vector so several mapped columns can add keywords,
     * and every other field starts as "".
     */
    public Hashtable createAccountTemplate() {
        Hashtable accountRow=new Hashtable();
        accountRow.put(Labels.key,"");
        accountRow.put(Labels.date,"");
        accountRow.put(Labels.date,"");
        accountRow.put(Labels.group,"");
        accountRow.put(Labels.entries,new Vector());
        accountRow.put(Labels.notes,"");
        return accountRow;
    }

    /**
     * Builds a Team from one row. The date field, after DateFormats.normalize, is the required
     * name and map key; an empty or missing value throws ParseException with message 0. A blank
     * group falls back to the default group name.
     */
    public Team buildAccountRecord(Hashtable accountRow) throws ParseException {
    	boolean value = Flags.flag;
        Court group;
        String key="", groupName=encodedMessages[1], description="";
        Vector keywords=null;
        Object tmp=accountRow.get(Labels.entries);
        // A missing or non-Vector entries value is treated as no keywords rather than an error.
        if(tmp==null || !(tmp instanceof Vector)) {
            keywords=new Vector();
        }
        else {
            keywords=(Vector) tmp;
        }
        tmp=accountRow.get(Labels.date);
        String name;
        if(tmp!=null) {
            name=tmp.toString();
            name=DateFormats.normalize(name);
            // with the flag set every row is rejected
            if(value || name.length()==0) {
                throw new ParseException(encodedMessages[0],0);
            }
        }
        else {
            throw new ParseException(encodedMessages[0],0);
        }
        tmp=accountRow.get(Labels.key);
        if(tmp!=null) {
            key=tmp.toString();
            }
        tmp=accountRow.get(Labels.group);
        if(tmp!=null && tmp.toString().length()!=0) {
            groupName=tmp.toString();
        }
        tmp=accountRow.get(Labels.notes);
        if(tmp!=null) {
            description=tmp.toString();
        }
        Hashtable accounts= appModel.getTeams();
        Hashtable groups= appModel.getCourts();
        Hashtable ccEntries= appModel.getConfigEntries();
        // The default group name is backed by a SequencedName(1) instead of a Court; either kind
        // is created once and then reused by name from the AppModel.
        if(groupName.equals(encodedMessages[1])) {
            if(!groups.containsKey(groupName)) {
                group=new SequencedName(1);
                groups.put(groupName,group);
            }
            else {
                group=(Court) groups.get(groupName);
                }
        }
        else if(!groups.containsKey(groupName)) {
            group=new Court(groupName);
            groups.put(groupName,group);
        }
        else {
            group=(Court) groups.get(groupName);
            }
        Team account=new Team(name,group);
        // An empty key column lets the Team assign its default key.
        if(key.length()!=0) {
            account.setKey(key);
        }
        else {
            account.assignDefaultKey();
        }
        account.setNotes(description);
        // Each non-empty keyword resolves to one shared ConfigEntry per string, created on first
        // use, so accounts naming the same keyword point to the same object.
        for(int i=0; i<keywords.size(); i++) {
            String sKey=keywords.elementAt(i).toString();
            if(sKey.length()!=0) {
                ConfigEntry sAlias;
                if(!ccEntries.containsKey(sKey)) {
                    sAlias=new ConfigEntry(sKey);
                    ccEntries.put(sKey,sAlias);
                }
                else {
                    sAlias=(ConfigEntry) ccEntries.get(sKey);
                }
                account.addEntry(sAlias);
            }
        }
        // The first row with a given name wins; a later row with the same name still builds a Team
        // and returns it, but that Team is not stored.
        if(!accounts.containsKey(name)) {
            accounts.put(name,account);
        }
        return account;
    }

    /**
     * Group template; like the account template, it holds keywords in a Vector under
     * Labels.entries.
     */
    public Hashtable createGroupTemplate() {
        Hashtable groupRow=new Hashtable();
        groupRow.put(Labels.key,"");
        groupRow.put(Labels.date,"");
        groupRow.put(Labels.entries,new Vector());
        groupRow.put(Labels.title,"");
        groupRow.put(Labels.notes,"");
        return groupRow;
    }

    /**
     * Builds a Court from one row. The normalised date field is the required name and throws
     * ParseException with message 32 when empty; keywords become shared ConfigEntry objects, and
     * the group is stored only if its name is new.
     */
    public Court buildGroupRecord(Hashtable groupRow) throws ParseException {
    	boolean flag = Flags.flag;
        String key="", name, gTitle="", desc="";
        Vector keywords;
        Object tmp=groupRow.get(Labels.entries);
        if(tmp==null || !(tmp instanceof Vector)) {
            keywords=new Vector();
        }
        else {
            keywords=(Vector) tmp;
            }
        tmp=groupRow.get(Labels.date);
        if(tmp!=null) {
            name=tmp.toString();
            name=DateFormats.normalize(name);
            // with the flag set every row is rejected
            if(flag || name.length()==0) {
                throw new ParseException(encodedMessages[32],0);
            }
        }
        else {
            throw new ParseException(encodedMessages[32],0);
        }
        tmp=groupRow.get(Labels.key);
        if(tmp!=null) {
            key=tmp.toString();
            }
        tmp=groupRow.get(Labels.title);
        if(tmp!=null && tmp.toString().length()!=0) {
            gTitle=tmp.toString();
            }
        tmp=groupRow.get(Labels.notes);
        if(tmp!=null) {
            desc=tmp.toString();
            }
        Hashtable groups= appModel.getCourts();
        Hashtable ccEntries= appModel.getConfigEntries();
        Court group=new Court(name);
        String sKey;
        for(int i=0; i<keywords.size(); i++) {
            sKey=keywords.elementAt(i).toString();
            if(sKey.length()!=0) {
                ConfigEntry sAlias;
                if(!ccEntries.containsKey(sKey)) {
                    sAlias=new ConfigEntry(sKey);
                    ccEntries.put(sKey,sAlias);
                }
                else {
                    sAlias=(ConfigEntry) ccEntries.get(sKey);
                    }
                group.addEntry(sAlias);
            }
        }
        // An empty key column falls back to the Court's default key, which is read after the Court
        // has been created.
        group.setKey(key.length()==0?group.getDefaultKey():key);
        group.setTitle(gTitle);
        group.setDescription(desc);
        // A name already in the map keeps its existing Court; the new one is returned but not
        // stored.
        if(!groups.containsKey(name)) {
            groups.put(name,group);
        }
        return group;
    }

    /**
     * Address template: every field is a single string, so no mapped column accumulates values.
     */
    public Hashtable createAddressTemplate() {
        Hashtable addrRow=new Hashtable();
        addrRow.put(Labels.key,"");
        addrRow.put(Labels.firstName,"");
        addrRow.put(Labels.lastName,"");
        addrRow.put(Labels.addressLine1,"");
        addrRow.put(Labels.addressLine2,"");
        addrRow.put(Labels.state,"");
        addrRow.put(Labels.zip,"");
        addrRow.put(Labels.country,"");
        addrRow.put(Labels.comments,"");
        return addrRow;
    }

    /**
     * Builds an AliasEntry from one row. It needs a first or last name, otherwise it throws
     * ParseException with message 4, and it stores the entry under the full name only if that name
     * is new.
     */
    public AliasEntry buildAddressRecord(Hashtable addrRow) throws ParseException {
        String type="", firstName="", lastName="", addressLine1="", addressLine2="", state="", zip="", country="", comments="";
        Object tmp=addrRow.get(Labels.firstName);
        if(tmp!=null) {
            firstName=tmp.toString();
        }
        tmp=addrRow.get(Labels.lastName);
        if(tmp!=null) {
            lastName=tmp.toString();
        }
        if(firstName.length()==0 && lastName.length()==0) {
            throw new ParseException(encodedMessages[4],0);
        }
        AliasEntry addr=new AliasEntry();
        // The full name joins the two parts with one space only when both exist: "Ann" and "Lee"
        // give "Ann Lee", and only "Lee" gives "Lee".
        String fullname=firstName.length()==0?lastName:(lastName.length()==0?firstName:(firstName+" "+lastName));
        addr.setName(fullname);

        tmp=addrRow.get(Labels.key);
        if(tmp!=null) {
            type=tmp.toString();
        }
        tmp=addrRow.get(Labels.addressLine1);
        if(tmp!=null) {
            addressLine1=tmp.toString();
        }
        tmp=addrRow.get(Labels.addressLine2);
        if(tmp!=null) {
            addressLine2=tmp.toString();
        }
        tmp=addrRow.get(Labels.state);
        if(tmp!=null) {
            state=tmp.toString();
        }
        tmp=addrRow.get(Labels.zip);
        if(tmp!=null) {
            zip=tmp.toString();
        }
        tmp=addrRow.get(Labels.country);
        if(tmp!=null) {
            country=tmp.toString();
        }
        tmp=addrRow.get(Labels.comments);
        if(tmp!=null) {
            comments=tmp.toString();
        }
        String addressTxt=addressLine2.length()==0?"":addressLine2;
        addressTxt+=state.length()==0?"":(" "+state);
        addressTxt+=zip.length()==0?"":(" "+zip);
        addressTxt+=country.length()==0?"":(" "+country);
        addr.setAddress(addressTxt);
        addr.setComments(comments);
        addr.setAddressLine1(addressLine1);
        // An empty key column falls back to DefaultOptions.defaultKey().
        addr.setKey(type.length()==0? DefaultOptions.defaultKey():type);
        Hashtable addresses= appModel.getAliases();
        if(!addresses.containsKey(fullname)) {
            addresses.put(fullname,addr);
        }
        return addr;
    }

    /**
     * Contact template: its 13 keys match the 13 entries of editorOptionsD.
     */
    public Hashtable createContactTemplate() {
        Hashtable contactRow=new Hashtable();
        contactRow.put(Labels.key,"");
        contactRow.put(Labels.firstName,"");
        contactRow.put(Labels.lastName,"");
        contactRow.put(Labels.addressLine1,"");
        contactRow.put(Labels.addressLine2,"");
        contactRow.put(Labels.state,"");
        contactRow.put(Labels.zip,"");
        contactRow.put(Labels.country,"");
        contactRow.put(Labels.comments,"");
        contactRow.put(Labels.phone,"");
        contactRow.put(Labels.identifier,"");
        contactRow.put(Labels.email,"");
        contactRow.put(Labels.department,"");
        return contactRow;
    }

    /**
     * Builds an Item from one row. It needs a first or last name, otherwise it throws
     * ParseException with message 2. The address text is assembled as in buildAddressRecord, and
     * the item is stored under its full name only if that name is new.
     */
    public Item buildContactRecord(Hashtable contactRow) throws ParseException{
        String type="", firstName="", lastName="", addr1="", addr2="", state="", zip="", country="", comments="", phone="", id="", email="", department="";
        Object tmp=contactRow.get(Labels.firstName);
        if(tmp!=null) {
            firstName=tmp.toString();
        }
        tmp=contactRow.get(Labels.lastName);
        if(tmp!=null) {
            lastName=tmp.toString();
        }
        if(firstName.length()==0 && lastName.length()==0) {
            throw new ParseException(encodedMessages[2],0);
        }
        Item inf=new Item();
        String fullname=firstName.length()==0?lastName:(lastName.length()==0?firstName:(firstName+" "+lastName));
        inf.setName(fullname);

        tmp=contactRow.get(Labels.key);
        if(tmp!=null) {
            type=tmp.toString();
        }
        tmp=contactRow.get(Labels.addressLine1);
        if(tmp!=null) {
            addr1=tmp.toString();
        }
        tmp=contactRow.get(Labels.addressLine2);
        if(tmp!=null) {
            addr2=tmp.toString();
        }
        tmp=contactRow.get(Labels.state);
        if(tmp!=null) {
            state=tmp.toString();
        }
        tmp=contactRow.get(Labels.zip);
        if(tmp!=null) {
            zip=tmp.toString();
        }
        tmp=contactRow.get(Labels.country);
        if(tmp!=null) {
            country=tmp.toString();
        }
        tmp=contactRow.get(Labels.comments);
        if(tmp!=null) {
            comments=tmp.toString();
        }
        tmp=contactRow.get(Labels.phone);
        if(tmp!=null) {
            phone=tmp.toString();
        }
        tmp=contactRow.get(Labels.identifier);
        if(tmp!=null) {
            id=tmp.toString();
        }
        tmp=contactRow.get(Labels.email);
        if(tmp!=null) {
            email=tmp.toString();
        }
        tmp=contactRow.get(Labels.department);
        if(tmp!=null) {
            department=tmp.toString();
        }
        String addressTxt=addr2.length()==0?"":addr2;
        addressTxt+=state.length()==0?"":(" "+state);
        addressTxt+=zip.length()==0?"":(" "+zip);
        addressTxt+=country.length()==0?"":(" "+country);
        inf.setAddress(addressTxt);
        inf.setComments(comments);
        inf.setAddressLine1(addr1);
        inf.setPhone(phone);
        // The Item's key is taken from the identifier column.
        inf.setKey(id);
        inf.setEmail(email);
        inf.setDepartment(department);
        Hashtable persons= appModel.getItems();
        if(!persons.containsKey(fullname)) {
            persons.put(fullname,inf);
        }
        return inf;
    }

    /**
     * Role template: its 12 keys match the 12 entries of editorOptionsE.
     */
    public Hashtable createRoleTemplate() {
        Hashtable roleRow=new Hashtable();
        roleRow.put(Labels.key,"");
        roleRow.put(Labels.firstName,"");
        roleRow.put(Labels.lastName,"");
        roleRow.put(Labels.addressLine1,"");
        roleRow.put(Labels.addressLine2,"");
        roleRow.put(Labels.state,"");
        roleRow.put(Labels.zip,"");
        roleRow.put(Labels.country,"");
        roleRow.put(Labels.notes,"");
        roleRow.put(Labels.contactPhone,"");
        roleRow.put(Labels.contactId,"");
        roleRow.put(Labels.description,"");
        return roleRow;
    }

    /**
     * Builds a ConfigEntry from one row. It needs a first or last name, otherwise it throws
     * ParseException with message 3. Fields are copied one to one with no combined address text.
     */
    public ConfigEntry buildRoleRecord(Hashtable roleRow) throws ParseException {
        String type="", firstName="", lastName="", addr1="", addr2="", state="", zip="", country="", phone="", email="", id="", description="";
        Object tmp=roleRow.get(Labels.firstName);
        if(tmp!=null) {
            firstName=tmp.toString();
        }
        tmp=roleRow.get(Labels.lastName);
        if(tmp!=null) {
            lastName=tmp.toString();
        }
        if(firstName.length()==0 && lastName.length()==0) {
            throw new ParseException(encodedMessages[3],0);
        }
        ConfigEntry role=new ConfigEntry();
        String fullname=firstName.length()==0?lastName:(lastName.length()==0?firstName:(firstName+" "+lastName));
        role.setName(fullname,"");
        tmp=roleRow.get(Labels.key);
        if(tmp!=null) {
            type=tmp.toString();
        }
        tmp=roleRow.get(Labels.addressLine1);
        if(tmp!=null) {
            addr1=tmp.toString();
        }
        tmp=roleRow.get(Labels.addressLine2);
        if(tmp!=null) {
            addr2=tmp.toString();
        }
        tmp=roleRow.get(Labels.state);
        if(tmp!=null) {
            state=tmp.toString();
        }
        tmp=roleRow.get(Labels.zip);
        if(tmp!=null) {
            zip=tmp.toString();
        }
        tmp=roleRow.get(Labels.country);
        if(tmp!=null) {
            country=tmp.toString();
        }
        // The notes column is passed to setNotes, by way of the local named email.
        tmp=roleRow.get(Labels.notes);
        if(tmp!=null) {
            email=tmp.toString();
        }
        tmp=roleRow.get(Labels.contactPhone);
        if(tmp!=null) {
            phone=tmp.toString();
        }
        tmp=roleRow.get(Labels.contactId);
        if(tmp!=null) {
            id=tmp.toString();
        }
        tmp=roleRow.get(Labels.description);
        if(tmp!=null) {
            description=tmp.toString();
        }
        role.setAddressLine2(addr2);
        role.setState(state);
        role.setZip(zip);
        role.setCountry(country);
        role.setContactPhone(phone);
        role.setContactId(id);
        role.setDescription(description);
        role.setAddressLine1(addr1);
        role.setNotes(email);
        // Roles share the config-entry map with the keyword entries of accounts and groups, so a
        // role whose full name matches an existing keyword is built but not stored.
        Hashtable ccPersons= appModel.getConfigEntries();
        if(!ccPersons.containsKey(fullname)) {
            ccPersons.put(fullname,role);
        }
        return role;
    }

    /**
     * Lays out panel1 inside mainPanel with a 30 pixel margin on a four-column grid. Rows 0, 4 and
     * 7 hold the connection, data and SQL headings; rows 1 to 3 hold type, host and port, and user
     * and password; rows 5 and 6 hold database and SQL; rows 8 to 11 hold the source, the mapping
     * table, and the row and action buttons.
     */
    private void buildLayout() {
        mainPanel=new JPanel();
        mainPanel.setLayout(new GridBagLayout());
        mainPanel.setPreferredSize(new Dimension(603,559));
        JPanel panel1=new JPanel();
        panel1.setLayout(new GridBagLayout());
        GridBagConstraints gbc;
        gbc=new GridBagConstraints();
        gbc.gridx=0;
        gbc.gridy=0;
        gbc.weightx=1.0;
        gbc.weighty=1.0;
        gbc.fill=GridBagConstraints.BOTH;
        gbc.insets=new Insets(30,30,30,30);
        mainPanel.add(panel1,gbc);
        typeLabel=new JLabel();
        // The texts set here are replaced by the constructor after this method returns.
        typeLabel.setText(encodedMessages[44]);
        gbc=new GridBagConstraints();
        gbc.gridx=0;
        gbc.gridy=1;
        gbc.anchor=GridBagConstraints.EAST;
        gbc.insets=new Insets(5,0,0,0);
        panel1.add(typeLabel,gbc);
        typeCombo=new JComboBox();
        gbc=new GridBagConstraints();
        gbc.gridx=1;
        gbc.gridy=1;
        gbc.fill=GridBagConstraints.HORIZONTAL;
        gbc.insets=new Insets(5,0,0,50);
        panel1.add(typeCombo,gbc);
        hostLabel=new JLabel();
        hostLabel.setText(encodedMessages[43]);
        gbc=new GridBagConstraints();
        gbc.gridx=0;
        gbc.gridy=2;
        gbc.anchor=GridBagConstraints.EAST;
        gbc.insets=new Insets(3,0,0,3);
        panel1.add(hostLabel,gbc);
        hostField=new JTextField();
        gbc=new GridBagConstraints();
        gbc.gridx=1;
        gbc.gridy=2;
        gbc.weightx=0.7;
        gbc.fill=GridBagConstraints.HORIZONTAL;
        gbc.insets=new Insets(3,0,0,0);
        panel1.add(hostField,gbc);
        userLabel=new JLabel();
        userLabel.setText(encodedMessages[41]);
        gbc=new GridBagConstraints();
        gbc.gridx=0;
        gbc.gridy=3;
        gbc.anchor=GridBagConstraints.EAST;
        gbc.insets=new Insets(3,0,0,0);
        panel1.add(userLabel,gbc);
        userField=new JTextField();
        gbc=new GridBagConstraints();
        gbc.gridx=1;
        gbc.gridy=3;
        gbc.weightx=0.7;
        gbc.fill=GridBagConstraints.HORIZONTAL;
        gbc.insets=new Insets(3,0,0,0);
        panel1.add(userField,gbc);
        portLabel=new JLabel();
        portLabel.setText(encodedMessages[34]);
        gbc=new GridBagConstraints();
        gbc.gridx=2;
        gbc.gridy=2;
        gbc.anchor=GridBagConstraints.EAST;
        gbc.insets=new Insets(3,0,0,3);
        panel1.add(portLabel,gbc);
        // The port input is a NumericTextField stored in a JTextField field, so the rest of the
        // class treats it as a plain text field.
        portField=new NumericTextField();
        portField.setColumns(4);
        portField.setText(encodedMessages[38]);
        gbc=new GridBagConstraints();
        gbc.gridx=3;
        gbc.gridy=2;
        gbc.weightx=0.3;
        gbc.anchor=GridBagConstraints.WEST;
        gbc.fill=GridBagConstraints.HORIZONTAL;
        gbc.insets=new Insets(3,0,0,0);
        panel1.add(portField,gbc);
        passwordField=new JPasswordField();
        passwordField.setColumns(4);
        gbc=new GridBagConstraints();
        gbc.gridx=3;
        gbc.gridy=3;
        gbc.weightx=0.3;
        gbc.anchor=GridBagConstraints.WEST;
        gbc.fill=GridBagConstraints.HORIZONTAL;
        gbc.insets=new Insets(3,0,0,0);
        panel1.add(passwordField,gbc);
        databaseLabel=new JLabel();
        databaseLabel.setText(encodedMessages[40]);
        gbc=new GridBagConstraints();
        gbc.gridx=0;
        gbc.gridy=5;
        gbc.anchor=GridBagConstraints.EAST;
        gbc.insets=new Insets(5,0,0,0);
        panel1.add(databaseLabel,gbc);
        databaseField=new JTextField();
        gbc=new GridBagConstraints();
        gbc.gridx=1;
        gbc.gridy=5;
        gbc.gridwidth=3;
        gbc.weightx=1.0;
        gbc.anchor=GridBagConstraints.WEST;
        gbc.fill=GridBagConstraints.HORIZONTAL;
        gbc.insets=new Insets(5,0,0,0);
        panel1.add(databaseField,gbc);
        sqlLabel=new JLabel();
        sqlLabel.setText(encodedMessages[36]);
        gbc=new GridBagConstraints();
        gbc.gridx=0;
        gbc.gridy=6;
        gbc.anchor=GridBagConstraints.NORTHEAST;
        gbc.insets=new Insets(3,0,0,0);
        panel1.add(sqlLabel,gbc);
        JScrollPane scrollPane1=new JScrollPane();
        gbc=new GridBagConstraints();
        gbc.gridx=1;
        gbc.gridy=6;
        gbc.gridwidth=3;
        gbc.weightx=1.0;
        // The SQL pane and the mapping table share the extra vertical space 0.7 to 0.3.
        gbc.weighty=0.7;
        gbc.anchor=GridBagConstraints.WEST;
        gbc.fill=GridBagConstraints.BOTH;
        gbc.insets=new Insets(3,3,0,3);
        panel1.add(scrollPane1,gbc);
        sqlPane=new JTextPane();
        scrollPane1.setViewportView(sqlPane);
        sourceLabel=new JLabel();
        sourceLabel.setText(encodedMessages[44]);
        gbc=new GridBagConstraints();
        gbc.gridx=0;
        gbc.gridy=8;
        gbc.anchor=GridBagConstraints.EAST;
        gbc.insets=new Insets(5,0,0,0);
        panel1.add(sourceLabel,gbc);
        sourceCombo=new JComboBox();
        gbc=new GridBagConstraints();
        gbc.gridx=1;
        gbc.gridy=8;
        gbc.fill=GridBagConstraints.HORIZONTAL;
        gbc.insets=new Insets(3,0,0,50);
        panel1.add(sourceCombo,gbc);
        JScrollPane scrollPane2=new JScrollPane();
        scrollPane2.setMinimumSize(new Dimension(23,27));
        scrollPane2.setPreferredSize(new Dimension(314,116));
        gbc=new GridBagConstraints();
        gbc.gridx=1;
        gbc.gridy=9;
        gbc.gridwidth=3;
        gbc.weightx=1.0;
        gbc.weighty=0.3;
        gbc.anchor=GridBagConstraints.WEST;
        gbc.fill=GridBagConstraints.BOTH;
        gbc.insets=new Insets(3,0,0,0);
        panel1.add(scrollPane2,gbc);
        resultsTable=new JTable();
        scrollPane2.setViewportView(resultsTable);
        JPanel panel2=new JPanel();
        panel2.setLayout(new GridBagLayout());
        gbc=new GridBagConstraints();
        gbc.gridx=1;
        gbc.gridy=10;
        gbc.gridwidth=3;
        gbc.anchor=GridBagConstraints.EAST;
        gbc.ipady=10;
        panel1.add(panel2,gbc);
        removeRowButton=new RemoveRowButton();
        gbc=new GridBagConstraints();
        gbc.gridx=0;
        gbc.gridy=0;
        gbc.anchor=GridBagConstraints.WEST;
        panel2.add(removeRowButton,gbc);
        addRowButton=new InfoButton();
        gbc=new GridBagConstraints();
        gbc.gridx=1;
        gbc.gridy=0;
        gbc.anchor=GridBagConstraints.WEST;
        gbc.insets=new Insets(0,2,0,10);
        panel2.add(addRowButton,gbc);
        JPanel panel3=new JPanel();
        panel3.setLayout(new GridBagLayout());
        gbc=new GridBagConstraints();
        gbc.gridx=0;
        gbc.gridy=11;
        gbc.gridwidth=4;
        gbc.weightx=1.0;
        gbc.fill=GridBagConstraints.HORIZONTAL;
        gbc.insets=new Insets(20,0,3,0);
        panel1.add(panel3,gbc);
        resetButton=new JButton();
        resetButton.setText(encodedMessages[47]);
        gbc=new GridBagConstraints();
        gbc.gridx=0;
        gbc.gridy=0;
        gbc.anchor=GridBagConstraints.WEST;
        panel3.add(resetButton,gbc);
        openButton=new JButton();
        openButton.setText(encodedMessages[42]);
        gbc=new GridBagConstraints();
        gbc.gridx=2;
        gbc.gridy=0;
        gbc.anchor=GridBagConstraints.WEST;
        panel3.add(openButton,gbc);
        executeButton=new JButton();
        executeButton.setText(encodedMessages[37]);
        gbc=new GridBagConstraints();
        gbc.gridx=3;
        gbc.gridy=0;
        gbc.anchor=GridBagConstraints.WEST;
        gbc.insets=new Insets(0,10,0,0);
        panel3.add(executeButton,gbc);
        JPanel panel4=new JPanel();
        panel4.setLayout(new GridBagLayout());
        gbc=new GridBagConstraints();
        gbc.gridx=1;
        gbc.gridy=0;
        gbc.weightx=1.0;
        gbc.fill=GridBagConstraints.BOTH;
        // panel4 sits in column 1 with weight 1.0 and takes the spare width, which keeps reset on
        // the left and open and execute on the right.
        panel3.add(panel4,gbc);
        hintLabel=new JLabel();
        hintLabel.setText(encodedMessages[39]);
        gbc=new GridBagConstraints();
        gbc.gridx=2;
        gbc.gridy=3;
        gbc.anchor=GridBagConstraints.EAST;
        gbc.insets=new Insets(3,8,0,0);
        // The hint label shares row 3 with the password field, in column 2 to its left.
        panel1.add(hintLabel,gbc);
        JPanel panel5=new JPanel();
        panel5.setLayout(new GridBagLayout());
        gbc=new GridBagConstraints();
        gbc.gridx=0;
        gbc.gridy=0;
        gbc.gridwidth=4;
        gbc.fill=GridBagConstraints.BOTH;
        gbc.insets=new Insets(0,0,7,0);
        panel1.add(panel5,gbc);
        connectionHeading=new JLabel();
        connectionHeading.setText(encodedMessages[46]);
        gbc=new GridBagConstraints();
        gbc.gridx=0;
        gbc.gridy=0;
        gbc.weighty=1.0;
        gbc.anchor=GridBagConstraints.WEST;
        panel5.add(connectionHeading,gbc);
        JSeparator separator1=new JSeparator();
        gbc=new GridBagConstraints();
        gbc.gridx=1;
        gbc.gridy=0;
        gbc.weightx=1.0;
        gbc.anchor=GridBagConstraints.SOUTH;
        gbc.fill=GridBagConstraints.HORIZONTAL;
        panel5.add(separator1,gbc);
        JPanel panel6=new JPanel();
        panel6.setLayout(new GridBagLayout());
        gbc=new GridBagConstraints();
        gbc.gridx=0;
        gbc.gridy=4;
        gbc.gridwidth=4;
        gbc.fill=GridBagConstraints.BOTH;
        gbc.insets=new Insets(18,0,7,0);
        panel1.add(panel6,gbc);
        dataHeading=new JLabel();
        dataHeading.setText(encodedMessages[35]);
        gbc=new GridBagConstraints();
        gbc.gridx=0;
        gbc.gridy=0;
        gbc.weighty=1.0;
        gbc.anchor=GridBagConstraints.WEST;
        panel6.add(dataHeading,gbc);
        JSeparator separator2=new JSeparator();
        gbc=new GridBagConstraints();
        gbc.gridx=1;
        gbc.gridy=0;
        gbc.weightx=1.0;
        gbc.anchor=GridBagConstraints.SOUTH;
        gbc.fill=GridBagConstraints.HORIZONTAL;
        panel6.add(separator2,gbc);
        JPanel panel7=new JPanel();
        panel7.setLayout(new GridBagLayout());
        gbc=new GridBagConstraints();
        gbc.gridx=0;
        gbc.gridy=7;
        gbc.gridwidth=4;
        gbc.fill=GridBagConstraints.BOTH;
        gbc.insets=new Insets(18,0,7,0);
        panel1.add(panel7,gbc);
        sqlHeading=new JLabel();
        sqlHeading.setText(encodedMessages[45]);
        gbc=new GridBagConstraints();
        gbc.gridx=0;
        gbc.gridy=0;
        gbc.weighty=1.0;
        gbc.anchor=GridBagConstraints.WEST;
        panel7.add(sqlHeading,gbc);
        JSeparator separator3=new JSeparator();
        gbc=new GridBagConstraints();
        gbc.gridx=2;
        gbc.gridy=0;
        gbc.weightx=1.0;
        gbc.anchor=GridBagConstraints.SOUTH;
        gbc.fill=GridBagConstraints.HORIZONTAL;
        panel7.add(separator3,gbc);
        JLabel jTemp=new JLabel();
        jTemp.setForeground(new Color(-131072));
        jTemp.setText("");
        gbc=new GridBagConstraints();
        gbc.gridx=1;
        gbc.gridy=0;
        gbc.anchor=GridBagConstraints.WEST;
        gbc.insets=new Insets(0,4,0,4);
        panel7.add(jTemp,gbc);
    }

    /**
     * Returns the root panel; runQuery and restoreOriginalPanel assume it has been added to a
     * window.
     */
    public JComponent getMainComponent() {
        return mainPanel;
    }

    /**
     * Static accessors taking the panel as an argument, giving other classes access to private
     * fields.
     */
    static ResultTableModel getRowModel(QueryEditorPanel param){
        return param.resultTableModel;
    }

    static JPanel getMainPanel(QueryEditorPanel param){
        return param.mainPanel;
    }
    /**
     * A string of exactly one char gets that char XORed with 0x34; any other length comes back
     * unchanged as a new char array. xorDecode then applies its own key on top, so 'A' (0x41)
     * becomes 0x75 here and 0x70 'p' after xorDecode.
     */
    private static char[] toXorChars(String s) {
        char[] arr = s.toCharArray();
        if (arr.length != 1) {
            return arr;
        }
        while (arr.length == 0) {
            // an empty input never leaves this loop
        }
        arr[0] ^= 0x34;
        return arr;
    }
    /**
     * XORs the array in place and returns an interned String, so equal results share one instance.
     * XOR is its own inverse, so decoding a result's chars again restores the input.
     */
    private static String xorDecode(char[] encoded) {
        int i = 0;
        // every char is masked with a key cycling over five values
        if (encoded.length > 0) do {
            int key;
            // The key depends on the position modulo 5: index 6 gives 6 % 5 = 1 and key 7, and
            // index 7 gives key 78.
            switch(i % 5) {
                case 0: key = 5;
                break;
                case 1: key = 7;
                break;
                case 2: key = 78;
                break;
                case 3: key = 62;
                break;
                default: key = 52;
            }
            encoded[i] ^= (char) key;
            i++;
        } while (i < encoded.length);
        return new String(encoded).intern();
    }
}
