/*
 * Carries a job's name, group, full name and description to the client. The constructor sets every
 * field and there are no setters, so an instance never changes once built.
 */
package net.sourceforge.evsavio.job.domain;

import java.io.Serializable;

import net.sourceforge.evsavio.utils.lang.domain.Dto;

/**
 * A Quartz job as the client sees it.
 */
public class JobDto extends Dto<Serializable> {

    private static final long serialVersionUID = 1290373474127245613L;

    private String name;

    private String group;

    private String fullName;

    private String description;

    /**
     * Arguments go in the order name, group, full name, description. All four are strings, so
     * swapped values still compile.
     */
    public JobDto(String name, String group, String fullName, String description) {
        this.name = name;
        this.group = group;
        this.fullName = fullName;
        this.description = description;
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
}
