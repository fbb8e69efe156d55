/*
 * Checks that TimetableManager.validateTheJob brings the triggers of DogBarkJob in line with the
 * timetable rows. An active row gets a cron trigger named by row id and job name, a changed row is
 * rescheduled, and a trigger with no active row is removed. Only dependency injection runs, so
 * every save commits. Each test adds the job first; afterwards all rows are deleted, and a final
 * validate must leave the job with no triggers.
 */
package net.sourceforge.evsavio.job.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import javax.annotation.Resource;

import net.sourceforge.evsavio.job.domain.Timetable;
import net.sourceforge.evsavio.job.domain.TimetableRepository;
import net.sourceforge.evsavio.job.example.DogBarkJob;
import net.sourceforge.evsavio.utils.api.repository.NativeQueryParameter;
import net.sourceforge.evsavio.utils.job.JobException;
import net.sourceforge.evsavio.utils.job.ScheduleManager;
import net.sourceforge.evsavio.utils.test.HibernateContextTestCase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.quartz.CronTrigger;
import org.springframework.test.context.TestExecutionListeners;
import org.springframework.test.context.support.DependencyInjectionTestExecutionListener;

/**
 * Without a test transaction, as the manager runs in the back end: each repository call reads the rows anew.
 */
@TestExecutionListeners(listeners = DependencyInjectionTestExecutionListener.class, inheritListeners = false)
public class TimetableManagerTest extends HibernateContextTestCase {

    /** a cron that doesn't fire while the tests run */
    private static final String NEVER = "0 0 0 1 1 ? 2099";

    @Resource
    private TimetableManager timetableManager;

    @Resource
    private ScheduleManager scheduleManager;

    @Resource
    private TimetableRepository timetableRepository;

    @Before
    public void addJob() {
        // Each test needs the job in the scheduler for its triggers to point at.
        scheduleManager.addJob(DogBarkJob.NAME, DogBarkJob.GROUP, DogBarkJob.class, DogBarkJob.DESCRIPTION);
    }

    @After
    public void removeTimetables() {
        // Deletes all rows at once. Validate must then drop every trigger the test left, or the
        // next test would start with stale ones.
        timetableRepository.bulk(new NativeQueryParameter("delete from Timetable"));
        validate();
        assertEquals(0, scheduleManager.getTriggersOfJob(DogBarkJob.NAME, DogBarkJob.GROUP).length);
    }

    private void validate() {
        timetableManager.validateTheJob(DogBarkJob.NAME, DogBarkJob.GROUP);
    }

    private Timetable save(String cronExpression) {
        return timetableRepository.save(new Timetable(DogBarkJob.class.getName(), cronExpression));
    }

    /**
     * Looks up the trigger named id-DogBarkJob in the job's group; gives null when there is none.
     */
    private CronTrigger trigger(Timetable timetable) {
        return (CronTrigger) scheduleManager.getTrigger(timetable.getID() + "-" + DogBarkJob.NAME, DogBarkJob.GROUP);
    }

    @Test
    public void changedTimetableIsRescheduledAndDeactivatedOrDeletedLosesItsTrigger() throws Exception {
        Timetable changed = save(NEVER);
        Timetable deactivated = save(NEVER);
        Timetable deleted = save(NEVER);
        Timetable unchanged = save(NEVER);
        validate();
        // Four active rows give four triggers.
        assertEquals(4, scheduleManager.getTriggersOfJob(DogBarkJob.NAME, DogBarkJob.GROUP).length);

        // Lets the clock move on before the changes, so the new modify stamps come later than the
        // first saves.
        Thread.sleep(10);
        changed.setCronExpression("0 0 12 * * ?");
        timetableRepository.save(changed);
        deactivated.setActive(false);
        timetableRepository.save(deactivated);
        timetableRepository.remove(deleted.getID());
        validate();

        assertEquals("0 0 12 * * ?", trigger(changed).getCronExpression());
        // The rescheduled trigger carries the updated row under TIMETABLE, which shows in its
        // modify stamp.
        assertEquals(changed.getModifyOn(), ((Timetable) trigger(changed).getJobDataMap().get("TIMETABLE")).getModifyOn());
        assertNull(trigger(deactivated));
        assertNull(trigger(deleted));
        assertEquals(NEVER, trigger(unchanged).getCronExpression());
    }

    @Test
    public void triggerWithoutTimetableIsRemoved() throws Exception {
        // This trigger's name matches no row, though it sits in the job's group.
        CronTrigger stray = new CronTrigger("stray", DogBarkJob.GROUP, DogBarkJob.NAME, DogBarkJob.GROUP, NEVER);
        scheduleManager.scheduleJob(stray);
        validate();
        assertNull(scheduleManager.getTrigger("stray", DogBarkJob.GROUP));
    }

    @Test(expected = JobException.class)
    public void unparsableCronExpressionGivesJobException() {
        // The cron text can't be parsed, so validate throws JobException; the after step deletes
        // the row as usual.
        save("every now and then");
        validate();
    }
}
