package aos.util;

/**
 * Boxes a value for a debugger's view of plan variables.
 */
public class ToObject
{
  public static Object box(Object o)
  {
    return o;
  }

  public static Object box(int i)
  {
    return Integer.valueOf(i);
  }
}
