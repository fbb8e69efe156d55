package net.sourceforge.evsavio.utils.action;

import java.io.Serializable;

/**
 * 响应数据封装抽象类: start, limit and total of the page, and whether more rows follow.
 */
public abstract class ResponseData implements Serializable {

	private static final long serialVersionUID = -3513781204379519312L;

	private int start;

	private int limit;

	private int total;

	private boolean more;

	/**
	 * Sets total and more from the data held, once start, limit and total are set.
	 */
	public abstract void doPagination();

	public int getStart() {
		return start;
	}

	public void setStart(int start) {
		this.start = start;
	}

	public int getLimit() {
		return limit;
	}

	public void setLimit(int limit) {
		this.limit = limit;
	}

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public boolean isMore() {
		return more;
	}

	public void setMore(boolean more) {
		this.more = more;
	}
}
