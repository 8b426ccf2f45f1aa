/*
 * Converts a Tournament to a DOM tree and back. write builds one Tournament element: reflection
 * over the public getters that have matching setters turns each String, int and boolean property
 * into an attribute, and child elements follow for the tournament's parts. read accepts either
 * such an element or a project element and rebuilds each tournament into one project, turning
 * names back into the tournament's own courts and teams. Within one tournament, a table keeps the
 * courts and teams that are missing from its lists, so a repeated unknown name resolves to the
 * same object.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Hashtable;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Writes a tournament as XML and reads it back: elements named after the classes, attributes
 * after the fields they hold. A Tournament element holds its Court, Team, Player, DefaultOptions
 * and CalendarValue (dates) elements, then one Round element per round of Match elements; teams,
 * courts and tags are referred to by name. Times are in milliseconds.
 */
class XmlMapper {

	/**
	 * The project that read adds tournaments to. When it is null, each read call makes a new
	 * project from the element's own attributes.
	 */
	private final NodeData target;

	/** A mapper that reads into a new project. */
	XmlMapper() {
		this(null);
	}

	/** A mapper that reads into the given project. */
	XmlMapper(NodeData target) {
		this.target = target;
	}

	/**
	 * Reads a Tournament element, or a NodeData element that holds Tournament elements and names
	 * the project, into the project; the project read into.
	 */
	NodeData read(Element e) {
		// A supplied target takes priority. Otherwise a new project takes the element's name and
		// path attributes.
		NodeData project = target != null ? target : new NodeData(e.getAttribute("name"), e.getAttribute("path"));
		// A Tournament element is read on its own. Any other tag is treated as the project
		// element, and its name is copied even onto an existing target, which is how
		// WindowUtil.read picks up the saved project name.
		if (e.getTagName().equals("Tournament")) {
			readTournament(e, project);
		} else {
			project.setName(e.getAttribute("name"));
			// getElementsByTagName finds Tournament elements at any depth, unlike children, which
			// looks only one level down.
			NodeList list = e.getElementsByTagName("Tournament");
			for (int i = 0; i < list.getLength(); i++)
				readTournament((Element) list.item(i), project);
		}
		return project;
	}

	private void readTournament(Element e, NodeData project) {
		Tournament t = new Tournament(project, e.getAttribute("name"));
		// Each writable plain property that has a matching attribute is set through its setter. A
		// missing attribute leaves the value the constructor gave.
		Method[] getters = properties();
		for (int i = 0; i < getters.length; i++) {
			String field = field(getters[i]);
			if (e.hasAttribute(field))
				set(t, getters[i], e.getAttribute(field));
		}
		// format is written from getMode after the reflected attributes and is restored here after
		// them, so it overrides any reflected property that has the same attribute name.
		if (e.hasAttribute("format"))
			t.setFormat(Integer.parseInt(e.getAttribute("format")));
		// Holds the courts and teams this tournament's file names but whose names getCourt and
		// getTeam do not find. Keys are "Court " or "Team " plus the name, so a court and a team
		// with the same name stay apart. The table lives only for this tournament.
		Hashtable others = new Hashtable();
		Element[] courts = children(e, "Court");
		for (int i = 0; i < courts.length; i++) {
			// Courts are added before teams, options and matches are read, so their court
			// attributes can resolve to these courts.
			Court court = new Court(courts[i].getAttribute("name"));
			readAvailability(courts[i], court.getAvailability());
			t.addCourt(court);
		}
		Element[] teams = children(e, "Team");
		for (int i = 0; i < teams.length; i++) {
			Team team = new Team(teams[i].getAttribute("name"), court(t, teams[i], "court", others));
			// games and balance must be present: a missing attribute makes Integer.parseInt throw
			// NumberFormatException and stops the read.
			team.games = Integer.parseInt(teams[i].getAttribute("games"));
			team.balance = Integer.parseInt(teams[i].getAttribute("balance"));
			Element[] items = children(teams[i], "Item");
			for (int j = 0; j < items.length; j++) {
				Item item = new Item();
				item.setKey(items[j].getAttribute("key"));
				team.getItems().addElement(item);
			}
			readAvailability(teams[i], team.getSchedule());
			t.addTeam(team);
		}
		Element[] players = children(e, "Player");
		for (int i = 0; i < players.length; i++)
			t.addPlayer(players[i].getAttribute("name"));
		Element[] options = children(e, "DefaultOptions");
		for (int i = 0; i < options.length; i++)
			t.addOption(readOptions(t, options[i], others));
		Element[] dates = children(e, "CalendarValue");
		for (int i = 0; i < dates.length; i++)
			t.addDate(calendar(dates[i].getAttribute("millis")));
		Element[] rounds = children(e, "Round");
		if (rounds.length > 0) {
			// There is one inner array per Round, sized to that round's Match children. Because
			// write skips null matches, the arrays read back contain no nulls and can be shorter
			// than the saved ones.
			Match[][] matches = new Match[rounds.length][];
			for (int i = 0; i < rounds.length; i++) {
				Element[] round = children(rounds[i], "Match");
				matches[i] = new Match[round.length];
				for (int j = 0; j < round.length; j++)
					matches[i][j] = readMatch(t, round[j], others);
			}
			// With no Round element, setMatches is not called at all.
			t.setMatches(matches);
		}
		// The tournament joins the project only after all of it has been read, so an exception
		// part way through leaves the project without it.
		project.getTournaments().addElement(t);
	}

	private static Match readMatch(Tournament t, Element e, Hashtable others) {
		// A missing firstTeam, secondTeam or court attribute gives null. slot and number must be
		// present for their parse calls.
		Match m = new Match(team(t, e, "firstTeam", others), team(t, e, "secondTeam", others),
				court(t, e, "court", others), calendar(e.getAttribute("slot")), Integer.parseInt(e.getAttribute("number")),
				t, null);
		// Missing scores make parseInt throw, while a missing flag below parses as false.
		m.setFirstScore(Integer.parseInt(e.getAttribute("firstScore")));
		m.setSecondScore(Integer.parseInt(e.getAttribute("secondScore")));
		m.setConflict(Boolean.parseBoolean(e.getAttribute("conflict")));
		m.setChecked(Boolean.parseBoolean(e.getAttribute("checked")));
		m.setSelected(Boolean.parseBoolean(e.getAttribute("selected")));
		Element[] options = children(e, "DefaultOptions");
		for (int i = 0; i < options.length; i++) {
			// If the tournament returns an option for this name, that shared object is reused.
			// Otherwise a new one is read from the element.
			DefaultOptions o = t.getOption(options[i].getAttribute("name"));
			if (o == null)
				o = readOptions(t, options[i], others);
			// "note" sends the options to setNote. Any other value, including a missing field
			// attribute, sends them to setOptions.
			if (options[i].getAttribute("field").equals("note"))
				m.setNote(o);
			else
				m.setOptions(o);
		}
		return m;
	}

	private static DefaultOptions readOptions(Tournament t, Element e, Hashtable others) {
		DefaultOptions o = new DefaultOptions();
		if (e.hasAttribute("name"))
			o.setName(e.getAttribute("name"));
		if (e.hasAttribute("text"))
			o.setText(e.getAttribute("text"));
		o.setCourt(court(t, e, "court", others));
		Element[] aliases = children(e, "AliasEntry");
		for (int i = 0; i < aliases.length; i++) {
			AliasEntry alias = new AliasEntry();
			alias.setKey(aliases[i].getAttribute("key"));
			o.setAlias(alias);
		}
		return o;
	}

	private static void readAvailability(Element e, Availability availability) {
		Element[] list = children(e, "Availability");
		for (int i = 0; i < list.length; i++) {
			Element[] constraints = children(list[i], "Constraint");
			for (int j = 0; j < constraints.length; j++) {
				// day is the weekday index 0 to 6 that writeAvailability saved. The constraint
				// comes from the availability being filled.
				Constraint c = availability.getConstraint(Integer.parseInt(constraints[j].getAttribute("day")));
				Element[] intervals = children(constraints[j], "DayInterval");
				for (int k = 0; k < intervals.length; k++) {
					// Attribute names and their positions come from ScheduleXmlBuilder.FIELDS, the
					// same table writeAvailability uses, so both directions agree on where each
					// value goes.
					int[] v = new int[ScheduleXmlBuilder.FIELDS.length];
					for (int f = 0; f < v.length; f++)
						v[f] = Integer.parseInt(intervals[k].getAttribute(ScheduleXmlBuilder.FIELDS[f]));
					try {
						c.addInterval(ScheduleXmlBuilder.interval(v));
					} catch (InvalidDayException | OverlapException ex) {
						// An invalid day or overlapping interval becomes an unchecked
						// IllegalArgumentException, which aborts the whole read.
						throw new IllegalArgumentException(ex);
					}
				}
			}
		}
	}

	/**
	 * The team named in an attribute: the tournament's, or one that stands in a match only (a
	 * placeholder, a bye), the same for every match of the file; null if the attribute is missing.
	 */
	private static Team team(Tournament t, Element e, String attribute, Hashtable others) {
		if (!e.hasAttribute(attribute))
			return null;
		String name = e.getAttribute(attribute);
		Team team = t.getTeam(name);
		if (team == null) {
			// Example: two matches that both name an unknown team "Bye" get the one Team created
			// for the first match, kept under the key "Team Bye".
			team = (Team) others.get("Team " + name);
			if (team == null)
				others.put("Team " + name, team = new Team(name));
		}
		return team;
	}

	/** The court named in an attribute: the tournament's, or one outside its list; null if the attribute is missing. */
	private static Court court(Tournament t, Element e, String attribute, Hashtable others) {
		if (!e.hasAttribute(attribute))
			return null;
		String name = e.getAttribute(attribute);
		Court court = t.getCourt(name);
		if (court == null) {
			// Unknown courts are shared in the same way as teams, under the key "Court " plus the
			// name.
			court = (Court) others.get("Court " + name);
			if (court == null)
				others.put("Court " + name, court = new Court(name));
		}
		return court;
	}

	private static CalendarValue calendar(String millis) {
		// The starting date is replaced at once by setMillis, so only the saved millisecond count
		// matters.
		CalendarValue c = new CalendarValue(1970, 0, 1);
		c.setMillis(Long.parseLong(millis));
		return c;
	}

	/** The child elements of that name (not deeper ones). */
	private static Element[] children(Element e, String tag) {
		Vector found = new Vector();
		// getChildNodes also returns text and comment nodes, which is why each node is tested for
		// being an Element.
		NodeList list = e.getChildNodes();
		for (int i = 0; i < list.getLength(); i++)
			if (list.item(i) instanceof Element && ((Element) list.item(i)).getTagName().equals(tag))
				found.addElement(list.item(i));
		return (Element[]) found.toArray(new Element[found.size()]);
	}

	/** A Tournament element holding the tournament's courts and teams. */
	Element write(Document doc, Tournament t) {
		Element e = doc.createElement("Tournament");
		// This is the same reflected list that readTournament uses, so every attribute written
		// here has a setter to restore it.
		Method[] getters = properties();
		for (int i = 0; i < getters.length; i++) {
			Object value = invoke(getters[i], t);
			// A null value, such as an unset String property, writes no attribute, and reading it
			// back then keeps the constructor's value.
			if (value != null)
				e.setAttribute(field(getters[i]), value.toString());
		}
		e.setAttribute("format", String.valueOf(t.getMode()));
		Court[] courts = t.getCourts();
		for (int i = 0; i < courts.length; i++) {
			Element court = doc.createElement("Court");
			court.setAttribute("name", courts[i].getName());
			writeAvailability(doc, court, courts[i].getAvailability());
			e.appendChild(court);
		}
		Team[] teams = t.getTeams();
		for (int i = 0; i < teams.length; i++) {
			Element team = doc.createElement("Team");
			team.setAttribute("name", teams[i].getName());
			// A team without a court gets no court attribute, which reads back as a null court.
			if (teams[i].getCourt() != null)
				team.setAttribute("court", teams[i].getCourt().getName());
			team.setAttribute("games", String.valueOf(teams[i].games));
			team.setAttribute("balance", String.valueOf(teams[i].balance));
			Vector items = teams[i].getItems();
			for (int j = 0; j < items.size(); j++) {
				Element item = doc.createElement("Item");
				item.setAttribute("key", ((Item) items.elementAt(j)).getKey());
				team.appendChild(item);
			}
			writeAvailability(doc, team, teams[i].getSchedule());
			e.appendChild(team);
		}
		Vector players = t.getPlayers();
		for (int i = 0; i < players.size(); i++) {
			Element player = doc.createElement("Player");
			// Players are held as Team objects, but only their names are saved, and reading back
			// restores them by name alone.
			player.setAttribute("name", ((Team) players.elementAt(i)).getName());
			e.appendChild(player);
		}
		DefaultOptions[] options = t.getOptions();
		for (int i = 0; i < options.length; i++)
			e.appendChild(writeOptions(doc, options[i]));
		CalendarValue[] dates = t.getDates();
		for (int i = 0; i < dates.length; i++) {
			Element date = doc.createElement("CalendarValue");
			date.setAttribute("millis", String.valueOf(dates[i].getMillis()));
			e.appendChild(date);
		}
		Match[][] matches = t.getMatches();
		// No matches means no Round elements. Null matches inside a round are skipped, but the
		// Round element is still written even if empty, so the number of rounds survives a round
		// trip.
		for (int i = 0; matches != null && i < matches.length; i++) {
			Element round = doc.createElement("Round");
			for (int j = 0; j < matches[i].length; j++)
				if (matches[i][j] != null)
					round.appendChild(writeMatch(doc, matches[i][j]));
			e.appendChild(round);
		}
		return e;
	}

	private static Element writeMatch(Document doc, Match m) {
		Element e = doc.createElement("Match");
		e.setAttribute("number", String.valueOf(m.getNumber()));
		if (m.getFirstTeam() != null)
			e.setAttribute("firstTeam", m.getFirstTeam().getName());
		if (m.getSecondTeam() != null)
			e.setAttribute("secondTeam", m.getSecondTeam().getName());
		if (m.getCourt() != null)
			e.setAttribute("court", m.getCourt().getName());
		// The start time is written with String.valueOf, and calendar() reads it back as a long.
		e.setAttribute("slot", String.valueOf(m.getStartTime()));
		e.setAttribute("firstScore", String.valueOf(m.getFirstScore()));
		e.setAttribute("secondScore", String.valueOf(m.getSecondScore()));
		e.setAttribute("conflict", String.valueOf(m.isConflict()));
		e.setAttribute("checked", String.valueOf(m.isChecked()));
		e.setAttribute("selected", String.valueOf(m.isSelected()));
		if (m.getOptions() != null)
			((Element) e.appendChild(writeOptions(doc, m.getOptions()))).setAttribute("field", "options");
		if (m.getNote() != null)
			((Element) e.appendChild(writeOptions(doc, m.getNote()))).setAttribute("field", "note");
		return e;
	}

	private static Element writeOptions(Document doc, DefaultOptions o) {
		Element e = doc.createElement("DefaultOptions");
		if (o.getName() != null)
			e.setAttribute("name", o.getName());
		if (o.getText() != null)
			e.setAttribute("text", o.getText());
		if (o.getCourt() != null)
			e.setAttribute("court", o.getCourt().getName());
		Vector aliases = o.getEntries();
		for (int i = 0; i < aliases.size(); i++) {
			Element alias = doc.createElement("AliasEntry");
			alias.setAttribute("key", ((AliasEntry) aliases.elementAt(i)).getKey());
			e.appendChild(alias);
		}
		return e;
	}

	/** The weekdays that have open intervals, in the form ScheduleXmlBuilder writes; nothing if none has. */
	private static void writeAvailability(Document doc, Element parent, Availability availability) {
		Element e = null;
		// Days 0 to 6 are scanned, and days with no intervals are skipped. The Availability
		// element is created only on the first day that has an interval.
		for (int day = 0; day < 7; day++) {
			DayInterval[] intervals = availability.getConstraint(day).getIntervals();
			if (intervals.length == 0)
				continue;
			if (e == null)
				e = (Element) parent.appendChild(doc.createElement("Availability"));
			Element constraint = (Element) e.appendChild(doc.createElement("Constraint"));
			constraint.setAttribute("day", String.valueOf(day));
			for (int i = 0; i < intervals.length; i++) {
				Element interval = (Element) constraint.appendChild(doc.createElement("DayInterval"));
				// values returns its numbers in FIELDS order, matching the attribute names set
				// below.
				int[] v = ScheduleXmlBuilder.values(intervals[i]);
				for (int f = 0; f < v.length; f++)
					interval.setAttribute(ScheduleXmlBuilder.FIELDS[f], String.valueOf(v[f]));
			}
		}
	}

	/**
	 * The getters of the tournament's plain fields (text, numbers and switches) that have a setter;
	 * whether it needs saving is not saved.
	 */
	private static Method[] properties() {
		// getMethods returns public methods, inherited ones included, in no fixed order. Attribute
		// order can therefore vary between runs, but reading does not depend on it.
		Method[] all = Tournament.class.getMethods();
		java.util.Vector found = new java.util.Vector();
		for (int i = 0; i < all.length; i++) {
			Class type = all[i].getReturnType();
			// Only getters with no parameters that return String, int or boolean qualify. For
			// example, getCourts, which returns an array, is skipped.
			if (all[i].getParameterCount() != 0 || !(type == String.class || type == int.class || type == boolean.class))
				continue;
			String prop = property(all[i]);
			if (prop == null || prop.equals("Dirty"))
				continue;
			try {
				// getMethod looks for a public method named set plus the property whose single
				// parameter is exactly the getter's return type.
				Tournament.class.getMethod("set" + prop, type);
				found.addElement(all[i]);
			} catch (NoSuchMethodException ex) {
				// read-only: not saved
			}
		}
		return (Method[]) found.toArray(new Method[found.size()]);
	}

	/** The property a getter reads, capitalized; null if it is no getter. */
	private static String property(Method m) {
		String n = m.getName();
		// getName gives prefix 3 and "Name", and isChecked gives prefix 2 and "Checked". A bare
		// "get" or "is", or a name such as toString, gives null. hashCode also matches "has" and
		// gives "hCode", which drops out only because no sethCode setter exists.
		int prefix = n.startsWith("get") || n.startsWith("has") ? 3 : n.startsWith("is") ? 2 : 0;
		return prefix == 0 || n.length() == prefix ? null : n.substring(prefix);
	}

	/** The attribute of a property: the field's name. */
	private static String field(Method getter) {
		String prop = property(getter);
		// Only the first letter is lowered, so FirstScore becomes firstScore, which is the
		// attribute name.
		return Character.toLowerCase(prop.charAt(0)) + prop.substring(1);
	}

	private static void set(Tournament t, Method getter, String text) {
		Class type = getter.getReturnType();
		// int text goes through Integer.valueOf and throws NumberFormatException if it is not a
		// number. boolean text goes through Boolean.valueOf, where anything other than "true" in
		// any case gives false. A String is passed as it is.
		Object value = type == int.class ? Integer.valueOf(text) : type == boolean.class ? Boolean.valueOf(text) : text;
		try {
			// properties() already found this same setter, so the lookup repeats a check that has
			// passed.
			invoke(Tournament.class.getMethod("set" + property(getter), type), t, value);
		} catch (NoSuchMethodException ex) {
			throw new IllegalStateException(ex);
		}
	}

	private static Object invoke(Method m, Tournament t, Object... args) {
		try {
			// Access failures, and exceptions thrown inside the getter or setter (which arrive as
			// InvocationTargetException), are rethrown as IllegalStateException.
			return m.invoke(t, args);
		} catch (IllegalAccessException | InvocationTargetException ex) {
			throw new IllegalStateException(ex);
		}
	}
}
