package net.sourceforge.evsavio.utils.action;

import net.sourceforge.evsavio.utils.lang.CommonRuntimeException;

/**
 * Request Data of Web Action is not allowed to be blank.
 * For example.save, update, delete operations.
 */
public class ActionRequestDataIsBlankException extends CommonRuntimeException {

	/**
	 * Unchecked; thrown when a request string is null, empty or whitespace-only.
	 */
	private static final long serialVersionUID = 9038546538889096083L;
	
}
