/*
 * Unchecked exception thrown by Filter when its type string names no TYPE constant; the message is
 * that string.
 */
package net.sourceforge.evsavio.utils.lang.domain;

import net.sourceforge.evsavio.utils.lang.CommonRuntimeException;

public class FilterTypeNotSupportException extends CommonRuntimeException {

	private static final long serialVersionUID = 1951781758754912770L;

	public FilterTypeNotSupportException(String msg) {
		super(msg);
	}

}
