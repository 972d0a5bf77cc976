package aos.jack.dicts;

import aos.apib.Base;
import aos.apib.StreamerSupport;

/**
 * One line of text, such as a package or an import.
 */
public class BAPI_TextLine
  implements Base
{
  public static final StreamerSupport streamer =
    new StreamerSupport("BAPI_TextLine", BAPI_TextLine.class, ":val") {};

  public String val;

  public StreamerSupport getStreamer() {
    return streamer;
  }
}
