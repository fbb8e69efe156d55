/*
 * Unchecked exception for the scheduling layer, used mainly to wrap checked Quartz
 * SchedulerExceptions; each constructor with arguments forwards them unchanged to
 * CommonRuntimeException.
 */
package net.sourceforge.evsavio.utils.job;

import net.sourceforge.evsavio.utils.lang.CommonRuntimeException;

public class JobException extends CommonRuntimeException {

    private static final long serialVersionUID = 4326101605109456105L;

    public JobException() {

    }

    /**
     * @param msg
     * @param cause
     */
    public JobException(String msg, Throwable cause) {
        super(msg, cause);
    }

    /**
     * @param msg
     */
    public JobException(String msg) {
        super(msg);
    }

    /**
     * @param cause
     */
    public JobException(Throwable cause) {
        super(cause);
    }

}
