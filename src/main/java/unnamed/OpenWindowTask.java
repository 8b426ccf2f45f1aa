/*
 * Runnable that opens an InfoWindow for the host's view at the position of that view's registered
 * window. If the application context is not ready and the view's model holds no items, it logs an
 * error text looked up through Flags and opens nothing.
 */
package unnamed;

import gov.nasa.gsfc.util.MessageLogger;

import java.awt.Point;

class OpenWindowTask implements Runnable {
    private final WindowHost owner;
    private static String errorText;
    
    static {
        // Decodes the stored text with a five-value XOR key.
        final char[] chars = "".toCharArray();
        int i = 0;
        if (chars.length > 0) do {
            int key;
            // The key is picked by index modulo 5, so index 6 gives remainder 1 and key 106.
            switch (i % 5) {
                case 0:
                    key = 43;
                    break;
                case 1:
                    key = 106;
                    break;
                case 2:
                    key = 103;
                    break;
                case 3:
                    key = 59;
                    break;
                default:
                    key = 93;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
            i++;
        } while (i < chars.length);
        OpenWindowTask.errorText = new String(chars).intern();
    }
    
    OpenWindowTask(final WindowHost owner) {
        this.owner = owner;
    }
    
    @Override
    public void run() {
        // Both conditions must hold for this early exit, so either a ready context or a model with
        // at least one item is enough to open the window.
        if (!AppContext.getInstance().isReady() && ViewRegistry.lookup(WindowHost.getView(this.owner)).getModel().getItems().length == 0) {
            MessageLogger.getInstance().writeError(null, Flags.lookup(OpenWindowTask.errorText), true);
            return;
        }
        // The view is looked up again in ViewRegistry on each use; the new window gets that view's
        // window as its parent, along with its model, the view itself and a new Dataset.
        final InfoWindow infoWindow = new InfoWindow(ViewRegistry.lookup(WindowHost.getView(this.owner)).getWindow(), ViewRegistry.lookup(WindowHost.getView(this.owner)).getModel(), WindowHost.getView(this.owner), new Dataset());
        final Point location = ViewRegistry.lookup(WindowHost.getView(this.owner)).getWindow().getLocation();
        // Copying x and y places the info window's top-left corner over that of the owner window.
        infoWindow.setLocation(location.x, location.y);
        infoWindow.setVisible(true);
    }
}
