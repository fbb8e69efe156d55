package net.sourceforge.evsavio.job.webapp;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import net.sourceforge.evsavio.job.services.TimetableManager;
import net.sourceforge.evsavio.utils.job.AbstractProcessor;
import net.sourceforge.evsavio.utils.job.JobException;
import net.sourceforge.evsavio.utils.job.ScheduleManager;

import org.quartz.JobExecutionContext;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service("onDemandProcessor")
public class OnDemandProcessor extends AbstractProcessor {

	protected Logger logger = LoggerFactory.getLogger(getClass());
	
	@Resource
	private TimetableManager timetableManager;
	
	@Resource
	private ScheduleManager scheduleManager;
	
	public void doProcess(JobExecutionContext context){
		// Each job has its own catch, so a failure on one job does not skip the jobs after it.
		// The error is logged, and the run then fails naming the jobs that failed.
		List<String> failed = new ArrayList<String>();
		for (Jobs job : Jobs.values()) {
			try {
				scheduleManager.addJob(job.getName(), job.getGroup(), job.getClazz(), job.getDescription());
				 // The job is validated only after addJob has run for the same name and group.
				 timetableManager.validateTheJob(job.getName(), job.getGroup());
			} catch (Exception e) {
				logger.error("ERROR", e);
				failed.add(job.getName());
			}
		}
		if (!failed.isEmpty()) {
			throw new JobException("jobs not registered or validated: " + failed);
		}
	}

	
}
