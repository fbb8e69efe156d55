/*
 * Carries one trigger to the client: the job it fires, its own name, group, full name and
 * description, the next fire time already as text, and the state code. Only the constructor sets
 * the fields, so the object is read-only after construction.
 */
package net.sourceforge.evsavio.job.domain;

import java.io.Serializable;

import net.sourceforge.evsavio.utils.lang.domain.Dto;

/**
 * A Quartz trigger as the client sees it; state is a Trigger.STATE_* code.
 */
public class TriggerDto extends Dto<Serializable> {

    private static final long serialVersionUID = -5381775245630370129L;

    private String jobName;

    private String jobGroup;

    private String name;

    private String group;

    private String fullName;

    private String description;

    private String nextFireTime;

    private int state;

    /**
     * Takes eight arguments in the order jobName, jobGroup, name, group, fullName, description,
     * nextFireTime, state. The first seven are strings, so a swap among them compiles.
     */
    public TriggerDto(String jobName, String jobGroup, String name, String group, String fullName,
            String description, String nextFireTime, int state) {
        this.jobName = jobName;
        this.jobGroup = jobGroup;
        this.name = name;
        this.group = group;
        this.fullName = fullName;
        this.description = description;
        this.nextFireTime = nextFireTime;
        this.state = state;
    }

    public String getJobName() {
        return jobName;
    }

    public String getJobGroup() {
        return jobGroup;
    }

    public String getName() {
        return name;
    }

    public String getGroup() {
        return group;
    }

    public String getFullName() {
        return fullName;
    }

    public String getDescription() {
        return description;
    }

    public String getNextFireTime() {
        return nextFireTime;
    }

    public int getState() {
        return state;
    }
}
