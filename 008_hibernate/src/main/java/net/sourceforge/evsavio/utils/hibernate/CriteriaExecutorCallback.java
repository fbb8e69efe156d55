/*
 * Runs a prebuilt DetachedCriteria inside the session that Hibernate's template supplies, and
 * returns every matching row as a list.
 */
package net.sourceforge.evsavio.utils.hibernate;

import java.sql.SQLException;
import java.util.Collection;

import org.hibernate.Criteria;
import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.criterion.DetachedCriteria;
import org.springframework.orm.hibernate3.HibernateCallback;

public class CriteriaExecutorCallback<T> implements HibernateCallback<Collection<T>> {
	private DetachedCriteria detachedCriteria;

	public CriteriaExecutorCallback(DetachedCriteria detachedCriteria) {
		this.detachedCriteria = detachedCriteria;
	}

	@Override
	public Collection<T> doInHibernate(Session session) throws HibernateException, SQLException {
		// A detached criteria holds no session, so it must be bound to this one before it can run.
		Criteria criteria = detachedCriteria.getExecutableCriteria(session);
		return criteria.list();
	}
}
