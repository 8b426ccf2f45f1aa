package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * On a change of the date or the time format: keeps the formats, then checks the format against its
 * sample field.
 */
class FormatCheckAction implements ActionListener {
    private final DateEntryPanel owner;
    private final JTextField sample;
    private final JLabel status;
    private final boolean time;

    FormatCheckAction(DateEntryPanel owner, JTextField sample, JLabel status, boolean time) {
        this.owner = owner;
        this.sample = sample;
        this.status = status;
        this.time = time;
    }

    public void actionPerformed(ActionEvent e) {
        owner.saveToSettings();
        ProfileSettings settings = DateEntryPanel.getSettings(owner);
        check(time ? settings.getTimeFormat() : settings.getDateFormat(), sample, status);
    }

    /**
     * Shows in the status line what the pattern reads from the sample (date and time in full), or,
     * with no sample, the present moment written in the pattern; else why the pattern or the
     * sample fails.
     */
    static void check(String pattern, JTextField sample, JLabel status) {
        try {
            SimpleDateFormat format = new SimpleDateFormat(pattern);
            String text = sample.getText().trim();
            if (text.length() == 0)
                status.setText(format.format(new Date()));
            else
                status.setText(DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(format.parse(text)));
        } catch (ParseException ex) {
            status.setText(ex.getMessage());
        } catch (IllegalArgumentException ex) {
            status.setText(ex.getMessage());
        }
    }
}
