/*
 * Reconciles a Quartz job's cron triggers with the Timetable records in the repository.
 * validateTheJob first walks the job's existing triggers, removing those whose embedded timetable
 * is absent, gone from the database or inactive, and rebuilding the rest from the stored copy. It
 * then walks every timetable stored for the job's class, scheduling a trigger for active ones and
 * unscheduling inactive ones. Each managed trigger carries its Timetable in the JobDataMap under
 * Consts.TIMETABLE and is named "<timetable id>-<job name>", which lets both passes match triggers
 * to timetables. A reschedule is applied only when the stored timetable was modified after the one
 * the running trigger holds.
 */
package net.sourceforge.evsavio.job.services;

import java.util.Collection;

import javax.annotation.Resource;

import net.sourceforge.evsavio.job.domain.Timetable;
import net.sourceforge.evsavio.job.domain.TimetableRepository;
import net.sourceforge.evsavio.utils.job.Consts;
import net.sourceforge.evsavio.utils.job.JobException;
import net.sourceforge.evsavio.utils.job.ScheduleManager;
import net.sourceforge.evsavio.utils.lang.DateUtil;

import org.quartz.CronTrigger;
import org.quartz.JobDetail;
import org.quartz.Trigger;
import org.springframework.stereotype.Service;
import org.springframework.util.Assert;

/**
 * 
 * 物理作业调度管理器
 *
 */
@Service("timetableManager")
public class TimetableManagerImpl implements TimetableManager {
	@Resource
	private ScheduleManager scheduleManager;
		
	@Resource
	private TimetableRepository timetableRepository;
	
	/**
	 * Spring's Assert.notNull throws IllegalArgumentException. ID, class and cron expression are
	 * required because they form the trigger name and the schedule.
	 */
	private void validate(Timetable timetable) {
		Assert.notNull(timetable, "'timetable' must not be null");
		Assert.notNull(timetable.getID(), "'timetable.id' must not be null");
		Assert.notNull(timetable.getClazz(), "'timetable.clazz' must not be null");
		Assert.notNull(timetable.getCronExpression(), "'timetable.cronExpression' must not be null");
	}
	
	// 检查Trigger
	private void check(Trigger trigger) {
		Assert.notNull(trigger, "'trigger' must not be null");
		// A trigger without an embedded timetable is not tied to any record, so it is unscheduled
		// outright.
		Timetable tt_in_trigger = (Timetable)trigger.getJobDataMap().get(Consts.TIMETABLE);
		if(tt_in_trigger == null) {
			scheduleManager.unscheduleJob(trigger.getName(), trigger.getGroup());
			return;
		}
		// The embedded copy is only used for its ID; the database copy decides what happens next.
		Timetable tt_in_database = timetableRepository.findById(tt_in_trigger.getID());
		if(tt_in_database == null || !tt_in_database.isActive()) {
			scheduleManager.unscheduleJob(trigger.getName(), trigger.getGroup());
		} else {
			// The replacement is built from the database copy, and rescheduleJob decides whether
			// it actually replaces the running trigger.
			Trigger newTrigger = createTrigger(trigger.getJobName(), trigger.getJobGroup(), tt_in_database);
			rescheduleJob(trigger, newTrigger);
		}
	}
	
	private void rescheduleJob(Trigger trigger, Trigger newTrigger) {
		Timetable timetable = (Timetable) trigger.getJobDataMap().get(Consts.TIMETABLE);
		Timetable newTimetable = (Timetable) newTrigger.getJobDataMap().get(Consts.TIMETABLE);
		// A trigger missing its timetable raises TriggerSuspectException carrying that trigger's
		// full name.
		if(timetable == null) {
			throw new TriggerSuspectException(trigger.getFullName());
		}
		if(newTimetable == null) {
			throw new TriggerSuspectException(newTrigger.getFullName());
		}
		// Only a newer stored timetable triggers a reschedule; when the modify times do not show
		// the running copy as older, the running trigger is kept unchanged.
		if(DateUtil.isABeforeB(timetable.getRealModifyOn(), newTimetable.getRealModifyOn())) {
			scheduleManager.rescheduleJob(trigger, newTrigger);
		}
	}
	
	// 检查Job
	private void check(JobDetail job, Timetable timetable) {
		Assert.notNull(job, "'trigger' must not be null");
		Assert.notNull(timetable, "'timetable' must not be null");
		String jobName = job.getName();
		String jobGroup = job.getGroup();
		// The trigger is built first just to compute the expected name and group, so the existing
		// trigger for this timetable can be found.
		Trigger newTrigger = createTrigger(jobName, jobGroup, timetable);
		Trigger trigger = scheduleManager.getTrigger(newTrigger.getName(), newTrigger.getGroup());
		if(trigger == null) {
			// An inactive timetable with no existing trigger needs no action.
			if(timetable.isActive()) scheduleManager.scheduleJob(newTrigger);
		} else {
			if(timetable.isActive()) {
				rescheduleJob(trigger, newTrigger);
			} else {
				scheduleManager.unscheduleJob(trigger.getName(), trigger.getGroup());
			}
		}
	}
	
	private Trigger createTrigger(String jobName, String jobGroup, Timetable timetable) {
		validate(timetable);
		try {	
			// For example, timetable ID 7 and job "report" give trigger name "7-report" in the
			// job's group, so each timetable yields at most one trigger per job.
			String trigger_name = timetable.getID() + "-" + jobName;
			CronTrigger newTrigger = new CronTrigger(trigger_name, jobGroup, timetable.getCronExpression());
			newTrigger.setJobName(jobName);
			newTrigger.setJobGroup(jobGroup);
			newTrigger.setDescription(timetable.getDescription());
			newTrigger.getJobDataMap().put(Consts.TIMETABLE, timetable);			
			return newTrigger;
		} catch(Exception e) {
			// Failures such as an invalid cron expression, which the CronTrigger constructor
			// rejects, are rethrown wrapped in JobException.
			throw new JobException(e);
		}
	}
	
	// 基于作业检查所有时间表是否需要维护
	private void loopTimetable(JobDetail job) {
		// Timetables are matched by the job's class name, so every job with the same class draws
		// on the same set of records.
		String clazz = job.getJobClass().getName();
		Collection<Timetable> timetables = timetableRepository.findByClazz(clazz);
		for(Timetable timetable : timetables) {
			check(job, timetable);
		}
	}
	
	// 基于作业检查所有调度触发器是否需要维护
	private void loopTrigger(JobDetail job) {
		Trigger[] triggers = scheduleManager.getTriggersOfJob(job.getName(), job.getGroup());
		for(Trigger trigger : triggers) {
			check(trigger);
		}
	}
	
	@Override
	public void validateTheJob(String jobName, String jobGroup) {
		Assert.notNull(jobName, "'jobName' must not be null");
		Assert.notNull(jobGroup, "'jobGroup' must not be null");
		JobDetail job = scheduleManager.getJobDetail(jobName, jobGroup);
		// Existing triggers are checked before timetables, so stale triggers are removed or
		// updated before the timetable pass looks them up by name.
		loopTrigger(job);
		loopTimetable(job);		
	}
}
