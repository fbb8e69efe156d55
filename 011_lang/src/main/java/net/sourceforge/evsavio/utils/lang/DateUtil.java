/*
 * Compares two dates with null counted as the earliest, so a null first date is before anything,
 * even another null.
 */
package net.sourceforge.evsavio.utils.lang;

import java.util.Date;

public final class DateUtil {
	
	public static boolean isABeforeB(Date aDate, Date bDate) {
		if (aDate == null)
			return true;
		
		if (bDate == null)
			return false;
		
		return aDate.before(bDate);
	}
	
}
