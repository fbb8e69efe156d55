package net.sourceforge.evsavio.utils.action;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.sourceforge.evsavio.utils.lang.domain.Filter;

/**
 * JSON串请求参数属性值封装类
 */
// TODO 如果filter不为空 由root jsondata决定
public class RequestFilter implements RequestData {

	private static final long serialVersionUID = -4707389416900596131L;

	/**
	 * 根
	 */
	private List<Filter> root;

	/**
	 * @return the root filters, an empty collection if none
	 */
	public Collection<Filter> getFilters() {
		// A missing root gives a new empty list. Otherwise the stored list itself is returned, so
		// changes made through it affect this object.
		if (root == null) {
			return new ArrayList<Filter>(0);
		}
		return root;
	}
	
}
