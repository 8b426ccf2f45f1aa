package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Writes a tournament as XML and reads it back: elements named after the classes, attributes
 * after the fields they hold.
 */
class XmlMapper {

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
	 * Reads a Tournament element, or a NodeData element that holds Tournament elements, into the
	 * project; the project read into.
	 */
	NodeData read(Element e) {
		NodeData project = target != null ? target : new NodeData(e.getAttribute("name"), e.getAttribute("path"));
		if (e.getTagName().equals("Tournament")) {
			readTournament(e, project);
		} else {
			NodeList list = e.getElementsByTagName("Tournament");
			for (int i = 0; i < list.getLength(); i++)
				readTournament((Element) list.item(i), project);
		}
		return project;
	}

	private void readTournament(Element e, NodeData project) {
		Tournament t = new Tournament(project, e.getAttribute("name"));
		Method[] getters = properties();
		for (int i = 0; i < getters.length; i++) {
			String field = field(getters[i]);
			if (e.hasAttribute(field))
				set(t, getters[i], e.getAttribute(field));
		}
		NodeList courts = e.getElementsByTagName("Court");
		for (int i = 0; i < courts.getLength(); i++)
			t.addCourt(new Court(((Element) courts.item(i)).getAttribute("name")));
		NodeList teams = e.getElementsByTagName("Team");
		for (int i = 0; i < teams.getLength(); i++) {
			Element team = (Element) teams.item(i);
			Court court = team.hasAttribute("court") ? t.getCourt(team.getAttribute("court")) : null;
			t.addTeam(new Team(team.getAttribute("name"), court));
		}
		project.getTournaments().addElement(t);
	}

	/** A Tournament element holding the tournament's courts and teams. */
	Element write(Document doc, Tournament t) {
		Element e = doc.createElement("Tournament");
		Method[] getters = properties();
		for (int i = 0; i < getters.length; i++) {
			Object value = invoke(getters[i], t);
			if (value != null)
				e.setAttribute(field(getters[i]), value.toString());
		}
		Court[] courts = t.getCourts();
		for (int i = 0; i < courts.length; i++) {
			Element court = doc.createElement("Court");
			court.setAttribute("name", courts[i].getName());
			e.appendChild(court);
		}
		Team[] teams = t.getTeams();
		for (int i = 0; i < teams.length; i++) {
			Element team = doc.createElement("Team");
			team.setAttribute("name", teams[i].getName());
			if (teams[i].getCourt() != null)
				team.setAttribute("court", teams[i].getCourt().getName());
			e.appendChild(team);
		}
		return e;
	}

	/**
	 * The getters of the tournament's plain fields (text, numbers and switches) that have a setter;
	 * whether it needs saving is not saved.
	 */
	private static Method[] properties() {
		Method[] all = Tournament.class.getMethods();
		java.util.Vector found = new java.util.Vector();
		for (int i = 0; i < all.length; i++) {
			Class type = all[i].getReturnType();
			if (all[i].getParameterCount() != 0 || !(type == String.class || type == int.class || type == boolean.class))
				continue;
			String prop = property(all[i]);
			if (prop == null || prop.equals("Dirty"))
				continue;
			try {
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
		int prefix = n.startsWith("get") || n.startsWith("has") ? 3 : n.startsWith("is") ? 2 : 0;
		return prefix == 0 || n.length() == prefix ? null : n.substring(prefix);
	}

	/** The attribute of a property: the field's name. */
	private static String field(Method getter) {
		String prop = property(getter);
		return Character.toLowerCase(prop.charAt(0)) + prop.substring(1);
	}

	private static void set(Tournament t, Method getter, String text) {
		Class type = getter.getReturnType();
		Object value = type == int.class ? Integer.valueOf(text) : type == boolean.class ? Boolean.valueOf(text) : text;
		try {
			invoke(Tournament.class.getMethod("set" + property(getter), type), t, value);
		} catch (NoSuchMethodException ex) {
			throw new IllegalStateException(ex);
		}
	}

	private static Object invoke(Method m, Tournament t, Object... args) {
		try {
			return m.invoke(t, args);
		} catch (IllegalAccessException | InvocationTargetException ex) {
			throw new IllegalStateException(ex);
		}
	}
}
