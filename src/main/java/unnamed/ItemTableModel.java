/*
 * A two-column table model over a Vector of Row objects: an editable Boolean enabled flag and a
 * read-only name. loadRows adds a disabled row for each board from the source whose content is not
 * null. update fires a full data-change event so that attached tables read every cell again.
 * Column headers go through StringDecoder.localize, using strings decoded once when the class
 * loads.
 */
package unnamed;

import java.awt.Window;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

//Model for source's boards list table
public class ItemTableModel extends AbstractTableModel{
	/**
	 * Shared by reference: getRows and setRows hand out and take the same Vector. Changes made
	 * outside this class appear after update.
	 */
	private Vector rows=new Vector();
	private Window owner;
	private static String[] strings;
	static {
		strings=new String[3];
		strings[0]=decode("");
		strings[1]=decode("");
		strings[2]=decode("");
	}
	/**
	 * XORs each character with a key chosen by its index modulo 5. Applying it twice gives back
	 * the input.
	 */
	private static String decode(String encoded) {
		char[] chars=encoded.toCharArray();
		for (int i=0;i<chars.length;i++) {
			switch(i%5){
				case 0:chars[i]=(char)(chars[i]^1);break;
				case 1:chars[i]=(char)(chars[i]^9);break;
				case 2:chars[i]=(char)(chars[i]^73);break;
				case 3:chars[i]=(char)(chars[i]^40);break;
				case 4:chars[i]=(char)(chars[i]^28);break;
			}
		}
		return new String(chars).intern();
	}
	/**
	 * Only column 0 takes edits, which matches isCellEditable. The value must be a Boolean or the
	 * cast fails.
	 */
	public void setValueAt(Object value,int row,int column){
		Row item=(Row)rows.elementAt(row);
		switch(column){
			case 0:
				item.setEnabled((Boolean)value);
				break;
		}	
	}
	public Class getColumnClass(int column){
		// With no rows there is no value to inspect, so null is returned. Otherwise column 0
		// reports the class of the first row's enabled value, and every other column reports the
		// class of its name.
		if (rows.isEmpty()) return null;
		Row item=(Row)rows.elementAt(0);
		if (column==0) return item.getEnabled().getClass();
		return item.getName().getClass();
	}
	public boolean isCellEditable(int row,int column){
		return (column==0);
	}
	/**
	 * Columns 0 and 1 get localized headers from strings[2] and strings[1], in that order. Any
	 * higher index falls back to the unlocalized strings[0].
	 */
	public String getColumnName(int column){
		String[] names=new String[] { StringDecoder.localize(strings[2]),
			StringDecoder.localize(strings[1]) };
		if (column<names.length) return names[column];
		return strings[0];
	}
	public Object getValueAt(int row,int column){
		Row item=(Row)rows.elementAt(row);
		switch(column){
			case 0: return item.getEnabled();
			case 1: return item.getName();
		}
		return null;
	}
	public int getRowCount(){
		return rows.size();
	}
	public int getColumnCount(){
		return 2;
	}
	public Window getOwner() {
		return owner;
	}
	public void setOwner(Window owner) {
		this.owner = owner;
	}
	public Vector getRows() {
		return rows;
	}
	public void setRows(Vector rows) {
		this.rows = rows;
	}
	/** Shows the rows again. */
	public void update() {
		fireTableDataChanged();
	}
	/**
	 * Appends to the existing rows instead of replacing them, so loading the same source twice
	 * lists its boards twice. This method fires no table event itself.
	 */
	public void loadRows(ItemSource source) {
	    boolean flag = StringDecoder.flag;
	    Vector boards=source.getTournaments();
	    for (int i=0;i<boards.size();i++) {
		 Board b=(Board)boards.elementAt(i);
		 if (b.getContent()!=null) {
		     rows.addElement(new Row(b,Boolean.FALSE));
		 }
		 if (flag) break;
	    }
	}
}
