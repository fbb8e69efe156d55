/*
 * Spring registers this as bean "wolfBarkProcessor"; each run writes a fixed escaped message and
 * then the Timetable attached to the firing trigger.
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

@Service("wolfBarkProcessor")
public class WolfBarkProcessor extends AbstractProcessor {

    /**
     * getClass() names the logger after the runtime class rather than a fixed one.
     */
    protected Logger logger = LoggerFactory.getLogger(this.getClass());

    /**
     * @see net.sourceforge.evsavio.utils.job.AbstractProcessor#doProcess(org.quartz.JobExecutionContext)
     * @param context JobExecutionContext
     */
    @Override
    public void doProcess(JobExecutionContext context) {
        // The Timetable is read per trigger; if Consts.TIMETABLE is absent the value is null and
        // toString() throws, and a wrong type throws ClassCastException.
        JobDataMap data = context.getTrigger().getJobDataMap();

        Timetable timetable = (Timetable) data.get(Consts.TIMETABLE);
        logger.info("\u5594......!");
        logger.info(timetable.toString());
    }
}
