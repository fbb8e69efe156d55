/*
 * Base for job work: process forwards the Quartz context straight to the subclass's doProcess.
 */
package net.sourceforge.evsavio.utils.job;

import org.quartz.JobExecutionContext;

public abstract class AbstractProcessor {

    public abstract void doProcess(JobExecutionContext jobCtx);

    public void process(JobExecutionContext jobCtx) {
        this.doProcess(jobCtx);
    }

}
