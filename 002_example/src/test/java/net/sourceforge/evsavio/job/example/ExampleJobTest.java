/*
 * Checks that DogBarkJob runs when fired by a cron trigger that carries a Timetable in its job
 * data under the key TIMETABLE. A global listener records the execution's context and exception on
 * the Quartz thread and releases a latch. The test thread waits on that latch before reading those
 * fields.
 */
package net.sourceforge.evsavio.job.example;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.annotation.Resource;

import net.sourceforge.evsavio.job.domain.Timetable;
import net.sourceforge.evsavio.job.test.TestDataFactory;
import net.sourceforge.evsavio.utils.job.ScheduleManager;
import net.sourceforge.evsavio.utils.test.ContextTestCase;

import org.junit.Test;
import org.quartz.CronTrigger;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;
import org.quartz.listeners.JobListenerSupport;
import org.quartz.impl.StdScheduler;

public class ExampleJobTest extends ContextTestCase {

    @Resource
    private ScheduleManager scheduleManager;

    @Resource
    private StdScheduler scheduler;

    private JobExecutionContext fired;

    private JobExecutionException failure;

    @Test
    public void dogBarkJobFiresWithTheTimetableOfItsTrigger() throws Exception {
        // With a count of one, the first execution releases the wait; later firings find the latch
        // at zero and change nothing.
        final CountDownLatch latch = new CountDownLatch(1);
        scheduler.addGlobalJobListener(new JobListenerSupport() {
            public String getName() {
                return "test";
            }

            @Override
            public void jobWasExecuted(JobExecutionContext context, JobExecutionException jobException) {
                fired = context;
                failure = jobException;
                latch.countDown();
            }
        });
        Timetable timetable = TestDataFactory.timetable();
        scheduleManager.addJob(DogBarkJob.NAME, DogBarkJob.GROUP, DogBarkJob.class, DogBarkJob.DESCRIPTION);
        // The cron fires every second, so a run is due within about a second of scheduling.
        CronTrigger trigger = new CronTrigger("1-DogBarkJob", DogBarkJob.GROUP, DogBarkJob.NAME, DogBarkJob.GROUP,
                "* * * * * ?");
        trigger.getJobDataMap().put("TIMETABLE", timetable);
        scheduleManager.scheduleJob(trigger);

        // Ten seconds gives the first firing ample slack. The latch's await also makes the
        // listener's writes to fired and failure visible on this thread.
        assertTrue("DogBarkJob fired", latch.await(10, TimeUnit.SECONDS));
        // the processor read the Timetable from the trigger, else it fails
        assertNull(failure);
        assertSame(timetable, fired.getTrigger().getJobDataMap().get("TIMETABLE"));
    }
}
