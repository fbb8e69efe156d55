package net.sourceforge.evsavio.utils.api.repository;

/**
 * The named version.
 */
public class NamedQueryParameter extends QueryParameter {

    /**
     * Empty constructor.
     */
    public NamedQueryParameter() {
        super();
        // Named queries are not native; false is also the field default, so the other constructors
        // behave the same.
        this.setNative(false);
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
    public NamedQueryParameter(final String query, final int start, final int limit) {
        super(query, start, limit);
    }

    /**
     * Constructor with query.
     *
     * @param query
     *            The query
     */
    public NamedQueryParameter(final String query) {
        super(query);
    }
}
