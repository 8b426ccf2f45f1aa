/*
 * Swing panel that edits a tournament's format, teams, courts and dates as comma-separated text,
 * runs ScheduleRunner on them and lists the resulting matches by round in a read-only table.
 * generate writes the fields into the tournament before the run, and the runner's done callback
 * calls update to redraw the table. A static weak map records every view made, so the static
 * update(Tournament) can refresh all views of one tournament. owner is set only by open; without
 * it, save and openFirstMatch do nothing.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;
import java.util.Vector;
import java.util.WeakHashMap;

import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import app.ui.ZebraCellRenderer;

/**
 * A tournament's schedule: its teams, courts, dates and format, a button that
 * generates the schedule, and the matches by round with their time, court and teams.
 */
class ScheduleView extends JPanel {

    /** Captions of the formats, by ScheduleRunner's numbers. */
    static final String[] FORMATS = {"Round robin", "Round robin, fixed rounds", "Pairings", "Knockout",
            "Double knockout", "Seeded rounds", "Group against group", "Plan"};

    /**
     * The same pattern formats the dates field, parses it in generate and appears in the field's
     * label.
     */
    private static final String DATE = "yyyy-MM-dd";

    /** The schedule views made: a match dialog that saves shows its change in those of its tournament. */
    private static final Map views = new WeakHashMap();

    private final Tournament tournament;
    private Environment owner;
    private final JComboBox format = new JComboBox(FORMATS);
    private final JTextField teams = new JTextField(30);
    private final JTextField courts = new JTextField(30);
    private final JTextField dates = new JTextField(30);
    private final JLabel message = new JLabel(" ");
    private final DefaultTableModel rows = new DefaultTableModel(
            new Object[] {"Round", "Date", "Time", "Court", "Home", "Away"}, 0) {
        public boolean isCellEditable(int row, int column) {
            return false;
        }
    };

    ScheduleView(final Tournament tournament) {
        super(new BorderLayout());
        this.tournament = tournament;
        final JPanel fields = new JPanel(new GridLayout(0, 2));
        fields.add(new JLabel("Format"));
        fields.add(this.format);
        fields.add(new JLabel("Teams"));
        fields.add(this.teams);
        fields.add(new JLabel("Courts"));
        fields.add(this.courts);
        fields.add(new JLabel("Dates (" + DATE + ")"));
        fields.add(this.dates);
        final ActionHandler handler = new ActionHandler(this);
        final JPanel buttons = new JPanel(new FlowLayout(FlowLayout.LEFT));
        buttons.add(WindowUtil.button("Generate schedule", new ActionHandlerListener(handler)));
        buttons.add(WindowUtil.button("First match...", new FirstMatchListener(handler)));
        buttons.add(WindowUtil.button("Save", new FlushListener(handler)));
        buttons.add(WindowUtil.button("Close", new CloseDialogAction(handler)));
        buttons.add(this.message);
        final JPanel top = new JPanel(new BorderLayout());
        top.add(fields, BorderLayout.CENTER);
        top.add(buttons, BorderLayout.SOUTH);
        add(top, BorderLayout.NORTH);
        final JTable table = new JTable(this.rows);
        table.setDefaultRenderer(Object.class, new ZebraCellRenderer());
        add(new JScrollPane(table), BorderLayout.CENTER);
        add(new CheckPanel(tournament, this::update), BorderLayout.SOUTH);
        // A mode with no caption leaves the combo on its first entry, so a later generate stores
        // format 0.
        if (tournament.getMode() < FORMATS.length) {
            this.format.setSelectedIndex(tournament.getMode());
        }
        // The fields show each item's toString joined by names, and generate splits the text back
        // into names to look items up.
        this.teams.setText(names(tournament.getTeams()));
        this.courts.setText(names(tournament.getCourts()));
        final SimpleDateFormat day = new SimpleDateFormat(DATE);
        final CalendarValue[] given = tournament.getDates();
        final StringBuffer text = new StringBuffer();
        for (int i = 0; i < given.length; ++i) {
            text.append(i == 0 ? "" : ", ").append(day.format(given[i].getTime()));
        }
        this.dates.setText(text.toString());
        update();
        // The value is unused. Weak keys let a view that is no longer referenced be collected
        // without removing it by hand.
        views.put(this, null);
    }

    /** Shows the matches again in every schedule view of the tournament, after a match dialog saved. */
    static void update(final Tournament tournament) {
        // Iterates a snapshot of the keys, so views added or collected while the loop runs do not
        // disturb it.
        for (final Object view : views.keySet().toArray()) {
            // Compares by identity: only views of this exact tournament object refresh.
            if (((ScheduleView) view).tournament == tournament) {
                ((ScheduleView) view).update();
            }
        }
    }

    /** Opens a window with the schedule of the tournament, whose match dialogs belong to the main window. */
    static JFrame open(final Tournament tournament, final Environment owner) {
        final JFrame frame = new JFrame(tournament.getName());
        final ScheduleView view = new ScheduleView(tournament);
        view.owner = owner;
        frame.getContentPane().add(view);
        frame.setSize(700, 450);
        frame.setLocationRelativeTo(null);
        frame.setVisible(true);
        return frame;
    }

    /** Saves the tournament into its project's folder. */
    void save() {
        if (this.owner instanceof AppModel) {
            ((AppModel) this.owner).save(this.tournament);
        }
    }

    /** Takes the fields into the tournament (teams and courts it lacks are added, dates it has keep their hour) and runs the schedule. */
    void generate() {
        // Courts are added first, so the new teams below can each be given one.
        final String[] courtNames = split(this.courts.getText());
        for (int i = 0; i < courtNames.length; ++i) {
            // Only names not yet present are added. A name deleted from a field removes nothing
            // from the tournament.
            if (this.tournament.getCourt(courtNames[i]) == null) {
                this.tournament.addCourt(new Court(courtNames[i]));
            }
        }
        final Court[] all = this.tournament.getCourts();
        final String[] teamNames = split(this.teams.getText());
        for (int i = 0; i < teamNames.length; ++i) {
            if (this.tournament.getTeam(teamNames[i]) == null) {
                // The court is picked by the name's position among all typed names, modulo the
                // court count. With courts A and B and teams x, y, z, team z (index 2) gets A.
                // With no courts the team gets null.
                this.tournament.addTeam(new Team(teamNames[i], all.length == 0 ? null : all[i % all.length]));
            }
        }
        final String[] dateTexts = split(this.dates.getText());
        final Vector given = new Vector();
        final SimpleDateFormat day = new SimpleDateFormat(DATE);
        try {
            for (int i = 0; i < dateTexts.length; ++i) {
                // The date is rebuilt from year, month and day only, dropping any time of day.
                final Calendar c = Calendar.getInstance();
                c.setTime(day.parse(dateTexts[i]));
                CalendarValue date = new CalendarValue(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
                // A stored date on the same day replaces the parsed one, so its hour survives. If
                // several stored dates fall on that day, the last one wins.
                for (final CalendarValue had : this.tournament.getDates()) {
                    date = ScheduleRunner.sameDay(had, date) ? had : date;
                }
                given.addElement(date);
            }
        } catch (final ParseException e) {
            // One bad date stops generate before any date or format is stored, but courts and
            // teams added above remain.
            this.message.setText("Date? " + e.getMessage());
            return;
        }
        final CalendarValue[] values = new CalendarValue[given.size()];
        given.copyInto(values);
        this.tournament.setDates(values);
        this.tournament.setFormat(this.format.getSelectedIndex());
        // ScheduleRunner.execute logs a ScheduleException's message instead of throwing it, so a
        // longer log after the run is the only sign of failure here.
        final int messages = this.tournament.getMessageLog().getMessages().size();
        // done runs even when generation fails, so the table is redrawn either way.
        new ScheduleRunner(() -> this.tournament, t -> update()).execute();
        if (this.tournament.getMessageLog().getMessages().size() > messages) {
            this.message.setText("No schedule: it needs two teams, a court and a date");
        }
    }

    /** Opens the match dialog of the schedule's first match. */
    void openFirstMatch() {
        if (this.owner != null) {
            Environment.getStore(this.owner).show(this.tournament);
            new FindFirstPlanTask(this.owner).run();
        }
    }

    /** Shows the tournament's matches by round. */
    void update() {
        this.rows.setRowCount(0);
        final Match[][] rounds = this.tournament.getMatches();
        // No schedule yet: the table stays empty, and the label is set to a space rather than
        // empty text.
        if (rounds == null) {
            this.message.setText(" ");
            return;
        }
        final DateFormat day = DateFormat.getDateInstance(DateFormat.MEDIUM);
        int count = 0;
        // The shown round is the array index plus 1. Schedules from ScheduleRunner.byDay hold one
        // day per round.
        for (int r = 0; r < rounds.length; ++r) {
            for (int m = 0; m < rounds[r].length; ++m) {
                final Match match = rounds[r][m];
                if (match == null) {
                    continue;
                }
                // The slot and both teams are read without null checks, so every non-null match
                // must have them. Only the court may be missing.
                final Date start = match.getSlot().getTime();
                this.rows.addRow(new Object[] {Integer.valueOf(r + 1), day.format(start), match.getSlot().toTimeString(),
                        match.getCourt() == null ? "" : match.getCourt().getName(), match.getFirstTeam().getName(),
                        match.getSecondTeam().getName()});
                ++count;
            }
        }
        this.message.setText(count + " matches");
    }

    int getRowCount() {
        return this.rows.getRowCount();
    }

    Object getValueAt(final int row, final int column) {
        return this.rows.getValueAt(row, column);
    }

    /**
     * Joins with ", ", which split accepts, so the field text turns back into the same names.
     */
    private static String names(final Object[] items) {
        final StringBuffer text = new StringBuffer();
        for (int i = 0; i < items.length; ++i) {
            text.append(i == 0 ? "" : ", ").append(items[i]);
        }
        return text.toString();
    }

    /**
     * Splits on commas, trims each part and drops empty ones: "a, ,b," gives a and b. A name
     * therefore cannot contain a comma.
     */
    private static String[] split(final String text) {
        final Vector parts = new Vector();
        final String[] all = text.split(",");
        for (int i = 0; i < all.length; ++i) {
            if (all[i].trim().length() > 0) {
                parts.addElement(all[i].trim());
            }
        }
        final String[] result = new String[parts.size()];
        parts.copyInto(result);
        return result;
    }
}
