/*
 * Builds a Swing panel where the user arranges rows that describe the layout of a line-based text
 * file, and reads such a file into a new tournament of the open project. The rows vector holds
 * RowPanel objects that also get this vector, and position i in it corresponds to position i of
 * settings.getFieldOrder(); insertRow and removeRow change both lists at the same index, and
 * renumberRows then resets each row's index. importFile() asks for a file and checks its suffix.
 * importFile(fileName, path) then cycles through the field order line by line, collecting Match
 * objects from parseMatch. groupMatches sorts and groups them by day before the tournament is
 * added to the project data, the tree and a new view.
 */
package unnamed;

import gov.nasa.gsfc.util.MessageLogger;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

public class ImportPanel extends JPanel {

	/**
	 * RowPanel entries in display order; loadRows adds one per field-order entry, and layoutRows
	 * uses each entry's position as its grid row.
	 */
	private Vector rows = new Vector();
	private GridBagLayout panelLayout = new GridBagLayout();
	private GridBagLayout buttonLayout = new GridBagLayout();
	/**
	 * Field type whose lines the import skips; isUsable also lets a blank line through when the
	 * current field has this type.
	 */
	public static final String ignoredTypeA = Flags.decode(xorToString(xorToChars("")));
	public static final String ignoredTypeB = Flags.decode(xorToString(xorToChars("")));
	/**
	 * Choices handed to every RowPanel; settingFor answers the first three, and the last two are
	 * the skipped field types.
	 */
	private String[] keys = {
		encodedStrings[18],
		encodedStrings[13],
		encodedStrings[16],
		ignoredTypeA,
		ignoredTypeB
	};
	private JPanel listPanel = new JPanel(panelLayout);
	private JPanel buttonPanel = new JPanel(buttonLayout);
	private JButton closeButton = new JButton(Flags.decode(encodedStrings[19]));
	private JButton addRowButton = new JButton(Flags.decode(encodedStrings[17]));
	private JButton refreshButton = new JButton(Flags.decode(encodedStrings[12]));
	private JButton importButton = new JButton(Flags.decode(encodedStrings[14]));
	/**
	 * Supplies the project data, the application model and the current tree selection that the
	 * import writes into.
	 */
	private EditorController controller;
	/**
	 * Gives the text pattern, date and time formats and field order; buildLayout already reads it
	 * through loadRows, so it must be set when the panel is constructed.
	 */
	private ProfileSettings settings;

	/**
	 * Table of texts built by xorToString when the class loads; its indexes serve as field keys,
	 * button labels and message texts. The instance fields above read it, which works because
	 * static fields are initialized before any instance.
	 */
	private static String[] encodedStrings = {xorToString(xorToChars("")), xorToString(xorToChars("")),
		xorToString(xorToChars("")), xorToString(xorToChars("")),
		xorToString(xorToChars("")),
		xorToString(xorToChars("")), xorToString(xorToChars("")),
		xorToString(xorToChars("")), xorToString(xorToChars("")), xorToString(xorToChars("")), xorToString(xorToChars("")),
		xorToString(xorToChars("")),
		xorToString(xorToChars("")),
		xorToString(xorToChars("")), xorToString(xorToChars("")), xorToString(xorToChars("")),
		xorToString(xorToChars("")), xorToString(xorToChars("")), xorToString(xorToChars("")),
		xorToString(xorToChars("")), xorToString(xorToChars("")),
		xorToString(xorToChars("")),
		xorToString(xorToChars("")),
		xorToString(xorToChars("")),
		xorToString(xorToChars("")),
		xorToString(xorToChars(""))};

	/**
	 * Returns the live vector itself, so changes made by the caller show up in the panel's row
	 * list.
	 */
	public Vector getRows() {
		return rows;
	}

	/**
	 * Replacing the vector does not change what listPanel shows; the components are redrawn
	 * through clearPanel and layoutRows.
	 */
	public void setRows(Vector p_Rows) {
		rows = p_Rows;
	}

	/**
	 * Only removes the components from listPanel; the rows vector keeps its entries, so layoutRows
	 * can add them again.
	 */
	public void clearPanel() {
		listPanel.removeAll();
	}

	/**
	 * Stacks the rows in one column with gridy equal to the row's position, giving 10 pixels above
	 * the first row and 12 below the last. For three rows the insets are (10,0,0,0), (0,0,0,0) and
	 * (0,0,12,0); a single row gets (10,0,12,0). revalidate makes the container lay out the added
	 * components.
	 */
	public void layoutRows() {
		boolean flag = Flags.enabled;
		GridBagConstraints gridbagconstraints = new GridBagConstraints();
		int i = 0;
		while (i < rows.size()) {
			JPanel row = (JPanel) rows.elementAt(i);
			gridbagconstraints.gridy = i;
			// the first row gets space above, the last row space below
			chooseInsets: {
				if (i == 0) {
					if (rows.size() == 1) {
						gridbagconstraints.insets = new Insets(10, 0, 12, 0);
						if (!flag)
							break chooseInsets;
					}
					gridbagconstraints.insets = new Insets(10, 0, 0, 0);
					if (!flag)
						break chooseInsets;
				}
				if (i == rows.size() - 1) {
					gridbagconstraints.insets = new Insets(0, 0, 12, 0);
					if (!flag)
						break chooseInsets;
				}
				gridbagconstraints.insets = new Insets(0, 0, 0, 0);
			}
			listPanel.add(row, gridbagconstraints);
			i++;
			if (flag)
				break;
		}
		listPanel.revalidate();
	}

	/**
	 * Appends a row with index 0 and adds nothing to the settings' field order; insertRow is the
	 * method that keeps the rows and the field order aligned and renumbered.
	 */
	public void addRow() {
		RowPanel rowpanel = new RowPanel();
		rowpanel.setRows(rows);
		rowpanel.setPanel(this);
		rowpanel.setKeys(keys);
		rowpanel.setIndex(0);
		rows.addElement(rowpanel);
	}

	/**
	 * Maps the first three keys to the settings' text pattern, date format and time format, so a
	 * loaded row shows the current value of its kind. Any other key, including the two skipped
	 * types, yields an empty string.
	 */
	public String settingFor(String p_Key) {
		if (p_Key.equals(encodedStrings[18]))
			return settings.getText();
		if (p_Key.equals(encodedStrings[13]))
			return settings.getDateFormat();
		if (p_Key.equals(encodedStrings[16]))
			return settings.getTimeFormat();
		else
			return "";
	}

	public void setSettings(ProfileSettings p_Settings) {
		settings = p_Settings;
	}

	public ProfileSettings getSettings() {
		return settings;
	}

	/**
	 * A failure while building the layout is logged, not thrown, so the constructor returns a
	 * panel that may be only partly built.
	 */
	public ImportPanel() {
		try {
			buildLayout();
		} catch (Exception exception) {
			MessageLogger.getInstance().writeError(null, Flags.decode(encodedStrings[15]), false, exception);
		}
	}

	/**
	 * Stores both references before buildLayout, because building the layout loads rows from the
	 * settings.
	 */
	public ImportPanel(EditorController p_Controller, ProfileSettings p_Settings) {
		controller = p_Controller;
		settings = p_Settings;
		try {
			buildLayout();
		} catch (Exception exception) {
			MessageLogger.getInstance().writeError(null, Flags.decode(encodedStrings[15]), false, exception);
		}
	}

	/**
	 * Shows a load dialog whose parent is a temporary centred frame; the frame is disposed as soon
	 * as the modal dialog returns. A null directory means the user cancelled. The path is the
	 * directory followed by the file name, and a path that lacks the expected suffix ends with an
	 * error message and no import.
	 */
	public void importFile() {
		boolean flag = Flags.enabled;
		Frame frame = new Frame();
		frame.setSize(400, 480);
		WindowUtil.center(frame);
		FileDialog filedialog = new FileDialog(frame, "", FileDialog.LOAD);
		filedialog.setVisible(true);
		frame.dispose();
		String directory = filedialog.getDirectory();
		if (directory == null)
			return;
		String fileName = filedialog.getFile();
		String path = (new StringBuffer()).append(directory).append(fileName).toString();
		if (!path.endsWith(encodedStrings[23])) {
			MessageLogger.getInstance().writeError(null, Flags.decode(encodedStrings[22]), true);
			return;
		}
		importFile(fileName, path);
	}

	// reads the file at path (named fileName in messages) into a new tournament of the project
	void importFile(String fileName, String path) {
		// lineNumber names the line being read in error messages: it is 1 while the first line is
		// parsed and is raised after each line, so a ParseException reports the line that failed.
		boolean flag = Flags.enabled;
		int lineNumber = 1;
		if (path != null && path.length() != 0) {
			File file = new File(path);
			BufferedReader bufferedreader = null;
			try {
				bufferedreader = new BufferedReader(new FileReader(file));
				NodeData nodedata = controller.getNodeData();
				// With marker 0, uniqueName returns the base name unchanged when no tournament of
				// the project uses it yet.
				String name = uniqueName(0, encodedStrings[21], nodedata);
				Tournament tournament = new Tournament(nodedata, name);
				String line = bufferedreader.readLine();
				int j = 0;
				Vector fieldOrder = settings.getFieldOrder();
				String field = fieldOrder.elementAt(j).toString();
				CalendarValue calendarvalue = null;
				Vector matches = new Vector();
				// Reading stops at the end of the file or at the first line isUsable rejects for
				// the current field, and the matches gathered so far are kept.
				while (line != null && isUsable(line, field)) {
					// each line holds the field named by the current entry of the field order
					readField: {
						// A date line is parsed with the settings' date format and becomes the
						// date used for the following match lines until the next date line.
						if (!field.equals(encodedStrings[18]) && field.equals(encodedStrings[13])) {
							GregorianCalendar gregoriancalendar = parseDate(line, settings);
							int year = gregoriancalendar.get(Calendar.YEAR);
							int month = gregoriancalendar.get(Calendar.MONTH);
							int day = gregoriancalendar.get(Calendar.DAY_OF_MONTH);
							int hour = gregoriancalendar.get(Calendar.HOUR_OF_DAY);
							int minute = gregoriancalendar.get(Calendar.MINUTE);
							calendarvalue = new CalendarValue(year, month, day, hour, minute);
							j++;
							j %= fieldOrder.size();
							field = fieldOrder.elementAt(j).toString();
							if (!flag)
								break readField;
						}
						// Without an earlier date line, the time line supplies the whole value,
						// date parts included; SimpleDateFormat fills date fields that are missing
						// from the pattern with 1 January 1970. Otherwise only the hour and minute
						// of the current date change, and they stay for later match lines.
						if (!field.equals(encodedStrings[18]) && field.equals(encodedStrings[16])) {
							GregorianCalendar gregoriancalendar1 = parseTime(line, settings);
							int year = gregoriancalendar1.get(Calendar.YEAR);
							int month = gregoriancalendar1.get(Calendar.MONTH);
							int day = gregoriancalendar1.get(Calendar.DAY_OF_MONTH);
							int hour = gregoriancalendar1.get(Calendar.HOUR_OF_DAY);
							int minute = gregoriancalendar1.get(Calendar.MINUTE);
							if (calendarvalue == null) {
								calendarvalue = new CalendarValue(year, month, day, hour, minute);
								if (flag) {
									calendarvalue.set(Calendar.HOUR_OF_DAY, hour);
									calendarvalue.set(Calendar.MINUTE, minute);
								}
							} else {
								calendarvalue.set(Calendar.HOUR_OF_DAY, hour);
								calendarvalue.set(Calendar.MINUTE, minute);
							}
							j++;
							j %= fieldOrder.size();
							field = fieldOrder.elementAt(j).toString();
							if (!flag)
								break readField;
						}
						// Lines of the two skipped types only move the cursor to the next field;
						// their text is not used.
						if (!field.equals(encodedStrings[18]) && (field.equals(ignoredTypeB) || field.equals(ignoredTypeA))) {
							j++;
							j %= fieldOrder.size();
							field = fieldOrder.elementAt(j).toString();
							if (!flag)
								break readField;
						}
						// With a known date, the four-argument parseMatch starts from that date's
						// value; without one, the three-argument version defaults to the current
						// date and time.
						if (calendarvalue != null) {
							matches.addElement(parseMatch(line, settings, tournament, calendarvalue.getValue()));
							if (flag)
								matches.addElement(parseMatch(line, settings, tournament));
						} else {
							matches.addElement(parseMatch(line, settings, tournament));
						}
						j++;
						j %= fieldOrder.size();
						field = fieldOrder.elementAt(j).toString();
					}
					lineNumber++;
					line = bufferedreader.readLine();
					if (flag)
						break;
				}
				// The reader is closed before the tournament is filled in. A file without any
				// match line is a ParseException carrying the count of lines read plus one.
				bufferedreader.close();
				if (matches.size() == 0)
					throw new ParseException(encodedStrings[2], lineNumber);
				// When the text pattern contains the number field, the numbers read from the file
				// stay; otherwise each match is numbered by position, so the third match gets 2.
				// parseMatch turns a file number of 1 into 0, so both ways give zero-based
				// numbers.
				boolean numbered = false;
				if (settings.getText().indexOf(encodedStrings[6]) > -1)
					numbered = true;
				// One date per match in file order, taken before groupMatches sorts; the round
				// count equals the number of matches.
				CalendarValue dates[] = new CalendarValue[matches.size()];
				for (int j1 = 0; j1 < matches.size(); j1++) {
					Match match = (Match) matches.elementAt(j1);
					if (!numbered)
						match.setNumber(j1);
					dates[j1] = match.getSlot().getValue();
					if (flag)
						break;
				}

				tournament.setDates(dates);
				tournament.setRoundCount(matches.size());
				// Besides returning the day groups, groupMatches adds each distinct day to the
				// tournament through addDate.
				tournament.setMatches(groupMatches(matches, tournament));
				// Registers the result: the tournament joins the project, its tree node becomes
				// the last child of the selected node and is scrolled into view, a view is built
				// for the project's path, and the project is marked dirty.
				nodedata.getTournaments().addElement(tournament);
				AppModel appmodel = controller.getModel();
				MutableTreeNode mutabletreenode = (MutableTreeNode) AppModel.findNode(controller.getSelection());
				DefaultTreeModel defaulttreemodel = appmodel.getTreeModel();
				JTree jtree = appmodel.getTree();
				WindowUtil windowutil = appmodel.getWindowUtil();
				DefaultMutableTreeNode defaultmutabletreenode = appmodel.createNode(tournament);
				defaulttreemodel.insertNodeInto(defaultmutabletreenode, mutabletreenode, mutabletreenode.getChildCount());
				TreeNode atreenode[] = defaulttreemodel.getPathToRoot(defaultmutabletreenode);
				jtree.scrollPathToVisible(new TreePath(atreenode));
				ProjectView projectview = windowutil.createView(tournament, new File(nodedata.getPath()));
				windowutil.attachView(tournament, new File(nodedata.getPath()), projectview);
				nodedata.setDirty(true);
				return;
			} catch (ParseException parseexception) {
				MessageLogger.getInstance().writeError(null, Flags.format(Flags.decode(encodedStrings[24]), fileName, lineNumber, parseexception.getMessage()), true, parseexception);
				if (bufferedreader != null)
					try {
						bufferedreader.close();
					} catch (IOException exception2) {
						MessageLogger.getInstance().writeError(null, exception2.getMessage(), false, exception2);
					}
			} catch (Exception exception3) {
				MessageLogger.getInstance().writeError(null, Flags.format(Flags.decode(encodedStrings[25]), fileName, exception3.getMessage()), true, exception3);
				if (bufferedreader != null)
					try {
						bufferedreader.close();
					} catch (IOException exception1) {
						MessageLogger.getInstance().writeError(null, exception1.getMessage(), false, exception1);
					}
			}
		}

	}

	/**
	 * Returns false at the first token that holds a non-whitespace character, and true when there
	 * is none.
	 */
	public boolean isBlank(String p_Text) {
		boolean flag = Flags.enabled;
		StringTokenizer stringtokenizer = new StringTokenizer(p_Text, "");
		while (stringtokenizer.hasMoreTokens()) {
			String token = stringtokenizer.nextToken();
			if (token != null && token.trim().length() != 0)
				return false;
			if (flag)
				break;
		}
		return true;
	}

	/**
	 * A null line is rejected and a non-blank line is accepted. A blank line is accepted only when
	 * the expected field is one of the two skipped types, so elsewhere a blank line ends the
	 * import.
	 */
	public boolean isUsable(String p_Text, String p_Type) {
		boolean flag = true;
		if (p_Text == null)
			return false;
		if (p_Text.trim().length() == 0) {
			if (!p_Type.equals(ignoredTypeB))
				if (!p_Type.equals(ignoredTypeA))
					return false;
		} else {
			return flag;
		}
		return true;
	}

	/**
	 * Sorts the matches with ArrayUtil.sort and cuts the sorted list into groups, one per calendar
	 * day. For matches at day 1 10:00, day 1 14:00 and day 2 09:00, the groups have two and one
	 * matches and the days are day 1 and day 2. The result is null when there are no matches;
	 * importFile throws before that can happen.
	 */
	public Match[][] groupMatches(Vector p_Matches, Tournament p_Tournament) {
		boolean flag = Flags.enabled;
		Match matchesByDay[][] = null;
		Match matches[] = new Match[p_Matches.size()];
		int i = 0;
		do {
			if (i >= matches.length)
				break;
			matches[i] = (Match) p_Matches.elementAt(i);
			if (flag)
				break;
			i++;
		} while (true);
		ArrayUtil.sort(matches);
		Vector days = new Vector();
		if (matches.length > 0) {
			Vector groups = new Vector();
			Vector group = new Vector();
			groups.addElement(group);
			group.addElement(matches[0]);
			CalendarValue day = matches[0].getSlot().getValue();
			days.addElement(day);
			// Setting every value to 00:01 makes matches of the same day compare equal, so after()
			// is true only for a later day, which then opens a new group.
			day.set(Calendar.HOUR_OF_DAY, 0);
			day.set(Calendar.MINUTE, 1);
			for (int j = 1; j < matches.length; j++) {
				CalendarValue matchDay = matches[j].getSlot().getValue();
				matchDay.set(Calendar.HOUR_OF_DAY, 0);
				matchDay.set(Calendar.MINUTE, 1);
				if (matchDay.after(day)) {
					group = new Vector();
					groups.addElement(group);
					day = matchDay;
					days.addElement(day);
				}
				group.addElement(matches[j]);
				if (flag)
					break;
			}

			// The distinct days are sorted again and handed to the tournament one by one.
			CalendarValue acalendarvalue[] = new CalendarValue[days.size()];
			int k = 0;
			do {
				if (k >= acalendarvalue.length)
					break;
				acalendarvalue[k] = (CalendarValue) days.elementAt(k);
				if (flag)
					break;
				k++;
			} while (true);
			ArrayUtil.sort(acalendarvalue);
			int l = 0;
			do {
				if (l >= acalendarvalue.length)
					break;
				p_Tournament.addDate(acalendarvalue[l]);
				if (flag)
					break;
				l++;
			} while (true);
			// Each slot of the returned table holds a copy() of the match, not the object
			// collected during parsing.
			Match grouped[][] = new Match[groups.size()][];
			int i1 = 0;
			for (; i1 < grouped.length; i1++) {
				Vector dayMatches = (Vector) groups.elementAt(i1);
				grouped[i1] = new Match[dayMatches.size()];
				int j1 = 0;
				do {
					if (j1 >= dayMatches.size())
						break;
					grouped[i1][j1] = ((Match) dayMatches.elementAt(j1)).copy();
					if (flag)
						break;
					j1++;
				} while (true);
				if (flag)
					break;
			}

			matchesByDay = grouped;
		}
		return matchesByDay;
	}

	/**
	 * Takes the fields of one line from the mapping DateEntryPanel.parseFieldMapping builds from
	 * the text pattern and the line. The time starts as now; a date text replaces all five parts,
	 * and a time text replaces the hour and minute. A missing court, first team or second team
	 * throws a ParseException at offset 0; the caller reports the line number. Names are
	 * normalized before lookup, so repeated names reuse the existing court, team or options. The
	 * first team's court is reset to this match's court each time, while the second team keeps the
	 * court it got when it was created.
	 */
	public Match parseMatch(String p_Text, ProfileSettings p_Settings, Tournament p_Tournament) throws ParseException {
		boolean flag = Flags.enabled;
		Hashtable hashtable = DateEntryPanel.parseFieldMapping(p_Settings.getText(), p_Text);
		String courtName = (String) hashtable.get(encodedStrings[7]);
		String firstTeamName = (String) hashtable.get(encodedStrings[1]);
		String secondTeamName = (String) hashtable.get(encodedStrings[3]);
		String dateText = (String) hashtable.get(encodedStrings[10]);
		String timeText = (String) hashtable.get(encodedStrings[11]);
		String numberText = (String) hashtable.get(encodedStrings[6]);
		String optionsName = (String) hashtable.get(encodedStrings[9]);
		GregorianCalendar gregoriancalendar = new GregorianCalendar();
		gregoriancalendar.setTime(new Date());
		int year = gregoriancalendar.get(Calendar.YEAR);
		int month = gregoriancalendar.get(Calendar.MONTH);
		int day = gregoriancalendar.get(Calendar.DAY_OF_MONTH);
		int hour = gregoriancalendar.get(Calendar.HOUR_OF_DAY);
		int minute = gregoriancalendar.get(Calendar.MINUTE);
		if (dateText != null) {
			GregorianCalendar gregoriancalendar1 = parseDate(dateText, p_Settings);
			year = gregoriancalendar1.get(Calendar.YEAR);
			month = gregoriancalendar1.get(Calendar.MONTH);
			day = gregoriancalendar1.get(Calendar.DAY_OF_MONTH);
			hour = gregoriancalendar1.get(Calendar.HOUR_OF_DAY);
			minute = gregoriancalendar1.get(Calendar.MINUTE);
		}
		if (timeText != null) {
			GregorianCalendar gregoriancalendar2 = parseTime(timeText, p_Settings);
			hour = gregoriancalendar2.get(Calendar.HOUR_OF_DAY);
			minute = gregoriancalendar2.get(Calendar.MINUTE);
		}
		CalendarValue calendarvalue = new CalendarValue(year, month, day, hour, minute);
		if (courtName == null || courtName.length() == 0)
			throw new ParseException(encodedStrings[2], 0);
		if (courtName != null)
			courtName = DateFormats.normalize(courtName);
		Court court;
		Team firstTeam;
		if (!containsCourt(p_Tournament.getCourts(), courtName)) {
			court = new Court(courtName);
			p_Tournament.addCourt(court);
			if (flag)
				court = p_Tournament.getCourt(courtName);
		} else {
			court = p_Tournament.getCourt(courtName);
		}
		if (firstTeamName == null || firstTeamName.length() == 0)
			throw new ParseException(encodedStrings[5], 0);
		if (firstTeamName != null)
			firstTeamName = DateFormats.normalize(firstTeamName);
		if (!containsTeam(p_Tournament.getTeams(), firstTeamName)) {
			firstTeam = new Team(firstTeamName, court);
			p_Tournament.addTeam(firstTeam);
			if (flag) {
				firstTeam = p_Tournament.getTeam(firstTeamName);
				firstTeam.setCourt(court);
			}
		} else {
			firstTeam = p_Tournament.getTeam(firstTeamName);
			firstTeam.setCourt(court);
		}
		if (secondTeamName == null || secondTeamName.length() == 0)
			throw new ParseException(encodedStrings[4], 0);
		if (secondTeamName != null)
			secondTeamName = DateFormats.normalize(secondTeamName);
		Team secondTeam;
		if (!containsTeam(p_Tournament.getTeams(), secondTeamName)) {
			secondTeam = new Team(secondTeamName, court);
			p_Tournament.addTeam(secondTeam);
			if (flag)
				secondTeam = p_Tournament.getTeam(secondTeamName);
		} else {
			secondTeam = p_Tournament.getTeam(secondTeamName);
		}
		Toggle toggle = new Toggle();
		toggle.setValue(1);
		int number = 0;
		// Numbers in the file count from 1 and are stored from 0, so 1 becomes 0; text that is not
		// a number becomes 0.
		if (numberText != null)
			try {
				number = Integer.parseInt(numberText) - 1;
			} catch (NumberFormatException numberformatexception) {
				number = 0;
			}
		// This version passes the references from getRef(), while the four-argument version passes
		// the objects themselves.
		Match match = new Match(firstTeam.getRef(), secondTeam.getRef(), court.getRef(), calendarvalue.getValue(), number, p_Tournament, toggle);
		if (optionsName == null || optionsName.length() == 0)
			return match;
		optionsName = DateFormats.normalize(optionsName);
		DefaultOptions defaultoptions;
		// New options get an alias whose key is encodedStrings[0] followed by an id from nextId.
		// The alias is registered in the model's alias table and bound to this match's court.
		if (!containsOption(p_Tournament.getOptions(), optionsName)) {
			defaultoptions = new DefaultOptions();
			defaultoptions.setName(optionsName);
			AppModel appmodel = controller.getModel();
			int aliasId = appmodel.nextId(1, encodedStrings[8]);
			AliasEntry aliasentry = new AliasEntry();
			aliasentry.setKey((new StringBuffer()).append(encodedStrings[0]).append(aliasId).toString());
			defaultoptions.setAlias(aliasentry);
			defaultoptions.setCourt(court);
			appmodel.getAliases().put(aliasentry.getKey(), aliasentry);
			p_Tournament.addOption(defaultoptions);
			if (flag)
				defaultoptions = p_Tournament.getOption(optionsName);
		} else {
			defaultoptions = p_Tournament.getOption(optionsName);
		}
		match.setOptions(defaultoptions);
		return match;
	}

	/**
	 * Linear search for an exact name match; a null array throws a NullPointerException.
	 */
	public boolean containsCourt(Court p_Courts[], String p_CourtName) {
		boolean flag = Flags.enabled;
		boolean found = false;
		int i = 0;
		do {
			if (i >= p_Courts.length)
				break;
			if (p_Courts[i].getName().equals(p_CourtName)) {
				found = true;
				break;
			}
			i++;
			if (flag)
				break;
		} while (true);
		return found;
	}

	/**
	 * Same search as containsCourt, over the options' names.
	 */
	public boolean containsOption(DefaultOptions p_Options[], String p_Name) {
		boolean flag = Flags.enabled;
		boolean found = false;
		int i = 0;
		do {
			if (i >= p_Options.length)
				break;
			if (p_Options[i].getName().equals(p_Name)) {
				found = true;
				break;
			}
			i++;
			if (flag)
				break;
		} while (true);
		return found;
	}

	/**
	 * Same search as containsCourt, over the team names.
	 */
	public boolean containsTeam(Team p_Teams[], String p_TeamName) {
		boolean flag = Flags.enabled;
		boolean found = false;
		int i = 0;
		do {
			if (i >= p_Teams.length)
				break;
			if (p_Teams[i].getName().equals(p_TeamName)) {
				found = true;
				break;
			}
			i++;
			if (flag)
				break;
		} while (true);
		return found;
	}

	/**
	 * Same parsing as the three-argument version, but the time starts from p_Date. When no date
	 * text is present, a time text sets the hour and minute on p_Date itself, so the object passed
	 * in changes.
	 */
	public Match parseMatch(String p_Text, ProfileSettings p_Settings, Tournament p_Tournament, CalendarValue p_Date) throws ParseException {
		boolean flag = Flags.enabled;
		Hashtable hashtable = DateEntryPanel.parseFieldMapping(p_Settings.getText(), p_Text);
		String courtName = (String) hashtable.get(encodedStrings[7]);
		String firstTeamName = (String) hashtable.get(encodedStrings[1]);
		String secondTeamName = (String) hashtable.get(encodedStrings[3]);
		String dateText = (String) hashtable.get(encodedStrings[10]);
		String timeText = (String) hashtable.get(encodedStrings[11]);
		String numberText = (String) hashtable.get(encodedStrings[6]);
		String optionsName = (String) hashtable.get(encodedStrings[9]);
		CalendarValue calendarvalue = p_Date;
		if (dateText != null) {
			GregorianCalendar gregoriancalendar = parseDate(dateText, p_Settings);
			int year = gregoriancalendar.get(Calendar.YEAR);
			int month = gregoriancalendar.get(Calendar.MONTH);
			int day = gregoriancalendar.get(Calendar.DAY_OF_MONTH);
			int hour = gregoriancalendar.get(Calendar.HOUR_OF_DAY);
			int minute = gregoriancalendar.get(Calendar.MINUTE);
			calendarvalue = new CalendarValue(year, month, day, hour, minute);
		}
		if (timeText != null) {
			GregorianCalendar gregoriancalendar1 = parseTime(timeText, p_Settings);
			int hour = gregoriancalendar1.get(Calendar.HOUR_OF_DAY);
			int minute = gregoriancalendar1.get(Calendar.MINUTE);
			calendarvalue.set(Calendar.HOUR_OF_DAY, hour);
			calendarvalue.set(Calendar.MINUTE, minute);
		}
		if (courtName == null || courtName.length() == 0)
			throw new ParseException(encodedStrings[2], 0);
		if (courtName != null)
			courtName = DateFormats.normalize(courtName);
		Court court;
		Team firstTeam;
		if (!containsCourt(p_Tournament.getCourts(), courtName)) {
			court = new Court(courtName);
			p_Tournament.addCourt(court);
			if (flag)
				court = p_Tournament.getCourt(courtName);
		} else {
			court = p_Tournament.getCourt(courtName);
		}
		if (firstTeamName == null || firstTeamName.length() == 0)
			throw new ParseException(encodedStrings[5], 0);
		if (firstTeamName != null)
			firstTeamName = DateFormats.normalize(firstTeamName);
		if (!containsTeam(p_Tournament.getTeams(), firstTeamName)) {
			firstTeam = new Team(firstTeamName, court);
			p_Tournament.addTeam(firstTeam);
			if (flag) {
				firstTeam = p_Tournament.getTeam(firstTeamName);
				firstTeam.setCourt(court);
			}
		} else {
			firstTeam = p_Tournament.getTeam(firstTeamName);
			firstTeam.setCourt(court);
		}
		if (secondTeamName == null || secondTeamName.length() == 0)
			throw new ParseException(encodedStrings[4], 0);
		if (secondTeamName != null)
			secondTeamName = DateFormats.normalize(secondTeamName);
		Team secondTeam;
		if (!containsTeam(p_Tournament.getTeams(), secondTeamName)) {
			secondTeam = new Team(secondTeamName, court);
			p_Tournament.addTeam(secondTeam);
			if (flag)
				secondTeam = p_Tournament.getTeam(secondTeamName);
		} else {
			secondTeam = p_Tournament.getTeam(secondTeamName);
		}
		Toggle toggle = new Toggle();
		toggle.setValue(1);
		int number = 0;
		if (numberText != null)
			try {
				number = Integer.parseInt(numberText) - 1;
			} catch (NumberFormatException numberformatexception) {
				number = 0;
			}
		Match match = new Match(firstTeam, secondTeam, court, calendarvalue, number, p_Tournament, toggle);
		if (optionsName == null || optionsName.length() == 0)
			return match;
		optionsName = DateFormats.normalize(optionsName);
		DefaultOptions defaultoptions;
		if (!containsOption(p_Tournament.getOptions(), optionsName)) {
			defaultoptions = new DefaultOptions();
			defaultoptions.setName(optionsName);
			AppModel appmodel = controller.getModel();
			int aliasId = appmodel.nextId(1, encodedStrings[8]);
			AliasEntry aliasentry = new AliasEntry();
			aliasentry.setKey((new StringBuffer()).append(encodedStrings[0]).append(aliasId).toString());
			defaultoptions.setAlias(aliasentry);
			defaultoptions.setCourt(court);
			appmodel.getAliases().put(aliasentry.getKey(), aliasentry);
			p_Tournament.addOption(defaultoptions);
			if (flag)
				defaultoptions = p_Tournament.getOption(optionsName);
		} else {
			defaultoptions = p_Tournament.getOption(optionsName);
		}
		match.setOptions(defaultoptions);
		return match;
	}

	/**
	 * Builds a new SimpleDateFormat from the settings for each call and parses in the default time
	 * zone; text that does not fit the pattern raises ParseException.
	 */
	public GregorianCalendar parseDate(String p_DateString, ProfileSettings p_Settings) throws ParseException {
		SimpleDateFormat simpledateformat = new SimpleDateFormat(p_Settings.getDateFormat());
		Date date = simpledateformat.parse(p_DateString);
		GregorianCalendar gregoriancalendar = new GregorianCalendar();
		gregoriancalendar.setTime(date);
		return gregoriancalendar;
	}

	/**
	 * Same as parseDate but with the time format. Date fields missing from the pattern default to
	 * 1 January 1970.
	 */
	public GregorianCalendar parseTime(String p_TimeString, ProfileSettings p_Settings) throws ParseException {
		SimpleDateFormat simpledateformat = new SimpleDateFormat(p_Settings.getTimeFormat());
		Date date = simpledateformat.parse(p_TimeString);
		GregorianCalendar gregoriancalendar = new GregorianCalendar();
		gregoriancalendar.setTime(date);
		return gregoriancalendar;
	}

	/**
	 * A taken name gets the marker appended and the call repeats with marker plus one. A free name
	 * that already carries a marker has its last character replaced by the marker. If only
	 * "Import" is taken, the call goes to uniqueName(1, "Import0"), which checks "Import1" and
	 * returns it.
	 */
	public String uniqueName(int p_Marker, String p_Name, NodeData p_Data) {
		if (!nameExists(p_Name, p_Data)) {
			if (p_Marker == 0)
				return p_Name;
			String base = p_Name.substring(0, p_Name.length() - 1);
			if (!nameExists((new StringBuffer()).append(base).append(p_Marker).toString(), p_Data))
				return (new StringBuffer()).append(base).append(p_Marker).toString();
			else
				return uniqueName(p_Marker, (new StringBuffer()).append(base).append(p_Marker).toString(), p_Data);
		} else {
			return uniqueName(p_Marker + 1, (new StringBuffer()).append(p_Name).append("").append(p_Marker).toString(), p_Data);
		}
	}

	/**
	 * Exact, case-sensitive comparison against the name of every tournament in the project.
	 */
	public boolean nameExists(String p_Name, NodeData p_Data) {
		boolean flag = Flags.enabled;
		Vector tournaments = p_Data.getTournaments();
		int i = 0;
		do {
			if (i >= tournaments.size())
				break;
			Tournament tournament = (Tournament) tournaments.elementAt(i);
			if (tournament.getName().equals(p_Name))
				return true;
			i++;
			if (flag)
				break;
		} while (true);
		return false;
	}

	/**
	 * Sets each row's index to its position, which insertRow and removeRow need after shifting
	 * entries.
	 */
	public void renumberRows() {
		boolean flag = Flags.enabled;
		int i = 0;
		do {
			if (i >= rows.size())
				break;
			((RowPanel) rows.elementAt(i)).setIndex(i);
			i++;
			if (flag)
				break;
		} while (true);
	}

	/**
	 * Places a new row right after p_Row, with a matching default entry at the same index of the
	 * field order. For rows 0 to 2, insertRow(1) puts the new row at 2 and moves the old row 2 to
	 * 3. The row starts with the settings' text pattern as its value. Only the lists change, and
	 * listPanel is redrawn through clearPanel and layoutRows.
	 */
	public void insertRow(int p_Row) {
		RowPanel rowpanel = new RowPanel();
		rowpanel.setPanel(this);
		rowpanel.setKeys(keys);
		rowpanel.setRows(rows);
		rowpanel.setIndex(p_Row + 1);
		rows.insertElementAt(rowpanel, p_Row + 1);
		settings.getFieldOrder().insertElementAt(encodedStrings[18], p_Row + 1);
		rowpanel.setValue(settings.getText());
		renumberRows();
	}

	/**
	 * Creates one fixed row per field-order entry, with that entry's key and its value from
	 * settingFor. Rows are appended without clearing the vector, so a second call adds a second
	 * set.
	 */
	public void loadRows() {
		boolean flag = Flags.enabled;
		Vector fieldOrder = settings.getFieldOrder();
		int i = 0;
		do {
			if (i >= fieldOrder.size())
				break;
			RowPanel rowpanel = new RowPanel();
			rowpanel.setRows(rows);
			rowpanel.setPanel(this);
			rowpanel.setKeys(keys);
			String key = (String) fieldOrder.elementAt(i);
			rowpanel.setKey(key);
			rowpanel.fixed = true;
			rowpanel.setValue(settingFor(key));
			rowpanel.setIndex(i);
			rows.addElement(rowpanel);
			i++;
			if (flag)
				break;
		} while (true);
	}

	/**
	 * Asks each row to refresh its own display, in list order.
	 */
	public void refreshRows() {
		boolean flag = Flags.enabled;
		int i = 0;
		do {
			if (i >= rows.size())
				break;
			((RowPanel) rows.elementAt(i)).refresh();
			i++;
			if (flag)
				break;
		} while (true);
	}

	/**
	 * Returns true when the text pattern has a token equal to the date field key or when the field
	 * order has a date line. Tokens are trimmed before the comparison.
	 */
	public boolean hasDateFields() {
		boolean flag = Flags.enabled;
		boolean found = false;
		StringTokenizer stringtokenizer = new StringTokenizer(settings.getText(), "");
		do {
			if (!stringtokenizer.hasMoreTokens())
				break;
			String token = stringtokenizer.nextToken();
			if (token != null)
				token = token.trim();
			if (token != null && token.equals(encodedStrings[10]))
				found = true;
			if (flag)
				break;
		} while (true);
		Vector fieldOrder = settings.getFieldOrder();
		int i = 0;
		do {
			if (i >= fieldOrder.size())
				break;
			if (fieldOrder.elementAt(i).toString().equals(encodedStrings[13]))
				found = true;
			i++;
			if (flag)
				break;
		} while (true);
		return found;
	}

	/**
	 * The last remaining row is never removed. Otherwise the same index leaves both the rows and
	 * the field order, and an index out of range makes Vector throw
	 * ArrayIndexOutOfBoundsException.
	 */
	public void removeRow(int p_Row) {
		if (rows.size() == 1) {
			return;
		} else {
			rows.removeElementAt(p_Row);
			settings.getFieldOrder().removeElementAt(p_Row);
			renumberRows();
			return;
		}
	}

	/**
	 * Puts the row list in the centre and one row of buttons at the bottom. From left to right
	 * they are add row, import, refresh and close, with left gaps of 0, 155, 50 and 20 pixels.
	 * Each listener gets this panel. The method ends with loadRows and layoutRows, so the settings
	 * are read here.
	 */
	private void buildLayout() throws Exception {
		Border border = BorderFactory.createBevelBorder(BevelBorder.LOWERED, Color.white, Color.white, new Color(115, 114, 105), new Color(165, 163, 151));
		listPanel.setBorder(border);
		setLayout(new BorderLayout());
		add(listPanel);
		GridBagConstraints gridbagconstraints = new GridBagConstraints();
		gridbagconstraints.gridx = 0;
		gridbagconstraints.gridy = 0;
		gridbagconstraints.anchor = GridBagConstraints.EAST;
		gridbagconstraints.insets = new Insets(15, 0, 15, 0);
		buttonPanel.add(addRowButton, gridbagconstraints);
		gridbagconstraints.gridx++;
		gridbagconstraints.insets = new Insets(15, 155, 15, 0);
		buttonPanel.add(importButton, gridbagconstraints);
		gridbagconstraints.gridx++;
		gridbagconstraints.insets = new Insets(15, 50, 15, 0);
		buttonPanel.add(refreshButton, gridbagconstraints);
		gridbagconstraints.insets = new Insets(15, 20, 15, 0);
		gridbagconstraints.gridx++;
		buttonPanel.add(closeButton, gridbagconstraints);
		importButton.addActionListener(new SecondButtonListener(this));
		refreshButton.addActionListener(new ThirdButtonListener(this));
		addRowButton.addActionListener(new FirstButtonListener(this));
		closeButton.addActionListener(new FourthButtonListener(this));
		add(buttonPanel, BorderLayout.SOUTH);
		loadRows();
		layoutRows();
	}

	/**
	 * Static access to the settings for other classes in the package, such as the button listeners
	 * that receive the panel.
	 */
	static ProfileSettings settingsOf(ImportPanel p_Panel) {
		return p_Panel.settings;
	}

	/**
	 * Static access to the controller, for the same callers as settingsOf.
	 */
	static EditorController controllerOf(ImportPanel p_Panel) {
		return p_Panel.controller;
	}

	// texts shorter than two characters get their first character xored once more
	private static char[] xorToChars(String p_Text) {
		// The loop body runs once for any length. An array of exactly one character has its first
		// character changed, and any other array, empty included, is returned as it is.
		char ac[] = p_Text.toCharArray();
		int length;
		do {
			length = ac.length;
			if (length != 1)
				return ac;
		} while (length == 0);
		ac[0] ^= 0x3b;
		return ac;
	}

	/**
	 * XORs each character with a key chosen by its position modulo five, changing the array passed
	 * in. The result is interned, so equal texts share one String instance.
	 */
	private static String xorToString(char p_Encoded[]) {
		char ac[] = p_Encoded;
		int i = 0;
		if (ac.length > 0) do {
			int l;
			switch (i % 5) {
				case 0:
					l = 48;
					break;
				case 1:
					l = 82;
					break;
				case 2:
					l = 41;
					break;
				case 3:
					l = 126;
					break;
				default:
					l = 59;
					break;
			}
			ac[i] = (char) (ac[i] ^ l);
			i++;
		} while (i < ac.length);
		return (new String(ac)).intern();
	}
}
