package net.sourceforge.evsavio.utils.job;

import java.io.Serializable;
import java.util.Collection;

import net.sourceforge.evsavio.utils.lang.domain.NameValue;

import org.quartz.JobDetail;
import org.quartz.Trigger;

/**
 * Operations on one Quartz scheduler, with jobs and triggers addressed by name and group.
 */
public interface ScheduleManager extends Serializable {

    /**
     * @param triggerName
     * @param triggerGroup
     */
    void unscheduleJob(String triggerName, String triggerGroup);

    /**
     * @param jobGroup
     */
    String[] getJobNames(String jobGroup);

    /**
     * @param jobName
     * @param jobGroup
     */
    Trigger[] getTriggersOfJob(String jobName, String jobGroup);

    /**
     * @param oldTrg
     * @param newTrg
     */
    void rescheduleJob(Trigger oldTrg, Trigger newTrg);

    /**
     * @param jobName
     * @param jobGroup
     */
    JobDetail getJobDetail(String jobName, String jobGroup);

    /**
     * @param triggerName
     * @param triggerGroup
     */
    Trigger getTrigger(String triggerName, String triggerGroup);

    /**
     * @param trg
     */
    void scheduleJob(Trigger trg);

    /**
     * Name/value pairs that describe the scheduler's state and setup.
     */
    Collection<NameValue> getMetaData();

    void resumeAll();

    void pauseAll();

    void shutdown();

    void startup();

    /**
     * Stops triggers firing without shutting down; active() resumes, and isStandby tells which
     * mode is current.
     */
    void standby();

    void active();

    /**
     * @param triggerName
     * @param triggerGroup
     */
    int getTriggerState(String triggerName, String triggerGroup);

    /**
     * resume trigger.
     *
     * @param triggerName
     * @param triggerGroup
     */
    void resumeTrigger(String triggerName, String triggerGroup);

    /**
     * pause trigger.
     *
     * @param triggerName
     * @param triggerGroup
     */
    void pauseTrigger(String triggerName, String triggerGroup);

    /**
     * resume all jobs within the group
     *
     * @param group
     */
    void resumeGroup(String group);

    /**
     * pause all jobs within the group.
     *
     * @param group
     */
    void pauseGroup(String group);

    /**
     * Only builds the JobDetail; nothing is stored until addJob.
     */
    JobDetail createJob(String name, String group, String description, Class<?> clazz);

    void addJob(JobDetail jd);

    /**
     * Stores the job only if none with this name and group exists yet.
     */
    void addJob(String name, String group, Class<?> clazz, String description);

    boolean isStandby();

}
