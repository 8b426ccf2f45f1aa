package unnamed;

import java.awt.Toolkit;

class ShowDialogTask
    implements Runnable
{

    ShowDialogTask(HostWindow hostwindow)
    {
        host = hostwindow;
    }

    public void run()
    {
        DetailDialog detaildialog = new DetailDialog(ActionController.getData(HostWindow.getController(host)), HostWindow.getController(host), ActionController.getSettings(HostWindow.getController(host)));
        Toolkit toolkit = Toolkit.getDefaultToolkit();
        toolkit.getScreenSize();
        detaildialog.setLocationRelativeTo(HostWindow.getController(host));
        detaildialog.setVisible(true);
    }

    private final HostWindow host;
}
