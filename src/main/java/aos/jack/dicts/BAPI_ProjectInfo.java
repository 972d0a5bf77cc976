package aos.jack.dicts;

import aos.apib.Base;
import aos.apib.StreamerSupport;
import aos.gui.BaseAggregate;

/**
 * A project: its name and the lines of its design files.
 */
public class BAPI_ProjectInfo
  implements Base
{
  public static final StreamerSupport streamer =
    new StreamerSupport("BAPI_ProjectInfo", BAPI_ProjectInfo.class, ":name", ":files") {};

  public String name;
  public BaseAggregate files;

  public StreamerSupport getStreamer() {
    return streamer;
  }
}
