/*
 * Holds request values parsed into a string-keyed root map and returns them by key, converted
 * through ConvertUtil to the requested type.
 */
package net.sourceforge.evsavio.utils.action;

import java.util.Map;

import net.sourceforge.evsavio.utils.lang.ConvertUtil;

/**
 * JSON串请求参数属性值封装类
 */
public class RequestMap implements RequestData {

	private static final long serialVersionUID = 7019946364836562076L;

	/**
	 * 根
	 */
	private Map<String, String> root;

	/**
	 * 通用Getter
	 */
	protected <T> T get(String key, Class<T> clazz) {
		// With no root map parsed, every key yields null.
		if (root == null) {
			return null;
		} else {
			return ConvertUtil.convert(root.get(key), clazz);
		}
	}

	/**
	 * 通用Getter
	 */
	public String getStr(String key) {
		return get(key, String.class);
	}

	/**
	 * 通用Getter
	 */
	public Long getLong(String key) {
		return get(key, Long.class);
	}
	
}
