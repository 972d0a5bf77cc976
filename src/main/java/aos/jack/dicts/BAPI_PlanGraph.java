package aos.jack.dicts;

import aos.apib.Base;
import aos.apib.StreamerSupport;

/**
 * A graph of a plan, by name.
 */
public class BAPI_PlanGraph
  implements Base
{
  public static final StreamerSupport streamer =
    new StreamerSupport("BAPI_PlanGraph", BAPI_PlanGraph.class, ":name") {};

  public String name;

  public StreamerSupport getStreamer() {
    return streamer;
  }
}
