/*
 * A Court whose name is a fixed prefix followed by a sequence number. It orders numerically among
 * its own kind and by name otherwise. The number is either given, which builds the name, or parsed
 * back out of a given name. duplicate copies the entries and descriptive fields into a new object.
 */
package unnamed;

import gov.nasa.gsfc.util.MessageLogger;

import java.io.Serializable;
import java.util.Hashtable;

public class SequencedName extends Court implements Serializable {
    int number;

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    private static String prefix;

    static {
        // Builds the prefix by XOR-ing each character with one of five key values, picked by index
        // modulo 5.
        char[] chars;
        chars = "".toCharArray();

        for(int i = 0, len = chars.length; i < len; ++i) {
            chars[i] = (char) ((((i % 5) == 0)?43:((i % 5) == 1)?70:((i % 5) == 2)?15:((i % 5) == 3)?38:29) ^ (int) chars[i]);
        }

        prefix = new String(chars).intern();
    }

    public SequencedName(int number){
        super(prefix + number);
        this.number = number;
    }

    public SequencedName(String name){
        super(name);

        try {
            // Reads the number from index 14 onward. A shorter name or a non-numeric tail is
            // logged rather than thrown, which leaves number at 0.
            number = Integer.parseInt(name.substring(14));
        } catch(Exception exc) {
            MessageLogger.getInstance().writeError(this, exc.getMessage(), false, exc);
        }
    }

    public Court duplicate(){
        boolean flag = Flags.enabled;
        String name = getName();
        Court copy = null;

        if (name.startsWith(prefix)) {
            copy = new SequencedName(this.number);

            if (flag) 
                copy = new Court(name);
        }else{
            copy = new Court(name);
        }

        ConfigEntry[] entries = getEntries();
        // Entries go into a fresh Hashtable keyed by entry key, so a later entry with a repeated
        // key replaces the earlier one.
        Hashtable table = new Hashtable();

        for(int i = 0; i < entries.length; ++i) {
            table.put(entries[i].getKey(), entries[i].getValue());

            if (flag) 
                break;
        }

        copy.setEntries(table);
        copy.setDescription(getDescription());
        copy.setComment(getComment());
        copy.setType(getType());
        copy.setCategoryCode(getCategory().getCode());
        copy.setPriority(getPriority());
        copy.setAttributes(getAttributes());

        return copy;
    }

    /**
     * Two SequencedNames compare by number, so 2 sorts before 10. Any other argument falls back to
     * a name comparison and must be a Court.
     */
    public int compareTo(Object o) {
        if (o instanceof SequencedName) {
            int oNumber = ((SequencedName) o).getNumber();

            if (this.number > oNumber) {
                return 1;
            } else if (this.number < oNumber) {
                return -1;
            } else {
                return 0;
            }
        } else {
            return getName().compareTo(((Court) o).getName());
        }
    }

}
