package aos.util;

import java.util.IdentityHashMap;

/**
 * A table whose keys match only when they are the same object.
 */
public class IdentityHashtable extends IdentityHashMap {
}
