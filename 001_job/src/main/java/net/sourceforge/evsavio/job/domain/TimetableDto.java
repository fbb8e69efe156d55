/*
 * Mirrors Timetable's clazz, description, data, cronExpression and active properties under the
 * same names, with a Long id type from Dto. A bean copier that matches names can therefore move
 * values either way. Every property has a getter and a setter.
 */
package net.sourceforge.evsavio.job.domain;

import net.sourceforge.evsavio.utils.lang.domain.Dto;

/**
 * The dto of Timetable, with the same property names.
 */
public class TimetableDto extends Dto<Long> {

    private static final long serialVersionUID = -2741169016542087718L;

    private String clazz;

    private String description;

    private String data;

    private String cronExpression;

    private boolean active;

    /**
     * Leaves the strings null and active false.
     */
    public TimetableDto() {
    }

    /**
     * Takes clazz, description, data, cronExpression and active in that order. This differs from
     * Timetable's two-argument constructor, which takes the cron right after clazz. Active is set
     * as given, not defaulted to true.
     */
    public TimetableDto(String clazz, String description, String data, String cronExpression, boolean active) {
        this.clazz = clazz;
        this.description = description;
        this.data = data;
        this.cronExpression = cronExpression;
        this.active = active;
    }

    public String getClazz() {
        return clazz;
    }

    public void setClazz(String clazz) {
        this.clazz = clazz;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getCronExpression() {
        return cronExpression;
    }

    public void setCronExpression(String cronExpression) {
        this.cronExpression = cronExpression;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}
