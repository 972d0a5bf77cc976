package aos.util.logging;

/**
 * Debug logging: one line on System.err per message.
 */
public class LogMsg
{
  public static void log(Object source, int level, String message)
  {
    String from = (source == null) ? "" : source.getClass().getName() + ": ";
    System.err.println("[" + level + "] " + from + message);
  }
}
