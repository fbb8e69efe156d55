/*
 * Spring registers this as bean "dogWagTailProcessor"; each run logs a fixed message and then the
 * Timetable found on the firing trigger.
 */
package net.sourceforge.evsavio.job.example;

import net.sourceforge.evsavio.job.domain.Timetable;
import net.sourceforge.evsavio.utils.job.AbstractProcessor;
import net.sourceforge.evsavio.utils.job.Consts;

import org.quartz.JobDataMap;
import org.quartz.JobExecutionContext;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service("dogWagTailProcessor")
public class DogWagTailProcessor extends AbstractProcessor {

    /**
     * The logger is named after the runtime class, so subclasses log under their own name.
     */
    protected Logger logger = LoggerFactory.getLogger(this.getClass());

    /**
     * @see net.sourceforge.evsavio.utils.job.AbstractProcessor#doProcess(org.quartz.JobExecutionContext)
     * @param context JobExecutionContext
     */
    @Override
    public void doProcess(JobExecutionContext context) {
        // The Timetable comes from the trigger's data map; a missing entry gives null and a
        // NullPointerException at toString(), and a value of another type fails the cast.
        JobDataMap data = context.getTrigger().getJobDataMap();

        Timetable timetable = (Timetable) data.get(Consts.TIMETABLE);
        logger.info("摇，摇呀摇！！");
        logger.info(timetable.toString());
    }
}
