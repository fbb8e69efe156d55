package net.sourceforge.evsavio.utils.json;

import java.io.Reader;

/**
 * JSON util
 * 
 * 
 */
public interface JsonUtil {
	/**
	 * @param json
	 * @param clazz
	 * @return the object build from the specified JSON string
	 */
	<T> T fromJson(String json, Class<T> clazz);

	/**
	 * @param json
	 * @param clazz
	 * @return the object build from the specified JSON reader
	 */
	<T> T fromJson(Reader json, Class<T> clazz);

	/**
	 * @param object
	 * @return the JSON string generated for the specified object
	 */
	String toJson(Object object);
}
