package aos.jack.dicts;

import aos.apib.Base;
import aos.apib.StreamerSupport;

/**
 * Text of a design object: its label and its value.
 */
public class BAPI_Text
  implements Base
{
  public static final StreamerSupport streamer =
    new StreamerSupport("BAPI_Text", BAPI_Text.class, ":lab", ":val") {};

  public String lab;
  public String val;

  public StreamerSupport getStreamer() {
    return streamer;
  }
}
