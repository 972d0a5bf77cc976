/*
 * Accepts error reports and messages; both methods discard them and do nothing.
 */
package bluej.utility;

public class Debug
{

   public static void reportError(String whatWentWrong)
   {
   }

   public static void message(String message)
   {
   }

}
