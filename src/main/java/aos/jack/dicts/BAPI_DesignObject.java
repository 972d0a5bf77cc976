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
    new StreamerSupport("BAPI_DesignObject", BAPI_DesignObject.class, ":name", ":filename") {};

  public String name;
  public String filename;

  public StreamerSupport getStreamer() {
    return streamer;
  }
}
