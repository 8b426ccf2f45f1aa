/*
 * On each action event, inserts Labels.secondPrefix followed by a fixed suffix at the caret of the
 * owning FileImportController. The suffix is built once, when the class loads, by XOR-ing each
 * character with one of five keys picked by its index modulo 5.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SecondPrefixListener implements ActionListener{
    private final FileImportController owner;
    private static String command;
    static {
	char[] chars="".toCharArray();
	for (int i=0;i<chars.length;i++) {
	    switch(i%5){
	        case 0:chars[i]=(char)(chars[i]^55);break;
	        case 1:chars[i]=(char)(chars[i]^41);break;
	        case 2:chars[i]=(char)(chars[i]^18);break;
	        case 3:chars[i]=(char)(chars[i]^46);break;
	        case 4:chars[i]=(char)(chars[i]^95);break;
	    }
	}
	command=new String(chars).intern();
    }

	public void actionPerformed(ActionEvent ae) {
	    owner.insertAtCaret(Labels.secondPrefix+command);
	}
	SecondPrefixListener(FileImportController owner){
	    this.owner = owner;
	}
}
