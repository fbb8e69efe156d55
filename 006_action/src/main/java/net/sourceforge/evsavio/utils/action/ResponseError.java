package net.sourceforge.evsavio.utils.action;

/**
 * Tells the client that the call failed, with the throwable's message.
 */
public class ResponseError extends ResponseData {

	private static final long serialVersionUID = 5030567542711843716L;

	private String message;

	public ResponseError(Throwable t) {
		this.message = t.getMessage() == null ? t.getClass().getName() : t.getMessage();
	}

	public boolean isSuccess() {
		return false;
	}

	public String getMessage() {
		return message;
	}

	/**
	 * There is no data to page.
	 */
	@Override
	public void doPagination() {
		// nothing to do
	}
}
