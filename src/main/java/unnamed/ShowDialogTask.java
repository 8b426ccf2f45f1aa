/*
 * Runnable that builds a DetailDialog from the host window's controller together with that
 * controller's data and settings, places it relative to the controller and makes it visible.
 */
package unnamed;

import java.awt.Toolkit;

class ShowDialogTask
    implements Runnable
{

    ShowDialogTask(HostWindow window)
    {
        host = window;
    }

    public void run()
    {
        DetailDialog dialog = new DetailDialog(ActionController.getData(HostWindow.getController(host)), HostWindow.getController(host), ActionController.getSettings(HostWindow.getController(host)));
        Toolkit toolkit = Toolkit.getDefaultToolkit();
        toolkit.getScreenSize();
        dialog.setLocationRelativeTo(HostWindow.getController(host));
        dialog.setVisible(true);
    }

    private final HostWindow host;
}
