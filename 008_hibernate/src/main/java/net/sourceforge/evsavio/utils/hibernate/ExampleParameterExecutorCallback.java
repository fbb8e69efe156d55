/*
 * Queries entities of the given class that resemble a sample object. It builds a Criteria from an
 * Example in which string properties match anywhere within the value, then applies the paging,
 * uniqueness and distinct flags carried by the parameter.
 */
package net.sourceforge.evsavio.utils.hibernate;

import java.sql.SQLException;
import java.util.Collection;

import net.sourceforge.evsavio.utils.api.repository.ExampleParameter;

import org.hibernate.Criteria;
import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.criterion.Example;
import org.hibernate.criterion.MatchMode;
import org.springframework.orm.hibernate3.HibernateCallback;

public class ExampleParameterExecutorCallback<T> implements HibernateCallback<Collection<T>> {
	private ExampleParameter parameter;
	private Class<T> clazz;

	public ExampleParameterExecutorCallback(Class<T> clazz, ExampleParameter parameter) {
		this.clazz = clazz;
		this.parameter = parameter;
	}

	@Override
	public Collection<T> doInHibernate(Session session) throws HibernateException, SQLException {
		// Example skips null-valued properties by default, so only the sample's set fields
		// constrain the query, and a string value ab becomes like '%ab%'.
		Example e = Example.create(parameter.getExample()).enableLike(MatchMode.ANYWHERE);

		Criteria criteria = session.createCriteria(clazz);
		criteria.add(e);

		if (parameter.isUnique()) {
			criteria.setMaxResults(1);
		} else {
			if (parameter.getLimit() > 0) {
				criteria.setFirstResult(parameter.getStart());
				// Start 20 and limit 10 fetch up to 11 rows from offset 20, one past the limit.
				criteria.setMaxResults(parameter.getLimit() + 1);
			}
		}

		if (parameter.isDistinct()) {
			criteria.setResultTransformer(Criteria.DISTINCT_ROOT_ENTITY);
		}

		return criteria.list();
	}
}
