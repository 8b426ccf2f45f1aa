package unnamed;

import java.awt.Desktop;
import java.awt.Frame;
import java.util.Vector;

import javax.swing.SwingUtilities;

/** Starts the program and keeps its frames; frame 0 is the main window. */
public class AppController {

	private static AppController instance;

	private final Frames frames = new Frames();

	/** The frames the program registered, by number. */
	static class Frames {
		private final Vector list = new Vector();

		Frame getFrame(int i) {
			return (Frame) list.elementAt(i);
		}

		int addFrame(Frame f) {
			list.addElement(f);
			return list.size() - 1;
		}

		void removeFrame(Frame f) {
			list.removeElement(f);
		}

		int size() {
			return list.size();
		}
	}

	public static void main(String[] args) {
		SwingUtilities.invokeLater(AppController::start);
	}

	/** Creates the main window, registers it as frame 0 and shows it. */
	static AppModel start() {
		AppModel model = new AppModel();
		getInstance(true).getFrames().addFrame(model);
		registerHandlers(model);
		model.setVisible(true);
		return model;
	}

	/** Lets the desktop quit the program and open files in it, where it supports that. */
	static void registerHandlers(AppModel model) {
		if (!Desktop.isDesktopSupported())
			return;
		Desktop d = Desktop.getDesktop();
		if (d.isSupported(Desktop.Action.APP_QUIT_HANDLER))
			d.setQuitHandler(new QuitRequestHandler(model));
		if (d.isSupported(Desktop.Action.APP_OPEN_FILE))
			d.setOpenFileHandler(new FileOpenHandler(model));
	}

	static AppController getInstance(boolean create) {
		if (instance == null && create)
			instance = new AppController();
		return instance;
	}

	Frames getFrames() {
		return frames;
	}

	/** Rebuilds every main window after the settings changed. */
	static void reinitialize() {
		Frames f = getInstance(true).getFrames();
		for (int i = 0; i < f.size(); i++)
			if (f.getFrame(i) instanceof MainWindow)
				((MainWindow) f.getFrame(i)).rebuild();
	}

	/** Reads every open project again from disk. */
	static void reload() {
		Frames f = getInstance(true).getFrames();
		for (int i = 0; i < f.size(); i++)
			if (f.getFrame(i) instanceof AppModel)
				((AppModel) f.getFrame(i)).reloadAll();
	}

	/** Shows the current data again in every main window. */
	static void refresh() {
		Frames f = getInstance(true).getFrames();
		for (int i = 0; i < f.size(); i++)
			if (f.getFrame(i) instanceof MainWindow)
				((MainWindow) f.getFrame(i)).refresh();
	}
}
