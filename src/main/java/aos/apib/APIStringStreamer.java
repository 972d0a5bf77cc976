package aos.apib;

/**
 * APIString's streamer: type "APIString" with the one field ":val".
 */
public class APIStringStreamer extends StreamerSupport {

	public APIStringStreamer() {
		super("APIString", APIString.class, ":val");
	}

	/** Sets the default instance. */
	public void setDefaultInstance(APIString def) {
		defaultInstance = def;
	}
}
