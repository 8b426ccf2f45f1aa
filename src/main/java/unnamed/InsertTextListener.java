/*
 * On each action event, inserts one fixed string into the owning DateEntryPanel through
 * insertText. The string is built once, when the class loads, by XOR-ing each character with one
 * of five keys chosen by its index modulo 5.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class InsertTextListener implements ActionListener{
    private final DateEntryPanel owner;
    private static String command;
    static {
	char[] chars="".toCharArray();
	for (int i=0;i<chars.length;i++) {
	    switch(i%5){
	        case 0:chars[i]=(char)(chars[i]^21);break;
	        case 1:chars[i]=(char)(chars[i]^40);break;
	        case 2:chars[i]=(char)(chars[i]^107);break;
	        case 3:chars[i]=(char)(chars[i]^45);break;
	        case 4:chars[i]=(char)(chars[i]^39);break;
	    }
	}
	command=new String(chars).intern();
    }

	public void actionPerformed(ActionEvent ae) {
		owner.insertText(command);
	}
	InsertTextListener(DateEntryPanel owner){
		this.owner = owner;
	}
}
