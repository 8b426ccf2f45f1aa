/*
 * Presents a wrapped TableModel in sorted order without moving its data. sortedRows maps view rows
 * to model rows, and getValueAt and setValueAt read and write through that map. Sorting by a
 * column sets sortColumns and the direction, then merge-sorts the map using compareRows, which
 * defers to compareCells per column, and then notifies listeners. A change event from the wrapped
 * model rebuilds the map in model order, which drops the current sort.
 */
package unnamed;

import java.util.Date;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.table.TableModel;

public class TableSorter extends BaseTableModel {
    /**
     * Maps a view row index to a model row index. Its length must match the model's row count.
     */
    int[]        sortedRows;
    Vector       sortColumns = new Vector();
    boolean      ascending = true;
    /**
     * Counts compareRows calls and is reset to zero at the start of each sortRows.
     */
    int          compareCount;

    private static String[] strings;

    // decodes the class's string table
    static {
        String[] strings = new String[5];
        char[] chars = "".toCharArray();

        for(int i = 0, len = chars.length; i < len; ++i) {
            chars[i] = (char) ((((i % 5) == 0)?115:((i % 5) == 1)?125:((i % 5) == 2)?49:((i % 5) == 3)?105:41) ^ (int) chars[i]);
        }

        strings[0] = new String(chars).intern();
        chars = "".toCharArray();

        for(int i = 0, len = chars.length; i < len; ++i) {
            chars[i] = (char) ((((i % 5) == 0)?115:((i % 5) == 1)?125:((i % 5) == 2)?49:((i % 5) == 3)?105:41) ^ (int) chars[i]);
        }

        strings[1] = new String(chars).intern();
        chars = "".toCharArray();

        for(int i = 0, len = chars.length; i < len; ++i) {
            chars[i] = (char) ((((i % 5) == 0)?115:((i % 5) == 1)?125:((i % 5) == 2)?49:((i % 5) == 3)?105:41) ^ (int) chars[i]);
        }

        strings[2] = new String(chars).intern();
        chars = "".toCharArray();

        for(int i = 0, len = chars.length; i < len; ++i) {
            chars[i] = (char) ((((i % 5) == 0)?115:((i % 5) == 1)?125:((i % 5) == 2)?49:((i % 5) == 3)?105:41) ^ (int) chars[i]);
        }

        strings[3] = new String(chars).intern();
        chars = "".toCharArray();

        for(int i = 0, len = chars.length; i < len; ++i) {
            chars[i] = (char) ((((i % 5) == 0)?115:((i % 5) == 1)?125:((i % 5) == 2)?49:((i % 5) == 3)?105:41) ^ (int) chars[i]);
        }

        strings[4] = new String(chars).intern();
        TableSorter.strings = strings;
    }

    public TableSorter() {
        sortedRows = new int[0];
    }

    public TableSorter(TableModel tableModel) {
        setTableModel(tableModel);
    }

    public void setTableModel(TableModel tableModel) {
        super.setTableModel(tableModel);
        resetRowIndex();
    }

    /**
     * Returns -1, 0 or 1. A null sorts before any value. Otherwise the column class picks the
     * rule: numbers by double value, dates by millisecond time, strings lexically, false before
     * true, and anything else by its toString text.
     */
    public int compareCells(int r1, int r2, int col) {
        Class columnClass = model.getColumnClass(col);
        TableModel tm = model;

        // Check for nulls

        Object o1 = tm.getValueAt(r1, col);
        Object o2 = tm.getValueAt(r2, col);

        // If both values are null, return 0

        if (o1 == null && o2 == null)
            return 0;
        else if (o1 == null)  // Define null less than everything.
            return -1;
        else if (o2 == null)
            return 1;

        // Only direct subclasses of Number, such as Integer or Double, match here. A column
        // declared as Number itself falls through to the toString comparison.
        if (columnClass.getSuperclass() == Number.class){
	    double d1 = ((Number)tm.getValueAt(r1, col)).doubleValue();
	    double d2 = ((Number)tm.getValueAt(r2, col)).doubleValue();

	    if (d1 < d2)
	        return -1;
	    else if (d1 > d2)
	        return 1;
	    else
	        return 0;
        } else if (columnClass == Date.class) {
            long l1 = ((Date)tm.getValueAt(r1, col)).getTime();
	    long l2 = ((Date)tm.getValueAt(r2, col)).getTime();

	    if (l1 < l2)
	        return -1;
	    else if (l1 > l2)
	        return 1;
	    else
	        return 0;
        } else if (columnClass == String.class) {
            String s1 = (String) tm.getValueAt(r1, col);
	    String s2 = (String) tm.getValueAt(r2, col);

	    int result = s1.compareTo(s2);

	    if (result < 0)
	        return -1;
	    else if (result > 0)
	        return 1;
	    else
	        return 0;
        } else if (columnClass == Boolean.class) {
   	    Boolean bool1 = (Boolean) tm.getValueAt(r1, col);
	    Boolean bool2 = (Boolean) tm.getValueAt(r2, col);

	    if (bool1.booleanValue() == bool2.booleanValue()) {
	        return 0;
	    } else if (bool1.booleanValue()) {
	        return 1;
	    } else {
	        return -1;
	    }
        } else {   // other (or mixed) object types
            String s1 = tm.getValueAt(r1, col).toString();
	    String s2 = tm.getValueAt(r2, col).toString();

	    int result = s1.compareTo(s2);

	    if (result < 0)
	        return -1;
	    else if (result > 0)
	        return 1;
	    else
	        return 0;
        }
   }
    
    /**
     * Walks the sort columns in order and returns the first nonzero cell result, negated when
     * descending. Rows equal on the columns checked give 0.
     */
    public int compareRows(int r1, int r2) {
        boolean flag = Flags.enabled;
        int compareResult = 0;
        int i = 0;
        
        compareCount += 1;

        // for any given column while the rows are equal

        while (i < sortColumns.size()) {
            compareResult = compareCells(r1, r2, ((Integer) sortColumns.elementAt(i)).intValue());

            if (compareResult != 0)
                return (ascending ? compareResult : -compareResult);

            i += 1;

            if (flag)
                break;
        }

        return 0;
   }

   /**
    * Fills a fresh array sized to the model's row count with indices 0, 1, 2, and so on, so view
    * rows match model rows until the next sort.
    */
   public void resetRowIndex() {
       boolean flag = Flags.enabled;
       int rowCount = model.getRowCount();

       // init a new array with default order
       
       sortedRows = new int[rowCount];

       for (int i = 0; i < rowCount; i++) {
           sortedRows[i] = i;

           if (flag)
               break;
       }
   }

   /**
    * The map is rebuilt before the event is passed on, so listeners that read rows during the
    * event see the model's own order and row count.
    */
   public void tableChanged(TableModelEvent e) {
       resetRowIndex();

	super.tableChanged(e);
   }
   
   public void checkRowCount() {
       // for when it's out of synch
       if (sortedRows.length != model.getRowCount()) {
           // Only reports the mismatch on standard error; the map is not rebuilt here.
           System.err.println(strings[4]);
       }
   }

   public void sortRows(Object redrawTableObj) {
        checkRowCount();
        compareCount = 0;
        // The clone starts with the same order as sortedRows. mergeSort needs this because it
        // swaps the roles of the two arrays at each level and leaves the result in sortedRows.
        mergeSort(sortedRows.clone(), sortedRows, 0, sortedRows.length);
   }

   /**
    * Compares an earlier position with later ones and swaps them through swapRows whenever
    * compareRows reports -1.
    */
   public void exchangeSort() {
       boolean flag = Flags.enabled;
       int i, j;

       i = 0;
       while (i < getRowCount()) {
           j = i+1;
           while (j < getRowCount()) {
               if (compareRows(sortedRows[i], sortedRows[j]) == -1) {
                   swapRows(i, j);
               }
               j++;

               if (flag)
                   break;
           }
           i++;

           if (flag)
               return;
       }    
   }

   /**
    * Sorts the range [low, high) into target. Each half is first sorted into src by recursing with
    * the arrays swapped, and the halves are then merged into target. For example, low 0 and high 5
    * split at 2 into [0,2) and [2,5). Ranges shorter than 2 are left untouched, which relies on
    * src and target holding equal values there.
    */
   public void mergeSort(int[] src, int[] target, int low, int high) {
       boolean flag = Flags.enabled;
       if ((high-low) < 2) return;
       int middle = (low + high)/2;
       int p = low;
       int q = middle;

       mergeSort(target, src, low, middle);
       mergeSort(target, src, middle, high);

       // both halves already in order: copy them through
       if ((high-low) >= 4 && compareRows(src[middle-1],src[middle]) <= 0) {
           for(int i=low; i<high; ++i) {
               target[i] = src[i];

               if (flag)
                   break;
           }

           return;
       }

       for(int i = low; i < high; ++i) {
           // Takes from the left half when the right is used up or the left head is not greater,
           // so equal rows keep their original order.
           if ( q >= high || (p < middle && compareRows(src[p], src[q]) <= 0) ) {
               target[i] = src[p++];

               if (flag)
                   target[i] = src[q++];
           } else {
               target[i] = src[q++];
           }

           if (flag)
               break;
       } 
   }

   public void swapRows(int i, int j) {
       int temp = sortedRows[i];
       sortedRows[i] = sortedRows[j];
       sortedRows[j] = temp;
   } 

   public Object getValueAt(int aRow, int aColumn) {
        checkRowCount();
        // aRow is a view row and is translated to its model row before the read; setValueAt
        // translates the same way before writing.
        return model.getValueAt(sortedRows[aRow], aColumn);
    }

   public void setValueAt(Object aValue, int aRow, int aColumn) {
       checkRowCount();
       model.setValueAt(aValue, sortedRows[aRow], aColumn);
   }

   public void sortByColumn(int column) {
       sortByColumnOrder(column, true);
   }

   public void sortByColumnOrder(int column, boolean ascending) {
        this.ascending = ascending;

        sortColumns.removeAllElements();
        sortColumns.addElement(new Integer(column));

        sortRows(this);
        // Calls the superclass directly because this class's own tableChanged would reset the map
        // and undo the sort just made.
        super.tableChanged(new TableModelEvent(this));
   }

   // Add a mouse listener to the Table header to trigger a table sort when a column heading is clicked
   // in the JTable.
   public void attachHeaderListener(JTable tableView){
       final TableSorter sorter = this;
       final JTable view = tableView;
       HeaderSortListener listener = null;
        view.setColumnSelectionAllowed(false);
        listener = new HeaderSortListener(this, view, sorter);
        view.getTableHeader().addMouseListener(listener);
   }
}
