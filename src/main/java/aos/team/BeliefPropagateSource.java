/*
 * Answers a ChangePropagation event by posting one TeamPropagation event per distinct peer among
 * the event's targets. The JACK runtime keeps one prototype plan, built by the public constructor
 * and readied by init_sentinel, which looks up the two event types. For each handled event,
 * createPlan copies the prototype into a per-task instance that holds that event. body then
 * supplies a state machine that waits on a cursor and walks the target connections. The done table
 * stops a peer from being sent more than one message by that instance.
 */
package aos.team;

import aos.apib.Base;
import aos.apib.TypeDict;
import aos.jack.jak.core.Jak;
import aos.jack.jak.fsm.FSM;
import aos.jack.jak.fsm.WaitForFSM;
import aos.jack.jak.logic.Signature;
import aos.jack.jak.plan.Plan;
import aos.jack.jak.plan.PlanInstanceInfo;
import aos.jack.util.cursor.Change;
import aos.util.ToObject;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * This plan performs the kernel level synthesised belief propagation
 * procedure for the source end.
 */
 
public class BeliefPropagateSource extends aos.jack.jak.plan.Plan implements aos.jack.util.GCodeProvider { 

  /**
   * Keyed and valued by peer name. The field initializer runs in every constructor, so each
   * per-event instance starts with an empty table, and a peer is sent at most one message per
   * handled event.
   */
  Hashtable done = new Hashtable();
  /**
   * Set only by the per-task constructor, by casting the agent to Team. It stays null on the
   * prototype built by the public constructor.
   */
  private Team team;

  public aos.jack.jak.plan.PlanInstanceInfo getInstanceInfo() {
    return PlanInstanceInfo.def[4];
  }

public ChangePropagation ev;
public TeamPropagation tp;
private   static  aos.jack.jak.plan.ExMap[] exMaps;
/**
 * Read by stateInfo at index abs(state) - 8. Entries 0 and 1 hold the source name and the
 * reasoning method name. Higher entries pair with FSM states 10 to 18.
 */
private   static String[] planInfo = {
"aos/team/BeliefPropagateSource.plan",
"body",
"45",
"46",
"46",
"47",
"48",
"49",
"50",
"51",
"42"
     };
/**
 * These names match getVariable indexes 0 to 3 by position, and varTypes follows the same order.
 */
private static final String[] varNames	= {
     "teams",
     "team",
     "ev",
     "tp"
};
private static final String[] varTypes	= {
     "java.util.Hashtable",
     "aos.team.Team",
     "aos.team.ChangePropagation",
     "TeamPropagation"
};
private static final String[] reasoningNames = {
    "body"
};
/**
 * These names match __bodyFSM.getVariable indexes 0 to 2 by position.
 */
private static final String[] bodyVarNames	= {
    "e",
    "c",
    "t"
};
private static final String[] bodyVarTypes	= {
    "Enumeration",
    "Role.Connection",
    "String"
};
private static final String[] bodyLocalNames = {
    "__local__5_0","__local__5_1","__local__5_2"
};
private static String encodedData[] = {
"H4sIAAAAAAAAAH2UPWwcRRTH95LDhiV8JHwTPiY4XPZMGCMBDRdbEOMoRgk6Oe4QCnO77+7W2Ztd7cw6WOCKmoKGhoKGAlHTU9PRIiRKegoQBcL83+zcenNYjPTbffvmvTfzPu7ePLgYBMHyb0HQ+R2CPMIK6tXxnPK60/59imXQBfd5m6XgePH38pFfjdJ/zJ3YYbnDpvd7Cw75AAjBg/77DHgIPMwGR63l/Rp7r3sk8MKZztzT3cZtBcGjjrnmLDjn6JwQ/jHwOHiiFZ79gyfBU+zx9Dw/DvYMeLbOyavP+zfvPteSn2/JL7TkF4FoqsKaC+ClezQr4GKjORvcu861P9q3WLgRp/Yy6IFLIPJyz8t9sLpAr8Ulz3zvFczEH2gYOnFagg2wCYbgB89PAAPWhU33PEBeXWTSfR0MwKfgM/AV+A78CH4F7PMn+Av8jbGxALZLX4BvAGIv/QL+QVHQ7+WPwB74HHwJvgbfgu/Bzzzow0zpq5SlNB6WeaEmytKtvCpjUrlZs6RmayfuykkBR9jIPRXfkZRIDvRuHr8l8KhmpK2yaa7XVldDsSp2p6kR7CEKKsd5OTPCTkncoVJTJjLax9McaOhMaigRI3emKPyhCMRR8BlTUpUkEMIFMO4ygnQiYbAWbk6VntDw2K3J4j87coJTcaLSSUZGnOTZ5LbVsqT999WMEqeSCexLwv2VtoYzjsUozzNConN1dOXK9dpz96CgjQ1B+/3wk1BglWSrUgtbVjQID8M415Y+tv4Vza3m27tI46TMFvQ+ryI31oiFPe6Ru/iN1FiprC2Ns7PFKE8OmObUt++q1N5GnSNNd311Ij5Pcp7UF72eOP6UupqNqBQX1sVr/YELwC2KtqCn0p0tSKwjd2lVOSFrJMrDU2Ki/kCQnCpzMy9pq6Xsi/omvHZQU7mZa02xixUjVrSg7COMRuF8jMjfg9ctW6Z6Iiy8Yqlii6xau+lYRJavrqssm+dlUEcb2b5Yr/Xt27iuOJuigs1l2wrmasdFjWzBtSnZIJYljS+j8S3Dw7B+HoY8aRxuT+0rWdk0k62yHSuvKzO1apRRM5lOHVelyUtZd6gyGGU1QfoinRV1IThznoOV/9t0+QyQ8rbGpXVM23qcF9Uow0Tz1LTVYsEsWpjnRXuZ0PiDNz7kGQ51rl+tfyhNOnUp0RoetEbLDbr6znD7tvuDYmEXvXXCeyiJE66lGe3QuNldaf9md0iZXCO/m2SnedIY3Ug1/QuwmEdB5gcAAA=="
};
  /**
   * Always returns true, so __relevant depends only on whether the namespace is enabled.
   */
  static boolean relevantTo(final ChangePropagation ev) {
    return true;
  }

  public String getGCodeString() {
    return encodedData[0];
  }
  
  /**
   * Returns null when decoding throws an IOException, after printing the stack trace, so callers
   * must allow for null.
   */
  public Base getGCode(final TypeDict dict) {
    Base gcode = null;
    try {
      gcode = aos.util.JacobUtils.decodeFromString(encodedData[0], dict);
    } catch(java.io.IOException ioe) {
      ioe.printStackTrace();
    }
    return gcode;
  }

  public String getDocumentation() {
    return
  "/**\n"
+ " * This plan performs the kernel level synthesised belief propagation\n"
+ " * procedure for the source end.\n"
+ " */\n";
  }


  public BeliefPropagateSource() {
  }


  /**
   * Per-task copy constructor. It takes the agent, namespace and event references from the
   * prototype and binds the new task and its logic.
   */
  private BeliefPropagateSource(aos.jack.jak.task.Task task, BeliefPropagateSource __orig) {
    this.__agent = __orig.__agent;
    this.__ns = __orig.__ns;
    this.__planTask = task;
    this.__logic = task.logic;
    this.team = (Team)__agent;
    ev = __orig.ev;
    tp = __orig.tp;
  }


  /**
   * Stops at the first event type it cannot find and returns false. If ev is missing, tp is never
   * looked up.
   */
  public boolean init_sentinel(aos.jack.jak.agent.NameSpace ns) {
    ev = (ChangePropagation) ns.findEvent("aos.team.ChangePropagation");
    if (ev == null) {
      warning("Failed to find ChangePropagation ev");
      return false;
    }
    tp = (TeamPropagation) ns.findEvent("aos.team.TeamPropagation");
    if (tp == null) {
      warning("Failed to find TeamPropagation tp");
      return false;
    }
    return true;
  }

  public aos.jack.jak.plan.Plan freeze() {
    return this;
  }

  public aos.jack.jak.plan.Plan unfreeze() {
    return this;
  }

  public Object genObject(int idx) {
    switch(idx) {
      default:
        Jak.error("illegal Object Construction");
    }
    return null; // for the compiler
  }
  
  public aos.jack.jak.cursor.Cursor genCursor(int idx) throws Exception {
    switch(idx) {
      default:
        Jak.error("illegal Cursor Construction");
    }
    return null; // for the compiler
  }
  
  public aos.jack.jak.fsm.FSM genFSM(int idx) throws Exception {
    switch(idx) {
      default:
        Jak.error("illegal FSM Construction");
    }
    return null; // for the compiler
  }
  
  public boolean testCondition(int idx) throws Exception {
    switch(idx) {
      default:
        Jak.error("illegal test Construction");
    }
    return false; // for the compiler
  }
  
   
  public aos.jack.jak.plan.PlanFSM body() {
    return new __bodyFSM();
  }




  /**
   * Runs the plan body as a resumable state machine. Each step moves __state, and the connection
   * iteration stays in the fields below so it survives across scheduling returns.
   */
  class __bodyFSM extends aos.jack.jak.plan.PlanFSM implements aos.jack.jak.core.Generator {
    private final BeliefPropagateSource source;
    Enumeration connections;
    Role.Connection connection;
    String peerName;


    private int phase;


    __bodyFSM() {
        source = BeliefPropagateSource.this;
    } 


    /**
     * Maps the current state to a planInfo entry. For example, state 12 or -12 gives 12 - 8 = 4,
     * so planInfo[4]. A result under 2 prints "??".
     */
    public String stateInfo() {
      int istate = __curstate;
      String af = planInfo[0];
      String pn = planInfo[1];
      if(istate < 0) istate = -istate;
      istate -= 8;
      String st;
      if(istate < 2) {
        st = "??";
      } else {
        st = planInfo[istate];
      }
      return af + ":" + st + " " + pn + " [" + __curstate + "]";
    }

    public Object genObject(int idx) {
      switch(idx) {
        default:
          Jak.error("illegal Object Construction");
      }
      return null; // for the compiler
    }



    public aos.jack.jak.cursor.Cursor genCursor(int idx) throws Exception {
      switch(idx) {
        case 0:
          // Cursor 0 follows changes to the team's state belief.
          return new Change(source.team.state);
        case 1:
          return new aos.jack.jak.cursor.BinaryBoolOp(this, source.__logic, (byte)2, (short)0, true, (short)0, false);
        default:
          Jak.error("illegal Cursor Construction");
      }
      return null; // for the compiler
    }


    public aos.jack.jak.fsm.FSM genFSM(int idx) throws Exception {
      switch(idx) {
        default:
          Jak.error("illegal FSM Construction");
      }
      return null; // for the compiler
    }


    public boolean testCondition(int idx) throws Exception {
      switch(idx) {
        case 0:
          // Condition 0 holds exactly when the team state's number field is not zero.
          if (source.team.state.number == 0) return false; return true;
        default:
          Jak.error("illegal test Construction");
      }
      return false; // for the compiler
    }


    /**
     * Performs one step per loop pass and returns to the scheduler when focus changes. A stored
     * __tothrow is rethrown first, so handleException sees it.
     */
    public int run(int fromkid) throws Throwable { 
      for(;;) {
        try {
          if (__tothrow != null) throw __tothrow;
          if ((Jak.debugging & 0x80) != 0) {
            aos.util.logging.LogMsg.log(this, 128, __task + "-BeliefPropagateSource.body:" + Integer.toString(__state));
          }
          // A positive step budget counts down each pass, and the agent switches focus when it
          // reaches zero.
          if (__task.nsteps > 0) {
            __task.nsteps--;
            if (__task.nsteps == 0) agent.changeFocus();
          }
          // States below 10 belong to the generic plan machinery in stdrun. Only return code 5
          // with no focus change lets the loop go on.
          if (__state < 10) {
            int cret = stdrun(source, fromkid);
            fromkid = cret;
            if (cret != 5 || agent.changing_focus) return cret;
            continue;
          }
          __curstate = __state;
          switch(__state) {

            // Loop head over the connections. When the enumeration is used up, control goes to
            // state 18 to finish.
            case 12:
                if (connections.hasMoreElements()) {
                  __state = 13;
                } else {
                  __state = 18;
                }
                break;
            case 13:
                phase = 4;
                // The cast assumes every element of ev.targets is a Role.Connection. Anything else
                // throws, and handleException deals with it.
                connection  = (Role.Connection) connections.nextElement();
                __state = 14;
                break;
            case 14:
                peerName = connection.peerName();
                __state = 15;
                break;
            case 15: 
                // only propagate once to each named peer
                if (peerName != null && source.done.get(peerName) == null) {
                  // A peer is marked as done only once it reaches state 16. A null peer name, or
                  // one already present, goes straight back to the loop head.
                  __state = 16;
                } else {
                  __state = 12;
                }
                break;
            case 16: 
                phase = 6;
                // Recording the name before the post means a later connection with the same peer
                // is skipped at state 15.
                source.done.put(peerName, peerName);
                __state = 17;
                break;
            case 17: 
                __state = 12;
                // The next state is set before posting, so the loop resumes at state 12 after this
                // event is queued. Each post carries the shared ChangePropagation and the
                // connection's target info.
                agent.postEvent(source.tp.start(peerName, connection.targetInfo,source.ev));
                break;
            case 18: 
                // With no pending exception, control moves to state 1 and the plan ends in stdrun.
                // Otherwise the pending exception is rethrown at the top of the next pass.
                if (__pending == null) __state = 1;
                __tothrow = __pending;
                break;

            case 11: 
                // The enumeration is taken only after the wait succeeds, so it reflects the
                // targets at that moment.
                connections = source.ev.targets.elements();
                __state = 12;
                break;
            case 10:
                phase = 0;
                // Pushes a wait on this FSM's cursor 1 and suspends with a negated state. When the
                // wait passes, the task resumes at 11. When it fails, it resumes at state 4.
                __task.push(new WaitForFSM(getAgent(), __task, this, 1));
                __state = -__state;
                __subtask_pass = 11;
                __subtask_fail = 4;
                return 6;
            default:
              Jak.error("BeliefPropagateSource.body: Illegal state");
              return 5;
          }
        } catch(final Throwable e) {
          handleException(e, exMaps);
        }
        if (agent.changing_focus) return 5;
      }
    }


    public String methodName() {
        return "body";
    }

    public Plan getPlan() { return source; }
 
    protected FSM fail() { return getPlan().fail(); }
    protected FSM pass() { return getPlan().pass(); }

    public void enter() {
      __trace = agent.trace("aos.team.BeliefPropagateSource.body");
    }

    /**
     * Indexes 0 to 2 match bodyVarNames, and any other index throws.
     */
    public Object getVariable(int i) {
      switch(i) {
        case 0:
          return ToObject.box(this.connections);
        case 1:
          return ToObject.box(this.connection);
        case 2:
          return ToObject.box(this.peerName);
        default:
          throw new IndexOutOfBoundsException("Reasoning Method "+methodName()+" does not have variable number "+i);
      }
    } 


    public String[] variableNames() {
      return bodyVarNames;
    }

    public String[] variableTypes() {
      return bodyVarTypes;
    }

    public String[] variableLocalNames() {
      return bodyLocalNames;
    }
  }



  /**
   * Runs the copy constructor first, then replaces the prototype's ev with the event being
   * handled. eventSignature then reads from that event.
   */
  private BeliefPropagateSource(ChangePropagation ev, aos.jack.jak.task.Task task, BeliefPropagateSource __orig) {
    this(task, __orig);
    this.ev = ev;
  }


  protected Signature eventSignature(int i) {
    return ev.getSignature(i);
  }


  public String handledEvent() {
    return "aos.team.ChangePropagation";
  }


  /**
   * The cast is not checked. This assumes the runtime passes only events of the type given by
   * handledEvent.
   */
  public boolean __relevant (aos.jack.jak.event.Event e) {
    if (__ns.isEnabled()) {
        if (relevantTo((ChangePropagation)e)) {
        return true;
      }
    }
    return false;
  }


  /**
   * Returns null for any event that is not a ChangePropagation, and no plan instance is made.
   */
  public aos.jack.jak.plan.Plan createPlan (aos.jack.jak.event.Event e, aos.jack.jak.task.Task task) {
    if (e instanceof ChangePropagation) {
      return(new BeliefPropagateSource((ChangePropagation)e, task, this));
    } else {
      return null;
    }
  }


  public String[] variableNames() {
    return varNames;
  }

  public String[] variableTypes() {
    return varTypes;
  }

  public Object getVariable(int index) {
    switch(index) {
      case 0:
        return ToObject.box(this.done);
      case 1:
        return ToObject.box(this.team);
      case 2:
        return ToObject.box(this.ev);
      case 3:
        return ToObject.box(this.tp);
      default:
        // Indexes 0 to 3 follow varNames, so index 0 returns the done table.
        throw new IndexOutOfBoundsException("Plan "+this+" does not have variable number "+index);
    }
  } 


  public String[] reasoningMethods() {
    return mergeReasoningMethods(reasoningNames, super.reasoningMethods());
  }

  /**
   * The context is always the true cursor, so the plan applies whenever it is relevant.
   */
  public aos.jack.jak.cursor.Cursor context()  {
    try                         
    {
      return aos.jack.jak.cursor.Cursor.trueCursor;
    } catch (Exception e) {
      e.printStackTrace();
      return aos.jack.jak.cursor.Cursor.falseCursor;                                                            
    }
  } 


}
