/*
 * Holds one named property of an agent as three strings (name, value and type), with getters that
 * parse the value text into int, double, float or boolean. Instances are streamed by the nested
 * __SS streamer, whose single static instance builds a default once in setup(). The streamer
 * reads, writes and checks fields 0 to 2 by index, with number 3 marking base classes.
 */
package aos.jack.sim.jse.rt;

import aos.apib.Base;
import aos.apib.EnumInfo;
import aos.apib.InStream;
import aos.apib.OutStream;
import aos.apib.StreamerSupport;
import aos.apib.Util;

import java.io.Serializable;

public class FieldInstance
  implements Base, Serializable
{
  public static final __SS streamer = new __SS();

  public String name;
  public String value;
  public String type;

  public StreamerSupport getStreamer() {
    return streamer;
  }

  /**
   * setup() is called first so the default instance exists before Util hashes this object.
   */
  public int hashCode() {
    streamer.setup();
    return Util.hashCode(this);
  }

  /**
   * Null or non-Base arguments are unequal; other Base objects go to Util.equals.
   */
  public boolean equals(Object other) {
    if(!(other instanceof Base)) return false;
    return Util.equals(this,(Base) other);
  }

  /**
   * Returns the stored text unchanged, which may be null.
   */
  public String getStringValue() { return value; }
  /**
   * Integer.parseInt does not trim, so " 7" and null both throw NumberFormatException, while "42"
   * gives 42.
   */
  public int getIntValue() { return Integer.parseInt(value); }
  /**
   * Double.valueOf trims surrounding whitespace, so " 2.5 " gives 2.5, but null throws
   * NullPointerException and non-numeric text throws NumberFormatException; the float getter
   * behaves the same way.
   */
  public double getDoubleValue() { return Double.valueOf(value).doubleValue(); }
  public float getFloatValue() { return Float.valueOf(value).floatValue(); }
  /**
   * Boolean(String) yields true only for "true" in any letter case; null or any other text yields
   * false rather than throwing.
   */
  public boolean getBooleanValue() { return new Boolean(value).booleanValue(); }

  /**
   * Constructs an FieldInstance.
   */
  public FieldInstance() {
    streamer.setup();
    getStreamer();
    if(!StreamerSupport.initialized) return;

    __init__FieldInstance();
  }

  /**
   * Initialises the fields of the new FieldInstance.
   *
   * Called on construction unless !StreamerSupport.initialized.
   */
  void __init__FieldInstance() {
  }


  static class __SS extends StreamerSupport {
    /**
     * The default instance.
     */
    FieldInstance __def;

    public Base getDefaultInstance() {
      return __def;
    }

    /**
     * Index order fixes the field numbers: 0 name, 1 value, 2 type. Number 3 marks base classes.
     */
    private String[] fn = {
      ":name", ":value", ":type",
    };

    private String[] dn = {
      ":name", ":value", ":type",
    };

    private boolean[] ftr = new boolean[3];
    private boolean[] fst = new boolean[3];
    private boolean[] fhd = new boolean[3];

    private int[] ft = {
      8 /* string */, 8 /* string */, 8 /* string */, 
    };

    private EnumInfo[] fe = {
      null, null, null,
    };

    private String[] cm = {
      null, null, null, 
    };

    private StreamerSupport[][] al = { 
      null, null, null, 
    };

    private String[] fsubt = {
      null, null, null, 
    };

    public __SS() {
      __type = "FieldInstance";

      __icon = null;

      __comment = "Contains the information for each property of an agent";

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
     * constructor, returns immediately.
     */
    protected void setup() {
      if(setup_done) return;
      setup_done = true;
      __def = (FieldInstance) newInstance();
      setStreamedType(__def.getClass());
      baseclasses = StreamerSupport.findBaseStreamer(__def.getClass());
    }

    protected void init() {
      setup();
      __def.__init__FieldInstance();
    }

    public boolean isDummy() { return false; }

    public Base new_instance() { return new FieldInstance(); }
    public Base[] new_array(int sz) { return new FieldInstance[sz]; }

    public boolean read(InStream p, Base vb) {
      int fnum = -1;
      for(;;) {
        fnum = p.nextField(fnum,this);
        if(fnum<0) break;
        if(!readField(p,vb,fnum)) return false;
      }
      return true;
    }

    public boolean readField(InStream p, Base vb, int num) {
      // With 3 own fields, num 4 goes to base field 0 and num 5 to base field 1.
      if(num>__field_names.length)
        return getBaseClassStreamer().
          readField(p,vb,num-1-__field_names.length);

      FieldInstance v = (FieldInstance) vb;

      switch(num) {

      case 0: {  /* Field 'name': :name string */
        v.name =  p.getString(false);
        break;
      }

      case 1: {  /* Field 'value': :value string */
        v.value =  p.getString(false);
        break;
      }

      case 2: {  /* Field 'type': :type string */
        v.type =  p.getString(false);
        break;
      }

      case 3: {  /* base classes */
        p.readBaseClasses(vb, this, 0);
        break;
      }

      default:
        // Only negative numbers arrive here, since anything above 3 was already delegated.
        if((num<0) || (num>3)) {
          p.error("Reader for FieldInstance: illegal field number:"+num);
          return false;
        }
      }
      return true;
    }

    public boolean write(OutStream p, Base vb) {
      FieldInstance v = (FieldInstance) vb;
      int fnum = -1;
      for(;;) {
        // Fields are emitted in the order nextField chooses, each paired with __def's value for
        // comparison.
        fnum = p.nextField(fnum,this);
        if(fnum<0) break;
  
        switch(fnum) {
    
        case 0: { /* name :name string*/
          p.putString(v.name,fnum,__def.name,this);
          break;
        }
    
        case 1: { /* value :value string*/
          p.putString(v.value,fnum,__def.value,this);
          break;
        }
    
        case 2: { /* type :type string*/
          p.putString(v.type,fnum,__def.type,this);
          break;
        }
    
        case 3: {  /* base classes */
          p.writeBaseClasses(vb,this);
          break;
        }
    
        default:
          if((fnum<0) || (fnum>3)) {
            p.error("Writer for FieldInstance: illegal field number:"+fnum);
            return false;
          }
        }
      }
      return true;
    }

    /* Tests for default. */
    public boolean isDefault(Base vb) {
      FieldInstance v = (FieldInstance) vb;

      /* name string :name string*/
      if (v.name != __def.name) {
        // __init__FieldInstance sets nothing, so __def keeps all three fields null. An instance is
        // therefore default only when each of its fields is null as well.
        if (v.name == null) return false;
        if (__def.name == null) return false;
        if (!v.name.equals(__def.name)) return false;
      }

      /* value string :value string*/
      if (v.value != __def.value) {
        if (v.value == null) return false;
        if (__def.value == null) return false;
        if (!v.value.equals(__def.value)) return false;
      }

      /* type string :type string*/
      if (v.type != __def.type) {
        if (v.type == null) return false;
        if (__def.type == null) return false;
        if (!v.type.equals(__def.type)) return false;
      }

      // Base-class defaults matter only when exactly one base streamer exists.
      if(baseclasses==null || baseclasses.length!=1) return true;
      return baseclasses[0].isDefault(vb);
    }

    public void findNonApib(OutStream os, Base vb) {
      FieldInstance v = (FieldInstance) vb;
      // No aggregate fields, so only a single base streamer is checked.
      if(baseclasses==null || baseclasses.length!=1) return;
      baseclasses[0].findNonApib(os, vb);
    }

  } /* end of streamer class */
}
