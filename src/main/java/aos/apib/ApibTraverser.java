/*
 * Enumerates the object graph reachable from a root Base, depth-first, using an explicit stack of
 * TravInfo frames instead of recursion. Each frame walks one node's children: the fields its
 * streamer exposes, a BaseList or Aggregate enumeration, or an Object array. Children that are
 * themselves Base, Aggregate or arrays get new frames, and other values are returned as leaves. An
 * identity table keeps each object from being entered twice, so cycles terminate. An optional
 * controller can veto descent into any object and is told about each returned element.
 */
package aos.apib;

import aos.util.IdentityHashtable;

import java.util.Enumeration;
import java.util.Vector;

public class ApibTraverser implements Enumeration {

	public static interface DoNotTraverse {};

	//{{{  inner class TravInfo
	public class TravInfo {
		Base
		base;

		Object
		object;

		boolean
		fromStreamer	= false;

		int
		index	= -1,
		fieldCount;

		public Object[]
		array;

		int
		arrayIndex;

		public Enumeration
		enumeration;

		public StreamerSupport
		streamer;

		/**
		 * Frame for the base-class part of a node; fromStreamer keeps it from reporting the node a
		 * second time when it finishes.
		 */
		public TravInfo (Base base, StreamerSupport baseStreamer) {
			this.base = base;
			object = this.base;
			if (base instanceof BaseList)
				enumeration = ((BaseList) base).elements();
			index = -1;
			streamer = baseStreamer;
			fromStreamer = true;
			fieldCount = streamer.__field_names.length;
			}

		public TravInfo (Base base) {
			this.base = base;
			object = this.base;
			if (object instanceof BaseList)
				enumeration = ((BaseList) base).elements();
			index = -1;
			streamer = this.base.getStreamer();
			fieldCount = streamer.__field_names.length;
			}

		public TravInfo (Aggregate agg) {
			object = agg;
			enumeration = agg.elements();
			index = 0;
			fieldCount = -1;
			}

		public TravInfo (Object[] obja) {
			object = obja;
			array = obja;
			arrayIndex = 0;
			index = 0;
			fieldCount = -1;
			}

		/**
		 * Returns the next element to report from this frame, or null to make depthFirstNext call
		 * the stack top again. The stack top may now be a newly pushed child frame, or the frame
		 * beneath if this one was popped.
		 */
		public Object getNext() {
			if (index == -2) {
				/*
				* We've finished with the elements of
				* this node. Remove it from the stack.
				*/
				stack.removeElementAt(stack.size() - 1);
				return(null);
			}
			else if ((base != null) && (index == -1)) {
				index = 0;
				StreamerSupport baseStreamer = streamer.getBaseClassStreamer();
				if (baseStreamer != null) {
					stack.addElement(new TravInfo(streamer.getBaseClass(base, index), baseStreamer));
					return(null);
					}
				}
			current = this;
			Object
			next = null;
			if (enumeration != null) {
				if (enumeration.hasMoreElements()) {
					next = enumeration.nextElement();
					}
				}
			else if (array != null) {
				if (arrayIndex < array.length) {
					next = array[arrayIndex++];
					}
				}
			else if (index < fieldCount) {
				next = streamer.getField(base, index);
				index++;
				// A null field is skipped, but index has already advanced, so the next call reads
				// the following field.
				if (next == null)
					return(null);
				}

			// Exhausted frame: marked -2 so the next call pops it. Without returnNodes the node
			// itself is returned here, giving post-order output.
			if (next == null) {
				index = -2;
				if (fromStreamer || returnNodes)
					return(null);
				else
					return(object);
				}
			if (next instanceof DoNotTraverse)
				return(null);
			if ((controller != null) && (!controller.traverse(next, self)))
				return(null);
			// Identity check: an object reached by two paths, or by a cycle, is entered only the
			// first time.
			if (visited.get(next) != null) {
				return(null);
				}
			else {
				visited.put(next, next);
				}
			TravInfo
			ti;

			if (next instanceof Base)
				ti = new TravInfo((Base) next);
			else if (next instanceof Aggregate)
				ti = new TravInfo((Aggregate) next);
			else if (next instanceof Object[])
				ti = new TravInfo((Object[]) next);
			else
				return(next);
			if (ti == null)
				throw new Error("This cant happen");
			stack.addElement(ti);
			current = ti;
			// With returnNodes the child is reported as it is entered, giving pre-order output.
			if (returnNodes)
				return(next);
			return(null);
			}

		}
		//}}}

	//{{{  instance fields
	boolean
	depthFirst	= true;

	Base
	root;

	Vector
	stack		= new Vector();

	Object
	next;

	IdentityHashtable
	visited	= new IdentityHashtable();

	public TravInfo
	current;

	ApibTraverser
	self;

	TraversalController
	controller;

	boolean
	returnNodes;

	//}}}

	//{{{  Functions that act on the current node in the stack

	//{{{  public Object getParent()
	public Object getParent() {
		return(getNth(getLevel() - 1));
	}

	//}}}
	//{{{  public Object getParent(int n)

	public Object getParent(int n) {
		return(getNth(getLevel() - n));
	}

	//}}}
	//{{{  public int getLevel()

	public int getLevel() {
		// Root frame is level 0, so a stack of three frames is at level 2.
		return(stack.size() - 1);
	}

	//}}}
	//{{{  public int getDepth()

	public int getDepth() {
		return(stack.size());
	}

	//}}}
	//{{{  public Object getNth(int n)

	public Object getNth(int n) {
		// Out-of-range indexes, including those reached from getParent at the root, yield null
		// rather than throwing.
		if ((n < 0) || (n >= stack.size()))
			return(null);
		return(((TravInfo) stack.elementAt(n)).object);
	}

	//}}}

	//}}}
	//{{{  con/de structor
	public ApibTraverser(	Base base,
							boolean depthFirst,
							boolean returnNodes,
							TraversalController controller) {
		this.root		= base;
		this.depthFirst	= depthFirst;
		this.returnNodes= returnNodes;
		this.controller	= controller;
		this.self		= this;
		// A vetoed root leaves the stack empty, so the enumeration has no elements.
		if ((this.controller != null) && (!this.controller.traverse(this.root, this)))
			return;
		current = new TravInfo(this.root);
		stack.addElement(current);
		visited.put(this.root, this.root);
		// In pre-order mode the root is queued as the first element, because no frame reports it
		// on entry.
		if (this.returnNodes)
			next = this.root;
		}

	//}}}
	//{{{  Enumerator implementation

	//{{{  public boolean hasMoreElements()
	public boolean hasMoreElements() {
		fillNext();
		if (next == null)
			return(false);
		return(true);
		}

	//}}}
	//{{{  public Object nextElement()
	public Object nextElement() {
		fillNext();
		Object
		next = this.next;

		this.next	= null;
		// visit is called only for elements actually handed out, not for skipped or vetoed ones.
		if ((next != null) && (controller != null))
			controller.visit(next, this);
		return(next);
		}

	//}}}

	//}}}
	//{{{  private void fillNext()
	private void fillNext() {
		if (next != null)
			return;
		if (depthFirst) {
			depthFirstNext();
			return;
			}
		// Only depth-first order is supported; a breadth-first traverser throws Error on first
		// use.
		notImplemented();
		}

	//}}}
	//{{{  private void notImplemented()
	private void notImplemented() {
		throw new Error("Sorry not implemented yet");
		}

	//}}}
	//{{{  private void depthFirstNext()
	private void depthFirstNext() {
		// Keeps asking the top frame until it yields an element or the stack empties, which ends
		// the enumeration.
		while (stack.size() > 0) {
			next = ((TravInfo) stack.lastElement()).getNext();
			if (next != null)
				return;
			}
		}

	//}}}
}
