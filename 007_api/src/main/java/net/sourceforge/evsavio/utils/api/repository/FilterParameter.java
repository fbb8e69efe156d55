package net.sourceforge.evsavio.utils.api.repository;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sourceforge.evsavio.utils.lang.domain.Filter;

import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;

/**
 * Parameters for the filters.</br> Many filters can have the same alias.
 */
public class FilterParameter extends Parameter {

    /** if a filter hasn't got any alias we put them on this alias */
    public static final String DEFAULT_ALIAS = "DEFAULT_ALIAS";

    /** list of parameters, example : name=>value */
    private Map<String, List<Filter>> parameters;

    /**
     * Constructor with the filters.
     *
     * @param filters
     *            The filters to add
     */
    public FilterParameter(final Collection<Filter> filters) {
        super();
        // The map must exist before add, which writes into it.
        this.parameters = new HashMap<String, List<Filter>>();
        // A null collection throws a NullPointerException here; an empty one leaves the map empty.
        this.add(filters);
    }

    /**
     * Constructor with the filters and parameters for pagination.
     *
     * @param filters
     *            The filters to add
     * @param start
     *            The start
     * @param limit
     *            The limit
     */
    public FilterParameter(final Collection<Filter> filters, final int start, final int limit) {
        super(start, limit);
        this.parameters = new HashMap<String, List<Filter>>();
        this.add(filters);
    }

    /**
     * Add a filter.</br> We use the {@link #DEFAULT_ALIAS} if the alias is <code>null</code>.
     *
     * @param filter
     *            The filter to add
     */
    public void add(final Filter filter) {
        // A null filter throws a NullPointerException.
        String alias = filter.getAlias();
        // A filter whose alias is literally "DEFAULT_ALIAS" lands in the same list as filters
        // without an alias.
        alias = alias == null ? DEFAULT_ALIAS : alias;

        // Filters sharing an alias are kept in insertion order, and duplicates are not removed.
        if (this.parameters.containsKey(alias)) {
            this.parameters.get(alias).add(filter);
        }
        else {
            final List<Filter> filters = new ArrayList<Filter>();
            filters.add(filter);
            this.parameters.put(alias, filters);
        }
    }

    /**
     * Add the given filters to this parameter container.
     *
     * @param filters
     *            The filters to add
     */
    public void add(final Collection<Filter> filters) {
        for (final Filter filter : filters) {
            this.add(filter);
        }
    }

    /**
     * Clear all added parameters.
     */
    public void clear() {
        this.parameters.clear();
    }

    /**
     * Return true if the alias is present in the map.
     *
     * @param alias
     *            the alias
     * @return true if the alias is present in the map.
     */
    public boolean containAlias(final String alias) {
        return this.parameters.containsKey(alias);
    }

    /**
     * @param key
     *            the key
     * @return the filters associated with the alias
     */
    public List<Filter> getFilters(final String key) {
        // Returns null when no filter was added with this alias.
        return this.parameters.get(key);
    }

    /**
     * Return the parameters.
     *
     * @return the parameters
     */
    public Map<String, List<Filter>> getParameters() {
        // The live map is returned, so changes to it change this parameter.
        return this.parameters;
    }

    @Override
    public boolean isValid() {
        // The constructors always create the map, so this is true even when no filter was added.
        return this.parameters != null;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this, ToStringStyle.MULTI_LINE_STYLE);
    }
}
