/*
 * Ties the job named "WolfBarkJob" in group "wolf" to WolfBarkProcessor, returning that class from
 * getJobProcessor for the generic AbstractJob base.
 */
package net.sourceforge.evsavio.job.example;

import net.sourceforge.evsavio.utils.job.AbstractJob;

public class WolfBarkJob extends AbstractJob<WolfBarkProcessor> {

    /**
     * Public name, group and description constants for this job; "wolf" keeps it in a group apart
     * from both dog jobs.
     */
    public static final String NAME = "WolfBarkJob";

    public static final String GROUP = "wolf";

    public static final String DESCRIPTION = "狼叫";

    /**
     * @see net.sourceforge.evsavio.utils.job.AbstractJob#getJobProcessor()
     * @return Class<WolfBarkProcessor>
     */
    @Override
    protected Class<WolfBarkProcessor> getJobProcessor() {
        return WolfBarkProcessor.class;
    }

}
