/*
 * Checks how JSONActionSupport reads its request string as a map, as filters or as plain text, and
 * how it pages or replaces its response. setUp builds a fresh action for each test and sets its
 * jsonUtil field to the JsonUtilImpl instance before any reading is done.
 */
package net.sourceforge.evsavio.utils.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import net.sourceforge.evsavio.utils.json.google.JsonUtilImpl;

import org.junit.Before;
import org.junit.Test;

public class JSONActionSupportTest {

	private JSONActionSupport action;

	@Before
	public void setUp() {
		action = new JSONActionSupport();
		// The test is in the action's package, so it sets the field directly.
		action.jsonUtil = JsonUtilImpl.getInstance();
	}

	@Test
	public void requestDataIsReadAsMap() {
		action.setRequestData("{\"group\":\"dog\",\"id\":\"12\"}");
		RequestMap map = action.getRequestAsMap();
		assertEquals("dog", map.getStr("group"));
		assertEquals(Long.valueOf(12), map.getLong("id"));
		assertNull(map.getStr("name"));
	}

	@Test
	public void blankRequestDataGivesEmptyMap() {
		action.setRequestData(" ");
		// A blank string still gives a map, and a missing key reads as null.
		assertNull(action.getRequestAsMap().getStr("group"));
	}

	@Test(expected = ActionRequestDataIsBlankException.class)
	public void blankRequestDataAsStrIsRejected() {
		// Unlike the map reader, the text reader rejects blank data with an exception.
		action.setRequestData("  ");
		action.getRequestAsStr();
	}

	@Test
	public void requestDataIsReadAsFilters() {
		action.setRequestData("[{\"type\":\"STRING\",\"comparison\":\"EQ\",\"value\":\"dog\",\"field\":\"group\"}]");
		assertEquals("group", action.getRequestAsFilter().getFilters().iterator().next().getField());
	}

	@Test
	public void responseDataIsPagedWithTheActionsValues() {
		action.setStart(20);
		action.setLimit(2);
		action.setResponseData(new ResponseList<String>(java.util.Arrays.asList("a", "b", "c")));
		// The test expects getResponseData to page the list with the action's start and limit:
		// three rows over a limit of two set more, keep two rows and give a total of 20 + 3 = 23.
		ResponseData reply = action.getResponseData();
		assertEquals(true, reply.isMore());
		assertEquals(23, reply.getTotal());
		assertEquals(2, ((ResponseList<?>) reply).getData().size());
	}

	@Test
	public void handledExceptionGivesResponseError() {
		action.handleException(new IllegalStateException("broken"));
		assertEquals("broken", ((ResponseError) action.getResponseData()).getMessage());
	}
}
