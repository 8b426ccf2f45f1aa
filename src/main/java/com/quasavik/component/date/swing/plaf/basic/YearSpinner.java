/*
 * Builds a compact year spinner: a right-aligned label shows the JMonth's year, with small up and
 * down arrow buttons stacked beside it. Holding the left button down on an arrow starts a
 * repeating Swing timer that fires the action given to setUpAction or setDownAction, and releasing
 * the button stops it. The label is refreshed both by a month-model listener and by a
 * MonthPropertyListener that reaches it through getYearLabel.
 */
package com.quasavik.component.date.swing.plaf.basic;

import com.quasavik.component.date.swing.JMonth;
import com.quasavik.component.date.swing.event.MonthModelAdapter;
import com.quasavik.component.date.swing.event.MonthModelEvent;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Action;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.plaf.basic.BasicArrowButton;

class YearSpinner extends JPanel {
    private JLabel yearLabel;
    private BasicArrowButton upButton;
    private BasicArrowButton downButton;
    /**
     * Both timers wait 300 ms after a press and then fire every 60 ms, so holding for one second
     * gives about 12 timer ticks.
     */
    private Timer upTimer = new Timer(60, null);
    private Timer downTimer;

    /**
     * The timers start with no listener, so holding an arrow does nothing until setUpAction or
     * setDownAction is called.
     */
    public YearSpinner(final JMonth month) {
        super();
        upTimer.setInitialDelay(300);
        downTimer = new Timer(60, null);
        downTimer.setInitialDelay(300);

        yearLabel = new JLabel();
        yearLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        yearLabel.setText("" + month.getYear());
        yearLabel.setBorder(null);
        upButton = new BasicArrowButton(SwingConstants.NORTH) {
            public Dimension getPreferredSize() {
                // Each arrow takes half the label's preferred height, so the two stacked arrows
                // together match it; a 20-pixel label gives 16-by-10 arrows.
                return new Dimension(16, yearLabel.getPreferredSize().height / 2);
            }
        };
        upButton.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                // Only a left press on an enabled button starts repeating; release stops the timer
                // unconditionally, which has no effect if it never started.
                if (SwingUtilities.isLeftMouseButton(e) && e.getComponent().isEnabled()) {
                    upTimer.start();
                }
            }

            public void mouseReleased(MouseEvent e) {
                upTimer.stop();
            }
        });
        downButton = new BasicArrowButton(SwingConstants.SOUTH) {
            public Dimension getPreferredSize() {
                return new Dimension(16, yearLabel.getPreferredSize().height / 2);
            }
        };
        downButton.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                if (SwingUtilities.isLeftMouseButton(e) && e.getComponent().isEnabled()) {
                    downTimer.start();
                }
            }

            public void mouseReleased(MouseEvent e) {
                downTimer.stop();
            }
        });
        setLayout(new GridBagLayout());
        // The label spans both rows and takes all extra width (weightx 1), while the arrow column
        // keeps its preferred width and stretches vertically.
        add(yearLabel, new GridBagConstraints(0, 0, 1, 2, 1, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
        add(upButton, new GridBagConstraints(1, 0, 1, 1, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.VERTICAL, new Insets(0, 0, 0, 0), 0, 0));
        add(downButton, new GridBagConstraints(1, 1, 1, 1, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.VERTICAL, new Insets(0, 0, 0, 0), 0, 0));
        month.addMonthModelListener(new MonthModelAdapter() {
            public void monthChanged(MonthModelEvent e) {
                yearLabel.setText(month.getYear() + "");
            }
        });

        month.addPropertyChangeListener(new MonthPropertyListener(this, month));
    }

    public void setFont(Font font) {
        // setFont can run from the superclass constructor before yearLabel is assigned, hence the
        // check; the font goes only to the label.
        if (yearLabel != null) {
            yearLabel.setFont(font);
        }
    }

    public void setUpAction(Action action) {
        upButton.setAction(action);
        // The same action runs for a button click and for each timer tick, so every tick acts as
        // one more click.
        upTimer.addActionListener(action);
    }

    public void setDownAction(Action action) {
        downButton.setAction(action);
        downTimer.addActionListener(action);
    }

    /**
     * Each running timer first gets one immediate click of its button, firing that button's action
     * once, and is then stopped; idle timers are left alone.
     */
    public void stopTimers() {
        if (upTimer.isRunning()) {
            upButton.doClick(0);
            upTimer.stop();
        }
        if (downTimer.isRunning()) {
            downButton.doClick(0);
            downTimer.stop();
        }
    }

    /**
     * Package-private so MonthPropertyListener can set the label text.
     */
    JLabel getYearLabel() {
        return yearLabel;
    }
}
