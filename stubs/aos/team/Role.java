/*
 * Stand-in for the agent kernel's Role: here only its connections to peers.
 */
package aos.team;

public class Role
{
    /** A connection to a peer team, with what the peer needs to find the target. */
    public static class Connection
    {
        String peer;
        public Object targetInfo;

        public Connection(String peer, Object targetInfo)
        {
            this.peer = peer;
            this.targetInfo = targetInfo;
        }

        /** The peer's name, or null. */
        public String peerName()
        {
            return peer;
        }
    }
}
