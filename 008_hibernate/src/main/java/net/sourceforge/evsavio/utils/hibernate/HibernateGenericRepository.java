/*
 * Provides the generic save, read, delete and query operations for one entity type, which a
 * subclass names through getEntityClass. Single-entity calls go straight to the injected
 * HibernateTemplate. The query variants first validate their parameter, then hand it to a matching
 * callback class that builds and runs the Hibernate query in the template's session. Reads run in
 * read-only READ_UNCOMMITTED transactions, and writes use REQUIRED propagation.
 */
package net.sourceforge.evsavio.utils.hibernate;

import java.io.Serializable;
import java.util.Collection;
import java.util.Date;

import javax.annotation.Resource;

import net.sourceforge.evsavio.utils.api.repository.ExampleParameter;
import net.sourceforge.evsavio.utils.api.repository.FilterParameter;
import net.sourceforge.evsavio.utils.api.repository.GenericRepository;
import net.sourceforge.evsavio.utils.api.repository.QueryParameter;
import net.sourceforge.evsavio.utils.lang.domain.Persistent;

import org.hibernate.criterion.DetachedCriteria;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.orm.ObjectRetrievalFailureException;
import org.springframework.orm.hibernate3.HibernateTemplate;
import org.springframework.transaction.annotation.Isolation;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.Assert;

public abstract class HibernateGenericRepository<P extends Persistent<PK>, PK extends Serializable> implements
		GenericRepository<P, PK> {
	/**
	 * getClass() gives the concrete subclass, so log lines carry the repository's own class name.
	 */
	protected Logger logger = LoggerFactory.getLogger(getClass());

	@Resource
	protected HibernateTemplate hibernateTemplate;

	protected abstract Class<P> getEntityClass();

	@Override
	@Transactional(readOnly = true, isolation = Isolation.READ_UNCOMMITTED)
	public P findById(PK id) {
		Assert.notNull(id, "'id' must not null");
		// get returns the instance from the session or database, or null when no row has this id.
		return hibernateTemplate.get(getEntityClass(), id);
	}

	@Override
	@Transactional(readOnly = true, isolation = Isolation.READ_UNCOMMITTED)
	public P findReferenceById(PK id) {
		Assert.notNull(id, "'id' must not null");
		// load may return an uninitialized proxy without querying, so a missing row surfaces only
		// as an exception when the proxy is first used.
		return hibernateTemplate.load(getEntityClass(), id);
	}

	@Override
	@Transactional(readOnly = true, isolation = Isolation.READ_UNCOMMITTED)
	public boolean exist(PK id) {
		return findById(id) != null;
	}

	@Override
	@Transactional(readOnly = true, isolation = Isolation.READ_UNCOMMITTED)
	public P findRequiredById(PK id) {
		// A missing id becomes ObjectRetrievalFailureException naming the entity class and id
		// instead of a null result, and the entity is then fetched again through findById.
		if (!exist(id)) {
			throw new ObjectRetrievalFailureException(getEntityClass(), id);
		}
		return findById(id);
	}

	@Override
	@Transactional(readOnly = false, propagation = Propagation.REQUIRED)
	public P save(P entity) {
		Assert.notNull(entity, "'entity' must not null");

		// isPersist picks which timestamp is set to the current time before saveOrUpdate: modifyOn
		// for a persisted entity, otherwise createOn.
		if (entity.isPersist()) {
			entity.setModifyOn(new Date());
		} else {
			entity.setCreateOn(new Date());
		}
		hibernateTemplate.saveOrUpdate(entity);
		if (logger.isDebugEnabled()) {
			logger.debug("entity saved: {}", entity);
		}
		return entity;
	}

	@Override
	@Transactional(readOnly = false, propagation = Propagation.REQUIRED)
	public void remove(P entity) {
		Assert.notNull(entity, "'entity' must not null");

		if (logger.isDebugEnabled()) {
			logger.debug("deleting entity: {}", entity);
		}
		hibernateTemplate.delete(entity);
	}

	@Override
	@Transactional(readOnly = false, propagation = Propagation.REQUIRED)
	public void remove(PK id) {
		Assert.notNull(id, "'id' must not null");
		// Loading first means an unknown id fails with ObjectRetrievalFailureException rather than
		// deleting nothing.
		remove(findRequiredById(id));
	}

	protected void initProxy(Object proxy) {
		Assert.notNull(proxy, "'proxy' must not null");
		// Forces a lazy proxy or collection to load from the database while a session is
		// available.
		hibernateTemplate.initialize(proxy);
	}

	@Override
	@Transactional(readOnly = false, propagation = Propagation.REQUIRED)
	public int bulk(QueryParameter parameter) {
		Assert.notNull(parameter, "'parameter' must not null");
		Assert.isTrue(parameter.isValid(), "'parameter' is failure");

		// The result is the count from executeUpdate, the number of rows the bulk statement
		// affected.
		int result = hibernateTemplate.execute(new BulkExecutorCallback(parameter));

		if (logger.isDebugEnabled()) {
			logger.debug("{} row(s) effect , sql:{}", result, parameter.toString());
		}

		return result;
	}

	@Override
	@Transactional(readOnly = true, isolation = Isolation.READ_UNCOMMITTED)
	public <T> Collection<T> find(QueryParameter parameter, Class<T> clazz) {
		Assert.notNull(parameter, "'parameter' must not null");
		Assert.notNull(clazz, "'clazz' must not null");
		Assert.isTrue(parameter.isValid(), "'parameter' is failure");

		// Distinct is switched off on the caller's parameter before the query runs, so the
		// distinct-root-entity transformer is never applied to results of type T. The change
		// remains on that object after the call.
		parameter.setDistinct(false);
		Collection<T> result = hibernateTemplate.execute(new QueryParameterExecutorCallback<T>(parameter));

		if (logger.isDebugEnabled()) {
			logger.debug("{} row(s) effect , sql:{}", result.size(), parameter.toString());
		}

		return result;
	}

	@Override
	@Transactional(readOnly = true, isolation = Isolation.READ_UNCOMMITTED)
	public Collection<P> find(QueryParameter parameter) {
		Assert.notNull(parameter, "'parameter' must not null");
		Assert.isTrue(parameter.isValid(), "'parameter' is failure");

		// Unlike the typed variant, this variant honours the parameter's distinct flag.
		Collection<P> result = hibernateTemplate.execute(new QueryParameterExecutorCallback<P>(parameter));

		if (logger.isDebugEnabled()) {
			logger.debug("{} row(s) effect , sql:{}", result.size(), parameter.toString());
		}

		return result;
	}

	@Override
	@Transactional(readOnly = true, isolation = Isolation.READ_UNCOMMITTED)
	public Collection<P> find(FilterParameter parameter) {
		Assert.notNull(parameter, "'parameter' must not null");
		Assert.isTrue(parameter.isValid(), "'parameter' is failure");

		Collection<P> result = hibernateTemplate.execute(new FilterParameterExecutorCallback<P>(getEntityClass(),
				parameter));

		if (logger.isDebugEnabled()) {
			logger.debug("{} row(s) effect , sql:{}", result.size(), parameter.toString());
		}

		return result;
	}

	@Override
	@Transactional(readOnly = true, isolation = Isolation.READ_UNCOMMITTED)
	public Collection<P> find(ExampleParameter parameter) {
		Assert.notNull(parameter, "'parameter' must not null");
		Assert.isTrue(parameter.isValid(), "'parameter' is failure");

		Collection<P> result = hibernateTemplate.execute(new ExampleParameterExecutorCallback<P>(getEntityClass(),
				parameter));

		if (logger.isDebugEnabled()) {
			logger.debug("{} row(s) effect , sql:{}", result.size(), parameter.toString());
		}

		return result;
	}

	@Transactional(readOnly = true, isolation = Isolation.READ_UNCOMMITTED)
	protected Collection<P> find(DetachedCriteria detachedCriteria) {
		Assert.notNull(detachedCriteria, "'detachedCriteria' must not null");

		// Lets subclasses run their own detached criteria against the template's session, with the
		// rows returned as the entity type.
		Collection<P> result = hibernateTemplate.execute(new CriteriaExecutorCallback<P>(detachedCriteria));

		if (logger.isDebugEnabled()) {
			logger.debug("{} row(s) effect, sql:{}", result.size(), detachedCriteria.toString());
		}

		return result;
	}
}
