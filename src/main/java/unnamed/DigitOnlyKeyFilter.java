/*
 * Lets only digits, backspace and delete through; any other typed character triggers a system beep
 * and is consumed so the text component ignores it.
 */
package unnamed;

import java.awt.Toolkit;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class DigitOnlyKeyFilter extends KeyAdapter {

    private final InputField owner;

    DigitOnlyKeyFilter(InputField owner) {
        this.owner = owner;
    }

    public void keyTyped(KeyEvent e) {
        char c = e.getKeyChar();
        // VK_BACK_SPACE and VK_DELETE equal the backspace and DEL characters that keyTyped
        // reports, so those editing keys are not blocked.
        if(!(Character.isDigit(c) || c == KeyEvent.VK_BACK_SPACE || c == KeyEvent.VK_DELETE)) {
            Toolkit.getDefaultToolkit().beep();
            e.consume();
        }
    }
}
