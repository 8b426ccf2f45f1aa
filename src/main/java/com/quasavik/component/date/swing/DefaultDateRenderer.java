package com.quasavik.component.date.swing;

import com.quasavik.component.date.DateSelectionModel;

import java.awt.Color;
import java.awt.Component;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.util.Calendar;
import java.util.Date;

import javax.swing.JLabel;

/**
 * Default date renderer class renders the day of a date on a
 * {@link com.quasavik.component.date.swing.JMonth month}.<br/>
 * The day will be centered horizontally & vertically in the cell.<br/>
 * If the date is a selected date, then the selection will be
 * painted using the {@link JMonth#getTitleBackground()} color.
 */
public class DefaultDateRenderer extends JLabel implements DateRenderer {

    /**
     * Text for a date cell without a date
     */
    private static String emptyText = decode("");

    /**
     * Instance JMonth that is currently rendering dates for itself
     */
    protected JMonth month;

    /**
     * Instance Date in the cell that is currently rendered
     */
    protected Date date;

    /**
     * Constructor
     */
    public DefaultDateRenderer() {
        super();
        setOpaque(false);
    }

	/**
	 * Will render a <code>date</code> on a specified <code>month</code>.
	 * The render is a {@link JLabel} component with its text property assigned
	 * to the numeric day of the given <code>date</code>.
	 *
	 * @param month    display month
	 * @param date 	   day from the month
	 * @return the <code>JLabel</code> component that renders the day
	 */
    public Component getDateRendererComponent(JMonth month, Date date) {
        boolean flowFlag = JDateComponent.flowFlag;
        if (date == null) {
            this.date = null;
            setText(emptyText);
            return this;
        }

        this.month = month;
        setFont(month.getFont());
        setHorizontalAlignment(CENTER);

        Calendar cal = month.getCalendar();
        cal.setTime(date);
        this.date = date;

        setText(cal.get(Calendar.DAY_OF_MONTH) + "");

        if (month.getMonthModel().isTrailingNext(date)) {
            if (month.isTrailingNextEnabled()) {
                setForeground(month.getTrailingForeground());
                if (!flowFlag) {
                    return this;
                }
            }
            setForeground(month.getMonthBackground());
            if (!flowFlag) {
                return this;
            }
        }
        if (month.getMonthModel().isTrailingPrevious(date)) {
            if (month.isTrailingPreviousEnabled()) {
                setForeground(month.getTrailingForeground());
                if (!flowFlag) {
                    return this;
                }
            }
            setForeground(month.getMonthBackground());
            if (!flowFlag) {
                return this;
            }
        }
        setForeground(month.getForeground());
        return this;
    }

    /**
     * Paints the selection, the "today" marker, the day text and, for dates
     * that cannot be selected, a cross.
     *
     * @param g graphics to paint on
     * @see #paintDisabled(java.awt.Graphics)
     * @see #paintSelected(java.awt.Graphics)
     */
    public void paint(Graphics g) {

        Color old = g.getColor();
        if (date != null && ((month.getMonthModel().isTrailingNext(date) && month.isTrailingNextEnabled()) ||
                (month.getMonthModel().isTrailingPrevious(date) && month.isTrailingPreviousEnabled()) ||
                (!(month.getMonthModel().isTrailingPrevious(date) || month.getMonthModel().isTrailingNext(date))))) {
            DateSelectionModel model = month.getDateSelectionModel();
            if (model.isDateSelected(date)) {
                setForeground(month.getTitleForeground());
                paintSelected(g);
            }

            if (month.getMonthModel().isToday(date)) {

                paintToday(g);
            }

            g.setColor(getForeground());
            FontMetrics fm = g.getFontMetrics(getFont());
            int width = fm.stringWidth(getText());

            g.drawString(getText(), (getWidth() - width) / 2, (getHeight() - fm.getHeight()) / 2 + fm.getAscent());

            if (!model.isDateSelectable(date)) {
                paintDisabled(g);
            }
        }
        g.setColor(old);
    }

    /**
     * This method will paint a filled oval to indicate a selected day.
     *
     * @param g graphics to paint on
     */
    protected void paintSelected(Graphics g) {
        g.setColor(month.getTitleBackground());
        g.fillOval(1, 1, getWidth() - 1, getHeight() - 1);
    }

    /**
     * This methods draws a circle around the "today" date
     *
     * @param g graphics to paint on
     */
    protected void paintToday(Graphics g) {
        g.setColor(Color.RED);
        g.drawOval(1, 1, getWidth() - 2, getHeight() - 2);
    }

    /**
     * This methods draws a red cross on a date that cannot be selected
     *
     * @param g graphics to paint on
     */
    protected void paintDisabled(Graphics g) {
        g.setColor(Color.RED);
        g.drawLine(3, 3, getWidth() - 3, getHeight() - 3);
        g.drawLine(getWidth() - 3, 3, 3, getHeight() - 3);
    }

    /**
     * Restores a string stored in encoded form.
     */
    private static String decode(String text) {
        char[] chars = text.toCharArray();
        int i = 0;
        if (chars.length > 0) do {
            int key;
            switch (i % 5) {
                case 0:
                    key = 79;
                    break;
                case 1:
                    key = 61;
                    break;
                case 2:
                    key = 96;
                    break;
                case 3:
                    key = 77;
                    break;
                default:
                    key = 34;
                    break;
            }
            chars[i] ^= key;
            i++;
        } while (i < chars.length);
        return new String(chars).intern();
    }

}
