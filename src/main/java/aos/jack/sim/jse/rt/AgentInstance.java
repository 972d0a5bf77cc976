/*
 * Holds one agent's template data (a name, a layer, a visibility flag and a list of named field
 * values) and streams it through the nested __SS streamer. At load time initialise() reads the
 * "typeName" field, resolves it to a class, and hands this object to the Loader either as an agent
 * or for reflective loading. The single static streamer is shared by all instances. Its setup()
 * builds a default instance once. Its read, write and isDefault methods fill or compare objects
 * field by field, using the index order of its name tables.
 */
package aos.jack.sim.jse.rt;

import aos.apib.Base;
import aos.apib.EnumInfo;
import aos.apib.InStream;
import aos.apib.OutStream;
import aos.apib.StreamerSupport;
import aos.apib.Util;
import aos.jack.jak.agent.InitialData;
import aos.jack.sim.run.Initialise;
import aos.jack.sim.run.Loader;

import java.io.Serializable;

public class AgentInstance
  implements Base, Serializable, Initialise, InitialData
{
  public static final __SS streamer = new __SS();

  public String name;
  public String layer;
  public boolean nonVis;
  public FieldInstance[] fields;

  public StreamerSupport getStreamer() {
    return streamer;
  }

  /**
   * Runs setup() first so the streamer's default instance and base-class list exist before
   * Util.hashCode works on this object.
   */
  public int hashCode() {
    streamer.setup();
    return Util.hashCode(this);
  }

  public boolean equals(Object other) {
    // Any argument that is not a Base, including null, is unequal; Base objects are compared by
    // Util.equals.
    if(!(other instanceof Base)) return false;
    return Util.equals(this,(Base) other);
  }


public void initialise(Loader l)
{
  System.err.println("++ Loading "+name);
  // The class to load comes from the value of the field named "typeName", not from a Java field;
  // if that field is absent or has no value, nothing is registered.
  String cls = getStringField("typeName");
  if(cls == null) return;
  try
  {
    // Any Exception in this block, whether from Class.forName or from the Loader calls, is
    // rethrown as an Error naming the class and the agent.
    Class c = Class.forName(cls);
    
    // agents are registered as such, anything else is loaded by reflection
    if(aos.jack.jak.agent.Agent.class.isAssignableFrom(c))
    {
      l.addAgent(name,cls,this);
    }
    else
      l.addReflected(name,cls,this);
  }
  catch(Exception ex)
  { 
    throw new Error("Cannot find class "+cls+" for "+name);
  }
 
}

/**
 * Returns null both when no field has this name and when the matching field's value is null, so
 * callers cannot tell the two cases apart.
 */
public String getStringField(String name)
{
  FieldInstance f = find(name);
  if( f==null ) return null;
  return f.getStringValue();
}

/**
 * Linear scan in array order, so with duplicate names the first match wins. A null fields array
 * yields null, while a null nam throws NullPointerException once there is at least one element.
 */
public FieldInstance find(String nam)
{
  if( fields==null ) return null;
  
  for( int i=0; i<fields.length; i++ )
  {
    if( nam.equals(fields[i].name) )
      return fields[i];
  
  }
  return null;
}

  /**
   * Constructs an AgentInstance.
   */
  public AgentInstance() {
    streamer.setup();
    getStreamer();
    if(!StreamerSupport.initialized) return;

    __init__AgentInstance();
  }

  /**
   * Initialises the fields of the new AgentInstance.
   *
   * Called on construction unless !StreamerSupport.initialized.
   */
  void __init__AgentInstance() {
    // These are the values write() and isDefault() compare against. The fields array is left null,
    // so in isDefault only a null array matches it.
    name = "none";
    layer = "main";
    nonVis = false;
  }


  static class __SS extends StreamerSupport {
    /**
     * The default instance.
     */
    AgentInstance __def;

    public Base getDefaultInstance() {
      return __def;
    }

    /**
     * Field numbers used by readField and write are indexes into these parallel tables: 0 name, 1
     * layer, 2 nonVis, 3 fields. Number 4, one past the end, is the base-class marker.
     */
    private String[] fn = {
      ":name", ":layer", ":nonVis", ":fields",
    };

    private String[] dn = {
      ":name", ":layer", ":nonVis", ":fields",
    };

    /**
     * All entries are false, so no field is transient, static or hidden.
     */
    private boolean[] ftr = new boolean[4];
    private boolean[] fst = new boolean[4];
    private boolean[] fhd = new boolean[4];

    private int[] ft = {
      8 /* string */, 8 /* string */, 5 /* boolean */, 10 /* aggregate FieldInstance[] */,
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

    /**
     * Only field 3 names an element type, matching the FieldInstance streamer passed to
     * getAggregate in readField.
     */
    private String[] fsubt = {
      null, null, null, "FieldInstance",
    };

    public __SS() {
      __type = "AgentInstance";

      __icon = null;

      __comment = "Default template for each agent type";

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
     * The flag is set before newInstance() so that any nested setup() call, such as the one in
     * every constructor, returns at once instead of recursing.
     */
    protected void setup() {
      if(setup_done) return;
      setup_done = true;
      __def = (AgentInstance) newInstance();
      setStreamedType(__def.getClass());
      baseclasses = StreamerSupport.findBaseStreamer(__def.getClass());
    }

    /**
     * Makes sure __def exists, then gives it the name, layer and nonVis defaults, which its
     * constructor skips when StreamerSupport is not initialised.
     */
    protected void init() {
      setup();
      __def.__init__AgentInstance();
    }

    public boolean isDummy() { return false; }

    public Base new_instance() { return new AgentInstance(); }
    public Base[] new_array(int sz) { return new AgentInstance[sz]; }

    public boolean read(InStream p, Base vb) {
      int fnum = -1;
      // nextField supplies field numbers from the stream until it returns a negative value; the
      // first field that fails aborts the whole read with false.
      for(;;) {
        fnum = p.nextField(fnum,this);
        if(fnum<0) break;
        if(!readField(p,vb,fnum)) return false;
      }
      return true;
    }

    public boolean readField(InStream p, Base vb, int num) {
      // Numbers above the base-class marker belong to the base streamer and are shifted down. With
      // 4 own fields, num 5 becomes base field 0 and num 7 becomes base field 2.
      if(num>__field_names.length)
        return getBaseClassStreamer().
          readField(p,vb,num-1-__field_names.length);

      AgentInstance v = (AgentInstance) vb;

      switch(num) {

      case 0: {  /* Field 'name': :name string */
        v.name =  p.getString(false);
        break;
      }

      case 1: {  /* Field 'layer': :layer string */
        v.layer =  p.getString(false);
        break;
      }

      case 2: {  /* Field 'nonVis': :nonVis boolean */
        v.nonVis = p.getBool();
        break;
      }

      case 3: {  /* Field 'fields': :fields FieldInstance[] */
        v.fields =  (FieldInstance[]) p.getAggregate(
            FieldInstance.streamer,__allowed[3]);
        break;
      }

      case 4: {  /* base classes */
        p.readBaseClasses(vb, this, 0);
        break;
      }

      default:
        // Only negative numbers reach this error, since numbers above 4 were already passed to the
        // base streamer.
        if((num<0) || (num>4)) {
          p.error("Reader for AgentInstance: illegal field number:"+num);
          return false;
        }
      }
      return true;
    }

    public boolean write(OutStream p, Base vb) {
      AgentInstance v = (AgentInstance) vb;
      int fnum = -1;
      // The stream chooses which field numbers to write; each value goes out with __def's value
      // for the same field beside it.
      for(;;) {
        fnum = p.nextField(fnum,this);
        if(fnum<0) break;
  
        switch(fnum) {
    
        case 0: { /* name :name string*/
          p.putString(v.name,fnum,__def.name,this);
          break;
        }
    
        case 1: { /* layer :layer string*/
          p.putString(v.layer,fnum,__def.layer,this);
          break;
        }
    
        case 2: { /* nonVis :nonVis boolean*/
          p.putBool(v.nonVis,fnum,__def.nonVis,this);
          break;
        }
    
        case 3: { /* fields :fields FieldInstance[]*/
          p.putAggregate(v.fields,fnum,__def.fields,this);
          break;
        }
    
        case 4: {  /* base classes */
          p.writeBaseClasses(vb,this);
          break;
        }
    
        default:
          if((fnum<0) || (fnum>4)) {
            p.error("Writer for AgentInstance: illegal field number:"+fnum);
            return false;
          }
        }
      }
      return true;
    }

    /* Tests for default. */
    public boolean isDefault(Base vb) {
      AgentInstance v = (AgentInstance) vb;

      /* name string :name string*/
      if (v.name != __def.name) {
        // Identical references, including both null, pass; otherwise both strings must be non-null
        // and equal.
        if (v.name == null) return false;
        if (__def.name == null) return false;
        if (!v.name.equals(__def.name)) return false;
      }

      /* layer string :layer string*/
      if (v.layer != __def.layer) {
        if (v.layer == null) return false;
        if (__def.layer == null) return false;
        if (!v.layer.equals(__def.layer)) return false;
      }

      /* nonVis boolean :nonVis boolean*/
      if( v.nonVis != __def.nonVis ) return false;

      /* fields FieldInstance[] :fields FieldInstance[]*/
      if (v.fields != __def.fields) {
        // An array matches the default only if it is the same reference, or if both arrays are
        // non-null and empty; element contents are never compared.
        if (v.fields == null) return false; 
        if (__def.fields == null) return false;
        if (v.fields.length != 0) return false;
        if (__def.fields.length != 0) return false;
      }

      // Base-class defaults are checked only when exactly one base streamer was found; with none
      // or several, this class's own fields decide.
      if(baseclasses==null || baseclasses.length!=1) return true;
      return baseclasses[0].isDefault(vb);
    }

    public void findNonApib(OutStream os, Base vb) {
      AgentInstance v = (AgentInstance) vb;
      // Passes the fields array to checkNonApibAgg, then lets a single base streamer run its own
      // check.
      checkNonApibAgg(os,v.fields);
      if(baseclasses==null || baseclasses.length!=1) return;
      baseclasses[0].findNonApib(os, vb);
    }

  } /* end of streamer class */
}
