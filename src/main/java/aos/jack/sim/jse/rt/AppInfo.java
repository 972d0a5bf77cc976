/*
 * Holds the name, path, arguments and description of an application shown in the run menu, and
 * streams it through the nested __SS streamer. The one static streamer is shared by every
 * instance, and its setup() builds a default instance once. Its read, write and isDefault methods
 * walk the four string fields by their index in the name tables. They hand numbers past the
 * base-class marker to a base streamer.
 */
package aos.jack.sim.jse.rt;

import aos.apib.Base;
import aos.apib.EnumInfo;
import aos.apib.InStream;
import aos.apib.OutStream;
import aos.apib.StreamerSupport;
import aos.apib.Util;

import java.io.Serializable;

public class AppInfo
  implements Base, Serializable
{
  public static final __SS streamer = new __SS();

  public String name;
  public String path;
  public String arguments;
  public String description;

  public StreamerSupport getStreamer() {
    return streamer;
  }

  /**
   * setup() runs before hashing so the streamer's default instance and base-class list are ready.
   */
  public int hashCode() {
    streamer.setup();
    return Util.hashCode(this);
  }

  /**
   * A null or non-Base argument is unequal; otherwise Util.equals decides.
   */
  public boolean equals(Object other) {
    if(!(other instanceof Base)) return false;
    return Util.equals(this,(Base) other);
  }

  /**
   * Constructs an AppInfo.
   */
  public AppInfo() {
    streamer.setup();
    getStreamer();
    if(!StreamerSupport.initialized) return;

    __init__AppInfo();
  }

  /**
   * Initialises the fields of the new AppInfo.
   *
   * Called on construction unless !StreamerSupport.initialized.
   */
  void __init__AppInfo() {
    // Only these two fields get values; name and path stay null. isDefault therefore needs name
    // and path to be null and these two to equal these values.
    arguments = "";
    description = "";
  }


  static class __SS extends StreamerSupport {
    /**
     * The default instance.
     */
    AppInfo __def;

    public Base getDefaultInstance() {
      return __def;
    }

    /**
     * Index order fixes the field numbers: 0 name, 1 path, 2 arguments, 3 description. Number 4
     * marks base classes.
     */
    private String[] fn = {
      ":name", ":path", ":arguments", ":description",
    };

    private String[] dn = {
      ":name", ":path", ":arguments", ":description",
    };

    /**
     * All entries are false, so no field is transient, static or hidden.
     */
    private boolean[] ftr = new boolean[4];
    private boolean[] fst = new boolean[4];
    private boolean[] fhd = new boolean[4];

    private int[] ft = {
      8 /* string */, 8 /* string */, 8 /* string */, 8 /* string */, 
    };

    private EnumInfo[] fe = {
      null, null, null, null,
    };

    private String[] cm = {
      null, null, null, null, 
    };

    private StreamerSupport[][] al = { 
      null, null, null, null, 
    };

    private String[] fsubt = {
      null, null, null, null, 
    };

    public __SS() {
      __type = "AppInfo";

      __icon = null;

      __comment = "Contains the information on applications placed in the run menu";

      __field_names = fn;
      __display_names = dn;
      __field_types = ft;
      __field_static = fst;
      __field_hidden = fhd;
      __field_transient = ftr;
      __field_subtypes = fsubt;
      __field_comments = cm;
      __enuminfos = fe;
      __allowed = al;

      register(__type,this);
    }

    private boolean setup_done = false;
    /**
     * The flag is set before newInstance() so any nested setup() call, such as the one in the
     * constructor, returns at once instead of recursing.
     */
    protected void setup() {
      if(setup_done) return;
      setup_done = true;
      __def = (AppInfo) newInstance();
      setStreamedType(__def.getClass());
      baseclasses = StreamerSupport.findBaseStreamer(__def.getClass());
    }

    /**
     * Ensures __def exists, then applies the arguments and description defaults its constructor
     * skips when StreamerSupport is not initialised.
     */
    protected void init() {
      setup();
      __def.__init__AppInfo();
    }

    public boolean isDummy() { return false; }

    public Base new_instance() { return new AppInfo(); }
    public Base[] new_array(int sz) { return new AppInfo[sz]; }

    public boolean read(InStream p, Base vb) {
      int fnum = -1;
      for(;;) {
        // Reads field numbers until nextField returns a negative value; a failing field ends the
        // read with false.
        fnum = p.nextField(fnum,this);
        if(fnum<0) break;
        if(!readField(p,vb,fnum)) return false;
      }
      return true;
    }

    public boolean readField(InStream p, Base vb, int num) {
      // Numbers beyond the base-class marker are shifted down for the base streamer: with 4 own
      // fields, num 5 maps to base field 0 and num 6 to base field 1.
      if(num>__field_names.length)
        return getBaseClassStreamer().
          readField(p,vb,num-1-__field_names.length);

      AppInfo v = (AppInfo) vb;

      switch(num) {

      case 0: {  /* Field 'name': :name string */
        v.name =  p.getString(false);
        break;
      }

      case 1: {  /* Field 'path': :path string */
        v.path =  p.getString(false);
        break;
      }

      case 2: {  /* Field 'arguments': :arguments string */
        v.arguments =  p.getString(false);
        break;
      }

      case 3: {  /* Field 'description': :description string */
        v.description =  p.getString(false);
        break;
      }

      case 4: {  /* base classes */
        p.readBaseClasses(vb, this, 0);
        break;
      }

      default:
        // Only negative numbers reach this check, because numbers above 4 were delegated earlier.
        if((num<0) || (num>4)) {
          p.error("Reader for AppInfo: illegal field number:"+num);
          return false;
        }
      }
      return true;
    }

    public boolean write(OutStream p, Base vb) {
      AppInfo v = (AppInfo) vb;
      int fnum = -1;
      for(;;) {
        // Each field is written alongside __def's value for the same field, in the order nextField
        // chooses.
        fnum = p.nextField(fnum,this);
        if(fnum<0) break;
  
        switch(fnum) {
    
        case 0: { /* name :name string*/
          p.putString(v.name,fnum,__def.name,this);
          break;
        }
    
        case 1: { /* path :path string*/
          p.putString(v.path,fnum,__def.path,this);
          break;
        }
    
        case 2: { /* arguments :arguments string*/
          p.putString(v.arguments,fnum,__def.arguments,this);
          break;
        }
    
        case 3: { /* description :description string*/
          p.putString(v.description,fnum,__def.description,this);
          break;
        }
    
        case 4: {  /* base classes */
          p.writeBaseClasses(vb,this);
          break;
        }
    
        default:
          if((fnum<0) || (fnum>4)) {
            p.error("Writer for AppInfo: illegal field number:"+fnum);
            return false;
          }
        }
      }
      return true;
    }

    /* Tests for default. */
    public boolean isDefault(Base vb) {
      AppInfo v = (AppInfo) vb;

      /* name string :name string*/
      if (v.name != __def.name) {
        // Same reference, including both null, passes; otherwise both strings must be non-null and
        // equal by content.
        if (v.name == null) return false;
        if (__def.name == null) return false;
        if (!v.name.equals(__def.name)) return false;
      }

      /* path string :path string*/
      if (v.path != __def.path) {
        if (v.path == null) return false;
        if (__def.path == null) return false;
        if (!v.path.equals(__def.path)) return false;
      }

      /* arguments string :arguments string*/
      if (v.arguments != __def.arguments) {
        if (v.arguments == null) return false;
        if (__def.arguments == null) return false;
        if (!v.arguments.equals(__def.arguments)) return false;
      }

      /* description string :description string*/
      if (v.description != __def.description) {
        if (v.description == null) return false;
        if (__def.description == null) return false;
        if (!v.description.equals(__def.description)) return false;
      }

      // A base streamer is consulted only when exactly one was found.
      if(baseclasses==null || baseclasses.length!=1) return true;
      return baseclasses[0].isDefault(vb);
    }

    public void findNonApib(OutStream os, Base vb) {
      AppInfo v = (AppInfo) vb;
      // No field holds an aggregate, so only a single base streamer is checked.
      if(baseclasses==null || baseclasses.length!=1) return;
      baseclasses[0].findNonApib(os, vb);
    }

  } /* end of streamer class */
}
