/*
 * Wraps a single String value for the apib serialization scheme, sharing one static streamer
 * across all instances; toString renders the streamer's type name, a space, then the value in
 * double quotes as produced by stringify_value.
 */
package aos.apib;

public class APIString implements Base {
	static public final APIStringStreamer
	streamer = new APIStringStreamer();
	static {streamer.setDefaultInstance((APIString) streamer.newInstance());}

	public StreamerSupport getStreamer() {return(streamer);}

	//{{{  instance fields
	public String val;

	//}}}

	//{{{  con/de structor
	public APIString() {}

	public APIString(String val) {
		this.val	= val;
	}

	//}}}

	//{{{  public String toString()
	public String toString()
 {
		String
		ws	= "";
		ws	=  ws + getStreamer().__type; 
		ws	=  ws + " "; 
		ws	=  ws + "\"";
		// The third argument is the colon-prefixed field path label passed to the streamer along
		// with this instance.
		ws	= ws  + streamer.stringify_value(val, this,':' + "val");
		ws	=  ws + "\"";
		return(ws);
	}

	//}}}
}
