package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/** A picture of a tournament's rounds: one bar per round, its matches, the part with results filled. */
class StatusPanel {

	static final int BAR = 16, HEIGHT = 80;

	private final Tournament tournament;
	private final JPanel component = new JPanel(new BorderLayout());
	private final JLabel iconLabel = new JLabel();
	private Image image;

	StatusPanel(Tournament tournament) {
		this.tournament = tournament;
		component.add(iconLabel, BorderLayout.CENTER);
	}

	static JLabel getIconLabel(StatusPanel p) {
		return p.iconLabel;
	}

	static Image getImage(StatusPanel p) {
		return p.image;
	}

	static JComponent getComponent(StatusPanel p) {
		return p.component;
	}

	/** Draws the picture again, busy meanwhile, and shows it once drawn. */
	void refresh() {
		component.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		image = draw(tournament);
		SwingUtilities.invokeLater(new IconUpdateTask(this));
		SwingUtilities.invokeLater(new CursorResetTask(this));
	}

	/** One bar per round as high as its matches; the matches with a result filled. */
	static BufferedImage draw(Tournament t) {
		Match[][] rounds = t.getMatches() == null ? new Match[0][] : t.getMatches();
		int most = 1;
		for (int r = 0; r < rounds.length; r++)
			most = Math.max(most, count(rounds[r], false));
		BufferedImage img = new BufferedImage(Math.max(1, rounds.length) * BAR, HEIGHT, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, img.getWidth(), HEIGHT);
		for (int r = 0; r < rounds.length; r++) {
			int all = count(rounds[r], false) * HEIGHT / most;
			int played = count(rounds[r], true) * HEIGHT / most;
			g.setColor(Color.LIGHT_GRAY);
			g.fillRect(r * BAR + 2, HEIGHT - all, BAR - 4, all);
			g.setColor(Color.BLUE);
			g.fillRect(r * BAR + 2, HEIGHT - played, BAR - 4, played);
		}
		g.dispose();
		return img;
	}

	/** The matches of a round, or only those with a result. */
	static int count(Match[] round, boolean played) {
		int n = 0;
		for (int i = 0; round != null && i < round.length; i++)
			if (round[i] != null && (!played || hasResult(round[i])))
				n++;
		return n;
	}

	/** Whether a match has its result: a score of -1 stands for none. */
	static boolean hasResult(Match m) {
		return m.getFirstScore() >= 0 && m.getSecondScore() >= 0;
	}

	/** "home : away", or nothing before the match has its result. */
	static String resultOf(Match m) {
		return hasResult(m) ? m.getFirstScore() + " : " + m.getSecondScore() : "";
	}
}
