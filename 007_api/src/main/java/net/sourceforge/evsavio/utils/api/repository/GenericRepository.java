package net.sourceforge.evsavio.utils.api.repository;

import java.io.Serializable;
import java.util.Collection;

import net.sourceforge.evsavio.utils.lang.domain.Persistent;

/**
 * Generic interface for the implementation of repository.
 *
 * @param <P>
 *            The entity type represented by this repository.
 * @param <PK>
 *            The primary key type.
 */
public interface GenericRepository<P extends Persistent<PK>, PK extends Serializable> {

    /**
     * Persist the given transient instance or always update it, first filling arbitrary of its properties with values
     * generated.
     *
     * @param entity
     *            The transient instance
     * @return A managed instance (not detached)
     */
    P save(final P entity);

    /**
     * Return the persistent instance of the given entity class with the given identifier, or null if there is no such
     * persistent instance.
     *
     * @param id
     *            The identifier
     * @return The persistent instance, or <code>null</code> if not found in database
     */
    P findById(final PK id);

    /**
     * Return the persistent instance of the given entity class with the given identifier, an internal cache is obtained
     * quickly if allowed.
     *
     * @param id
     *            The identifier
     * @return The persistent instance
     */
    P findReferenceById(final PK id);

    /**
     * Wrapper for the {@link #findById(Serializable)} to obtain the entity, but it throws an exception if the call
     * didn't find any entity for the given id.
     *
     * @param id
     *            the id
     * @return the found entity, never <code>null</code>
     */
    P findRequiredById(final PK id);

    /**
     * Remove the given persistent instance.
     *
     * @param entity
     *            The persistent instance
     */
    void remove(final P entity);

    /**
     * Remove a persistent instance by its id.
     *
     * @param id
     *            The id
     */
    void remove(final PK id);

    /**
     * Return true if the entity with the given id already exists.
     *
     * @param id
     *            The identifier
     * @return <code>true</code> if an entity exists satisfying requirements, else <code>false</code>
     */
    boolean exist(final PK id);

    /**
     * Return the persistent instances matching the given example.
     *
     * @param parameter
     *            The example
     * @return The instances matching the given example.
     */
    Collection<P> find(final ExampleParameter parameter);

    /**
     * Return a list of results.
     *
     * @param parameter
     *            The filters for filtering the data, can be <code>null</code>
     * @return The instances matching the given filters.
     */
    Collection<P> find(final FilterParameter parameter);

    /**
     * Return a list of results.
     *
     * @param parameter
     *            The query
     * @return The instances matching the given query.
     */
    Collection<P> find(final QueryParameter parameter);

    /**
     * Return a list of results.
     *
     * @param <T>
     *            the returned type
     * @param parameter
     *            The query
     * @param clazz
     *            the destination class
     * @return The instances matching the given query.
     */
    <T> Collection<T> find(final QueryParameter parameter, final Class<T> clazz);

    /**
     * Execute the given query on multiple entities.
     *
     * @param parameter
     *            The query
     * @return the number of affected entities
     */
    int bulk(final QueryParameter parameter);
}
