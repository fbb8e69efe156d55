/*
 * Static helpers that convert a value, or a delimited string, to a requested type through the
 * shared commons-beanutils registry, after a date converter is registered.
 */
package net.sourceforge.evsavio.utils.lang;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.beanutils.ConvertUtils;
import org.apache.commons.beanutils.converters.DateConverter;

public final class ConvertUtil {
	static {
		DateConverter dc = new DateConverter();
		dc.setUseLocaleFormat(true);
		
		dc.setPatterns(new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd" });
		ConvertUtils.register(dc, Date.class);
	}
	
	@SuppressWarnings("unchecked")
	public static <T> T convert(Object o, Class<T> clazz) {
		return (T)ConvertUtils.convert(o, clazz);
	}
	
	@SuppressWarnings("unchecked")
	public static <T> T[] arrayOf(String s, String regex, Class<T> clazz) {
		 String[] array = s.split(regex);
		 
		 int length = array.length;
		 
		 List<T> rslt = new ArrayList<T>(length);
		 
		 for (int i = 0; i < length; i++) {
			 rslt.add(convert(array[i], clazz));
		 }
		 
		 // Array.newInstance builds an array of the exact element class; for example, "1,2" split
		 // on "," with Integer.class gives Integer[]{1, 2}.
		 return rslt.toArray((T[])Array.newInstance(clazz, length));
	}
	
	
	
}
