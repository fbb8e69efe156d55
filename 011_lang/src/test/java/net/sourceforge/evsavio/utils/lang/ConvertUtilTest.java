/*
 * Checks ConvertUtil.arrayOf, which splits a string by a separator into an array of the given
 * class, and DateUtil.isABeforeB, which ranks null before any date.
 */
package net.sourceforge.evsavio.utils.lang;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Date;

import org.junit.Test;

public class ConvertUtilTest {

	@Test
	public void arrayOfGivesAnArrayOfTheClass() {
		Integer[] ids = ConvertUtil.arrayOf("1,2", ",", Integer.class);
		assertArrayEquals(new Integer[] { 1, 2 }, ids);
		// A trailing separator adds no empty element: "7;8;" gives two Longs.
		Long[] longs = ConvertUtil.arrayOf("7;8;", ";", Long.class);
		assertArrayEquals(new Long[] { 7L, 8L }, longs);
	}

	@Test
	public void isABeforeBCountsNullAsEarliest() {
		Date a = new Date(1000);
		Date b = new Date(2000);
		assertTrue(DateUtil.isABeforeB(a, b));
		assertFalse(DateUtil.isABeforeB(b, a));
		assertFalse(DateUtil.isABeforeB(a, a));
		assertTrue(DateUtil.isABeforeB(null, a));
		// Two nulls count as before each other, yet a date is not before itself.
		assertTrue(DateUtil.isABeforeB(null, null));
		assertFalse(DateUtil.isABeforeB(a, null));
	}
}
