/*
 * Checks that TimetableResultFactory maps a Timetable to a TimetableDto with its id, create stamp
 * and every property. It also checks that a dto maps back, and that a null collection becomes an
 * empty list.
 */
package net.sourceforge.evsavio.job.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Date;

import javax.annotation.Resource;

import net.sourceforge.evsavio.job.domain.Timetable;
import net.sourceforge.evsavio.job.domain.TimetableDto;
import net.sourceforge.evsavio.job.test.TestDataFactory;
import net.sourceforge.evsavio.utils.test.HibernateContextTestCase;

import org.junit.Test;

public class TimetableResultFactoryTest extends HibernateContextTestCase {

    @Resource
    private TimetableResultFactory timetableResultFactory;

    @Test
    public void timetableAndDtoAreMappedBothWays() {
        Timetable timetable = TestDataFactory.timetable();
        // The id and stamp are set by hand because this timetable is never saved.
        timetable.setID(7L);
        timetable.setCreateOn(new Date(1000L));
        TimetableDto dto = timetableResultFactory.make(timetable);
        assertEquals(Long.valueOf(7), dto.getID());
        assertEquals(new Date(1000L), dto.getCreateOn());
        assertEquals("clazz", dto.getClazz());
        assertEquals("cronExpression", dto.getCronExpression());
        assertEquals("description", dto.getDescription());
        assertEquals("data", dto.getData());
        assertTrue(dto.isActive());

        // The reverse direction is checked on the properties only; the TestDataFactory dto yields
        // the same values as the timetable.
        Timetable back = timetableResultFactory.make(TestDataFactory.timetableDto());
        assertEquals("clazz", back.getClazz());
        assertEquals("cronExpression", back.getCronExpression());
        assertEquals("description", back.getDescription());
        assertEquals("data", back.getData());
        assertTrue(back.isActive());
    }

    @Test
    public void nullCollectionGivesEmptyList() {
        // The cast selects the collection overload of make, which turns null into an empty list
        // rather than null.
        assertTrue(timetableResultFactory.make((java.util.Collection<Timetable>) null).isEmpty());
    }
}
