/*
 * Stand-in for the agent kernel's RVTString: a streamed string value.
 */
package aos.jack.jak.rvt;

import aos.apib.Base;
import aos.apib.StreamerSupport;

public class RVTString implements Base
{
    public static final StreamerSupport streamer = new StreamerSupport("RVTString", RVTString.class, ":val") {};

    public String val;

    public RVTString()
    {
    }

    public RVTString(String val)
    {
        this.val = val;
    }

    public StreamerSupport getStreamer()
    {
        return streamer;
    }
}
