/*
 * Checks APIString's toString: type name, then the value quoted, with quote, backslash and newline
 * escaped.
 */
package aos.apib;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class APIStringTest {

	@Test
	void toStringGivesTypeAndEscapedValue() {
		assertEquals("APIString \"a\\\"b\\\\c\\nd\"", new APIString("a\"b\\c\nd").toString());
	}
}
