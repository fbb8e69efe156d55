package net.sourceforge.evsavio.utils.api.repository;

/**
 * The native version.
 */
public class NativeQueryParameter extends QueryParameter {

    /** Empty constructor. */
    public NativeQueryParameter() {
        super();
        // The flag defaults to false, so each constructor sets it to mark the query as native.
        this.setNative(true);
    }

    /**
     * Constructor with parameters for pagination.
     *
     * @param query
     *            the query
     * @param start
     *            the start
     * @param limit
     *            the limit
     */
    public NativeQueryParameter(final String query, final int start, final int limit) {
        super(query, start, limit);
        this.setNative(true);
    }

    /**
     * Constructor with query.
     *
     * @param query
     *            The query
     */
    public NativeQueryParameter(final String query) {
        super(query);
        this.setNative(true);
    }
}
