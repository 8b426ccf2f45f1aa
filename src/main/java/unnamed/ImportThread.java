/*
 * Runs a background import: the thread asks the user for a file through a load dialog, parses
 * files with a matching name as XML, and merges the tournaments read by XmlMapper into the
 * ControlPanel's alias, team, item and court maps. For each tournament the alias entries of all
 * its options are collected first. Each kind of object is then added under its toString key only
 * when that key is absent. Failures during parsing or merging are logged through MessageLogger
 * instead of thrown, and the owner's view is reset afterwards whenever the chosen file exists.
 */
package unnamed;

import gov.nasa.gsfc.util.MessageLogger;

import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.Toolkit;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.util.Vector;

import javax.swing.JFrame;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

class ImportThread extends Thread
{

    public void run()
    {
        // The halt flag is read once here, so a change to Flags.halt after this point is not seen.
        // When it is true, each loop below handles only its first element before breaking, and the
        // outer loop stops after the first tournament.
        boolean halt = Flags.halt;
        JFrame frame = new JFrame();
        frame.setSize(300, 300);
        Toolkit toolkit = Toolkit.getDefaultToolkit();
        Dimension dimension = toolkit.getScreenSize();
        int screenWidth = dimension.width;
        int screenHeight = dimension.height;
        int frameWidth = frame.getSize().width;
        int frameHeight = frame.getSize().height;
        // Centers the parent frame: on a 1920 by 1080 screen the 300 by 300 frame is placed at
        // (810, 390).
        frame.setLocation(screenWidth / 2 - frameWidth / 2, screenHeight / 2 - frameHeight / 2);
        FileDialog filedialog = new FileDialog(frame, "", FileDialog.LOAD);
        // The FileDialog blocks here until the user chooses a file or cancels; the frame serves
        // only as its parent and is disposed right after.
        filedialog.setVisible(true);
        frame.dispose();
        String directory = filedialog.getDirectory();
        // A cancelled FileDialog gives a null directory, so nothing is imported and the view is
        // not reset.
        if(directory == null)
            return;
        String path = (new StringBuffer(String.valueOf(directory))).append(filedialog.getFile()).toString();
        if(path == null || path.length() == 0)
        {
            return;
        } else
        {
            FileInputStream fileinputstream = null;
            File file = new File(path);
            // A nonexistent file returns without resetting the view, while a directory or
            // unreadable file skips the parse but still reaches the reset below.
            if(!file.exists())
                return;
            if(file.exists() && file.isFile() && file.canRead())
            {
                try
                {
                    // Only files whose name ends with the first stored suffix are parsed; other
                    // readable files fall through to the reset without any merge.
                    if(file.getName().endsWith(strings[0]))
                    {
                        DocumentBuilderFactory documentbuilderfactory = DocumentBuilderFactory.newInstance();
                        // the imported file must not pull in external entities
                        documentbuilderfactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                        documentbuilderfactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                        DocumentBuilder documentbuilder = documentbuilderfactory.newDocumentBuilder();
                        Document document = documentbuilder.parse(file.getAbsolutePath());
                        Element element = document.getDocumentElement();
                        XmlMapper xmlmapper = new XmlMapper();
                        // The getTournaments vector is read as Tournament elements, so an element
                        // of another type throws ClassCastException, which the Exception handler
                        // logs.
                        Vector tournaments = xmlmapper.read(element).getTournaments();
                        for(int i = 0; i < tournaments.size(); i++)
                        {
                            Tournament tournament = (Tournament)tournaments.elementAt(i);
                            Team teams[] = tournament.getTeams();
                            Court courts[] = tournament.getCourts();
                            DefaultOptions options[] = tournament.getOptions();
                            // Entries from all of the tournament's options are pooled into one
                            // vector so they can be merged as a single AliasEntry array.
                            Vector entries = new Vector();
                            for(int j = 0; j < options.length; j++)
                            {
                                Vector optionEntries = options[j].getEntries();
                                for(int k = 0; k < optionEntries.size(); k++)
                                {
                                    entries.addElement(optionEntries.elementAt(k));
                                    if(halt)
                                        break;
                                }

                                if(halt)
                                    break;
                            }

                            AliasEntry aliases[] = new AliasEntry[entries.size()];
                            for(int j = 0; j < entries.size(); j++)
                            {
                                aliases[j] = (AliasEntry)entries.elementAt(j);
                                if(halt)
                                    break;
                            }

                            for(int j = 0; j < aliases.length; j++)
                            {
                                // Insert only when the key is absent: a key already in the map
                                // keeps its old object, and duplicates within one file keep the
                                // first one seen.
                                if(!ControlPanel.getAliasMap(owner).containsKey(aliases[j].toString()))
                                    ControlPanel.getAliasMap(owner).put(aliases[j].toString(), aliases[j]);
                                if(halt)
                                    break;
                            }

                            for(int j = 0; j < teams.length; j++)
                            {
                                if(!ControlPanel.getTeamMap(owner).containsKey(teams[j].toString()))
                                    ControlPanel.getTeamMap(owner).put(teams[j].toString(), teams[j]);
                                if(halt)
                                    break;
                            }

                            for(int j = 0; j < teams.length; j++)
                            {
                                Team team = teams[j];
                                // Null teams and teams with a null item vector are skipped here;
                                // the items of the rest go into the item map, keyed by toString in
                                // the same way.
                                if(team != null)
                                {
                                    Vector items = team.getItems();
                                    if(items != null)
                                    {
                                        for(int k = 0; k < items.size(); k++)
                                        {
                                            Item item = (Item)items.elementAt(k);
                                            if(!ControlPanel.getItemMap(owner).containsKey(item.toString()))
                                                ControlPanel.getItemMap(owner).put(item.toString(), item);
                                            if(halt)
                                                break;
                                        }

                                    }
                                }
                                if(halt)
                                    break;
                            }

                            for(int j = 0; j < courts.length; j++)
                            {
                                if(!ControlPanel.getCourtMap(owner).containsKey(courts[j].toString()))
                                    ControlPanel.getCourtMap(owner).put(courts[j].toString(), courts[j]);
                                if(halt)
                                    break;
                            }

                            // Each inner break leaves only its own loop, so this check is what
                            // ends the tournament loop.
                            if(halt)
                                break;
                        }

                    }
                }
                catch(InvalidClassException invalidclassexception)
                {
                    MessageLogger.getInstance().writeError(null, invalidclassexception.getMessage(), false, invalidclassexception);
                }
                catch(Exception exception)
                {
                    MessageLogger.getInstance().writeError(null, exception.getMessage(), false, exception);
                }
                catch(Throwable throwable)
                {
                    MessageLogger.getInstance().writeError(null, throwable.getMessage(), false, throwable);
                }
                finally
                {
                    try
                    {
                        if(fileinputstream != null)
                            fileinputstream.close();
                    }
                    catch(IOException ioexception)
                    {
                        MessageLogger.getInstance().writeError(null, Flags.text(strings[1]), false, ioexception);
                    }
                }
            }
            // Reached after a successful merge, after a logged failure, and when the chosen path
            // exists but is not a readable file.
            ControlPanel.getView(owner).reset();
            return;
        }
    }

    ImportThread(ControlPanel panel)
    {
        owner = panel;
    }

    // XOR-decodes a stored string with a repeating five-value key
    private static String decode(String s)
    {
        // Each character is XORed in place with the key for its index modulo 5, so index 6 reuses
        // the case-1 key, and the result is interned.
        char ac[] = s.toCharArray();
        int i = 0;
        if (ac.length > 0) do
        {
            int key;
            switch(i % 5)
            {
            case 0:
                key = 20;
                break;
            case 1:
                key = 20;
                break;
            case 2:
                key = 18;
                break;
            case 3:
                key = 28;
                break;
            default:
                key = 36;
                break;
            }
            ac[i] ^= key;
            i++;
        } while(i < ac.length);
        return (new String(ac)).intern();
    }

    /**
     * Filled once by the static initializer at class load: entry 0 is the file-name suffix tested
     * in run, and entry 1 is the close-error text passed to Flags.text.
     */
    private static String strings[];
    /**
     * The ControlPanel whose maps receive the merged objects and whose view is reset.
     */
    private final ControlPanel owner;

    static 
    {
        String as[] = new String[2];
        as[0] = decode("");
        as[1] = decode("");
        strings = as;
    }
}
