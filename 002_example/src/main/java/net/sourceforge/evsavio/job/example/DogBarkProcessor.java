/*
 * Spring registers this as bean "dogBarkProcessor"; on each run it logs a fixed message and then
 * the Timetable that the firing trigger carries.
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

@Service("dogBarkProcessor")
public class DogBarkProcessor extends AbstractProcessor {

    /**
     * getClass() takes the runtime class, so a subclass logs under its own name.
     */
    protected Logger logger = LoggerFactory.getLogger(this.getClass());

    /**
     * @see net.sourceforge.evsavio.utils.job.AbstractProcessor#doProcess(org.quartz.JobExecutionContext)
     * @param context JobExecutionContext
     */
    @Override
    public void doProcess(JobExecutionContext context) {
        // The trigger's map is read, not the job's, so each trigger carries its own Timetable;
        // without one under Consts.TIMETABLE the value is null and toString() throws
        // NullPointerException.
        JobDataMap data = context.getTrigger().getJobDataMap();

        Timetable timetable = (Timetable) data.get(Consts.TIMETABLE);
        logger.info("汪！汪汪！");
        logger.info(timetable.toString());
    }
}
