package aos.jack.dicts;

import aos.apib.Base;
import aos.apib.StreamerSupport;

/**
 * A field of an event design: its name and its type.
 */
public class BAPI_EventField
  implements Base
{
  public static final StreamerSupport streamer =
    new StreamerSupport("BAPI_EventField", BAPI_EventField.class, ":name", ":type") {};

  public String name;
  public String type;
  /** Changed since the project was read. */
  public boolean modified;

  public StreamerSupport getStreamer() {
    return streamer;
  }

  public void setModified(boolean modified) {
    this.modified = modified;
  }
}
