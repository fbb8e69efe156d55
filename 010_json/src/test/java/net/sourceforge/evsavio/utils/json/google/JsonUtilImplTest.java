/*
 * Checks that JsonUtilImpl writes dates as milliseconds and an Object field by its runtime class,
 * reads them back, and how it handles null input. Holder's private fields are read directly
 * because it is nested in the test class.
 */
package net.sourceforge.evsavio.utils.json.google;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.util.Date;

import net.sourceforge.evsavio.utils.json.JSON;
import net.sourceforge.evsavio.utils.json.JsonUtil;

import org.junit.Test;

public class JsonUtilImplTest {

	public static class Holder {
		private String name;
		private Date date;
		private Object value;
	}

	private final JsonUtil jsonUtil = JsonUtilImpl.getInstance();

	@Test
	public void objectWithDateIsWrittenAndReadBackEqual() {
		Holder holder = new Holder();
		holder.name = "dog";
		holder.date = new Date(1262401445123L);
		holder.value = new Date(1000L);

		String json = jsonUtil.toJson(holder);
		// the Object field is written by its runtime class, a Date
		assertEquals("{\"name\":\"dog\",\"date\":1262401445123,\"value\":1000}", json);

		Holder back = jsonUtil.fromJson(json, Holder.class);
		assertEquals("dog", back.name);
		assertEquals(holder.date, back.date);
	}

	@Test
	public void nullStringAndNullObject() {
		// A null string gives a new Holder with null fields rather than null.
		Holder empty = jsonUtil.fromJson((String) null, Holder.class);
		assertNotNull(empty);
		assertNull(empty.name);
		// A null object gives JSON.EMPTY_STRING instead of a JSON null.
		assertEquals(JSON.EMPTY_STRING, jsonUtil.toJson(null));
	}
}
