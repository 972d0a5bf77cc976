/*
 * Handles a PropagationMessage on the target side of a belief connection by running the synthesis
 * of each connection that matches the message. For each event, createPlan builds an instance from
 * a prototype that init_sentinel prepared. Its body method calls oimCpdIC on the event, then waits
 * on the shared sequence semaphore. It then runs doPropagate as a subtask and signals the
 * semaphore whether that subtask passes or fails, so messages are handled one at a time.
 * doPropagate fetches the matching connections from the team's BC and pushes each one's synthesis
 * as a subtask in array order. Both methods are state machines that run advances one state per
 * loop pass.
 */
package aos.team;

/**
 * This plan performs the target side propagation procedure for a
 * belief connection.
 */
public class PropagationMessageHandler extends aos.jack.jak.plan.Plan
    implements aos.jack.util.GCodeProvider
{
  /**
   * Constructs a new PropagationMessageHandler.
   */
  public PropagationMessageHandler()
    {
      super();
    }

  /**
   * Serialized plan description: getGCodeString returns it unchanged, and getGCode decodes it
   * against a TypeDict.
   */
  private static final String encodedSource = "H4sIAAAAAAAAAH2US28cRRDHx8k6jjeQB+83HULCrB3PICQOxE6E7SVglERWvEoOVmR6Z2pnh8zOLN09a1aWD/AJOCIOfAJOSJyQuHJAnDhx4MAXAG7kZv412zMeL4aWfu7q6qqaqupavz1+3XGc07OOM/MXBO8Ay5msGcsJqztp9xMsgwaYrdmesvuctTkN5g/sckpDeyid2Wluht2aztQ6qK0ynLU7Y3VnHCs8xhEeB2fLDM6B8wWl5gJ4omDmmPBPgqfA0+CZMirbPQueY4/nwQvHZfYieAm8DF6xOs7FebV0FeCiY/N4DVyqymYNP8Hlica6X7H72amenJs6n59uWOl7jPyG3bkPLmiBBbBo5ZaVmauWJWtTslTDwzM/wigg3sl3wAa4A7bB95afwZ94bTxcA71roAkN1N54C1wDe+Bz8BX4GnwL4Nf4CfwKfgO/gz/A35gYdGoWvrPvg49AH4zAZ5gk2J6C7dwX4EvwDfgO/AB+BL+ARzzrm4lMN1U2lJE0cZbeJq1lRB/INExIyUz7huTA/08LLxoiAOy8j2Xw0KPQ44DtLLgm8CcfUGoKL39hoSkWRKcfa8EeYkiql6mBFqZPwkgVkRE6DkkMDz/FckBhrkjAVkiO0KUkpp4IsjSlgI08aP3mvxP8n9y9iEZIrF+UoMWxvlU979VMaXRHDigsVF4IN0UJjWRqNFcZiG6WJYTiSrW7sjLpk+6Mh3TjhqBRq7nXFFiKTK5SYVROy839Juox9Kmxm1taldcdFLJUVcQnL2Ix18ifj/WM+bwuh6sRZymNUZrNTF3LuW/RQA77maIiMDv7uYkT3/QVydCvrneWNH2SUxqgb2lYfLG6q3+2aE1bGnkX7vdVjA92E2qv3Yq1TaOMU1kWeYRZ+QBUE6sWbI3R/g20RfVkQNsPMCVaXBem6AGZtXW35R1Og3bRY6+nssFVFnSWq4BEa7kI5fuiTQg0iNNq5kKk0ZVclOcVRi7Hv3hdpHmSWD8ePjdOjYjx4TeXsa1wFl5CaWT6OC8uilZhyQs32/EDT3PehMNhRs35+fmJDTS7Uq+iI8ocVePFTf+eTHI6qk9pt5MPkyntQxq3Yx1IFU5bcw/tFZe/3+xm4ZipGguzyY9pC8NL65lSkxa6tmqjxmKvqurdXRmbHXTCraaBf8f3oXVb1oNX3BPukWdsicnl/qSVcSqTpB64CqfjCHfl1/eRMk+XqQ83z6c3mc+11c2NHf5fUwgd/GgK4UM5koVwM07oLvWq20v1UcWE6iyN0+g2mX4WVka3MBj/AFHe2nwFCAAA";

  public String getGCodeString()
    {
      return encodedSource;
    }

  /**
   * Decodes encodedSource through JacobUtils. On an IOException it prints the stack trace and
   * returns null, so callers must handle a null result.
   */
  public aos.apib.Base getGCode(aos.apib.TypeDict dict)
    {
      try
        {
          return aos.util.JacobUtils.
            decodeFromString(encodedSource, dict);
        }
      catch ( java.io.IOException e)
        {
          e.printStackTrace();
          return null;
        }
    }

  public String getDocumentation()
    {
      return 
        "/**\n"+
        " * This plan performs the target side propagation procedure for a\n"+
        " * belief connection.\n"+
        " */\n";
    }

  /**
   * The PropagationMessage event.
   */
  public aos.team.PropagationMessage ev;
  /**
   * The Team interface obtained from the plan's namespace.
   */
  public aos.team.Team team;
  /**
   * Waited on before propagating and signalled afterwards, so that
   * propagation messages are processed one at a time.
   */
  public aos.jack.util.thread.Semaphore sequence;
  private static aos.jack.jak.plan.ExMap[] doPropagateExMaps;

  /**
   * Entry 0 is the source file and entry 1 the method name. stateInfo reads entry (state - 8), so
   * doPropagate state 14 maps to entry 6, "40".
   */
  private static String[] doPropagateDebugInfo = 
    { 
      "aos/team/PropagationMessageHandler.plan",
      "doPropagate",
      "36",
      "38",
      "39",
      "39",
      "40",
      "39",
      "33",
    };

  /**
   * The exception map that body's run passes to handleException whenever a state throws.
   */
  private static aos.jack.jak.plan.ExMap[] bodyExMaps = 
    { 
      new aos.jack.jak.plan.ExMap(11, 13, 14, null)
    };

  private static String[] bodyDebugInfo = 
    { 
      "aos/team/PropagationMessageHandler.plan",
      "body",
      "51",
      "53",
      "54",
      "54",
      "57",
      "56",
      "48",
    };

  /**
   * Builds the per-task instance. It shares the agent, namespace, event and sequence semaphore
   * with the prototype ph and takes its logic from the task t. team is resolved from the namespace
   * here rather than copied, and teamClass is loaded only on first use.
   */
  private  PropagationMessageHandler(aos.jack.jak.task.Task t, PropagationMessageHandler ph)
    {
      this.__agent = ph.__agent;
      this.__ns = ph.__ns;
      this.__planTask = t;
      this.__logic = t.logic;
      this.ev = ph.ev;
      this.team = (aos.team.Team)this.__ns.getIF((teamClass != null) ? teamClass : (teamClass = classForName("aos.team.Team")));
      this.sequence = ph.sequence;
    }

  /**
   * Prepares the prototype plan. If the event type or the named semaphore cannot be found, it
   * warns and returns false. team is not looked up here; the per-task constructor resolves it.
   */
  public boolean init_sentinel(aos.jack.jak.agent.NameSpace ns)
    {
      this.ev = (aos.team.PropagationMessage)ns.findEvent("aos.team.PropagationMessage");
      if(this.ev == null)
        {
          warning("Failed to find PropagationMessage ev");
          return false;
        }
      this.sequence = (aos.jack.util.thread.Semaphore)lookupNamedObject("sequence","aos.jack.util.thread.Semaphore", 0);
      if(this.sequence == null)
        {
          warning("Failed to find Semaphore sequence");
          return false;
        }
      return true;
    }

  /**
   * Keeps no separate snapshot: freezing and unfreezing both return this same instance.
   */
  public aos.jack.jak.plan.Plan freeze()
    {
      return this;
    }

  public aos.jack.jak.plan.Plan unfreeze()
    {
      return this;
    }

  /**
   * The plan itself defines no object, cursor, FSM or test indices, so each of these four methods
   * reports an error for every index and returns null or false.
   */
  public Object genObject(int index ) 
    {
      switch( index )
        {
        default:
          {
            aos.jack.jak.core.Jak.error("illegal Object Construction");
            return null;
          }
        }
    }

  public aos.jack.jak.cursor.Cursor genCursor (int index) throws Exception
    {
      switch( index )
        {
        default:
          {
            aos.jack.jak.core.Jak.error("illegal Cursor Construction");
            return null;
          }
        }
    }

  public aos.jack.jak.fsm.FSM genFSM( int index) throws Exception
    {
      switch( index)
        {
        default:
          {
            aos.jack.jak.core.Jak.error("illegal FSM Construction");
            return null;
          }
        }
    }

  public boolean testCondition( int index ) throws Exception
    {
      switch( index)
        {
        default:
          {
            aos.jack.jak.core.Jak.error("illegal test Construction");
            return false;
          }
        }
    }


  public  aos.jack.jak.plan.PlanFSM doPropagate()
    {
      
      return new __doPropagateFSM(); 
    }

  public  aos.jack.jak.plan.PlanFSM body()
    {
      
      return new __bodyFSM(); 
    }

  /**
   * Copies the shared state from the prototype, then binds the specific event this task handles.
   */
  private PropagationMessageHandler(aos.team.PropagationMessage e, aos.jack.jak.task.Task t, PropagationMessageHandler ph)
    {
      this(t,ph);
      this.ev=e;
    }

  protected aos.jack.jak.logic.Signature eventSignature( int a) {
    return this.ev. getSignature(
      a);
  }

  public String handledEvent() {
    return "aos.team.PropagationMessage";
  }

  /**
   * isRelevantMessage accepts every message, so relevance depends only on whether the namespace is
   * enabled.
   */
  public boolean __relevant(aos.jack.jak.event.Event ev) {
    if( this.__ns.isEnabled() && isRelevantMessage((aos.team.PropagationMessage)ev) )
      return true;
    return false;
  }

  /**
   * Returns null for any event that is not a PropagationMessage; otherwise it returns a new
   * instance bound to that event and task.
   */
  public aos.jack.jak.plan.Plan createPlan(aos.jack.jak.event.Event e,
      aos.jack.jak.task.Task t) {
    if (!(e instanceof aos.team.PropagationMessage))
      return null;
    return new PropagationMessageHandler((aos.team.PropagationMessage) e, t, this);
  }

  /**
   * The order here must match the indices used by getVariable and variableTypeList: 0 is ev, 1 is
   * team, 2 is sequence.
   */
  private static final String [] variableNameList 
    = { 
        "ev",
        "team",
        "sequence"
      };

  public String [] variableNames()
    { return variableNameList ; }
  private static final String [] variableTypeList 
    = { 
        "aos.team.PropagationMessage",
        "aos.team.Team",
        "aos.jack.util.thread.Semaphore"
      };

  public String [] variableTypes()
    { return variableTypeList ; }
  /**
   * Boxes the plan variable at the given index. Any index outside 0 to 2 throws
   * IndexOutOfBoundsException.
   */
  public Object getVariable(int a) {
    switch(a) {
    case 0:
      return aos.util.ToObject.box(this.ev);
    case 1:
      return aos.util.ToObject.box(this.team);
    case 2:
      return aos.util.ToObject.box(this.sequence);
    default:
      throw new IndexOutOfBoundsException("Plan "+
        this+" does not have variable number "+a);
    }
  }

  private static  final String [] reasoningMethodNames
    = { "body",
        "doPropagate"
      };

  /**
   * Adds body and doPropagate to the reasoning methods inherited from the superclass.
   */
  public String[] reasoningMethods() {
    return mergeReasoningMethods(reasoningMethodNames, super.reasoningMethods());
  }

  /**
   * The plan is applicable in every context.
   */
  public aos.jack.jak.cursor.Cursor context()
    {try {
    // Always yields trueCursor, so the plan has one applicable binding whatever the context.
    return(aos.jack.jak.cursor.Cursor.trueCursor);}
    catch( Exception __e) {__e.printStackTrace();
    return (aos.jack.jak.cursor.Cursor.falseCursor) ;}
    }

  /**
   * Every propagation message is accepted as relevant.
   */
  static  boolean isRelevantMessage (aos.team.PropagationMessage event) {
    return true;
  }

  class __doPropagateFSM extends aos.jack.jak.plan.PlanFSM
      implements aos.jack.jak.core.Generator
  {
  
    private final PropagationMessageHandler owner;
    /**
     * Filled in state 10. A null value makes the plan fail; index then walks the array from 0.
     */
    aos.team.SynthInterface[] connections;

    int index;

    /**
     * Each loop pass executes one state. A subtask is started by pushing it, negating __state and
     * returning 6; the run resumes at __subtask_pass or __subtask_fail. The loop exits with 5 once
     * the agent changes focus.
     */
    public  int run(int __in) throws Throwable
      {
        do {
        try {
          // A throwable left pending by an earlier state is rethrown here so that handleException
          // deals with it.
          if(__tothrow != null)
            throw __tothrow;
          if((aos.jack.jak.core.Jak.debugging & 
            0x80) != 0)
            aos.util.logging.LogMsg.log(this, 
              128, 
              this.__task +
              "-PropagationMessageHandler.doPropagate:" + 
              Integer.toString(__state));
          // Counts down the task's step budget. When the count reaches zero, changeFocus is
          // called, which ends the do-while loop after this pass.
          if(__task.nsteps > 0)
          {
            __task.nsteps -- ;
            if(__task.nsteps == 0)
              agent.changeFocus();
          }
          // States below 10 belong to PlanFSM's stdrun. Control returns to the caller unless
          // stdrun yields 5 and the agent is not changing focus.
          if(__state < 10)
          {
            __in = super.stdrun(owner, __in);
            if(__in != 5 || agent.changing_focus)
              return __in;
          }
          else
          {
            __curstate = __state;
            switch ( __state ) {
            case 10:
              resultCode = 0;
              
              // Looks up the connections keyed by the sender (ev.from) and the source (ev.source).
              connections = owner.team.getBC().connections(owner.ev.from,owner.ev.source);
              __state = 11;
              break;
            case 11:
              
              // A null array fails the plan. An empty array is not a failure: state 13 goes
              // straight to 16, and no synthesis runs.
              if(connections == null)
                throw aos.jack.jak.plan.PlanFSM.planfailed;
              else
                __state = 12 ;
              break;
            case 12:
              index = 0; 
              __state = 13;
              break;
            case 13:
              
              // Example with two connections: states 13, 14, 15 run for index 0, then 13, 14, 15
              // for index 1; at index 2, state 13 moves to 16.
              if(index < connections.length)
                __state = 14 ;
              else
                __state = 16 ;
              break;
            case 14:
              resultCode = 2;
              // Passes the event's assert flag, truth value, new tuple and discard settings to
              // this connection's synthesis, and waits for it. A pass resumes at state 15; a
              // failure goes to state 4, so the remaining connections are skipped.
              __task.push(connections[index].synthesis(owner.ev.from, 
                                                owner.ev.wasAssert, 
                                                owner.ev.truthValue, 
                                                owner.ev.newTuple, 
                                                owner.ev.keyDiscard,
                                                owner.ev.negateDiscard));
              __state = - __state;
              __subtask_pass = 15;
              __subtask_fail = 4;
              return 6;
            case 15:
              
              // Moves to the next connection only after the current synthesis has passed.
              __state = 13; 
              index++;
              break;
            case 16:
              
            
              // If nothing is pending, state 1 ends the method. If something is, copying it into
              // __tothrow rethrows it at the top of the next pass.
              if(__pending == null)
                __state = 1 ;
              __tothrow = __pending;
              break;
            default:
              // An unknown state is reported as an error and run returns 5.
              aos.jack.jak.core.Jak.error("PropagationMessageHandler.doPropagate: Illegal state"); 
              __in = 5;
              return __in;
            }
          }
        }
        catch(Throwable __t)
        {
          handleException(__t, getDoPropagateExMaps());
        }
        } while(!agent.changing_focus);
        return 5;
      }

    public String methodName()
      {
        return "doPropagate";
      }

    __doPropagateFSM()
    {
      super();
      owner = PropagationMessageHandler.this;
    }

    public  String stateInfo()
      {
        // A negative state means the method is waiting on a subtask, so it is made positive before
        // the lookup. States below 10 give an index under 2 and print "??".
        int __cs = __curstate;
        String pf = getDoPropagateDebugInfo()[0];
        String pm = getDoPropagateDebugInfo()[1];
        if (__cs < 0)
          __cs = - __cs;
        int __i = __cs - 8;
        String ps = (__i < 2 ? "??" : getDoPropagateDebugInfo()[__i]);
        return pf + ":" + ps + " " + pm + " [" + __curstate + "]"; 
      }

    public Object genObject(int index) {
      switch ( index) {
        default:{
          aos.jack.jak.core.Jak.error("illegal Object Construction");
          return null; }
      }
    }

    public aos.jack.jak.cursor.Cursor genCursor( int index) throws Exception {
      switch ( index) {
        default:{
          aos.jack.jak.core.Jak.error("illegal Cursor Construction");
          return null;}
      }
    }

    public  aos.jack.jak.fsm.FSM genFSM( int index) throws Exception
      {
        switch ( index) {
        default:{
          aos.jack.jak.core.Jak.error("illegal FSM Construction");
          return null; }
        }
      }

    public boolean testCondition(int index) throws Exception {
      switch ( index) {
        default:{
          aos.jack.jak.core.Jak.error("illegal test Construction");
          return false; }
      }
    }

    public aos.jack.jak.plan.Plan getPlan() {
      return owner;
    }

    public void enter ()
      {
        // Gets the agent's trace handle for this method when the state machine starts.
        this.__trace = this.agent.trace("aos.team.PropagationMessageHandler.doPropagate");
      }

    /**
     * Index 0 is connections and 1 is index; these are listed under the names "sis" and "i" in
     * doPropagateVariableNames.
     */
    public Object getVariable(int a) {
      switch(a) {
        case 0:
          return aos.util.ToObject.box(this.connections);
        case 1:
          return aos.util.ToObject.box(this.index);
        default:
          throw new IndexOutOfBoundsException("Reasoning Method "+
            methodName()+" does not have variable number "+a);
      }
    }

    public String[] variableNames()
      { return getDoPropagateVariableNames(); }
    public String[] variableTypes()
      { return getDoPropagateVariableTypes(); }
    public String[] variableLocalNames()
      { return getDoPropagateLocalNames(); }

    private int resultCode;
  }

  static aos.jack.jak.plan.ExMap[] getDoPropagateExMaps() {return doPropagateExMaps;}
  static String[] getDoPropagateDebugInfo() {return doPropagateDebugInfo;}

  /**
   * Display names, types and local slot names for doPropagate's two variables, in getVariable's
   * index order.
   */
  private static final String[] doPropagateVariableNames
    = { "sis",
        "i"
      };
  private static final String[] doPropagateVariableTypes
    = { "SynthInterface[]",
        "int"
      };
  private static final String[] doPropagateLocalNames
    = { "__local__12_0",
        "__local__12_1"
      };
  static String[] getDoPropagateVariableNames() {return doPropagateVariableNames;}
  static String[] getDoPropagateVariableTypes() {return doPropagateVariableTypes;}
  static String[] getDoPropagateLocalNames() {return doPropagateLocalNames;}

  class __bodyFSM extends aos.jack.jak.plan.PlanFSM
      implements aos.jack.jak.core.Generator
  {
  
    private final PropagationMessageHandler owner;
  

    public  int run(int __in) throws Throwable
      {
        do {
        try {
          if(__tothrow != null)
            throw __tothrow;
          if((aos.jack.jak.core.Jak.debugging & 
            0x80) != 0)
            aos.util.logging.LogMsg.log(this, 
              128, 
              this.__task +
              "-PropagationMessageHandler.body:" + 
              Integer.toString(__state));
          if(__task.nsteps > 0)
          {
            __task.nsteps -- ;
            if(__task.nsteps == 0)
              agent.changeFocus();
          }
          if(__state < 10)
          {
            __in = super.stdrun(owner, __in);
            if(__in != 5 || agent.changing_focus)
              return __in;
          }
          else
          {
            __curstate = __state;
            switch ( __state ) {
            case 10:
              resultCode = 0;
              
              __state = 11; 
              // Calls oimCpdIC on the event once, before the semaphore wait; __state is already
              // set to 11 when the call runs.
              owner.ev.oimCpdIC();
              break;
            case 11:
              
              // wait on the sequence semaphore (genCursor 0)
              resultCode = 2;
              // Waits on cursor 0, which genCursor resolves to sequence.planWait(). A pass resumes
              // at state 12; a failure goes to state 4 without reaching the signal in state 14.
              __task.push(new aos.jack.jak.fsm.WaitForFSM(getAgent(), 
                __task, this, 0));
              __state = - __state;
              __subtask_pass = 12;
              __subtask_fail = 4;
              return 6;
            case 12:
              
              // Runs doPropagate as a subtask. A pass goes to 13 and a failure to 14; both reach
              // state 14, so the semaphore is released whatever the outcome.
              __task.push(owner.doPropagate());
              __state = - __state;
              __subtask_pass = 13;
              __subtask_fail = 14;
              return 6;
            case 13:
            
              __state = 14;
              break;
            case 14:
              
              resultCode = 2;
              
              __state = 15;
              // Releases the semaphore so that the next message's body can get past its wait in
              // state 11.
              owner.sequence.signal();
              
              break;
            case 15:
              
              // Both branches lead to state 16. Any pending throwable is rethrown before 16 runs.
              __state = 16 ;
              if(resultCode < 2)
                __state = 16 ;
              __tothrow = __pending;
              break;
            case 16:
              
            
              // Ends the body through state 1 when nothing is pending; otherwise the pending
              // throwable is rethrown on the next pass.
              if(__pending == null)
                __state = 1 ;
              __tothrow = __pending;
              break;
            default:
              aos.jack.jak.core.Jak.error("PropagationMessageHandler.body: Illegal state"); 
              __in = 5;
              return __in;
            }
          }
        }
        catch(Throwable __t)
        {
          handleException(__t, getBodyExMaps());
        }
        } while(!agent.changing_focus);
        return 5;
      }

    public String methodName()
      {
        return "body";
      }

    __bodyFSM()
    {
      super();
      owner = PropagationMessageHandler.this;
    }

    public  String stateInfo()
      {
        int __cs = __curstate;
        String pf = getBodyDebugInfo()[0];
        String pm = getBodyDebugInfo()[1];
        if (__cs < 0)
          __cs = - __cs;
        int __i = __cs - 8;
        String ps = (__i < 2 ? "??" : getBodyDebugInfo()[__i]);
        return pf + ":" + ps + " " + pm + " [" + __curstate + "]"; 
      }

    public Object genObject(int index) {
      switch ( index) {
        default:{
          aos.jack.jak.core.Jak.error("illegal Object Construction");
          return null; }
      }
    }

    public aos.jack.jak.cursor.Cursor genCursor( int index) throws Exception {
      switch ( index) {
        case 0:
          // The cursor for the wait in state 11, taken from the shared sequence semaphore.
          return owner.sequence.planWait();
        default:{
          aos.jack.jak.core.Jak.error("illegal Cursor Construction");
          return null;}
      }
    }

    public  aos.jack.jak.fsm.FSM genFSM( int index) throws Exception
      {
        switch ( index) {
        default:{
          aos.jack.jak.core.Jak.error("illegal FSM Construction");
          return null; }
        }
      }

    public boolean testCondition(int index) throws Exception {
      switch ( index) {
        default:{
          aos.jack.jak.core.Jak.error("illegal test Construction");
          return false; }
      }
    }

    public aos.jack.jak.plan.Plan getPlan() {
      return owner;
    }

    protected aos.jack.jak.fsm.FSM fail()
      {
        // Delegates to the plan, so the body's failure or success becomes the outcome of the whole
        // plan.
        return getPlan().fail() ;
      }

    protected aos.jack.jak.fsm.FSM pass()
      {
        return getPlan().pass() ;
      }

    public void enter ()
      {
        this.__trace = this.agent.trace("aos.team.PropagationMessageHandler.body");
      }

    private int resultCode;
  }

  static aos.jack.jak.plan.ExMap[] getBodyExMaps() {return bodyExMaps;}
  static String[] getBodyDebugInfo() {return bodyDebugInfo;}

  /**
   * teamClass is cached by the constructor after the first lookup. classForName turns a
   * ClassNotFoundException into a NoClassDefFoundError.
   */
  static Class teamClass; static Class classForName(String name) {
    try{return Class.forName(name);}
    catch(ClassNotFoundException e){ throw new NoClassDefFoundError(e.getMessage());}
  }
}
