package net.sourceforge.evsavio.job.domain;

import java.util.Collection;

import net.sourceforge.evsavio.utils.api.repository.GenericRepository;

/**
 * Timetable repository.
 */
public interface TimetableRepository extends GenericRepository<Timetable, Long> {

    /**
     * Finds all timetables for clazz with specified class name.
     *
     * @param className Class name
     * @return Collection with all found timetables.
     */
    Collection<Timetable> findByClazz(String className);
}
