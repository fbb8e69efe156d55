package net.sourceforge.evsavio.utils.json;

/**
 * JSON constants
 * 
 * 
 */
public final class JSON {
	/**
	 * Empty JSON string, {@value}
	 */
	public static final String EMPTY_JSON = "{}";
	/**
	 * Empty string, {@value}
	 */
	public static final String EMPTY_STRING = "";
}
