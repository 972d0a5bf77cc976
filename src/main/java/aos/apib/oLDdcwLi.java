package aos.apib;

/**
 * APIString's streamer: type "APIString" with the one field ":val".
 */
public class oLDdcwLi extends StreamerSupport {

	public oLDdcwLi() {
		super("APIString", APIString.class, ":val");
	}

	/** Sets the default instance. */
	public void oOdcwDMD(APIString def) {
		defaultInstance = def;
	}
}
