/*
 * Returns the fixed text "help" whatever directory, document name or locale choice it is given.
 */
package bluej.utility;

import java.io.File;

public class BlueJFileReader
{
    public static String readHelpText(File baseDir, String docName,
                                      boolean useLocale)
    {
        return "help";
    }
}
