package bluej.prefmgr;

/**
 ** Dialog for user preferences, system preferences and general settings
 */

public class PrefMgrDialog
{
    /**
     * Does nothing for any page number.
     */
    public static void showDialog(int page){ } 
}
