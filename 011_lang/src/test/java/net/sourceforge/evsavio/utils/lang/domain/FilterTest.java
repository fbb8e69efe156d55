/*
 * Checks that Filter converts its value by its type name, lower-case names included, rejects an
 * unknown type, and builds its column name from an optional component and the field.
 */
package net.sourceforge.evsavio.utils.lang.domain;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class FilterTest {

	private Object realValue(String type, Object value) {
		return new Filter(type, "EQ", value, "field").getRealValue();
	}

	@Test
	public void realValueIsConvertedByType() {
		assertEquals(Long.valueOf(42), realValue("numeric", "42"));
		assertEquals(Integer.valueOf(42), realValue("INTEGER", "42"));
		assertEquals("42", realValue("STRING", 42));
		assertEquals(Boolean.TRUE, realValue("boolean", "true"));
		assertEquals(java.sql.Date.valueOf("2010-01-02"), realValue("DATE", "2010-01-02"));
		assertEquals(Double.valueOf(1.5), realValue("FLOAT", "1.5"));
		// LIST splits a comma-separated string into an array of Integers.
		assertArrayEquals(new Integer[] { 1, 2, 3 }, (Integer[]) realValue("LIST", "1,2,3"));
	}

	@Test(expected = FilterTypeNotSupportException.class)
	public void unknownTypeIsNotSupported() {
		realValue("MONEY", "1");
	}

	@Test
	public void realColumnNameJoinsComponentAndField() {
		assertEquals("name", new Filter("STRING", "EQ", "x", "name").getRealColumnName());
		// With a component, the column name is the component, a dot and the field: user and name
		// give user.name.
		assertEquals("user.name", new Filter("STRING", "EQ", "x", "name", "user", null).getRealColumnName());
	}
}
