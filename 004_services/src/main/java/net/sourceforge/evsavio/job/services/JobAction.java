/*
 * Exposes scheduler control and inspection as JSON request handlers backed by the injected
 * ScheduleManager. Each public method reads its parameters from the request map, calls the
 * scheduler, and stores a ResponseList or ResponseEmpty through setResponseData. Any exception is
 * caught and passed to handleException, and the method still returns SUCCESS. The lifecycle calls
 * (startup, shutdown, standby, active) reply with the "standby" flag read after the call, so the
 * client sees the resulting state. Triggers and jobs are converted to DTOs through
 * JobResultFactory before being sent.
 */
package net.sourceforge.evsavio.job.services;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import net.sourceforge.evsavio.job.domain.TriggerDto;
import net.sourceforge.evsavio.utils.action.JSONActionSupport;
import net.sourceforge.evsavio.utils.action.RequestMap;
import net.sourceforge.evsavio.utils.action.ResponseEmpty;
import net.sourceforge.evsavio.utils.action.ResponseList;
import net.sourceforge.evsavio.utils.job.ScheduleManager;
import net.sourceforge.evsavio.utils.lang.domain.NameValue;

import org.quartz.JobDetail;
import org.quartz.Trigger;

public class JobAction extends JSONActionSupport {
	@Resource
	private ScheduleManager scheduleManager;
	@Resource
	private JobResultFactory jobResultFactory;

	/**
	 * isStandby is read when this is called, so each caller must call it after its scheduler
	 * change for the flag to match the new state.
	 */
	private NameValue getScheduleStandbyObject() {
		return new NameValue("standby", scheduleManager.isStandby());
	}

	public String startup() {
		try {
			scheduleManager.startup();
			this.setResponseData(new ResponseList(this.getScheduleStandbyObject()));
		} catch (Exception e) {
			handleException(e);
		}

		return SUCCESS;
	}

	public String shutdown() {
		try {
			scheduleManager.shutdown();
			this.setResponseData(new ResponseList(this.getScheduleStandbyObject()));
		} catch (Exception e) {
			handleException(e);
		}
		return SUCCESS;
	}

	public String standby() {
		try {
			scheduleManager.standby();
			this.setResponseData(new ResponseList(this.getScheduleStandbyObject()));
		} catch (Exception e) {
			handleException(e);
		}
		return SUCCESS;
	}

	public String active() {
		try {
			scheduleManager.active();
			this.setResponseData(new ResponseList(this.getScheduleStandbyObject()));
		} catch (Exception e) {
			handleException(e);
		}
		return SUCCESS;
	}

	public String pauseAll() {
		try {
			scheduleManager.pauseAll();
			// Bulk pause and resume reply with an empty body because no single trigger state
			// applies.
			this.setResponseData(new ResponseEmpty());
		} catch (Exception e) {
			handleException(e);
		}
		return SUCCESS;
	}

	public String resumeAll() {
		try {
			scheduleManager.resumeAll();
			this.setResponseData(new ResponseEmpty());
		} catch (Exception e) {
			handleException(e);
		}
		return SUCCESS;
	}

	public String loadSchedulerMetaData() {
		try {
			// The whole metadata object from the scheduler becomes the single list entry.
			this.setResponseData(new ResponseList(scheduleManager.getMetaData()));
		} catch (Exception e) {
			handleException(e);
		}
		return SUCCESS;
	}

	/**
	 * Returns the same "standby" pair as getScheduleStandbyObject.
	 */
	public String isStandBy() {
		try {
			this.setResponseData(new ResponseList(this.getScheduleStandbyObject()));
		} catch (Exception e) {
			handleException(e);
		}
		return SUCCESS;
	}

	/**
	 * The same "group" value serves as the job group for getJobNames and getTriggersOfJob. A group
	 * with no jobs, or jobs with no triggers, gives an empty list.
	 */
	public String loadTriggerByGroup() {
		try {
			RequestMap map = getRequestAsMap();
			String jobGroup = map.getStr("group");
			List<TriggerDto> rslt = new ArrayList<TriggerDto>();
			String[] jobNames = scheduleManager.getJobNames(jobGroup);
			for (String jobName : jobNames) {
				Trigger[] triggers = scheduleManager.getTriggersOfJob(jobName,
						jobGroup);
				// Each make(Trigger) call asks the scheduler again for that trigger's state, so a
				// group with many triggers makes one lookup per trigger.
				for (Trigger trigger : triggers)
					rslt.add(jobResultFactory.make(trigger));
			}
			this.setResponseData(new ResponseList(rslt));
		} catch (Exception e) {
			handleException(e);
		}
		return SUCCESS;
	}

	public String resumeTrigger() {
		try {
			RequestMap map = getRequestAsMap();
			String name = map.getStr("name");
			String group = map.getStr("group");
			scheduleManager.resumeTrigger(name, group);
			// The trigger is read again after the resume so the returned DTO carries its state
			// after the change, not before.
			Trigger trigger = scheduleManager.getTrigger(name, group);
			this.setResponseData(new ResponseList(jobResultFactory
					.make(trigger)));
		} catch (Exception e) {
			handleException(e);
		}
		return SUCCESS;
	}

	public String pauseTrigger() {
		try {
			RequestMap map = getRequestAsMap();
			String name = map.getStr("name");
			String group = map.getStr("group");
			scheduleManager.pauseTrigger(name, group);
			Trigger trigger = scheduleManager.getTrigger(name, group);
			this.setResponseData(new ResponseList(jobResultFactory
					.make(trigger)));
		} catch (Exception e) {
			handleException(e);
		}
		return SUCCESS;
	}

	/**
	 * Unlike the single-trigger calls, group operations return no trigger data, so the client must
	 * reload the group to see new states.
	 */
	public String resumeGroup() {
		try {
			RequestMap map = getRequestAsMap();
			String group = map.getStr("group");
			scheduleManager.resumeGroup(group);
			this.setResponseData(new ResponseEmpty());
		} catch (Exception e) {
			handleException(e);
		}
		return SUCCESS;
	}

	public String pauseGroup() {
		try {
			RequestMap map = getRequestAsMap();
			String group = map.getStr("group");
			scheduleManager.pauseGroup(group);
			this.setResponseData(new ResponseEmpty());
		} catch (Exception e) {
			handleException(e);
		}
		return SUCCESS;
	}

	public String loadJob() {
		try {
			RequestMap map = getRequestAsMap();
			String name = map.getStr("name");
			String group = map.getStr("group");
			// Here name and group identify a job, not a trigger, and the reply holds one JobDto.
			JobDetail jobDetail = scheduleManager.getJobDetail(name, group);
			this.setResponseData(new ResponseList(jobResultFactory
					.make(jobDetail)));
		} catch (Exception e) {
			handleException(e);
		}
		return SUCCESS;
	}

}
