package unnamed;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Vector;

import javax.help.HelpBroker;
import javax.help.HelpSet;
import javax.help.HelpSetException;
import javax.swing.JButton;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

/**
 * Places windows and holds the help broker; as the view manager of a main window it keeps one
 * ProjectView per tournament and saves each tournament as a file in its project's folder.
 */
public class WindowUtil {

	/** The program's help, the plainest HelpSet. */
	public static final HelpBroker helpBroker = createHelpBroker();

	/** The ending of a tournament's file. */
	static final String SUFFIX = ".xml";

	/** The file in a project's folder that keeps the project's name (no tournament's file has this name). */
	static final String PROJECT = "NodeData";

	private final AppModel model;
	private final Hashtable views = new Hashtable();

	WindowUtil(AppModel model) {
		this.model = model;
	}

	/** The main window this view manager works for. */
	AppModel getModel() {
		return model;
	}

	private static HelpBroker createHelpBroker() {
		ClassLoader cl = WindowUtil.class.getClassLoader();
		URL url = HelpSet.findHelpSet(cl, "help/help.hs");
		try {
			return new HelpSet(cl, url).createHelpBroker();
		} catch (HelpSetException ex) {
			throw new IllegalStateException(ex);
		}
	}

	/** A button with its caption and listener. */
	static JButton button(String caption, ActionListener listener) {
		JButton b = new JButton(caption);
		b.addActionListener(listener);
		return b;
	}

	/** Puts a window in the middle of the screen. */
	public static void center(Window w) {
		Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension size = w.getSize();
		w.setLocation(Math.max(0, (screen.width - size.width) / 2), Math.max(0, (screen.height - size.height) / 2));
	}

	/** Puts a window in the middle of the screen and shows it. */
	public static void show(Window w) {
		center(w);
		w.setVisible(true);
	}

	/** The folder of the current project of the main window, ending in a separator; null if none. */
	public static String getScheduleDirectory() {
		AppController app = AppController.getInstance(false);
		if (app == null || app.getFrames().size() == 0)
			return null;
		Frame f = app.getFrames().getFrame(0);
		if (!(f instanceof AppModel) || ((AppModel) f).getCurrent() == null)
			return null;
		return ((AppModel) f).getCurrent().getPath() + File.separator;
	}

	// ---- the view manager

	/** A new view of a tournament saved in a project folder. */
	ProjectView createView(Tournament t, File dir) {
		return new ProjectView(new ProjectModel(this, t, dir));
	}

	/** Keeps the view of a tournament and saves the tournament into the folder. */
	void attachView(Tournament t, File dir, ProjectView view) {
		views.put(t, view);
		ViewRegistry.register(view);
		save(t, dir);
	}

	/** The view of a tournament; null if none was attached. */
	ProjectView getView(Tournament t) {
		return (ProjectView) views.get(t);
	}

	/** The file a tournament is saved in. */
	static File fileOf(Tournament t, File dir) {
		return new File(dir, DateFormats.toFileName(t.getName()) + SUFFIX);
	}

	/** Saves a tournament as a file in a project's folder. */
	void save(Tournament t, File dir) {
		try {
			dir.mkdirs();
			Document doc = newDocument();
			doc.appendChild(new XmlMapper().write(doc, t));
			write(doc, fileOf(t, dir));
			t.setDirty(false);
		} catch (TransformerException | ParserConfigurationException ex) {
			throw new IllegalStateException(ex);
		}
	}

	/** Saves a project's name into its folder, as a NodeData element. */
	void save(NodeData project) {
		try {
			new File(project.getPath()).mkdirs();
			Document doc = newDocument();
			Element e = doc.createElement("NodeData");
			e.setAttribute("name", project.getName());
			doc.appendChild(e);
			write(doc, new File(project.getPath(), PROJECT));
		} catch (TransformerException | ParserConfigurationException ex) {
			throw new IllegalStateException(ex);
		}
	}

	private static void write(Document doc, File file) throws TransformerException {
		Transformer tr = TransformerFactory.newInstance().newTransformer();
		tr.setOutputProperty(OutputKeys.INDENT, "yes");
		tr.transform(new DOMSource(doc), new StreamResult(file));
	}

	/**
	 * The project in a folder, with the tournaments of its files; it takes the name saved in the
	 * folder, else the folder's name.
	 */
	NodeData read(File dir) throws IOException {
		NodeData project = new NodeData(dir.getName(), dir.getPath());
		File[] files = dir.listFiles();
		if (files == null)
			throw new IOException(dir.getPath());
		Arrays.sort(files);
		try {
			DocumentBuilder builder = newBuilder();
			if (new File(dir, PROJECT).isFile())
				new XmlMapper(project).read(builder.parse(new File(dir, PROJECT)).getDocumentElement());
			for (int i = 0; i < files.length; i++)
				if (files[i].isFile() && files[i].getName().endsWith(SUFFIX))
					new XmlMapper(project).read(builder.parse(files[i]).getDocumentElement());
		} catch (SAXException | ParserConfigurationException ex) {
			throw new IOException(ex.getMessage(), ex);
		}
		return project;
	}

	/** A copy of a project in another folder, with copies of its tournaments; it takes the folder's name. */
	NodeData copy(NodeData project, File dir) {
		NodeData copy = new NodeData(dir.getName(), dir.getPath());
		try {
			Document doc = newDocument();
			Vector tournaments = project.getTournaments();
			for (int i = 0; i < tournaments.size(); i++)
				new XmlMapper(copy).read(new XmlMapper().write(doc, (Tournament) tournaments.elementAt(i)));
		} catch (ParserConfigurationException ex) {
			throw new IllegalStateException(ex);
		}
		return copy;
	}

	private static Document newDocument() throws ParserConfigurationException {
		return newBuilder().newDocument();
	}

	private static DocumentBuilder newBuilder() throws ParserConfigurationException {
		DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
		f.setFeature("http://xml.org/sax/features/external-general-entities", false);
		f.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		return f.newDocumentBuilder();
	}
}
