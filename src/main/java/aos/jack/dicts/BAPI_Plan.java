package aos.jack.dicts;

import aos.apib.StreamerSupport;
import aos.gui.BaseAggregate;

/**
 * A plan's design: its documentation, relevance and context texts, its references to the
 * events and data that it handles, posts and uses, its reasoning methods and its graphs.
 */
public class BAPI_Plan
  extends BAPI_DesignObject
{
  public static final StreamerSupport streamer =
    new StreamerSupport("BAPI_Plan", BAPI_Plan.class, ":doc", ":java", ":handles", ":relevant",
      ":context", ":posts", ":uses", ":named_data", ":reasoning_methods", ":graphs") {};

  public BAPI_Text doc;
  public BAPI_Java java;
  public BAPI_FileRef handles;
  public BAPI_Text relevant;
  public BAPI_Text context;
  public BaseAggregate posts;
  public BaseAggregate uses;
  public BaseAggregate named_data;
  public BaseAggregate reasoning_methods;
  public BaseAggregate graphs;

  public StreamerSupport getStreamer() {
    return streamer;
  }
}
