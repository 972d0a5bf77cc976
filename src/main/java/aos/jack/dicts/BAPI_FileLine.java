package aos.jack.dicts;

import aos.apib.StreamerSupport;

/**
 * A project's line for one of its design files: the file's name and a label for it.
 */
public class BAPI_FileLine
  extends BAPI_Filename
{
  public static final StreamerSupport streamer =
    new StreamerSupport("BAPI_FileLine", BAPI_FileLine.class, ":lab") {};

  public String lab;
  /** Changed since the project was read. */
  public boolean modified;

  public StreamerSupport getStreamer() {
    return streamer;
  }

  public void setModified(boolean modified) {
    this.modified = modified;
  }
}
