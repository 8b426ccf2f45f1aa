package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DateFormat;
import java.text.ParseException;

import javax.swing.JLabel;

/**
 * Keeps the formats, checks the date and time samples, builds a match from the sample record and
 * shows it with the record formatted back from it.
 */
class ApplyAction implements ActionListener {
    private final DateEntryPanel owner;

    ApplyAction(DateEntryPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        owner.saveToSettings();
        ProfileSettings settings = DateEntryPanel.getSettings(owner);
        FormatCheckAction.check(settings.getDateFormat(), DateEntryPanel.getDateSampleField(owner), DateEntryPanel.getFirstStatusLabel(owner));
        FormatCheckAction.check(settings.getTimeFormat(), DateEntryPanel.getTimeSampleField(owner), DateEntryPanel.getSecondStatusLabel(owner));
        JLabel status = DateEntryPanel.getThirdStatusLabel(owner);
        try {
            Match match = owner.buildRecord(DateEntryPanel.getValueField(owner).getText());
            status.setText(describe(match) + "   " + DateEntryPanel.formatRecord(match, settings));
        } catch (ParseException ex) {
            status.setText(ex.getMessage());
        } catch (IllegalArgumentException ex) {
            status.setText(ex.getMessage());
        }
    }

    /** Start, court and teams of a match. */
    static String describe(Match match) {
        return DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(match.getSlot().getTime())
                + ", " + match.getCourt().getName() + ": " + match.getFirstTeam().getName()
                + " - " + match.getSecondTeam().getName();
    }
}
