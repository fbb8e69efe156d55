/*
 * Turns a map of filter lists, keyed by alias, into a Hibernate Criteria query on the given class
 * and returns its rows. doInHibernate walks the map and hands each list to buildCriteria, which
 * adds at most one restriction and then at most one ordering for every filter. Paging, the unique
 * flag and distinct are applied to the root criteria once all filters are in.
 */
package net.sourceforge.evsavio.utils.hibernate;

import java.sql.SQLException;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import net.sourceforge.evsavio.utils.api.repository.FilterParameter;
import net.sourceforge.evsavio.utils.api.repository.ParameterException;
import net.sourceforge.evsavio.utils.lang.domain.Filter;

import org.apache.commons.lang.StringUtils;
import org.hibernate.Criteria;
import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.orm.hibernate3.HibernateCallback;

public class FilterParameterExecutorCallback<T> implements HibernateCallback<Collection<T>> {
	private FilterParameter parameter;
	private Class<T> clazz;

	public FilterParameterExecutorCallback(Class<T> clazz, FilterParameter parameter) {
		this.clazz = clazz;
		this.parameter = parameter;
	}

	@Override
	public Collection<T> doInHibernate(Session session) throws HibernateException, SQLException {
		Criteria main = session.createCriteria(clazz);

		for (Map.Entry<String, List<Filter>> e : parameter.getParameters().entrySet()) {

			// filters under the default alias apply to the root entity, others to a sub-criteria of that path
			if (FilterParameter.DEFAULT_ALIAS.equals(e.getKey())) {
				buildCriteria(main, e.getValue());
				continue;
			}

			// Each non-default key becomes a new sub-criteria on that association path, so the key
			// must name an association of the entity, and its restrictions narrow the root rows
			// returned.
			Criteria item = main.createCriteria(e.getKey());
			buildCriteria(item, e.getValue());
		}

		if (parameter.isUnique()) {
			main.setMaxResults(1);
		} else {
			if (parameter.getLimit() > 0) {
				main.setFirstResult(parameter.getStart());
				// Start 0 and limit 10 fetch up to 11 rows from offset 0.
				main.setMaxResults(parameter.getLimit() + 1);
			}
		}

		if (parameter.isDistinct()) {
			// The row limit counts SQL rows, so with sub-criteria joins and distinct, fewer
			// entities than the limit may come back.
			main.setResultTransformer(Criteria.DISTINCT_ROOT_ENTITY);
		}

		return main.list();
	}

	private void addOrder(Criteria criteria, Filter filter) {
		// A blank direction leaves the filter unordered. 'desc' is upper-cased to DESC before
		// valueOf, and any name not in DIR raises IllegalArgumentException, which is rethrown as
		// ParameterException.
		if (StringUtils.isBlank(filter.getDir())) {
			return;
		}

		try {
			switch (Filter.DIR.valueOf(filter.getDir().toUpperCase())) {
				case ASC:
					criteria.addOrder(Order.asc(filter.getRealColumnName()));
				break;
				case DESC:
					criteria.addOrder(Order.desc(filter.getRealColumnName()));
				break;
			}
		} catch (IllegalArgumentException e) {
			throw new ParameterException(filter.getDir() + " not supported");
		}
	}

	private void addRestrictions(Criteria criteria, Filter filter) {

		if (StringUtils.isBlank(filter.getComparison())) {
			return;
		}

		try {
			switch (Filter.COMPARISON.valueOf(filter.getComparison().toUpperCase())) {
				case EQ:
					criteria.add(Restrictions.eq(filter.getRealColumnName(), filter.getRealValue()));
				break;
				case LT:
					criteria.add(Restrictions.lt(filter.getRealColumnName(), filter.getRealValue()));
				break;
				case GT:
					criteria.add(Restrictions.gt(filter.getRealColumnName(), filter.getRealValue()));
				break;
				case IN:
					// IN needs the real value to be an Object array. Any other type fails this
					// cast with ClassCastException, which the catch below does not turn into
					// ParameterException.
					criteria.add(Restrictions.in(filter.getRealColumnName(), (Object[]) filter.getRealValue()));
				break;
				case LIKE:
					criteria.add(Restrictions.like(filter.getRealColumnName(), filter.getRealValue()));
				break;
			}

		} catch (IllegalArgumentException e) {
			throw new ParameterException(filter.getComparison() + " not supported");
		}
	}

	private void buildCriteria(Criteria criteria, List<Filter> filters) {
		for (Filter filter : filters) {
			addRestrictions(criteria, filter);
			addOrder(criteria, filter);
		}
	}
}
