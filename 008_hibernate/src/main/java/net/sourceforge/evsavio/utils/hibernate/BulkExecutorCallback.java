package net.sourceforge.evsavio.utils.hibernate;

import java.sql.SQLException;
import java.util.Map;

import net.sourceforge.evsavio.utils.api.repository.QueryParameter;

import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.orm.hibernate3.HibernateCallback;

/**
 * Runs an update or delete statement built from a QueryParameter and returns the affected row
 * count from executeUpdate.
 */
public class BulkExecutorCallback implements HibernateCallback<Integer> {
	private QueryParameter parameter;

	public BulkExecutorCallback(QueryParameter parameter) {
		this.parameter = parameter;
	}

	@Override
	public Integer doInHibernate(Session session) throws HibernateException, SQLException {
		Query query = null;

		// As in QueryParameterExecutorCallback: when isNative is true the query string is parsed
		// as HQL; otherwise it is looked up as a named query.
		if (parameter.isNative()) {
			query = session.createQuery(parameter.getQuery());
		} else {
			query = session.getNamedQuery(parameter.getQuery());
		}

		// Binds by name, so each key must match a named parameter in the query.
		for (Map.Entry<String, Object> e : parameter.getParameters().entrySet()) {
			query.setParameter(e.getKey(), e.getValue());
		}

		return query.executeUpdate();
	}
}
