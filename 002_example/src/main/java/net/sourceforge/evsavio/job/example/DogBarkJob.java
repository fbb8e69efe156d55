/*
 * Binds the job named "DogBarkJob" in group "dog" to DogBarkProcessor by returning that class from
 * getJobProcessor, which fills the processor type parameter of the generic AbstractJob base.
 */
package net.sourceforge.evsavio.job.example;

import net.sourceforge.evsavio.utils.job.AbstractJob;

public class DogBarkJob extends AbstractJob<DogBarkProcessor> {

    /**
     * Name, group and description are exposed as public constants, and the name equals the simple
     * class name.
     */
    public static final String NAME = "DogBarkJob";

    public static final String GROUP = "dog";

    public static final String DESCRIPTION = "狗叫";

    /**
     * @see net.sourceforge.evsavio.utils.job.AbstractJob#getJobProcessor()
     * @return Class<DogBarkProcessor>
     */
    @Override
    protected Class<DogBarkProcessor> getJobProcessor() {
        return DogBarkProcessor.class;
    }

}
