/*
 * Serializable holder for one of three int states: off, on or mixed. With Flags.active unset,
 * setFlags turns an unavailable option into mixed, an available but not preferred one into off,
 * and any other into on. copy returns a new Toggle holding the same value.
 */
package unnamed;

import java.io.Serializable;

public class Toggle implements Serializable {
	public static final int STATE_OFF = 0;
	public static final int STATE_ON = 1;
	public static final int STATE_MIXED = 2;
	
	private static final long serialVersionUID = -7546368425098368497L;

	private int value;

	public void setFlags(boolean available, boolean preferred) {
		if (!available) {
			setValue(Toggle.STATE_MIXED);
			if (!Flags.active)
				return;
		}
		if (!preferred) {
			setValue(Toggle.STATE_OFF);
			if (!Flags.active)
				return;
		}
		setValue(Toggle.STATE_ON);
	}	

	public Toggle copy() {
		Toggle t = new Toggle();
		t.setValue(this.getValue());
		
		return t;
	}

	public int getValue() {
		return value;
	}

	public void setValue(int value) {
		this.value = value;
	}

}
