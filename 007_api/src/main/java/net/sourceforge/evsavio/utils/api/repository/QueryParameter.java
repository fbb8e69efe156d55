package net.sourceforge.evsavio.utils.api.repository;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;

/**
 * HQL or SQL query with its parameters.
 */
public abstract class QueryParameter extends Parameter {

    /**
     * Set the native flag.
     *
     * @param isNative
     *            <code>true</code> if the query is Native
     */
    protected void setNative(final boolean isNative) {
        // The flag is false unless a subclass sets it.
        this.isNative = isNative;
    }

    /** List of the parameters, with structure: name=>value */
    private Map<String, Object> parameters;

    /** The query as String */
    private String query;

    /** Native flag */
    private boolean isNative;

    /**
     * Empty constructor.
     */
    public QueryParameter() {
        super();
        // The query stays null, so isValid is false until setQuery is called.
        this.parameters = new HashMap<String, Object>();
    }

    /**
     * Constructor with query.
     *
     * @param query
     *            The query
     */
    public QueryParameter(final String query) {
        super();
        this.query = query;
        this.parameters = new HashMap<String, Object>();
    }

    /**
     * Constructor with the String query and the start and limit parameters for pagination.
     *
     * @param query
     *            the query
     * @param start
     *            the start
     * @param limit
     *            the limit
     */
    public QueryParameter(final String query, final int start, final int limit) {
        super(start, limit);
        this.parameters = new HashMap<String, Object>();
        this.query = query;
    }

    /**
     * Return the query.
     *
     * @return query
     */
    public String getQuery() {
        return this.query;
    }

    /**
     * Set the query.
     *
     * @param query
     *            The query
     */
    public void setQuery(final String query) {
        this.query = query;
    }

    /**
     * Return the native flag.
     *
     * @return the native flag
     */
    public boolean isNative() {
        return this.isNative;
    }

    /**
     * Set the parameters.
     *
     * @param parameters
     *            The parameters
     */
    public void setParameters(final Map<String, Object> parameters) {
        // Passing null makes isValid false, and add and clear then throw a NullPointerException.
        // The given map is kept as is, so later changes to it show here.
        this.parameters = parameters;
    }

    /**
     * Return the parameters.
     *
     * @return parameters
     */
    public Map<String, Object> getParameters() {
        return this.parameters;
    }

    /**
     * Add a parameter for the hql query.
     *
     * @param name
     *            The name
     * @param value
     *            The value
     */
    public void add(final String name, final Object value) {
        // Adding a name that is already present replaces its previous value.
        this.parameters.put(name, value);
    }

    /**
     * Clear the query and all added parameters.
     */
    public void clear() {
        // The native flag and the pagination values are kept.
        this.query = null;
        this.parameters.clear();
    }

    @Override
    public boolean isValid() {
        // A null, empty or whitespace-only query is invalid, e.g. "  ".
        return StringUtils.isNotBlank(this.query) && this.parameters != null;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this, ToStringStyle.MULTI_LINE_STYLE);
    }
}
