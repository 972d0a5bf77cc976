package aos.jack.dicts;

import aos.apib.Base;
import aos.apib.StreamerSupport;

/**
 * A reference from a design object to another design, by the file that holds it: the
 * referenced design's name and editor type, the label it is shown with, the referenced design's
 * Java parts, and the name of the drop action that made it.
 */
public class BAPI_FileRef
  implements Base
{
  public static final StreamerSupport streamer =
    new StreamerSupport("BAPI_FileRef", BAPI_FileRef.class, ":name", ":hasName", ":filename",
      ":label", ":type", ":java", ":drop") {};

  public String name;
  /** Whether name was given, rather than taken from the file name. */
  public boolean hasName;
  public String filename;
  public String label;
  public String type;
  public BAPI_Java java;
  public String drop;

  public StreamerSupport getStreamer() {
    return streamer;
  }
}
