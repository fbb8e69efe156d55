/*
 * Builds an HQL or named Hibernate query from a QueryParameter and binds every named parameter
 * from its map. It then applies uniqueness or paging and the distinct flag, and returns the
 * resulting rows as a list.
 */
package net.sourceforge.evsavio.utils.hibernate;

import java.sql.SQLException;
import java.util.Collection;
import java.util.Map;

import net.sourceforge.evsavio.utils.api.repository.QueryParameter;

import org.hibernate.Criteria;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.orm.hibernate3.HibernateCallback;

public class QueryParameterExecutorCallback<T> implements HibernateCallback<Collection<T>> {

	private QueryParameter parameter;

	public QueryParameterExecutorCallback(QueryParameter parameter) {
		this.parameter = parameter;
	}

	@Override
	public Collection<T> doInHibernate(Session session) throws HibernateException, SQLException {
		Query query = null;
		if (parameter.isNative()) {
			query = session.createQuery(parameter.getQuery());
		} else {
			query = session.getNamedQuery(parameter.getQuery());
		}

		for (Map.Entry<String, Object> e : parameter.getParameters().entrySet()) {
			query.setParameter(e.getKey(), e.getValue());
		}

		if (parameter.isUnique()) {
			// Unique takes precedence over paging: start and limit are ignored and at most one row
			// comes back.
			query.setMaxResults(1);
		} else {
			// A limit of zero or less disables paging. Limit 5 with start 10 fetches up to 6 rows
			// from offset 10.
			if (parameter.getLimit() > 0) {
				query.setFirstResult(parameter.getStart());
				query.setMaxResults(parameter.getLimit() + 1);
			}
		}

		if (parameter.isDistinct()) {
			query.setResultTransformer(Criteria.DISTINCT_ROOT_ENTITY);
		}

		return query.list();
	}
}
