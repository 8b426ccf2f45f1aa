package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ClickListener2
    implements ActionListener {

    private final ActionController owner;

    ClickListener2(final ActionController inActionController) {
        this.owner = inActionController;
    }

    public void actionPerformed(final ActionEvent inE) {
        this.owner.execute();
    }
}
