package aos.apib;

/**
 * An object that can be streamed: its streamer knows its type and fields.
 */
public interface Base {

	public StreamerSupport getStreamer();
}
