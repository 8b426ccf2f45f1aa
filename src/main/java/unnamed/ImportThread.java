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
        boolean halt = Flags.halt;
        JFrame frame = new JFrame();
        frame.setSize(300, 300);
        Toolkit toolkit = Toolkit.getDefaultToolkit();
        Dimension dimension = toolkit.getScreenSize();
        int i = dimension.width;
        int j = dimension.height;
        int k = frame.getSize().width;
        int l = frame.getSize().height;
        frame.setLocation(i / 2 - k / 2, j / 2 - l / 2);
        FileDialog filedialog = new FileDialog(frame, "", FileDialog.LOAD);
        filedialog.setVisible(true);
        frame.dispose();
        String directory = filedialog.getDirectory();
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
            if(!file.exists())
                return;
            if(file.exists() && file.isFile() && file.canRead())
            {
                try
                {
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
                        Vector vector = xmlmapper.read(element).getTournaments();
                        for(int i1 = 0; i1 < vector.size(); i1++)
                        {
                            Tournament tournament = (Tournament)vector.elementAt(i1);
                            Team ateam[] = tournament.getTeams();
                            Court acourt[] = tournament.getCourts();
                            DefaultOptions adefaultoptions[] = tournament.getOptions();
                            Vector vector1 = new Vector();
                            for(int j1 = 0; j1 < adefaultoptions.length; j1++)
                            {
                                Vector vector2 = adefaultoptions[j1].getEntries();
                                for(int k1 = 0; k1 < vector2.size(); k1++)
                                {
                                    vector1.addElement(vector2.elementAt(k1));
                                    if(halt)
                                        break;
                                }

                                if(halt)
                                    break;
                            }

                            AliasEntry aaliasentry[] = new AliasEntry[vector1.size()];
                            for(int i2 = 0; i2 < vector1.size(); i2++)
                            {
                                aaliasentry[i2] = (AliasEntry)vector1.elementAt(i2);
                                if(halt)
                                    break;
                            }

                            for(int j2 = 0; j2 < aaliasentry.length; j2++)
                            {
                                if(!ControlPanel.getAliasMap(owner).containsKey(aaliasentry[j2].toString()))
                                    ControlPanel.getAliasMap(owner).put(aaliasentry[j2].toString(), aaliasentry[j2]);
                                if(halt)
                                    break;
                            }

                            for(int k2 = 0; k2 < ateam.length; k2++)
                            {
                                if(!ControlPanel.getTeamMap(owner).containsKey(ateam[k2].toString()))
                                    ControlPanel.getTeamMap(owner).put(ateam[k2].toString(), ateam[k2]);
                                if(halt)
                                    break;
                            }

                            for(int l2 = 0; l2 < ateam.length; l2++)
                            {
                                Team team = ateam[l2];
                                if(team != null)
                                {
                                    Vector vector3 = team.getItems();
                                    if(vector3 != null)
                                    {
                                        for(int i3 = 0; i3 < vector3.size(); i3++)
                                        {
                                            Item item = (Item)vector3.elementAt(i3);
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

                            for(int j3 = 0; j3 < acourt.length; j3++)
                            {
                                if(!ControlPanel.getCourtMap(owner).containsKey(acourt[j3].toString()))
                                    ControlPanel.getCourtMap(owner).put(acourt[j3].toString(), acourt[j3]);
                                if(halt)
                                    break;
                            }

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
            ControlPanel.getView(owner).reset();
            return;
        }
    }

    ImportThread(ControlPanel controlpanel)
    {
        owner = controlpanel;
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

    private static String strings[];
    private final ControlPanel owner;

    static 
    {
        String as[] = new String[2];
        as[0] = decode("");
        as[1] = decode("");
        strings = as;
    }
}
