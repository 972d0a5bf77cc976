/*
 * Holds an event design's fields, described by a StreamerSupport that names the type BAPI_Event
 * and its one slot :fields.
 */
package aos.jack.dicts;

import aos.apib.StreamerSupport;
import aos.gui.BaseAggregate;

/**
 * An event's design: its fields.
 */
public class BAPI_Event
  extends BAPI_DesignObject
{
  public static final StreamerSupport streamer =
    new StreamerSupport("BAPI_Event", BAPI_Event.class, ":fields") {};

  public BaseAggregate fields;

  public StreamerSupport getStreamer() {
    return streamer;
  }
}
