/*
 * Job that names OnDemandProcessor, which registers and validates each Jobs constant, as its
 * processor class.
 */
package net.sourceforge.evsavio.job.webapp;

import net.sourceforge.evsavio.utils.job.AbstractJob;

/**
 * <p>
 * 按需执行的Job
 */
public class OnDemandJob extends AbstractJob<OnDemandProcessor> {
	

	@Override
	protected Class<OnDemandProcessor> getJobProcessor() {
		return OnDemandProcessor.class;
	}
}
