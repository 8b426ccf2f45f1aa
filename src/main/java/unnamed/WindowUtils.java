package unnamed;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;

import javax.swing.SwingUtilities;

/** Finds the frame and the modality of the window a component lives in. */
public class WindowUtils {

	/** The frame that holds the component, directly or through its windows' owners; null if none. */
	public static Frame findFrame(Component c) {
		Window w = c instanceof Window ? (Window) c : SwingUtilities.getWindowAncestor(c);
		while (w != null && !(w instanceof Frame)) {
			w = w.getOwner();
		}
		return (Frame) w;
	}

	/** Whether the component lives in a modal dialog. */
	public static boolean isModal(Component c) {
		Window w = c instanceof Window ? (Window) c : SwingUtilities.getWindowAncestor(c);
		return w instanceof Dialog && ((Dialog) w).isModal();
	}
}
