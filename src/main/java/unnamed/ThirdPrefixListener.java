/*
 * On each action event, inserts Labels.collator followed by a fixed suffix at the caret of the
 * owning FileImportController. The suffix is built once, when the class loads, by XOR-ing each
 * character with one of five keys picked by its index modulo 5.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ThirdPrefixListener implements ActionListener{
    private final FileImportController owner;
    private static String command;
    static {
	char[] chars="".toCharArray();
	for (int i=0;i<chars.length;i++) {
	    switch(i%5){
	        case 0:chars[i]=(char)(chars[i]^118);break;
	        case 1:chars[i]=(char)(chars[i]^52);break;
	        case 2:chars[i]=(char)(chars[i]^53);break;
	        case 3:chars[i]=(char)(chars[i]^9);break;
	        case 4:chars[i]=(char)(chars[i]^102);break;
	    }
	}
	command=new String(chars).intern();
    }

	public void actionPerformed(ActionEvent ae) {
	    owner.insertAtCaret(Labels.collator+command);
	}
	ThirdPrefixListener(FileImportController owner){
	    this.owner = owner;
	}
}
