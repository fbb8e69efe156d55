/*
 * Spring service that fronts one injected Quartz StdScheduler, exposing job, trigger, group and
 * lifecycle operations. Each method checks its required arguments with Spring Assert, which throws
 * IllegalArgumentException on null. It then calls the scheduler and rethrows checked failures as
 * the unchecked JobException, so callers see a single exception type. A job is stored before
 * triggers refer to it: createJob builds a durable JobDetail, addJob stores it without
 * replacement, and scheduleJob then attaches a trigger to that stored job.
 */
package net.sourceforge.evsavio.utils.job;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.annotation.Resource;

import net.sourceforge.evsavio.utils.lang.ConvertUtil;
import net.sourceforge.evsavio.utils.lang.domain.NameValue;

import org.quartz.JobDetail;
import org.quartz.SchedulerException;
import org.quartz.SchedulerMetaData;
import org.quartz.Trigger;
import org.quartz.impl.StdScheduler;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;
import org.springframework.util.Assert;

@Service("scheduleManager")
public class ScheduleManagerImpl implements ScheduleManager {

    private static final long serialVersionUID = 8837860595299204143L;

    protected Logger logger = LoggerFactory.getLogger(this.getClass());

    @Resource
    private StdScheduler scheduler;

    @Override
    public String[] getJobNames(String jobGroup) {
        Assert.notNull(jobGroup, "'jobGroup' must not be null");
        try {
            return this.scheduler.getJobNames(jobGroup);
        } catch (SchedulerException e) {
            throw new JobException(e);
        }
    }

    @Override
    public Trigger[] getTriggersOfJob(String jobName, String jobGroup) {
        Assert.notNull(jobName, "'jobName' must not be null");
        Assert.notNull(jobGroup, "'jobGroup' must not be null");
        try {
            return this.scheduler.getTriggersOfJob(jobName, jobGroup);
        } catch (SchedulerException e) {
            throw new JobException(e);
        }
    }

    /**
     * Builds the JobDetail in memory only, and nothing is stored until addJob runs. Durability
     * matters because Quartz refuses to store a non-durable job that has no trigger. A durable job
     * also stays stored after its last trigger is removed. The description is not checked and may
     * be null.
     */
    @Override
    public JobDetail createJob(String name, String group, String description, Class<?> clazz) {
        Assert.notNull(name, "'name' must not be null");
        Assert.notNull(group, "'group' must not be null");
        Assert.notNull(clazz, "'clazz' must not be null");
        try {
            JobDetail job = new JobDetail(name, group, clazz);
            job.setDescription(description);
            job.setDurability(true);
            return job;
        } catch (Exception e) {
            throw new JobException(e);
        }
    }

    @Override
    public void unscheduleJob(String triggerName, String triggerGroup) {
        Assert.notNull(triggerName, "'triggerName' must not be null");
        Assert.notNull(triggerGroup, "'triggerGroup' must not be null");
        this.logger.info("unschedule trigger " + " " + triggerGroup + "." + triggerName);
        try {
            // The job itself stays stored afterwards if it is durable, as jobs from createJob are,
            // so it can be scheduled again.
            this.scheduler.unscheduleJob(triggerName, triggerGroup);
        } catch (SchedulerException e) {
            throw new JobException(e);
        }
    }

    @Override
    public void rescheduleJob(Trigger oldTrg, Trigger newTrg) {
        Assert.notNull(oldTrg, "'oldTrg' must not be null");
        Assert.notNull(newTrg, "'newTrigger' must not be null");

        try {
            this.logger.info("reschedule trigger " + newTrg.getFullName());
            // Only the name and group of oldTrg are used, to find the stored trigger to replace;
            // newTrg is stored in its place.
            this.scheduler.rescheduleJob(oldTrg.getName(), oldTrg.getGroup(), newTrg);
        } catch (SchedulerException e) {
            throw new JobException(e);
        }
    }

    @Override
    public JobDetail getJobDetail(String jobName, String jobGroup) {
        Assert.notNull(jobName, "'jobName' must not be null");
        Assert.notNull(jobGroup, "'jobGroup' must not be null");

        try {
            // Quartz answers null when no such job exists, and addJob(String, ...) relies on that
            // to decide whether to create one.
            return this.scheduler.getJobDetail(jobName, jobGroup);
        } catch (SchedulerException e) {
            throw new JobException(e);
        }
    }

    @Override
    public Trigger getTrigger(String triggerName, String triggerGroup) {
        Assert.notNull(triggerName, "'triggerName' must not be null");
        Assert.notNull(triggerGroup, "'triggerGroup' must not be null");

        try {
            return this.scheduler.getTrigger(triggerName, triggerGroup);
        } catch (SchedulerException e) {
            throw new JobException(e);
        }
    }

    /**
     * @param trigger
     */
    @Override
    public void scheduleJob(Trigger trigger) {
        Assert.notNull(trigger, "'trigger' must not be null");
        this.logger.info("schedule trigger " + trigger.getFullName());
        try {
            // This Quartz overload attaches the trigger to a job already in the store, named by
            // the trigger's job name and group, so a new job must be added first.
            this.scheduler.scheduleJob(trigger);
        } catch (SchedulerException e) {
            throw new JobException(e);
        }

    }

    @Override
    public Collection<NameValue> getMetaData() {
        // Flattens the scheduler metadata into a fixed, ordered list of fifteen name/value pairs.
        // Flags and counts keep their own types, and class entries hold class names.
        List<NameValue> rslt = new ArrayList<NameValue>();
        SchedulerMetaData md = this.scheduler.getMetaData();
        rslt.add(new NameValue("started", md.isStarted()));
        rslt.add(new NameValue("shutdown", md.isShutdown()));
        rslt.add(new NameValue("schedName", md.getSchedulerName()));
        rslt.add(new NameValue("schedInst", md.getSchedulerInstanceId()));
        rslt.add(new NameValue("schedClass", md.getSchedulerClass().getName()));
        rslt.add(new NameValue("isRemote", md.isSchedulerRemote()));
        rslt.add(new NameValue("isInStandbyMode", md.isInStandbyMode()));
        // The running-since date is the only value converted, turned into a String through
        // ConvertUtil.
        rslt.add(new NameValue("startTime", ConvertUtil.convert(md.getRunningSince(), String.class)));
        rslt.add(new NameValue("numJobsExec", md.getNumberOfJobsExecuted()));
        rslt.add(new NameValue("jsClass", md.getJobStoreClass().getName()));
        rslt.add(new NameValue("jsPersistent", md.isJobStoreSupportsPersistence()));
        rslt.add(new NameValue("jsClustered", md.isJobStoreClustered()));
        rslt.add(new NameValue("tpClass", md.getThreadPoolClass().getName()));
        rslt.add(new NameValue("tpSize", md.getThreadPoolSize()));
        rslt.add(new NameValue("version", md.getVersion()));
        return rslt;
    }

    @Override
    public void resumeAll() {
        this.logger.info("resume all jobs");
        try {
            this.scheduler.resumeAll();
        } catch (SchedulerException e) {
            throw new JobException(e);
        }

    }

    @Override
    public void pauseAll() {
        this.logger.info("pause all jobs");
        try {
            this.scheduler.pauseAll();
        } catch (SchedulerException e) {
            throw new JobException(e);
        }
    }


    @Override
    public void shutdown() {
        this.logger.info("shutdown scheduler");
        try {
            // false tells Quartz not to wait for running jobs to finish. A Quartz scheduler cannot
            // be restarted once shut down, so later startup or active calls fail with
            // JobException.
            this.scheduler.shutdown(false);
        } catch (Exception e) {
            throw new JobException(e);
        }
    }

    @Override
    public void startup() {
        this.logger.info("start scheduler");
        try {
            this.scheduler.start();
        } catch (SchedulerException e) {
            throw new JobException(e);
        }
    }

    @Override
    public void standby() {
        this.logger.info("standby scheduler");
        try {
            // Stops triggers from firing without tearing the scheduler down; start, called by
            // active or startup, brings it back, and isStandby reports this mode.
            this.scheduler.standby();
        } catch (Exception e) {
            throw new JobException(e);
        }
    }

    @Override
    public void active() {
        // Same effect as startup, since both call start; this is the way out of standby.
        this.logger.info("start scheduler");
        try {
            this.scheduler.start();
        } catch (Exception e) {
            throw new JobException(e);
        }
    }

    @Override
    public int getTriggerState(String name, String group) {
        Assert.notNull(name, "'name' must not be null");
        Assert.notNull(group, "'group' must not be null");
        try {
            // Returns one of Quartz's int trigger-state codes, the STATE constants on Trigger.
            return this.scheduler.getTriggerState(name, group);
        } catch (SchedulerException e) {
            throw new JobException(e);
        }
    }

    @Override
    public void resumeTrigger(String name, String group) {
        Assert.notNull(name, "'name' must not be null");
        Assert.notNull(group, "'group' must not be null");
        this.logger.info("resume trigger " + name + "." + group);
        try {
            this.scheduler.resumeTrigger(name, group);
        } catch (SchedulerException e) {
            throw new JobException(e);
        }
    }

    @Override
    public void pauseTrigger(String name, String group) {
        Assert.notNull(name, "'name' must not be null");
        Assert.notNull(group, "'group' must not be null");
        this.logger.info("pause trigger " + name + "." + group);
        try {
            // A paused trigger stays stored but does not fire until resumeTrigger runs.
            this.scheduler.pauseTrigger(name, group);
        } catch (SchedulerException e) {
            throw new JobException(e);
        }
    }

    @Override
    public void resumeGroup(String group) {
        Assert.notNull(group, "'group' must not be null");
        this.logger.info("resume group " + group);
        try {
            // Acts on a job group: Quartz resumes the triggers of every job in that group.
            this.scheduler.resumeJobGroup(group);
        } catch (SchedulerException e) {
            throw new JobException(e);
        }
    }

    @Override
    public void pauseGroup(String group) {
        Assert.notNull(group, "'group' must not be null");
        this.logger.info("pause group " + group);
        try {
            this.scheduler.pauseJobGroup(group);
        } catch (SchedulerException e) {
            throw new JobException(e);
        }
    }

    @Override
    public void addJob(JobDetail job) {
        Assert.notNull(job, "'jobName' must not be null");
        this.logger.info("add job " + job.getFullName());
        try {
            // false means no replacement, so a job whose name and group already exist causes a
            // SchedulerException, rethrown as JobException.
            this.scheduler.addJob(job, false);
        } catch (SchedulerException e) {
            throw new JobException(e);
        }
    }

    /**
     * Adds the job only if it is absent: it creates and stores the job only when getJobDetail
     * finds none. Example: a first call for daily/reports with class A stores it. A second call
     * with class B finds that job and leaves class A and the old description in place. Name and
     * group are asserted by getJobDetail, and clazz only when a new job is built.
     */
    @Override
    public void addJob(String name, String group, Class<?> clazz, String description) {
        JobDetail job = this.getJobDetail(name, group);
        if (job == null) {
            job = this.createJob(name, group, description, clazz);
            this.addJob(job);
        }
    }

    @Override
    public boolean isStandby() {
        // No catch is needed because StdScheduler declares no checked exception for this call.
        return this.scheduler.isInStandbyMode();
    }

}
