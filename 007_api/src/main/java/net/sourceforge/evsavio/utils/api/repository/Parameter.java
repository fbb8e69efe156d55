package net.sourceforge.evsavio.utils.api.repository;

/**
 * Base of the query parameters: pagination, unique and distinct flags.
 */
public abstract class Parameter {

    /** The index of the first row */
    private int start;

    /** The max number of rows, zero or less for no pagination */
    private int limit;

    /** Only one row is wanted */
    private boolean unique;

    /** Duplicated root entities are removed */
    private boolean distinct;

    /**
     * Empty constructor, without pagination.
     */
    public Parameter() {
    }

    /**
     * Constructor with parameters for pagination.
     *
     * @param start
     *            The start
     * @param limit
     *            The limit
     */
    public Parameter(final int start, final int limit) {
        this.start = start;
        this.limit = limit;
    }

    /**
     * @return the start
     */
    public int getStart() {
        return this.start;
    }

    /**
     * @return the limit
     */
    public int getLimit() {
        return this.limit;
    }

    /**
     * @return the unique flag
     */
    public boolean isUnique() {
        return this.unique;
    }

    /**
     * @return the distinct flag
     */
    public boolean isDistinct() {
        return this.distinct;
    }

    /**
     * @param distinct
     *            the distinct flag to set
     */
    public void setDistinct(final boolean distinct) {
        this.distinct = distinct;
    }

    /**
     * @return <code>true</code> if the parameter can be run
     */
    public abstract boolean isValid();
}
