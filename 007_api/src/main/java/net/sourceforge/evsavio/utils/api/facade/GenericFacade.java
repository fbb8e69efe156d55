package net.sourceforge.evsavio.utils.api.facade;

import java.io.Serializable;
import java.util.Collection;

import net.sourceforge.evsavio.utils.lang.domain.Dto;
import net.sourceforge.evsavio.utils.lang.domain.Filter;

/**
 * Facade for getting the result of a certain method.
 *
 * @param <D>
 *            The type of dto
 * @param <PK>
 *            The type of PK
 */
public interface GenericFacade<D extends Dto<PK>, PK extends Serializable> extends Facade {

    /**
     * Get a persistent object by its id.
     *
     * @param id
     *            The id
     * @return The dto, or <code>null</code> if not found
     */
    D findById(final PK id);

    /**
     * Return a list of results.
     *
     * @param filters
     *            the filters for filtering the data, can be <code>null</code>
     * @param start
     *            the starting index
     * @param limit
     *            the max number of item
     * @return the results
     */
    Collection<D> filter(final Collection<Filter> filters, final int start, final int limit);

    /**
     * Find entities matching of the given example.
     *
     * @param dto
     *            The example
     * @param start
     *            the starting index
     * @param limit
     *            the max number of items
     * @return A collection of dto
     */
    Collection<D> findByExample(final D dto, final int start, final int limit);

    /**
     * Create a new empty dto.
     *
     * @return An empty dto
     */
    D create();

    /**
     * Persistent given entity if id is <code>null</code>, else update it.
     *
     * @param dto
     *            The dto to persist
     * @return The persisted dto
     */
    D save(final D dto);

    /**
     * Delete the given transient entity.
     *
     * @param dto
     *            The dto to delete
     */
    void delete(final D dto);
}
