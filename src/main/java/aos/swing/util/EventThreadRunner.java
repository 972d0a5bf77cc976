/*
 * Implements EventThreadRunnable by passing each runLater request straight to
 * Utils.runInEventThreadLater, and holds no state.
 */
package aos.swing.util;

import aos.util.EventThreadRunnable;

public class EventThreadRunner implements EventThreadRunnable {

    public EventThreadRunner() {}

    /* (non-Javadoc)
     * @see aos.util.EventThreadRunnable#runLater(java.lang.Runnable)
     */
    public void runLater(Runnable runnable) {
        Utils.runInEventThreadLater(runnable);
    }

}
