/*
 * Holds a single layer name, defaulting to "Main", and streams it through the nested __SS streamer
 * shared by all instances. setup() builds the default once. Its read, write and isDefault methods
 * handle field 0 and treat number 1 as the base-class marker, passing larger numbers on to a base
 * streamer.
 */
package aos.jack.sim.jse.rt;

import aos.apib.Base;
import aos.apib.EnumInfo;
import aos.apib.InStream;
import aos.apib.OutStream;
import aos.apib.StreamerSupport;
import aos.apib.Util;

import java.io.Serializable;

public class NameList
  implements Base, Serializable
{
  public static final __SS streamer = new __SS();

  public String name;

  public StreamerSupport getStreamer() {
    return streamer;
  }

  /**
   * setup() runs first so the default instance exists before Util hashes the object.
   */
  public int hashCode() {
    streamer.setup();
    return Util.hashCode(this);
  }

  /**
   * Non-Base arguments, including null, are unequal.
   */
  public boolean equals(Object other) {
    if(!(other instanceof Base)) return false;
    return Util.equals(this,(Base) other);
  }

  /**
   * Constructs an NameList.
   */
  public NameList() {
    streamer.setup();
    getStreamer();
    if(!StreamerSupport.initialized) return;

    __init__NameList();
  }

  /**
   * Initialises the fields of the new NameList.
   *
   * Called on construction unless !StreamerSupport.initialized.
   */
  void __init__NameList() {
    // An instance whose name still reads "Main" (equal text, not necessarily the same object)
    // counts as default in isDefault.
    name = "Main";
  }


  static class __SS extends StreamerSupport {
    /**
     * The default instance.
     */
    NameList __def;

    public Base getDefaultInstance() {
      return __def;
    }

    /**
     * One entry, so field 0 is name and number 1 is the base-class marker.
     */
    private String[] fn = {
      ":name",
    };

    private String[] dn = {
      ":name",
    };

    private boolean[] ftr = new boolean[1];
    private boolean[] fst = new boolean[1];
    private boolean[] fhd = new boolean[1];

    private int[] ft = {
      8 /* string */, 
    };

    private EnumInfo[] fe = {
      null,
    };

    private String[] cm = {
      null, 
    };

    private StreamerSupport[][] al = { 
      null, 
    };

    private String[] fsubt = {
      null, 
    };

    public __SS() {
      __type = "NameList";

      __icon = null;

      __comment = "Contains the names of every layer in the scenario";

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
     * The flag is set before newInstance() so the constructor's own setup() call returns at once
     * instead of recursing.
     */
    protected void setup() {
      if(setup_done) return;
      setup_done = true;
      __def = (NameList) newInstance();
      setStreamedType(__def.getClass());
      baseclasses = StreamerSupport.findBaseStreamer(__def.getClass());
    }

    /**
     * Ensures __def exists, then gives it the "Main" name its constructor skips when
     * StreamerSupport is not initialised.
     */
    protected void init() {
      setup();
      __def.__init__NameList();
    }

    public boolean isDummy() { return false; }

    public Base new_instance() { return new NameList(); }
    public Base[] new_array(int sz) { return new NameList[sz]; }

    public boolean read(InStream p, Base vb) {
      int fnum = -1;
      for(;;) {
        // Stops at the first negative field number from nextField, or returns false at the first
        // failing field.
        fnum = p.nextField(fnum,this);
        if(fnum<0) break;
        if(!readField(p,vb,fnum)) return false;
      }
      return true;
    }

    public boolean readField(InStream p, Base vb, int num) {
      // With one own field, num 2 becomes base field 0 and num 3 becomes base field 1.
      if(num>__field_names.length)
        return getBaseClassStreamer().
          readField(p,vb,num-1-__field_names.length);

      NameList v = (NameList) vb;

      switch(num) {

      case 0: {  /* Field 'name': :name string */
        v.name =  p.getString(false);
        break;
      }

      case 1: {  /* base classes */
        p.readBaseClasses(vb, this, 0);
        break;
      }

      default:
        // Only negative numbers reach this error, because numbers above 1 were delegated.
        if((num<0) || (num>1)) {
          p.error("Reader for NameList: illegal field number:"+num);
          return false;
        }
      }
      return true;
    }

    public boolean write(OutStream p, Base vb) {
      NameList v = (NameList) vb;
      int fnum = -1;
      for(;;) {
        // The single field is written with __def's name beside it for comparison.
        fnum = p.nextField(fnum,this);
        if(fnum<0) break;
  
        switch(fnum) {
    
        case 0: { /* name :name string*/
          p.putString(v.name,fnum,__def.name,this);
          break;
        }
    
        case 1: {  /* base classes */
          p.writeBaseClasses(vb,this);
          break;
        }
    
        default:
          if((fnum<0) || (fnum>1)) {
            p.error("Writer for NameList: illegal field number:"+fnum);
            return false;
          }
        }
      }
      return true;
    }

    /* Tests for default. */
    public boolean isDefault(Base vb) {
      NameList v = (NameList) vb;

      /* name string :name string*/
      if (v.name != __def.name) {
        // Same reference passes; otherwise both must be non-null with equal text.
        if (v.name == null) return false;
        if (__def.name == null) return false;
        if (!v.name.equals(__def.name)) return false;
      }

      // A base streamer is consulted only when exactly one was found.
      if(baseclasses==null || baseclasses.length!=1) return true;
      return baseclasses[0].isDefault(vb);
    }

    public void findNonApib(OutStream os, Base vb) {
      NameList v = (NameList) vb;
      // No aggregate fields, so only a single base streamer is checked.
      if(baseclasses==null || baseclasses.length!=1) return;
      baseclasses[0].findNonApib(os, vb);
    }

  } /* end of streamer class */
}
