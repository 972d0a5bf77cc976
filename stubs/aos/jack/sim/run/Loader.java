/*
 * Stand-in for the simulator's scenario loader: reads a scenario file in the streamed text form,
 * lets each object that can initialise itself register what it describes, and makes the agents
 * and other objects that are registered, setting their public fields from the instance's fields.
 */
package aos.jack.sim.run;

import aos.apib.Base;
import aos.apib.InStream;
import aos.apib.StreamerSupport;
import aos.jack.jak.agent.Agent;
import aos.jack.jak.agent.InitialData;
import aos.jack.sim.jse.rt.AgentInstance;
import aos.jack.sim.jse.rt.AppInfo;
import aos.jack.sim.jse.rt.FieldInstance;
import aos.jack.sim.jse.rt.NameList;

import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.lang.reflect.Field;
import java.util.Enumeration;
import java.util.Hashtable;

public class Loader
{
  /** The scenario's types, whose streamers must be registered before reading. */
  static final StreamerSupport[] types = {
    AgentInstance.streamer, AppInfo.streamer, NameList.streamer,
  };

  /** The agents made, by name. */
  public Hashtable agents = new Hashtable();
  /** The other objects made, by name. */
  public Hashtable objects = new Hashtable();
  /** The initial data that each agent was made with, by agent name. */
  public Hashtable initialData = new Hashtable();

  /**
   * Reads every object of the scenario and calls initialise on those that have it.
   */
  public void load(Reader in) throws IOException
  {
    InStream s = new InStream(in);
    for(Base b; (b = s.readObject()) != null; )
      if(b instanceof Initialise)
        ((Initialise) b).initialise(this);
  }

  public void addAgent(String name, String cls, InitialData data) throws Exception
  {
    Agent a = (Agent) Class.forName(cls).getConstructor(String.class).newInstance(name);
    setFields(a, data);
    agents.put(name, a);
    initialData.put(name, data);
  }

  public void addReflected(String name, String cls, InitialData data) throws Exception
  {
    Object o = Class.forName(cls).getDeclaredConstructor().newInstance();
    setFields(o, data);
    objects.put(name, o);
  }

  /**
   * Sets each public field of o that an instance field names, converted as its type says.
   */
  static void setFields(Object o, InitialData data) throws Exception
  {
    FieldInstance[] fields = ((AgentInstance) data).fields;
    for(int i = 0; fields != null && i < fields.length; i++)
    {
      FieldInstance f = fields[i];
      Field jf;
      try { jf = o.getClass().getField(f.name); }
      catch(NoSuchFieldException e) { continue; }
      if("int".equals(f.type)) jf.set(o, Integer.valueOf(f.getIntValue()));
      else if("double".equals(f.type)) jf.set(o, Double.valueOf(f.getDoubleValue()));
      else if("float".equals(f.type)) jf.set(o, Float.valueOf(f.getFloatValue()));
      else if("boolean".equals(f.type)) jf.set(o, Boolean.valueOf(f.getBooleanValue()));
      else jf.set(o, f.getStringValue());
    }
  }

  static String describe(Object o) throws Exception
  {
    String s = o.getClass().getName() + ":";
    Field[] fs = o.getClass().getDeclaredFields();
    for(int i = 0; i < fs.length; i++)
      if(java.lang.reflect.Modifier.isPublic(fs[i].getModifiers()))
        s += " " + fs[i].getName() + "=" + fs[i].get(o);
    return s;
  }

  /**
   * Loads the scenario file named by the argument and prints what it made.
   */
  public static void main(String[] args) throws Exception
  {
    StreamerSupport.initialize();
    Loader l = new Loader();
    try { l.load(new FileReader(args[0])); }
    catch(IOException | Error e)
    {
      System.err.println("Cannot load " + args[0] + ": " + e.getMessage());
      System.exit(1);
    }
    for(Enumeration e = l.agents.keys(); e.hasMoreElements(); )
    {
      String name = (String) e.nextElement();
      System.out.println("agent " + name + " " + describe(l.agents.get(name)));
    }
    for(Enumeration e = l.objects.keys(); e.hasMoreElements(); )
    {
      String name = (String) e.nextElement();
      System.out.println("object " + name + " " + describe(l.objects.get(name)));
    }
  }
}
