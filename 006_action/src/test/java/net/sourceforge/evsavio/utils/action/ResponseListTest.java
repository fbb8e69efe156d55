/*
 * Checks how ResponseList.doPagination sets the total, the more flag and the kept rows from start,
 * limit and a total set beforehand. The page helper builds the list, sets the three values and
 * pages it, in that order.
 */
package net.sourceforge.evsavio.utils.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

public class ResponseListTest {

	private ResponseList<Integer> page(int start, int limit, int total, Integer... rows) {
		ResponseList<Integer> list = new ResponseList<Integer>(Arrays.asList(rows));
		list.setStart(start);
		list.setLimit(limit);
		list.setTotal(total);
		list.doPagination();
		return list;
	}

	@Test
	public void noLimitMeansNoPaging() {
		// A limit of zero keeps all three rows and replaces the given total 99 with the row count
		// 3.
		ResponseList<Integer> list = page(5, 0, 99, 1, 2, 3);
		assertEquals(3, list.getTotal());
		assertFalse(list.isMore());
		assertEquals(3, list.getData().size());
	}

	@Test
	public void rowBeyondTheLimitIsDroppedAndMoreIsSet() {
		ResponseList<Integer> list = page(0, 2, 0, 1, 2, 3);
		assertTrue(list.isMore());
		assertEquals(Arrays.asList(1, 2), list.getData());
		assertEquals(3, list.getTotal());
	}

	@Test
	public void totalComesFromStartAndIsNeverLowered() {
		// Start 20 plus two rows gives 22 when the given total is 0, but a given 100 is kept.
		ResponseList<Integer> list = page(20, 10, 0, 1, 2);
		assertFalse(list.isMore());
		assertEquals(22, list.getTotal());
		assertEquals(100, page(20, 10, 100, 1, 2).getTotal());
	}
}
