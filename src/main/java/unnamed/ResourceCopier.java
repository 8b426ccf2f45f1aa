/*
 * Copies a text resource from the classpath into a file. copyResource reads the resource line by
 * line into a buffer, builds the target directory path, creates that directory and writes the
 * buffer to a file of the same name inside it. Read and write errors are logged through
 * MessageLogger with a text looked up via Flags instead of being thrown. randomSuffix separately
 * returns a random number as a string.
 */
package unnamed;

import gov.nasa.gsfc.util.MessageLogger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.URL;

public class ResourceCopier
{
    /**
     * texts[0] is the error text used by both catch blocks, and texts[1] is the name of the system
     * property added to the target directory.
     */
    private static String[] texts;
    
    static {
        // Decodes the stored texts with a five-value XOR key.
        final String[] decoded = new String[2];
        final char[] chars = "".toCharArray();
        int i = 0;
        // Both entries go through the same loop with the same five keys, each applied by index
        // modulo 5.
        if (chars.length > 0) do {
            int key;
            switch (i % 5) {
                case 0:
                    key = 102;
                    break;
                case 1:
                    key = 95;
                    break;
                case 2:
                    key = 75;
                    break;
                case 3:
                    key = 88;
                    break;
                default:
                    key = 120;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
            i++;
        } while (i < chars.length);
        decoded[0] = new String(chars).intern();
        final char[] chars2 = "".toCharArray();
        int j = 0;
        if (chars2.length > 0) do {
            int key;
            switch (j % 5) {
                case 0:
                    key = 102;
                    break;
                case 1:
                    key = 95;
                    break;
                case 2:
                    key = 75;
                    break;
                case 3:
                    key = 88;
                    break;
                default:
                    key = 120;
                    break;
            }
            chars2[j] = (char) (chars2[j] ^ key);
            j++;
        } while (j < chars2.length);
        decoded[1] = new String(chars2).intern();
        ResourceCopier.texts = decoded;
    }
    
    public void copyResource(final String targetDir, final String resourcePath, final String fileName) {
        final boolean b = Flags.breakLoops;
        final StringBuffer sb = new StringBuffer();
        // The resource is found relative to this class by joining resourcePath and fileName
        // directly, so resourcePath must end with its own separator. The resource must also exist,
        // because getResource gives null otherwise and openStream then throws outside the
        // IOException handler.
        final URL resource = this.getClass().getResource(resourcePath + fileName);
        try {
            final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(resource.openStream()));
            String line = bufferedReader.readLine();
            while (line != null) {
                // Every line, the last one included, is followed by a newline, so a resource
                // without a final newline gains one and all line breaks become a single newline
                // character.
                sb.append(line).append("\n");
                line = bufferedReader.readLine();
                if (b) {
                    break;
                }
            }
            bufferedReader.close();
        }
        catch (IOException ex) {
            // A read failure is logged and the method carries on, writing whatever was read before
            // the failure.
            MessageLogger.getInstance().writeError(null, Flags.lookup(ResourceCopier.texts[0]), false, ex);
        }
        PrintWriter printWriter = null;
        final String property = System.getProperties().getProperty(ResourceCopier.texts[1]);
        String dirPath = targetDir;
        // When the property is set, its value is added unless the target already ends with it: a
        // target of out with value S gives outS, and a target of outS stays as it is.
        if (property != null && !targetDir.endsWith(property)) {
            dirPath = targetDir + property;
        }
        // mkdir creates only the last directory level and its result is ignored, so an existing
        // directory is fine and any other failure shows up when the file is opened below.
        new File(dirPath).mkdir();
        final File file = new File(dirPath, fileName);
        try {
            // FileWriter replaces any existing file; auto-flush applies only to println, so
            // print's output reaches the file when the finally block closes the writer.
            printWriter = new PrintWriter(new FileWriter(file), true);
            printWriter.print(sb.toString());
        }
        catch (IOException ex) {
            MessageLogger.getInstance().writeError(null, Flags.lookup(ResourceCopier.texts[0]), false, ex);
            // The finally block still runs and closes the writer before this return.
            return;
        }
        finally {
            if (printWriter != null) {
                printWriter.close();
            }
        }
    }
    
    /**
     * Math.random is below 1, so the result is an integer string from 0 to 999999 without leading
     * zeros; for example, 0.1234567 gives 123456.
     */
    public String randomSuffix() {
        return String.valueOf((int)(Math.random() * 1000000.0));
    }
}
