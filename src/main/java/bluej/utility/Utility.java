package bluej.utility;

/**
 ** This class contains utility functions for BlueJ
 */

public class Utility
{
    /**
     * convert all the tabs in a string to spaces
     */
    public static String convertTabsToSpaces(String text, int tabSize)
    {
        int ix;
        while((ix = text.indexOf('\t')) >= 0) {

            String leftPart = text.substring(0, ix);
            // Pads to the next multiple of tabSize; with tabSize 4, "ab\tc" becomes "ab  c".
            // Columns count from the start of each line.
            int tabFill = tabSize - ((ix - leftPart.lastIndexOf('\n') - 1) % tabSize);

            String spaces = "";
            while(tabFill > 0) {
                spaces += " ";
                tabFill--;
            }

            text = leftPart + spaces + text.substring(ix+1);
        }

        return text;
    }
}
