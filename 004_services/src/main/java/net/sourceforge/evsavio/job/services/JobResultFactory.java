/*
 * Turns Quartz JobDetail and Trigger objects into JobDto and TriggerDto for JSON replies. Both
 * DTOs get an ID taken from the String hashCode of the full name, converted to Long, so equal full
 * names always give equal IDs while distinct names may collide. Building a TriggerDto asks the
 * injected ScheduleManager for the live state, so the manager must be set first.
 */
package net.sourceforge.evsavio.job.services;

import javax.annotation.Resource;

import net.sourceforge.evsavio.job.domain.JobDto;
import net.sourceforge.evsavio.job.domain.TriggerDto;
import net.sourceforge.evsavio.utils.api.ResultFactory;
import net.sourceforge.evsavio.utils.job.ScheduleManager;
import net.sourceforge.evsavio.utils.lang.ConvertUtil;

import org.quartz.JobDetail;
import org.quartz.Trigger;
import org.springframework.stereotype.Service;

@Service("jobResultFactory")
public class JobResultFactory extends ResultFactory {
	@Resource
	private ScheduleManager scheduleManager;

	public ScheduleManager getScheduleManager() {
		return scheduleManager;
	}

	public void setScheduleManager(ScheduleManager scheduleManager) {
		this.scheduleManager = scheduleManager;
	}

	public JobDto make(JobDetail jobDetail) {
		JobDto dto = new JobDto(jobDetail.getName(), jobDetail.getGroup(),
				jobDetail.getFullName(), jobDetail.getDescription());
		dto.setID(ConvertUtil.convert(jobDetail.getFullName()
				.hashCode(), Long.class));
		return dto;
	}

	public TriggerDto make(Trigger trigger) {
		// State is not stored on the Trigger object; it is looked up by name and group at the
		// moment of conversion.
		int state = this.scheduleManager.getTriggerState(trigger.getName(),
				trigger.getGroup());
		// The next fire time is passed as a String, in whatever form ConvertUtil produces.
		TriggerDto dto = new TriggerDto(trigger.getJobName(),
				trigger.getJobGroup(), trigger.getName(), trigger.getGroup(),
				trigger.getFullName(), trigger.getDescription(),
				ConvertUtil.convert(trigger.getNextFireTime(),
						String.class), state);
		dto.setID(ConvertUtil.convert(trigger.getFullName()
				.hashCode(), Long.class));
		return dto;
	}
}
