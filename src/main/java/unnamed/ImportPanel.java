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

	private Vector rows = new Vector();
	private GridBagLayout panelLayout = new GridBagLayout();
	private GridBagLayout buttonLayout = new GridBagLayout();
	public static final String ignoredTypeA = Flags.decode(xorToString(xorToChars("")));
	public static final String ignoredTypeB = Flags.decode(xorToString(xorToChars("")));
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
	private EditorController controller;
	private ProfileSettings settings;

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

	public Vector getRows() {
		return rows;
	}

	public void setRows(Vector p_Rows) {
		rows = p_Rows;
	}

	public void clearPanel() {
		listPanel.removeAll();
	}

	public void layoutRows() {
		boolean flag = Flags.enabled;
		GridBagConstraints gridbagconstraints = new GridBagConstraints();
		int i = 0;
		while (i < rows.size()) {
			JPanel jpanel = (JPanel) rows.elementAt(i);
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
			listPanel.add(jpanel, gridbagconstraints);
			i++;
			if (flag)
				break;
		}
		listPanel.revalidate();
	}

	public void addRow() {
		RowPanel rowpanel = new RowPanel();
		rowpanel.setRows(rows);
		rowpanel.setPanel(this);
		rowpanel.setKeys(keys);
		rowpanel.setIndex(0);
		rows.addElement(rowpanel);
	}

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

	public ImportPanel() {
		try {
			buildLayout();
		} catch (Exception exception) {
			MessageLogger.getInstance().writeError(null, Flags.decode(encodedStrings[15]), false, exception);
		}
	}

	public ImportPanel(EditorController p_Controller, ProfileSettings p_Settings) {
		controller = p_Controller;
		settings = p_Settings;
		try {
			buildLayout();
		} catch (Exception exception) {
			MessageLogger.getInstance().writeError(null, Flags.decode(encodedStrings[15]), false, exception);
		}
	}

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
		boolean flag = Flags.enabled;
		int lineNumber = 1;
		if (path != null && path.length() != 0) {
			File file = new File(path);
			BufferedReader bufferedreader = null;
			try {
				bufferedreader = new BufferedReader(new FileReader(file));
				NodeData nodedata = controller.getNodeData();
				String name = uniqueName(0, encodedStrings[21], nodedata);
				Tournament tournament = new Tournament(nodedata, name);
				String line = bufferedreader.readLine();
				int j = 0;
				Vector fieldOrder = settings.getFieldOrder();
				String field = fieldOrder.elementAt(j).toString();
				CalendarValue calendarvalue = null;
				Vector vector1 = new Vector();
				while (line != null && isUsable(line, field)) {
					// each line holds the field named by the current entry of the field order
					readField: {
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
						if (!field.equals(encodedStrings[18]) && (field.equals(ignoredTypeB) || field.equals(ignoredTypeA))) {
							j++;
							j %= fieldOrder.size();
							field = fieldOrder.elementAt(j).toString();
							if (!flag)
								break readField;
						}
						if (calendarvalue != null) {
							vector1.addElement(parseMatch(line, settings, tournament, calendarvalue.getValue()));
							if (flag)
								vector1.addElement(parseMatch(line, settings, tournament));
						} else {
							vector1.addElement(parseMatch(line, settings, tournament));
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
				bufferedreader.close();
				if (vector1.size() == 0)
					throw new ParseException(encodedStrings[2], lineNumber);
				boolean flag1 = false;
				if (settings.getText().indexOf(encodedStrings[6]) > -1)
					flag1 = true;
				CalendarValue acalendarvalue[] = new CalendarValue[vector1.size()];
				for (int j1 = 0; j1 < vector1.size(); j1++) {
					Match match2 = (Match) vector1.elementAt(j1);
					if (!flag1)
						match2.setNumber(j1);
					acalendarvalue[j1] = match2.getSlot().getValue();
					if (flag)
						break;
				}

				tournament.setDates(acalendarvalue);
				tournament.setRoundCount(vector1.size());
				tournament.setMatches(groupMatches(vector1, tournament));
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
				MessageLogger.getInstance().writeError(null, Flags.format(Flags.decode(encodedStrings[24]), fileName, new Integer(lineNumber), parseexception.getMessage()), true, parseexception);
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

	public boolean isBlank(String p_Text) {
		boolean flag = Flags.enabled;
		boolean flag1 = true;
		StringTokenizer stringtokenizer = new StringTokenizer(p_Text, "");
		while (stringtokenizer.hasMoreTokens()) {
			String s = stringtokenizer.nextToken();
			if (s != null && s.trim().length() != 0)
				return false;
			if (flag)
				break;
		}
		return flag1;
	}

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

	public Match[][] groupMatches(Vector p_Matches, Tournament p_Tournament) {
		boolean flag = Flags.enabled;
		Match amatch[][] = null;
		Match amatch1[] = new Match[p_Matches.size()];
		int i = 0;
		do {
			if (i >= amatch1.length)
				break;
			amatch1[i] = (Match) p_Matches.elementAt(i);
			if (flag)
				break;
			i++;
		} while (true);
		ArrayUtil.sort(amatch1);
		Vector vector = new Vector();
		if (amatch1.length > 0) {
			Vector vector1 = new Vector();
			Vector vector2 = new Vector();
			vector1.addElement(vector2);
			vector2.addElement(amatch1[0]);
			CalendarValue calendarvalue = amatch1[0].getSlot().getValue();
			vector.addElement(calendarvalue);
			calendarvalue.set(Calendar.HOUR_OF_DAY, 0);
			calendarvalue.set(Calendar.MINUTE, 1);
			for (int j = 1; j < amatch1.length; j++) {
				CalendarValue calendarvalue1 = amatch1[j].getSlot().getValue();
				calendarvalue1.set(Calendar.HOUR_OF_DAY, 0);
				calendarvalue1.set(Calendar.MINUTE, 1);
				if (calendarvalue1.after(calendarvalue)) {
					vector2 = new Vector();
					vector1.addElement(vector2);
					calendarvalue = calendarvalue1;
					vector.addElement(calendarvalue);
				}
				vector2.addElement(amatch1[j]);
				if (flag)
					break;
			}

			CalendarValue acalendarvalue[] = new CalendarValue[vector.size()];
			int k = 0;
			do {
				if (k >= acalendarvalue.length)
					break;
				acalendarvalue[k] = (CalendarValue) vector.elementAt(k);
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
			Match amatch2[][] = new Match[vector1.size()][];
			int i1 = 0;
			for (; i1 < amatch2.length; i1++) {
				Vector vector3 = (Vector) vector1.elementAt(i1);
				amatch2[i1] = new Match[vector3.size()];
				int j1 = 0;
				do {
					if (j1 >= vector3.size())
						break;
					amatch2[i1][j1] = ((Match) vector3.elementAt(j1)).copy();
					if (flag)
						break;
					j1++;
				} while (true);
				if (flag)
					break;
			}

			amatch = amatch2;
		}
		return amatch;
	}

	public Match parseMatch(String p_Text, ProfileSettings p_Settings, Tournament p_Tournament) throws ParseException {
		boolean flag = Flags.enabled;
		Hashtable hashtable = DateEntryPanel.parseFieldMapping(p_Settings.getText(), p_Text);
		String s = (String) hashtable.get(encodedStrings[7]);
		String s1 = (String) hashtable.get(encodedStrings[1]);
		String s2 = (String) hashtable.get(encodedStrings[3]);
		String s3 = (String) hashtable.get(encodedStrings[10]);
		String s4 = (String) hashtable.get(encodedStrings[11]);
		String s5 = (String) hashtable.get(encodedStrings[6]);
		String s6 = (String) hashtable.get(encodedStrings[9]);
		GregorianCalendar gregoriancalendar = new GregorianCalendar();
		gregoriancalendar.setTime(new Date());
		int year = gregoriancalendar.get(Calendar.YEAR);
		int month = gregoriancalendar.get(Calendar.MONTH);
		int day = gregoriancalendar.get(Calendar.DAY_OF_MONTH);
		int hour = gregoriancalendar.get(Calendar.HOUR_OF_DAY);
		int minute = gregoriancalendar.get(Calendar.MINUTE);
		if (s3 != null) {
			GregorianCalendar gregoriancalendar1 = parseDate(s3, p_Settings);
			year = gregoriancalendar1.get(Calendar.YEAR);
			month = gregoriancalendar1.get(Calendar.MONTH);
			day = gregoriancalendar1.get(Calendar.DAY_OF_MONTH);
			hour = gregoriancalendar1.get(Calendar.HOUR_OF_DAY);
			minute = gregoriancalendar1.get(Calendar.MINUTE);
		}
		if (s4 != null) {
			GregorianCalendar gregoriancalendar2 = parseTime(s4, p_Settings);
			hour = gregoriancalendar2.get(Calendar.HOUR_OF_DAY);
			minute = gregoriancalendar2.get(Calendar.MINUTE);
		}
		CalendarValue calendarvalue = new CalendarValue(year, month, day, hour, minute);
		if (s == null || s.length() == 0)
			throw new ParseException(encodedStrings[2], 0);
		if (s != null)
			s = DateFormats.normalize(s);
		Court court;
		Team team;
		if (!containsCourt(p_Tournament.getCourts(), s)) {
			court = new Court(s);
			p_Tournament.addCourt(court);
			if (flag)
				court = p_Tournament.getCourt(s);
		} else {
			court = p_Tournament.getCourt(s);
		}
		if (s1 == null || s1.length() == 0)
			throw new ParseException(encodedStrings[5], 0);
		if (s1 != null)
			s1 = DateFormats.normalize(s1);
		if (!containsTeam(p_Tournament.getTeams(), s1)) {
			team = new Team(s1, court);
			p_Tournament.addTeam(team);
			if (flag) {
				team = p_Tournament.getTeam(s1);
				team.setCourt(court);
			}
		} else {
			team = p_Tournament.getTeam(s1);
			team.setCourt(court);
		}
		if (s2 == null || s2.length() == 0)
			throw new ParseException(encodedStrings[4], 0);
		if (s2 != null)
			s2 = DateFormats.normalize(s2);
		Team team1;
		if (!containsTeam(p_Tournament.getTeams(), s2)) {
			team1 = new Team(s2, court);
			p_Tournament.addTeam(team1);
			if (flag)
				team1 = p_Tournament.getTeam(s2);
		} else {
			team1 = p_Tournament.getTeam(s2);
		}
		Toggle toggle = new Toggle();
		toggle.setValue(1);
		int l1 = 0;
		if (s5 != null)
			try {
				l1 = Integer.parseInt(s5) - 1;
			} catch (NumberFormatException numberformatexception) {
				l1 = 0;
			}
		Match match = new Match(team.getRef(), team1.getRef(), court.getRef(), calendarvalue.getValue(), l1, p_Tournament, toggle);
		if (s6 == null || s6.length() == 0)
			return match;
		s6 = DateFormats.normalize(s6);
		DefaultOptions defaultoptions;
		if (!containsOption(p_Tournament.getOptions(), s6)) {
			defaultoptions = new DefaultOptions();
			defaultoptions.setName(s6);
			AppModel appmodel = controller.getModel();
			int i2 = appmodel.nextId(1, encodedStrings[8]);
			AliasEntry aliasentry = new AliasEntry();
			aliasentry.setKey((new StringBuffer()).append(encodedStrings[0]).append(i2).toString());
			defaultoptions.setAlias(aliasentry);
			defaultoptions.setCourt(court);
			appmodel.getAliases().put(aliasentry.getKey(), aliasentry);
			p_Tournament.addOption(defaultoptions);
			if (flag)
				defaultoptions = p_Tournament.getOption(s6);
		} else {
			defaultoptions = p_Tournament.getOption(s6);
		}
		match.setOptions(defaultoptions);
		return match;
	}

	public boolean containsCourt(Court p_Courts[], String p_CourtName) {
		boolean flag = Flags.enabled;
		boolean flag1 = false;
		int i = 0;
		do {
			if (i >= p_Courts.length)
				break;
			if (p_Courts[i].getName().equals(p_CourtName)) {
				flag1 = true;
				break;
			}
			i++;
			if (flag)
				break;
		} while (true);
		return flag1;
	}

	public boolean containsOption(DefaultOptions p_Options[], String p_Name) {
		boolean flag = Flags.enabled;
		boolean flag1 = false;
		int i = 0;
		do {
			if (i >= p_Options.length)
				break;
			if (p_Options[i].getName().equals(p_Name)) {
				flag1 = true;
				break;
			}
			i++;
			if (flag)
				break;
		} while (true);
		return flag1;
	}

	public boolean containsTeam(Team p_Teams[], String p_TeamName) {
		boolean flag = Flags.enabled;
		boolean flag1 = false;
		int i = 0;
		do {
			if (i >= p_Teams.length)
				break;
			if (p_Teams[i].getName().equals(p_TeamName)) {
				flag1 = true;
				break;
			}
			i++;
			if (flag)
				break;
		} while (true);
		return flag1;
	}

	public Match parseMatch(String p_Text, ProfileSettings p_Settings, Tournament p_Tournament, CalendarValue p_Date) throws ParseException {
		boolean flag = Flags.enabled;
		Hashtable hashtable = DateEntryPanel.parseFieldMapping(p_Settings.getText(), p_Text);
		String s = (String) hashtable.get(encodedStrings[7]);
		String s1 = (String) hashtable.get(encodedStrings[1]);
		String s2 = (String) hashtable.get(encodedStrings[3]);
		String s3 = (String) hashtable.get(encodedStrings[10]);
		String s4 = (String) hashtable.get(encodedStrings[11]);
		String s5 = (String) hashtable.get(encodedStrings[6]);
		String s6 = (String) hashtable.get(encodedStrings[9]);
		CalendarValue calendarvalue = p_Date;
		if (s3 != null) {
			GregorianCalendar gregoriancalendar = parseDate(s3, p_Settings);
			int year = gregoriancalendar.get(Calendar.YEAR);
			int month = gregoriancalendar.get(Calendar.MONTH);
			int day = gregoriancalendar.get(Calendar.DAY_OF_MONTH);
			int hour = gregoriancalendar.get(Calendar.HOUR_OF_DAY);
			int minute = gregoriancalendar.get(Calendar.MINUTE);
			calendarvalue = new CalendarValue(year, month, day, hour, minute);
		}
		if (s4 != null) {
			GregorianCalendar gregoriancalendar1 = parseTime(s4, p_Settings);
			int hour = gregoriancalendar1.get(Calendar.HOUR_OF_DAY);
			int minute = gregoriancalendar1.get(Calendar.MINUTE);
			calendarvalue.set(Calendar.HOUR_OF_DAY, hour);
			calendarvalue.set(Calendar.MINUTE, minute);
		}
		if (s == null || s.length() == 0)
			throw new ParseException(encodedStrings[2], 0);
		if (s != null)
			s = DateFormats.normalize(s);
		Court court;
		Team team;
		if (!containsCourt(p_Tournament.getCourts(), s)) {
			court = new Court(s);
			p_Tournament.addCourt(court);
			if (flag)
				court = p_Tournament.getCourt(s);
		} else {
			court = p_Tournament.getCourt(s);
		}
		if (s1 == null || s1.length() == 0)
			throw new ParseException(encodedStrings[5], 0);
		if (s1 != null)
			s1 = DateFormats.normalize(s1);
		if (!containsTeam(p_Tournament.getTeams(), s1)) {
			team = new Team(s1, court);
			p_Tournament.addTeam(team);
			if (flag) {
				team = p_Tournament.getTeam(s1);
				team.setCourt(court);
			}
		} else {
			team = p_Tournament.getTeam(s1);
			team.setCourt(court);
		}
		if (s2 == null || s2.length() == 0)
			throw new ParseException(encodedStrings[4], 0);
		if (s2 != null)
			s2 = DateFormats.normalize(s2);
		Team team1;
		if (!containsTeam(p_Tournament.getTeams(), s2)) {
			team1 = new Team(s2, court);
			p_Tournament.addTeam(team1);
			if (flag)
				team1 = p_Tournament.getTeam(s2);
		} else {
			team1 = p_Tournament.getTeam(s2);
		}
		Toggle toggle = new Toggle();
		toggle.setValue(1);
		int k1 = 0;
		if (s5 != null)
			try {
				k1 = Integer.parseInt(s5) - 1;
			} catch (NumberFormatException numberformatexception) {
				k1 = 0;
			}
		Match match = new Match(team, team1, court, calendarvalue, k1, p_Tournament, toggle);
		if (s6 == null || s6.length() == 0)
			return match;
		s6 = DateFormats.normalize(s6);
		DefaultOptions defaultoptions;
		if (!containsOption(p_Tournament.getOptions(), s6)) {
			defaultoptions = new DefaultOptions();
			defaultoptions.setName(s6);
			AppModel appmodel = controller.getModel();
			int i1 = appmodel.nextId(1, encodedStrings[8]);
			AliasEntry aliasentry = new AliasEntry();
			aliasentry.setKey((new StringBuffer()).append(encodedStrings[0]).append(i1).toString());
			defaultoptions.setAlias(aliasentry);
			defaultoptions.setCourt(court);
			appmodel.getAliases().put(aliasentry.getKey(), aliasentry);
			p_Tournament.addOption(defaultoptions);
			if (flag)
				defaultoptions = p_Tournament.getOption(s6);
		} else {
			defaultoptions = p_Tournament.getOption(s6);
		}
		match.setOptions(defaultoptions);
		return match;
	}

	public GregorianCalendar parseDate(String p_DateString, ProfileSettings p_Settings) throws ParseException {
		String s = p_Settings.getDateFormat();
		SimpleDateFormat simpledateformat = new SimpleDateFormat(s);
		Date date = simpledateformat.parse(p_DateString);
		GregorianCalendar gregoriancalendar = new GregorianCalendar();
		gregoriancalendar.setTime(date);
		return gregoriancalendar;
	}

	public GregorianCalendar parseTime(String p_TimeString, ProfileSettings p_Settings) throws ParseException {
		String s = p_Settings.getTimeFormat();
		SimpleDateFormat simpledateformat = new SimpleDateFormat(s);
		Date date = simpledateformat.parse(p_TimeString);
		GregorianCalendar gregoriancalendar = new GregorianCalendar();
		gregoriancalendar.setTime(date);
		return gregoriancalendar;
	}

	public String uniqueName(int p_Marker, String p_Name, NodeData p_Data) {
		if (!nameExists(p_Name, p_Data)) {
			if (p_Marker == 0)
				return p_Name;
			String s = p_Name.substring(0, p_Name.length() - 1);
			if (!nameExists((new StringBuffer()).append(s).append(p_Marker).toString(), p_Data))
				return (new StringBuffer()).append(s).append(p_Marker).toString();
			else
				return uniqueName(p_Marker, (new StringBuffer()).append(s).append(p_Marker).toString(), p_Data);
		} else {
			return uniqueName(p_Marker + 1, (new StringBuffer()).append(p_Name).append("").append(p_Marker).toString(), p_Data);
		}
	}

	public boolean nameExists(String p_Name, NodeData p_Data) {
		boolean flag = Flags.enabled;
		Vector vector = p_Data.getTournaments();
		int i = 0;
		do {
			if (i >= vector.size())
				break;
			Tournament tournament = (Tournament) vector.elementAt(i);
			if (tournament.getName().equals(p_Name))
				return true;
			i++;
			if (flag)
				break;
		} while (true);
		return false;
	}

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

	public void loadRows() {
		boolean flag = Flags.enabled;
		Vector vector = settings.getFieldOrder();
		int i = 0;
		do {
			if (i >= vector.size())
				break;
			RowPanel rowpanel = new RowPanel();
			rowpanel.setRows(rows);
			rowpanel.setPanel(this);
			rowpanel.setKeys(keys);
			String s = (String) vector.elementAt(i);
			rowpanel.setKey(s);
			rowpanel.fixed = true;
			rowpanel.setValue(settingFor(s));
			rowpanel.setIndex(i);
			rows.addElement(rowpanel);
			i++;
			if (flag)
				break;
		} while (true);
	}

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

	public boolean hasDateFields() {
		boolean flag = Flags.enabled;
		boolean flag1 = false;
		String s = settings.getText();
		StringTokenizer stringtokenizer = new StringTokenizer(s, "");
		do {
			if (!stringtokenizer.hasMoreTokens())
				break;
			String s1 = stringtokenizer.nextToken();
			if (s1 != null)
				s1 = s1.trim();
			if (s1 != null && s1.equals(encodedStrings[10]))
				flag1 = true;
			if (flag)
				break;
		} while (true);
		Vector vector = settings.getFieldOrder();
		int i = 0;
		do {
			if (i >= vector.size())
				break;
			if (vector.elementAt(i).toString().equals(encodedStrings[13]))
				flag1 = true;
			i++;
			if (flag)
				break;
		} while (true);
		return flag1;
	}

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

	static ProfileSettings settingsOf(ImportPanel p_Panel) {
		return p_Panel.settings;
	}

	static EditorController controllerOf(ImportPanel p_Panel) {
		return p_Panel.controller;
	}

	// texts shorter than two characters get their first character xored once more
	private static char[] xorToChars(String p_Text) {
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
