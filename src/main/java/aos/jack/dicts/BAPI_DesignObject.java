package aos.jack.dicts;

import aos.apib.Base;
import aos.apib.StreamerSupport;

/**
 * A design object of a project, kept in a design file of its own.
 */
public class BAPI_DesignObject
  implements Base
{
  public static final StreamerSupport streamer =
    new StreamerSupport("BAPI_DesignObject", BAPI_DesignObject.class, ":name", ":filename", ":type") {};

  public String name;
  public String filename;
  /** The editor's class for the object, which references to it name as their type. */
  public String type;

  public StreamerSupport getStreamer() {
    return streamer;
  }
}
