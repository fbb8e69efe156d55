/*
 * Checks that one run of OnDemandJob registers the example jobs: dog with DogBarkJob and
 * DogWagTailJob, and wolf with WolfBarkJob. The run schedules only active timetables. When one job
 * fails, it still schedules the others and fails with a message naming the failed job.
 * runOnDemandJob fires the job by hand through Quartz and waits on a latch for that run's outcome.
 */
package net.sourceforge.evsavio.job.webapp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.annotation.Resource;

import net.sourceforge.evsavio.job.domain.Timetable;
import net.sourceforge.evsavio.job.domain.TimetableRepository;
import net.sourceforge.evsavio.job.example.DogBarkJob;
import net.sourceforge.evsavio.job.example.DogWagTailJob;
import net.sourceforge.evsavio.job.example.WolfBarkJob;
import net.sourceforge.evsavio.utils.job.ScheduleManager;
import net.sourceforge.evsavio.utils.test.ContextTestCase;

import org.junit.Test;
import org.quartz.CronTrigger;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;
import org.quartz.Scheduler;
import org.quartz.impl.StdScheduler;
import org.quartz.listeners.JobListenerSupport;
import org.springframework.test.context.ContextConfiguration;

/**
 * OnDemandJob as the back end runs it, in the back end's context: fired by Quartz, reading the TIMETABLE rows.
 */
@ContextConfiguration("classpath*:/context/*.xml")
public class OnDemandJobTest extends ContextTestCase {

    private static final String NEVER = "0 0 0 1 1 ? 2099";

    @Resource
    private StdScheduler scheduler;

    @Resource
    private ScheduleManager scheduleManager;

    @Resource
    private TimetableRepository timetableRepository;

    /**
     * Saves a row for the job class with the given cron and active flag.
     */
    private Timetable save(Class<?> job, String cronExpression, boolean active) {
        Timetable timetable = new Timetable(job.getName(), cronExpression);
        timetable.setActive(active);
        return timetableRepository.save(timetable);
    }

    /** Fires OnDemandJob through Quartz; gives what the run threw, null for none. */
    private JobExecutionException runOnDemandJob() throws Exception {
        // the run at start must be over, or both runs may schedule the same trigger
        do {
            // Polls every 100 ms until onDemandTrigger has fired once and no job is running; the
            // loop has no timeout.
            Thread.sleep(100);
        } while (scheduler.getTrigger("onDemandTrigger", Scheduler.DEFAULT_GROUP).getPreviousFireTime() == null
                || !scheduler.getCurrentlyExecutingJobs().isEmpty());
        final CountDownLatch latch = new CountDownLatch(1);
        // A one-element array lets the listener hand the exception back to this thread; the
        // latch's await makes that write visible.
        final JobExecutionException[] thrown = new JobExecutionException[1];
        scheduler.addGlobalJobListener(new JobListenerSupport() {
            public String getName() {
                return "onDemandRun";
            }

            @Override
            public void jobWasExecuted(JobExecutionContext context, JobExecutionException jobException) {
                // triggerJob fires through a trigger in the manual group, so runs started by
                // onDemandTrigger are ignored.
                if (Scheduler.DEFAULT_MANUAL_TRIGGERS.equals(context.getTrigger().getGroup())) {
                    thrown[0] = jobException;
                    latch.countDown();
                }
            }
        });
        scheduler.triggerJob("onDemandJob", Scheduler.DEFAULT_GROUP);
        // Waits ten seconds at most. The result is null when the run threw nothing.
        assertTrue("OnDemandJob ran", latch.await(10, TimeUnit.SECONDS));
        return thrown[0];
    }

    @Test
    public void runRegistersTheJobsAndSchedulesTheActiveTimetables() throws Exception {
        Timetable active = save(DogBarkJob.class, NEVER, true);
        Timetable inactive = save(DogBarkJob.class, NEVER, false);
        assertNull(runOnDemandJob());

        String[] dogJobs = scheduleManager.getJobNames("dog");
        Arrays.sort(dogJobs);
        // Sorted first so the comparison does not rely on the order of the returned names.
        assertArrayEquals(new String[] { "DogBarkJob", "DogWagTailJob" }, dogJobs);
        assertArrayEquals(new String[] { "WolfBarkJob" }, scheduleManager.getJobNames("wolf"));

        CronTrigger trigger = (CronTrigger) scheduleManager.getTrigger(active.getID() + "-DogBarkJob", "dog");
        assertEquals(NEVER, trigger.getCronExpression());
        assertEquals("DogBarkJob", trigger.getJobName());
        // An inactive row gets no trigger.
        assertNull(scheduleManager.getTrigger(inactive.getID() + "-DogBarkJob", "dog"));
    }

    @Test
    public void aFailingJobSkipsNoOtherJobAndFailsTheRun() throws Exception {
        // DogWagTailJob's cron can't be parsed, so only that job fails; the wolf row is still
        // scheduled.
        Timetable unparsable = save(DogWagTailJob.class, "every five seconds", true);
        Timetable wolf = save(WolfBarkJob.class, NEVER, true);

        // Quartz wraps what the job threw in a SchedulerException
        assertEquals("jobs not registered or validated: [DogWagTailJob]", runOnDemandJob().getCause().getCause()
                .getMessage());
        assertNotNull(scheduleManager.getTrigger(wolf.getID() + "-WolfBarkJob", "wolf"));
        // Removes the broken row so later runs in this class don't fail on it.
        timetableRepository.remove(unparsable);
    }
}
