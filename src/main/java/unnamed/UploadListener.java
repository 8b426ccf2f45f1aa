package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Uploads on a thread of its own, so the busy figure can spin meanwhile. */
class UploadListener implements ActionListener, Runnable {
    private final TranslationEditor owner;

    UploadListener(TranslationEditor owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        new Thread(this).start();
    }

    public void run() {
        TranslationEditor.invokeUpload(owner);
    }
}
