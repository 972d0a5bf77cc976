/*
 * Stand-in for the editor's user dialogs of a task: what the task reports to the user.
 */
package aos.jack.ed;

import java.util.Vector;

public class UserDialogs
{
    public Vector reported = new Vector();

    public void report(String message)
    {
        reported.addElement(message);
    }
}
