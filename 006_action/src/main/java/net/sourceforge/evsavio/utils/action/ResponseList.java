package net.sourceforge.evsavio.utils.action;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 请求数据同响应数据是一个的Bean
 * as {"root":[{"id":"01","name":"01"},{"id":"02","name":"02"}]}
 * 似乎有些像Voucher
 * Work so good to hide the List data
 * 
 */
// TODO RequseData与ResponseData之间相关性的处理 (未完成)
public class ResponseList<E> extends ResponseData {

	private static final long serialVersionUID = 922689479883110446L;

	/**
	 * 数据
	 */
	private List<E> data = new ArrayList<E>();

	/**
	 * 空构造
	 */
	public ResponseList() {

	}

	/**
	 * 主构造1
	 * 
	 * @param data
	 *            单条数据
	 */
	public ResponseList(E data) {
		// A null item gives an empty list, not a list holding null.
		if (data != null) {
			this.data.add(data);
		}
	}

	/**
	 * 主构造2
	 * 
	 * @param data
	 *            列表数据
	 */
	public ResponseList(Collection<E> data) {
		// The elements are copied, so later changes to the argument are not seen here.
		if (data != null) {
			this.data.addAll(data);
		}
	}

	/**
	 * @return the data
	 */
	public Collection<E> getData() {
		return data;
	}

	/**
	 * 判断是否需要继续分页 设定总量开始等
	 */
	@Override
	public void doPagination() {
		int size = data.size();
		// A limit of zero or less means no paging, and total becomes the list size.
		if (getLimit() <= 0) {
			// XXX Not pagination
			setTotal(size);
			setMore(false);
		} else {
			// A row beyond the limit signals another page and is dropped. With limit 10 and 11
			// rows, more is true and 10 rows remain.
			if (size > getLimit()) {
				// XXX more 正常则表示略过前一页
				setMore(true);
				// XXX 如果超过了分页大小 去除多余数据
				data.remove(size - 1);
			} else {
				setMore(false);
			}
			// Uses the size before trimming. With start 20 and 11 rows, total is 31. The total is
			// only ever raised, never lowered.
			int total = size + getStart();
			if (total > getTotal()) {
				setTotal(total);
			}
		}
	}

}
