package net.sourceforge.evsavio.utils.api.repository;

import net.sourceforge.evsavio.utils.lang.CommonRuntimeException;

/**
 * The exception specific for the parameters of the query.
 */
public class ParameterException extends CommonRuntimeException {

    /** The interface GenericException stuff */
    private static final long serialVersionUID = -2321040490776722332L;

    /**
     * Constructor with msg.
     *
     * @param msg
     *            The msg
     */
    public ParameterException(final String msg) {
        // Only a message is kept; no cause is passed on.
        super(msg);
    }
}
