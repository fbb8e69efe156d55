/*
 * Ties the job named "DogWagTailJob" in group "dog" to DogWagTailProcessor, handing that class to
 * the generic AbstractJob base through getJobProcessor.
 */
package net.sourceforge.evsavio.job.example;

import net.sourceforge.evsavio.utils.job.AbstractJob;

public class DogWagTailJob extends AbstractJob<DogWagTailProcessor> {

    /**
     * This job shares group "dog" with DogBarkJob, so the two differ only by name, and by the
     * description and processor set here.
     */
    public static final String NAME = "DogWagTailJob";

    public static final String GROUP = "dog";

    public static final String DESCRIPTION = "狗摇尾巴";

    /**
     * @see net.sourceforge.evsavio.utils.job.AbstractJob#getJobProcessor()
     * @return Class<DogWagTailProcessor>
     */
    @Override
    protected Class<DogWagTailProcessor> getJobProcessor() {
        return DogWagTailProcessor.class;
    }

}
