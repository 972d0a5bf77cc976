package aos.apib;

/**
 * Steers an ApibTraverser: traverse() may veto an object before it is entered, visit() is told of
 * each object that the traverser hands out.
 */
public interface TraversalController {

	public boolean traverse(Object object, ApibTraverser traverser);

	public void visit(Object object, ApibTraverser traverser);
}
