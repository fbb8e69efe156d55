package net.sourceforge.evsavio.utils.api.repository;

import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;

/**
 * Example parameter for the queries.
 *
 * @see GenericRepository#find(ExampleParameter)
 */
public class ExampleParameter extends Parameter {

    /** The example */
    private Object example;

    /**
     * Empty constructor.
     */
    public ExampleParameter() {
    }

    /**
     * Constructor with the example.
     *
     * @param example
     *            The example
     */
    public ExampleParameter(final Object example) {
        // No pagination values are passed, so start and limit keep the defaults of Parameter.
        this.example = example;
    }

    /**
     * Constructor with the example and parameters for pagination.
     *
     * @param example
     *            The example
     * @param start
     *            The start
     * @param limit
     *            The limit
     */
    public ExampleParameter(final Object example, final int start, final int limit) {
        super(start, limit);
        this.example = example;
    }

    /**
     * Return the example.
     *
     * @return the example
     */
    public Object getExample() {
        return this.example;
    }

    @Override
    public boolean isValid() {
        // The empty constructor leaves the example null, so such a parameter stays invalid.
        return this.example != null;
    }

    @Override
    public String toString() {
        // Reflection also prints the fields inherited from Parameter and calls the example's own
        // toString.
        return ToStringBuilder.reflectionToString(this, ToStringStyle.MULTI_LINE_STYLE);
    }
}
