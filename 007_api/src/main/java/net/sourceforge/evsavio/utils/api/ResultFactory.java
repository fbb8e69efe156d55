package net.sourceforge.evsavio.utils.api;

import javax.annotation.Resource;

import org.dozer.DozerBeanMapper;

/**
 * Abstract class for the result factories. It is the classe responsible for transforming the data, and make sure the
 * data has the correct result, but it DOESN'T do verifications.
 */
public abstract class ResultFactory {

    /** the mapper used for transforming the entities and the dtos */
    @Resource
    private DozerBeanMapper dozerBeanMapper;

    /**
     * Wrapper for the method {@link DozerBeanMapper#map(Object, Class)}
     *
     * @param <T>
     *            the destination type
     * @param source
     *            the source
     * @param clazz
     *            the destination class
     * @return the destination object
     */
    protected <T> T map(final Object source, final Class<T> clazz) {
        // The mapper is set by @Resource injection or the setter; calling this before either
        // throws a NullPointerException. Dozer builds a new instance of clazz and copies matching
        // properties from source.
        return this.dozerBeanMapper.map(source, clazz);
    }

    /**
     * @return the dozerBeanMapper
     */
    public DozerBeanMapper getDozerBeanMapper() {
        return this.dozerBeanMapper;
    }

    /**
     * @param dozerBeanMapper
     *            the dozerBeanMapper to set
     */
    public void setDozerBeanMapper(final DozerBeanMapper dozerBeanMapper) {
        this.dozerBeanMapper = dozerBeanMapper;
    }
}
