package aos.jack.dicts;

import aos.apib.Base;
import aos.apib.StreamerSupport;

/**
 * The name of a file of a project, relative to the project's directory.
 */
public class BAPI_Filename
  implements Base
{
  public static final StreamerSupport streamer =
    new StreamerSupport("BAPI_Filename", BAPI_Filename.class, ":filename") {};

  public String filename;

  public StreamerSupport getStreamer() {
    return streamer;
  }
}
