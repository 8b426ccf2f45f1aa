/*
 * Sends the owning Controller one fixed command string on every action event. The string is built
 * once, when the class loads, by XOR-ing each character with one of five keys chosen by its index
 * modulo 5.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ControllerCommandListener implements ActionListener {
	private final Controller owner;
	/**
	 * Shared by all instances and set only in the static initializer, so each listener passes the
	 * same interned object.
	 */
	private static String command;
	static {
		char[] chars="".toCharArray();
		for (int i=0;i<chars.length;i++) {
			switch(i%5){
				case 0:chars[i]=(char)(chars[i]^100);break;
				case 1:chars[i]=(char)(chars[i]^119);break;
				case 2:chars[i]=(char)(chars[i]^111);break;
				case 3:chars[i]=(char)(chars[i]^59);break;
				case 4:chars[i]=(char)(chars[i]^126);break;
			}
		}
		command=new String(chars).intern();
	}

	ControllerCommandListener(Controller owner){
		this.owner = owner;
	}
	public void actionPerformed(ActionEvent ae) {
		owner.handleCommand(command);
	}
}
