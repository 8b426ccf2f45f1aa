package unnamed;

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
		e.setAttribute("name", t.getName());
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
}
