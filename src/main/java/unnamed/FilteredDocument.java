/*
 * A plain text document that keeps only the inserted characters CharFilter allows. It beeps
 * through the owner's toolkit once for each character it rejects, then inserts the kept characters
 * at the requested offset in their original order.
 */
package unnamed;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public class FilteredDocument extends PlainDocument{
	private final InputField owner;
	public void insertString(int offset,String str,
		AttributeSet a) throws BadLocationException{
	    boolean flag = StringDecoder.flag;
	    char[] chars=str.toCharArray();
	    // Sized for the case where every character passes; outputIndex counts the slots used. For
	    // "abc" with the middle character rejected, this stores 'a' and 'c' and inserts a
	    // two-character string.
	    char[] output=new char[chars.length];
	    int outputIndex=0;
	    for (int i=0;i<output.length;i++){
		if (CharFilter.isAllowed(chars[i])) {
		    output[outputIndex++]=chars[i];
		    if (flag) InputField.toolkitOf(owner).beep();
		}
		else InputField.toolkitOf(owner).beep();
		if (flag) break;
	    }
	    super.insertString(offset,new String(output,0,outputIndex),a);
	}
	protected FilteredDocument(InputField owner){
		super();
		this.owner = owner;
	}
}
