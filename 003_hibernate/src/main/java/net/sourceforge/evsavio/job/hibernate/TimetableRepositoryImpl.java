/*
 * Spring repository bean for Timetable entities, built on a generic Hibernate repository that it
 * tells which entity class to handle, adding a lookup that runs a named query filtered by a clazz
 * value.
 */
package net.sourceforge.evsavio.job.hibernate;

import java.util.Collection;

import net.sourceforge.evsavio.job.domain.Timetable;
import net.sourceforge.evsavio.job.domain.TimetableRepository;
import net.sourceforge.evsavio.utils.api.repository.NamedQueryParameter;
import net.sourceforge.evsavio.utils.hibernate.HibernateGenericRepository;

import org.springframework.stereotype.Repository;

@Repository("timetableRepository")
public class TimetableRepositoryImpl extends HibernateGenericRepository<Timetable, Long> implements TimetableRepository {
	/**
	 * Key of the named query that findByClazz runs.
	 */
	public static final String FIND_BY_CLAZZ = "Timetable.findByClazz";
	@Override
	protected Class<Timetable> getEntityClass() {
		return Timetable.class;
	}
	@Override
	public Collection<Timetable> findByClazz(String clazz) {
		NamedQueryParameter namedQueryParameter = new NamedQueryParameter(FIND_BY_CLAZZ);
		// Binds the argument to the parameter named "clazz" in that query.
		namedQueryParameter.add("clazz", clazz);
		// Delegates to the inherited find.
		return this.find(namedQueryParameter);
	}
}
