package aos.jack.dicts;

import aos.apib.Base;
import aos.apib.StreamerSupport;

/**
 * The Java parts of a design object; here, its package line.
 */
public class BAPI_Java
  implements Base
{
  public static final StreamerSupport streamer =
    new StreamerSupport("BAPI_Java", BAPI_Java.class, ":pack") {};

  public BAPI_TextLine pack;

  public StreamerSupport getStreamer() {
    return streamer;
  }
}
