/*
 * A Swing button with a fixed 23 by 23 pixel preferred and minimum size that takes its icon and
 * tooltip from an Action's SMALL_ICON and SHORT_DESCRIPTION values and forwards clicks to that
 * action.
 */
package unnamed;

import java.awt.Dimension;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JButton;

public class ActionButton extends JButton
{

    public ActionButton(Action action)
    {
        setAction(action);
        setSizes();
    }

    public ActionButton()
    {
        setSizes();
    }

    private void setSizes()
    {
        setPreferredSize(new Dimension(23, 23));
        setMinimumSize(new Dimension(23, 23));
    }

    /**
     * Replaces JButton's own setAction: only the icon and tooltip are copied and no text is set.
     * Each call adds the action as one more listener, so calling it twice fires the action twice,
     * and a null action throws at the first getValue.
     */
    public void setAction(Action action)
    {
        setIcon((Icon)action.getValue(Action.SMALL_ICON));
        setToolTipText((String)action.getValue(Action.SHORT_DESCRIPTION));
        addActionListener(action);
    }

    // XOR-decodes a stored string with a repeating five-value key
    private static String decode(String s)
    {
        char ac[] = s.toCharArray();
        int i = 0;
        if (ac.length > 0) do
        {
            int key;
            switch(i % 5)
            {
            case 0:
                key = 48;
                break;
            case 1:
                key = 32;
                break;
            case 2:
                key = 28;
                break;
            case 3:
                key = 124;
                break;
            default:
                key = 77;
                break;
            }
            // The key is chosen by index modulo 5, so index 7 uses the case-2 key.
            ac[i] ^= key;
            i++;
        } while(i < ac.length);
        return (new String(ac)).intern();
    }

    private static String strings[];

    static 
    {
        String as[] = new String[2];
        as[0] = decode("");
        as[1] = decode("");
        strings = as;
    }
}
