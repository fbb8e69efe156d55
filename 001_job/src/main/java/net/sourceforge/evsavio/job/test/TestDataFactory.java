/*
 * Builds fixed sample Timetable and TimetableDto objects for tests, both carrying the same class,
 * description, data and cron expression strings.
 */
package net.sourceforge.evsavio.job.test;

import net.sourceforge.evsavio.job.domain.Timetable;
import net.sourceforge.evsavio.job.domain.TimetableDto;

public final class TestDataFactory {

    public static Timetable timetable() {
        Timetable rslt = new Timetable("clazz", "cronExpression");
        rslt.setDescription("description");
        rslt.setData("data");
        return rslt;
    }

    public static TimetableDto timetableDto() {
        // Arguments run class, description, data, cron expression, then a flag set to true, unlike
        // the Timetable constructor, which takes only class and cron expression.
        return new TimetableDto("clazz", "description", "data", "cronExpression", true);
    }
}
