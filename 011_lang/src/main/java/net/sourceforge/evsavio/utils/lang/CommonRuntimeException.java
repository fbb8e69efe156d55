/*
 * Unchecked base exception for this library, built on the commons-lang nestable runtime exception
 * so that a cause can travel with the message.
 */
package net.sourceforge.evsavio.utils.lang;

import org.apache.commons.lang.exception.NestableRuntimeException;

public class CommonRuntimeException extends NestableRuntimeException {

	private static final long serialVersionUID = -9179893624197702598L;

	public CommonRuntimeException() {

	}

	public CommonRuntimeException(String msg, Throwable cause) {
		super(msg, cause);

	}

	public CommonRuntimeException(String msg) {
		super(msg);
	}

	public CommonRuntimeException(Throwable cause) {
		super(cause);
	}
	
	

}
