/*
 * Places a MonthTable in a scroll pane with a WeekList as its row header and no scroll bars, and
 * passes enabled state, colours, fonts and grid settings on to both children. The month's dates
 * orientation decides which header holds what. With orientation 0 the table has weeks as rows, so
 * week numbers go in the row header and day names in the table's column header. Any other
 * orientation swaps the two. The refresh methods also use the orientation to send each request to
 * the table or to the row header.
 */
package com.quasavik.component.date.swing.plaf.basic;

import com.quasavik.component.date.swing.JMonth;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.BorderFactory;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JViewport;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.LineBorder;
import javax.swing.plaf.UIResource;

class MonthScrollPane extends JScrollPane {
  private JMonth month;
  private MonthTable table;
  private WeekList rowHeader;
  private static String propertyName = decode("");

  public MonthScrollPane(JMonth month) {
    this.month = month;
    rowHeader = new WeekList(this.month);
    table = new MonthTable(this.month);

    setViewportView(table);
    setRowHeaderView(rowHeader);

    // The row header viewport is made non-opaque so the scroll pane's background shows behind the
    // week list.
    getRowHeader().setOpaque(false);

    setAutoscrolls(false);
    setOpaque(true);
    setBorder(BorderFactory.createEmptyBorder());
    setViewportBorder(BorderFactory.createEmptyBorder());
    setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
    setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

    addPropertyChangeListener(propertyName, new PropertyChangeListener() {
      public void propertyChange(PropertyChangeEvent e) {
        updateFont();
      }
    });

    table.addComponentListener(new ComponentAdapter() {
      public void componentResized(ComponentEvent e) {
        // Each time the table is resized, the list's cell height is set to the table's row height,
        // so every week label stays level with its table row.
        rowHeader.setFixedCellHeight(table.getRowHeight());
      }
    });
  }

  public void setEnabled(boolean enabled) {
    super.setEnabled(enabled);
    rowHeader.setEnabled(enabled);
    table.setEnabled(enabled);
  }

  protected JViewport createViewport() {
    return new JViewport() {
      protected void paintComponent(Graphics g) {
        super.paintComponent(g);

        Color color = g.getColor();
        Font font = g.getFont();
        g.setColor(month.getForeground());
        g.setFont(month.getFont().deriveFont(Font.BOLD));

        g.setFont(font);
        g.setColor(color);
      }
    };
  }

  public JScrollBar createVerticalScrollBar() {
    return new MonthScrollBar();
  }

  public JScrollBar createHorizontalScrollBar() {
    return new MonthScrollBar();
  }

  public void showWeekNumbers(boolean show) {
    // Outside orientation 0 the table's columns are weeks, so its column header shows the week
    // numbers.
    if (month.getDatesOrientation() == 0) {
      if (show) {
        setRowHeaderView(rowHeader);
        getRowHeader().setOpaque(false);
      } else {
        setRowHeaderView(null);
      }
    } else {
      if (show) {
        setColumnHeaderView(table.getTableHeader());
      } else {
        setColumnHeaderView(null);
      }
    }
  }

  public void showWeekNames(boolean show) {
    // This mirrors showWeekNumbers: the day names go in the column header only when weeks are
    // rows.
    if (month.getDatesOrientation() == 0) {
      if (show) {
        setColumnHeaderView(table.getTableHeader());
      } else {
        setColumnHeaderView(null);
      }
    } else {
      if (show) {
        setRowHeaderView(rowHeader);
        getRowHeader().setOpaque(false);
      } else {
        setRowHeaderView(null);
      }
    }
  }

  public void showHorizontalLines(boolean show) {
    table.setShowHorizontalLines(show);
    // updateGridBorder reads visibility from the month rather than the table, so the month's flags
    // must already hold the new value when this runs.
    updateGridBorder();
  }

  public void showVerticalLines(boolean show) {
    table.setShowVerticalLines(show);
    updateGridBorder();
  }

  public void setForeground(Color fg) {
    super.setForeground(fg);
    // The null checks are needed because the superclass constructor can set colours while
    // installing its UI, before table and rowHeader are assigned.
    if (rowHeader != null) rowHeader.setForeground(fg);
    if (table != null) {
      table.getTableHeader().setForeground(fg);
      table.setForeground(fg);
      table.repaint();
    }
  }

  public void setBackground(Color bg) {
    super.setBackground(bg);
    getViewport().setBackground(bg);
    if (rowHeader != null) {
      rowHeader.setBackground(bg);
      rowHeader.repaint();
    }
    if (table != null) {
      table.setBackground(bg);
      table.getTableHeader().setBackground(bg);
    }
  }

  public void setGridColor(Color gridColor) {
    table.setGridColor(gridColor);
    // The border takes its colour from month.getGridColor(), not from gridColor, so the month must
    // already hold the new colour.
    updateGridBorder();
  }

  private void updateGridBorder() {
    // A single line border around the table is drawn whenever either kind of grid line is visible.
    if (month.isHorizontalLinesVisible() || month.isVerticalLinesVisible()) {
      table.setBorder(new LineBorder(month.getGridColor()));
    } else {
      table.setBorder(null);
    }
  }

  private void updateFont() {
    Font font = getFont();
    // deriveFont returns a plain Font, so the children see an explicitly set font, and a
    // look-and-feel update, which only replaces null or UIResource fonts, leaves it in place.
    if (font instanceof UIResource) font = font.deriveFont(font.getStyle());
    table.setFont(font);
    table.getTableHeader().setFont(font);
    rowHeader.setFont(font);
  }

  public void refreshAll() {
    // Rebuilding can change the orientation, so header visibility is applied again afterwards to
    // put each header in the right slot.
    table.rebuild();
    rowHeader.refresh();
    showWeekNames(month.isWeekNamesVisible());
    showWeekNumbers(month.isWeekNumbersVisible());
  }

  public void refreshTableData() {
    if (month.getDatesOrientation() == 0)
      table.refreshDates();
    else
      rowHeader.refresh();
  }

  public void refreshRowHeader() {
    if (month.getDatesOrientation() == 0)
      rowHeader.refresh();
    else
      table.refreshDates();
  }

  public void refreshTableHeader() {
    table.refreshHeaders();
  }

  /**
   * Children are repainted too, with null checks because repaint can be called while the
   * superclass is still being constructed.
   */
  public void repaint() {
    super.repaint();

    if (table != null) {
      table.repaint();
      table.getTableHeader().repaint();
    }
    if (rowHeader != null) rowHeader.repaint();
  }

  // XOR-decodes an obfuscated string literal with a repeating five-value mask
  private static String decode(String s) {
    char[] chars = s.toCharArray();
    for (int i = 0; i < chars.length; i++) {
      int mask;
      switch (i % 5) {
        case 0:
          mask = 33;
          break;
        case 1:
          mask = 47;
          break;
        case 2:
          mask = 29;
          break;
        case 3:
          mask = 41;
          break;
        default:
          mask = 85;
          break;
      }
      chars[i] = (char) (chars[i] ^ mask);
    }
    return new String(chars).intern();
  }
}
