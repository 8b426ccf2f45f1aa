package com.quasavik.component.date.swing.plaf.basic;

import com.quasavik.component.date.DateSelectionModel;
import com.quasavik.component.date.DateSelectionModel.SelectionMode;
import com.quasavik.component.date.swing.DateRenderer;
import com.quasavik.component.date.swing.JMonth;
import com.quasavik.component.date.swing.WeekModel;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;

import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;
import javax.swing.border.Border;

/**
 * Table showing the dates of a JMonth.
 */
class MonthTable extends JTable {

  /**
   * The month this table belongs to.
   */
  private JMonth month;
  /**
   * Model supplying the dates shown in the table.
   */
  private MonthTableModel model;

  /**
   * Maps registered listeners (or keys derived from them) to the delegates
   * actually installed on the table.
   */
  private Hashtable wrappedListeners;

  /**
   * Encoded string constants.
   */
  private static String[] texts;

  static {
    texts = new String[] { decode(""), decode("") };
  }

  public MonthTable(JMonth month) {
    super();
    this.model = new MonthTableModel(month);
    setModel(model);
    this.month = month;
    setOpaque(false);

    setAutoResizeMode(AUTO_RESIZE_ALL_COLUMNS);
    setAutoCreateColumnsFromModel(true);
    setAutoscrolls(false);
    setCellSelectionEnabled(true);
    setShowGrid(false);
    // default value for JTable is true
    setRequestFocusEnabled(false);
    setIntercellSpacing(new Dimension(0, 0));

    setDefaultRenderer(Date.class, new MonthTable.DateCellRenderer(this));

    getTableHeader().setResizingAllowed(false);
    getTableHeader().setReorderingAllowed(false);
    getTableHeader().setDefaultRenderer(new HeaderCellRenderer(this));

    // let the auto resize mode distribute the width evenly
    TableColumnModel columns = getColumnModel();
    for (int i = 0; i < columns.getColumnCount(); i++) {
      columns.getColumn(i).setMinWidth(1);
      columns.getColumn(i).setPreferredWidth(1);
    }

    addMouseListener(new MouseAdapter() {
      public void mousePressed(MouseEvent e) {
        month.requestFocus();
      }

      public void mouseClicked(MouseEvent e) {
        // double click with the left button fires an action on selectable dates
        if ((e.getModifiers() & MouseEvent.BUTTON1_MASK) != 0) {
          if (e.getClickCount() == 2) {
            Point point = e.getPoint();
            Date date = (Date) MonthTable.this.getValueAt(MonthTable.this.rowAtPoint(point), MonthTable.this.columnAtPoint(point));

            if (month.getDateSelectionModel().isDateSelectable(date)) {
              month.fireActionEvent();
            }
          }
        }
      }
    });

    getTableHeader().addMouseListener(new MouseAdapter() {
      public void mouseClicked(MouseEvent e) {
        final JTableHeader header = (JTableHeader) e.getSource();
        final JTable table = header.getTable();
        final int columnIndex = table.getColumnModel().getColumnIndexAtX(e.getX());

        if (columnIndex == -1) {
          return; // no column under the mouse
        }

        WeekModel weekModel = month.getWeekModel();

        if (month.isDowSelectionAllowed()
            && (month.getDatesOrientation() == 0)) {
          weekModel.setSelectedDow(month.getMonth(), weekModel.getDows()[columnIndex]);
        }

        if (month.isWeekSelectionAllowed()
            && (month.getDatesOrientation() == 1)) {
          weekModel.setSelectedWeek(month.getYear(), Integer.parseInt(table.getColumnName(columnIndex)));
        }
      }
    });

  }  // end ctor

  public void requestFocus() {
    // the month holds the focus
    month.requestFocus();
  }

  /**
   * Rebuilds the table model.
   */
  public void rebuild() {
    model.rebuild();
  }

  /**
   * Refreshes the headers of the table model.
   */
  public void refreshHeaders() {
    model.refreshHeaders();
  }

  /**
   * Refreshes the dates of the table model.
   */
  public void refreshDates() {
    model.refreshDates();
  }

  /**
   * Assures that this class hosts the "real" delegates.
   */

  public void addMouseMotionListener(MouseMotionListener l) {
    MouseMotionListener delegate = new DragFilterMotionListener(this, l);

    if (wrappedListeners == null) {
      wrappedListeners = new Hashtable();
    }

    wrappedListeners.put(l + texts[0], delegate);
    // trigger "real" wiring
    super.addMouseMotionListener(delegate);
  }

  /**
   * Assures that this class hosts the "real" delegates.
   */

  public void removeMouseMotionListener(MouseMotionListener l) {
    if ((wrappedListeners != null)
        && wrappedListeners.containsKey(l + texts[0])
        && (wrappedListeners.get(l + texts[0]) instanceof MouseMotionListener)) {
      // trigger "real" wiring
      super.removeMouseMotionListener((MouseMotionListener) wrappedListeners.remove(l + texts[0]));
    } else {
      // listener was not wrapped
      super.removeMouseMotionListener(l);
    }
  }

  /**
   * Assures that this class hosts the "real" delegates.
   */

  public void addMouseListener(MouseListener l) {
    MouseListener delegate = new FocusingMouseListener(this, l);

    if (wrappedListeners == null) {
      wrappedListeners = new Hashtable();
    }

    wrappedListeners.put(l, delegate);
    // trigger "real" wiring
    super.addMouseListener(delegate);
  }

  /**
   * Assures that this class hosts the "real" delegates.
   */

  public void removeMouseListener(MouseListener l) {
    if ((wrappedListeners != null)
        && wrappedListeners.containsKey(l)
        && (wrappedListeners.get(l) instanceof MouseListener)) {
      // trigger "real" wiring
      super.removeMouseListener((MouseListener) wrappedListeners.remove(l));
    } else {
      // listener was not wrapped
      super.removeMouseListener(l);
    }
  }

  /**
   * Configures the enclosing month scroll pane, if any.
   */
  protected void configureEnclosingScrollPane() {
    Container c = getParent();

    if (c instanceof JViewport) {
      Container viewportParent = c.getParent();

      if (viewportParent instanceof MonthScrollPane) {
        MonthScrollPane scrollPane = (MonthScrollPane) viewportParent;
        scrollPane.showWeekNames(month.isWeekNamesVisible());
        scrollPane.showWeekNumbers(month.isWeekNumbersVisible());
      }
    }
  }

  public boolean isFocusTraversable() {
    return false;
  }

  protected JTableHeader createDefaultTableHeader() {
    JTableHeader header = new JTableHeader(columnModel) {
        protected TableCellRenderer createDefaultRenderer() {
          DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
          renderer.setHorizontalAlignment(SwingConstants.CENTER);

          return renderer;
        }
      };
    header.setBorder(new HeaderGridBorder(this));

    return header;
  }

  /**
   * Inside a viewport the rows share the viewport's height.
   */
  public int getRowHeight() {
    int h = 0;
    // ask the viewport about its size
    Container c = getParent();

    if ((c == null) || !(c instanceof JViewport)) {
      // there's no viewport as parent ...
      h = super.getRowHeight();
    }  // no viewport
    else {
      h = (int) Math.ceil(((JViewport) c).getSize().height / (double) getRowCount());
    }

    return h;
  }

  public boolean isRowSelected(int index) {
    // row selection is ignored
    return false;
  }

  /**
   * Implements the date selection, vetoing trailing dates that are not
   * enabled for selection.
   */
  public void changeSelection(int row, int col, boolean toggle, boolean
                              extend) {
    DateSelectionModel selModel = month.getDateSelectionModel();

    Date date = (Date) getModel().getValueAt(row, col);

    if (month.getMonthModel().isTrailingNext(date) && !month.isTrailingNextEnabled())
     {
      return;  //  date == trailing and cannot select
    }
    if (month.getMonthModel().isTrailingPrevious(date) && !month.isTrailingPreviousEnabled())
     {
      return;  //  date == trailing and cannot select
    }

    // keep the time of day of the anchor date
    Calendar cal = month.getCalendar();
    cal.setTime(date);

    int theDay = cal.get(Calendar.DAY_OF_MONTH);
    int theMonth = cal.get(Calendar.MONTH);
    int theYear = cal.get(Calendar.YEAR);

    Date anchorDate = selModel.getAnchorSelectionDate();

    if (anchorDate != null) {
      cal.setTime(anchorDate);
      cal.set(theYear, theMonth, theDay);
      date = cal.getTime();
    }

    // end anchor
    if (extend) {
      if (toggle) {
        super.changeSelection(row, col, toggle, extend);
        repaint();

        return;
      } else {
        selModel.setLeadSelectionDate(date);
      }  // end if-test if toggle or not
    } else if (toggle || month.isToggleDateSelectionEnabled()) {
      if (selModel.isDateSelected((Date) getModel().getValueAt(row, col))) {
        selModel.removeDateSelectionInterval(date, date);
      } else {
        selModel.addDateSelectionInterval(date, date);
      }
    } else {
      selModel.setDateSelectionIterval(date, date);
    }

    super.changeSelection(row, col, toggle, extend);
    repaint();
  }

  public Dimension getPreferredScrollableViewportSize() {
    return new Dimension(200, 100);
  }

  private static String decode(String encoded) {
    char[] chars = encoded.toCharArray();
    for (int i = 0; i < chars.length; i++) {
      int key;
      switch (i % 5) {
        case 0:
          key = 74;
          break;
        case 1:
          key = 120;
          break;
        case 2:
          key = 7;
          break;
        case 3:
          key = 111;
          break;
        default:
          key = 47;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars).intern();
  }

  static class DateCellRenderer extends DefaultTableCellRenderer {
    private final MonthTable table;

    DateCellRenderer(MonthTable table) {
      this.table = table;
    }

    public Component getTableCellRendererComponent(JTable t, Object o, boolean s, boolean f, int r, int c) {

      // value must be a date
      // if it isn't the CCE will propagate
      com.quasavik.component.date.swing.DateRenderer renderer = table.month.getDateRenderer();

      if (renderer != null) {
        return renderer.getDateRendererComponent(table.month, (Date) o);
      }

      return super.getTableCellRendererComponent(t, o, s, f, r, c);
    }  // end renderer applies
  }

  static class DragFilterMotionListener implements MouseMotionListener {
    private MouseMotionListener listener;
    private final MonthTable table;

    public DragFilterMotionListener(MonthTable table, MouseMotionListener l) {
      this.table = table;
      this.listener = l;
    }

    public void mouseDragged(MouseEvent e) {
      // no drag-support in SINGLE_SELECTION

      if (!table.month.getSelectionMode().equals(SelectionMode.SINGLE_SELECTION)) {
        listener.mouseDragged(e);
      }
    }

    public void mouseMoved(MouseEvent e) {
      listener.mouseMoved(e);
    }
  }

  static class FocusingMouseListener implements MouseListener {
    private MouseListener listener;
    private final MonthTable table;

    public FocusingMouseListener(MonthTable table, MouseListener l) {
      this.table = table;
      this.listener = l;
    }

    public void mouseClicked(MouseEvent e) {
      listener.mouseClicked(e);
    }

    public void mouseEntered(MouseEvent e) {
      listener.mouseEntered(e);
    }

    public void mouseExited(MouseEvent e) {
      listener.mouseExited(e);
    }

    public void mousePressed(MouseEvent e) {
      table.month.requestFocus();

      // double clicks are not passed on
      if (e.getClickCount() == 2) {
        return;
      }

      listener.mousePressed(e);
    }

    public void mouseReleased(MouseEvent e) {
      listener.mouseReleased(e);
    }
  }

  static class HeaderCellRenderer extends DefaultTableCellRenderer {
    private CellStyler delegate = new CellStyler(this);
    private final MonthTable table;

    public HeaderCellRenderer(MonthTable table) {
      this.table = table;
    }

    public Component getTableCellRendererComponent(JTable t, Object o, boolean s, boolean f, int r, int c) {
      setHorizontalAlignment(SwingConstants.CENTER);
      setVerticalAlignment(SwingConstants.TOP);

      setValue(o);

      setFont(table.getTableHeader().getFont());

      // check dow style
      if (table.month.getDatesOrientation() == 0) {
        delegate.styleDay(c, o, table.month);
      } else {
        delegate.styleWeek(c, o, table.month);
      }

      return this;
    }
  }

  static class HeaderGridBorder implements Border {
    private final MonthTable table;

    HeaderGridBorder(MonthTable table) {
      this.table = table;
    }

    public void paintBorder(Component c, Graphics g, int x, int y, int w, int h) {
      // paint only if no grid lines are visible
      if (!table.month.isHorizontalLinesVisible() && !table.month.isVerticalLinesVisible()) {
        g.translate(x, y);
        g.setColor(table.month.getGridColor());
        g.drawLine(5, h - 1, table.getWidth() - 5, h - 1);  // month margin
        g.translate(-x, -y);
      }
    }

    public Insets getBorderInsets(Component c) {
      return new Insets(0, 0, 0, 0);
    }

    public boolean isBorderOpaque() {
      return true;
    }
  }

}
