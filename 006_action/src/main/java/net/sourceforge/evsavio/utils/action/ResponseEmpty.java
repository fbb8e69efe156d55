package net.sourceforge.evsavio.utils.action;

import java.util.ArrayList;
import java.util.List;

/**
 * Ajax Service处理失败并未抛出异常遂只能告诉前台无数据 这种状况只适合于非自定义异常
 * 如果是known error请用ResponseError或者ResponseWarning
 * 
 */
// TODO Action Service的异常处理
public class ResponseEmpty extends ResponseData {

	private static final long serialVersionUID = 6592049581349047349L;

	/**
	 * 数据
	 */
	protected List<Object> data = new ArrayList<Object>(0);

	/**
	 * There is no data to trim, so start, limit and total keep the values the action set.
	 */
	@Override
	public void doPagination() {
		// nothing to do
	}

}
