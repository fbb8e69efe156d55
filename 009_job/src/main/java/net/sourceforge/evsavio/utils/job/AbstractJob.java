/*
 * Runs as a Quartz job through Spring's QuartzJobBean and hands all of the work to a Spring bean.
 * On each firing it reads the Spring ApplicationContext stored in the scheduler context, gets the
 * processor bean of the type the subclass names, and passes it the execution context.
 */
package net.sourceforge.evsavio.utils.job;

import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;
import org.quartz.SchedulerContext;
import org.quartz.SchedulerException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.ApplicationContext;
import org.springframework.scheduling.quartz.QuartzJobBean;

public abstract class AbstractJob<P extends AbstractProcessor> extends QuartzJobBean{

    protected Logger logger =LoggerFactory.getLogger(this.getClass());

    @Override
    protected void executeInternal(JobExecutionContext context) throws JobExecutionException {
        try {
            SchedulerContext schedulerContext = context.getScheduler().getContext();
            // The scheduler must have been set up with the Spring context under this exact key.
            ApplicationContext applicationContext =(ApplicationContext) schedulerContext.get("applicationContext");
            P processor = applicationContext.getBean(this.getJobProcessor());
            processor.process(context);
        } catch (SchedulerException e) {
            // Only a failure to read the scheduler context is wrapped here; exceptions from the
            // processor propagate unchanged.
            throw new JobExecutionException(e);
        }
    }

    protected abstract Class<P> getJobProcessor();

}
